/*
 * Binds the activity_subscription_cancellation layout to an object that holds its ConstraintLayout
 * root plus an ImageButton, a FragmentContainerView, a TabLayout and a ViewPager. Both inflate
 * methods end in bind, which finds the four views in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The class only holds references:
 * nothing here connects the TabLayout to the ViewPager or puts a fragment in the container, so
 * callers do that after binding.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.soltelin.gaffl.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySubscriptionCancellationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton closeButton;

  public final FragmentContainerView fragmentContainer;

  public final TabLayout indicator;

  public final ViewPager viewPager;

  private ActivitySubscriptionCancellationBinding(ConstraintLayout rootView,
      ImageButton closeButton, FragmentContainerView fragmentContainer, TabLayout indicator,
      ViewPager viewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.fragmentContainer = fragmentContainer;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller places getRoot in the hierarchy.
   */
  public static ActivitySubscriptionCancellationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySubscriptionCancellationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent, when given, only lends layout params here; attachToParent true requires it to be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_subscription_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySubscriptionCancellationBinding bind(View rootView) {
    int id;
    // id is set before each lookup so the error after a break names the missing view; viewPager is
    // looked up by an id spelled viewPager, unlike the snake_case ids before it.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws.
      return new ActivitySubscriptionCancellationBinding((ConstraintLayout) rootView, closeButton,
          fragmentContainer, indicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
