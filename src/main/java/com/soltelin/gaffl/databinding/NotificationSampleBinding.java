/*
 * Binds the notification_sample layout, keeping its ConstraintLayout root, the notification_type
 * TextView and the sub_list RecyclerView. inflate creates the tree and hands it to bind, which
 * looks up both ids in that order and throws a NullPointerException naming the first one not
 * found. The RecyclerView is only referenced; nothing here sets its adapter or contents.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;

public final class NotificationSampleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView notificationType;

  public final RecyclerView subList;

  private NotificationSampleBinding(ConstraintLayout rootView, TextView notificationType,
      RecyclerView subList) {
    this.rootView = rootView;
    this.notificationType = notificationType;
    this.subList = subList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NotificationSampleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent with false gives the root the parent's layout params without adding it; pass true
    // only when parent is non-null, or addView throws.
    View root = inflater.inflate(R.layout.notification_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If notification_type is missing, sub_list is never searched and the message names
   * notification_type.
   */
  public static NotificationSampleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.notification_type;
      TextView notificationType = ViewBindings.findChildViewById(rootView, id);
      if (notificationType == null) {
        break missingId;
      }

      id = R.id.sub_list;
      RecyclerView subList = ViewBindings.findChildViewById(rootView, id);
      if (subList == null) {
        break missingId;
      }

      return new NotificationSampleBinding((ConstraintLayout) rootView, notificationType, subList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
