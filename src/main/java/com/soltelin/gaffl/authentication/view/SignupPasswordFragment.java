/*
 * Collects and checks the sign-up password, stores it on AuthActivity's currentUser, and moves
 * forward to the birth date step or back to the email step. onCreateView hides the soft keyboard
 * and pre-fills the field from currentUser. It also wires a focus listener that attaches, only
 * once, a text watcher controlling the password visibility toggle. submitPassword passes the text
 * to validatePassword, which either accepts it or puts an error on the field. Navigation in both
 * directions goes through replaceFragment's animated back-stack transaction.
 */
package com.soltelin.gaffl.authentication.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soltelin.gaffl.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

public class SignupPasswordFragment extends Fragment {

    private AuthActivity activity;
    private EditText passwordField;
    private TextInputLayout passwordLayout;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    //This handles the password input field. Validates at least 6 characters, switches current fragment to SignUpBirthDateFragment on success.
    private void submitPassword(View view) {
        // The text is read when the button is clicked, so any edits made since the pre-fill are
        // included.
        String password = passwordField.getText().toString();
        boolean validate = validatePassword(password);
        if (validate) {
            // Only a password that passes is written to currentUser; on failure the earlier stored
            // value stays and the user remains on this screen.
            this.activity.currentUser.setPassword(password);
            this.replaceFragment(R.anim.enter_right_to_left, new SignupBirthDateFragment());
        }
    }

    //Goes one fragment back in the Auth flow, to the EmailFragment
    private void onBackClick(View view) {
        this.replaceFragment(R.anim.exit_left_to_right, new SignupEmailFragment());
    }

    public static SignupPasswordFragment newInstance() {
        return new SignupPasswordFragment();
    }

    //Switches between fragments in the Auth flow. The current fragment is replaced by the new fragment.
    public void replaceFragment(int transitionAnimation, Fragment navigationFragment) {
        if (this.getActivity() != null) {
            this.fragmentManager = getActivity().getSupportFragmentManager();
            this.transaction = fragmentManager.beginTransaction();
            this.transaction.setCustomAnimations(transitionAnimation, 0);
            this.transaction.remove(newInstance());
            this.transaction.replace(R.id.container, navigationFragment);
            this.transaction.addToBackStack(null);
            this.transaction.commit();
        }
    }

    //This handles the validation of the password input field. Only 6 or more characters are valid, other inputs set an error message on the EditText-field.
    public boolean validatePassword(String password) {
        boolean valid = false;
        // length > 5 means six or more characters. For example, "abcde" (5) fails and gets the
        // field error, "abcdef" (6) passes, and an empty string fails.
        if (password.length() > 5) {
            valid = true;
        } else {
            passwordField.setError("pass need more than 6 characters");
        }
        return valid;
    }

    //Initiation of the layout inflation, Keyboard, Listeners and preload of already saved (from past try) password to the passwordfield.
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.signup_password_fragment, container,
                false);
        if (getActivity() != null) {
            // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard hidden when the window gains
            // focus, so it appears only once the user taps the field.
            getActivity().getWindow().
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            if (getActivity() instanceof AuthActivity) {
                this.activity = (AuthActivity) getActivity();
                this.activity.applyImmersiveMode(getActivity().getWindow());
            }
        }
        ImageButton backButton = view.findViewById(R.id.back_button_signup_pass);
        FloatingActionButton fab = view.findViewById(R.id.fab_signup_pass);
        passwordField = view.findViewById(R.id.password_ETT);
        passwordLayout = view.findViewById(R.id.password_ET);
        // With hint animation off, the label of a pre-filled field takes its position at once
        // instead of animating.
        passwordLayout.setHintAnimationEnabled(false);
        // currentUser lives on the activity, so a password entered earlier is restored when the
        // user comes back from the birth date step.
        if (this.activity.currentUser.getPassword() != null) {
            passwordField.setText(this.activity.currentUser.getPassword());
        }

        passwordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // watcherAdded belongs to this single listener instance and makes later focus gains
            // skip adding the watcher, so at most one TextWatcher is attached.
            private boolean watcherAdded;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Losing focus always hides the toggle. Regaining focus does not show it
                    // again; only the next text change through the watcher re-enables it.
                    passwordLayout.setPasswordVisibilityToggleEnabled(false);
                } else if (!watcherAdded) {
                    watcherAdded = true;
                    passwordField.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // The toggle shows only while the field has text; deleting the last
                            // character hides it, and typing one character shows it again.
                            boolean passwordNotEmpty = passwordField.getText().toString().length() > 0;
                            passwordLayout.setPasswordVisibilityToggleEnabled(passwordNotEmpty);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count,
                                                      int after) {
                        }
                    });
                }
            }
        });
        // Both listeners are method references, so clicks run submitPassword and onBackClick with
        // the clicked view, which these methods do not use.
        fab.setOnClickListener(this::submitPassword);
        backButton.setOnClickListener(this::onBackClick);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
