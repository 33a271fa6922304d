/*
 * Binds the others_picture_view layout, holding its ConstraintLayout root and twenty child views:
 * two CardViews, five ImageViews, four FrameLayouts, five CircularProgressIndicators, a
 * CircleImageView and three TextViews. inflate creates the tree and bind fetches every view in a
 * fixed order before the private constructor stores them. Every view is required by bind, so one
 * missing id ends binding with a NullPointerException that names it, and no partial binding is
 * returned.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OthersPictureViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout fourFl;

  /**
   * Each numbered FrameLayout field has a matching CircularProgressIndicator field, plus
   * singleProgress; bind pairs nothing, it only fetches each by its own id.
   */
  public final CircularProgressIndicator fourProgress;

  public final ImageView imageFour;

  public final ImageView imageOne;

  public final ImageView imageThree;

  public final ImageView imageTwo;

  /**
   * Found by the id imageloader, all lowercase, not image_loader; searching the layout by the
   * field name will miss it.
   */
  public final ImageView imageLoader;

  /**
   * multiPicView and singlePicView are both bound at the same time; this class sets no visibility
   * on either, so callers decide what is shown.
   */
  public final CardView multiPicView;

  public final FrameLayout oneFl;

  public final CircularProgressIndicator oneProgress;

  /**
   * Bound by profile_image, the same id name the conversation binding uses; this is fine because
   * the lookup only searches this root's tree.
   */
  public final CircleImageView profileImage;

  public final TextView remainingPic;

  public final CardView singlePicView;

  public final CircularProgressIndicator singleProgress;

  public final FrameLayout threeFl;

  public final CircularProgressIndicator threeProgress;

  public final TextView timeViewOne;

  public final TextView timeViewTwo;

  public final FrameLayout twoFl;

  public final CircularProgressIndicator twoProgress;

  /**
   * Five ImageView parameters sit next to each other, so a reordered argument list still compiles;
   * keep it in step with the field order and the lookup order in bind.
   */
  private OthersPictureViewBinding(ConstraintLayout rootView, FrameLayout fourFl,
      CircularProgressIndicator fourProgress, ImageView imageFour, ImageView imageOne,
      ImageView imageThree, ImageView imageTwo, ImageView imageLoader, CardView multiPicView,
      FrameLayout oneFl, CircularProgressIndicator oneProgress, CircleImageView profileImage,
      TextView remainingPic, CardView singlePicView, CircularProgressIndicator singleProgress,
      FrameLayout threeFl, CircularProgressIndicator threeProgress, TextView timeViewOne,
      TextView timeViewTwo, FrameLayout twoFl, CircularProgressIndicator twoProgress) {
    this.rootView = rootView;
    this.fourFl = fourFl;
    this.fourProgress = fourProgress;
    this.imageFour = imageFour;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.imageLoader = imageLoader;
    this.multiPicView = multiPicView;
    this.oneFl = oneFl;
    this.oneProgress = oneProgress;
    this.profileImage = profileImage;
    this.remainingPic = remainingPic;
    this.singlePicView = singlePicView;
    this.singleProgress = singleProgress;
    this.threeFl = threeFl;
    this.threeProgress = threeProgress;
    this.timeViewOne = timeViewOne;
    this.timeViewTwo = timeViewTwo;
    this.twoFl = twoFl;
    this.twoProgress = twoProgress;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OthersPictureViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params during inflation; with attachToParent true it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.others_picture_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OthersPictureViewBinding bind(View rootView) {
    int id;
    // id is updated before every lookup; if everything through image_two is found but imageloader
    // is not, the break leaves id at R.id.imageloader, the message names that view, and the
    // thirteen lookups after it never run.
    missingId: {
      id = R.id.four_fl;
      FrameLayout fourFl = ViewBindings.findChildViewById(rootView, id);
      if (fourFl == null) {
        break missingId;
      }

      id = R.id.four_progress;
      CircularProgressIndicator fourProgress = ViewBindings.findChildViewById(rootView, id);
      if (fourProgress == null) {
        break missingId;
      }

      id = R.id.image_four;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.imageloader;
      ImageView imageLoader = ViewBindings.findChildViewById(rootView, id);
      if (imageLoader == null) {
        break missingId;
      }

      id = R.id.multi_pic_view;
      CardView multiPicView = ViewBindings.findChildViewById(rootView, id);
      if (multiPicView == null) {
        break missingId;
      }

      id = R.id.one_fl;
      FrameLayout oneFl = ViewBindings.findChildViewById(rootView, id);
      if (oneFl == null) {
        break missingId;
      }

      id = R.id.one_progress;
      CircularProgressIndicator oneProgress = ViewBindings.findChildViewById(rootView, id);
      if (oneProgress == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.remaining_pic;
      TextView remainingPic = ViewBindings.findChildViewById(rootView, id);
      if (remainingPic == null) {
        break missingId;
      }

      // This id and timeViewOne and timeViewTwo are camelCase while most ids here are snake_case;
      // the R.id names must match the layout exactly.
      id = R.id.singlePicView;
      CardView singlePicView = ViewBindings.findChildViewById(rootView, id);
      if (singlePicView == null) {
        break missingId;
      }

      id = R.id.single_progress;
      CircularProgressIndicator singleProgress = ViewBindings.findChildViewById(rootView, id);
      if (singleProgress == null) {
        break missingId;
      }

      id = R.id.three_fl;
      FrameLayout threeFl = ViewBindings.findChildViewById(rootView, id);
      if (threeFl == null) {
        break missingId;
      }

      id = R.id.three_progress;
      CircularProgressIndicator threeProgress = ViewBindings.findChildViewById(rootView, id);
      if (threeProgress == null) {
        break missingId;
      }

      id = R.id.timeViewOne;
      TextView timeViewOne = ViewBindings.findChildViewById(rootView, id);
      if (timeViewOne == null) {
        break missingId;
      }

      id = R.id.timeViewTwo;
      TextView timeViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (timeViewTwo == null) {
        break missingId;
      }

      id = R.id.two_fl;
      FrameLayout twoFl = ViewBindings.findChildViewById(rootView, id);
      if (twoFl == null) {
        break missingId;
      }

      id = R.id.two_progress;
      CircularProgressIndicator twoProgress = ViewBindings.findChildViewById(rootView, id);
      if (twoProgress == null) {
        break missingId;
      }

      // All twenty views were found; the cast needs the layout root to be a ConstraintLayout,
      // otherwise ClassCastException is thrown here.
      return new OthersPictureViewBinding((ConstraintLayout) rootView, fourFl, fourProgress,
          imageFour, imageOne, imageThree, imageTwo, imageLoader, multiPicView, oneFl, oneProgress,
          profileImage, remainingPic, singlePicView, singleProgress, threeFl, threeProgress,
          timeViewOne, timeViewTwo, twoFl, twoProgress);
    }
    // getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
