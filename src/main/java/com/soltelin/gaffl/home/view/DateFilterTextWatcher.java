package com.soltelin.gaffl.home.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the date filter's text: a date the picker writes there becomes the list's date filter,
 * and the list reloads from page 1.
 */
public class DateFilterTextWatcher implements TextWatcher {

    private final FindTripsFragment fragment;

    public DateFilterTextWatcher(FindTripsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.filterValues.set(1, s.toString());
        fragment.requestTrips(true);
    }
}
