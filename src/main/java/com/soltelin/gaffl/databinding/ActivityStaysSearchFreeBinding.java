/*
 * Turns the activity_stays_search_free layout into an object that holds its root ConstraintLayout
 * and thirteen of its child views as public final fields. Callers either use one of the two
 * inflate methods, which both end in bind, or pass an existing view tree straight to bind. bind
 * looks up each id once, in a fixed order, and the private constructor only stores the results, so
 * each field is non-null for the life of the object. Any missing view stops binding with a
 * NullPointerException that names the first missing id.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityStaysSearchFreeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same ConstraintLayout that
   * bind received as rootView.
   */
  private final ConstraintLayout rootView;

  public final MaterialCardView actionCard;

  public final View blankBar;

  public final LinearLayout dateContainer;

  public final ImageButton exitBtn;

  public final LinearLayout guestContainer;

  public final TextView guestInfo;

  public final LinearLayout locationContainer;

  public final TextView locationView;

  public final LinearLayout punchLineHolder;

  public final MaterialButton searchStaysButton;

  public final TextView stayDurationView;

  public final ConstraintLayout topSection;

  public final FrameLayout topView;

  /**
   * Reached only from bind, after every lookup has returned non-null; it does no checks of its
   * own, so any new call site would have to keep that guarantee.
   */
  private ActivityStaysSearchFreeBinding(ConstraintLayout rootView, MaterialCardView actionCard,
      View blankBar, LinearLayout dateContainer, ImageButton exitBtn, LinearLayout guestContainer,
      TextView guestInfo, LinearLayout locationContainer, TextView locationView,
      LinearLayout punchLineHolder, MaterialButton searchStaysButton, TextView stayDurationView,
      ConstraintLayout topSection, FrameLayout topView) {
    this.rootView = rootView;
    this.actionCard = actionCard;
    this.blankBar = blankBar;
    this.dateContainer = dateContainer;
    this.exitBtn = exitBtn;
    this.guestContainer = guestContainer;
    this.guestInfo = guestInfo;
    this.locationContainer = locationContainer;
    this.locationView = locationView;
    this.punchLineHolder = punchLineHolder;
    this.searchStaysButton = searchStaysButton;
    this.stayDurationView = stayDurationView;
    this.topSection = topSection;
    this.topView = topView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the inflated root gets no layout params from a parent and is not
   * attached, so the caller must add it to a hierarchy or set it as content.
   */
  public static ActivityStaysSearchFreeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityStaysSearchFreeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and calling addView separately means parent, when given, only supplies
    // layout params during inflation; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_stays_search_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, as long as every id below is present under rootView.
   */
  public static ActivityStaysSearchFreeBinding bind(View rootView) {
    int id;
    // Each step stores the id it is about to look for before the lookup, so a break leaves id
    // naming the first view not found; for example, if action_card and blank_bar are found but
    // date_container is not, the message names date_container and the ten later ids are never
    // searched.
    missingId: {
      id = R.id.action_card;
      MaterialCardView actionCard = ViewBindings.findChildViewById(rootView, id);
      if (actionCard == null) {
        break missingId;
      }

      id = R.id.blank_bar;
      View blankBar = ViewBindings.findChildViewById(rootView, id);
      if (blankBar == null) {
        break missingId;
      }

      id = R.id.date_container;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.exit_btn;
      ImageButton exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.guest_container;
      LinearLayout guestContainer = ViewBindings.findChildViewById(rootView, id);
      if (guestContainer == null) {
        break missingId;
      }

      id = R.id.guest_info;
      TextView guestInfo = ViewBindings.findChildViewById(rootView, id);
      if (guestInfo == null) {
        break missingId;
      }

      id = R.id.location_container;
      LinearLayout locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.location_view;
      TextView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.punch_line_holder;
      LinearLayout punchLineHolder = ViewBindings.findChildViewById(rootView, id);
      if (punchLineHolder == null) {
        break missingId;
      }

      id = R.id.search_stays_button;
      MaterialButton searchStaysButton = ViewBindings.findChildViewById(rootView, id);
      if (searchStaysButton == null) {
        break missingId;
      }

      id = R.id.stay_duration_view;
      TextView stayDurationView = ViewBindings.findChildViewById(rootView, id);
      if (stayDurationView == null) {
        break missingId;
      }

      id = R.id.top_section;
      ConstraintLayout topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      id = R.id.top_view;
      FrameLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here even after all thirteen lookups succeed.
      return new ActivityStaysSearchFreeBinding((ConstraintLayout) rootView, actionCard, blankBar,
          dateContainer, exitBtn, guestContainer, guestInfo, locationContainer, locationView,
          punchLineHolder, searchStaysButton, stayDurationView, topSection, topView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
