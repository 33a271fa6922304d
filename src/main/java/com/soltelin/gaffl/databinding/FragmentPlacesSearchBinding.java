/*
 * Binds the views of the place search layout to typed final fields, among them an AndroidX
 * SearchView, a result list and a ViewAnimator. inflate builds the tree and passes its root to
 * bind, and an already inflated tree can go to bind directly. bind resolves six ids in order and
 * builds the binding only once all are found. Otherwise it throws with the name of the first
 * missing one.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentPlacesSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backBtn;

  @NonNull
  public final SearchView locationInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView topPart;

  @NonNull
  public final ViewAnimator viewAnimator;

  private FragmentPlacesSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backBtn, @NonNull SearchView locationInput,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull CardView topPart, @NonNull ViewAnimator viewAnimator) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.locationInput = locationInput;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.topPart = topPart;
    this.viewAnimator = viewAnimator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlacesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added manually, so bind always sees the layout root. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_places_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlacesSearchBinding bind(@NonNull View rootView) {
    // Look up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.back_btn;
      MaterialButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.location_input;
      // Typed as the AndroidX SearchView, so a framework android.widget.SearchView with this id
      // would throw ClassCastException here rather than break out.
      SearchView locationInput = ViewBindings.findChildViewById(rootView, id);
      if (locationInput == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_part;
      CardView topPart = ViewBindings.findChildViewById(rootView, id);
      if (topPart == null) {
        break missingId;
      }

      id = R.id.view_animator;
      // This is the last lookup, so reaching the constructor means all six ids resolved.
      ViewAnimator viewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimator == null) {
        break missingId;
      }

      // The root is cast after every lookup passes, and a root other than a ConstraintLayout
      // throws ClassCastException.
      return new FragmentPlacesSearchBinding((ConstraintLayout) rootView, backBtn, locationInput,
          progressBar, recyclerView, topPart, viewAnimator);
    }
    // Uses the id from the failed step, for example the name of view_animator when only that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
