/*
 * Holds typed references to the five id-bearing views of the activity_my_trips layout. Callers get
 * an instance through inflate, which builds the view tree and passes it to bind, or through bind
 * on a tree inflated elsewhere. bind returns only once every view has been found, so the public
 * fields are never null.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;

/**
 * View binding for R.layout.activity_my_trips. The stays My trips screen: the trip list, back and new-trip buttons, the empty notice and the progress bar.
 */
public final class ActivityMyTripsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to ConstraintLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flNew;

  @NonNull
  public final LinearLayout hide;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycler;

  private ActivityMyTripsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flNew, @NonNull LinearLayout hide, @NonNull ImageButton ivBack, @NonNull ProgressBar progress, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.flNew = flNew;
    this.hide = hide;
    this.ivBack = ivBack;
    this.progress = progress;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout params while the attach is done by hand
    // below, so both paths end in bind; when attachToParent is true, parent must not be null, as
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_my_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view that is absent.
   */
  @NonNull
  public static ActivityMyTripsBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that missing gets the id that failed; lookups run fl_new,
    // hide, iv_back, progress, recycler, so if hide and progress are both absent only hide is
    // named.
    int id;
    id = R.id.fl_new;
    FrameLayout flNew = ViewBindings.findChildViewById(rootView, id);
    if (flNew == null) {
      throw missing(rootView, id);
    }

    id = R.id.hide;
    LinearLayout hide = ViewBindings.findChildViewById(rootView, id);
    if (hide == null) {
      throw missing(rootView, id);
    }

    id = R.id.iv_back;
    ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
    if (ivBack == null) {
      throw missing(rootView, id);
    }

    id = R.id.progress;
    ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
    if (progress == null) {
      throw missing(rootView, id);
    }

    id = R.id.recycler;
    RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
    if (recycler == null) {
      throw missing(rootView, id);
    }

    return new ActivityMyTripsBinding((ConstraintLayout) rootView, flNew, hide, ivBack, progress, recycler);
  }

  /**
   * Returns instead of throwing so callers can write throw missing(...) and the compiler treats
   * that branch as ending; getResourceName expands the int id to its full name for the message.
   */
  private static NullPointerException missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
