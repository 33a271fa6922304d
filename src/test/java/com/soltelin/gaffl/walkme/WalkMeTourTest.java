/*
 * Tests the guided tour offered on home. home signs in, runs AuthActivity and builds the
 * HomeActivity it started. The tour prompt is the latest dialog, and each tour step is the latest
 * popup window. One test continues through ten tooltips and checks that reopening home offers no
 * new prompt. Another skips the third step and waits for PaymentChoiceActivity to be started.
 */
package com.soltelin.gaffl.walkme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.soltelin.gaffl.AppTestBase;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity;
import com.soltelin.gaffl.places.PickerSteps;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 25: home offers the guided tour once; it shows each step's tooltip; skipping later steps offers Unlimited. */
public class WalkMeTourTest extends AppTestBase {

  private PopupWindow tooltip() {
    // Always the most recently shown popup, so call it again after each click to get the next
    // step's tooltip.
    return shadowOf((Application) context()).getLatestPopupWindow();
  }

  private String text(PopupWindow p, int id) {
    return ((TextView) p.getContentView().findViewById(id)).getText().toString();
  }

  private HomeActivity home() {
    signIn("Me Traveller", "me@example.com");
    Robolectric.buildActivity(AuthActivity.class).setup();
    return Robolectric.buildActivity(HomeActivity.class, nextStarted()).setup().get();
  }

  @Test
  public void homeOffersTheTourOnceAndItWalksThroughTheTenSteps() {
    HomeActivity home = home();
    Dialog prompt = ShadowDialog.getLatestDialog();
    assertTrue(prompt.isShowing());
    prompt.findViewById(R.id.continue_btn).performClick();

    for (int step = 1; step <= 10; step++) {
      PopupWindow tip = tooltip();
      assertTrue(tip.isShowing());
      assertEquals("Step " + step + "/10", text(tip, R.id.steps));
      tip.getContentView().findViewById(R.id.continue_btn).performClick();
      // The tenth tooltip stays open after its click; its button then reads Done.
      if (step < 10) assertFalse(tip.isShowing());
    }
    assertEquals("Done", text(tooltip(), R.id.continue_btn));

    // The prompt's answer is kept: home doesn't offer the tour again.
    Robolectric.buildActivity(HomeActivity.class, home.getIntent()).setup();
    // The same dialog object means the second home showed no new dialog.
    assertSame(prompt, ShadowDialog.getLatestDialog());
  }

  @Test
  public void skippingALaterStepOffersUnlimited() {
    home();
    ShadowDialog.getLatestDialog().findViewById(R.id.continue_btn).performClick();
    // Two continues move past steps one and two; the third tooltip is the likes step.
    tooltip().getContentView().findViewById(R.id.continue_btn).performClick();
    tooltip().getContentView().findViewById(R.id.continue_btn).performClick();
    PopupWindow likes = tooltip();
    assertEquals("See Who Liked You", text(likes, R.id.title));
    likes.getContentView().findViewById(R.id.skip_now).performClick();
    assertFalse(likes.isShowing());
    final Intent[] paywall = new Intent[1];
    PickerSteps.waitFor(() -> {
      // Drains every intent started so far, since others may come before the paywall; nextStarted
      // giving null ends the loop.
      for (Intent i = nextStarted(); i != null; i = nextStarted()) {
        if (i.getComponent() != null && i.getComponent().getClassName().equals(PaymentChoiceActivity.class.getName())) paywall[0] = i;
      }
      return paywall[0] != null;
    });
  }
}
