/*
 * Dialog button handler that signs the user out after an email change and returns to the sign-in
 * screen. It logs out of Facebook and SocialSignInHelper, closes the app web socket, then resets
 * and clears the stored preferences. Finally it marks the fragment logged out and replaces the
 * host activity with AuthActivity.
 */
package com.soltelin.gaffl.settings;

import android.content.DialogInterface;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.instance.MyApp;
import com.soltelin.gaffl.websockets.WebSocketManager;
import com.jk.simple.SocialSignInHelper;

class EmailChangeLogoutListener implements DialogInterface.OnClickListener {

  final EmailChangeCallback callback;

  EmailChangeLogoutListener(EmailChangeCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (AccessToken.getCurrentAccessToken() != null) {
      LoginManager.getInstance().logOut();
    }
    // subscribed is set before the socket closes; close code 1000 is the WebSocket normal-closure
    // code.
    WebSocketManager.subscribed = true;
    MyApp.Companion.getInstance().getWebSocketClient()
        .closeSocket(1000, "logged Out");

    EmailChangeFragment.getPrefs(this.callback.emailFragment)
        .edit()
        .putString("email_token", "")
        .putString("username", "")
        .putBoolean("isEmailTokenExist", false)
        .putBoolean("rememberme", false)
        .putBoolean("run_once", true)
        .putString("password", "")
        .apply();

    LoginManager.getInstance().logOut();

    SocialSignInHelper.logout();
    // clear() then removes every key, including those just written, so sign-in starts from empty
    // preferences.
    EmailChangeFragment.getPrefs(this.callback.emailFragment)
        .edit()
        .clear()
        .apply();
    EmailChangeFragment.setLoggedOut(this.callback.emailFragment, true);
    callback.emailFragment.startActivity(
        new Intent(callback.emailFragment.getContext(), AuthActivity.class));
    callback.emailFragment.getActivity().finish();
  }
}
