/*
 * Runs the deactivate-account settings screen: the user picks a reason, may add a description,
 * confirms in a dialog, and the reason and description are posted to the server as a survey. The
 * path is button click, validateAndConfirm, confirmation dialog, submitDeactivation, the Retrofit
 * callback, then handleDeactivateResponse. That handler either offers logout or, when the server
 * reports no success, sends the user to the profile screen to cancel an active trip. The prefs
 * field is set in onViewCreated, and both submitDeactivation and logout read it, so they depend on
 * the view having been created first.
 */
package com.soltelin.gaffl.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.profile.model.UserSendModel;
import com.soltelin.gaffl.profile.view.ProfileActivity;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.settings.pojo.PassChange;
import com.soltelin.gaffl.tools.PrefsHelper;
import com.soltelin.gaffl.tools.ResultCallback;
import com.soltelin.gaffl.websockets.WebSocketManager;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.JsonObject;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeactivateAccountFragment extends Fragment {

    /**
     * Copied from the "param1" and "param2" arguments in onCreate; both stay null when the
     * fragment was created without an arguments bundle.
     */
    private String firstArg;
    private String secondArg;
    /**
     * Taken from PrefsHelper in onViewCreated; read for "user_id" before each request and wiped by
     * logout.
     */
    private SharedPreferences prefs;

    private void openFragment(Fragment next) {
        replaceFragment(next);
    }

    /**
     * Returns early once the fragment is detached, because getActivity would be null and the
     * transaction could not be built. The new fragment replaces whatever fills settings_container
     * and is pushed on the back stack under "SETTINGS_FRAGMENT".
     */
    private void replaceFragment(Fragment frag) {
        if (!this.isAdded() || this.getActivity() == null) return;

        androidx.fragment.app.FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        // The four arguments are enter, exit, pop-enter and pop-exit, so going back plays the same
        // slide-in-from-right as going forward.
        ft.setCustomAnimations(R.anim.enter_from_right, R.anim.blank, R.anim.enter_from_right, R.anim.blank);
        ft.replace(R.id.settings_container, frag);
        ft.addToBackStack("SETTINGS_FRAGMENT");
        ft.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArg = getArguments().getString("param1");
            secondArg = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_id_deactivate, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prefs = PrefsHelper.getAppPreferences();

        // Back pushes a fresh SettingsFragment through replaceFragment instead of popping the back
        // stack, so each press adds another entry.
        view.findViewById(R.id.back_btn).setOnClickListener(v -> openFragment(new SettingsFragment()));

        EditText description = view.findViewById(R.id.reason_description_et);
        RadioGroup reasonRadio = view.findViewById(R.id.reason_radio);
        // The layout id reads add_new_card_btn, but on this screen it is the deactivate button.
        Button deactivateBtn = view.findViewById(R.id.add_new_card_btn);

        // The views are captured here and read only when clicked, so the current selection and
        // text are what get validated.
        deactivateBtn.setOnClickListener(v -> validateAndConfirm(reasonRadio, view, description, v));
    }

    /**
     * With nothing checked, getCheckedRadioButtonId returns -1 and findViewById(-1) returns null,
     * which leads to the "Select all required fields" toast and no dialog.
     */
    private void validateAndConfirm(RadioGroup reasonRadio, View view, EditText description, View v) {
        int selectedId = reasonRadio.getCheckedRadioButtonId();
        RadioButton reason = view.findViewById(selectedId);
        if (reason == null || reason.getText().toString() == null) {
            Toasty.info(FacebookSdk.getApplicationContext(), "Select all required fields.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Both strings are captured before the dialog opens, and those copies are the values sent
        // if the user confirms.
        String reasonText = reason.getText().toString();
        String descText = description.getText().toString();

        // Not cancelable, so the dialog closes only through Deactivate or Cancel.
        new MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme)
                .setTitle("Deactivate account?")
                .setMessage(getString(R.string.deactivate))
                .setPositiveButton("Deactivate", (dialog, which) -> confirmDeactivation(reasonText, descText, dialog, which))
                .setNegativeButton("Cancel", (dialog, which) -> cancelDialog(dialog, which))
                .setCancelable(false)
                .show();
    }

    private void confirmDeactivation(String reasonText, String descText, DialogInterface dialog, int which) {
        // The confirmation dialog is passed along so the response handler can dismiss it once the
        // request finishes.
        submitDeactivation(reasonText, descText, result -> handleDeactivateResponse(dialog, result));
    }

    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * A null result covers a missing body, a 401, other HTTP errors and network failure; all of
     * them just dismiss the dialog.
     */
    private void handleDeactivateResponse(DialogInterface dialog, Object result) {
        PassChange response = (PassChange) result;
        if (response != null) {
            // Success
            if (response.getSuccess()) {
                // The only button on the success dialog runs logout.
                new MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme)
                        .setTitle("We are sad to see you go.")
                        .setMessage("Deactivating your account means your trips, profile and any other information will not be visible to anyone anymore. However, you can always come back. Simply sign in using previous login details, your account will be re-activated.\n\nIf you need any help, email us at support@company.example.")
                        .setPositiveButton("Close", (dialog1, which1) -> logout(dialog1, which1))
                        .show();
            } else {
                // Fail (active trip)
                dialog.dismiss();
                // A body whose success flag is false is treated as the active-trip case.
                new MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme)
                        .setTitle("Attention!")
                        .setMessage("Looks like you have an active trip. Please go to your profile. From your trips, cancel your active trip to continue with the deactivation")
                        .setPositiveButton("Go to Profile", (dialog1, which1) -> openProfile(dialog1, which1))
                        .setNegativeButton("Later", (dialog1, which1) -> dismissDialog(dialog1, which1))
                        .setCancelable(false)
                        .show();
            }
        } else {
            // Error
            dialog.dismiss();
        }
    }

    /**
     * Signs out of the social providers, blanks the auth fields, then clears every preference and
     * returns to AuthActivity.
     */
    private void logout(DialogInterface dialog, int which) {
        // Sign out from other platforms.
        if (com.facebook.AccessToken.getCurrentAccessToken() != null) {
            com.facebook.login.LoginManager.getInstance().logOut();
        }
        WebSocketManager.subscribed = true;

        // Clear auth data
        prefs.edit()
                .putString("email_token", "")
                .putString("username", "")
                .putBoolean("isEmailTokenExist", false)
                .putBoolean("rememberme", false)
                .putBoolean("run_once", true)
                .putString("password", "")
                .apply();

        com.facebook.login.LoginManager.getInstance().logOut();
        com.jk.simple.SocialSignInHelper.logout();
        // clear removes every key, including the ones just written and "user_id". After this,
        // submitDeactivation would read "0" and stop at its toast.
        prefs.edit().clear().apply();

        dialog.dismiss();

        startActivity(new Intent(this.getContext(), AuthActivity.class));
        // Finishing the host activity keeps Back from returning to settings after logout.
        requireActivity().finish();
    }

    private void openProfile(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent newActivity = new Intent(requireActivity(), ProfileActivity.class);
        UserSendModel.setScreenValue(125);
        startActivity(newActivity);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * When "user_id" is missing it defaults to "0". That case shows a toast and returns without
     * calling callback, so the confirmation dialog stays open.
     */
    private void submitDeactivation(String reason, String desc, ResultCallback callback) {
        SettingsApi retrofitApi = RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(SettingsApi.class);
        String user_id = prefs.getString("user_id", "0");

        if (user_id.equalsIgnoreCase("0")) {
            Toast.makeText(FacebookSdk.getApplicationContext(), "User ID not Available. restart app.", Toast.LENGTH_SHORT).show();
            return;
        }

        Integer parsedUserId = Integer.parseInt(user_id);

        JsonObject payload = new JsonObject();
        payload.addProperty("reason", reason);
        payload.addProperty("description", desc);

        // The request is authorised with the username and token held statically on AuthActivity
        // and is queued asynchronously; on Android, Retrofit delivers the callback on the main
        // thread.
        retrofitApi.submitDeactivateSurvey(parsedUserId, payload, AuthActivity.currentUsername, AuthActivity.authToken).enqueue(new Callback() {
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Handle response
                if (!isAdded() || getActivity() == null) return;
                // If the fragment has been detached, the guard above drops the reply, because the
                // handler calls requireActivity.
                if (response.body() != null) {
                    callback.onResult(response.body());
                } else if (response.code() == 401) {
                    // Unauthorized: back to login
                    callback.onResult(null);
                    // After a 401 the handler has already dismissed the dialog, and the user is
                    // sent back to the sign-in activity.
                    startActivity(new Intent(getContext(), AuthActivity.class));
                    requireActivity().finish();
                } else {
                    // Other failure codes
                    callback.onResult(null);
                }
            }

            // Network or conversion failures report null, which dismisses the confirmation dialog.
            @Override
            public void onFailure(@NonNull Call call, @NonNull Throwable t) {
                // Handle failure
                callback.onResult(null);
            }
        });
    }
}
