package com.soltelin.gaffl.tools;

import com.soltelin.gaffl.R;
import com.soltelin.gaffl.home.view.tripcreate.model.TripDateHandler;

/** The legacy edit form's to date (EditMyTrip), shown in the form's to_date_et field. */
public class ToDatePickerFragment extends EditFormDatePickerFragment {
    private static ToDatePickerFragment shown;

    /** Closes the picker that is open, if any. */
    public static void dismissPicker() {
        dismiss(shown);
        shown = null;
    }

    @Override
    void remember() {
        shown = this;
    }

    @Override
    void store(int year, int month, int day) {
        TripDateHandler.setToDay(day);
        TripDateHandler.setToMonth(month);
        TripDateHandler.setToYear(year);
    }

    @Override
    int fieldId() {
        return R.id.to_date_et;
    }
}
