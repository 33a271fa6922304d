/*
 * Checks that Plus is granted only once StripeStandIn reports a payment. With payments failing,
 * the first tap on the pay button leaves the session's plus flag false and the daily counter
 * visible. After setPays(true), a second tap sets plus and hides the counter, and more than five
 * questions pass without the upgrade offer. resetBilling in the base class resets StripeStandIn
 * after each test.
 */
package com.soltelin.gaffl.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.ai.views.AiActivity;
import com.soltelin.gaffl.ai.views.PaymentFragment;
import com.stripe.android.StripeStandIn;
import org.junit.Test;

/** A member buys Plus for the session through Stripe; unpaid, nothing changes. */
public class AiPlusTest extends AiTestBase {

  /**
   * Opens the ModalBottomSheet from item_3 and waits until its PaymentFragment child has a view.
   * It then settles and returns that fragment's get_unlimited_btn; the AssertionError covers a
   * sheet without that child.
   */
  private View payButton(AiActivity ai) {
    ai.findViewById(R.id.item_3).performClick();
    waitFor(() -> {
      DialogFragment s = sheet(ai, "ModalBottomSheet");
      if (s == null) return false;
      for (Fragment f : s.getChildFragmentManager().getFragments()) if (f instanceof PaymentFragment && f.getView() != null) return true;
      return false;
    });
    settle();
    for (Fragment f : sheet(ai, "ModalBottomSheet").getChildFragmentManager().getFragments()) {
      if (f instanceof PaymentFragment) return f.getView().findViewById(R.id.get_unlimited_btn);
    }
    throw new AssertionError();
  }

  @Test
  public void plusIsBoughtOnlyWhenStripeTakesThePayment() {
    AiActivity ai = openAi();
    String session = subscribed();
    View limit = ai.findViewById(R.id.daily_limit);

    payButton(ai).performClick();
    settle();
    assertFalse(session(session).get("plus").getAsBoolean());
    assertEquals(View.VISIBLE, limit.getVisibility());

    StripeStandIn.setPays(true);
    // The sheet is dismissed, and the test waits until it is gone so that payButton opens a fresh
    // one.
    sheet(ai, "ModalBottomSheet").dismiss();
    waitFor(() -> sheet(ai, "ModalBottomSheet") == null);
    payButton(ai).performClick();
    waitFor(() -> session(session).get("plus").getAsBoolean() && limit.getVisibility() == View.GONE);

    // Six questions are one more than the five-message daily limit.
    for (int i = 0; i < 6; i++) ask(ai, "Sights in Rome " + i, "You asked: \"Sights in Rome " + i + "\"");
    assertFalse(shows(chat(ai), "Upgrade to Unlimited AI"));
  }
}
