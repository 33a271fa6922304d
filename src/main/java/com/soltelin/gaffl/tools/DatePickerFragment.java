/*
 * Shows a date picker dialog opened on today's date and writes the picked date into the date_TV
 * view of the host activity, then sets a static flag shared by all instances, which
 * setDateSelected can reset.
 */
package com.soltelin.gaffl.tools;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.soltelin.gaffl.R;

import java.util.Calendar;

public class DatePickerFragment extends androidx.fragment.app.DialogFragment implements DatePickerDialog.OnDateSetListener {
    private static boolean dateSelected = false;

    public static void setDateSelected(boolean val) {
        dateSelected = val;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), android.R.style.Theme_Material_Dialog_Alert, this, year, month, day);
        // setLayout takes pixels, so the dialog window is 200 pixels tall whatever the screen
        // density, while its width wraps the content.
        datePickerDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, 200);
        return datePickerDialog;
    }

    public void showSelectedDate(int year, int month, int day) {
        ((TextView) getActivity().findViewById(R.id.date_TV)).setText(year + "-" + month + "-" + day);
        DatePickerFragment.setDateSelected(true);
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months count from 0, so 1 is added; month index 2 and day 5 show as -3-5,
        // with no zero padding.
        showSelectedDate(year, month + 1, day);
    }
}
