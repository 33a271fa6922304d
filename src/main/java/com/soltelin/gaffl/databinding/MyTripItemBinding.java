/*
 * Gives typed access to the twenty id-bearing views of one trip card under a CardView root. Both
 * inflate overloads build the tree from R.layout.my_trip_item and delegate to bind. bind looks the
 * views up in alphabetical order of their id names and throws at the first one absent, so a caller
 * receives either a binding whose fields are all set or an exception. The private helper missing
 * only builds that exception, and bind throws it. Fields are final and set once by the private
 * constructor, which only bind calls.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;

/**
 * View binding for R.layout.my_trip_item. One trip row of My trips with its actions.
 */
public final class MyTripItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. The twenty public views all lie beneath it, since bind searches only its
   * descendants.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton bookStayButton;

  @NonNull
  public final MaterialButton completeButton;

  @NonNull
  public final MaterialButton detailsButton;

  /**
   * Declared as plain View, so bind accepts whatever widget class the layout uses for this id
   * without a narrowing cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton edit;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextView ftDescText;

  @NonNull
  public final TextView ftLocationText;

  /**
   * A Fresco drawee view. Fresco must be initialised before this layout is inflated, or inflating
   * this view fails.
   */
  @NonNull
  public final SimpleDraweeView ftOwnerProfile;

  @NonNull
  public final LinearLayout ftOwnerProfilePic;

  @NonNull
  public final TextView ftTimeText;

  @NonNull
  public final TextView ftTitleText;

  @NonNull
  public final LinearLayout holderAdv;

  @NonNull
  public final LinearLayout holderButtons;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final LinearLayout staysAmount;

  @NonNull
  public final TextView staysCount;

  @NonNull
  public final TextView tripOwnerNameView;

  @NonNull
  public final ImageView userVerifiedStatus;

  /**
   * Called only from bind after every lookup succeeded, so none of the twenty-one arguments is
   * null.
   */
  private MyTripItemBinding(@NonNull CardView rootView, @NonNull MaterialButton bookStayButton, @NonNull MaterialButton completeButton, @NonNull MaterialButton detailsButton, @NonNull View divider, @NonNull MaterialButton edit, @NonNull View footerDivider, @NonNull TextView ftDescText, @NonNull TextView ftLocationText, @NonNull SimpleDraweeView ftOwnerProfile, @NonNull LinearLayout ftOwnerProfilePic, @NonNull TextView ftTimeText, @NonNull TextView ftTitleText, @NonNull LinearLayout holderAdv, @NonNull LinearLayout holderButtons, @NonNull ImageView icon, @NonNull MaterialButton shareButton, @NonNull LinearLayout staysAmount, @NonNull TextView staysCount, @NonNull TextView tripOwnerNameView, @NonNull ImageView userVerifiedStatus) {
    this.rootView = rootView;
    this.bookStayButton = bookStayButton;
    this.completeButton = completeButton;
    this.detailsButton = detailsButton;
    this.divider = divider;
    this.edit = edit;
    this.footerDivider = footerDivider;
    this.ftDescText = ftDescText;
    this.ftLocationText = ftLocationText;
    this.ftOwnerProfile = ftOwnerProfile;
    this.ftOwnerProfilePic = ftOwnerProfilePic;
    this.ftTimeText = ftTimeText;
    this.ftTitleText = ftTitleText;
    this.holderAdv = holderAdv;
    this.holderButtons = holderButtons;
    this.icon = icon;
    this.shareButton = shareButton;
    this.staysAmount = staysAmount;
    this.staysCount = staysCount;
    this.tripOwnerNameView = tripOwnerNameView;
    this.userVerifiedStatus = userVerifiedStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTripItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from XML are dropped, and the caller supplies
    // them when adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTripItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's LayoutParams. Attachment happens in addView, so bind
    // receives the inflated CardView, not parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.my_trip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view that is absent.
   */
  @NonNull
  public static MyTripItemBinding bind(@NonNull View rootView) {
    // Each step assigns the id before searching, so on failure missing receives the id of the view
    // that was not found.
    int id;
    id = R.id.book_stay_button;
    // The generic result is cast to MaterialButton on assignment. A view of another class under
    // this id therefore throws ClassCastException rather than the NullPointerException below.
    MaterialButton bookStayButton = ViewBindings.findChildViewById(rootView, id);
    if (bookStayButton == null) {
      // Throwing here ends bind at the first absent view. For example, if edit is missing, the
      // four lookups before it have run and the fifteen after it never run.
      throw missing(rootView, id);
    }

    id = R.id.complete_button;
    MaterialButton completeButton = ViewBindings.findChildViewById(rootView, id);
    if (completeButton == null) {
      throw missing(rootView, id);
    }

    id = R.id.details_button;
    MaterialButton detailsButton = ViewBindings.findChildViewById(rootView, id);
    if (detailsButton == null) {
      throw missing(rootView, id);
    }

    id = R.id.divider;
    // No narrowing cast applies since the local is a View, so only absence can fail this step.
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
      throw missing(rootView, id);
    }

    id = R.id.edit;
    MaterialButton edit = ViewBindings.findChildViewById(rootView, id);
    if (edit == null) {
      throw missing(rootView, id);
    }

    id = R.id.footer_divider;
    View footerDivider = ViewBindings.findChildViewById(rootView, id);
    if (footerDivider == null) {
      throw missing(rootView, id);
    }

    id = R.id.ft_desc_text;
    TextView ftDescText = ViewBindings.findChildViewById(rootView, id);
    if (ftDescText == null) {
      throw missing(rootView, id);
    }

    id = R.id.ft_location_text;
    TextView ftLocationText = ViewBindings.findChildViewById(rootView, id);
    if (ftLocationText == null) {
      throw missing(rootView, id);
    }

    id = R.id.ft_owner_profile;
    SimpleDraweeView ftOwnerProfile = ViewBindings.findChildViewById(rootView, id);
    if (ftOwnerProfile == null) {
      throw missing(rootView, id);
    }

    id = R.id.ft_owner_profile_pic;
    LinearLayout ftOwnerProfilePic = ViewBindings.findChildViewById(rootView, id);
    if (ftOwnerProfilePic == null) {
      throw missing(rootView, id);
    }

    id = R.id.ft_time_text;
    TextView ftTimeText = ViewBindings.findChildViewById(rootView, id);
    if (ftTimeText == null) {
      throw missing(rootView, id);
    }

    id = R.id.ft_title_text;
    TextView ftTitleText = ViewBindings.findChildViewById(rootView, id);
    if (ftTitleText == null) {
      throw missing(rootView, id);
    }

    id = R.id.holder_adv;
    LinearLayout holderAdv = ViewBindings.findChildViewById(rootView, id);
    if (holderAdv == null) {
      throw missing(rootView, id);
    }

    id = R.id.holder_buttons;
    LinearLayout holderButtons = ViewBindings.findChildViewById(rootView, id);
    if (holderButtons == null) {
      throw missing(rootView, id);
    }

    id = R.id.icon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon == null) {
      throw missing(rootView, id);
    }

    id = R.id.share_button;
    MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
    if (shareButton == null) {
      throw missing(rootView, id);
    }

    id = R.id.stays_amount;
    LinearLayout staysAmount = ViewBindings.findChildViewById(rootView, id);
    if (staysAmount == null) {
      throw missing(rootView, id);
    }

    id = R.id.stays_count;
    TextView staysCount = ViewBindings.findChildViewById(rootView, id);
    if (staysCount == null) {
      throw missing(rootView, id);
    }

    id = R.id.trip_owner_name_view;
    TextView tripOwnerNameView = ViewBindings.findChildViewById(rootView, id);
    if (tripOwnerNameView == null) {
      throw missing(rootView, id);
    }

    // Last lookup; passing it means every one of the twenty ids was found.
    id = R.id.user_verified_status;
    ImageView userVerifiedStatus = ViewBindings.findChildViewById(rootView, id);
    if (userVerifiedStatus == null) {
      throw missing(rootView, id);
    }

    // All twenty views are non-null by this point. Casting to CardView throws ClassCastException
    // if the layout's root is another type.
    return new MyTripItemBinding((CardView) rootView, bookStayButton, completeButton, detailsButton, divider, edit, footerDivider, ftDescText, ftLocationText, ftOwnerProfile, ftOwnerProfilePic, ftTimeText, ftTitleText, holderAdv, holderButtons, icon, shareButton, staysAmount, staysCount, tripOwnerNameView, userVerifiedStatus);
  }

  /**
   * Returns the exception instead of throwing it, and every failing branch of bind throws the
   * result. getResourceName expands the id, so R.id.stays_count appears as
   * com.soltelin.gaffl:id/stays_count in the message.
   */
  private static NullPointerException missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
