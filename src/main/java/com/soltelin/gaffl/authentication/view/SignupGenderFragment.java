/*
 * Collects the user's gender during sign-up and stores it on the hosting AuthActivity's
 * currentUser, then moves forward to picture upload or back to the birth date step. onCreateView
 * binds the radio group and pre-checks the button that matches any gender already on currentUser,
 * so returning to this step shows the earlier choice. The floating button runs saveGender, which
 * reads the checked button's label. Both directions go through replaceFragment, which swaps the
 * container's content with an animation and pushes the change onto the back stack.
 */
package com.soltelin.gaffl.authentication.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.FacebookSdk;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.tools.DatePickerFragment;
import com.soltelin.gaffl.tools.PrefsHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.dmoral.toasty.Toasty;

public class SignupGenderFragment extends Fragment {
    private Context context;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private AuthActivity activity;
    private RadioButton checkedButton, maleButton, femaleButton, otherButton;
    private SharedPreferences preferences;
    private RadioGroup genderGroup;

    //This handles the selection of gender via the radio button group. Replaces current fragment with PictureUpLoadFragment.
    private void saveGender(View view, View fabView) {
        // getCheckedRadioButtonId returns -1 when nothing in the group is checked. The button is
        // looked up before the check, but it is only read when the id is not -1.
        int selectedId = genderGroup.getCheckedRadioButtonId();
        checkedButton = view.findViewById(selectedId);
        if (selectedId != -1) {
            // The saved gender is the button's visible text, so the strings matched in
            // onCreateView depend on these labels. For example, a label "Female" is saved as
            // "Female", lower-cased there to "female", and re-selects femaleButton on the next
            // visit.
            String gender = checkedButton.getText().toString();
            this.activity.currentUser.setGender(gender);
            this.replaceFragment(R.anim.enter_right_to_left, new PictureUploadFragment());
        } else {
            Toasty.error(FacebookSdk.getApplicationContext(), "Select your gender!", Toast.LENGTH_SHORT).show();
        }
    }

    //Goes one fragment back in the Auth flow, to the BirthDateFragment
    private void goBack(View view) {
        // Clears DatePickerFragment's date-selected flag before the birth date step is shown
        // again.
        DatePickerFragment.setDateSelected(false);
        this.replaceFragment(R.anim.exit_left_to_right, new SignupBirthDateFragment());
    }

    public static SignupGenderFragment newInstance() {
        return new SignupGenderFragment();
    }

    //Switches between fragments in the Auth flow. The current fragment is replaced by the new fragment.
    public void replaceFragment(int transitionAnimation, Fragment navigationFragment) {
        if (this.getActivity() != null) {
            this.fragmentManager = getActivity().getSupportFragmentManager();
            this.transaction = fragmentManager.beginTransaction();
            // The 0 exit value means the outgoing fragment leaves with no animation; only the
            // incoming one animates.
            this.transaction.setCustomAnimations(transitionAnimation, 0);
            this.transaction.remove(newInstance());
            this.transaction.replace(R.id.container, navigationFragment);
            // The transaction is recorded without a name, so the system back action pops it and
            // restores this step.
            this.transaction.addToBackStack(null);
            this.transaction.commit();
        }
    }

    public SignupGenderFragment() {
        // Required empty public constructor
    }

    //Initiation of the layout inflation, RadioButton group, button listeners and automatic selection (via setChecked) of currently saved gender.
    @SuppressLint("NonConstantResourceId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.signup_gender_fragment, container, false);
        // activity is only assigned when the host is an AuthActivity, yet the lines below read
        // activity.currentUser, so this fragment expects to be hosted by one.
        if (this.getActivity() != null && this.getActivity() instanceof AuthActivity) {
            this.activity = (AuthActivity) getActivity();
            this.activity.applyImmersiveMode(getActivity().getWindow());
        }
        ImageButton backButton = view.findViewById(R.id.back_button_signup_gender);
        FloatingActionButton fab = view.findViewById(R.id.fab_signup_gender);
        maleButton = view.findViewById(R.id.male_button);
        femaleButton = view.findViewById(R.id.female_button);
        otherButton = view.findViewById(R.id.other_button);
        preferences = PrefsHelper.getAppPreferences();
        genderGroup = view.findViewById(R.id.sex_group);

        // A null gender or any other value leaves every button unchecked, so saveGender shows the
        // error toast until one is picked.
        if (this.activity.currentUser.getGender() != null) {
            switch (this.activity.currentUser.getGender().toLowerCase()) {
                case"male": maleButton.setChecked(true); femaleButton.setChecked(false); otherButton.setChecked(false); break;
                case"female": maleButton.setChecked(false); femaleButton.setChecked(true); otherButton.setChecked(false); break;
                case"other": maleButton.setChecked(false); femaleButton.setChecked(false); otherButton.setChecked(true); break;
            }
        }
        // The lambda captures the inflated layout, so saveGender looks up the checked id within
        // this fragment's own view.
        fab.setOnClickListener(fabView -> saveGender(view, fabView));
        backButton.setOnClickListener(this::goBack);
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // context is held only between attach and detach and is cleared in onDetach.
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

}
