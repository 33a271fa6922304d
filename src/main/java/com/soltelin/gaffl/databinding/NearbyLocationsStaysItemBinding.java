/*
 * Binds one nearby-place row: a LinearLayout root with two TextViews, nearbyDistance and
 * nearbyText. Both inflate overloads build the tree from R.layout.nearby_locations_stays_item and
 * hand it to bind. bind looks up nearby_distance, then nearby_text. At the first one absent it
 * throws the NullPointerException that missing builds.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;

/**
 * View binding for R.layout.nearby_locations_stays_item. One nearby area of a stay with its distance.
 */
public final class NearbyLocationsStaysItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nearbyDistance;

  @NonNull
  public final TextView nearbyText;

  private NearbyLocationsStaysItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nearbyDistance, @NonNull TextView nearbyText) {
    this.rootView = rootView;
    this.nearbyDistance = nearbyDistance;
    this.nearbyText = nearbyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearbyLocationsStaysItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearbyLocationsStaysItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams here. addView below attaches the root, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.nearby_locations_stays_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view that is absent.
   */
  @NonNull
  public static NearbyLocationsStaysItemBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.nearby_distance;
    TextView nearbyDistance = ViewBindings.findChildViewById(rootView, id);
    if (nearbyDistance == null) {
      throw missing(rootView, id);
    }

    id = R.id.nearby_text;
    TextView nearbyText = ViewBindings.findChildViewById(rootView, id);
    if (nearbyText == null) {
      throw missing(rootView, id);
    }

    // Both views were found by now; the cast throws ClassCastException if the layout's root is not
    // a LinearLayout.
    return new NearbyLocationsStaysItemBinding((LinearLayout) rootView, nearbyDistance, nearbyText);
  }

  private static NullPointerException missing(View rootView, int id) {
    // Gives, for example, com.soltelin.gaffl:id/nearby_text when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
