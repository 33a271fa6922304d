/*
 * Binds the place search bar: a LinearLayout root holding an ImageButton, backButton, and an
 * AutoCompleteTextView, placeInput. Both inflate overloads build R.layout.place_search and pass it
 * to bind. bind finds back_button, then place_input, below the root and throws a
 * NullPointerException naming the first one absent.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;

/**
 * View binding for R.layout.place_search: the place input and the back button.
 */
public final class PlaceSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final AutoCompleteTextView placeInput;

  private PlaceSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull AutoCompleteTextView placeInput) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.placeInput = placeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides the root's LayoutParams. addView attaches the root when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.place_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceSearchBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return and id then holds the failing lookup, so with place_input absent
    // the message ends with id/place_input.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.place_input;
      AutoCompleteTextView placeInput = ViewBindings.findChildViewById(rootView, id);
      if (placeInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new PlaceSearchBinding((LinearLayout) rootView, backButton, placeInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
