// Stand-in for the social sign-in helper com.jk.simple (not served), which wraps the identity
// providers' own sign-in screens. signIn() asks for the provider's sign-in screen with an
// activity-result request (action ACTION_SIGN_IN, the provider and client id as extras); whoever
// answers it (the provider's app, or a test) returns RESULT_OK with the provider's ID token in
// EXTRA_ID_TOKEN, or a failure with EXTRA_ERROR_CODE / EXTRA_ERROR_MESSAGE. The answer is handed to
// the caller's callback as a SignInResult, and the token is kept for getToken().
package com.jk.simple;

import android.app.Activity;
import android.content.Intent;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.jk.simple.idp.IdpType;

public final class SocialSignInHelper {
  public static final String ACTION_SIGN_IN = "com.jk.simple.action.SIGN_IN";
  public static final String EXTRA_IDP = "com.jk.simple.extra.IDP";
  public static final String EXTRA_CLIENT_ID = "com.jk.simple.extra.CLIENT_ID";
  public static final String EXTRA_ID_TOKEN = "com.jk.simple.extra.ID_TOKEN";
  public static final String EXTRA_ERROR_CODE = "com.jk.simple.extra.ERROR_CODE";
  public static final String EXTRA_ERROR_MESSAGE = "com.jk.simple.extra.ERROR_MESSAGE";
  public static final int REQUEST_SIGN_IN = 9001;
  public static final int ERROR_CANCELED = 12501;

  private static final String REGISTRY_KEY = "com.jk.simple.sign_in";

  private static IdpType idpType;
  private static String clientId;
  private static String token;
  private static SignInResultCallback pending;
  private static ActivityResultLauncher<Intent> launcher;

  private SocialSignInHelper() {}

  /** Chooses the provider and the server client id the ID token is issued for. */
  public static void setup(IdpType idp, String serverClientId) {
    idpType = idp;
    clientId = serverClientId;
  }

  /** Opens the provider's sign-in screen; the callback gets the outcome. */
  public static void signIn(Activity activity, IdpType idp, SignInResultCallback callback) {
    idpType = idp;
    pending = callback;
    Intent intent = new Intent(ACTION_SIGN_IN)
        .putExtra(EXTRA_IDP, idp.name())
        .putExtra(EXTRA_CLIENT_ID, clientId);
    if (activity instanceof ComponentActivity) {
      if (launcher != null) launcher.unregister();
      launcher = ((ComponentActivity) activity).getActivityResultRegistry().register(
          REGISTRY_KEY, new ActivityResultContracts.StartActivityForResult(),
          (ActivityResult result) -> deliver(result.getResultCode(), result.getData()));
      launcher.launch(intent);
    } else {
      activity.startActivityForResult(intent, REQUEST_SIGN_IN);
    }
  }

  /** For callers that receive the answer themselves; true if it was the sign-in's answer. */
  public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode != REQUEST_SIGN_IN || pending == null) return false;
    deliver(resultCode, data);
    return true;
  }

  private static void deliver(int resultCode, Intent data) {
    if (launcher != null) {
      launcher.unregister();
      launcher = null;
    }
    SignInResultCallback callback = pending;
    pending = null;
    String idToken = data != null ? data.getStringExtra(EXTRA_ID_TOKEN) : null;
    SignInResult result;
    if (resultCode == Activity.RESULT_OK && idToken != null) {
      token = idToken;
      result = new SignInResult(true, 0, null);
    } else {
      int code = data != null ? data.getIntExtra(EXTRA_ERROR_CODE, ERROR_CANCELED) : ERROR_CANCELED;
      String message = data != null ? data.getStringExtra(EXTRA_ERROR_MESSAGE) : null;
      result = new SignInResult(false, code, message != null ? message : "Sign-in cancelled");
    }
    if (callback != null) callback.onResult(result);
  }

  /** The ID token of the last successful sign-in, or null. */
  public static String getToken() {
    return token;
  }

  public static IdpType getIdpType() {
    return idpType;
  }

  /** Forgets the signed-in account. */
  public static void logout() {
    token = null;
  }
}
