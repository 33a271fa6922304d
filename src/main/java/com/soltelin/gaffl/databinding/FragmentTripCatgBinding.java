/*
 * Binds the trip-category fragment layout, whose root is a ConstraintLayout holding one
 * LinearLayout, one CardView and four FrameLayouts. inflate creates the view tree and bind looks
 * up each of the six IDs in turn. bind builds the holder only when all six lookups succeed;
 * otherwise it throws an exception naming the first ID that failed. The public final fields then
 * give direct access to each view without repeated lookups.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;

/**
 * Unlike the activity bindings, there is no single-argument inflate, so callers must always supply
 * a parent, which may be null, and an attach flag.
 */
public final class FragmentTripCatgBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout itinerariesBtn;

  public final LinearLayout linearLayout11;

  public final FrameLayout notepadTripBtn;

  public final FrameLayout placesToEatBtn;

  public final FrameLayout thingsToDoBtn;

  public final CardView view4;

  private FragmentTripCatgBinding(ConstraintLayout rootView,
      FrameLayout itinerariesBtn, LinearLayout linearLayout11,
      FrameLayout notepadTripBtn, FrameLayout placesToEatBtn,
      FrameLayout thingsToDoBtn, CardView view4) {
    this.rootView = rootView;
    this.itinerariesBtn = itinerariesBtn;
    this.linearLayout11 = linearLayout11;
    this.notepadTripBtn = notepadTripBtn;
    this.placesToEatBtn = placesToEatBtn;
    this.thingsToDoBtn = thingsToDoBtn;
    this.view4 = view4;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A fragment would typically pass its container with attachToParent false and leave attaching to
   * the fragment machinery; passing true with a null parent fails at addView.
   */
  public static FragmentTripCatgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the root is added at most once, by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.fragment_trip_catg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTripCatgBinding bind(View rootView) {
    // Looks up every required child view; the first one missing ends in an exception.
    int id;
    // The lookups run in field order, from itineraries_btn to view4; the first null breaks out,
    // and the views after it are not searched.
    missingId: {
      id = R.id.itineraries_btn;
      FrameLayout itinerariesBtn = ViewBindings.findChildViewById(rootView, id);
      if (itinerariesBtn == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.notepad_trip_btn;
      FrameLayout notepadTripBtn = ViewBindings.findChildViewById(rootView, id);
      if (notepadTripBtn == null) {
        break missingId;
      }

      id = R.id.places_to_eat_btn;
      FrameLayout placesToEatBtn = ViewBindings.findChildViewById(rootView, id);
      if (placesToEatBtn == null) {
        break missingId;
      }

      id = R.id.things_to_do_btn;
      FrameLayout thingsToDoBtn = ViewBindings.findChildViewById(rootView, id);
      if (thingsToDoBtn == null) {
        break missingId;
      }

      id = R.id.view4;
      CardView view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is checked only here, after all six lookups, so a root of
      // another type fails with a ClassCastException only once every child has been found.
      return new FragmentTripCatgBinding((ConstraintLayout) rootView, itinerariesBtn,
          linearLayout11, notepadTripBtn, placesToEatBtn, thingsToDoBtn, view4);
    }
    // For example, if notepad_trip_btn is absent, the message ends with id/notepad_trip_btn,
    // whatever the state of the views checked after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
