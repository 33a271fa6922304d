/*
 * Binds the fragment_trip_overview layout to typed fields for sixteen views: six image views, six
 * text views, a chip group, the exit and next buttons and a progress indicator. inflate builds the
 * view tree and passes it to bind, which resolves each view under the root and builds the binding
 * only if all sixteen are found. The first absent view ends bind with a NullPointerException
 * naming it. Fields are final and set once in the private constructor, so a binding never changes
 * the views it refers to.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.soltelin.gaffl.R;

/**
 * Typed references to the views of the fragment_trip_overview layout (the trip overview with its per-field editors).
 */
public final class FragmentTripOverviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to ConstraintLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clEditIcon;

  @NonNull
  public final ImageView dateEditIcon;

  @NonNull
  public final ImageView editTypeIcon;

  @NonNull
  public final ImageButton exitBtn;

  @NonNull
  public final ImageView glEditIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView meetupEditIcon;

  @NonNull
  public final MaterialButton nextBtn;

  /**
   * A ChipGroup; bind only checks that it exists, and its chips are not referenced here.
   */
  @NonNull
  public final ChipGroup places;

  @NonNull
  public final TextView tripClView;

  @NonNull
  public final LinearProgressIndicator tripCompleteProgress;

  @NonNull
  public final TextView tripDateView;

  @NonNull
  public final TextView tripDescriptionView;

  @NonNull
  public final TextView tripMeetupView;

  @NonNull
  public final TextView tripNameView;

  @NonNull
  public final TextView tripTypeView;

  /**
   * Private, so instances come only from bind; the NonNull marks hold because bind has checked
   * each argument before calling this. Argument order follows the fields, which is the
   * alphabetical order of their ids.
   */
  private FragmentTripOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clEditIcon,
      @NonNull ImageView dateEditIcon,
      @NonNull ImageView editTypeIcon,
      @NonNull ImageButton exitBtn,
      @NonNull ImageView glEditIcon,
      @NonNull ImageView icon,
      @NonNull ImageView meetupEditIcon,
      @NonNull MaterialButton nextBtn,
      @NonNull ChipGroup places,
      @NonNull TextView tripClView,
      @NonNull LinearProgressIndicator tripCompleteProgress,
      @NonNull TextView tripDateView,
      @NonNull TextView tripDescriptionView,
      @NonNull TextView tripMeetupView,
      @NonNull TextView tripNameView,
      @NonNull TextView tripTypeView) {
    this.rootView = rootView;
    this.clEditIcon = clEditIcon;
    this.dateEditIcon = dateEditIcon;
    this.editTypeIcon = editTypeIcon;
    this.exitBtn = exitBtn;
    this.glEditIcon = glEditIcon;
    this.icon = icon;
    this.meetupEditIcon = meetupEditIcon;
    this.nextBtn = nextBtn;
    this.places = places;
    this.tripClView = tripClView;
    this.tripCompleteProgress = tripCompleteProgress;
    this.tripDateView = tripDateView;
    this.tripDescriptionView = tripDescriptionView;
    this.tripMeetupView = tripMeetupView;
    this.tripNameView = tripNameView;
    this.tripTypeView = tripTypeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and attached by hand below, so the parent still shapes layout
    // params and both paths end in bind; parent must be non-null when attachToParent is true, as
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_trip_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripOverviewBinding bind(@NonNull View rootView) {
    // Reassigned before each of the sixteen lookups and declared outside the block so the throw
    // after it can read the id that failed.
    int id;
    // Every failed lookup breaks out of this block, past the return. Lookups run in alphabetical
    // id order, cl_edit_icon first and trip_type_view last, so only the first absent view is
    // reported: if icon and places are both missing, the message names icon and nothing after it
    // is searched.
    missingId: {
      id = R.id.cl_edit_icon;
      ImageView clEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (clEditIcon == null) {
        break missingId;
      }

      id = R.id.date_edit_icon;
      ImageView dateEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateEditIcon == null) {
        break missingId;
      }

      id = R.id.edit_type_icon;
      ImageView editTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (editTypeIcon == null) {
        break missingId;
      }

      // exit_btn, next_btn and trip_complete_progress are also ids in fragment_trip_origin; the
      // search stays under this root, so only this layout's views are found.
      id = R.id.exit_btn;
      ImageButton exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.gl_edit_icon;
      ImageView glEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (glEditIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.meetup_edit_icon;
      ImageView meetupEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (meetupEditIcon == null) {
        break missingId;
      }

      id = R.id.next_btn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.places;
      ChipGroup places = ViewBindings.findChildViewById(rootView, id);
      if (places == null) {
        break missingId;
      }

      id = R.id.trip_cl_view;
      TextView tripClView = ViewBindings.findChildViewById(rootView, id);
      if (tripClView == null) {
        break missingId;
      }

      id = R.id.trip_complete_progress;
      LinearProgressIndicator tripCompleteProgress = ViewBindings.findChildViewById(rootView, id);
      if (tripCompleteProgress == null) {
        break missingId;
      }

      id = R.id.trip_date_view;
      TextView tripDateView = ViewBindings.findChildViewById(rootView, id);
      if (tripDateView == null) {
        break missingId;
      }

      id = R.id.trip_description_view;
      TextView tripDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (tripDescriptionView == null) {
        break missingId;
      }

      id = R.id.trip_meetup_view;
      TextView tripMeetupView = ViewBindings.findChildViewById(rootView, id);
      if (tripMeetupView == null) {
        break missingId;
      }

      id = R.id.trip_name_view;
      TextView tripNameView = ViewBindings.findChildViewById(rootView, id);
      if (tripNameView == null) {
        break missingId;
      }

      id = R.id.trip_type_view;
      TextView tripTypeView = ViewBindings.findChildViewById(rootView, id);
      if (tripTypeView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new FragmentTripOverviewBinding((ConstraintLayout) rootView, clEditIcon, dateEditIcon, editTypeIcon, exitBtn, glEditIcon, icon, meetupEditIcon, nextBtn, places, tripClView, tripCompleteProgress, tripDateView, tripDescriptionView, tripMeetupView, tripNameView, tripTypeView);
    }
    // getResourceName expands the int id to its package:id/name form, so the message reads
    // "Missing required view with ID: " followed by a name ending in id/icon when icon is the
    // first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
