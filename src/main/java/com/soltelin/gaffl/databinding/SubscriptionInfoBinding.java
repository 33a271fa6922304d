package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Holds one final, non-null reference per id'd view in fragment_subscription_info. The constructor
 * is private, so only bind creates instances, and bind checks every view first. A binding
 * therefore never has a missing field.
 */
public final class SubscriptionInfoBinding implements ViewBinding {

  /**
   * The root of this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view at 'back_btn'. Provides access to the view of the view 'back_btn' in this layout.
   */
  @NonNull
  public final Button backBtn;

  /**
   * The view at 'end_date_1'. Provides access to the view of the view 'end_date_1' in this layout.
   */
  @NonNull
  public final TextView endDate1;

  /**
   * The view at 'end_date_2'. Provides access to the view of the view 'end_date_2' in this layout.
   */
  @NonNull
  public final TextView endDate2;

  /**
   * The view at 'layout'. Provides access to the view of the view 'layout' in this layout.
   */
  @NonNull
  public final LinearLayout layout;

  /**
   * The view at 'loader_overlay'. Provides access to the view of the view 'loader_overlay' in this layout.
   */
  @NonNull
  public final View loaderOverlay;

  /**
   * The view at 'package_1'. Provides access to the view of the view 'package_1' in this layout.
   */
  @NonNull
  public final TextView package1;

  /**
   * The view at 'package_2'. Provides access to the view of the view 'package_2' in this layout.
   */
  @NonNull
  public final TextView package2;

  /**
   * The view at 'package_action_btn_1'. Provides access to the view of the view 'package_action_btn_1' in this layout.
   */
  @NonNull
  public final TextView packageActionBtn1;

  /**
   * The view at 'package_action_btn_2'. Provides access to the view of the view 'package_action_btn_2' in this layout.
   */
  @NonNull
  public final TextView packageActionBtn2;

  /**
   * The view at 'package_One_container'. Provides access to the view of the view 'package_One_container' in this layout.
   */
  @NonNull
  public final LinearLayout packageOneContainer;

  /**
   * The view at 'package_two_container'. Provides access to the view of the view 'package_two_container' in this layout.
   */
  @NonNull
  public final LinearLayout packageTwoContainer;

  /**
   * The view at 'pay_button'. Provides access to the view of the view 'pay_button' in this layout.
   */
  @NonNull
  public final MaterialButton payButton;

  /**
   * The view at 'pay_info'. Provides access to the view of the view 'pay_info' in this layout.
   */
  @NonNull
  public final TextView payInfo;

  /**
   * The view at 'price_1'. Provides access to the view of the view 'price_1' in this layout.
   */
  @NonNull
  public final TextView price1;

  /**
   * The view at 'price_2'. Provides access to the view of the view 'price_2' in this layout.
   */
  @NonNull
  public final TextView price2;

  /**
   * The view at 'progress'. Provides access to the view of the view 'progress' in this layout.
   */
  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * The view at 'start_date_1'. Provides access to the view of the view 'start_date_1' in this layout.
   */
  @NonNull
  public final TextView startDate1;

  /**
   * The view at 'start_date_2'. Provides access to the view of the view 'start_date_2' in this layout.
   */
  @NonNull
  public final TextView startDate2;

  /**
   * The view at 'status_1'. Provides access to the view of the view 'status_1' in this layout.
   */
  @NonNull
  public final TextView status1;

  /**
   * The view at 'status_2'. Provides access to the view of the view 'status_2' in this layout.
   */
  @NonNull
  public final TextView status2;

  /**
   * The view at 'top_bar'. Provides access to the view of the view 'top_bar' in this layout.
   */
  @NonNull
  public final CardView topBar;

  /**
   * Parameters must match the argument order of the new call in bind. Many are TextViews, so
   * swapping two would still compile and would point fields at the wrong views.
   */
  private SubscriptionInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button backBtn,
                                  @NonNull TextView endDate1, @NonNull TextView endDate2,
                                  @NonNull LinearLayout layout, @NonNull View loaderOverlay,
                                  @NonNull TextView package1, @NonNull TextView package2,
                                  @NonNull TextView packageActionBtn1,
                                  @NonNull TextView packageActionBtn2,
                                  @NonNull LinearLayout packageOneContainer,
                                  @NonNull LinearLayout packageTwoContainer,
                                  @NonNull MaterialButton payButton, @NonNull TextView payInfo,
                                  @NonNull TextView price1, @NonNull TextView price2,
                                  @NonNull CircularProgressIndicator progress,
                                  @NonNull TextView startDate1, @NonNull TextView startDate2,
                                  @NonNull TextView status1, @NonNull TextView status2,
                                  @NonNull CardView topBar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.endDate1 = endDate1;
    this.endDate2 = endDate2;
    this.layout = layout;
    this.loaderOverlay = loaderOverlay;
    this.package1 = package1;
    this.package2 = package2;
    this.packageActionBtn1 = packageActionBtn1;
    this.packageActionBtn2 = packageActionBtn2;
    this.packageOneContainer = packageOneContainer;
    this.packageTwoContainer = packageTwoContainer;
    this.payButton = payButton;
    this.payInfo = payInfo;
    this.price1 = price1;
    this.price2 = price2;
    this.progress = progress;
    this.startDate1 = startDate1;
    this.startDate2 = startDate2;
    this.status1 = status1;
    this.status2 = status2;
    this.topBar = topBar;
  }

  /**
   * Returns the view given to bind, typed as ConstraintLayout because bind already cast it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. A non-null parent still supplies LayoutParams for
    // the root. The add is done by hand below so that bind gets the layout root and not the
    // parent, which inflate returns when attaching.
    View root = inflater.inflate(R.layout.fragment_subscription_info, parent, false);
    // Passing true with a null parent throws NullPointerException at addView, so true must come
    // with a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception below.
    int id;
    // Lookups run in field order and stop at the first null. Only that one id is reported, even if
    // the layout lacks several views.
    missingId: {
      id = R.id.back_btn;
      // findChildViewById is generic, so this assignment casts. A view with this id but of another
      // class throws ClassCastException here, not the NullPointerException below.
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.end_date_1;
      TextView endDate1 = ViewBindings.findChildViewById(rootView, id);
      if (endDate1 == null) {
        break missingId;
      }

      id = R.id.end_date_2;
      TextView endDate2 = ViewBindings.findChildViewById(rootView, id);
      if (endDate2 == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.loader_overlay;
      View loaderOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loaderOverlay == null) {
        break missingId;
      }

      id = R.id.package_1;
      TextView package1 = ViewBindings.findChildViewById(rootView, id);
      if (package1 == null) {
        break missingId;
      }

      id = R.id.package_2;
      TextView package2 = ViewBindings.findChildViewById(rootView, id);
      if (package2 == null) {
        break missingId;
      }

      id = R.id.package_action_btn_1;
      TextView packageActionBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (packageActionBtn1 == null) {
        break missingId;
      }

      id = R.id.package_action_btn_2;
      TextView packageActionBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (packageActionBtn2 == null) {
        break missingId;
      }

      // The id keeps its mixed case; the field name is derived from it, and both must change
      // together.
      id = R.id.package_One_container;
      LinearLayout packageOneContainer = ViewBindings.findChildViewById(rootView, id);
      if (packageOneContainer == null) {
        break missingId;
      }

      id = R.id.package_two_container;
      LinearLayout packageTwoContainer = ViewBindings.findChildViewById(rootView, id);
      if (packageTwoContainer == null) {
        break missingId;
      }

      id = R.id.pay_button;
      MaterialButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.pay_info;
      TextView payInfo = ViewBindings.findChildViewById(rootView, id);
      if (payInfo == null) {
        break missingId;
      }

      id = R.id.price_1;
      TextView price1 = ViewBindings.findChildViewById(rootView, id);
      if (price1 == null) {
        break missingId;
      }

      id = R.id.price_2;
      TextView price2 = ViewBindings.findChildViewById(rootView, id);
      if (price2 == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.start_date_1;
      TextView startDate1 = ViewBindings.findChildViewById(rootView, id);
      if (startDate1 == null) {
        break missingId;
      }

      id = R.id.start_date_2;
      TextView startDate2 = ViewBindings.findChildViewById(rootView, id);
      if (startDate2 == null) {
        break missingId;
      }

      id = R.id.status_1;
      TextView status1 = ViewBindings.findChildViewById(rootView, id);
      if (status1 == null) {
        break missingId;
      }

      id = R.id.status_2;
      TextView status2 = ViewBindings.findChildViewById(rootView, id);
      if (status2 == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CardView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeed. The cast requires the root element of the layout
      // to be a ConstraintLayout; any other root fails here with ClassCastException.
      return new SubscriptionInfoBinding((ConstraintLayout) rootView, backBtn, endDate1, endDate2,
          layout, loaderOverlay, package1, package2, packageActionBtn1, packageActionBtn2,
          packageOneContainer, packageTwoContainer, payButton, payInfo, price1, price2, progress,
          startDate1, startDate2, status1, status2, topBar);
    }
    // id still holds the id that came back null, and getResourceName gives its full name. For
    // example, a missing pay_button yields "com.soltelin.gaffl:id/pay_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
