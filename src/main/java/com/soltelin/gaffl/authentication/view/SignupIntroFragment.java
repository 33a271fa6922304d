/*
 * Collects a first and last name, writes them onto the host AuthActivity's currentUser, and then
 * moves to the e-mail step. onCreateView inflates the binding, takes the host, refills the fields
 * from currentUser and wires the two buttons. submitName validates the names before storing them.
 * Both buttons go through replaceFragment, which swaps the container and records the change on the
 * back stack.
 */
package com.soltelin.gaffl.authentication.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.soltelin.gaffl.R;
import com.soltelin.gaffl.databinding.SignupNameFragmentBinding;

/**
 * First sign-up step: first and last name, kept on currentUser, then the e-mail step.
 */
public class SignupIntroFragment extends Fragment {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private SignupNameFragmentBinding binding;
    /**
     * Set in onCreateView only when the host is an AuthActivity; submitName and the refill step
     * read currentUser through it.
     */
    private AuthActivity activity;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after a
     * configuration change or process restart.
     */
    public SignupIntroFragment() {
        // empty constructor
    }

    public static SignupIntroFragment newInstance() {
        return new SignupIntroFragment();
    }

    /**
     * Does nothing once detached. An exit animation of 0 lets the outgoing fragment leave
     * unanimated, and the back-stack entry lets system back restore the previous screen.
     */
    public void replaceFragment(int transitionAnimation, Fragment navigationFragment) {
        if (getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(transitionAnimation, 0);
            transaction.replace(R.id.container, navigationFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    private void submitName(View view) {
        String firstName = binding.firstNameEt.getText().toString().trim();
        String lastName = binding.lastNameEt.getText().toString().trim();
        // Both values are trimmed, so "  " counts as blank and "  Ann " is stored as "Ann". The
        // first name is checked first, so with both fields blank only that field shows an error,
        // and nothing is stored.
        if (firstName.isEmpty()) {
            binding.firstNameEt.setError("First name can not be blank");
        } else if (lastName.isEmpty()) {
            binding.lastNameEt.setError("Last name can not be blank");
        } else {
            activity.currentUser.setFirstName(firstName);
            activity.currentUser.setLastName(lastName);
            replaceFragment(R.anim.enter_right_to_left, SignupEmailFragment.newInstance());
        }
    }

    /**
     * Pushes a new OnboardingFragment instead of popping the stack, so system back from onboarding
     * returns to this step.
     */
    private void onBackClick(View view) {
        replaceFragment(R.anim.exit_left_to_right, OnboardingFragment.newInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SignupNameFragmentBinding.inflate(inflater, container, false);
        if (getActivity() != null) {
            // Keeps the soft keyboard closed when the window gains focus, until the user taps a
            // field.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            if (getActivity() instanceof AuthActivity) {
                activity = (AuthActivity) getActivity();
                activity.applyImmersiveMode(getActivity().getWindow());
            }
        }
        // Restores the names when the user comes back to this step.
        if (activity.currentUser.getFirstName() != null) {
            binding.firstNameEt.setText(activity.currentUser.getFirstName());
        }
        if (activity.currentUser.getLastName() != null) {
            binding.lastNameEt.setText(activity.currentUser.getLastName());
        }
        binding.fabName.setOnClickListener(this::submitName);
        binding.backBtn.setOnClickListener(this::onBackClick);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views, because the fragment object can outlive its view while it sits on
        // the back stack.
        binding = null;
    }
}
