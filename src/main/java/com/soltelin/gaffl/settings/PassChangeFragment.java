/*
 * Screen for changing the account password. The confirm button reads the current, new and
 * confirmation fields and runs validateInputs; if all pass, requestPasswordUpdate sends them. The
 * boolean result reaches showResult through a lambda that also carries the new password. A success
 * dialog hands that password to PassChangeSuccessListener, which logs the user out, while a
 * failure dialog only dismisses itself. prefs is loaded in onViewCreated and exposed through
 * getPrefs for the success listener.
 */
package com.soltelin.gaffl.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.FacebookSdk;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.settings.pojo.PassChange;
import com.soltelin.gaffl.tools.BooleanCallback;
import com.soltelin.gaffl.tools.PrefsHelper;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Password change.
 */
public class PassChangeFragment extends Fragment {

  // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
  private String initialParam1;
  private String initialParam2;
  private EditText currentPassInput;
  private EditText newPassInput;
  private EditText confirmPassInput;
  private TextInputLayout currentPassLayout;
  private TextInputLayout newPassLayout;
  private TextInputLayout confirmPassLayout;
  private Button confirmButton;
  private SharedPreferences prefs;

  public PassChangeFragment() {
    // Required empty public constructor
  }

  /**
   * Package-level access for PassChangeSuccessListener; null before onViewCreated.
   */
  static SharedPreferences getPrefs(PassChangeFragment fragment) {
    return fragment.prefs;
  }

  private void navigateTo(Fragment fragment) {
    replaceFragment(fragment);
  }

  /**
   * Skipped while detached; otherwise it replaces the settings container and adds to the back
   * stack, so Back returns to this screen.
   */
  private void replaceFragment(Fragment fragment) {
    if (isAdded() && getActivity() != null) {
      FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
      transaction
          .setCustomAnimations(R.anim.enter_from_right, R.anim.blank, R.anim.enter_from_right, R.anim.blank);
      transaction.replace(R.id.settings_container, fragment);
      transaction.addToBackStack("SETTINGS_FRAGMENT");
      transaction.commit();
    }
  }

  /**
   * Returns early when detached, because requireActivity would throw; the result may arrive after
   * the user has left the screen.
   */
  private void showResult(String newPass, boolean result) {
    if (!isAdded()) {
      return;
    }
    if (result) {
      new MaterialAlertDialogBuilder(
          requireActivity(),
          R.style.AlertDialogMaterialTheme)
          .setTitle("GAFFL")
          .setMessage("Your Password has been updated to new password.")
          .setPositiveButton("ok", new PassChangeSuccessListener(this, newPass))
          .setCancelable(false).show();
    } else {
      // Every false result, including network failures and a 401, shows this same message.
      new MaterialAlertDialogBuilder(
          requireActivity(),
          R.style.AlertDialogMaterialTheme)
          .setTitle("GAFFL")
          .setMessage("Password confirmation doesn't match. \nCurrent password is invalid")
          .setPositiveButton("ok", new PassChangeErrorListener(this))
          .setCancelable(false)
          .show();
    }
  }

  private void submitPasswordChange(View view) {
    String currentPass = currentPassInput.getText().toString();
    String newPass = newPassInput.getText().toString();
    String confirmPass = confirmPassInput.getText().toString();

    if (validateInputs(currentPass, newPass, confirmPass)) {
      // newPass is captured so the success dialog can pass it on to PassChangeSuccessListener.
      requestPasswordUpdate(currentPass, newPass, confirmPass,
          changed -> PassChangeFragment.this.showResult(newPass, changed));
    }
  }

  /**
   * Sends {"user":{"password","password_confirmation","current_password"}} for the stored user_id.
   * A user_id of "0" shows a toast and returns without calling callback. prefs must already be set
   * by onViewCreated.
   */
  private void requestPasswordUpdate(String currPass, String newPass, String newPassConf,
                                     final BooleanCallback callback) {
    SettingsApi accountApi = RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(SettingsApi.class);
    String userId = prefs.getString("user_id", "0");

    if (userId.equalsIgnoreCase("0")) {
      Toast.makeText(FacebookSdk.getApplicationContext(), "User ID not Available. restart app.",
          Toast.LENGTH_SHORT).show();
      return;
    }

    JsonObject fullObject = new JsonObject();
    JsonObject userObject = new JsonObject();
    userObject.addProperty("password", newPass);
    userObject.addProperty("password_confirmation", newPassConf);
    userObject.addProperty("current_password", currPass);
    fullObject.add("user", userObject);

    accountApi.updatePassword(userId, fullObject,
        AuthActivity.currentUsername, AuthActivity.authToken)
        .enqueue(new Callback() {
          @Override
          public void onResponse(Call call,
                                 Response response) {
            // A body is read as PassChange, and its success flag decides the result, so a
            // successful HTTP response can still report false.
            if (response.body() != null) {
              callback.onChanged(((PassChange) response.body()).getSuccess());
            } else {
              if (response.code() != 401) {
                callback.onChanged(false);
              } else {
                // On 401 the false result is reported first, so showResult may open the error
                // dialog. Then, if still attached, AuthActivity starts and this activity finishes.
                callback.onChanged(false);
                if (isAdded()) {
                  startActivity(new Intent(getContext(), AuthActivity.class));
                  requireActivity().finish();
                }
              }
            }
          }

          @Override
          public void onFailure(Call call, Throwable t) {
            callback.onChanged(false);
          }
        });
  }

  /**
   * Each field needs at least 6 characters, since length <= 5 fails: "abcde" is rejected and
   * "abcdef" accepted. Fields are checked independently, so every short field gets its error in
   * one pass, and each failing field gets the password-toggle end icon. Whether the new and
   * confirmation values match is not checked here.
   */
  public boolean validateInputs(String currPassInput, String newPass, String confPass) {
    boolean isCurrentPassValid = true;
    boolean isNewPassValid = true;
    boolean isConfirmPassValid = true;

    if (currPassInput.length() <= 5) {
      isCurrentPassValid = false;
      currentPassInput.setError("pass need more than 6 characters");
      currentPassLayout.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
    }

    if (newPass.length() <= 5) {
      isNewPassValid = false;
      newPassInput.setError("pass need more than 6 characters");
      newPassLayout.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
    }

    if (confPass.length() <= 5) {
      isConfirmPassValid = false;
      confirmPassInput.setError("pass need more than 6 characters");
      confirmPassLayout.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
    }

    return isCurrentPassValid && isNewPassValid && isConfirmPassValid;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      initialParam1 = getArguments().getString(ARG_PARAM1);
      initialParam2 = getArguments().getString(ARG_PARAM2);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_pass_change, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // requestPasswordUpdate and the success listener both read prefs, so it is loaded before the
    // button is wired.
    prefs = PrefsHelper.getAppPreferences();
    currentPassInput = view.findViewById(R.id.current_pass_input);
    newPassInput = view.findViewById(R.id.new_pass_input);
    confirmPassInput = view.findViewById(R.id.new_pass_conf_input);
    currentPassLayout = view.findViewById(R.id.current_pass_layout);
    newPassLayout = view.findViewById(R.id.new_pass_layout);
    confirmPassLayout = view.findViewById(R.id.conf_new_pass_layout);
    confirmButton = view.findViewById(R.id.confirm_btn);
    view.findViewById(R.id.back_btn).setOnClickListener(
        v -> navigateTo(new SettingsFragment()));
    confirmButton.setOnClickListener(this::submitPasswordChange);
  }
}
