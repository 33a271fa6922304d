/*
 * Screen for requesting a password-reset email. The user types an address, and a text watcher
 * keeps a format flag current. The submit button acts only when that flag is set and the text is
 * not blank, and then posts the address through Retrofit. The reply comes back as a boolean
 * through a callback into showResetResult. That method either opens a non-cancelable dialog
 * offering the device's email app or shows a no-user toast. Navigation back to login and onward to
 * onboarding replaces the host activity's container view, and the context saved in onAttach is
 * later used to color the dialog buttons.
 */
package com.soltelin.gaffl.authentication.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.FacebookSdk;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.helper.AuthApiService;
import com.soltelin.gaffl.authentication.model.PasswordRequester;
import com.soltelin.gaffl.chat.model.SimpleResponse;
import com.soltelin.gaffl.instance.MyApp;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.tools.BooleanCallback;
import com.soltelin.gaffl.tools.EmailValidator;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.dmoral.toasty.Toasty;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordFragment extends Fragment {
    private EditText emailField;
    /**
     * Mirrors the text watcher's last verdict. It stays false until text that EmailValidator
     * accepts has been typed, so submit does nothing on an untouched field.
     */
    private boolean emailValid;
    /**
     * Held from onAttach so dialog button colors can be resolved inside the show listener.
     */
    private Context context;

    public ForgotPasswordFragment() {
        // empty constructor
    }

    public static ForgotPasswordFragment newInstance() {
        return new ForgotPasswordFragment();
    }

    /**
     * Swaps this screen out of the container, using this fragment's own tag both as the new
     * fragment's tag and as the back-stack entry name. It does nothing when no activity is
     * attached.
     */
    private void replaceFragment(Fragment newFragment) {
        if (getActivity() != null) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

            // The first argument animates the incoming fragment; 0 leaves the outgoing one
            // unanimated.
            ft.setCustomAnimations(R.anim.exit_left_to_right, 0);

            // Replace whatever is in the fragment_container view with this fragment,
            // and add the transaction to the back stack so the user can navigate back
            ft.replace(R.id.container, newFragment, getTag());
            ft.addToBackStack(getTag());

            // Commit the transaction
            ft.commit();
        }
    }

    private void onBackClick(View view) {
        replaceFragment(new LoginFragment());
    }

    /**
     * The callback receives isSuccess() for a usable reply and false on transport failure. When
     * the first check in onResponse fails, the callback receives false.
     */
    private void requestPasswordReset(String email, final BooleanCallback callback) {
        // Builds a request shaped as a PasswordRequester wrapping a UserBean whose only set field
        // is the email.
        AuthApiService apiService = RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(AuthApiService.class);
        PasswordRequester passwordRequester = new PasswordRequester();
        PasswordRequester.UserBean userBean = new PasswordRequester.UserBean();
        userBean.setEmail(email);
        passwordRequester.setUser(userBean);

        apiService.requestPasswordReset(passwordRequester).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx status or an empty body is passed on as false, the same as an
                // unsuccessful reset.
                if (response.isSuccessful() && response.body() != null) {
                    SimpleResponse simpleResponse = (SimpleResponse) response.body();
                    callback.onChanged(simpleResponse.isSuccess());
                } else {
                    callback.onChanged(false);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // The caller still receives false here, so its own false handling runs as well as
                // this toast.
                callback.onChanged(false);
                Toasty.error(FacebookSdk.getApplicationContext(), "Check Internet Connection!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * "NO!" leads to OnboardingFragment instead of staying here.
     */
    private void onNoClicked(DialogInterface dialog, int which) {
        navigateTo(OnboardingFragment.newInstance());
    }

    private void onYesClicked(DialogInterface dialog, int which) {
        // Opens whichever app handles the email category as its main activity; the new-task flag
        // starts it as a separate task.
        Intent mailIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL);
        mailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(mailIntent);

    }

    /**
     * The colors are looked up through the context saved in onAttach.
     */
    private void styleDialogButtons(AlertDialog alertDialog, DialogInterface dialogInterface) {
        // Runs from the dialog's show listener because AlertDialog buttons are only created once
        // the dialog is shown, and getButton returns null before then.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getColor(R.color.bs_red));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getColor(R.color.bs_green));
    }

    private void showResetResult(String email, boolean isSuccess) {
        if (isSuccess) {
            // The network reply may arrive after the fragment has been detached, in which case no
            // dialog is built.
            if (getActivity() == null) {
                return;
            }
            AlertDialog.Builder resultView = new AlertDialog.Builder(getActivity());
            // Non-cancelable, so the user must pick one of the two buttons to leave the dialog.
            resultView.setMessage("Password reset link has been sent to " + email + ".\nLet's take you to Email app?").setCancelable(false).setNegativeButton("NO!", this::onNoClicked).setPositiveButton("Yes!", this::onYesClicked);
            AlertDialog alertDialog = resultView.create();
            alertDialog.setOnShowListener(dialogInterface -> styleDialogButtons(alertDialog, dialogInterface));

            alertDialog.show();

        } else {
            // Uses the application instance, not the activity, as the toast context.
            Toasty.error(MyApp.Companion.getInstance(), "No User Found With This Email!", Toast.LENGTH_SHORT).show();
        }

    }

    private void onSubmitClick(View view) {
        // Two gates apply: the watcher's format flag, and below it a non-blank check that sets its
        // own field error.
        if (emailValid) {
            String email = emailField.getText().toString();

            if (validateEmail(email)) {
                requestPasswordReset(email, (success) -> showResetResult(email, success)); // calling api from here
            }
        }
    }

    /**
     * Checks only for blank input, setting a field error and returning false; format is judged
     * separately by the text watcher.
     */
    private boolean validateEmail(String email) {
        boolean valid = true;

        if (email.isEmpty()) {
            emailField.setError("Email can not be blank");
            valid = false;
        }
        return valid;
    }


    /**
     * Replaces the container's content with the given fragment, animating its entry right to left
     * and adding an unnamed back-stack entry. It is skipped when no activity is attached.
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

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forgot_pass_fragment, container, false);

        if (getActivity() != null) {
            // Keeps the soft keyboard hidden when the screen opens.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        // Immersive mode is applied only when the host is AuthActivity; any other host skips it.
        if (getActivity() != null && getActivity() instanceof AuthActivity) {
            AuthActivity authActivity = (AuthActivity) getActivity();
            authActivity.applyImmersiveMode(getActivity().getWindow());
        }

        ImageButton back = view.findViewById(R.id.view_button_tj);

        emailField = view.findViewById(R.id.forgot_pass_email_ET);

        FloatingActionButton fab = view.findViewById(R.id.fab_forgot);

        fab.setOnClickListener(v -> onSubmitClick(v));

        back.setOnClickListener(v -> onBackClick(v));
        emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so the field error appears while typing and clears as
                // soon as the text forms a valid address.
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

        return view;
    }
}
