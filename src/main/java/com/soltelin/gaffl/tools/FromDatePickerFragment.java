package com.soltelin.gaffl.tools;

import com.soltelin.gaffl.R;
import com.soltelin.gaffl.home.view.tripcreate.model.TripDateHandler;

/** The legacy edit form's from date (EditMyTrip), shown in the form's from_date_et field. */
public class FromDatePickerFragment extends EditFormDatePickerFragment {
    private static FromDatePickerFragment shown;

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
        TripDateHandler.setFromDay(day);
        TripDateHandler.setFromMonth(month);
        TripDateHandler.setFromYear(year);
    }

    @Override
    int fieldId() {
        return R.id.from_date_et;
    }
}
