/*
 * Robolectric tests of how the app starts, run against the in-process backend. They cover the
 * application's singletons, the signed-out and signed-in routes through AuthActivity, the home
 * screen's avatar and a push that opens a page. The signed-in tests call signIn first so the prefs
 * hold a token. They then build AuthActivity and feed the intent it started into HomeActivity.
 * Network answers arrive on other threads, so checks that depend on them go through waitFor.
 */
package com.soltelin.gaffl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.authentication.view.OnboardingFragment;
import com.soltelin.gaffl.flights.WebViewActivity;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.instance.MyApp;
import com.soltelin.gaffl.profile.view.ProfileActivity;
import com.soltelin.gaffl.stub.Store;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AppStartTest extends AppTestBase {
  @Test
  public void applicationStartsWithItsDatabaseAndSocketManager() {
    // MyApp's instance exists because Robolectric creates the application before each test.
    MyApp app = MyApp.Companion.getInstance();
    assertNotNull(app.getWebSocketClient());
    assertNotNull(app.getDatabase().messageDao());
  }

  @Test
  public void signedOutStartShowsOnboarding() {
    AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
    // With no token in the prefs, the container shows the onboarding fragment.
    Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
    assertTrue(shown instanceof OnboardingFragment);
  }

  @Test
  public void signedInStartLandsOnHome() {
    Store.User user = signIn("Ana Lima", "ana@example.com");
    AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
    Intent next = nextStarted();
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    // With a default of 0, the check fails if the extra is missing.
    assertEquals(127, next.getIntExtra("frgToLoad", 0));
    // AuthActivity finishes itself and copies the saved e-mail and token into its static fields.
    assertTrue(activity.isFinishing());
    assertEquals(user.email, AuthActivity.currentUsername);
    assertEquals(user.token, AuthActivity.authToken);
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    assertEquals(user.id, HomeActivity.currentUserId);
    assertNotNull(home.getSupportFragmentManager().findFragmentById(R.id.frame_container));
  }

  @Test
  public void homeKeepsTheUsersPictureAndItsAvatarOpensTheirOwnProfile() {
    Store.User user = signIn("Ana Lima", "ana@example.com");
    // This is set before AuthActivity starts, so the user data the app loads carries this URL.
    user.picture = server.url() + "uploads/ana.png";
    Robolectric.buildActivity(AuthActivity.class).setup();
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, nextStarted()).setup().get();
    // userPicture is filled in only after a network answer, so the test polls for it.
    waitFor(() -> user.picture.equals(HomeActivity.userPicture));
    home.findViewById(R.id.profile_pic).performClick();
    // With a default of true, the assert fails if the extra is absent. The own-profile case must
    // send false explicitly.
    assertFalse(started(ProfileActivity.class).getBooleanExtra("isOtherUser", true));
  }

  @Test
  public void aPushedPageOpensInTheWebViewAndIsTrackedAsOpened() {
    signIn("Ana Lima", "ana@example.com");
    Robolectric.buildActivity(AuthActivity.class).setup();
    // Consumes the HomeActivity start that AuthActivity made, so the next check sees only what the
    // push started.
    nextStarted();
    Intent push = new Intent(context(), HomeActivity.class).putExtra("n_flag", "custom_push")
        .putExtra("url", "https://example.com/deals").putExtra("noti_id", 41);
    Robolectric.buildActivity(HomeActivity.class, push).setup();
    Intent next = nextStarted();
    assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("https://example.com/deals", next.getStringExtra("url"));
    waitFor(() -> !server.store.table("push_opens").isEmpty());
    assertEquals(41, server.store.table("push_opens").get(0).get("push_id").getAsInt());
  }
}
