/*
 * Signs in through Google, Facebook and LinkedIn and follows the app to the screen each account
 * leads to. Each test registers an account in a SignInHosts instance that is started before and
 * shut down after every test. It then delivers the provider's reply the way that provider does: an
 * activity result with an ID token for Google, a LoginClient.Result built from the app's own
 * request for Facebook, and a WebView callback URL for LinkedIn. Checks cover the started
 * activity, the stored user's provider and uid, and the saved session token.
 */
package com.soltelin.gaffl.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.jk.simple.SocialSignInHelper;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.DeletionActivity;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.profile.InitialActivity;
import com.soltelin.gaffl.stub.SignInHosts;
import com.soltelin.gaffl.stub.Store;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Google, Facebook and LinkedIn sign-in: the providers' sign-in screens answer as the user's
 * choice would, their hosts are the SignInHosts stand-in, and the app's code runs on to the social
 * callback and the screen it leads to.
 */
public class SocialSignInTest extends AuthTestBase {
  private SignInHosts hosts;

  @Before
  public void startHosts() throws Exception {
    // A new instance for each test keeps one test's registered accounts from reaching the next.
    hosts = new SignInHosts().start();
  }

  @After
  public void stopHosts() throws Exception {
    hosts.shutdown();
  }

  @Test
  public void newGoogleUserGoesOnToProfileSetup() {
    // The picture URL ends in "=s96-c"; the stored picture is expected without that suffix.
    hosts.googleAccount("google-id-token", "g-100", "Ana Lima", "ana@example.com",
        "https://lh3.googleusercontent.example/a/ana=s96-c");
    launch();
    tap(R.id.login_button);
    tap(R.id.login_google_button);
    ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(SocialSignInHelper.ACTION_SIGN_IN, signIn.intent.getAction());
    // The reply carries only the ID token registered above, which is what ties it to the Ana Lima
    // account.
    shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
        new Intent().putExtra(SocialSignInHelper.EXTRA_ID_TOKEN, "google-id-token"));

    // A user the store did not have goes on to InitialActivity.
    started(InitialActivity.class);
    Store.User user = server.store.byEmail("ana@example.com");
    assertEquals("google", user.provider);
    assertEquals("g-100", user.extra.get("uid").getAsString());
    // Worked example: ".../a/ana=s96-c" from the account is stored as ".../a/ana".
    assertEquals("https://lh3.googleusercontent.example/a/ana", user.picture);
    assertEquals(user.token, pref("email_token"));
  }

  @Test
  public void facebookMemberLandsOnHome() {
    Store.User user = server.store.addUser("Bo Ek", "bo@example.com", "secret1");
    hosts.facebookAccount("fb-access-token", "fb-200", "Bo Ek", "bo@example.com");
    launch();
    tap(R.id.login_button);
    tap(R.id.login_facebook_button);
    ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
    Bundle asked = login.intent.getBundleExtra(LoginFragment.REQUEST_KEY);
    // The app's own request supplies the application id and permissions, so the token matches what
    // it asked for.
    LoginClient.Request request = asked.getParcelable(LoginFragment.EXTRA_REQUEST);
    // The token string and user id match the ones registered with hosts for this account.
    AccessToken token = new AccessToken("fb-access-token", request.getApplicationId(), "fb-200",
        request.getPermissions(), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
    shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK,
        new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)));

    Intent home = started(HomeActivity.class);
    assertEquals(127, home.getIntExtra("frgToLoad", 0));
    // The existing store user is reused and its provider becomes "facebook".
    assertEquals("facebook", user.provider);
    assertEquals(user.token, pref("email_token"));
  }

  @Test
  public void linkedinMemberAwaitingDeletionSeesTheDeletionScreen() {
    Store.User user = server.store.addUser("Cy Do", "cy@example.com", "secret1");
    user.deletionRequested = true;
    hosts.linkedinAccount("li-code", "li-token", "li-300", "Cy", "Do", "cy@example.com",
        "https://media.licdn.example/cy.jpg");
    launch();
    tap(R.id.login_button);
    tap(R.id.login_linkedin_button);
    Dialog first = ShadowDialog.getLatestDialog();
    // The LinkedIn dialog's WebView loads the authorization URL; the state of this first attempt
    // is kept before the dialog is closed.
    String firstState = stateOf(first.findViewById(R.id.webView_li));
    first.findViewById(R.id.bt_close).performClick();
    idle();
    // A second attempt gets a state of its own.
    tap(R.id.login_linkedin_button);
    WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.webView_li);
    // The second attempt loads the authorization URL again, and its state must differ from the
    // first attempt's.
    assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://www.linkedin.com/oauth/v2/authorization"));
    String state = stateOf(web);
    assertNotNull(firstState);
    assertNotEquals(firstState, state);

    // A callback carrying the earlier attempt's state is not taken up.
    linkedinCallback(web, firstState);
    // Replaying the stale state must store no LinkedIn or session token, start no activity and set
    // no uid.
    assertNull(pref("li_auth_token"));
    assertNull(nextStarted());
    assertNull(pref("email_token"));
    assertNull(user.extra.get("uid"));

    // The member signs in at LinkedIn, which sends the browser back to the app's callback.
    linkedinCallback(web, state);
    // With the current state the flow completes; the user flagged for deletion is sent to
    // DeletionActivity.
    started(DeletionActivity.class);
    assertEquals("linkedin", user.provider);
    assertEquals("li-300", user.extra.get("uid").getAsString());
  }

  /** The state sent with the authorization URL the LinkedIn page loaded. */
  private static String stateOf(WebView web) {
    // Returns null if the URL has no state parameter, which assertNotNull(firstState) catches.
    return Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("state");
  }

  /** LinkedIn sends the browser back to the app's callback with the code and the given state. */
  private static void linkedinCallback(WebView web, String state) {
    // The WebViewClient is called directly, as the WebView would on the redirect; "li-code" is the
    // code registered with hosts.
    shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
        "https://www.travel-app.example/users/auth/linkedin/callback?code=li-code&state=" + state);
    idle();
  }
}
