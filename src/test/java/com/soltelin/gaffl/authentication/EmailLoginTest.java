/*
 * Logs in through onboarding, login choice and the e-mail form, then checks where the app goes.
 * logIn performs the taps up to submit. The tests cover a correct password, a wrong one and an
 * account flagged for deletion. Results are read from the started intent, the app preferences, the
 * static AuthActivity.authToken and the stored user.
 */
package com.soltelin.gaffl.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.authentication.view.DeletionActivity;
import com.soltelin.gaffl.authentication.view.LoginFragment;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.stub.Store;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class EmailLoginTest extends AuthTestBase {
  private void logIn(String email, String password) {
    launch();
    tap(R.id.login_button);
    tap(R.id.login_email_button);
    assertTrue(shown() instanceof LoginFragment);
    type(R.id.login_email_ET, email);
    type(R.id.login_password_ET, password);
    tap(R.id.fab_login);
  }

  @Test
  public void logInWithEmailLandsOnHome() {
    Store.User user = server.store.addUser("Ana Lima", "ana@example.com", "secret1");
    logIn("ana@example.com", "secret1");
    Intent home = started(HomeActivity.class);
    // Home is started with the frgToLoad extra set to 127; 0 is only the default if the extra is
    // missing.
    assertEquals(127, home.getIntExtra("frgToLoad", 0));
    assertEquals(user.token, pref("email_token"));
    assertEquals(String.valueOf(user.id), pref("user_id"));
    assertEquals(user.token, AuthActivity.authToken);
    // AuthActivity finishes itself once home is started.
    assertTrue(activity.isFinishing());
  }

  @Test
  public void wrongPasswordStaysOnLogin() {
    server.store.addUser("Ana Lima", "ana@example.com", "secret1");
    logIn("ana@example.com", "wrong-one");
    waitFor(() -> "Email or password is incorrect!".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(shown() instanceof LoginFragment);
    // No activity was started after the failed login.
    assertNull(nextStarted());
    assertNull(pref("email_token"));
  }

  @Test
  public void accountAwaitingDeletionCanCancelIt() {
    Store.User user = server.store.addUser("Ana Lima", "ana@example.com", "secret1");
    // The flag is set on the stored user before login, so the server reports the pending deletion.
    user.deletionRequested = true;
    logIn("ana@example.com", "secret1");
    DeletionActivity deletion =
        Robolectric.buildActivity(DeletionActivity.class, started(DeletionActivity.class)).setup().get();

    deletion.findViewById(R.id.cancel_deletion_btn).performClick();
    Intent home = started(HomeActivity.class);
    assertEquals(127, home.getIntExtra("frgToLoad", 0));
    // Cancelling clears the store's flag and leads home with the same frgToLoad value as a normal
    // login.
    assertFalse(user.deletionRequested);
  }
}
