/*
 * Collects the activity_flight_search layout, a LinearLayout root with two DatePicker views and a
 * Button, into typed final fields. inflate builds the layout and passes its root to bind. bind
 * looks up the three children in order and throws a NullPointerException naming the first one
 * absent. Only when all three are found does it build the binding through the private constructor.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;

public final class ActivityFlightSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker endDatePicker;

  @NonNull
  public final Button selectDateRangeButton;

  @NonNull
  public final DatePicker startDatePicker;

  private ActivityFlightSearchBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker endDatePicker, @NonNull Button selectDateRangeButton,
      @NonNull DatePicker startDatePicker) {
    this.rootView = rootView;
    this.endDatePicker = endDatePicker;
    this.selectDateRangeButton = selectDateRangeButton;
    this.startDatePicker = startDatePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlightSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlightSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below, so that bind receives the
    // inflated LinearLayout rather than parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_flight_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlightSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run endDatePicker, selectDateRangeButton, startDatePicker, so a layout missing
      // both pickers reports endDatePicker.
      id = R.id.endDatePicker;
      DatePicker endDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (endDatePicker == null) {
        break missingId;
      }

      id = R.id.selectDateRangeButton;
      Button selectDateRangeButton = ViewBindings.findChildViewById(rootView, id);
      if (selectDateRangeButton == null) {
        break missingId;
      }

      id = R.id.startDatePicker;
      DatePicker startDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (startDatePicker == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFlightSearchBinding((LinearLayout) rootView, endDatePicker,
          selectDateRangeButton, startDatePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
