/*
 * Collects the views of fragment_trip_destination into one object of 24 typed, final references
 * under a ConstraintLayout root. The inflate method takes a parent and an attach flag: it
 * inflates, attaches if asked, then hands the root to bind. bind finds each child in a fixed
 * order. It stops at the first absent id and throws a NullPointerException naming it; otherwise it
 * builds the binding through the private constructor. No reference changes after construction.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Its root is a ConstraintLayout, and it also holds a second, nested ConstraintLayout,
 * navButtonLayout, as an ordinary field.
 */
public final class FragmentTripDestinationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * addGoingLocationEt and goingLocationEt are both AutoCompleteTextView, so the constructor and
   * bind must keep each in its own position; swapping them would still compile and bind each view
   * to the other's field.
   */
  @NonNull
  public final AutoCompleteTextView addGoingLocationEt;

  @NonNull
  public final FrameLayout addInputHolder;

  @NonNull
  public final TextView addLocationBoxTextview;

  @NonNull
  public final TextView addLocationTextview;

  @NonNull
  public final MaterialButton backBtn;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final RadioGroup choiceGroup;

  @NonNull
  public final TextView currentLocationTextView;

  @NonNull
  public final ImageButton exitBtn;

  /**
   * Typed as plain View, so only View methods are reachable through it, and bind accepts a view of
   * any class under this id.
   */
  @NonNull
  public final View gap;

  @NonNull
  public final AutoCompleteTextView goingLocationEt;

  @NonNull
  public final FrameLayout inputHolder;

  @NonNull
  public final LinearLayout labels;

  @NonNull
  public final LinearLayout localSaveAlert;

  /**
   * A ConstraintLayout inside the root, distinct from rootView; getRoot never returns this one.
   */
  @NonNull
  public final ConstraintLayout navButtonLayout;

  @NonNull
  public final MaterialButton nextBtn;

  /**
   * noBtn and yesBtn are bound as separate fields next to choiceGroup; this binding sets up no
   * link between them, so any grouping comes from the layout itself.
   */
  @NonNull
  public final MaterialRadioButton noBtn;

  @NonNull
  public final LinearLayout otherLocLayout;

  @NonNull
  public final ImageView saveIcon;

  @NonNull
  public final TextView textSave;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialCardView topBar;

  @NonNull
  public final LinearProgressIndicator tripCompleteProgress;

  @NonNull
  public final MaterialRadioButton yesBtn;

  /**
   * Private; bind is the only caller, and it passes each view only after that view's null check.
   */
  private FragmentTripDestinationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView addGoingLocationEt, @NonNull FrameLayout addInputHolder,
      @NonNull TextView addLocationBoxTextview, @NonNull TextView addLocationTextview,
      @NonNull MaterialButton backBtn, @NonNull ChipGroup chipGroup,
      @NonNull RadioGroup choiceGroup, @NonNull TextView currentLocationTextView,
      @NonNull ImageButton exitBtn, @NonNull View gap, @NonNull AutoCompleteTextView goingLocationEt,
      @NonNull FrameLayout inputHolder, @NonNull LinearLayout labels,
      @NonNull LinearLayout localSaveAlert, @NonNull ConstraintLayout navButtonLayout,
      @NonNull MaterialButton nextBtn, @NonNull MaterialRadioButton noBtn,
      @NonNull LinearLayout otherLocLayout, @NonNull ImageView saveIcon,
      @NonNull TextView textSave, @NonNull TextView titleText, @NonNull MaterialCardView topBar,
      @NonNull LinearProgressIndicator tripCompleteProgress,
      @NonNull MaterialRadioButton yesBtn) {
    this.rootView = rootView;
    this.addGoingLocationEt = addGoingLocationEt;
    this.addInputHolder = addInputHolder;
    this.addLocationBoxTextview = addLocationBoxTextview;
    this.addLocationTextview = addLocationTextview;
    this.backBtn = backBtn;
    this.chipGroup = chipGroup;
    this.choiceGroup = choiceGroup;
    this.currentLocationTextView = currentLocationTextView;
    this.exitBtn = exitBtn;
    this.gap = gap;
    this.goingLocationEt = goingLocationEt;
    this.inputHolder = inputHolder;
    this.labels = labels;
    this.localSaveAlert = localSaveAlert;
    this.navButtonLayout = navButtonLayout;
    this.nextBtn = nextBtn;
    this.noBtn = noBtn;
    this.otherLocLayout = otherLocLayout;
    this.saveIcon = saveIcon;
    this.textSave = textSave;
    this.titleText = titleText;
    this.topBar = topBar;
    this.tripCompleteProgress = tripCompleteProgress;
    this.yesBtn = yesBtn;
  }

  /**
   * Returns the ConstraintLayout that bind cast the root to, the same object the 24 views were
   * found under.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no form here that picks the parent itself, so a caller wanting a detached view passes
   * a null parent with attachToParent false.
   */
  @NonNull
  public static FragmentTripDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; passing true would make the inflater return parent, and
    // bind would then search and cast the wrong view, so attaching is done below instead.
    View root = inflater.inflate(R.layout.fragment_trip_destination, parent, false);
    // A true attachToParent requires a non-null parent, because it is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the final cast throws ClassCastException even when
   * every child is present.
   */
  @NonNull
  public static FragmentTripDestinationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each step writes id before its lookup so that a break leaves the failing id behind; if
      // add_going_location_et and yes_btn are both absent, id holds add_going_location_et and no
      // later lookup runs.
      id = R.id.add_going_location_et;
      // A view that has this id but is not an AutoCompleteTextView fails with ClassCastException
      // at this assignment rather than reaching the break.
      AutoCompleteTextView addGoingLocationEt = ViewBindings.findChildViewById(rootView, id);
      if (addGoingLocationEt == null) {
        break missingId;
      }

      id = R.id.add_input_holder;
      FrameLayout addInputHolder = ViewBindings.findChildViewById(rootView, id);
      if (addInputHolder == null) {
        break missingId;
      }

      id = R.id.add_location_box_textview;
      TextView addLocationBoxTextview = ViewBindings.findChildViewById(rootView, id);
      if (addLocationBoxTextview == null) {
        break missingId;
      }

      id = R.id.add_location_textview;
      TextView addLocationTextview = ViewBindings.findChildViewById(rootView, id);
      if (addLocationTextview == null) {
        break missingId;
      }

      id = R.id.back_btn;
      MaterialButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.choice_group;
      RadioGroup choiceGroup = ViewBindings.findChildViewById(rootView, id);
      if (choiceGroup == null) {
        break missingId;
      }

      id = R.id.current_location_textView;
      TextView currentLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationTextView == null) {
        break missingId;
      }

      // R.id.exit_btn is shared with other layouts' bindings; the search stays inside rootView's
      // tree, so only this layout's button is found.
      id = R.id.exit_btn;
      ImageButton exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      // The only check here is that some view with id gap exists; its class is never tested.
      id = R.id.gap;
      View gap = ViewBindings.findChildViewById(rootView, id);
      if (gap == null) {
        break missingId;
      }

      id = R.id.going_location_et;
      AutoCompleteTextView goingLocationEt = ViewBindings.findChildViewById(rootView, id);
      if (goingLocationEt == null) {
        break missingId;
      }

      id = R.id.input_holder;
      FrameLayout inputHolder = ViewBindings.findChildViewById(rootView, id);
      if (inputHolder == null) {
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

      id = R.id.other_loc_layout;
      LinearLayout otherLocLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLocLayout == null) {
        break missingId;
      }

      id = R.id.save_icon;
      ImageView saveIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveIcon == null) {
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
      LinearProgressIndicator tripCompleteProgress = ViewBindings.findChildViewById(rootView, id);
      if (tripCompleteProgress == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      MaterialRadioButton yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; neighbours of the same type, such as
      // backBtn and nextBtn, would still compile if swapped and would silently cross their
      // bindings.
      return new FragmentTripDestinationBinding((ConstraintLayout) rootView, addGoingLocationEt,
          addInputHolder, addLocationBoxTextview, addLocationTextview, backBtn, chipGroup,
          choiceGroup, currentLocationTextView, exitBtn, gap, goingLocationEt, inputHolder, labels,
          localSaveAlert, navButtonLayout, nextBtn, noBtn, otherLocLayout, saveIcon, textSave,
          titleText, topBar, tripCompleteProgress, yesBtn);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package-qualified name, for example one ending in id/add_going_location_et when that view
    // was the first missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
