package com.soltelin.gaffl.tools;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.soltelin.gaffl.R;
import com.soltelin.gaffl.home.view.tripcreate.model.TripDateHandler;

import java.util.Calendar;
import java.util.Locale;

/**
 * The legacy edit form's to date (EditMyTrip): opens on the "initDate" argument (yyyy-MM-dd)
 * and writes the picked date, in the same form, into the form's to_date_et field.
 */
public class ToDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    private static ToDatePickerFragment shown;

    /** Closes the picker that is open, if any. */
    public static void dismissPicker() {
        if (shown != null && shown.getDialog() != null && shown.getDialog().isShowing()) {
            shown.dismissAllowingStateLoss();
        }
        shown = null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        String initDate = getArguments() == null ? null : getArguments().getString("initDate");
        if (initDate != null && initDate.matches("\\d{4}-\\d{2}-\\d{2}")) {
            String[] parts = initDate.split("-");
            c.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        }
        shown = this;
        return new DatePickerDialog(requireActivity(), R.style.ThemeOverlayAppDatePicker, this,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        TripDateHandler.setToDay(day);
        TripDateHandler.setToMonth(month);
        TripDateHandler.setToYear(year);
        TextView field = requireActivity().findViewById(R.id.to_date_et);
        field.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
    }
}
