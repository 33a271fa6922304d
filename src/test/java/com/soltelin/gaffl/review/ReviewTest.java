/*
 * Checks the in-app review prompt. After sign-in and Home, a screen is opened and the main looper
 * is moved past a minute so the review_dialog fragment appears. One test sends written feedback,
 * then checks that a later screen gets no prompt. The other checks that the store listing is
 * launched only by the rate button. Results are read from the stub server's app_reviews table,
 * matched to the user by id.
 */
package com.soltelin.gaffl.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.AppTestBase;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.liked.LikesActivity;
import com.soltelin.gaffl.liked.ViewsActivity;
import com.soltelin.gaffl.places.PickerSteps;
import com.soltelin.gaffl.stub.Store;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 14: after a minute on a screen an eligible user is asked; written feedback reaches the server and ends the asking. */
public class ReviewTest extends AppTestBase {

  private DialogFragment askedOn(FragmentActivity screen) {
    // Advancing the looper clock 61 seconds passes the one-minute delay without real waiting; the
    // dialog is then polled until it also has a view, as the fragment can be found before its view
    // exists.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    PickerSteps.waitFor(() -> {
      DialogFragment d = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("review_dialog");
      return d != null && d.getView() != null;
    });
    return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("review_dialog");
  }

  private JsonObject review(Store.User u) {
    // Returns the first app_reviews row whose user_id equals the user's id, or null when there is
    // none.
    for (JsonObject r : server.store.table("app_reviews")) if (r.get("user_id").getAsInt() == u.id) return r;
    return null;
  }

  @Test
  public void feedbackIsSentAndTheQuestionStops() {
    Store.User me = signIn("Me Traveller", "me@example.com");
    Robolectric.buildActivity(AuthActivity.class).setup();
    // Home is built from the intent that AuthActivity started, so it gets whatever that launch
    // carried.
    Robolectric.buildActivity(HomeActivity.class, nextStarted()).setup();

    LikesActivity likes = Robolectric.buildActivity(LikesActivity.class).setup().get();
    DialogFragment asked = askedOn(likes);
    assertTrue(texts(asked.getView()).contains("Rate us"));
    asked.getView().findViewById(R.id.problem_button).performClick();
    PickerSteps.waitFor(() -> asked.getView().findViewById(R.id.feedback_view).getVisibility() == View.VISIBLE);
    ((EditText) asked.getView().findViewById(R.id.feedback_input)).setText("The map is slow to load");
    asked.getView().findViewById(R.id.send_feedback).performClick();
    // The feedback field reads as JSON null until the text arrives, so waiting on non-null waits
    // for the send to reach the server.
    PickerSteps.waitFor(() -> !review(me).get("feedback").isJsonNull());
    assertEquals("The map is slow to load", review(me).get("feedback").getAsString());
    assertEquals(2, review(me).get("skip_count").getAsInt());

    // ignore set to true is what stops the prompt for this user on later screens.
    assertTrue(review(me).get("ignore").getAsBoolean());

    ViewsActivity again = Robolectric.buildActivity(ViewsActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    // After another 61 simulated seconds, half a second of real time is spent so a late dialog
    // would have had time to attach before the null check.
    long end = System.currentTimeMillis() + 500;
    PickerSteps.waitFor(() -> System.currentTimeMillis() > end);
    assertEquals(null, again.getSupportFragmentManager().findFragmentByTag("review_dialog"));
  }

  @Test
  public void theStoreListingOpensOnlyOnRate() {
    signIn("Me Traveller", "me@example.com");
    Robolectric.buildActivity(AuthActivity.class).setup();
    Robolectric.buildActivity(HomeActivity.class, nextStarted()).setup();
    DialogFragment asked = askedOn(Robolectric.buildActivity(LikesActivity.class).setup().get());
    shadowOf(Looper.getMainLooper()).idle();
    // Drains every intent started so far and checks that none used the market scheme before rate
    // is clicked.
    for (Intent i = nextStarted(); i != null; i = nextStarted()) assertNotEquals("market", i.getScheme());
    asked.getView().findViewById(R.id.rate_button).performClick();
    assertEquals("market://details?id=com.soltelin.gaffl", nextStarted().getDataString());
  }
}
