/*
 * Binds the location_view_trip layout, whose LinearLayout root must contain a TextView under
 * content_location. inflate builds the tree and defers to bind, which does the single lookup and
 * either returns the binding or throws.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;

public final class LocationViewTripBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView contentLocation;

  private LocationViewTripBinding(LinearLayout rootView, TextView contentLocation) {
    this.rootView = rootView;
    this.contentLocation = contentLocation;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent here, so pass a null parent only together with
   * attachToParent false, because a true flag calls addView on parent.
   */
  public static LocationViewTripBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.location_view_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LocationViewTripBinding bind(View rootView) {

    int id;
    // If content_location is absent, id still holds it when the block is left, so the thrown
    // NullPointerException names that resource.
    missingId: {
      id = R.id.content_location;
      TextView contentLocation = ViewBindings.findChildViewById(rootView, id);
      if (contentLocation == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, which getRoot then returns with
      // that type.
      return new LocationViewTripBinding((LinearLayout) rootView, contentLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
