/*
 * Binds the auth_fragment layout: a FrameLayout root holding an icon, a WrapViewPager with a
 * TabLayout indicator, and join and login buttons inside a button row. inflate creates the layout
 * and delegates to bind, which looks up all seven children by id in declaration order and throws
 * on the first one absent, so every field of a constructed binding is set. The root must be a
 * FrameLayout, since bind casts it.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.soltelin.gaffl.tools.WrapViewPager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class AuthFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * Backed by the view with id consLayoutc, not an id matching the field name.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final MaterialButton joinButton;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final WrapViewPager viewPager;

  /**
   * Takes seven positional view arguments after the root. joinButton and loginButton share a type,
   * so their order at the call in bind decides which field each button fills.
   */
  private AuthFragmentBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout buttonLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView icon,
      @NonNull TabLayout indicator, @NonNull MaterialButton joinButton,
      @NonNull MaterialButton loginButton, @NonNull WrapViewPager viewPager) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.constraintLayout = constraintLayout;
    this.icon = icon;
    this.indicator = indicator;
    this.joinButton = joinButton;
    this.loginButton = loginButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.auth_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.consLayoutc;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.join_button;
      MaterialButton joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // The view at this id must be a WrapViewPager. A different view class there fails with
      // ClassCastException rather than the missing-view error.
      id = R.id.viewPager;
      WrapViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new AuthFragmentBinding((FrameLayout) rootView, buttonLayout, constraintLayout, icon,
          indicator, joinButton, loginButton, viewPager);
    }
    // Only a break reaches here, with id naming the failed lookup. For example, R.id.login_button
    // is reported if that button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
