/*
 * Screen for changing the account email. onViewCreated loads the app preferences, shows the
 * current username as the current email, and attaches a text watcher that keeps emailValid in step
 * with EmailValidator. The update button runs submitEmail, which needs both that flag and a
 * non-empty field before requestEmailUpdate sends the new address. The server result goes to an
 * EmailChangeCallback, and the static getPrefs and setLoggedOut let that callback's logout
 * listener reach this fragment's state.
 */
package com.soltelin.gaffl.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.FacebookSdk;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.tools.BooleanCallback;
import com.soltelin.gaffl.tools.EmailValidator;
import com.soltelin.gaffl.tools.PrefsHelper;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Email change.
 */
public class EmailChangeFragment extends Fragment {

  // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
  private String initialParam1;
  private String initialParam2;
  private EditText emailInput;
  private boolean emailValid;
  private boolean loggedOut;
  private SharedPreferences prefs;
  private TextView currentEmailView;

  public EmailChangeFragment() {
    // Required empty public constructor
  }

  /**
   * Package-level access to prefs for EmailChangeLogoutListener; it is null until onViewCreated
   * has run.
   */
  static SharedPreferences getPrefs(EmailChangeFragment fragment) {
    return fragment.prefs;
  }

  static void setLoggedOut(EmailChangeFragment fragment, boolean loggedOut) {
    fragment.loggedOut = loggedOut;
  }

  private void navigateTo(Fragment fragment) {
    replaceFragment(fragment);
  }

  /**
   * Does nothing while detached; otherwise it swaps the settings container and pushes the
   * transaction on the back stack, so Back returns here.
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
   * Sends {"user":{"email":email}} for the stored user_id, with the current username and token as
   * credentials. It reads prefs, so it must run after onViewCreated.
   */
  private void requestEmailUpdate(String email, final BooleanCallback callback) {
    SettingsApi accountApi = RetrofitClient.getClient(FacebookSdk.getApplicationContext())
        .create(SettingsApi.class);
    String userId = prefs.getString("user_id", "0");

    // "0" is the default for a missing user_id; the request is dropped with a toast and callback
    // is never called.
    if (userId.equalsIgnoreCase("0")) {
      Toast.makeText(FacebookSdk.getApplicationContext(), "User ID not Available. restart app.",
          Toast.LENGTH_SHORT).show();
      return;
    }

    JsonObject fullObject = new JsonObject();
    JsonObject userObject = new JsonObject();
    userObject.addProperty("email", email);
    fullObject.add("user", userObject);

    // The call is asynchronous, and RetrofitClient posts its callbacks to the main thread, so
    // callback may show dialogs.
    accountApi.updateEmail(userId, fullObject, AuthActivity.currentUsername, AuthActivity.authToken)
        .enqueue(new Callback() {
          @Override
          public void onResponse(Call call,
                                 Response response) {
            // Any non-null body counts as success. When the code is 401 and the fragment is
            // attached, the user goes to AuthActivity and this activity finishes without calling
            // callback. Other results report false.
            if (response.body() != null) {
              callback.onChanged(true);
            } else {
              if (response.code() == 401) {
                if (isAdded() && getContext() != null) {
                  startActivity(new Intent(getContext(), AuthActivity.class));
                  requireActivity().finish();
                }
              } else {
                callback.onChanged(false);
              }
            }
          }

          @Override
          public void onFailure(Call call, Throwable t) {
            callback.onChanged(false);
          }
        });
  }

  private void submitEmail(View view) {
    // When the watcher last rejected the text, or nothing was typed yet, the click does nothing;
    // any format error is already on the field.
    if (emailValid) {
      String email = emailInput.getText().toString();
      if (validateEmail(email)) {
        requestEmailUpdate(email, new EmailChangeCallback(this));
      }
    }
  }

  /**
   * Only rejects an empty string and sets an error on the field; the text watcher does the format
   * checking.
   */
  public boolean validateEmail(String email) {
    boolean valid = true;
    if (email.isEmpty()) {
      emailInput.setError("Email can not be blank");
      valid = false;
    }
    return valid;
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
    return inflater.inflate(R.layout.fragment_email_change, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    prefs = PrefsHelper.getAppPreferences();
    view.findViewById(R.id.back_btn).setOnClickListener(
        v -> navigateTo(new SettingsFragment()));
    emailInput = view.findViewById(R.id.email_input);
    currentEmailView = view.findViewById(R.id.current_email);
    // The current email shown is AuthActivity.currentUsername, the same value passed as the
    // username credential in requestEmailUpdate.
    currentEmailView.setText(AuthActivity.currentUsername);
    emailInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so emailValid and the field error always match the latest text.
        if (EmailValidator.validate(s.toString())) {
          emailValid = true;
          emailInput.setError(null);
        } else {
          emailValid = false;
          emailInput.setError("Email format is incorrect!");
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    Button submitBtn = view.findViewById(R.id.updateBtn);
    submitBtn.setOnClickListener(this::submitEmail);
  }
}
