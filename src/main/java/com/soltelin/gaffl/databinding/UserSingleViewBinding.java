/*
 * Gives typed access to the views of the user_single_view layout, whose root is a CardView.
 * inflate builds the tree and passes it to bind, which looks up each required child in a fixed
 * order and builds the binding through the private constructor only when all are present,
 * otherwise throwing with the missing id's name. The public cardView field is the root itself, the
 * same object getRoot returns. The verifiedText field is filled from the view with id ver, so its
 * field and id names differ.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class UserSingleViewBinding implements ViewBinding {
  /**
   * Same object as the public cardView field; both come from the one view passed to bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView blurView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayoutCompat holderTitle;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final AppCompatTextView likeOwnerNameView;

  @NonNull
  public final MaterialButton likesConnectBtn;

  @NonNull
  public final AppCompatTextView likesDescriptionText;

  @NonNull
  public final AppCompatTextView likesLocationText;

  @NonNull
  public final ImageView likesOwnerProfile;

  @NonNull
  public final LinearLayout likesOwnerProfilePic;

  @NonNull
  public final MaterialTextView likesTitleText;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final AppCompatTextView userVerifiedStatus;

  @NonNull
  public final AppCompatTextView verifiedText;

  @NonNull
  public final ImageView verifiedEmail;

  @NonNull
  public final ImageView verifiedFacebook;

  @NonNull
  public final ImageView verifiedGoogle;

  @NonNull
  public final LinearLayout verifiedLayout;

  @NonNull
  public final ImageView verifiedLinkedin;

  @NonNull
  public final ImageView verifiedPhone;

  /**
   * Private, so every instance comes from bind after all its lookups succeeded, which is what
   * makes every field non-null.
   */
  private UserSingleViewBinding(@NonNull CardView rootView, @NonNull ImageView blurView,
      @NonNull CardView cardView, @NonNull LinearLayoutCompat holderTitle,
      @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3,
      @NonNull ImageView icon4, @NonNull ImageView icon5, @NonNull ImageView icon6,
      @NonNull AppCompatTextView likeOwnerNameView, @NonNull MaterialButton likesConnectBtn,
      @NonNull AppCompatTextView likesDescriptionText,
      @NonNull AppCompatTextView likesLocationText, @NonNull ImageView likesOwnerProfile,
      @NonNull LinearLayout likesOwnerProfilePic, @NonNull MaterialTextView likesTitleText,
      @NonNull LinearLayout linearLayout9, @NonNull AppCompatTextView userVerifiedStatus,
      @NonNull AppCompatTextView verifiedText, @NonNull ImageView verifiedEmail,
      @NonNull ImageView verifiedFacebook, @NonNull ImageView verifiedGoogle,
      @NonNull LinearLayout verifiedLayout, @NonNull ImageView verifiedLinkedin,
      @NonNull ImageView verifiedPhone) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.cardView = cardView;
    this.holderTitle = holderTitle;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.likeOwnerNameView = likeOwnerNameView;
    this.likesConnectBtn = likesConnectBtn;
    this.likesDescriptionText = likesDescriptionText;
    this.likesLocationText = likesLocationText;
    this.likesOwnerProfile = likesOwnerProfile;
    this.likesOwnerProfilePic = likesOwnerProfilePic;
    this.likesTitleText = likesTitleText;
    this.linearLayout9 = linearLayout9;
    this.userVerifiedStatus = userVerifiedStatus;
    this.verifiedText = verifiedText;
    this.verifiedEmail = verifiedEmail;
    this.verifiedFacebook = verifiedFacebook;
    this.verifiedGoogle = verifiedGoogle;
    this.verifiedLayout = verifiedLayout;
    this.verifiedLinkedin = verifiedLinkedin;
    this.verifiedPhone = verifiedPhone;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSingleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still uses parent for the root's layout parameters; when attachToParent is
    // true the root is added manually and parent must be non-null.
    View root = inflater.inflate(R.layout.user_single_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static UserSingleViewBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with id set to the missing view.
    int id;
    // Each lookup assigns id first and breaks out on null, so whichever lookup fails first decides
    // the reported id.
    missingId: {
      id = R.id.blur_view;
      // A view at blur_view that is not an ImageView throws ClassCastException at this assignment
      // rather than being reported missing.
      ImageView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      // A cast rather than a lookup, so cardView can never be the missing view; a root that is not
      // a CardView throws ClassCastException here.
      CardView cardView = (CardView) rootView;

      id = R.id.holder_title;
      LinearLayoutCompat holderTitle = ViewBindings.findChildViewById(rootView, id);
      if (holderTitle == null) {
        break missingId;
      }

      // icon1 to icon6 are checked one at a time in order, so if icon3 and icon5 are both absent
      // the message names only icon3.
      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.icon5;
      ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.icon6;
      ImageView icon6 = ViewBindings.findChildViewById(rootView, id);
      if (icon6 == null) {
        break missingId;
      }

      id = R.id.like_owner_name_view;
      AppCompatTextView likeOwnerNameView = ViewBindings.findChildViewById(rootView, id);
      if (likeOwnerNameView == null) {
        break missingId;
      }

      id = R.id.likes_connect_btn;
      MaterialButton likesConnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (likesConnectBtn == null) {
        break missingId;
      }

      id = R.id.likes_description_text;
      AppCompatTextView likesDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (likesDescriptionText == null) {
        break missingId;
      }

      id = R.id.likes_location_text;
      AppCompatTextView likesLocationText = ViewBindings.findChildViewById(rootView, id);
      if (likesLocationText == null) {
        break missingId;
      }

      id = R.id.likes_owner_profile;
      ImageView likesOwnerProfile = ViewBindings.findChildViewById(rootView, id);
      if (likesOwnerProfile == null) {
        break missingId;
      }

      id = R.id.likes_owner_profile_pic;
      LinearLayout likesOwnerProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (likesOwnerProfilePic == null) {
        break missingId;
      }

      id = R.id.likes_title_text;
      MaterialTextView likesTitleText = ViewBindings.findChildViewById(rootView, id);
      if (likesTitleText == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.user_verified_status;
      AppCompatTextView userVerifiedStatus = ViewBindings.findChildViewById(rootView, id);
      if (userVerifiedStatus == null) {
        break missingId;
      }

      // The id name differs from the field name; renaming either requires updating this lookup by
      // hand.
      id = R.id.ver;
      AppCompatTextView verifiedText = ViewBindings.findChildViewById(rootView, id);
      if (verifiedText == null) {
        break missingId;
      }

      id = R.id.verified_email;
      ImageView verifiedEmail = ViewBindings.findChildViewById(rootView, id);
      if (verifiedEmail == null) {
        break missingId;
      }

      id = R.id.verified_facebook;
      ImageView verifiedFacebook = ViewBindings.findChildViewById(rootView, id);
      if (verifiedFacebook == null) {
        break missingId;
      }

      id = R.id.verified_google;
      ImageView verifiedGoogle = ViewBindings.findChildViewById(rootView, id);
      if (verifiedGoogle == null) {
        break missingId;
      }

      id = R.id.verified_layout;
      LinearLayout verifiedLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifiedLayout == null) {
        break missingId;
      }

      id = R.id.verified_linkedin;
      ImageView verifiedLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (verifiedLinkedin == null) {
        break missingId;
      }

      id = R.id.verified_phone;
      ImageView verifiedPhone = ViewBindings.findChildViewById(rootView, id);
      if (verifiedPhone == null) {
        break missingId;
      }

      // Many arguments share ImageView or AppCompatTextView types, so their order must match the
      // constructor exactly; swapping two compiles and silently binds the wrong views.
      return new UserSingleViewBinding((CardView) rootView, blurView, cardView, holderTitle, icon1,
          icon2, icon3, icon4, icon5, icon6, likeOwnerNameView, likesConnectBtn,
          likesDescriptionText, likesLocationText, likesOwnerProfile, likesOwnerProfilePic,
          likesTitleText, linearLayout9, userVerifiedStatus, verifiedText, verifiedEmail,
          verifiedFacebook, verifiedGoogle, verifiedLayout, verifiedLinkedin, verifiedPhone);
    }
    // id holds the lookup that returned null, so a card without verified_phone produces a message
    // ending in verified_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
