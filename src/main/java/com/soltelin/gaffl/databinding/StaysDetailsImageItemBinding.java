/*
 * Binds the stays_details_image_item layout, a FrameLayout root with one SimpleDraweeView image.
 * inflate creates the layout and calls bind, which looks up the single child and throws if it is
 * absent.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltelin.gaffl.R;

public final class StaysDetailsImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView image;

  private StaysDetailsImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaysDetailsImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.stays_details_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaysDetailsImageItemBinding bind(@NonNull View rootView) {
    // The child id is stays_image, the same id StaysImageItemBinding uses. With only one view, a
    // plain null check takes the place of a labeled block.
    int id = R.id.stays_image;
    SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new StaysDetailsImageItemBinding((FrameLayout) rootView, image);
  }
}
