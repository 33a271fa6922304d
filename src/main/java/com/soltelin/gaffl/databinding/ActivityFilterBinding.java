/*
 * Collects the views of the activity_filter layout into one object of typed, final references, so
 * callers reach each filter control without looking it up by id. Either inflate builds the layout
 * and hands its root to bind, or a caller passes an already inflated root straight to bind. bind
 * looks up all 39 required children in a fixed order and builds the object through the private
 * constructor only when every lookup succeeds. The first view it cannot find stops the lookups and
 * becomes a NullPointerException naming that id. After construction no reference changes, and
 * getRoot returns the same ConstraintLayout the views were found under.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.RangeSlider;
import com.jaredrummler.materialspinner.MaterialSpinner;

/**
 * Implements ViewBinding so code that handles bindings in general can still ask this one for its
 * root view through getRoot.
 */
public final class ActivityFilterBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot; it is the very object bind received,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amenitiesLabel;

  @NonNull
  public final MaterialButton applyFilterBtn;

  @NonNull
  public final TextView budgetLabel;

  /**
   * The 21 CheckBox fields that follow share one type, and their alphabetical order is also the
   * order the constructor takes them; Java cannot tell one CheckBox argument from another, so that
   * order is what ties each view to its field.
   */
  @NonNull
  public final CheckBox cb24Reception;

  @NonNull
  public final CheckBox cbAirCondition;

  @NonNull
  public final CheckBox cbExcellent;

  @NonNull
  public final CheckBox cbExceptional;

  @NonNull
  public final CheckBox cbFive;

  @NonNull
  public final CheckBox cbFour;

  @NonNull
  public final CheckBox cbFreeCancel;

  @NonNull
  public final CheckBox cbGood;

  @NonNull
  public final CheckBox cbGym;

  @NonNull
  public final CheckBox cbInternet;

  @NonNull
  public final CheckBox cbLargePet;

  @NonNull
  public final CheckBox cbLaundry;

  @NonNull
  public final CheckBox cbOne;

  @NonNull
  public final CheckBox cbParking;

  @NonNull
  public final CheckBox cbPayNow;

  @NonNull
  public final CheckBox cbRestaurant;

  @NonNull
  public final CheckBox cbSmallPet;

  @NonNull
  public final CheckBox cbSwimming;

  @NonNull
  public final CheckBox cbThree;

  @NonNull
  public final CheckBox cbTwo;

  @NonNull
  public final CheckBox cbVeryGood;

  @NonNull
  public final TextView distanceMaxText;

  @NonNull
  public final TextView distanceMinText;

  @NonNull
  public final LinearLayout distanceRangeLayout;

  @NonNull
  public final ImageButton exitBtn;

  @NonNull
  public final LinearLayout firstUnitStar;

  @NonNull
  public final CardView footer;

  @NonNull
  public final TextView guestRating;

  @NonNull
  public final CardView header;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final TextView paymentLabel;

  @NonNull
  public final RangeSlider priceRange;

  @NonNull
  public final TextView resetFilterBtn;

  @NonNull
  public final MaterialSpinner sortByDropdown;

  @NonNull
  public final TextView sortLabel;

  @NonNull
  public final TextView starLabel;

  private ActivityFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amenitiesLabel, @NonNull MaterialButton applyFilterBtn,
      @NonNull TextView budgetLabel, @NonNull CheckBox cb24Reception,
      @NonNull CheckBox cbAirCondition, @NonNull CheckBox cbExcellent, @NonNull CheckBox cbExceptional,
      @NonNull CheckBox cbFive, @NonNull CheckBox cbFour, @NonNull CheckBox cbFreeCancel,
      @NonNull CheckBox cbGood, @NonNull CheckBox cbGym, @NonNull CheckBox cbInternet,
      @NonNull CheckBox cbLargePet, @NonNull CheckBox cbLaundry, @NonNull CheckBox cbOne,
      @NonNull CheckBox cbParking, @NonNull CheckBox cbPayNow, @NonNull CheckBox cbRestaurant,
      @NonNull CheckBox cbSmallPet, @NonNull CheckBox cbSwimming, @NonNull CheckBox cbThree,
      @NonNull CheckBox cbTwo, @NonNull CheckBox cbVeryGood, @NonNull TextView distanceMaxText,
      @NonNull TextView distanceMinText, @NonNull LinearLayout distanceRangeLayout,
      @NonNull ImageButton exitBtn, @NonNull LinearLayout firstUnitStar, @NonNull CardView footer,
      @NonNull TextView guestRating, @NonNull CardView header,
      @NonNull LinearLayout linearLayout10, @NonNull TextView paymentLabel,
      @NonNull RangeSlider priceRange, @NonNull TextView resetFilterBtn,
      @NonNull MaterialSpinner sortByDropdown, @NonNull TextView sortLabel,
      @NonNull TextView starLabel) {
    // Plain assignments with no checks; each field keeps the view instance that was found in the
    // layout, so a change made through a field shows in the displayed layout.
    this.rootView = rootView;
    this.amenitiesLabel = amenitiesLabel;
    this.applyFilterBtn = applyFilterBtn;
    this.budgetLabel = budgetLabel;
    this.cb24Reception = cb24Reception;
    this.cbAirCondition = cbAirCondition;
    this.cbExcellent = cbExcellent;
    this.cbExceptional = cbExceptional;
    this.cbFive = cbFive;
    this.cbFour = cbFour;
    this.cbFreeCancel = cbFreeCancel;
    this.cbGood = cbGood;
    this.cbGym = cbGym;
    this.cbInternet = cbInternet;
    this.cbLargePet = cbLargePet;
    this.cbLaundry = cbLaundry;
    this.cbOne = cbOne;
    this.cbParking = cbParking;
    this.cbPayNow = cbPayNow;
    this.cbRestaurant = cbRestaurant;
    this.cbSmallPet = cbSmallPet;
    this.cbSwimming = cbSwimming;
    this.cbThree = cbThree;
    this.cbTwo = cbTwo;
    this.cbVeryGood = cbVeryGood;
    this.distanceMaxText = distanceMaxText;
    this.distanceMinText = distanceMinText;
    this.distanceRangeLayout = distanceRangeLayout;
    this.exitBtn = exitBtn;
    this.firstUnitStar = firstUnitStar;
    this.footer = footer;
    this.guestRating = guestRating;
    this.header = header;
    this.linearLayout10 = linearLayout10;
    this.paymentLabel = paymentLabel;
    this.priceRange = priceRange;
    this.resetFilterBtn = resetFilterBtn;
    this.sortByDropdown = sortByDropdown;
    this.sortLabel = sortLabel;
    this.starLabel = starLabel;
  }

  /**
   * Returns ConstraintLayout rather than View, a narrower type the override allows, so callers get
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params for the root element, so
   * the root's width and height from the layout are not applied until the view is added somewhere,
   * and the returned root is detached.
   */
  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the inflater build layout params from parent
    // but return the inflated root itself; with true it would return parent instead, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    // When attachToParent is true, parent must be non-null, because it is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree inflated from activity_filter, including one inflated elsewhere;
   * rootView must be a ConstraintLayout, or the cast at the end throws ClassCastException after
   * every lookup has passed.
   */
  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each step writes id before its lookup, so on a break id still holds the id that failed;
      // the order is fixed, so if cb_one and cb_two are both absent the error names cb_one, which
      // is looked up first, and no later lookup runs.
      id = R.id.amenities_label;
      // findChildViewById returns null when no view under rootView carries this id; a view that
      // has the id but is not a TextView fails with ClassCastException at this assignment instead
      // of reaching the break.
      TextView amenitiesLabel = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesLabel == null) {
        break missingId;
      }

      id = R.id.apply_filter_btn;
      MaterialButton applyFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyFilterBtn == null) {
        break missingId;
      }

      id = R.id.budget_label;
      TextView budgetLabel = ViewBindings.findChildViewById(rootView, id);
      if (budgetLabel == null) {
        break missingId;
      }

      id = R.id.cb_24_reception;
      CheckBox cb24Reception = ViewBindings.findChildViewById(rootView, id);
      if (cb24Reception == null) {
        break missingId;
      }

      id = R.id.cb_air_condition;
      CheckBox cbAirCondition = ViewBindings.findChildViewById(rootView, id);
      if (cbAirCondition == null) {
        break missingId;
      }

      id = R.id.cb_excellent;
      CheckBox cbExcellent = ViewBindings.findChildViewById(rootView, id);
      if (cbExcellent == null) {
        break missingId;
      }

      id = R.id.cb_exceptional;
      CheckBox cbExceptional = ViewBindings.findChildViewById(rootView, id);
      if (cbExceptional == null) {
        break missingId;
      }

      id = R.id.cb_five;
      CheckBox cbFive = ViewBindings.findChildViewById(rootView, id);
      if (cbFive == null) {
        break missingId;
      }

      id = R.id.cb_four;
      CheckBox cbFour = ViewBindings.findChildViewById(rootView, id);
      if (cbFour == null) {
        break missingId;
      }

      id = R.id.cb_free_cancel;
      CheckBox cbFreeCancel = ViewBindings.findChildViewById(rootView, id);
      if (cbFreeCancel == null) {
        break missingId;
      }

      id = R.id.cb_good;
      CheckBox cbGood = ViewBindings.findChildViewById(rootView, id);
      if (cbGood == null) {
        break missingId;
      }

      id = R.id.cb_gym;
      CheckBox cbGym = ViewBindings.findChildViewById(rootView, id);
      if (cbGym == null) {
        break missingId;
      }

      id = R.id.cb_internet;
      CheckBox cbInternet = ViewBindings.findChildViewById(rootView, id);
      if (cbInternet == null) {
        break missingId;
      }

      id = R.id.cb_large_pet;
      CheckBox cbLargePet = ViewBindings.findChildViewById(rootView, id);
      if (cbLargePet == null) {
        break missingId;
      }

      id = R.id.cb_laundry;
      CheckBox cbLaundry = ViewBindings.findChildViewById(rootView, id);
      if (cbLaundry == null) {
        break missingId;
      }

      id = R.id.cb_one;
      CheckBox cbOne = ViewBindings.findChildViewById(rootView, id);
      if (cbOne == null) {
        break missingId;
      }

      id = R.id.cb_parking;
      CheckBox cbParking = ViewBindings.findChildViewById(rootView, id);
      if (cbParking == null) {
        break missingId;
      }

      id = R.id.cb_pay_now;
      CheckBox cbPayNow = ViewBindings.findChildViewById(rootView, id);
      if (cbPayNow == null) {
        break missingId;
      }

      id = R.id.cb_restaurant;
      CheckBox cbRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (cbRestaurant == null) {
        break missingId;
      }

      id = R.id.cb_small_pet;
      CheckBox cbSmallPet = ViewBindings.findChildViewById(rootView, id);
      if (cbSmallPet == null) {
        break missingId;
      }

      id = R.id.cb_swimming;
      CheckBox cbSwimming = ViewBindings.findChildViewById(rootView, id);
      if (cbSwimming == null) {
        break missingId;
      }

      id = R.id.cb_three;
      CheckBox cbThree = ViewBindings.findChildViewById(rootView, id);
      if (cbThree == null) {
        break missingId;
      }

      id = R.id.cb_two;
      CheckBox cbTwo = ViewBindings.findChildViewById(rootView, id);
      if (cbTwo == null) {
        break missingId;
      }

      id = R.id.cb_very_good;
      CheckBox cbVeryGood = ViewBindings.findChildViewById(rootView, id);
      if (cbVeryGood == null) {
        break missingId;
      }

      id = R.id.distance_max_text;
      TextView distanceMaxText = ViewBindings.findChildViewById(rootView, id);
      if (distanceMaxText == null) {
        break missingId;
      }

      id = R.id.distance_min_text;
      TextView distanceMinText = ViewBindings.findChildViewById(rootView, id);
      if (distanceMinText == null) {
        break missingId;
      }

      id = R.id.distance_range_layout;
      LinearLayout distanceRangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceRangeLayout == null) {
        break missingId;
      }

      // R.id.exit_btn is also looked up by other layouts' bindings; the search stays inside
      // rootView's tree, so only the button in this layout is found.
      id = R.id.exit_btn;
      ImageButton exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.first_unit_star;
      LinearLayout firstUnitStar = ViewBindings.findChildViewById(rootView, id);
      if (firstUnitStar == null) {
        break missingId;
      }

      id = R.id.footer;
      CardView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.guest_rating;
      TextView guestRating = ViewBindings.findChildViewById(rootView, id);
      if (guestRating == null) {
        break missingId;
      }

      id = R.id.header;
      CardView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.payment_label;
      TextView paymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentLabel == null) {
        break missingId;
      }

      id = R.id.price_range;
      RangeSlider priceRange = ViewBindings.findChildViewById(rootView, id);
      if (priceRange == null) {
        break missingId;
      }

      id = R.id.reset_filter_btn;
      TextView resetFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetFilterBtn == null) {
        break missingId;
      }

      id = R.id.sort_by_dropdown;
      MaterialSpinner sortByDropdown = ViewBindings.findChildViewById(rootView, id);
      if (sortByDropdown == null) {
        break missingId;
      }

      id = R.id.sort_label;
      TextView sortLabel = ViewBindings.findChildViewById(rootView, id);
      if (sortLabel == null) {
        break missingId;
      }

      id = R.id.star_label;
      TextView starLabel = ViewBindings.findChildViewById(rootView, id);
      if (starLabel == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many neighbours share a
      // type, so a swap would still compile and silently bind one checkbox to another field.
      return new ActivityFilterBinding((ConstraintLayout) rootView, amenitiesLabel, applyFilterBtn,
          budgetLabel, cb24Reception, cbAirCondition, cbExcellent, cbExceptional, cbFive, cbFour,
          cbFreeCancel, cbGood, cbGym, cbInternet, cbLargePet, cbLaundry, cbOne, cbParking,
          cbPayNow, cbRestaurant, cbSmallPet, cbSwimming, cbThree, cbTwo, cbVeryGood,
          distanceMaxText, distanceMinText, distanceRangeLayout, exitBtn, firstUnitStar, footer,
          guestRating, header, linearLayout10, paymentLabel, priceRange, resetFilterBtn,
          sortByDropdown, sortLabel, starLabel);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package-qualified resource name, for example one ending in id/cb_one when cb_one was the
    // first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries that resource name, which is what tells the caller which view the layout
    // lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
