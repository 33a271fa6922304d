/*
 * Exercises phone verification and ID verification, both started from the profile. The phone tests
 * share phoneFromTrustTab, which walks to the code-entry screen with a fixed number. They then
 * enter either the last sent code or a different one. A third test first stores the same verified
 * number on another member. The ID tests share selfieSent, then continue through the driving
 * licence or passport steps, checking stub-server rows and the member's extra data.
 */
package com.soltelin.gaffl.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.google.firebase.auth.PhoneAuthProvider;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.profile.view.PhoneAuthActivity;
import com.soltelin.gaffl.profile.view.ProfileActivity;
import com.soltelin.gaffl.verification.VerificationActivity;
import org.junit.Test;

/** Phone verification (SMS code) and ID verification (selfie and document), from the Trust tab. */
public class VerificationTest extends ProfileTestBase {

  /**
   * Returns only once the code screen is visible and its verify button enabled, so callers can
   * type a code at once; the number is typed only after the +1 country code has appeared.
   */
  private PhoneAuthActivity phoneFromTrustTab() {
    start("Ana Lima", "ana@example.com");
    ProfileActivity a = openProfile(null);
    settle(() -> shows(a.findViewById(R.id.view_pager), "Phone Unverified"));
    a.findViewById(R.id.verify_phone).performClick();
    PhoneAuthActivity phone = follow(PhoneAuthActivity.class);
    settle(() -> "+1".contentEquals(((TextView) phone.findViewById(R.id.country_code)).getText()));
    ((EditText) phone.findViewById(R.id.phone_no_field)).setText("5550100");
    phone.findViewById(R.id.buttonStartVerification).performClick();
    settle(() -> phone.findViewById(R.id.verify_code_screen).getVisibility() == View.VISIBLE
        && phone.findViewById(R.id.verifyPhone).isEnabled());
    return phone;
  }

  @Test
  public void phoneIsVerifiedWithTheSmsCode() {
    PhoneAuthActivity phone = phoneFromTrustTab();
    ((EditText) phone.findViewById(R.id.verify_code_field)).setText(PhoneAuthProvider.lastSentCode());
    phone.findViewById(R.id.verifyPhone).performClick();

    settle(() -> me.extra.has("phone_verified"));
    assertEquals("5550100", me.extra.get("phone_number").getAsString());
    // The screen showed +1, but the stored country code holds only the digits, 1.
    assertEquals("1", me.extra.get("phone_country_code").getAsString());
    ProfileActivity back = follow(ProfileActivity.class);
    settle(() -> shows(back.findViewById(R.id.view_pager), "Phone Verified"));
  }

  @Test
  public void wrongSmsCodeIsRefused() {
    PhoneAuthActivity phone = phoneFromTrustTab();
    // Chooses a code that differs from the sent one: if 000000 was sent the test types 111111,
    // otherwise 000000.
    String wrong = "000000".equals(PhoneAuthProvider.lastSentCode()) ? "111111" : "000000";
    ((EditText) phone.findViewById(R.id.verify_code_field)).setText(wrong);
    phone.findViewById(R.id.verifyPhone).performClick();

    settle(() -> ((EditText) phone.findViewById(R.id.verify_code_field)).getError() != null);
    assertEquals("Invalid code.", ((EditText) phone.findViewById(R.id.verify_code_field)).getError().toString());
    assertFalse(me.extra.has("phone_verified"));
    // A refused code keeps the activity open so another code can be tried.
    assertFalse(phone.isFinishing());
  }

  @Test
  public void numberOfAnotherAccountIsRefused() {
    start("Ana Lima", "ana@example.com");
    com.soltelin.gaffl.stub.Store.User ben = member("Ben Okafor", "ben@example.com");
    // Ben already holds +1 5550100 as verified, so Ana's request for the same number must be
    // refused before any code screen appears.
    ben.extra.addProperty("phone_verified", true);
    ben.extra.addProperty("phone_country_code", "1");
    ben.extra.addProperty("phone_number", "5550100");
    // Built directly rather than through the Trust tab, since only the duplicate-number check is
    // under test.
    PhoneAuthActivity phone = org.robolectric.Robolectric.buildActivity(PhoneAuthActivity.class).setup().get();
    settle(() -> "+1".contentEquals(((TextView) phone.findViewById(R.id.country_code)).getText()));
    ((EditText) phone.findViewById(R.id.phone_no_field)).setText("5550100");
    phone.findViewById(R.id.buttonStartVerification).performClick();
    settle(() -> ((TextView) phone.findViewById(R.id.detailText)).length() > 0);
    assertEquals("This phone number is already used by another account.",
        ((TextView) phone.findViewById(R.id.detailText)).getText().toString());
    // After the refusal the code-entry screen must not be visible.
    assertNotEquals(View.VISIBLE, phone.findViewById(R.id.verify_code_screen).getVisibility());
  }

  /** From the profile's verify button through the selfie step, up to its upload. */
  private VerificationActivity selfieSent() throws Exception {
    start("Ana Lima", "ana@example.com");
    ProfileActivity a = openProfile(null);
    settle(() -> shows(a.findViewById(R.id.view_pager), "Unverified Profile"));
    a.findViewById(R.id.verify_profile).performClick();
    VerificationActivity v = follow(VerificationActivity.class);
    v.findViewById(R.id.continue_button).performClick();
    // The capture button is looked up only after this wait, since it may not exist until continue
    // has moved to the selfie step.
    settle(() -> v.findViewById(R.id.capture_button) != null);
    v.findViewById(R.id.capture_button).performClick();
    takePhoto(v);
    // After a photo is taken the same capture button reads Confirm, and its second click confirms
    // the selfie.
    settle(() -> "Confirm".contentEquals(((TextView) v.findViewById(R.id.capture_button)).getText()));
    v.findViewById(R.id.capture_button).performClick();
    return v;
  }

  @Test
  public void idIsVerifiedWithASelfieAndTheDrivingLicence() throws Exception {
    VerificationActivity v = selfieSent();
    // One id_verifications row shows the selfie reached the server; the document_type spinner
    // shows the document step has opened.
    settle(() -> server.store.table("id_verifications").size() == 1 && v.findViewById(R.id.document_type) != null);

    v.findViewById(R.id.continue_button).performClick();
    settle(() -> v.findViewById(R.id.choose_second_button) != null);
    v.findViewById(R.id.choose_button).performClick();
    takePhoto(v);
    // The second chooser is used only once it is enabled after the first photo; the two photos
    // taken are what the docs size of 2 checks.
    settle(() -> v.findViewById(R.id.choose_second_button).isEnabled());
    v.findViewById(R.id.choose_second_button).performClick();
    takePhoto(v);
    v.findViewById(R.id.continue_button).performClick();

    settle(() -> me.extra.has("id_verification"));
    assertEquals("pending", me.extra.get("id_verification").getAsString());
    assertEquals("Driving Licence", server.store.table("id_verifications").get(0).get("doc_type").getAsString());
    assertEquals(2, server.store.table("id_verifications").get(0).getAsJsonArray("docs").size());
    settle(v::isFinishing);
  }

  @Test
  public void leavingThePassportStepWhileItUploadsStaysInTheFlow() throws Exception {
    VerificationActivity v = selfieSent();
    settle(() -> v.findViewById(R.id.document_type) != null);
    MaterialSpinner type = v.findViewById(R.id.document_type);
    ((ListView) type.getPopupWindow().getContentView()).performItemClick(null, 0, 0);
    v.findViewById(R.id.continue_button).performClick();
    settle(() -> v.findViewById(R.id.passport_image_view) != null);
    v.findViewById(R.id.choose_button).performClick();
    takePhoto(v);
    v.findViewById(R.id.continue_button).performClick();
    // Back is pressed straight after continue, while the passport upload is still under way.
    v.findViewById(R.id.back_btn).performClick();

    answered();
    assertEquals("Passport", server.store.table("id_verifications").get(0).get("doc_type").getAsString());
    // The row still records Passport, and leaving mid-upload must not finish the verification
    // activity.
    assertFalse(v.isFinishing());
  }
}
