/*
 * Gives typed access to the views of the fragment_flights layout, rooted in a NestedScrollView.
 * inflate builds the tree with the supplied inflater and passes it to bind, which resolves each
 * child by id in a fixed order. bind constructs the binding only when all twenty children are
 * present and throws otherwise. Every field is final and set once in the private constructor, so a
 * binding never changes which views it refers to after creation.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentFlightsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as NestedScrollView so
   * callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton baggagePicker;

  @NonNull
  public final TextView bannerArrival;

  @NonNull
  public final TextView bannerDeparture;

  /**
   * Declared as plain View, like dividerLine, so any view class found at this id is accepted; for
   * the other fields, a view of the wrong class fails the assignment in bind.
   */
  @NonNull
  public final View blank;

  @NonNull
  public final Chip classPicker;

  @NonNull
  public final TextView dateArrival;

  @NonNull
  public final TextView dateDeparture;

  @NonNull
  public final CardView datePicker;

  @NonNull
  public final TextView dayArrival;

  @NonNull
  public final TextView dayDeparture;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView fromAirport;

  @NonNull
  public final FloatingActionButton imageButton;

  @NonNull
  public final CardView locationCard;

  @NonNull
  public final TextView monthArrival;

  @NonNull
  public final TextView monthDeparture;

  @NonNull
  public final Chip passengerPicker;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView toAirport;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private FragmentFlightsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton baggagePicker, @NonNull TextView bannerArrival,
      @NonNull TextView bannerDeparture, @NonNull View blank, @NonNull Chip classPicker,
      @NonNull TextView dateArrival, @NonNull TextView dateDeparture, @NonNull CardView datePicker,
      @NonNull TextView dayArrival, @NonNull TextView dayDeparture, @NonNull View dividerLine,
      @NonNull TextView fromAirport, @NonNull FloatingActionButton imageButton,
      @NonNull CardView locationCard, @NonNull TextView monthArrival,
      @NonNull TextView monthDeparture, @NonNull Chip passengerPicker, @NonNull TabLayout tabLayout,
      @NonNull TextView textView19, @NonNull TextView toAirport) {
    this.rootView = rootView;
    this.baggagePicker = baggagePicker;
    this.bannerArrival = bannerArrival;
    this.bannerDeparture = bannerDeparture;
    this.blank = blank;
    this.classPicker = classPicker;
    this.dateArrival = dateArrival;
    this.dateDeparture = dateDeparture;
    this.datePicker = datePicker;
    this.dayArrival = dayArrival;
    this.dayDeparture = dayDeparture;
    this.dividerLine = dividerLine;
    this.fromAirport = fromAirport;
    this.imageButton = imageButton;
    this.locationCard = locationCard;
    this.monthArrival = monthArrival;
    this.monthDeparture = monthDeparture;
    this.passengerPicker = passengerPicker;
    this.tabLayout = tabLayout;
    this.textView19 = textView19;
    this.toAirport = toAirport;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps parent in use for layout parameters without attaching; attaching
    // happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_flights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails the exception is thrown with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFlightsBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with id set to the missing view.
    int id;
    // Lookups run in the order written here and the first absent id ends the block, so if both
    // blank and to_airport are missing the message names only blank.
    missingId: {
      id = R.id.baggage_picker;
      // findChildViewById is generic, so a view that exists but has another class throws
      // ClassCastException at this assignment instead of being reported as missing.
      MaterialButton baggagePicker = ViewBindings.findChildViewById(rootView, id);
      if (baggagePicker == null) {
        break missingId;
      }

      id = R.id.banner_arrival;
      TextView bannerArrival = ViewBindings.findChildViewById(rootView, id);
      if (bannerArrival == null) {
        break missingId;
      }

      id = R.id.banner_departure;
      TextView bannerDeparture = ViewBindings.findChildViewById(rootView, id);
      if (bannerDeparture == null) {
        break missingId;
      }

      id = R.id.blank;
      View blank = ViewBindings.findChildViewById(rootView, id);
      if (blank == null) {
        break missingId;
      }

      id = R.id.class_picker;
      Chip classPicker = ViewBindings.findChildViewById(rootView, id);
      if (classPicker == null) {
        break missingId;
      }

      id = R.id.date_arrival;
      TextView dateArrival = ViewBindings.findChildViewById(rootView, id);
      if (dateArrival == null) {
        break missingId;
      }

      id = R.id.date_departure;
      TextView dateDeparture = ViewBindings.findChildViewById(rootView, id);
      if (dateDeparture == null) {
        break missingId;
      }

      id = R.id.date_picker;
      CardView datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.day_arrival;
      TextView dayArrival = ViewBindings.findChildViewById(rootView, id);
      if (dayArrival == null) {
        break missingId;
      }

      id = R.id.day_departure;
      TextView dayDeparture = ViewBindings.findChildViewById(rootView, id);
      if (dayDeparture == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.from_airport;
      TextView fromAirport = ViewBindings.findChildViewById(rootView, id);
      if (fromAirport == null) {
        break missingId;
      }

      id = R.id.imageButton;
      FloatingActionButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.location_card;
      CardView locationCard = ViewBindings.findChildViewById(rootView, id);
      if (locationCard == null) {
        break missingId;
      }

      id = R.id.month_arrival;
      TextView monthArrival = ViewBindings.findChildViewById(rootView, id);
      if (monthArrival == null) {
        break missingId;
      }

      id = R.id.month_departure;
      TextView monthDeparture = ViewBindings.findChildViewById(rootView, id);
      if (monthDeparture == null) {
        break missingId;
      }

      id = R.id.passenger_picker;
      Chip passengerPicker = ViewBindings.findChildViewById(rootView, id);
      if (passengerPicker == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.to_airport;
      TextView toAirport = ViewBindings.findChildViewById(rootView, id);
      if (toAirport == null) {
        break missingId;
      }

      // Many arguments share the TextView type, so swapping two of them would still compile and
      // silently bind the wrong views; the order must match the constructor. The root cast fails
      // with ClassCastException if the root is not a NestedScrollView.
      return new FragmentFlightsBinding((NestedScrollView) rootView, baggagePicker, bannerArrival,
          bannerDeparture, blank, classPicker, dateArrival, dateDeparture, datePicker, dayArrival,
          dayDeparture, dividerLine, fromAirport, imageButton, locationCard, monthArrival,
          monthDeparture, passengerPicker, tabLayout, textView19, toAirport);
    }
    // id still holds the value assigned just before the lookup that returned null; for a layout
    // without tab_layout it is R.id.tab_layout, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
