/*
 * Checks the first screen and the links on the login choice screen. The first test moves from
 * onboarding to the login choice and back with the close button, then goes to the sign-up intro
 * through join. The second test finds the clickable spans in the terms text, clicks each one, and
 * builds the AboutActivity each click starts to check the page it shows.
 */
package com.soltelin.gaffl.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.LoginChoiceFragment;
import com.soltelin.gaffl.authentication.view.OnboardingFragment;
import com.soltelin.gaffl.authentication.view.SignupIntroFragment;
import com.soltelin.gaffl.terms.AboutActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class OnboardingTest extends AuthTestBase {
  @Test
  public void onboardingLeadsToLoginAndToJoin() {
    launch();
    assertTrue(shown() instanceof OnboardingFragment);
    assertTrue(texts(activity.getWindow().getDecorView()).contains("Find A Travel Buddy"));

    tap(R.id.login_button);
    assertTrue(shown() instanceof LoginChoiceFragment);
    tap(R.id.close_button_login_choice);
    assertTrue(shown() instanceof OnboardingFragment);

    tap(R.id.join_button);
    assertTrue(shown() instanceof SignupIntroFragment);
  }

  @Test
  public void loginChoiceOpensTermsAndPrivacy() {
    launch();
    tap(R.id.login_button);
    TextView terms = activity.findViewById(R.id.terms);
    Spanned text = (Spanned) terms.getText();
    // The test depends on span order: index 0 must cover "Terms" and index 1 "Privacy Policy",
    // which the next two assertions check before anything is clicked.
    ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
    assertEquals("Terms", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
    assertEquals("Privacy Policy", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());

    // Calling onClick with the TextView is what a tap on the link would do.
    links[0].onClick(terms);
    AboutActivity page = open(started(AboutActivity.class));
    assertEquals("Terms and Conditions (\"Terms\")", ((TextView) page.findViewById(R.id.title)).getText().toString());
    assertTrue(((TextView) page.findViewById(R.id.content)).getText().toString().contains("By accessing or using the Service"));
    page.findViewById(R.id.back_btn).performClick();
    // The back button finishes the page.
    assertTrue(page.isFinishing());

    links[1].onClick(terms);
    page = open(started(AboutActivity.class));
    assertEquals("Privacy Policy", ((TextView) page.findViewById(R.id.title)).getText().toString());
  }

  private static AboutActivity open(Intent intent) {
    // The started intent's extras decide which page AboutActivity shows, so it is built from that
    // intent.
    return Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
  }
}
