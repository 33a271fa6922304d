/*
 * Gives typed access to the eight id-bearing views of the activity_payment_cancel layout. inflate
 * builds the tree and delegates to bind, which resolves each view by id in declaration order and
 * either returns a binding holding all of them or throws for the first one it cannot find. The
 * fields are set once in the private constructor and not changed after.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.soltelin.gaffl.R;

/**
 * Binding for activity_payment_cancel. Subscription cancellation screen.
 * All views with an id must exist under the root, and the root must be a LinearLayout, or bind fails.
 */
public final class ActivityPaymentCancelBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageButton closeButton;

  public final TextView topBanner;

  public final ViewPager viewPager;

  public final TabLayout indicator;

  public final Button previousButton;

  public final Button nextButton;

  public final Button continueButton;

  public final Button cancelButton;

  /**
   * Private, so instances come only from bind, which has checked every argument for null.
   */
  private ActivityPaymentCancelBinding(LinearLayout rootView, ImageButton closeButton, TextView topBanner, ViewPager viewPager, TabLayout indicator, Button previousButton, Button nextButton, Button continueButton, Button cancelButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.topBanner = topBanner;
    this.viewPager = viewPager;
    this.indicator = indicator;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.continueButton = continueButton;
    this.cancelButton = cancelButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPaymentCancelBinding inflate(LayoutInflater inflater) {
    // Shorthand with no parent: the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  public static ActivityPaymentCancelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false; when it is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_payment_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first view not found; the exception names it.
   */
  public static ActivityPaymentCancelBinding bind(View rootView) {
    // Declared outside the labeled block so the code after it still sees the id of the last lookup
    // tried.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and landing on the throw
    // below; e.g. if close_button through indicator are found but previous_button is not, id is
    // still R.id.previous_button when the block exits and the later buttons are never searched.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.top_banner;
      TextView topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.previous_button;
      Button previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityPaymentCancelBinding((LinearLayout) rootView, closeButton, topBanner, viewPager, indicator, previousButton, nextButton, continueButton, cancelButton);
    }
    // getResourceName turns the int id into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
