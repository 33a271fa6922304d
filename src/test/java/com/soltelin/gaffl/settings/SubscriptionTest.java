/*
 * Covers the subscription section of settings against the stub server. It tests payment cards
 * entered through the Stripe multiline card widget, the subscription status and renewal row, and
 * cancelling Unlimited and Plus. openSubscriptionRow navigates from the profile menu to one row,
 * and addCard fills and submits the card form. membership reads the membership object that
 * giveMembership put in the member's extra data. The tests check both the screen text and the
 * stored rows.
 */
package com.soltelin.gaffl.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.profile.ProfileTestBase;
import com.soltelin.gaffl.profile.view.ProfileActivity;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.stripe.android.view.CardMultilineWidget;
import java.time.LocalDate;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Payment cards, subscription info and renewal, cancelling Unlimited and Plus. */
public class SubscriptionTest extends ProfileTestBase {

  /**
   * Clicks the subscription section and then the given row, without waiting for a settings view in
   * between.
   */
  private SettingsActivity openSubscriptionRow(int row) {
    ProfileActivity profile = openProfile(null);
    shadowOf(profile).clickMenuItem(R.id.action_settings);
    SettingsActivity s = follow(SettingsActivity.class);
    s.findViewById(R.id.subscription_section_view).performClick();
    s.findViewById(row).performClick();
    settle(() -> true);
    return s;
  }

  private static void positive() {
    press(DialogInterface.BUTTON_POSITIVE);
  }

  private JsonObject membership() {
    return me.extra.getAsJsonObject("membership");
  }

  /**
   * Expiry 12/30 and CVC 123 are fixed, so only the number changes between calls; the add-new-card
   * button is clicked before the widget is looked up.
   */
  private void addCard(SettingsActivity s, String number) {
    s.findViewById(R.id.add_new_card_btn).performClick();
    CardMultilineWidget card = s.findViewById(R.id.card_input_widget);
    card.getCardNumberEditText().setText(number);
    card.getExpiryDateEditText().setText("12/30");
    card.getCvcEditText().setText("123");
    s.findViewById(R.id.add_card).performClick();
  }

  @Test
  public void cardsAreAddedMadePrimaryAndRemoved() {
    start("Ana Lima", "ana@example.com");
    SettingsActivity s = openSubscriptionRow(R.id.settings_card);
    settle(() -> s.findViewById(R.id.offerView).getVisibility() == View.VISIBLE);
    addCard(s, "4242424242424242");
    // Each added card ends in an alert that is dismissed before the next add.
    settle(() -> server.store.table("payment_cards").size() == 1 && alertShowing());
    positive();
    addCard(s, "5555555555554444");
    settle(() -> server.store.table("payment_cards").size() == 2 && alertShowing());
    positive();
    RecyclerView list = s.findViewById(R.id.card_list);
    settle(() -> list.getChildCount() == 2 && shows(list, "(Primary)"));
    // Rows are numbered from 1 with brand and last four digits, and the card added last is marked
    // primary.
    assertTrue(shows(list, "1. Visa ending in 4242") && shows(list, "2. MasterCard ending in 4444 (Primary)"));
    JsonObject first = server.store.table("payment_cards").get(0);
    // first is the stored row object itself, so later reads see the server's changes to it.
    assertFalse(first.get("is_primary").getAsBoolean());

    list.getChildAt(0).findViewById(R.id.set_primary_card).performClick();
    settle(() -> first.get("is_primary").getAsBoolean());
    // Waits until the second card, no longer primary, shows its remove button.
    settle(() -> list.getChildAt(1).findViewById(R.id.remove_card).getVisibility() == View.VISIBLE);
    list.getChildAt(1).findViewById(R.id.remove_card).performClick();
    settle(() -> server.store.table("payment_cards").size() == 1 && count(list) == 1);
    // The card left is the first one, now primary.
    assertEquals(first, server.store.table("payment_cards").get(0));
  }

  @Test
  public void twoCardsRemovedBeforeTheFirstReplyLeaveThePrimary() throws Exception {
    start("Ana Lima", "ana@example.com");
    SettingsActivity s = openSubscriptionRow(R.id.settings_card);
    // Three cards are added in turn; the last, ending in 5556, becomes primary.
    for (String number : new String[] {"4242424242424242", "5555555555554444", "4000056655665556"}) {
      addCard(s, number);
      settle(ProfileTestBase::alertShowing);
      positive();
    }
    RecyclerView list = s.findViewById(R.id.card_list);
    settle(() -> list.getChildCount() == 3 && shows(list, "3. Visa ending in 5556 (Primary)"));
    OkHttpClient client = (OkHttpClient) RetrofitClient.getClient(context()).callFactory();
    list.getChildAt(0).findViewById(R.id.remove_card).performClick();
    // The first reply is in, its callback not yet run, when the second row is tapped.
    for (int i = 0; i < 1500 && client.dispatcher().runningCallsCount() > 0; i++) Thread.sleep(10);
    // Rows 0 and 1 are the two non-primary cards; removing both leaves only the primary one,
    // renumbered as 1.
    list.getChildAt(1).findViewById(R.id.remove_card).performClick();
    settle(() -> server.store.table("payment_cards").size() == 1 && count(list) == 1 && list.getChildCount() == 1);
    assertEquals("1. Visa ending in 5556 (Primary)", texts(list).get(0));
  }

  @Test
  public void incompleteCardIsNotSent() {
    start("Ana Lima", "ana@example.com");
    SettingsActivity s = openSubscriptionRow(R.id.settings_card);
    // Four digits are not a full card number, so no card row may be stored.
    addCard(s, "4242");
    settle(() -> true);
    assertTrue(server.store.table("payment_cards").isEmpty());
  }

  @Test
  public void subscriptionInfoAndRenewalTurnedBackOn() {
    start("Ana Lima", "ana@example.com");
    giveMembership(me, null);
    // With auto_renew off the status reads Inactive, and the action button turns renewal back on.
    membership().addProperty("auto_renew", false);
    SettingsActivity s = openSubscriptionRow(R.id.settings_subscription);
    settle(() -> "Inactive".contentEquals(((TextView) s.findViewById(R.id.status_1)).getText()));
    assertEquals("GAFFL Unlimited", ((TextView) s.findViewById(R.id.package_1)).getText().toString());
    // The default plan reads as monthly Unlimited at US$14.99.
    assertEquals("You are currently subscribed to the monthly GAFFL Unlimited package for US$14.99",
        ((TextView) s.findViewById(R.id.pay_info)).getText().toString());

    s.findViewById(R.id.package_action_btn_1).performClick();
    settle(ProfileTestBase::alertShowing);
    // auto_renew is already true on the server while the alert is showing, before it is dismissed.
    assertTrue(membership().get("auto_renew").getAsBoolean());
    positive();
    settle(() -> "Active".contentEquals(((TextView) s.findViewById(R.id.status_1)).getText()));
  }

  /** What Settings → Subscription says to a new member whose stored membership is of this plan. */
  private String payInfoOnPlan(String name, String email, int planId) {
    start(name, email);
    giveMembership(me, null);
    // plan_id replaces the plan of the membership that giveMembership created.
    membership().addProperty("plan_id", planId);
    SettingsActivity s = openSubscriptionRow(R.id.settings_subscription);
    settle(() -> "Active".contentEquals(((TextView) s.findViewById(R.id.status_1)).getText()));
    return ((TextView) s.findViewById(R.id.pay_info)).getText().toString();
  }

  @Test
  public void eachMemberReadsThePriceOfTheirPlan() {
    // Each call starts a different member. Plan 3 reads as annual at US$95.88, which is 12 × 7.99,
    // and plan 2 as semi annual at US$59.94, which is 6 × 9.99.
    assertEquals("You are currently subscribed to the annual GAFFL Unlimited package for US$95.88",
        payInfoOnPlan("Ana Lima", "ana@example.com", 3));
    assertEquals("You are currently subscribed to the semi annual GAFFL Unlimited package for US$59.94",
        payInfoOnPlan("Bo Chen", "bo@example.com", 2));
  }

  @Test
  public void noMembershipShowsNoSubscription() {
    start("Ana Lima", "ana@example.com");
    SettingsActivity s = openSubscriptionRow(R.id.settings_subscription);
    settle(() -> ((TextView) s.findViewById(R.id.package_1)).length() > 0);
    // Without a membership the payment line is hidden, and pressing the action button must not
    // create one.
    assertEquals(View.GONE, s.findViewById(R.id.pay_info).getVisibility());
    s.findViewById(R.id.package_action_btn_1).performClick();
    settle(() -> true);
    assertFalse(me.extra.has("membership"));
  }

  @Test
  public void subscriptionPageStaysOpenWhenTheServerIsDown() throws Exception {
    start("Ana Lima", "ana@example.com");
    ProfileActivity profile = openProfile(null);
    shadowOf(profile).clickMenuItem(R.id.action_settings);
    SettingsActivity s = follow(SettingsActivity.class);
    s.findViewById(R.id.subscription_section_view).performClick();
    // The server stops after the section is open but before the row is tapped, so the subscription
    // request cannot be answered.
    server.shutdown();
    s.findViewById(R.id.settings_subscription).performClick();
    // Once the progress indicator is gone, the settings activity must still be open.
    settle(() -> s.findViewById(R.id.progress).getVisibility() != View.VISIBLE);
    assertFalse(s.isFinishing());
  }

  private SubscriptionCancellationActivity cancellation(SettingsActivity s) {
    s.findViewById(R.id.package_action_btn_1).performClick();
    // Robolectric records the launch but does not start the activity, so it is built from the
    // captured intent.
    Intent i = startedForResult(s, of(SubscriptionCancellationActivity.class));
    return Robolectric.buildActivity(SubscriptionCancellationActivity.class, i).setup().get();
  }

  @Test
  public void unlimitedIsCancelledAfterTheDiscountOffer() {
    start("Ana Lima", "ana@example.com");
    giveMembership(me, null);
    SettingsActivity s = openSubscriptionRow(R.id.settings_subscription);
    settle(() -> "Active".contentEquals(((TextView) s.findViewById(R.id.status_1)).getText()));
    SubscriptionCancellationActivity c = cancellation(s);
    // The greeting uses the first name taken from Ana Lima.
    assertTrue(shows(c.findViewById(R.id.fragment_container), "Hi Ana, by canceling"));
    c.findViewById(R.id.cancel_sub_btn).performClick();
    settle(() -> c.findViewById(R.id.title_banner) != null);
    assertTrue(shows(c.findViewById(R.id.fragment_container), "Ana, would you consider this special discount?"));
    // The offer ends one calendar month after the stored expires_on, written in LocalDate's ISO
    // form.
    String nextEnd = LocalDate.parse(membership().get("expires_on").getAsString()).plusMonths(1).toString();
    assertTrue(shows(c.findViewById(R.id.offer_info), "/mo until " + nextEnd + "."));
    c.findViewById(R.id.cancel_sub_btn).performClick();
    settle(() -> c.findViewById(R.id.expensive_cb) != null);
    ((CompoundButton) c.findViewById(R.id.expensive_cb)).setChecked(true);
    c.findViewById(R.id.cancel_sub_btn).performClick();
    positive();
    settle(c::isFinishing);
    // Cancelling turns auto_renew off instead of removing the membership, and keeps the survey
    // reason on it.
    assertFalse(membership().get("auto_renew").getAsBoolean());
    assertEquals("Too expensive", membership().getAsJsonObject("cancel_survey").get("reason").getAsString());
  }

  @Test
  public void unlimitedKeptWithTheDiscount() {
    start("Ana Lima", "ana@example.com");
    giveMembership(me, null);
    SettingsActivity s = openSubscriptionRow(R.id.settings_subscription);
    settle(() -> "Active".contentEquals(((TextView) s.findViewById(R.id.status_1)).getText()));
    SubscriptionCancellationActivity c = cancellation(s);
    c.findViewById(R.id.cancel_sub_btn).performClick();
    settle(() -> c.findViewById(R.id.coupon_button) != null);
    // Accepting the coupon stores renewal_coupon and leaves renewal on.
    c.findViewById(R.id.coupon_button).performClick();
    settle(c::isFinishing);
    assertTrue(membership().has("renewal_coupon"));
    assertTrue(membership().get("auto_renew").getAsBoolean());
  }

  @Test
  public void plusIsCancelledAfterTheDowngradeOffer() {
    start("Ana Lima", "ana@example.com");
    // With plus as the type, the offer shown is a downgrade rather than a discount.
    giveMembership(me, "plus");
    SettingsActivity s = openSubscriptionRow(R.id.settings_subscription);
    settle(() -> "Active".contentEquals(((TextView) s.findViewById(R.id.status_1)).getText()));
    SubscriptionCancellationActivity c = cancellation(s);
    c.findViewById(R.id.cancel_sub_btn).performClick();
    settle(() -> c.findViewById(R.id.title_banner) != null);
    assertTrue(shows(c.findViewById(R.id.fragment_container), "Ana, would you consider downgrading to unlimited?"));
    c.findViewById(R.id.cancel_sub_btn).performClick();
    settle(() -> c.findViewById(R.id.happy_cb) != null);
    ((CompoundButton) c.findViewById(R.id.happy_cb)).setChecked(true);
    c.findViewById(R.id.cancel_sub_btn).performClick();
    positive();
    settle(c::isFinishing);
    assertFalse(membership().get("auto_renew").getAsBoolean());
    // After cancelling, the membership type is still plus; only renewal stops.
    assertEquals("plus", membership().get("membership_type").getAsString());
  }
}
