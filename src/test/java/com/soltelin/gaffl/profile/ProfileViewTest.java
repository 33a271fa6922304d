/*
 * Robolectric tests of the profile screen, both for the signed-in user and for another member.
 * Each test signs in with start, may create a confirmed member with member, and opens
 * ProfileActivity through openProfile, either with no extras or with another member's id or slug.
 * It then checks the shown views, the store rows the app writes, the intents it starts, or its
 * dialogs and toasts. Connect and headline editing depend on membership and input length, and
 * blocking also depends on the reason's length.
 */
package com.soltelin.gaffl.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity;
import com.soltelin.gaffl.profile.view.ProfileActivity;
import com.soltelin.gaffl.settings.SettingsActivity;
import com.soltelin.gaffl.stub.Store;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One's own profile and another member's, editing, picture, sharing, blocking, connecting. */
public class ProfileViewTest extends ProfileTestBase {

  /**
   * The extras that open another member's profile by numeric id; isOtherUser marks the profile as
   * not the signed-in user's own.
   */
  private static Bundle other(Store.User u) {
    Bundle b = new Bundle();
    b.putInt("userID", u.id);
    b.putBoolean("isOtherUser", true);
    return b;
  }

  @Test
  public void ownProfileShowsTheUserWithItsTabs() {
    start("Ana Lima", "ana@example.com");
    // These fields are set in the store before the profile opens, so the loaded profile carries
    // them.
    me.extra.addProperty("headline", "Hiker and coffee lover");
    me.extra.addProperty("about", "I plan trips around mountains.");
    ProfileActivity a = openProfile(null);

    assertEquals("Ana Lima", ((TextView) a.findViewById(R.id.title_profile)).getText().toString());
    assertEquals("Hiker and coffee lover", ((TextView) a.findViewById(R.id.title)).getText().toString());
    // On the own profile the edit button shows and connect is hidden; the member test below checks
    // the reverse.
    assertEquals(View.VISIBLE, a.findViewById(R.id.basic_info_edit_button).getVisibility());
    assertEquals(View.GONE, a.findViewById(R.id.connect_btn).getVisibility());
    TabLayout tabs = a.findViewById(R.id.tab_layout);
    // The pager pages load after the activity settles, so the test waits for the tab count and the
    // bio text together.
    settle(() -> tabs.getTabCount() == 3 && shows(a.findViewById(R.id.view_pager), "I plan trips around mountains."));
    assertTrue(shows(a.findViewById(R.id.view_pager), "My Bio"));
    assertTrue(shows(a.findViewById(R.id.view_pager), "Your trust score is 25"));
  }

  @Test
  public void anotherMemberOpensByIdAndBySlug() {
    start("Ana Lima", "ana@example.com");
    Store.User ben = member("Ben Okafor", "ben@example.com");
    ben.extra.addProperty("headline", "Surfing the world");
    ProfileActivity byId = openProfile(other(ben));
    assertEquals("Ben Okafor", ((TextView) byId.findViewById(R.id.title_profile)).getText().toString());
    assertEquals(View.VISIBLE, byId.findViewById(R.id.connect_btn).getVisibility());
    assertEquals(View.GONE, byId.findViewById(R.id.basic_info_edit_button).getVisibility());
    // Either label is accepted as proof that the member's bio page has loaded.
    settle(() -> shows(byId.findViewById(R.id.view_pager), "Ben Okafor's Bio") || shows(byId.findViewById(R.id.view_pager), "Know About Ben Okafor"));
    // Opening another member's profile records exactly one view row, whose user_id is the viewed
    // member.
    assertEquals(1, server.store.table("views").size());
    assertEquals(ben.id, server.store.table("views").get(0).get("user_id").getAsInt());
    // Tapping another member's picture opens a dialog fragment tagged "dialog", and its back
    // button removes it again.
    byId.findViewById(R.id.cover_pic).performClick();
    settle(() -> byId.getSupportFragmentManager().findFragmentByTag("dialog") != null);
    byId.getSupportFragmentManager().findFragmentByTag("dialog").requireView().findViewById(R.id.back_btn).performClick();
    settle(() -> byId.getSupportFragmentManager().findFragmentByTag("dialog") == null);

    Bundle slug = new Bundle();
    // The slug is the lower-case hyphenated name followed by the member's id.
    slug.putString("slug", "ben-okafor-" + ben.id);
    slug.putBoolean("isOtherUser", true);
    ProfileActivity bySlug = openProfile(slug);
    assertEquals("Surfing the world", ((TextView) bySlug.findViewById(R.id.title)).getText().toString());
  }

  @Test
  public void retryAfterAFailedLoadShowsTheSameMember() {
    start("Ana Lima", "ana@example.com");
    Bundle slug = new Bundle();
    // No user has this slug yet, so the first load fails and shows the retry dialog.
    slug.putString("slug", "zoe-park");
    slug.putBoolean("isOtherUser", true);
    ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class,
        new Intent(context(), ProfileActivity.class).putExtras(slug)).setup().get();
    settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bt_retry) != null);
    // The member is added with that slug only after the failure, so the retry can find them.
    member("Zoe Park", "zoe@example.com").extra.addProperty("slug", "zoe-park");
    ShadowDialog.getLatestDialog().findViewById(R.id.bt_retry).performClick();
    settle(() -> ((TextView) a.findViewById(R.id.title_profile)).length() > 0);
    // Waiting for every call started by the retry to answer means the title is checked against the
    // final response.
    answered();
    assertEquals("Zoe Park", ((TextView) a.findViewById(R.id.title_profile)).getText().toString());
  }

  @Test
  public void connectingWithoutMembershipGoesToThePaywall() {
    start("Ana Lima", "ana@example.com");
    ProfileActivity a = openProfile(other(member("Ben Okafor", "ben@example.com")));
    // The button reads CONNECT only once the member's profile has loaded.
    settle(() -> "CONNECT".contentEquals(((TextView) a.findViewById(R.id.connect_btn)).getText()));

    a.findViewById(R.id.connect_btn).performClick();
    // Without membership, connect starts the paywall for a result with section "profile" and a
    // serialized data extra.
    Intent paywall = awaitStartedForResult(a, of(PaymentChoiceActivity.class));
    assertEquals("profile", paywall.getStringExtra("section"));
    assertNotNull(paywall.getSerializableExtra("data"));
  }

  @Test
  public void theConnectDialogSendsAfterTheEmptyMessageNotice() {
    start("Ana Lima", "ana@example.com");
    // Membership is given before the profile opens, so connect shows the message dialog instead of
    // the paywall.
    giveMembership(me, null);
    ProfileActivity a = openProfile(other(member("Ben Okafor", "ben@example.com")));
    settle(() -> "CONNECT".contentEquals(((TextView) a.findViewById(R.id.connect_btn)).getText()));
    a.findViewById(R.id.connect_btn).performClick();
    settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.message_input) != null);
    Dialog d = ShadowDialog.getLatestDialog();

    // An empty message is refused with a toast and nothing is stored; the second send carries
    // text.
    d.findViewById(R.id.send_button).performClick();
    assertEquals("Message is empty!", ShadowToast.getTextOfLatestToast());
    ((EditText) d.findViewById(R.id.message_input)).setText("Shall we travel together?");
    d.findViewById(R.id.send_button).performClick();
    settle(() -> server.store.table("messages").size() == 1);
    assertEquals("Shall we travel together?", server.store.table("messages").get(0).get("text").getAsString());
  }

  @Test
  public void nameAndHeadlineAreEdited() {
    start("Ana Lima", "ana@example.com");
    ProfileActivity a = openProfile(null);
    a.findViewById(R.id.basic_info_edit_button).performClick();
    Dialog d = ShadowDialog.getLatestDialog();
    ((EditText) d.findViewById(R.id.et_name)).setText("Ana L. Lima");
    ((EditText) d.findViewById(R.id.et_title)).setText("Slow traveller");
    d.findViewById(R.id.bt_save).performClick();

    // The ternary keeps the check from throwing while headline is still missing from the store.
    settle(() -> "Slow traveller".equals(me.extra.has("headline") ? me.extra.get("headline").getAsString() : null));
    assertEquals("Ana L. Lima", me.name);
    settle(() -> "Slow traveller".contentEquals(((TextView) a.findViewById(R.id.title)).getText()));
  }

  @Test
  public void tooShortHeadlineIsNotSent() {
    start("Ana Lima", "ana@example.com");
    ProfileActivity a = openProfile(null);
    a.findViewById(R.id.basic_info_edit_button).performClick();
    Dialog d = ShadowDialog.getLatestDialog();
    ((EditText) d.findViewById(R.id.et_title)).setText("Hi");
    d.findViewById(R.id.bt_save).performClick();
    assertTrue(d.isShowing());
    assertFalse(me.extra.has("headline"));
  }

  @Test
  public void ownPictureOpensThePictureUpload() {
    start("Ana Lima", "ana@example.com");
    ProfileActivity a = openProfile(null);
    // On one's own profile the picture opens AuthActivity with frgToLoad 124, and the profile
    // activity finishes.
    a.findViewById(R.id.cover_pic).performClick();
    Intent next = started(AuthActivity.class);
    assertEquals(124, next.getIntExtra("frgToLoad", 0));
    assertTrue(a.isFinishing());
  }

  @Test
  public void shareSendsTheProfileLink() {
    start("Ana Lima", "ana@example.com");
    ProfileActivity a = openProfile(null);
    // The share item wraps a send intent in a chooser, so the link is read from the chooser's
    // EXTRA_INTENT.
    shadowOf(a).clickMenuItem(R.id.action_share);
    Intent chooser = startedAction(Intent.ACTION_CHOOSER);
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("https://www.travelapp.example/users/ana-lima-" + me.id, send.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void blockingAMemberNeedsAReasonAndHidesTheProfile() {
    start("Ana Lima", "ana@example.com");
    Store.User ben = member("Ben Okafor", "ben@example.com");
    ProfileActivity a = openProfile(other(ben));
    shadowOf(a).clickMenuItem(R.id.action_block);
    Dialog d = ShadowDialog.getLatestDialog();
    ((EditText) d.findViewById(R.id.reason_text_field)).setText("spam");
    d.findViewById(R.id.block_btn).performClick();
    assertTrue(d.isShowing());
    ((EditText) d.findViewById(R.id.reason_text_field)).setText("Sends spam messages");
    d.findViewById(R.id.block_btn).performClick();

    // Once the block is stored, a new dialog replaces the block dialog, so the test waits for
    // both.
    settle(() -> server.store.table("blocked_users").size() == 1 && ShadowDialog.getLatestDialog() != d);
    JsonObject row = server.store.table("blocked_users").get(0);
    assertEquals(ben.id, row.get("blocked_id").getAsInt());
    assertEquals("Sends spam messages", row.get("reason").getAsString());
    // Pressing that dialog's positive button finishes the profile of the blocked member.
    press(DialogInterface.BUTTON_POSITIVE);
    assertTrue(a.isFinishing());
  }

  @Test
  public void settingsOpenFromTheOwnProfileMenu() {
    start("Ana Lima", "ana@example.com");
    ProfileActivity a = openProfile(null);
    // The settings item on the own profile starts SettingsActivity.
    shadowOf(a).clickMenuItem(R.id.action_settings);
    assertEquals(SettingsActivity.class.getName(), started(SettingsActivity.class).getComponent().getClassName());
  }
}
