/*
 * Wraps the account-deletion layout in a typed holder with two required child views, a button and
 * a text view. inflate always hands off to bind, which checks both views and stops with an
 * exception naming the first one that is absent.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityDeletionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton cancelDeletionBtn;

  public final TextView infoText;

  private ActivityDeletionBinding(ConstraintLayout rootView,
      MaterialButton cancelDeletionBtn, TextView infoText) {
    this.rootView = rootView;
    this.cancelDeletionBtn = cancelDeletionBtn;
    this.infoText = infoText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityDeletionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDeletionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout params are used here; attaching happens below and only when
    // requested.
    View root = inflater.inflate(R.layout.activity_deletion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDeletionBinding bind(View rootView) {
    // Looks up every required child view; the first one missing ends in an exception.
    int id;
    // cancel_deletion_btn is checked before info_text, so if both are missing, the button's ID is
    // the one reported.
    missingId: {
      id = R.id.cancel_deletion_btn;
      MaterialButton cancelDeletionBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelDeletionBtn == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      return new ActivityDeletionBinding((ConstraintLayout) rootView, cancelDeletionBtn, infoText);
    }
    // id still holds the ID whose lookup returned null, because each check breaks out right after
    // that ID was set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
