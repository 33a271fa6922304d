/*
 * Binds the ai_my_trips_layout layout, holding its ConstraintLayout root and three child views: an
 * ImageButton, a FrameLayout and a MaterialCardView. There is only the three-argument inflate, so
 * callers always pass a parent or an explicit null with attachToParent false. bind checks the ids
 * in the order close_button, container, holder and throws a NullPointerException naming the first
 * absent one.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.card.MaterialCardView;

public final class AiMyTripsLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton closeButton;

  public final FrameLayout container;

  public final MaterialCardView holder;

  private AiMyTripsLayoutBinding(ConstraintLayout rootView, ImageButton closeButton,
      FrameLayout container, MaterialCardView holder) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.container = container;
    this.holder = holder;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AiMyTripsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it; with false,
    // parent only lends layout params to the inflated root.
    View root = inflater.inflate(R.layout.ai_my_trips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AiMyTripsLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.holder;
      MaterialCardView holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast needs the layout's root to be a
      // ConstraintLayout.
      return new AiMyTripsLayoutBinding((ConstraintLayout) rootView, closeButton, container,
          holder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
