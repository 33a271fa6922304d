/*
 * Binds the activity_stays_gallery layout to typed fields for its exit button and list. inflate
 * builds the tree and hands it to bind, which looks up exit_button and then recycler_view under
 * the root and constructs the binding only when both are found.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;

/**
 * View binding for R.layout.activity_stays_gallery. A grid of a stay's photos with an exit button.
 */
public final class ActivityStaysGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton exitButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so every instance comes from bind, which has already checked both children for null.
   */
  private ActivityStaysGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton exitButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.exitButton = exitButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStaysGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaysGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so layout params still come from parent; the attach is done by
    // hand when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_stays_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view that is absent.
   */
  @NonNull
  public static ActivityStaysGalleryBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so that missing can name it; with exit_button absent,
    // recycler_view is never searched.
    int id;
    id = R.id.exit_button;
    ImageButton exitButton = ViewBindings.findChildViewById(rootView, id);
    if (exitButton == null) {
      throw missing(rootView, id);
    }

    id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      throw missing(rootView, id);
    }

    return new ActivityStaysGalleryBinding((ConstraintLayout) rootView, exitButton, recyclerView);
  }

  /**
   * Returned, not thrown, so each call site can write throw missing(...) and end the branch there.
   */
  private static NullPointerException missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
