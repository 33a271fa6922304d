/*
 * Date picker dialog for a trip's start date that rejects dates before today. onCreateDialog
 * records today's date in the current fields, with a 1-based month. It opens the picker at the
 * date saved in TripDateHandler when all three parts are set. onDateSet saves the raw pick and
 * calls validateAndApplyDate. That method either marks the checkbox with an error or writes the
 * date to the checkbox and DateManager.
 */
package com.soltelin.gaffl.tools;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.soltelin.gaffl.R;
import com.soltelin.gaffl.home.view.tripcreate.model.DateManager;
import com.soltelin.gaffl.home.view.tripcreate.model.TripDateHandler;

import java.util.Calendar;

import es.dmoral.toasty.Toasty;

public class TripDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener{
    private DatePickerDialog datePickerDialog;
    int currentDay;
    int currentMonth;
    int currentYear;

    private String getCurrentDateString(){
        Calendar cal = Calendar.getInstance();
        int mMonth = cal.get(Calendar.MONTH);
        int mYear = cal.get(Calendar.YEAR);
        int mDay = cal.get(Calendar.DAY_OF_MONTH);
        cal.getTime().getTime();
        return (mMonth + 1) + "/" + mDay + "/" + mYear;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        currentDay = mDay;
        currentMonth = mMonth+1;
        currentYear = mYear;
        // TripDateHandler holds the 0-based month from onDateSet, which is the form
        // DatePickerDialog expects here.
        if (TripDateHandler.getFromDay() != null && TripDateHandler.getFromMonth() != null && TripDateHandler.getFromYear() != null) {
            datePickerDialog =
            new DatePickerDialog(getActivity(), R.style.ThemeOverlayAppDatePicker, this, TripDateHandler.getFromYear(), TripDateHandler.getFromMonth(), TripDateHandler.getFromDay());
        }else {
            datePickerDialog =
                    new DatePickerDialog(getActivity(), R.style.ThemeOverlayAppDatePicker, this, mYear, mMonth, mDay);

        }
        datePickerDialog.getWindow().setLayout(0,200);
        // Create a new instance of DatePickerDialog and return it
        return datePickerDialog;
    }


    public void validateAndApplyDate(int year, int month, int day) {
        CheckBox checkBox = (CheckBox) getActivity().findViewById(R.id.btn_filter_date);
        getCurrentDateString();

        int selectedMonth = month;
        int selectedDay = day;
        int selectedYear = year;

        // The checks cascade through year, month and day. A later year passes even with an earlier
        // month, because the month test also requires selectedYear <= currentYear. With today at
        // month 6, day 15, picking month 6, day 10 of the same year fails the day check.
        if (selectedYear < currentYear) {
            Toasty.error(getActivity(), "invalid Year!", Toast.LENGTH_SHORT).show();
            checkBox.setError("Year is invalid!");
        } else if ((selectedMonth < currentMonth) && (selectedYear <= currentYear)) {
            Toasty.error(getActivity(), "invalid Month!", Toast.LENGTH_SHORT).show();
            checkBox.setError("Month is invalid!");
        } else if ((selectedDay < currentDay) && (selectedMonth <= currentMonth) && (selectedYear <= currentYear)) {
            Toasty.error(getActivity(), "invalid date!", Toast.LENGTH_SHORT).show();
            checkBox.setError("Date is invalid!");
        } else {

            // month is 1-based here, so DateManager gets the 1-based month while TripDateHandler
            // keeps the 0-based one.
            checkBox.setText(month + "/" + day + "/" + year);
            DateManager.setIsStartDateSelected(true);
            DateManager.setStartDay(day);
            DateManager.setStartMonth(month);
            DateManager.setStartYear(year);
            checkBox.setError(null);
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {

        // Saved before validation, so a rejected date is still the one the picker reopens at.
        TripDateHandler.setFromDay(i2);
        TripDateHandler.setFromMonth(i1);
        TripDateHandler.setFromYear(i);
        // i1 is DatePicker's 0-based month, shifted to 1-based to match currentMonth.
        validateAndApplyDate(i,i1+1,i2);

    }
}
