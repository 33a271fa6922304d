/*
 * Gives typed access to the views of the fragment_first_step_s_c layout, whose root is a
 * ScrollView. inflate builds the view tree and hands it to bind, which looks up each required
 * child and calls the private constructor only when every one is found, otherwise it throws.
 * Callers holding an already inflated tree can call bind directly. The public scrollView field and
 * the private root behind getRoot are the same object.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentFirstStepSCBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton cancelSubBtn;

  @NonNull
  public final MaterialButton keepSubButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  private FragmentFirstStepSCBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton cancelSubBtn, @NonNull MaterialButton keepSubButton,
      @NonNull ScrollView scrollView, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelSubBtn = cancelSubBtn;
    this.keepSubButton = keepSubButton;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstStepSCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use parent for the root's layout parameters, while
    // attaching is done separately below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_first_step_s_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstStepSCBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.cancel_sub_btn;
      MaterialButton cancelSubBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubBtn == null) {
        break missingId;
      }

      id = R.id.keep_sub_button;
      MaterialButton keepSubButton = ViewBindings.findChildViewById(rootView, id);
      if (keepSubButton == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, so it can never be the missing view; a
      // root that is not a ScrollView throws ClassCastException here.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentFirstStepSCBinding((ScrollView) rootView, cancelSubBtn, keepSubButton,
          scrollView, title);
    }
    // getResourceName turns the failed id into its full resource name, so a layout lacking the
    // keep button yields a message ending in keep_sub_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
