/*
 * Screen where the user sets a new password after a reset. The email and token arrive as fragment
 * arguments, the two password fields are checked locally, and a valid entry is posted as nested
 * JSON through Retrofit. A successful reply stores the returned token and user details in app
 * preferences and in AuthActivity's static fields. A dialog then leads on to HomeActivity and
 * closes the hosting activity. The back button returns to the forgot-password screen.
 */
package com.soltelin.gaffl.authentication.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.FacebookSdk;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.helper.AuthApiService;
import com.soltelin.gaffl.authentication.model.AuthResponse;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.tools.PrefsHelper;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import es.dmoral.toasty.Toasty;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordResetFragment extends Fragment {
    /**
     * Token and email come from the "token" and "email" arguments read in onCreateView, and are
     * sent unchanged in the reset request.
     */
    private String authToken;
    private String email;
    private SharedPreferences prefs;
    private AuthActivity authActivity;

    public PasswordResetFragment() {
        // empty constructor
    }

    public static PasswordResetFragment newInstance() {
        return new PasswordResetFragment();
    }
    /**
     * Runs both checks without stopping at the first, so two toasts can appear. For example, "abc"
     * against "abd" fails both the length check (under 6) and the match check. Returns true only
     * when the first string has at least 6 characters and equals the second.
     */
    private boolean validatePasswords(String primaryString, String secondaryString) {
        boolean isValid = true;
        if (primaryString.length()<6){
            Toast.makeText(getActivity(), "Password length need to be 6 or more", Toast.LENGTH_SHORT).show();
            isValid = false;
        }

        if (!primaryString.equals(secondaryString)){
            Toast.makeText(getActivity(), "Password Not matching", Toast.LENGTH_SHORT).show();
            isValid = false;
        }
        return isValid;
    }

    /**
     * Replaces the container's content with the given fragment and adds an unnamed back-stack
     * entry; does nothing when no activity is attached.
     */
    public void navigateTo(Fragment fragment) {
        if (getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter_right_to_left, 0);
            transaction.remove(newInstance());
            transaction.replace(R.id.container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }


    public void resetPassword(final String password) {
        AuthApiService apiService = RetrofitClient.getClient(this.getContext()).create(AuthApiService.class);
        // The body is shaped as {"user": {"email", "authentication_token", "password"}}.
        JsonObject mainJsonObject = new JsonObject();
        JsonObject bodyJsonObject = new JsonObject();
        bodyJsonObject.addProperty("email",email);
        bodyJsonObject.addProperty("authentication_token",authToken);
        bodyJsonObject.addProperty("password", password);
        mainJsonObject.add("user", bodyJsonObject);
        apiService.updatePassword(mainJsonObject).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                AuthResponse authResponse = (AuthResponse) response.body();
                // Success needs both HTTP 200 and the success flag in the parsed AuthResponse;
                // anything else falls through to the failure toast.
                if(response.code() == 200 && authResponse.isSuccess()) {
                    String receivedToken = ((AuthResponse) response.body()).getUser().getAuthentication_token();
                    prefs = PrefsHelper.getAppPreferences();
                    // Saves the new token, the reply's email as "username" and the user id under
                    // "user_id", and marks that an email token exists.
                    prefs.edit().putString("email_token", receivedToken).putString("username", ((AuthResponse) response.body()).getUser().getEmail()).putInt("user_id", ((AuthResponse) response.body()).getUser().getId()).putString("user_id", Integer.toString(((AuthResponse) response.body()).getUser().getId())).putBoolean("isEmailTokenExist", true).apply();


                        // Updates the static token and username on AuthActivity; the username set
                        // here is the email from the arguments, not the one in the reply.
                        AuthActivity.authToken = receivedToken;
                        AuthActivity.currentUsername = email;
                    // Preferences are written before this check, so a reply arriving after detach
                    // still stores the session but shows no dialog.
                    if (!isAdded()) return;
                    new MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme).setTitle("Wayfarer").setMessage("Password changed successfully!").setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent myIntent = new Intent(getActivity(), HomeActivity.class);
                            startActivity(myIntent);

                            // Finishing the auth activity after starting HomeActivity removes it
                            // from the task, so Back does not return to the reset screen.
                            requireActivity().finish();
                        }
                    }).setCancelable(false).show();

                }
                else {
                    Toasty.error(FacebookSdk.getApplicationContext(), "Failed to change password!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Transport failures are logged with the throwable before the user is told.
                Logger.e(t, "re-setter", "onFailure: reset request unsuccessful");
                Toasty.error(FacebookSdk.getApplicationContext(), "Failed to Connect to server!", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void onForgotPasswordClick(final View view) {
        navigateTo(new ForgotPasswordFragment());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_password_reset, container, false);

        if (getActivity() != null && getActivity() instanceof AuthActivity) {
            authActivity = (AuthActivity) getActivity();
            authActivity.applyImmersiveMode(getActivity().getWindow());
        }
        EditText primaryPasswordEditText = view.findViewById(R.id.primary_pass);
        EditText secondaryPasswordEditText = view.findViewById(R.id.secondary_pass);
        // Without arguments, token and email stay null.
        if (getArguments() != null) {
            authToken = getArguments().getString("token");
            email = getArguments().getString("email");
        }

        ImageButton backButton = view.findViewById(R.id.view_button_tj);
        backButton.setOnClickListener(view1 -> onForgotPasswordClick(view1));


        FloatingActionButton fab = view.findViewById(R.id.changePassBtn);
        // Reads both fields at click time, so the current text is what gets validated and sent.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String primaryString = primaryPasswordEditText.getText().toString();
                String secondaryString = secondaryPasswordEditText.getText().toString();
                if (validatePasswords(primaryString, secondaryString)) {
                    resetPassword(primaryString);
                }
            }
        });

        return view;
    }
}
