/*
 * Gives callers direct references to the views of the fragment_trust layout so they avoid repeated
 * findViewById calls. Control enters through either inflate overload, which inflates the layout
 * and passes the new root to bind, or through bind alone for a tree inflated elsewhere. bind looks
 * up each view by id beneath the root, and only when every lookup succeeds does it call the
 * private constructor, which stores the root and every view in final fields. getRoot then returns
 * that same root object on each call.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.soltelin.gaffl.R;

/**
 * Binding for fragment_trust. The Trust tab of a profile.
 * All views with an id must exist under the root, and the root must be a NestedScrollView, or bind fails.
 */
public final class FragmentTrustBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * NestedScrollView so callers need no cast.
   */
  private final NestedScrollView rootView;

  /**
   * Each public view field is set once in the private constructor, and bind calls that constructor
   * only after a null check on every lookup, so no field of a returned binding is null.
   */
  public final TextView trustScoreText;

  public final ImageView tooltipButton;

  /**
   * Typed as plain View, so any view class carrying the tooltip_anchor id satisfies the lookup,
   * unlike the typed fields, whose assignments also impose a class.
   */
  public final View tooltipAnchor;

  public final Button improveScoreButton;

  public final TextView fullScoreView;

  public final ImageView expandButton;

  /**
   * Check images and add buttons come in pairs (profilePictureCheck with addProfilePicture, and so
   * on); the binding only references them and sets no state on either.
   */
  public final ImageView profilePictureCheck;

  public final Button addProfilePicture;

  public final ImageView basicInfoCheck;

  public final Button addBasicInfo;

  public final ImageView profileInfoCheck;

  public final Button addProfileInfo;

  public final ImageView interestAboutCheck;

  public final Button addInterestAbout;

  public final ImageView phoneCheck;

  public final Button addPhone;

  public final ImageView socialCheck;

  public final Button addSocial;

  /**
   * Each verification row contributes a container LinearLayout plus its icon and text views, and
   * all are looked up from the root rather than from the container, so a view still binds if it is
   * moved out of its row within the tree.
   */
  public final LinearLayout verifyProfile;

  public final ImageView verifyProfileIcon;

  public final TextView verifyProfileTitle;

  public final TextView verifyProfileSubtitle;

  public final TextView emailVerifiedText;

  public final LinearLayout verifyPhone;

  public final ImageView verifyPhoneIcon;

  public final TextView verifyPhoneTitle;

  public final TextView verifyPhoneSubtitle;

  public final LinearLayout facebookVerification;

  public final ImageView facebookIcon;

  public final TextView facebookTitle;

  public final TextView facebookSubtitle;

  public final LinearLayout googleVerification;

  public final ImageView googleIcon;

  public final TextView googleTitle;

  public final TextView googleSubtitle;

  /**
   * Private so that instances come only from bind; most neighbouring parameters share a type, so a
   * swapped argument in bind's return statement would still compile, and that argument list must
   * follow this order exactly.
   */
  private FragmentTrustBinding(NestedScrollView rootView, TextView trustScoreText, ImageView tooltipButton, View tooltipAnchor, Button improveScoreButton, TextView fullScoreView, ImageView expandButton, ImageView profilePictureCheck, Button addProfilePicture, ImageView basicInfoCheck, Button addBasicInfo, ImageView profileInfoCheck, Button addProfileInfo, ImageView interestAboutCheck, Button addInterestAbout, ImageView phoneCheck, Button addPhone, ImageView socialCheck, Button addSocial, LinearLayout verifyProfile, ImageView verifyProfileIcon, TextView verifyProfileTitle, TextView verifyProfileSubtitle, TextView emailVerifiedText, LinearLayout verifyPhone, ImageView verifyPhoneIcon, TextView verifyPhoneTitle, TextView verifyPhoneSubtitle, LinearLayout facebookVerification, ImageView facebookIcon, TextView facebookTitle, TextView facebookSubtitle, LinearLayout googleVerification, ImageView googleIcon, TextView googleTitle, TextView googleSubtitle) {
    this.rootView = rootView;
    this.trustScoreText = trustScoreText;
    this.tooltipButton = tooltipButton;
    this.tooltipAnchor = tooltipAnchor;
    this.improveScoreButton = improveScoreButton;
    this.fullScoreView = fullScoreView;
    this.expandButton = expandButton;
    this.profilePictureCheck = profilePictureCheck;
    this.addProfilePicture = addProfilePicture;
    this.basicInfoCheck = basicInfoCheck;
    this.addBasicInfo = addBasicInfo;
    this.profileInfoCheck = profileInfoCheck;
    this.addProfileInfo = addProfileInfo;
    this.interestAboutCheck = interestAboutCheck;
    this.addInterestAbout = addInterestAbout;
    this.phoneCheck = phoneCheck;
    this.addPhone = addPhone;
    this.socialCheck = socialCheck;
    this.addSocial = addSocial;
    this.verifyProfile = verifyProfile;
    this.verifyProfileIcon = verifyProfileIcon;
    this.verifyProfileTitle = verifyProfileTitle;
    this.verifyProfileSubtitle = verifyProfileSubtitle;
    this.emailVerifiedText = emailVerifiedText;
    this.verifyPhone = verifyPhone;
    this.verifyPhoneIcon = verifyPhoneIcon;
    this.verifyPhoneTitle = verifyPhoneTitle;
    this.verifyPhoneSubtitle = verifyPhoneSubtitle;
    this.facebookVerification = facebookVerification;
    this.facebookIcon = facebookIcon;
    this.facebookTitle = facebookTitle;
    this.facebookSubtitle = facebookSubtitle;
    this.googleVerification = googleVerification;
    this.googleIcon = googleIcon;
    this.googleTitle = googleTitle;
    this.googleSubtitle = googleSubtitle;
  }

  /**
   * Returns the inflated or passed-in root itself, never its parent, even when inflate attached it
   * to a container.
   */
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater creates no LayoutParams for the root and the caller
   * gets a detached view whose LayoutParams come from whoever adds it later.
   */
  public static FragmentTrustBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTrustBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater.inflate with attachToRoot
    // true returns the parent instead of the new root that bind must inspect; passing parent still
    // lets the inflater build LayoutParams suited to it.
    View root = inflater.inflate(R.layout.fragment_trust, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws a NullPointerException;
      // the view is added before bind runs, so if bind then throws, it remains in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first view not found; the exception names it.
   */
  public static FragmentTrustBinding bind(View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // just failed; every step assigns it before looking up.
    int id;
    // A failed lookup breaks out of this block, skipping the return and falling through to the
    // shared error code below instead of throwing at each step.
    missingId: {
      id = R.id.trust_score_text;
      // findChildViewById is generic, so assigning to TextView inserts a cast: a view with this id
      // but an unrelated class throws ClassCastException here, not the missing-view error. The
      // search covers views beneath rootView, not rootView itself.
      TextView trustScoreText = ViewBindings.findChildViewById(rootView, id);
      if (trustScoreText == null) {
        break missingId;
      }

      // Example: if trust_score_text is found but tooltip_button is not, id is left at
      // R.id.tooltip_button, the break lands after the block, and the message ends in
      // id/tooltip_button.
      id = R.id.tooltip_button;
      ImageView tooltipButton = ViewBindings.findChildViewById(rootView, id);
      if (tooltipButton == null) {
        break missingId;
      }

      id = R.id.tooltip_anchor;
      View tooltipAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tooltipAnchor == null) {
        break missingId;
      }

      id = R.id.improve_score_button;
      Button improveScoreButton = ViewBindings.findChildViewById(rootView, id);
      if (improveScoreButton == null) {
        break missingId;
      }

      id = R.id.full_score_view;
      TextView fullScoreView = ViewBindings.findChildViewById(rootView, id);
      if (fullScoreView == null) {
        break missingId;
      }

      id = R.id.expand_button;
      ImageView expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.profile_picture_check;
      ImageView profilePictureCheck = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureCheck == null) {
        break missingId;
      }

      id = R.id.add_profile_picture;
      Button addProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (addProfilePicture == null) {
        break missingId;
      }

      id = R.id.basic_info_check;
      ImageView basicInfoCheck = ViewBindings.findChildViewById(rootView, id);
      if (basicInfoCheck == null) {
        break missingId;
      }

      id = R.id.add_basic_info;
      Button addBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (addBasicInfo == null) {
        break missingId;
      }

      id = R.id.profile_info_check;
      ImageView profileInfoCheck = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoCheck == null) {
        break missingId;
      }

      id = R.id.add_profile_info;
      Button addProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (addProfileInfo == null) {
        break missingId;
      }

      id = R.id.interest_about_check;
      ImageView interestAboutCheck = ViewBindings.findChildViewById(rootView, id);
      if (interestAboutCheck == null) {
        break missingId;
      }

      id = R.id.add_interest_about;
      Button addInterestAbout = ViewBindings.findChildViewById(rootView, id);
      if (addInterestAbout == null) {
        break missingId;
      }

      id = R.id.phone_check;
      ImageView phoneCheck = ViewBindings.findChildViewById(rootView, id);
      if (phoneCheck == null) {
        break missingId;
      }

      id = R.id.add_phone;
      Button addPhone = ViewBindings.findChildViewById(rootView, id);
      if (addPhone == null) {
        break missingId;
      }

      id = R.id.social_check;
      ImageView socialCheck = ViewBindings.findChildViewById(rootView, id);
      if (socialCheck == null) {
        break missingId;
      }

      id = R.id.add_social;
      Button addSocial = ViewBindings.findChildViewById(rootView, id);
      if (addSocial == null) {
        break missingId;
      }

      // Lookups here run only when all earlier ones passed, so after adding a reported missing
      // view, a later run may report another further down.
      id = R.id.verify_profile;
      LinearLayout verifyProfile = ViewBindings.findChildViewById(rootView, id);
      if (verifyProfile == null) {
        break missingId;
      }

      id = R.id.verify_profile_icon;
      ImageView verifyProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifyProfileIcon == null) {
        break missingId;
      }

      id = R.id.verify_profile_title;
      TextView verifyProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyProfileTitle == null) {
        break missingId;
      }

      id = R.id.verify_profile_subtitle;
      TextView verifyProfileSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyProfileSubtitle == null) {
        break missingId;
      }

      id = R.id.email_verified_text;
      TextView emailVerifiedText = ViewBindings.findChildViewById(rootView, id);
      if (emailVerifiedText == null) {
        break missingId;
      }

      id = R.id.verify_phone;
      LinearLayout verifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhone == null) {
        break missingId;
      }

      id = R.id.verify_phone_icon;
      ImageView verifyPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneIcon == null) {
        break missingId;
      }

      id = R.id.verify_phone_title;
      TextView verifyPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneTitle == null) {
        break missingId;
      }

      id = R.id.verify_phone_subtitle;
      TextView verifyPhoneSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneSubtitle == null) {
        break missingId;
      }

      id = R.id.facebook_verification;
      LinearLayout facebookVerification = ViewBindings.findChildViewById(rootView, id);
      if (facebookVerification == null) {
        break missingId;
      }

      id = R.id.facebook_icon;
      ImageView facebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = R.id.facebook_title;
      TextView facebookTitle = ViewBindings.findChildViewById(rootView, id);
      if (facebookTitle == null) {
        break missingId;
      }

      id = R.id.facebook_subtitle;
      TextView facebookSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (facebookSubtitle == null) {
        break missingId;
      }

      id = R.id.google_verification;
      LinearLayout googleVerification = ViewBindings.findChildViewById(rootView, id);
      if (googleVerification == null) {
        break missingId;
      }

      id = R.id.google_icon;
      ImageView googleIcon = ViewBindings.findChildViewById(rootView, id);
      if (googleIcon == null) {
        break missingId;
      }

      id = R.id.google_title;
      TextView googleTitle = ViewBindings.findChildViewById(rootView, id);
      if (googleTitle == null) {
        break missingId;
      }

      id = R.id.google_subtitle;
      TextView googleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (googleSubtitle == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has passed, so a root that is not a
      // NestedScrollView fails here with ClassCastException rather than with the missing-view
      // message.
      return new FragmentTrustBinding((NestedScrollView) rootView, trustScoreText, tooltipButton, tooltipAnchor, improveScoreButton, fullScoreView, expandButton, profilePictureCheck, addProfilePicture, basicInfoCheck, addBasicInfo, profileInfoCheck, addProfileInfo, interestAboutCheck, addInterestAbout, phoneCheck, addPhone, socialCheck, addSocial, verifyProfile, verifyProfileIcon, verifyProfileTitle, verifyProfileSubtitle, emailVerifiedText, verifyPhone, verifyPhoneIcon, verifyPhoneTitle, verifyPhoneSubtitle, facebookVerification, facebookIcon, facebookTitle, facebookSubtitle, googleVerification, googleIcon, googleTitle, googleSubtitle);
    }
    // getResourceName gives the package:type/entry form, for instance one ending in
    // id/google_subtitle; the local reuses the label's name, which Java allows because labels and
    // variables occupy separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
