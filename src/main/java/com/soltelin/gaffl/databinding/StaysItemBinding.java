/*
 * Binds the stays_item layout, a stay listing with an image pager and dots indicator, title and
 * location text, hotel star and info text, price texts, a savings chip and a free-cancellation
 * row. inflate creates the layout and delegates to bind, which resolves twenty-one children by id
 * in a fixed order and stops at the first one absent, so a constructed binding has every field
 * set. The root ConstraintLayout is exposed twice, through getRoot and as containerRoot.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.soltelin.gaffl.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class StaysItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of four separate price text views (two all-price and two min-price). Each has its own id,
   * and bind requires all four to exist.
   */
  @NonNull
  public final AppCompatTextView allPriceWdText;

  @NonNull
  public final AppCompatTextView allPriceWodText;

  @NonNull
  public final ConstraintLayout contentDetails;

  @NonNull
  public final AppCompatTextView freeCancel;

  @NonNull
  public final LinearLayout freeCancelContainer;

  @NonNull
  public final LinearLayout hotelInfoContainer;

  @NonNull
  public final AppCompatTextView hotelStar;

  @NonNull
  public final ImageView iconCancel;

  @NonNull
  public final AppCompatTextView info;

  @NonNull
  public final AppCompatTextView labelPer;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final AppCompatTextView minPriceWdText;

  @NonNull
  public final AppCompatTextView minPriceWodText;

  @NonNull
  public final ConstraintLayout pricingContainer;

  @NonNull
  public final AppCompatTextView savingOnFire;

  @NonNull
  public final Chip savingsAmount;

  /**
   * Not a separate child: bind sets it to the root view, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout containerRoot;

  @NonNull
  public final AppCompatTextView staysLocationText;

  @NonNull
  public final MaterialTextView staysTitleText;

  /**
   * Typed as plain View, so any view class with id view2 satisfies the lookup.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final ViewPager2 viewPagerStays;

  @NonNull
  public final DotsIndicator wormDotsIndicator;

  /**
   * Takes twenty-three positional arguments with many repeated types: ten AppCompatTextViews, and
   * four ConstraintLayouts counting the root. The call in bind must list them in exactly this
   * order, since a swap between same-typed arguments still compiles.
   */
  private StaysItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView allPriceWdText, @NonNull AppCompatTextView allPriceWodText,
      @NonNull ConstraintLayout contentDetails, @NonNull AppCompatTextView freeCancel,
      @NonNull LinearLayout freeCancelContainer, @NonNull LinearLayout hotelInfoContainer,
      @NonNull AppCompatTextView hotelStar, @NonNull ImageView iconCancel,
      @NonNull AppCompatTextView info, @NonNull AppCompatTextView labelPer,
      @NonNull MaterialCardView materialCardView, @NonNull AppCompatTextView minPriceWdText,
      @NonNull AppCompatTextView minPriceWodText, @NonNull ConstraintLayout pricingContainer,
      @NonNull AppCompatTextView savingOnFire, @NonNull Chip savingsAmount,
      @NonNull ConstraintLayout containerRoot, @NonNull AppCompatTextView staysLocationText,
      @NonNull MaterialTextView staysTitleText, @NonNull View view2,
      @NonNull ViewPager2 viewPagerStays, @NonNull DotsIndicator wormDotsIndicator) {
    this.rootView = rootView;
    this.allPriceWdText = allPriceWdText;
    this.allPriceWodText = allPriceWodText;
    this.contentDetails = contentDetails;
    this.freeCancel = freeCancel;
    this.freeCancelContainer = freeCancelContainer;
    this.hotelInfoContainer = hotelInfoContainer;
    this.hotelStar = hotelStar;
    this.iconCancel = iconCancel;
    this.info = info;
    this.labelPer = labelPer;
    this.materialCardView = materialCardView;
    this.minPriceWdText = minPriceWdText;
    this.minPriceWodText = minPriceWodText;
    this.pricingContainer = pricingContainer;
    this.savingOnFire = savingOnFire;
    this.savingsAmount = savingsAmount;
    this.containerRoot = containerRoot;
    this.staysLocationText = staysLocationText;
    this.staysTitleText = staysTitleText;
    this.view2 = view2;
    this.viewPagerStays = viewPagerStays;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaysItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.stays_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaysItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Lookups run in this order, starting with all_price_wd_text. When several views are
      // missing, only the first one reached here is reported.
      id = R.id.all_price_wd_text;
      AppCompatTextView allPriceWdText = ViewBindings.findChildViewById(rootView, id);
      if (allPriceWdText == null) {
        break missingId;
      }

      id = R.id.all_price_wod_text;
      AppCompatTextView allPriceWodText = ViewBindings.findChildViewById(rootView, id);
      if (allPriceWodText == null) {
        break missingId;
      }

      id = R.id.content_details;
      ConstraintLayout contentDetails = ViewBindings.findChildViewById(rootView, id);
      if (contentDetails == null) {
        break missingId;
      }

      id = R.id.free_cancel;
      AppCompatTextView freeCancel = ViewBindings.findChildViewById(rootView, id);
      if (freeCancel == null) {
        break missingId;
      }

      id = R.id.free_cancel_container;
      LinearLayout freeCancelContainer = ViewBindings.findChildViewById(rootView, id);
      if (freeCancelContainer == null) {
        break missingId;
      }

      id = R.id.hotel_info_container;
      LinearLayout hotelInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (hotelInfoContainer == null) {
        break missingId;
      }

      id = R.id.hotel_star;
      AppCompatTextView hotelStar = ViewBindings.findChildViewById(rootView, id);
      if (hotelStar == null) {
        break missingId;
      }

      id = R.id.icon_cancel;
      ImageView iconCancel = ViewBindings.findChildViewById(rootView, id);
      if (iconCancel == null) {
        break missingId;
      }

      id = R.id.info;
      AppCompatTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.label_per;
      AppCompatTextView labelPer = ViewBindings.findChildViewById(rootView, id);
      if (labelPer == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.min_price_wd_text;
      AppCompatTextView minPriceWdText = ViewBindings.findChildViewById(rootView, id);
      if (minPriceWdText == null) {
        break missingId;
      }

      id = R.id.min_price_wod_text;
      AppCompatTextView minPriceWodText = ViewBindings.findChildViewById(rootView, id);
      if (minPriceWodText == null) {
        break missingId;
      }

      id = R.id.pricing_container;
      ConstraintLayout pricingContainer = ViewBindings.findChildViewById(rootView, id);
      if (pricingContainer == null) {
        break missingId;
      }

      id = R.id.saving_on_fire;
      AppCompatTextView savingOnFire = ViewBindings.findChildViewById(rootView, id);
      if (savingOnFire == null) {
        break missingId;
      }

      id = R.id.savings_amount;
      // Chip is the declared type. A view of another class at savings_amount fails with
      // ClassCastException rather than the missing-view message.
      Chip savingsAmount = ViewBindings.findChildViewById(rootView, id);
      if (savingsAmount == null) {
        break missingId;
      }

      // No lookup happens here; the root itself becomes containerRoot. id still holds
      // savings_amount, but nothing can break out at this step. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout containerRoot = (ConstraintLayout) rootView;

      id = R.id.stays_location_text;
      AppCompatTextView staysLocationText = ViewBindings.findChildViewById(rootView, id);
      if (staysLocationText == null) {
        break missingId;
      }

      id = R.id.stays_title_text;
      MaterialTextView staysTitleText = ViewBindings.findChildViewById(rootView, id);
      if (staysTitleText == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.viewPager_stays;
      // A ViewPager2 is required here, and the dots indicator looked up next is required as well,
      // so a layout without both fails to bind.
      ViewPager2 viewPagerStays = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerStays == null) {
        break missingId;
      }

      id = R.id.worm_dots_indicator;
      DotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through containerRoot, as a public field.
      return new StaysItemBinding((ConstraintLayout) rootView, allPriceWdText, allPriceWodText,
          contentDetails, freeCancel, freeCancelContainer, hotelInfoContainer, hotelStar, iconCancel,
          info, labelPer, materialCardView, minPriceWdText, minPriceWodText, pricingContainer,
          savingOnFire, savingsAmount, containerRoot, staysLocationText, staysTitleText, view2,
          viewPagerStays, wormDotsIndicator);
    }
    // id holds the last id tried, and its full resource name forms the message. For example,
    // R.id.view2 is reported if that view was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
