/*
 * Follows an e-mail unsubscribe link for a signed-in user. AuthActivity hands the link on to
 * HomeActivity, which shows UnsubscribeEmailFragment under the tag "unsubscribe". The test checks
 * that the link's token is recorded in the store's email_unsubscribes table. It then clicks the
 * "tap here" span to turn off all marketing e-mails, and closes the dialog with its exit button.
 */
package com.soltelin.gaffl.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.authentication.view.UnsubscribeEmailFragment;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.stub.Store;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class UnsubscribeEmailTest extends AuthTestBase {
  @Test
  public void unsubscribeFromOneEmailTypeThenFromAll() {
    Store.User user = signIn("Ana Lima", "ana@example.com");
    // The e-mail's unsubscribe link carries the e-mail type's token; it opens over home.
    launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelcompanion.example/users/unsubscribe?unsubscribe_token=weekly-trips"))
        .setClass(context(), AuthActivity.class));
    // Home is built from the intent AuthActivity started; idle lets the dialog fragment be added
    // before it is looked up.
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(HomeActivity.class)).setup().get();
    idle();
    UnsubscribeEmailFragment dialog = (UnsubscribeEmailFragment) home.getSupportFragmentManager().findFragmentByTag("unsubscribe");
    waitFor(() -> "Unsubscribe was successful".equals(ShadowToast.getTextOfLatestToast()));
    // The first row of the table must carry the link's token "weekly-trips".
    assertEquals("weekly-trips", server.store.table("email_unsubscribes").get(0).get("token").getAsString());

    TextView text = dialog.requireView().findViewById(R.id.email_uns_text);
    Spanned message = (Spanned) text.getText();
    // The first clickable span in the message, which the next line checks covers "tap here".
    ClickableSpan tapHere = message.getSpans(0, message.length(), ClickableSpan.class)[0];
    assertEquals("tap here", message.subSequence(message.getSpanStart(tapHere), message.getSpanEnd(tapHere)).toString());
    tapHere.onClick(text);
    waitFor(() -> "Unsubscribed from all marketing emails".equals(ShadowToast.getTextOfLatestToast()));
    // The stored user's marketing_emails flag becomes false.
    assertFalse(user.extra.get("marketing_emails").getAsBoolean());

    dialog.requireView().findViewById(R.id.exit_btn).performClick();
    idle();
    // The exit button removes the dialog fragment from home.
    assertFalse(dialog.isAdded());
  }
}
