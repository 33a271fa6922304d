package com.soltelin.gaffl.tools;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.soltelin.gaffl.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * The legacy edit form's date pickers (EditMyTrip): each opens on the "initDate" argument
 * (yyyy-MM-dd) and writes the picked date, in the same form, into its field of the form.
 */
abstract class EditFormDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /** Keeps this picker as the open one, for dismissPicker(). */
    abstract void remember();

    /** Stores the picked date in TripDateHandler (month 0-based). */
    abstract void store(int year, int month, int day);

    /** The form's field that shows the date. */
    abstract int fieldId();

    /** Closes the given picker if it is open. */
    static void dismiss(DialogFragment shown) {
        if (shown != null && shown.getDialog() != null && shown.getDialog().isShowing()) {
            shown.dismissAllowingStateLoss();
        }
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
        remember();
        return new DatePickerDialog(requireActivity(), R.style.ThemeOverlayAppDatePicker, this,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        store(year, month, day);
        TextView field = requireActivity().findViewById(fieldId());
        field.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
    }
}
