/*
 * Shows a waiting message with the signed-up address, read from the "username" pref, and buttons
 * to open the mail app or go on to the login. When the arguments hold a confirmation_token,
 * onCreateView also sends it to the server, and the callback replaces the message with the
 * outcome. messageText is set in onCreateView and cleared in onDestroyView, so the callback checks
 * it before writing.
 */
package com.soltelin.gaffl.authentication.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.FacebookSdk;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.helper.AuthApiService;
import com.soltelin.gaffl.authentication.model.Verifier;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.tools.PrefsHelper;

import es.dmoral.toasty.Toasty;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shown after an e-mail sign-up: the account waits for the e-mail to be confirmed. Opened from the
 * e-mail's link with a "confirmation_token" argument, it confirms the address with the server.
 * Either way it leads on to the login with the signed-up address.
 */
public class EmailVerificationFragment extends Fragment {
    /**
     * Written by onCreateView and by the confirmation callback, and null while no view exists.
     */
    private TextView messageText;

    public EmailVerificationFragment() {
        // empty constructor
    }

    /**
     * Stores the token under "confirmation_token", the key that onCreateView reads back.
     */
    public static EmailVerificationFragment newInstance(String confirmationToken) {
        EmailVerificationFragment fragment = new EmailVerificationFragment();
        Bundle args = new Bundle();
        args.putString("confirmation_token", confirmationToken);
        fragment.setArguments(args);
        return fragment;
    }

    private void confirmEmail(String token) {
        messageText.setText("Confirming your email...");
        AuthApiService apiService = RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(AuthApiService.class);
        apiService.verifyEmailConfirmation(token).enqueue(new Callback<Verifier>() {
            @Override
            public void onResponse(Call<Verifier> call, Response<Verifier> response) {
                // The token is removed once the server accepts it, so a recreated view does not
                // confirm the same link again. This runs before the view check, so it still
                // happens when the view is already gone.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess() && getArguments() != null) {
                    getArguments().remove("confirmation_token");
                }
                // The answer can arrive after onDestroyView has nulled the field, and then there
                // is no view to update.
                if (messageText == null) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    messageText.setText(response.body().getMessage() + "\nYou can log in now.");
                } else {
                    // A non-2xx status, an empty body and a false success flag all give this same
                    // text.
                    messageText.setText("This confirmation link is invalid or has already been used.");
                }
            }

            @Override
            public void onFailure(Call<Verifier> call, Throwable t) {
                Toasty.error(FacebookSdk.getApplicationContext(), "Failed to Connect to server!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void openMailApp(View view) {
        // Builds a selector for the main screen of an app in CATEGORY_APP_EMAIL rather than a
        // compose action, and FLAG_ACTIVITY_NEW_TASK starts that app in its own task.
        Intent mailIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL);
        mailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        requireActivity().startActivity(mailIntent);
    }

    private void openLogin(View view) {
        LoginFragment loginFragment = new LoginFragment();
        Bundle args = new Bundle();
        // Reads the same "username" pref that the message shows; when the pref is absent the
        // argument is null and LoginFragment leaves its field empty.
        args.putString("email", PrefsHelper.getAppPreferences().getString("username", null));
        loginFragment.setArguments(args);
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_right_to_left, 0);
        transaction.replace(R.id.container, loginFragment);
        // Added to the back stack so that Back on the login returns to this screen.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.email_verification_fragment, container, false);
        if (getActivity() instanceof AuthActivity) {
            ((AuthActivity) getActivity()).applyImmersiveMode(getActivity().getWindow());
        }
        messageText = view.findViewById(R.id.verification_message);
        Button mailButton = view.findViewById(R.id.open_mail_button);
        Button loginButton = view.findViewById(R.id.verification_login_button);

        String email = PrefsHelper.getAppPreferences().getString("username", null);
        messageText.setText("A verification link has been sent to " + (email != null ? email : "your email")
                + ". Please verify your email, then log in.");

        mailButton.setOnClickListener(this::openMailApp);
        loginButton.setOnClickListener(this::openLogin);

        // Only a fragment opened from the e-mail link has this argument, and a confirmed token has
        // already been removed, so in either of the other cases no server call is made.
        String token = getArguments() != null ? getArguments().getString("confirmation_token") : null;
        if (token != null) {
            confirmEmail(token);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        messageText = null;
    }
}
