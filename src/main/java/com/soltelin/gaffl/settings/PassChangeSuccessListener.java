/*
 * Ok handler for the password-changed dialog. It dismisses the dialog, logs out of Facebook and
 * SocialSignInHelper, closes the app web socket and clears the stored preferences. It then starts
 * AuthActivity and finishes the host activity, so the user signs in again with the new password.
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

class PassChangeSuccessListener implements DialogInterface.OnClickListener {

  final PassChangeFragment passChangeFragment;
  final String password;

  PassChangeSuccessListener(PassChangeFragment passChangeFragment, String password) {
    this.passChangeFragment = passChangeFragment;
    this.password = password;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    if (AccessToken.getCurrentAccessToken() != null) {
      LoginManager.getInstance().logOut();
    }
    // The flag is set before the socket closes with 1000, the WebSocket normal-closure code.
    WebSocketManager.subscribed = true;
    MyApp.Companion.getInstance().getWebSocketClient()
        .closeSocket(1000, "logged Out");

    // Writes rememberme true and the new password; the clear() below then removes every key, these
    // included, before AuthActivity starts.
    PassChangeFragment.getPrefs(passChangeFragment)
        .edit()
        .putString("email_token", "")
        .putString("username", "")
        .putBoolean("isEmailTokenExist", false)
        .putBoolean("rememberme", true)
        .putBoolean("run_once", true)
        .putString("password", password)
        .apply();

    LoginManager.getInstance().logOut();

    SocialSignInHelper.logout();
    PassChangeFragment.getPrefs(passChangeFragment).edit().clear().apply();
    passChangeFragment.startActivity(
        new Intent(passChangeFragment.getContext(), AuthActivity.class));
    passChangeFragment.getActivity().finish();
  }
}
