package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.soltelin.gaffl.R;

/**
 * Binding for dialog_profile_photo. Full-screen photo viewer.
 * All views with an id must exist under the root, and the root must be a FrameLayout, or bind fails.
 */
public final class DialogProfilePhotoBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ViewPager2 photoPager;

  public final ImageButton closeButton;

  private DialogProfilePhotoBinding(FrameLayout rootView, ViewPager2 photoPager, ImageButton closeButton) {
    this.rootView = rootView;
    this.photoPager = photoPager;
    this.closeButton = closeButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogProfilePhotoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogProfilePhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_profile_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first view not found; the exception names it.
   */
  public static DialogProfilePhotoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.photo_pager;
      ViewPager2 photoPager = ViewBindings.findChildViewById(rootView, id);
      if (photoPager == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new DialogProfilePhotoBinding((FrameLayout) rootView, photoPager, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
