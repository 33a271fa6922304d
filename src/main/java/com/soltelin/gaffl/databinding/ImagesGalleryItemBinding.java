/*
 * Binds one gallery cell: a FrameLayout root holding a single ImageView, thumbnail. Both inflate
 * overloads build the view tree from R.layout.images_gallery_item and pass it to bind. bind finds
 * thumbnail below the root, casts the root to FrameLayout and stores both through the private
 * constructor. If thumbnail is absent, missing builds the NullPointerException that bind throws.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;

/**
 * View binding for R.layout.images_gallery_item. One photo of the gallery grid.
 */
public final class ImagesGalleryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  private ImagesGalleryItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagesGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagesGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from parent
    // and still returns the root itself. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.images_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view that is absent.
   */
  @NonNull
  public static ImagesGalleryItemBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.thumbnail;
    ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
    if (thumbnail == null) {
      throw missing(rootView, id);
    }

    return new ImagesGalleryItemBinding((FrameLayout) rootView, thumbnail);
  }

  private static NullPointerException missing(View rootView, int id) {
    // For example, R.id.thumbnail appears in the message as com.soltelin.gaffl:id/thumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
