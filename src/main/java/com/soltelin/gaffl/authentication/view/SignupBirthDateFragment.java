/*
 * Sign-up step that collects a birth date. Tapping the date field opens a date picker preset to
 * eighteen years before today, and a chosen date is accepted only when the computed age is at
 * least 18. An accepted date is written as text into the field and into the shared sign-up user
 * held by AuthActivity. It also sets the flag that lets the next button move on to the gender
 * step. Returning to this screen restores the stored date from that user, and Back leads to the
 * password step.
 */
package com.soltelin.gaffl.authentication.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.FacebookSdk;
import com.soltelin.gaffl.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Calendar;

import es.dmoral.toasty.Toasty;

public class SignupBirthDateFragment extends Fragment {
    /**
     * True once a date at least 18 years back has been picked or restored; the next button checks
     * it.
     */
    boolean birthDateSet;
    private FragmentTransaction transaction;
    /**
     * Saved in onAttach and used to build the date picker dialog.
     */
    private Context context;
    private AuthActivity authActivity;

    public SignupBirthDateFragment() {
        // empty constructor
    }

    public static SignupBirthDateFragment newInstance() {
        return new SignupBirthDateFragment();
    }

    /**
     * Returns the age in whole years; month is zero-based, as the DatePicker reports it. Example:
     * birth year 2000 and current year 2018 give 18, which drops to 17 while today's month and day
     * are still before the birth month and day.
     */
    private String calculateAge(int year, int month, int dayOfMonth) {
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        dob.set(year, month, dayOfMonth);

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Integer.toString(age);
    }


    private void onDateSet(final TextView dateEditText, DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // For example, with today in 2018, a pick in 2000 passes, while the same month and day in
        // 2001 gives 17 and is refused.
        if (Integer.parseInt(calculateAge(year, monthOfYear, dayOfMonth)) >= 18) {
            // The month is shifted from zero-based to 1–12 and nothing is zero-padded, so year
            // 2000, month index 0, day 5 becomes "2000-1-5".
            String selectedDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

            dateEditText.setText(selectedDate);

            // The date text, not the computed age, is what gets stored through setAge.
            authActivity.currentUser.setAge(selectedDate);

            birthDateSet = true;

            dateEditText.setError(null);

        } else {
            String message;

            if (Integer.parseInt(calculateAge(year, monthOfYear, dayOfMonth)) < 18) {
                message = "You need to be at least 18 years old to use the app.";
            } else {
                message = "";
            }

            Toasty.info(FacebookSdk.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }

    }

    private void showDatePicker(final TextView dateEditText, View datePickerIcon) {
        Calendar now = Calendar.getInstance();

        // The picker opens at today's month and day eighteen years back, the latest date that
        // passes the age check.
        DatePickerDialog dpd = new DatePickerDialog(context,
                R.style.ThemeOverlay_MaterialComponents_MaterialCalendar,
                (datePicker, year, monthOfYear, dayOfMonth) -> onDateSet(dateEditText, datePicker, year, monthOfYear, dayOfMonth),
                now.get(Calendar.YEAR) - 18,
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show();

        // Buttons are fetched only after show(), since the dialog creates them when it is shown.
        Button negativeButton = dpd.getButton(DatePickerDialog.BUTTON_NEGATIVE);
        negativeButton.setTextColor(Color.RED);
        Button positiveButton = dpd.getButton(DatePickerDialog.BUTTON_POSITIVE);
        positiveButton.setTextColor(Color.GREEN);
    }


    private void onNextClick(final TextView dateEditText, View view) {
        // Without an accepted date, the field shows an error instead of advancing.
        if (birthDateSet) {
            navigateTo(R.anim.enter_right_to_left, new SignupGenderFragment());
        } else {
            dateEditText.setError("set your birth date");
        }

    }

    private void onBackClick(View view) {
        navigateTo(R.anim.exit_left_to_right, new SignupPasswordFragment());
    }

    public void navigateTo(int resId, Fragment fragment) {
        if (getActivity() != null) {
            // The transaction is kept in a field, and each call overwrites it with a fresh one.
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(resId, 0);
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
        View view = inflater.inflate(R.layout.signup_age_fragment, container, false);

        // The host must be AuthActivity, because authActivity is read without a null check a few
        // lines below.
        if (getActivity() != null && getActivity() instanceof AuthActivity) {
            authActivity = (AuthActivity) getActivity();
            authActivity.applyImmersiveMode(getActivity().getWindow());
        }

        ImageButton backButton = view.findViewById(R.id.back_button_signup_date);
        FloatingActionButton fab = view.findViewById(R.id.fab_signup_age);

        final TextView dateEditText = view.findViewById(R.id.date_TV);

        // Coming back to this step refills the field from the stored date and counts it as already
        // set.
        if (authActivity.currentUser.getAge() != null) {
            dateEditText.setText(authActivity.currentUser.getAge());
            birthDateSet = true;
        }

        dateEditText.setOnClickListener(v -> showDatePicker(dateEditText, v));

        fab.setOnClickListener(v -> onNextClick(dateEditText, v));

        backButton.setOnClickListener(v -> onBackClick(v));
        return view;
    }


}
