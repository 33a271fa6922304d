/*
 * Binds the views of the phone verification info layout to typed final fields. inflate creates the
 * tree and hands its root to bind, which can also be called on a tree inflated elsewhere. bind
 * checks eight ids in order and builds the binding only when every view is present. Two fields are
 * bound from ids whose names differ from the field names, which matters when matching fields to
 * the layout XML.
 */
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
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentPhoneVerificationInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View loaderOverlay;

  @NonNull
  public final TextView phoneStatus;

  @NonNull
  public final TextView phoneVerification;

  /**
   * Held as a TextView rather than a Button, so the layout may use any TextView subclass for this
   * id.
   */
  @NonNull
  public final TextView phoneVerifyBtn;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final CardView topBar;

  private FragmentPhoneVerificationInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backBtn, @NonNull LinearLayout contentLayout, @NonNull View loaderOverlay,
      @NonNull TextView phoneStatus, @NonNull TextView phoneVerification,
      @NonNull TextView phoneVerifyBtn, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull CardView topBar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.contentLayout = contentLayout;
    this.loaderOverlay = loaderOverlay;
    this.phoneStatus = phoneStatus;
    this.phoneVerification = phoneVerification;
    this.phoneVerifyBtn = phoneVerifyBtn;
    this.progressIndicator = progressIndicator;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneVerificationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches manually, so bind gets the inflated
    // root. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.fragment_phone_verification_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneVerificationInfoBinding bind(@NonNull View rootView) {
    // Look up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.back_btn;
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // The field contentLayout is filled from the id named layout, so searching the XML for the
      // field name will not find this view.
      id = R.id.layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.loader_overlay;
      // Plain View type, so any widget with this id satisfies the lookup.
      View loaderOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loaderOverlay == null) {
        break missingId;
      }

      id = R.id.phone_status;
      TextView phoneStatus = ViewBindings.findChildViewById(rootView, id);
      if (phoneStatus == null) {
        break missingId;
      }

      id = R.id.phone_verification;
      TextView phoneVerification = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerification == null) {
        break missingId;
      }

      id = R.id.phone_verify_btn;
      TextView phoneVerifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerifyBtn == null) {
        break missingId;
      }

      // Likewise, progressIndicator comes from the id progress. A view with that id that is not a
      // CircularProgressIndicator throws ClassCastException rather than breaking out.
      id = R.id.progress;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CardView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass, so a missing view is reported before a
      // wrong root type would be.
      return new FragmentPhoneVerificationInfoBinding((ConstraintLayout) rootView, backBtn,
          contentLayout, loaderOverlay, phoneStatus, phoneVerification, phoneVerifyBtn,
          progressIndicator, topBar);
    }
    // Reports the resource name of the id whose lookup just failed, for example that of
    // phone_status if that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
