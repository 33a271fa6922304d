/*
 * Drives the profile screen's Trust tab through a Google verification under Robolectric. A stub
 * sign-in host is started before each test and shut down after it. The test registers a Google
 * account on that host and clicks the verification button. It then answers the captured sign-in
 * intent with an ID token and checks the member's stored extra data.
 */
package com.soltelin.gaffl.profile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.jk.simple.SocialSignInHelper;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.profile.view.ProfileActivity;
import com.soltelin.gaffl.stub.SignInHosts;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** The Trust tab: social verification with a Google account. */
public class TrustTabTest extends ProfileTestBase {
  private SignInHosts hosts;

  @Before
  public void startHosts() throws Exception {
    // A fresh host per test lets googleAccount register an account on it, and stopHosts shuts that
    // same instance down.
    hosts = new SignInHosts().start();
  }

  @After
  public void stopHosts() throws Exception {
    hosts.shutdown();
  }

  @Test
  public void googleAccountVerifiesTheProfile() {
    start("Ana Lima", "ana@example.com");
    hosts.googleAccount("google-id-token", "g-100", "Ana Lima", "ana.lima@gmail.example",
        "https://lh3.googleusercontent.example/a/ana=s96-c");
    ProfileActivity a = openProfile(null);
    settle(() -> shows(a.findViewById(R.id.view_pager), "Google Unverified"));
    a.findViewById(R.id.google_verification).performClick();
    // The click must start an activity for result with the helper's sign-in action; the matched
    // intent is passed to receiveResult so the result reaches that request.
    Intent signIn = startedForResult(a, i -> SocialSignInHelper.ACTION_SIGN_IN.equals(i.getAction()));
    shadowOf(a).receiveResult(signIn, Activity.RESULT_OK,
        new Intent().putExtra(SocialSignInHelper.EXTRA_ID_TOKEN, "google-id-token"));

    settle(() -> me.extra.has("google_verified"));
    assertTrue(me.extra.get("google_verified").getAsBoolean());
    // Verification marks the existing member; no store user may exist under the Google address
    // afterwards.
    assertTrue(server.store.byEmail("ana.lima@gmail.example") == null);
  }
}
