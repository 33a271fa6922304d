/*
 * Runs e-mail sign-up through its screens in order: name, e-mail, password, birth date, gender and
 * picture. It then checks the user in server.store and the saved preferences. startSignup stops
 * after submitting the e-mail, because the server's answer decides the next screen: the password
 * step or a "taken" dialog. The gallery picture is handled by answering the picker, its
 * GET_CONTENT request and the crop screen in turn. NATIVE graphics mode lets photo write a real
 * JPEG.
 */
package com.soltelin.gaffl.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import com.shafi.basic_image_picker.activity.ImageUtilActivity;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.EmailVerificationFragment;
import com.soltelin.gaffl.authentication.view.LoginFragment;
import com.soltelin.gaffl.authentication.view.PictureUploadFragment;
import com.soltelin.gaffl.authentication.view.SignupBirthDateFragment;
import com.soltelin.gaffl.authentication.view.SignupEmailFragment;
import com.soltelin.gaffl.authentication.view.SignupGenderFragment;
import com.soltelin.gaffl.authentication.view.SignupPasswordFragment;
import com.soltelin.gaffl.stub.Store;
import com.yalantis.ucrop.UCropActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignupTest extends AuthTestBase {
  /** Join, name and e-mail steps; the e-mail is checked with the server. */
  private void startSignup(String email) {
    launch();
    tap(R.id.join_button);
    type(R.id.first_name_et, "Ana");
    type(R.id.last_name_et, "Lima");
    // If the name step passes, the e-mail screen opens at once; the e-mail submit needs the
    // server, so callers wait for what follows.
    tap(R.id.fab_name);
    assertTrue(shown() instanceof SignupEmailFragment);
    type(R.id.email_address_ET, email);
    tap(R.id.fab_signup_email);
  }

  private void pickBirthDate(int yearsAgo) {
    tap(R.id.date_TV);
    // The tap is expected to leave a DatePickerDialog as the latest dialog.
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // Month 0 is January, so for yearsAgo 30 the chosen date is 1 January of the current year
    // minus 30.
    picker.updateDate(Calendar.getInstance().get(Calendar.YEAR) - yearsAgo, 0, 1);
    // The positive button delivers the chosen date to the app; idle runs what follows from it.
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
  }

  @Test
  public void signUpWithEmailEndsOnVerificationScreen() throws Exception {
    startSignup("ana@example.com");
    // The password screen comes only after the server accepts the e-mail, so the test waits for
    // it.
    waitForScreen(SignupPasswordFragment.class);
    type(R.id.password_ETT, "secret1");
    tap(R.id.fab_signup_pass);
    assertTrue(shown() instanceof SignupBirthDateFragment);
    // Thirty years before the current year is over 18 on any day the test runs.
    pickBirthDate(30);
    tap(R.id.fab_signup_age);
    assertTrue(shown() instanceof SignupGenderFragment);
    tap(R.id.female_button);
    tap(R.id.fab_signup_gender);
    assertTrue(shown() instanceof PictureUploadFragment);

    // The gallery: the picker screen, then the user's choice in the system's picker.
    tap(R.id.gallery_button);
    ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
    Activity picker = Robolectric.buildActivity(ImageUtilActivity.class, pick.intent).setup().get();
    Intent getContent = shadowOf(picker).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
    // The chosen item is a file URI to a 900x700 JPEG, returned as the data of a RESULT_OK reply.
    shadowOf(picker).receiveResult(getContent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(900, 700))));
    answer(pick, picker);
    // The crop screen.
    ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
    answer(crop, Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get());

    tap(R.id.fab_avatar);
    // The dialog appears after the server replies to the final submit; its positive button leads
    // to the verification screen.
    AlertDialog sent = waitForDialog("A verification link has been sent to your email");
    tapDialogButton(sent, DialogInterface.BUTTON_POSITIVE);
    assertTrue(shown() instanceof EmailVerificationFragment);
    assertTrue(texts(activity.getWindow().getDecorView()).toString().contains("ana@example.com"));

    Store.User user = server.store.byEmail("ana@example.com");
    assertEquals("Ana Lima", user.name);
    assertEquals("female", user.gender);
    assertEquals("secret1", user.password);
    assertNotNull(user.picture);
    Calendar born = Calendar.getInstance();
    // The store keeps the date with month and day unpadded and the month counted from 1. Example:
    // picker month 0, year Y-30 gives "(Y-30)-1-1".
    assertEquals((born.get(Calendar.YEAR) - 30) + "-1-1", user.dateOfBirth);
    // The session is kept on the device, the password is not.
    assertEquals("ana@example.com", pref("username"));
    assertNull(pref("password"));
  }

  @Test
  public void underEighteenCannotGoOn() {
    startSignup("young@example.com");
    waitForScreen(SignupPasswordFragment.class);
    type(R.id.password_ETT, "secret1");
    tap(R.id.fab_signup_pass);
    // 1 January seventeen years back is under 18 on any day, so the toast shows as soon as the
    // date is set.
    pickBirthDate(17);
    assertEquals("You need to be at least 18 years old to use the app.", ShadowToast.getTextOfLatestToast());
    tap(R.id.fab_signup_age);
    // The next button does not leave the birth-date screen.
    assertTrue(shown() instanceof SignupBirthDateFragment);
  }

  @Test
  public void takenEmailOffersLoginWithIt() {
    server.store.addUser("Ana Lima", "ana@example.com", "secret1");
    startSignup("ana@example.com");
    AlertDialog taken = waitForDialog("Your email already exists");
    tapDialogButton(taken, DialogInterface.BUTTON_POSITIVE);
    // The dialog's positive button opens login with the e-mail already filled in, and no activity
    // is started.
    assertTrue(shown() instanceof LoginFragment);
    assertEquals("ana@example.com", ((EditText) activity.findViewById(R.id.login_email_ET)).getText().toString());
    assertNull(nextStarted());
  }

  private void answer(ShadowActivity.IntentForResult request, Activity answered) {
    assertTrue(answered.isFinishing());
    shadowOf(activity).receiveResult(request.intent, shadowOf(answered).getResultCode(), shadowOf(answered).getResultIntent());
    idle();
  }

  private File photo(int width, int height) throws Exception {
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.rgb(30, 136, 229));
    // A fixed name in the cache directory, so each call overwrites the previous file.
    File file = new File(context().getCacheDir(), "gallery_photo.jpg");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    return file;
  }
}
