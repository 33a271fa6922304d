/*
 * Routes a deep link from an account e-mail to its screen by reading query parameters off the Uri.
 * open checks confirmation_token before reset_password_token, so a link that carries both opens
 * the e-mail confirmation. A reset token is sent to the server first, and PasswordResetFragment
 * replaces R.id.container only when the server answers with success; any other answer leads to
 * ForgotPasswordFragment. openUnsubscribe works on its own and shows a dialog over any
 * FragmentActivity.
 */
package com.soltelin.gaffl.authentication.helper;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.FacebookSdk;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.model.AuthResponse;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.authentication.view.EmailVerificationFragment;
import com.soltelin.gaffl.authentication.view.ForgotPasswordFragment;
import com.soltelin.gaffl.authentication.view.PasswordResetFragment;
import com.soltelin.gaffl.authentication.view.UnsubscribeEmailFragment;
import com.soltelin.gaffl.rest.RetrofitClient;

import es.dmoral.toasty.Toasty;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opens the screen an account e-mail's link leads to: the e-mail confirmation
 * (confirmation_token) or the password reset (reset_password_token, checked with the server
 * first; PasswordResetFragment takes it as "token" with the account's "email"), and, over home
 * for a signed-in user, the unsubscribe dialog (unsubscribe_token).
 */
public final class AuthLinkHandler {
    /**
     * The private constructor keeps the class from being instantiated; all of its members are
     * static.
     */
    private AuthLinkHandler() {
    }

    /** Returns false when the link is none of these. */
    public static boolean open(AuthActivity activity, Uri link) {
        if (link == null) {
            return false;
        }
        String confirmationToken = link.getQueryParameter("confirmation_token");
        if (confirmationToken != null) {
            show(activity, EmailVerificationFragment.newInstance(confirmationToken));
            return true;
        }
        String resetToken = link.getQueryParameter("reset_password_token");
        if (resetToken != null) {
            verifyResetToken(activity, resetToken);
            return true;
        }
        return false;
    }

    /** An unsubscribe link's dialog, which unsubscribes with the signed-in session. */
    public static void openUnsubscribe(FragmentActivity activity, Uri link) {
        // A null link and a link without the parameter both give a null token here, and then
        // nothing is shown.
        String token = link == null ? null : link.getQueryParameter("unsubscribe_token");
        if (token != null) {
            UnsubscribeEmailFragment.newInstance(token).show(activity.getSupportFragmentManager(), "unsubscribe");
        }
    }

    private static void verifyResetToken(AuthActivity activity, String resetToken) {
        AuthApiService apiService = RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(AuthApiService.class);
        apiService.verifyResetToken(resetToken).enqueue(new Callback<AuthResponse>() {
            @Override
            public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
                // The answer arrives asynchronously, so if the activity is already finishing the
                // result is dropped rather than changing a screen that is closing.
                if (activity.isFinishing()) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    PasswordResetFragment fragment = PasswordResetFragment.newInstance();
                    Bundle args = new Bundle();
                    args.putString("token", resetToken);
                    // The address comes from the server's user object, not from the link, so the
                    // reset form shows the account that the token belongs to.
                    args.putString("email", response.body().getUser().getEmail());
                    fragment.setArguments(args);
                    show(activity, fragment);
                } else {
                    // A non-2xx status, an empty body and a false success flag are all treated as
                    // an expired link.
                    Toasty.error(FacebookSdk.getApplicationContext(), "This reset link has expired. Request a new one.", Toast.LENGTH_SHORT).show();
                    show(activity, ForgotPasswordFragment.newInstance());
                }
            }

            @Override
            public void onFailure(Call<AuthResponse> call, Throwable t) {
                // After a network failure the current screen stays as it is, and only the toast
                // appears.
                Toasty.error(FacebookSdk.getApplicationContext(), "Failed to Connect to server!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void show(AuthActivity activity, Fragment fragment) {
        // commitAllowingStateLoss lets the replacement go through even when the callback arrives
        // after the activity has saved its state, where a plain commit would throw. The cost is
        // that this change can be lost if the activity is later restored.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss();
    }
}
