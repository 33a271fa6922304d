/*
 * First sign-up step, which takes an email address. A text watcher keeps a format flag current.
 * When that flag is set and the field is not blank, the next button asks the server through
 * Retrofit whether the address is registered. A free address is saved on AuthActivity's shared
 * sign-up user and the flow moves on to the password step. A taken address gets a field error and
 * a dialog offering to log in with it or retry. Navigation runs from inside network callbacks, so
 * it checks attachment and commits allowing state loss.
 */
package com.soltelin.gaffl.authentication.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.soltelin.gaffl.authentication.model.EmailCheckServer;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.tools.EmailValidator;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.dmoral.toasty.Toasty;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupEmailFragment extends Fragment {
    private EditText emailField;
    /**
     * Set by the text watcher or by restoring a stored address, and cleared when the server
     * reports the address as taken.
     */
    private boolean emailValid;
    private FragmentTransaction transaction;
    private AuthActivity authActivity;

    public SignupEmailFragment() {
        // empty constructor
    }

    public static SignupEmailFragment newInstance() {
        return new SignupEmailFragment();
    }

    private void onNextClick(View view) {
        if (emailValid) {
            String email = emailField.getText().toString();

            if (validateEmail(email)) {
                checkEmailExists(email);
            }
        }
    }

    private void onBackClick(View view) {
        navigateTo(R.anim.exit_left_to_right, new SignupIntroFragment());
    }

    /**
     * Called from network callbacks as well as from clicks. It checks isAdded and uses
     * commitAllowingStateLoss, which does not throw when the activity's state has already been
     * saved.
     */
    public void navigateTo(int resId, Fragment fragment) {
        if (getActivity() != null && isAdded()) {
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(resId, 0);
            transaction.remove(newInstance());
            transaction.replace(R.id.container, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    }

    public void checkEmailExists(final String email) {

        AuthApiService apiService = RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(AuthApiService.class);

        apiService.checkEmailExists(email).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Nothing happens when the status is not 2xx or the server's success flag is
                // false; only a transport failure shows a toast.
                if (response.isSuccessful()) {
                    EmailCheckServer emailCheckServer = (EmailCheckServer) response.body();
                    if (emailCheckServer.isSuccess()) {
                        if (emailCheckServer.isEmail_exists()) {
                            // Clearing the flag makes the next tap do nothing until the user edits
                            // the field again.
                            emailValid = false;

                            emailField.setError("Email already Exists!");

                            // The field error is set first, but the dialog is only built while the
                            // fragment is still attached.
                            if (!isAdded()) {
                                return;
                            }

                            LoginFragment loginFragment = new LoginFragment();

                            new MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme).setTitle("Email already Exists!").setMessage("Your email already exists in our database. please try with different email!").setCancelable(false).setPositiveButton("Login with this", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Bundle args = new Bundle();
                                    // The login screen receives the address as the "email"
                                    // argument.
                                    args.putString("email", email);
                                    loginFragment.setArguments(args);
                                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    Fragment prev = getFragmentManager().findFragmentByTag("dialog");
                                    if (prev != null) {
                                        fragmentTransaction.remove(prev);
                                    }
                                    fragmentTransaction.addToBackStack(null);
                                    navigateTo(R.anim.enter_right_to_left, loginFragment);
                                }
                            }).setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Retry only closes the dialog, leaving the field error in
                                    // place.
                                    dialog.dismiss();
                                }
                            }).show();
                        } else {
                            // The address is stored on the shared sign-up user before moving on,
                            // so a return to this screen finds it there.
                            authActivity.currentUser.setEmail(email);
                            navigateTo(R.anim.enter_right_to_left, new SignupPasswordFragment());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Toasty.error(FacebookSdk.getApplicationContext(), "Server Error!", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Rejects only blank input, setting a field error; format is judged by the text watcher.
     */
    public boolean validateEmail(String email) {
        boolean valid = true;

        if (email.isEmpty()) {
            emailField.setError("Email can not be blank");
            valid = false;
        }
        return valid;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.signup_email_fragment, container, false);

        if (getActivity() != null && getActivity() instanceof AuthActivity) {
            authActivity = (AuthActivity) getActivity();
            authActivity.applyImmersiveMode(getActivity().getWindow());
        }

        ImageButton backButton = view.findViewById(R.id.back_button_signup_email);
        FloatingActionButton fab = view.findViewById(R.id.fab_signup_email);

        emailField = view.findViewById(R.id.email_address_ET);

        // The stored address is set before the watcher is attached, so the watcher does not run
        // for it. That is why emailValid is set directly here.
        if (authActivity.currentUser.getEmail() != null) {
            emailField.setText(authActivity.currentUser.getEmail());
            emailValid = true;
        }

        emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (EmailValidator.validate(s.toString())) { // only if user input a valid email format
                    emailValid = true;
                    emailField.setError(null);
                } else {
                    emailValid = false;
                    emailField.setError("Email format is incorrect!");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        fab.setOnClickListener(v -> onNextClick(v));
        backButton.setOnClickListener(v -> onBackClick(v));
        return view;
    }


}
