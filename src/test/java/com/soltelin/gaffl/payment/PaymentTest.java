/*
 * Drives the payment screens as a signed-in traveller would: a pending-payment fragment in a bare
 * activity opens the paywall, continue opens the card form, and pay taps go to StripeStandIn or
 * BraintreeStandIn. Whether a charge succeeds is switched on those classes with setPays. The
 * checks read the stub server's tables and PaymentRoutes.hasMembership. The notification paywall
 * and the benefits screen are opened directly with an empty intent.
 */
package com.soltelin.gaffl.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.braintreepayments.api.BraintreeStandIn;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.payment.view.BenefitsActivity;
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity;
import com.soltelin.gaffl.payment.view.PaymentChoiceNotiActivity;
import com.soltelin.gaffl.stays.StaysTestBase;
import com.soltelin.gaffl.stub.PaymentRoutes;
import com.soltelin.gaffl.stub.Store;
import com.soltelin.gaffl.tools.PaymentPendingFragment;
import com.stripe.android.StripeStandIn;
import com.stripe.android.view.CardMultilineWidget;
import java.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The paywall and its plans, paying by Stripe or Braintree (card, PayPal), benefits, pending payment. */
public class PaymentTest extends StaysTestBase {

  /** The paywall as a pending trip payment's "pay" opens it: with the plans loaded. */
  private PaymentChoiceActivity openPaywall() {
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    new PaymentPendingFragment().show(host.getSupportFragmentManager(), "pending");
    waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("pending") != null);
    tap(host.getSupportFragmentManager().findFragmentByTag("pending").requireView().findViewById(R.id.bt_payment));
    // One-element array, so the lambda can keep the first intent nextStarted returns for the check
    // and the open below.
    Intent[] next = new Intent[1];
    waitFor(() -> (next[0] = nextStarted()) != null);
    assertEquals(PaymentChoiceActivity.class.getName(), next[0].getComponent().getClassName());
    return open(PaymentChoiceActivity.class, next[0]);
  }

  /** Continue with the plan preselected (one year) and wait for the payment form. */
  private View continueToPayment(PaymentChoiceActivity paywall) {
    tap(paywall.findViewById(R.id.continue_button));
    // Looked up once, straight after the tap, so the form must already be under the "dialog" tag
    // by then; only its view and the visible card widget are waited for.
    DialogFragment form = (DialogFragment) paywall.getSupportFragmentManager().findFragmentByTag("dialog");
    waitFor(() -> form.getView() != null && form.getView().findViewById(R.id.card_input_widget).getVisibility() == View.VISIBLE);
    return form.getView();
  }

  private static void typeCard(View form) {
    CardMultilineWidget card = form.findViewById(R.id.card_input_widget);
    card.getCardNumberEditText().setText("4242424242424242");
    card.getExpiryDateEditText().setText("12/34");
    card.getCvcEditText().setText("123");
  }

  @Test
  public void thePendingPaymentsPayOpensThePaywallWithThePlans() {
    startSignedIn("Ann Lee", "ann@example.com");
    PaymentChoiceActivity paywall = openPaywall();
    assertEquals("14.99/mo", ((TextView) paywall.findViewById(R.id.textView_3_package_1)).getText().toString());
    // Shows monthly billing over a year, 14.99 × 12 = 179.88, beside the one-year rate of 7.99/mo.
    assertEquals("$179.88$7.99/mo", ((TextView) paywall.findViewById(R.id.textView_3_package_2)).getText().toString());
    View form = continueToPayment(paywall);
    // The preselected one-year plan totals 7.99 × 12 = 95.88.
    assertEquals("Selected Plan: 1 Year $95.88(USD)", ((TextView) form.findViewById(R.id.plan_text)).getText().toString());
  }

  @Test
  public void aDeclinedStripeCardLeavesNoMembershipAndAPaidOneRecordsIt() {
    Store.User ann = startSignedIn("Ann Lee", "ann@example.com");
    View form = continueToPayment(openPaywall());
    typeCard(form);
    // StripeStandIn declines by default, so this attempt leaves a payment intent on the server but
    // no transaction.
    tap(form.findViewById(R.id.payment_button));
    waitFor(() -> !server.store.table("payment_intents").isEmpty());
    waitFor(() -> true);
    assertTrue(server.store.table("transactions").isEmpty());
    assertFalse(PaymentRoutes.hasMembership(ann));

    // From here StripeStandIn approves, and the same form, still open, is paid again.
    StripeStandIn.setPays(true);
    tap(form.findViewById(R.id.payment_button));
    waitFor(() -> !server.store.table("transactions").isEmpty());
    assertTrue(server.store.table("transactions").get(0).get("paid").getAsBoolean());
    // The preselected one-year plan is recorded as plan id 3.
    assertEquals(3, server.store.table("transactions").get(0).get("plan_id").getAsInt());
    assertTrue(PaymentRoutes.hasMembership(ann));

    // A further tap once the member has paid must not record a second transaction.
    tap(form.findViewById(R.id.payment_button));
    waitFor(() -> true);
    assertEquals(1, server.store.table("transactions").size());
  }

  @Test
  public void braintreeCardAndPayPalAreRecordedOnlyWhenCharged() {
    Store.User ann = startSignedIn("Ann Lee", "ann@example.com");
    // The payment_processor key in the user's extra data makes the form pay through Braintree.
    ann.extra.addProperty("payment_processor", "braintree");
    View form = continueToPayment(openPaywall());
    typeCard(form);
    tap(form.findViewById(R.id.payment_button));
    waitFor(() -> texts(form.getRootView()).contains("Payment failed! Retry.."));
    assertTrue(server.store.table("transactions").isEmpty());

    // Switches the form to its PayPal view; this first PayPal tap is declined as well.
    tap(form.findViewById(R.id.paypal_view_btn));
    tap(form.findViewById(R.id.paypal_button));
    waitFor(() -> true);
    assertTrue(server.store.table("transactions").isEmpty());

    BraintreeStandIn.setPays(true);
    tap(form.findViewById(R.id.paypal_button));
    waitFor(() -> !server.store.table("transactions").isEmpty());
    // Exactly one row: neither failed attempt left a transaction behind.
    assertEquals(1, server.store.table("transactions").size());
    assertEquals("paypal", server.store.table("transactions").get(0).get("payment_type").getAsString());
    assertTrue(PaymentRoutes.hasMembership(ann));
  }

  @Test
  public void theBenefitsScreenShowsTheMembersCounters() {
    // The join date is shown as month and year only, without the day.
    startSignedIn("Ann Lee", "ann@example.com").joined = LocalDate.of(2023, 3, 14);
    BenefitsActivity benefits = open(BenefitsActivity.class, new Intent());
    waitFor(() -> ((TextView) benefits.findViewById(R.id.title)).getText().toString().equals("Ann Lee"));
    assertEquals("Member Since Mar 2023", ((TextView) benefits.findViewById(R.id.sincevalue)).getText().toString());
    // A member with no savings recorded sees $0.0, with one decimal.
    assertEquals("$0.0", ((TextView) benefits.findViewById(R.id.saving_numbers)).getText().toString());
  }

  @Test
  public void theNotificationPaywallLoadsItsOwnPlans() {
    startSignedIn("Ann Lee", "ann@example.com");
    PaymentChoiceNotiActivity paywall = open(PaymentChoiceNotiActivity.class, new Intent());
    // The loader is hidden once this screen's own plans request has finished.
    waitFor(() -> paywall.findViewById(R.id.loader).getVisibility() == View.GONE);
    assertTrue(((TextView) paywall.findViewById(R.id.textView_3_package_2)).getText().toString().contains("7.99"));
  }

  @Test
  public void continueOnTheNotificationPaywallWithoutItsPlansOpensNoPaymentForm() {
    // Nobody is signed in here, so the paywall has no plans to show.
    PaymentChoiceNotiActivity paywall = open(PaymentChoiceNotiActivity.class, new Intent());
    waitFor(() -> paywall.findViewById(R.id.loader).getVisibility() == View.GONE);
    tap(paywall.findViewById(R.id.continue_button));
    waitFor(() -> true);
    // Continue adds no "dialog" form fragment when there is no plan to pay for.
    assertNull(paywall.getSupportFragmentManager().findFragmentByTag("dialog"));
  }
}
