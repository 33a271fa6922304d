/*
 * Takes an e-mail and a password, checks that neither is blank, and sends them as a UserObject to
 * createSession. On a success answer the session is stored in app prefs and in the AuthActivity
 * statics, and the hosting activity is replaced by the home or deletion screen and finished. Any
 * failure only shows a toast and leaves the form open for another try. The back and
 * forgot-password controls swap other auth fragments into R.id.container.
 */
package com.soltelin.gaffl.authentication.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.FacebookSdk;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.helper.AuthApiService;
import com.soltelin.gaffl.authentication.model.AuthResponse;
import com.soltelin.gaffl.authentication.model.UserObject;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.tools.PrefsHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.dmoral.toasty.Toasty;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Log in with e-mail and password. An "email" argument prefills the address (from the sign-up
 * e-mail step when the address is already taken).
 */
public class LoginFragment extends Fragment {
    private EditText emailField;
    private EditText passwordField;

    public LoginFragment() {
        // empty constructor
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    /**
     * The guard skips the swap when a click arrives while the fragment is detached and has no
     * activity to start a transaction from. resId is the entering animation, with no exit
     * animation, and the back stack entry lets Back return to this login.
     */
    public void navigateTo(int resId, Fragment fragment) {
        if (getActivity() != null && isAdded()) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(resId, 0);
            transaction.replace(R.id.container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    private void onLoginClick(View view) {
        // The e-mail is trimmed so that surrounding spaces neither count as content nor get sent.
        // The password is used exactly as typed, so any spaces in it are kept.
        String email = emailField.getText().toString().trim();
        String password = passwordField.getText().toString();
        // Only the first blank field gets an error, and the request is sent only when both fields
        // hold text.
        if (email.isEmpty()) {
            emailField.setError("Email can not be blank");
        } else if (password.isEmpty()) {
            passwordField.setError("Password can not be blank");
        } else {
            login(email, password);
        }
    }

    private void login(String email, String password) {
        AuthApiService apiService = RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(AuthApiService.class);
        apiService.createSession(new UserObject(email, password)).enqueue(new Callback<AuthResponse>() {
            @Override
            public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
                // A non-2xx status, an empty body and a false success flag are all reported as
                // wrong credentials. Only a network or parsing failure reaches onFailure.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    onLoggedIn(response.body().getUser());
                } else {
                    Toasty.error(FacebookSdk.getApplicationContext(), "Email or password is incorrect!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AuthResponse> call, Throwable t) {
                Toasty.error(FacebookSdk.getApplicationContext(), "Server Error!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Keeps the session as the social login does, then opens the home screen, or the deletion
     * screen while the account is waiting to be deleted.
     */
    private void onLoggedIn(AuthResponse.UserBean user) {
        // Writes the keys that AuthActivity.restoreSession reads back, plus isEmailTokenExist,
        // which makes the next launch skip the auth screens. The statics below are set directly
        // because restoreSession runs only when AuthActivity starts.
        PrefsHelper.getAppPreferences()
                .edit()
                .putString("email_token", user.getAuthentication_token())
                .putString("username", user.getEmail())
                .putString("user_id", Integer.toString(user.getId()))
                .putString("name", user.getName())
                .putString("gender", user.getGender())
                .putBoolean("isEmailTokenExist", true)
                .apply();

        AuthActivity.currentUserId = user.getId();
        AuthActivity.authToken = user.getAuthentication_token();
        AuthActivity.currentUsername = user.getEmail();

        // The prefs and statics are saved even if the fragment was detached while the request ran,
        // since only the screen change needs an activity.
        if (getActivity() == null) {
            return;
        }
        if (user.isDeletionProcess()) {
            startActivity(new Intent(requireContext(), DeletionActivity.class));
        } else {
            // frgToLoad 127 is the same extra that AuthActivity passes when a signed-in user opens
            // the app.
            startActivity(new Intent(requireContext(), HomeActivity.class).putExtra("frgToLoad", 127));
        }
        // Finishing the auth activity stops Back on the next screen from returning to the login.
        requireActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment, container, false);

        if (getActivity() != null) {
            // Keeps the keyboard closed when the screen opens, until the user taps a field.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            if (getActivity() instanceof AuthActivity) {
                ((AuthActivity) getActivity()).applyImmersiveMode(getActivity().getWindow());
            }
        }

        ImageButton backButton = view.findViewById(R.id.back_button_login);
        FloatingActionButton fab = view.findViewById(R.id.fab_login);
        TextView forgotPassword = view.findViewById(R.id.forgot_password);
        emailField = view.findViewById(R.id.login_email_ET);
        passwordField = view.findViewById(R.id.login_password_ET);

        // A missing or null "email" argument leaves the field empty, which covers
        // EmailVerificationFragment passing null when no username pref exists.
        if (getArguments() != null && getArguments().getString("email") != null) {
            emailField.setText(getArguments().getString("email"));
        }

        fab.setOnClickListener(this::onLoginClick);
        backButton.setOnClickListener(v -> navigateTo(R.anim.exit_left_to_right, LoginChoiceFragment.newInstance()));
        forgotPassword.setOnClickListener(v -> navigateTo(R.anim.enter_right_to_left, ForgotPasswordFragment.newInstance()));
        return view;
    }
}
