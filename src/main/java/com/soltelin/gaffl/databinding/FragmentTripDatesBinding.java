/*
 * Binds the trip-dates fragment layout to a holder of 20 typed views: a top bar and title,
 * progress and save indicators, from and to date fields, a yes/no radio choice, and back, next and
 * exit buttons. inflate creates the view tree from the layout and always delegates to bind. bind
 * looks up each ID in a fixed order, stores its ID before the lookup, and on the first null throws
 * a NullPointerException carrying that ID's resource name. When every lookup succeeds, the private
 * constructor copies all views into public final fields, so callers never need to check them for
 * null.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentTripDatesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton backBtn;

  /**
   * Held separately from yesBtn and noBtn; the binding only stores references and does not check
   * that the two buttons sit inside this group.
   */
  public final RadioGroup choiceGroup;

  public final MaterialTextView endDateTv;

  public final ImageButton exitBtn;

  public final TextView flexibleTextView;

  public final LinearLayout labels;

  public final LinearLayout localSaveAlert;

  public final MaterialCardView materialCardView4;

  /**
   * A ConstraintLayout found by ID, distinct from the root, which is exposed only through getRoot.
   */
  public final ConstraintLayout navButtonLayout;

  public final MaterialButton nextBtn;

  /**
   * noBtn and yesBtn are separate MaterialRadioButton fields; any checked-state logic between them
   * belongs to the RadioGroup and its callers.
   */
  public final MaterialRadioButton noBtn;

  public final ImageView saveIcon;

  public final MaterialTextView startDateTv;

  public final TextView textSave;

  public final TextView titleText;

  public final MaterialCardView topBar;

  /**
   * A LinearProgressIndicator, so callers set its progress directly; the binding gives it no
   * starting value.
   */
  public final LinearProgressIndicator tripCompleteProgress;

  public final TextView tvFrom;

  public final TextView tvTo;

  public final MaterialRadioButton yesBtn;

  /**
   * Argument order matches the field order used in bind; because several parameters share a type,
   * such as TextView or MaterialCardView, swapping two of them would still compile but bind the
   * wrong views.
   */
  private FragmentTripDatesBinding(ConstraintLayout rootView, MaterialButton backBtn,
      RadioGroup choiceGroup, MaterialTextView endDateTv, ImageButton exitBtn,
      TextView flexibleTextView, LinearLayout labels, LinearLayout localSaveAlert,
      MaterialCardView materialCardView4, ConstraintLayout navButtonLayout,
      MaterialButton nextBtn, MaterialRadioButton noBtn, ImageView saveIcon,
      MaterialTextView startDateTv, TextView textSave, TextView titleText,
      MaterialCardView topBar,
      LinearProgressIndicator tripCompleteProgress, TextView tvFrom, TextView tvTo,
      MaterialRadioButton yesBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.choiceGroup = choiceGroup;
    this.endDateTv = endDateTv;
    this.exitBtn = exitBtn;
    this.flexibleTextView = flexibleTextView;
    this.labels = labels;
    this.localSaveAlert = localSaveAlert;
    this.materialCardView4 = materialCardView4;
    this.navButtonLayout = navButtonLayout;
    this.nextBtn = nextBtn;
    this.noBtn = noBtn;
    this.saveIcon = saveIcon;
    this.startDateTv = startDateTv;
    this.textSave = textSave;
    this.titleText = titleText;
    this.topBar = topBar;
    this.tripCompleteProgress = tripCompleteProgress;
    this.tvFrom = tvFrom;
    this.tvTo = tvTo;
    this.yesBtn = yesBtn;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, so a null parent must be passed explicitly when the view is
   * not attached anywhere.
   */
  public static FragmentTripDatesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; if attachToParent is false, the caller is responsible for
    // adding the root.
    View root = inflater.inflate(R.layout.fragment_trip_dates, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this addView call throw before bind is
      // reached.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTripDatesBinding bind(View rootView) {
    // Looks up every required child view; the first one missing ends in an exception.
    int id;
    // Twenty lookups run in alphabetical field order; each failure jumps past the return statement
    // to the throw.
    missingId: {
      // Assigning id first is what lets the throw report the right name; moving an assignment
      // after its lookup would report the previous ID.
      id = R.id.back_btn;
      MaterialButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.choice_group;
      RadioGroup choiceGroup = ViewBindings.findChildViewById(rootView, id);
      if (choiceGroup == null) {
        break missingId;
      }

      id = R.id.end_date_tv;
      MaterialTextView endDateTv = ViewBindings.findChildViewById(rootView, id);
      if (endDateTv == null) {
        break missingId;
      }

      id = R.id.exit_btn;
      ImageButton exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.flexible_textview;
      TextView flexibleTextView = ViewBindings.findChildViewById(rootView, id);
      if (flexibleTextView == null) {
        break missingId;
      }

      id = R.id.labels;
      LinearLayout labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.local_save_alert;
      LinearLayout localSaveAlert = ViewBindings.findChildViewById(rootView, id);
      if (localSaveAlert == null) {
        break missingId;
      }

      id = R.id.materialCardView4;
      MaterialCardView materialCardView4 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView4 == null) {
        break missingId;
      }

      id = R.id.nav_button_layout;
      ConstraintLayout navButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (navButtonLayout == null) {
        break missingId;
      }

      id = R.id.next_btn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.no_btn;
      MaterialRadioButton noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.save_icon;
      ImageView saveIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveIcon == null) {
        break missingId;
      }

      id = R.id.start_date_tv;
      MaterialTextView startDateTv = ViewBindings.findChildViewById(rootView, id);
      if (startDateTv == null) {
        break missingId;
      }

      id = R.id.text_save;
      TextView textSave = ViewBindings.findChildViewById(rootView, id);
      if (textSave == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_bar;
      MaterialCardView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.trip_complete_progress;
      // tripCompleteProgress is checked after top_bar and before tv_from; if it alone is missing,
      // neither tv_from, tv_to nor yes_btn is looked up.
      LinearProgressIndicator tripCompleteProgress = ViewBindings.findChildViewById(rootView, id);
      if (tripCompleteProgress == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      MaterialRadioButton yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // The root cast happens only after all 20 children are found; a root that is not a
      // ConstraintLayout fails here with a ClassCastException, not the NullPointerException below.
      return new FragmentTripDatesBinding((ConstraintLayout) rootView, backBtn, choiceGroup,
          endDateTv, exitBtn, flexibleTextView, labels, localSaveAlert, materialCardView4,
          navButtonLayout, nextBtn, noBtn, saveIcon, startDateTv, textSave, titleText, topBar,
          tripCompleteProgress, tvFrom, tvTo, yesBtn);
    }
    // For example, when yes_btn is the only missing view, all nineteen earlier checks pass, id
    // holds the yes_btn ID, and the message ends with id/yes_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
