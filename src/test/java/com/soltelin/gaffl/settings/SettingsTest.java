/*
 * Runs the settings screens opened from the profile's settings menu item against the stub server,
 * one scenario per test. The tests cover email and password changes, logout, deactivation and
 * deletion, trust status, push and email preferences, info links and blocked users. openSettings
 * and open navigate, positive and press answer the showing alert, and signedOut reads the
 * isEmailTokenExist flag in the gaffl_pref preferences. Several tests destroy the activity or tap
 * a second row while a reply is still pending. They check that the app keeps running and that the
 * lists and server rows agree.
 */
package com.soltelin.gaffl.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.chat.model.Message;
import com.soltelin.gaffl.instance.MyApp;
import com.soltelin.gaffl.profile.ProfileTestBase;
import com.soltelin.gaffl.profile.view.PhoneAuthActivity;
import com.soltelin.gaffl.profile.view.ProfileActivity;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.stub.HomeRoutes;
import com.soltelin.gaffl.stub.Store;
import com.soltelin.gaffl.terms.AboutActivity;
import java.time.LocalDate;
import java.util.Collections;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The settings screens, opened from the profile's settings entry. */
public class SettingsTest extends ProfileTestBase {

  /**
   * Reaches settings as a user would, through the profile menu, and returns only after the account
   * settings view exists.
   */
  private SettingsActivity openSettings() {
    ProfileActivity profile = openProfile(null);
    shadowOf(profile).clickMenuItem(R.id.action_settings);
    SettingsActivity s = follow(SettingsActivity.class);
    settle(() -> s.findViewById(R.id.account_settings_view) != null);
    return s;
  }

  private void open(SettingsActivity s, int section, int row) {
    // A section of 0 skips the section click, for rows already on screen.
    if (section != 0) s.findViewById(section).performClick();
    s.findViewById(row).performClick();
    settle(() -> true);
  }

  private static void positive() {
    press(DialogInterface.BUTTON_POSITIVE);
  }

  private boolean signedOut() {
    // Signed out means isEmailTokenExist is false in gaffl_pref; a missing key counts as false
    // through the default.
    return !context().getSharedPreferences("gaffl_pref", Context.MODE_PRIVATE).getBoolean("isEmailTokenExist", false);
  }

  @Test
  public void emailChangeSavesAndSignsOut() {
    start("Ana Lima", "ana@example.com");
    SettingsActivity s = openSettings();
    open(s, R.id.account_settings_view, R.id.settings_email);
    assertEquals("ana@example.com", ((TextView) s.findViewById(R.id.current_email)).getText().toString());
    ((EditText) s.findViewById(R.id.email_input)).setText("ana.lima@example.com");
    s.findViewById(R.id.updateBtn).performClick();
    // Waits for both the stored email to change and an alert to show, so positive then presses
    // that alert.
    settle(() -> "ana.lima@example.com".equals(me.email) && alertShowing());
    positive();
    assertTrue(signedOut());
    started(AuthActivity.class);
  }

  @Test
  public void leavingBeforeTheEmailIsSavedKeepsTheAppRunning() {
    start("Ana Lima", "ana@example.com");
    // Opened directly into the email form through the change_email action extra rather than by
    // navigating.
    ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class,
        new Intent(context(), SettingsActivity.class).putExtra("action", "change_email")).setup();
    ((EditText) c.get().findViewById(R.id.email_input)).setText("ana.lima@example.com");
    c.get().findViewById(R.id.updateBtn).performClick();
    // The activity is torn down straight after the click, before the reply, yet the email must
    // still be saved on the server.
    c.pause().stop().destroy();
    answered();
    assertEquals("ana.lima@example.com", me.email);
  }

  @Test
  public void passwordChangeChecksTheCurrentPassword() {
    start("Ana Lima", "ana@example.com");
    SettingsActivity s = openSettings();
    open(s, R.id.account_settings_view, R.id.settings_pass);
    ((EditText) s.findViewById(R.id.current_pass_input)).setText("wrong-one");
    ((EditText) s.findViewById(R.id.new_pass_input)).setText("newpass7");
    ((EditText) s.findViewById(R.id.new_pass_conf_input)).setText("newpass7");
    s.findViewById(R.id.confirm_btn).performClick();
    settle(ProfileTestBase::alertShowing);
    positive();
    // A wrong current password leaves the stored password at secret1.
    assertEquals("secret1", me.password);

    ((EditText) s.findViewById(R.id.current_pass_input)).setText("secret1");
    // The same form is resubmitted with the new fields still filled and the right current
    // password, which changes it to newpass7.
    s.findViewById(R.id.confirm_btn).performClick();
    settle(() -> "newpass7".equals(me.password));
    settle(() -> ShadowDialog.getLatestDialog().isShowing());
    positive();
    assertTrue(signedOut());
    started(AuthActivity.class);
  }

  @Test
  public void logoutEndsTheSession() {
    start("Ana Lima", "ana@example.com");
    // A device id in preferences and a devices row with the same id and this user's id let the
    // test see logout remove the device on the server.
    context().getSharedPreferences("gaffl_pref", Context.MODE_PRIVATE).edit().putString("device_noti_id", "dev-1").commit();
    JsonObject device = new JsonObject();
    device.addProperty("id", "dev-1");
    device.addProperty("user_id", String.valueOf(me.id));
    server.store.table("devices").add(device);
    SettingsActivity s = openSettings();
    s.findViewById(R.id.settings_logout).performClick();
    assertTrue(signedOut());
    started(AuthActivity.class);
    // Sign-out and the AuthActivity launch are checked right after the click, while the device row
    // is only waited for.
    settle(() -> server.store.table("devices").isEmpty());
  }

  /**
   * Inserts one message with the given token through the app database's message DAO, blocking on
   * the suspend call with runBlocking.
   */
  private static void saveMessage(String token) throws Exception {
    Message m = new Message();
    m.setToken(token);
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
        MyApp.Companion.getInstance().getDatabase().messageDao().insertMessages(Collections.singletonList(m), cont));
  }

  @Test
  public void messagesSavedAfterLogoutStayInTheDatabaseFile() throws Exception {
    start("Ana Lima", "ana@example.com");
    saveMessage("before");
    openSettings().findViewById(R.id.settings_logout).performClick();
    saveMessage("after");
    // The database file is opened read-only from its path, apart from the app's own handle, to
    // count what is in the file.
    SQLiteDatabase file = SQLiteDatabase.openDatabase(
        context().getDatabasePath("gaffl_database").getPath(), null, SQLiteDatabase.OPEN_READONLY);
    // Of the two saves around logout, exactly one row is expected in message_table.
    assertEquals(1, DatabaseUtils.queryNumEntries(file, "message_table"));
  }

  @Test
  public void deactivationTakesTheSurveyUnlessATripIsOpen() {
    start("Ana Lima", "ana@example.com");
    JsonObject trip = new JsonObject();
    trip.addProperty("title", "Coast drive");
    trip.addProperty("destination", "Porto, Portugal");
    // The trip runs from three to six days after today, so it is still open whenever the test
    // runs.
    trip.addProperty("start_date", LocalDate.now().plusDays(3).toString());
    trip.addProperty("end_date", LocalDate.now().plusDays(6).toString());
    // addTrip returns the stored trip row; keeping it lets the test cancel the trip in place
    // later.
    JsonObject open = HomeRoutes.addTrip(server.store, me, trip);
    SettingsActivity s = openSettings();
    open(s, R.id.account_settings_view, R.id.account_manage_section_view);
    s.findViewById(R.id.account_control_deactivate).performClick();
    settle(() -> s.findViewById(R.id.reason_radio) != null);
    ((RadioButton) withText(s.findViewById(R.id.reason_radio), "I am taking a break")).setChecked(true);
    s.findViewById(R.id.add_new_card_btn).performClick();
    positive();
    // While the trip is open, confirming leads to an Attention! dialog and the account is not
    // deactivated.
    settle(() -> "Attention!".equals(titleOf(ShadowDialog.getLatestDialog())));
    assertFalse(me.extra.has("deactivated"));

    // Marking the stored row canceled closes the trip, so the retry after the negative button goes
    // through.
    open.addProperty("canceled", true);
    press(DialogInterface.BUTTON_NEGATIVE);
    s.findViewById(R.id.add_new_card_btn).performClick();
    positive();
    settle(() -> me.extra.has("deactivated"));
    // The checked radio's text is what the survey stores as the reason.
    assertEquals("I am taking a break", server.store.table("deactivation_surveys").get(0).get("reason").getAsString());
    settle(() -> "We are sad to see you go.".equals(titleOf(ShadowDialog.getLatestDialog())));
    positive();
    assertTrue(signedOut());
  }

  /**
   * Reads the AppCompat alert title view; returns null for a dialog that has none.
   */
  private static String titleOf(android.app.Dialog d) {
    TextView t = d.findViewById(androidx.appcompat.R.id.alertTitle);
    return t == null ? null : t.getText().toString();
  }

  @Test
  public void deletionRequestIsSentAndTheSessionEndsWithItsCredentials() {
    start("Ana Lima", "ana@example.com");
    // Same device setup as in the logout test, with its own id, so the deletion path is seen
    // removing the device too.
    context().getSharedPreferences("gaffl_pref", Context.MODE_PRIVATE).edit().putString("device_noti_id", "dev-2").commit();
    JsonObject device = new JsonObject();
    device.addProperty("id", "dev-2");
    device.addProperty("user_id", String.valueOf(me.id));
    server.store.table("devices").add(device);
    SettingsActivity s = openSettings();
    open(s, R.id.account_settings_view, R.id.account_manage_section_view);
    s.findViewById(R.id.account_control_delete).performClick();
    settle(() -> s.findViewById(R.id.expensive_cb) != null);
    ((CompoundButton) s.findViewById(R.id.expensive_cb)).setChecked(true);
    s.findViewById(R.id.cancel_sub_btn).performClick();
    positive();
    // deletionRequested on the stub user together with a showing alert means the request was
    // accepted and its confirmation is up.
    settle(() -> me.deletionRequested && alertShowing());
    assertEquals("Too expensive", server.store.table("account_delete_requests").get(0).get("reason").getAsString());
    positive();
    assertTrue(signedOut());
    started(AuthActivity.class);
    settle(() -> server.store.table("devices").isEmpty());
  }

  @Test
  public void deletionAsksForAReasonWhenOtherIsUncheckedAgain() {
    start("Ana Lima", "ana@example.com");
    SettingsActivity s = openSettings();
    open(s, R.id.account_settings_view, R.id.account_manage_section_view);
    s.findViewById(R.id.account_control_delete).performClick();
    settle(() -> s.findViewById(R.id.other_cb) != null);
    ((CompoundButton) s.findViewById(R.id.other_cb)).setChecked(true);
    ((EditText) s.findViewById(R.id.reason_description_et)).setText("Moving abroad");
    ((CompoundButton) s.findViewById(R.id.other_cb)).setChecked(false);
    // Other was checked, given a description, then unchecked, so no reason remains and the form
    // must ask for one instead of sending.
    s.findViewById(R.id.cancel_sub_btn).performClick();
    settle(ProfileTestBase::alertShowing);
    assertTrue(shows(latestDialogRoot(), "Select at least one feedback"));
  }

  @Test
  public void phoneAndIdVerificationStatus() {
    start("Ana Lima", "ana@example.com");
    // A pending ID verification should show the under-review text and hide the verify-now button.
    me.extra.addProperty("id_verification", "pending");
    SettingsActivity s = openSettings();
    open(s, R.id.trust_section_view, R.id.settings_phone_verification);
    // The phone row reads Unverified because Ana's extras hold no phone_verified.
    settle(() -> "Unverified".contentEquals(((TextView) s.findViewById(R.id.phone_status)).getText()));
    s.findViewById(R.id.phone_verify_btn).performClick();
    started(PhoneAuthActivity.class);

    SettingsActivity again = openSettings();
    open(again, R.id.trust_section_view, R.id.settings_verification);
    settle(() -> ((TextView) again.findViewById(R.id.verification_status)).length() > 0);
    assertEquals("Your verification process in under review.",
        ((TextView) again.findViewById(R.id.verification_status)).getText().toString());
    assertEquals(View.GONE, again.findViewById(R.id.verify_now_btn).getVisibility());
  }

  /**
   * Searches a two-level list: each outer child holds an inner sub_list, and only rows laid out as
   * children are looked at; a name not found fails the test.
   */
  private View row(RecyclerView outer, String name) {
    for (int i = 0; i < outer.getChildCount(); i++) {
      RecyclerView inner = outer.getChildAt(i).findViewById(R.id.sub_list);
      for (int j = 0; j < inner.getChildCount(); j++) {
        if (withText(inner.getChildAt(j), name) != null) return inner.getChildAt(j);
      }
    }
    throw new AssertionError("no row " + name);
  }

  @Test
  public void pushPreferencesSwitchOffButNotTheRequiredOnes() {
    start("Ana Lima", "ana@example.com");
    SettingsActivity s = openSettings();
    open(s, R.id.communication_section_view, R.id.settings_notification);
    RecyclerView list = s.findViewById(R.id.recycler_view);
    // Three outer groups are expected, one of them showing New messages.
    settle(() -> list.getChildCount() == 3 && shows(list, "New messages"));
    assertTrue(shows(list, "Account(Required)"));
    // Security alerts is a required preference, so its switch is disabled.
    assertFalse(row(list, "Security alerts").findViewById(R.id.noti_switch).isEnabled());
    row(list, "New messages").findViewById(R.id.noti_switch).performClick();
    settle(() -> {
      for (JsonObject r : server.store.table("noti_preferences")) {
        // The row with sub_category_id 2 is the one the New messages switch changes; the wait ends
        // when it reads disabled, and false is returned while no such row exists.
        if (r.get("sub_category_id").getAsInt() == 2) return !r.get("enabled").getAsBoolean();
      }
      return false;
    });
  }

  @Test
  public void leavingBeforeThePushPreferencesLoadKeepsTheAppRunning() {
    start("Ana Lima", "ana@example.com");
    ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class).setup();
    // Opens push preferences and runs the fragment transaction at once, then destroys the activity
    // before the list reply comes back.
    c.get().findViewById(R.id.settings_notification).performClick();
    c.get().getSupportFragmentManager().executePendingTransactions();
    c.pause().stop().destroy();
    answered();
  }

  @Test
  public void emailPreferencesToggle() {
    start("Ana Lima", "ana@example.com");
    SettingsActivity s = openSettings();
    open(s, R.id.communication_section_view, R.id.settings_email_alert);
    RecyclerView list = s.findViewById(R.id.recycler_view);
    settle(() -> list.getChildCount() == 2 && shows(list, "Offers"));
    row(list, "Offers").findViewById(R.id.noti_switch).performClick();
    settle(() -> {
      // Index 3 of email_preferences is taken as the Offers row.
      JsonObject offers = server.store.table("email_preferences").get(3);
      return !offers.get("enabled").getAsBoolean();
    });
  }

  @Test
  public void helpAboutTermsAndPrivacy() {
    start("Ana Lima", "ana@example.com");
    SettingsActivity s = openSettings();
    open(s, R.id.info_section_view, R.id.settings_terms);
    // started returns the intent that launched AboutActivity; its key extra selects the page
    // shown.
    assertEquals("terms", started(AboutActivity.class).getStringExtra("key"));
    s.findViewById(R.id.settings_about).performClick();
    assertEquals("about", started(AboutActivity.class).getStringExtra("key"));
    s.findViewById(R.id.settings_policy).performClick();
    assertEquals("policy", started(AboutActivity.class).getStringExtra("key"));
    s.findViewById(R.id.settings_help).performClick();
    // Help first asks for confirmation; the link then goes through a chooser whose EXTRA_INTENT
    // holds the view intent.
    positive();
    Intent chooser = lastStarted();
    Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("https://help.wanderly.example", view.getDataString());
  }

  @Test
  public void blockedUsersUnblockOneAndTheOthersStay() {
    start("Ana Lima", "ana@example.com");
    for (String name : new String[] {"Ben Okafor", "Cy Do"}) {
      Store.User u = member(name, name.replace(" ", ".").toLowerCase() + "@example.com");
      JsonObject row = new JsonObject();
      row.addProperty("id", server.store.nextId());
      row.addProperty("user_id", me.id);
      row.addProperty("blocked_id", u.id);
      row.addProperty("reason", "not my style");
      server.store.table("blocked_users").add(row);
    }
    SettingsActivity s = openSettings();
    open(s, R.id.privacy_section_view, R.id.settings_block);
    RecyclerView list = s.findViewById(R.id.recyler_view_block);
    settle(() -> list.getChildCount() == 2);
    list.getChildAt(0).findViewById(R.id.block_btn).performClick();
    settle(() -> server.store.table("blocked_users").size() == 1 && count(list) == 1);
    // After one of two unblocks, the list stays visible and the empty message stays hidden.
    assertEquals(View.VISIBLE, list.getVisibility());
    assertEquals(View.GONE, s.findViewById(R.id.no_blocked_users).getVisibility());
    list.getChildAt(0).findViewById(R.id.block_btn).performClick();
    settle(() -> server.store.table("blocked_users").isEmpty() && count(list) == 0);
    assertEquals(View.VISIBLE, s.findViewById(R.id.no_blocked_users).getVisibility());
  }

  @Test
  public void blockedUsersBothUnblockedBeforeTheFirstReply() throws Exception {
    start("Ana Lima", "ana@example.com");
    for (String name : new String[] {"Ben Okafor", "Cy Do"}) {
      JsonObject row = new JsonObject();
      row.addProperty("user_id", me.id);
      row.addProperty("blocked_id", member(name, name.replace(" ", ".").toLowerCase() + "@example.com").id);
      server.store.table("blocked_users").add(row);
    }
    SettingsActivity s = openSettings();
    open(s, R.id.privacy_section_view, R.id.settings_block);
    RecyclerView list = s.findViewById(R.id.recyler_view_block);
    settle(() -> list.getChildCount() == 2);
    // The app's own OkHttp client is fetched so its dispatcher can be watched for running calls.
    OkHttpClient client = (OkHttpClient) RetrofitClient.getClient(context()).callFactory();
    list.getChildAt(0).findViewById(R.id.block_btn).performClick();
    // The first reply is in, its callback not yet run, when the second row is tapped.
    for (int i = 0; i < 1500 && client.dispatcher().runningCallsCount() > 0; i++) Thread.sleep(10);
    // The loop above gives up after 1500 rounds of 10 ms, about 15 seconds, so this tap happens
    // even if a call is still running.
    list.getChildAt(1).findViewById(R.id.block_btn).performClick();
    // Both rows must leave the server table and the adapter.
    settle(() -> server.store.table("blocked_users").isEmpty() && count(list) == 0);
  }

  @Test
  public void unblockingSomeoneAlreadyUnblockedElsewhereKeepsTheRow() {
    start("Ana Lima", "ana@example.com");
    JsonObject row = new JsonObject();
    row.addProperty("user_id", me.id);
    row.addProperty("blocked_id", member("Ben Okafor", "ben@example.com").id);
    server.store.table("blocked_users").add(row);
    SettingsActivity s = openSettings();
    open(s, R.id.privacy_section_view, R.id.settings_block);
    RecyclerView list = s.findViewById(R.id.recyler_view_block);
    settle(() -> list.getChildCount() == 1);
    // Emptying the table makes the unblock fail on the server, as if it had been done elsewhere.
    server.store.table("blocked_users").clear();
    list.getChildAt(0).findViewById(R.id.block_btn).performClick();
    settle(() -> shows(s.getWindow().getDecorView(), "failed to unblock."));
    // After the failure message the row is still listed.
    assertEquals(1, count(list));
  }
}
