/*
 * Binds the fragment_photos layout to typed fields for its title, add and upload buttons, progress
 * bar, empty-state text and layouts, and photo list. inflate builds the tree and hands it to bind,
 * which resolves the eight views under the root in the order they are declared and returns a
 * binding only when all eight exist.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.soltelin.gaffl.R;

/**
 * Binding for fragment_photos. The photo gallery of a profile.
 * All views with an id must exist under the root, and the root must be a LinearLayout, or bind fails.
 */
public final class FragmentPhotosBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root it is given to LinearLayout, so another root type
   * fails with ClassCastException.
   */
  private final LinearLayout rootView;

  public final TextView titleText;

  public final Button addPhotoButton;

  public final ProgressBar progressBar;

  public final TextView emptyMessageText;

  public final LinearLayout emptyLayout;

  public final LinearLayout ownEmptyLayout;

  public final Button uploadButton;

  public final RecyclerView photosRecycler;

  /**
   * Private, so a binding exists only after bind found all eight views.
   */
  private FragmentPhotosBinding(LinearLayout rootView, TextView titleText, Button addPhotoButton, ProgressBar progressBar, TextView emptyMessageText, LinearLayout emptyLayout, LinearLayout ownEmptyLayout, Button uploadButton, RecyclerView photosRecycler) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.addPhotoButton = addPhotoButton;
    this.progressBar = progressBar;
    this.emptyMessageText = emptyMessageText;
    this.emptyLayout = emptyLayout;
    this.ownEmptyLayout = ownEmptyLayout;
    this.uploadButton = uploadButton;
    this.photosRecycler = photosRecycler;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPhotosBinding inflate(LayoutInflater inflater) {
    // No parent: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  public static FragmentPhotosBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attachment happens by hand below after inflating with false, so both paths reach bind;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first view not found; the exception names it.
   */
  public static FragmentPhotosBinding bind(View rootView) {
    // Outside the labeled block so the throw after it can read the id of the lookup that failed.
    int id;
    // Any failed lookup breaks out of this block, skipping the return; e.g. with titleText through
    // emptyLayout found and own_empty_layout absent, id is R.id.own_empty_layout and upload_button
    // and photos_recycler are never searched.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.add_photo_button;
      Button addPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.empty_message_text;
      TextView emptyMessageText = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageText == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.own_empty_layout;
      LinearLayout ownEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (ownEmptyLayout == null) {
        break missingId;
      }

      id = R.id.upload_button;
      Button uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.photos_recycler;
      RecyclerView photosRecycler = ViewBindings.findChildViewById(rootView, id);
      if (photosRecycler == null) {
        break missingId;
      }

      return new FragmentPhotosBinding((LinearLayout) rootView, titleText, addPhotoButton, progressBar, emptyMessageText, emptyLayout, ownEmptyLayout, uploadButton, photosRecycler);
    }
    // getResourceName expands the int id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
