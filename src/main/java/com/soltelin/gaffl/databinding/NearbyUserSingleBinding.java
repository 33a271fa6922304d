/*
 * Gives typed access to the thirteen id-bearing views of one nearby-traveller card, held under a
 * LinearLayout root. inflate takes the parent and attach flag explicitly, so callers with no
 * parent pass null and false; it builds the tree and passes it to bind. bind resolves the views in
 * a fixed sequence inside a labelled block and breaks out at the first one absent. It then throws
 * a NullPointerException naming that id; otherwise it hands all views to the private constructor.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltelin.gaffl.R;

/**
 * Binding of nearby_user_single: one nearby traveller's card.
 */
public final class NearbyUserSingleBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A CardView found below the root, not the root itself; getRoot returns the outer LinearLayout.
   */
  public final CardView cardViewNearby;

  public final TextView likeOwnerNameView;

  public final Button nearbyConnectBtn;

  public final TextView nearbyDescriptionText;

  public final TextView nearbyLocationText;

  public final SimpleDraweeView nearbyOwnerProfile;

  public final TextView nearbyTitleText;

  /**
   * Typed as TextView here, so a view of another class under user_verified_status makes bind throw
   * ClassCastException.
   */
  public final TextView userVerifiedStatus;

  public final TextView ver;

  public final ImageView verifiedFacebook;

  public final ImageView verifiedGoogle;

  public final ImageView verifiedLinkedin;

  public final ImageView verifiedPhone;

  private NearbyUserSingleBinding(LinearLayout rootView, CardView cardViewNearby, TextView likeOwnerNameView, Button nearbyConnectBtn, TextView nearbyDescriptionText, TextView nearbyLocationText, SimpleDraweeView nearbyOwnerProfile, TextView nearbyTitleText, TextView userVerifiedStatus, TextView ver, ImageView verifiedFacebook, ImageView verifiedGoogle, ImageView verifiedLinkedin, ImageView verifiedPhone) {
    this.rootView = rootView;
    this.cardViewNearby = cardViewNearby;
    this.likeOwnerNameView = likeOwnerNameView;
    this.nearbyConnectBtn = nearbyConnectBtn;
    this.nearbyDescriptionText = nearbyDescriptionText;
    this.nearbyLocationText = nearbyLocationText;
    this.nearbyOwnerProfile = nearbyOwnerProfile;
    this.nearbyTitleText = nearbyTitleText;
    this.userVerifiedStatus = userVerifiedStatus;
    this.ver = ver;
    this.verifiedFacebook = verifiedFacebook;
    this.verifiedGoogle = verifiedGoogle;
    this.verifiedLinkedin = verifiedLinkedin;
    this.verifiedPhone = verifiedPhone;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating against parent gives the root layout params from parent while returning the root
   * itself. addView attaches it only when asked, which requires a non-null parent.
   */
  public static NearbyUserSingleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.nearby_user_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NearbyUserSingleBinding bind(View rootView) {
    // Assigned before each lookup and read after the block, so it names whichever view broke the
    // sequence.
    int id;
    // A break skips the return and falls to the throw. Example: with verified_google absent, ten
    // lookups succeed, id holds R.id.verified_google and the message names it. verified_linkedin
    // and verified_phone are never looked up.
    missingId: {
      // The id keeps its mixed case, so a failure message here ends with id/cardView_nearby,
      // unlike the snake_case ids that follow.
      id = R.id.cardView_nearby;
      CardView cardViewNearby = ViewBindings.findChildViewById(rootView, id);
      if (cardViewNearby == null) {
        break missingId;
      }

      id = R.id.like_owner_name_view;
      TextView likeOwnerNameView = ViewBindings.findChildViewById(rootView, id);
      if (likeOwnerNameView == null) {
        break missingId;
      }

      id = R.id.nearby_connect_btn;
      Button nearbyConnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (nearbyConnectBtn == null) {
        break missingId;
      }

      id = R.id.nearby_description_text;
      TextView nearbyDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (nearbyDescriptionText == null) {
        break missingId;
      }

      id = R.id.nearby_location_text;
      TextView nearbyLocationText = ViewBindings.findChildViewById(rootView, id);
      if (nearbyLocationText == null) {
        break missingId;
      }

      id = R.id.nearby_owner_profile;
      SimpleDraweeView nearbyOwnerProfile = ViewBindings.findChildViewById(rootView, id);
      if (nearbyOwnerProfile == null) {
        break missingId;
      }

      id = R.id.nearby_title_text;
      TextView nearbyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (nearbyTitleText == null) {
        break missingId;
      }

      id = R.id.user_verified_status;
      TextView userVerifiedStatus = ViewBindings.findChildViewById(rootView, id);
      if (userVerifiedStatus == null) {
        break missingId;
      }

      id = R.id.ver;
      TextView ver = ViewBindings.findChildViewById(rootView, id);
      if (ver == null) {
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

      // All thirteen views exist here; casting the root to LinearLayout throws ClassCastException
      // if the layout's root is another type.
      return new NearbyUserSingleBinding((LinearLayout) rootView, cardViewNearby, likeOwnerNameView, nearbyConnectBtn, nearbyDescriptionText, nearbyLocationText, nearbyOwnerProfile, nearbyTitleText, userVerifiedStatus, ver, verifiedFacebook, verifiedGoogle, verifiedLinkedin, verifiedPhone);
    }
    // getResourceName expands the int to package:type/entry form, such as
    // com.soltelin.gaffl:id/ver.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
