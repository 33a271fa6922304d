/*
 * Binds the activity_stays_search layout to typed fields for its floating action button and
 * toolbar. inflate builds the view tree and passes it to bind, which finds fab and then toolbar
 * under the root and constructs the binding only when both exist.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;

/**
 * View binding for R.layout.activity_stays_search. The flights/stays search host: its toolbar, the navigation host and the floating action button.
 */
public final class ActivityStaysSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after both views were found.
   */
  private ActivityStaysSearchBinding(@NonNull CoordinatorLayout rootView, @NonNull FloatingActionButton fab, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The CoordinatorLayout that bind cast the given root to; a root of another type fails there
    // with ClassCastException.
    return rootView;
  }

  @NonNull
  public static ActivityStaysSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaysSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so parent still supplies
    // layout params; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_stays_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view that is absent.
   */
  @NonNull
  public static ActivityStaysSearchBinding bind(@NonNull View rootView) {
    // Tracks the id tried last; if fab is missing, the message names fab and toolbar is never
    // looked up.
    int id;
    id = R.id.fab;
    FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
    if (fab == null) {
      throw missing(rootView, id);
    }

    id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      throw missing(rootView, id);
    }

    return new ActivityStaysSearchBinding((CoordinatorLayout) rootView, fab, toolbar);
  }

  private static NullPointerException missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
