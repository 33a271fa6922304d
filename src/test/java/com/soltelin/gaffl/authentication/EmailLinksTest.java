/*
 * Opens AuthActivity with ACTION_VIEW intents that carry the account e-mails' link paths. Each
 * test checks the screen the link leads to and the user record in server.store. Users are added to
 * the store directly, and fields such as resetToken are set by hand so the link's token matches.
 * The password-reset test that destroys its activity keeps its ActivityController, so it can run
 * the lifecycle down while the request is still in flight.
 */
package com.soltelin.gaffl.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import androidx.appcompat.app.AlertDialog;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.authentication.view.EmailVerificationFragment;
import com.soltelin.gaffl.authentication.view.ForgotPasswordFragment;
import com.soltelin.gaffl.authentication.view.LoginFragment;
import com.soltelin.gaffl.authentication.view.PasswordResetFragment;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.stub.Store;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Confirm e-mail, forgot password and reset password: the account e-mails and their links. */
public class EmailLinksTest extends AuthTestBase {
  private void openLink(String pathAndQuery) {
    // setClass makes the intent explicit, so AuthActivity receives the VIEW action with the URI as
    // its data and intent resolution plays no part.
    launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelcompanion.example" + pathAndQuery))
        .setClass(context(), AuthActivity.class));
  }

  @Test
  public void confirmationLinkConfirmsTheEmail() {
    Store.User user = server.store.addUser("Ana Lima", "ana@example.com", "secret1");
    openLink("/users/confirmation?confirmation_token=" + user.confirmationToken);
    waitForScreen(EmailVerificationFragment.class);
    // The confirmation text can appear after the screen does, so the test waits for it before
    // reading user.confirmed.
    waitFor(() -> texts(activity.getWindow().getDecorView()).toString().contains("successfully confirmed"));
    assertTrue(user.confirmed);
    tap(R.id.verification_login_button);
    assertTrue(shown() instanceof LoginFragment);
  }

  @Test
  public void forgotPasswordSendsTheResetMail() {
    Store.User user = server.store.addUser("Ana Lima", "ana@example.com", "secret1");
    launch();
    tap(R.id.login_button);
    tap(R.id.login_email_button);
    // Path: onboarding, login choice, e-mail login, forgot password.
    tap(R.id.forgot_password);
    assertTrue(shown() instanceof ForgotPasswordFragment);
    // An unknown address comes first and must give the "no user" toast; the second try, on the
    // same screen, uses the real address.
    type(R.id.forgot_pass_email_ET, "nobody@example.com");
    tap(R.id.fab_forgot);
    waitFor(() -> "No User Found With This Email!".equals(ShadowToast.getTextOfLatestToast()));

    type(R.id.forgot_pass_email_ET, "ana@example.com");
    tap(R.id.fab_forgot);
    waitForDialog("Password reset link has been sent to ana@example.com.");
    // A reset token on the stored user shows the request reached the store.
    assertNotNull(user.resetToken);
  }

  @Test
  public void resetLinkSetsANewPassword() {
    Store.User user = server.store.addUser("Ana Lima", "ana@example.com", "secret1");
    user.resetToken = "reset-1";
    openLink("/users/password/edit?reset_password_token=reset-1");
    waitForScreen(PasswordResetFragment.class);
    type(R.id.primary_pass, "newpass1");
    type(R.id.secondary_pass, "newpass2");
    tap(R.id.changePassBtn);
    // Mismatched passwords: the toast is read right after the tap, with no wait.
    assertEquals("Password Not matching", ShadowToast.getTextOfLatestToast());

    type(R.id.secondary_pass, "newpass1");
    tap(R.id.changePassBtn);
    AlertDialog done = waitForDialog("Password changed successfully!");
    tapDialogButton(done, DialogInterface.BUTTON_POSITIVE);
    started(HomeActivity.class);
    assertEquals("newpass1", user.password);
    assertEquals(user.token, pref("email_token"));
  }

  @Test
  public void leavingTheResetScreenBeforeTheReplyStillSavesTheSession() {
    Store.User user = server.store.addUser("Ana Lima", "ana@example.com", "secret1");
    user.resetToken = "reset-1";
    // The activity is built here rather than through launch so the controller is kept for pause,
    // stop and destroy.
    ActivityController<AuthActivity> screen = Robolectric.buildActivity(AuthActivity.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelcompanion.example/users/password/edit?reset_password_token=reset-1"))
            .setClass(context(), AuthActivity.class)).setup();
    activity = screen.get();
    waitForScreen(PasswordResetFragment.class);
    type(R.id.primary_pass, "newpass1");
    type(R.id.secondary_pass, "newpass1");
    // performClick rather than tap, so the looper is not idled and the reset reply is still
    // pending when the activity goes away.
    activity.findViewById(R.id.changePassBtn).performClick();
    // The user leaves the screen before the server answers.
    activity.finish();
    screen.pause().stop().destroy();

    // Passes only if the reply is handled after the activity is destroyed and the session token is
    // still saved.
    waitFor(() -> user.token.equals(pref("email_token")));
    assertEquals("newpass1", user.password);
  }

  @Test
  public void expiredResetLinkLeadsToForgotPassword() {
    server.store.addUser("Ana Lima", "ana@example.com", "secret1");
    // No user was given the token "used-up", so the link must fall back to the forgot-password
    // screen.
    openLink("/users/password/edit?reset_password_token=used-up");
    waitForScreen(ForgotPasswordFragment.class);
  }
}
