/*
 * Binds the receipt screen's layout to typed view references. The two inflate methods expand the
 * activity_receipt layout and pass its root to bind. bind looks up every required child by ID in a
 * fixed order and either builds one immutable holder containing all of them or throws, naming the
 * first ID it could not find. The holder keeps the root as a NestedScrollView, returned by
 * getRoot, and exposes each child as a public final field, so callers can set text, images or
 * listeners directly without further lookups. Instances share no state, and each bind call does
 * its own lookups on the view tree it is given.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;

/**
 * Implements ViewBinding, so generic code can reach the root through getRoot. Holds nothing but
 * the view references captured at bind time, so a binding stays tied to the one view tree it was
 * made from.
 */
public final class ActivityReceiptBinding implements ViewBinding {
  /**
   * Typed NestedScrollView because bind casts the view it receives to that type before
   * construction. It is kept private and read only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every field below is public, final and set once by the private constructor. bind calls that
   * constructor only after each lookup has passed its null check, so no field of a constructed
   * binding is null.
   */
  @NonNull
  public final TextView addressLabel;

  /**
   * Most rows come as a Bar, an Info and a Label field sharing one prefix, each found through its
   * own resource ID. A plain View type, as here, means bind only checks that the ID exists.
   * Callers needing a subtype's methods must cast, and the layout may use any View class under
   * that ID.
   */
  @NonNull
  public final View billingNameBar;

  @NonNull
  public final TextView billingNameInfo;

  @NonNull
  public final TextView billingNameLabel;

  @NonNull
  public final View boardTypeBar;

  @NonNull
  public final TextView boardTypeInfo;

  @NonNull
  public final TextView boardTypeLabel;

  @NonNull
  public final View bookedCapacityBar;

  @NonNull
  public final TextView bookedCapacityInfo;

  @NonNull
  public final TextView bookedCapacityLabel;

  /**
   * Typed CardView, so the view under booking_details_card must be a CardView or a subclass. A
   * different class would fail inside bind with a ClassCastException, not with the missing-ID
   * exception.
   */
  @NonNull
  public final CardView bookingDetailsCard;

  /**
   * Together with bookingIdBar, bookingInfo and bookingLabel, this forms a four-field group, one
   * more than the usual Bar, Info and Label set.
   */
  @NonNull
  public final TextView bookingId;

  @NonNull
  public final View bookingIdBar;

  @NonNull
  public final TextView bookingInfo;

  @NonNull
  public final TextView bookingLabel;

  @NonNull
  public final View cardTypeBar;

  @NonNull
  public final TextView cardTypeInfo;

  @NonNull
  public final TextView cardTypeLabel;

  @NonNull
  public final View categoryBar;

  @NonNull
  public final TextView categoryInfo;

  @NonNull
  public final TextView categoryLabel;

  /**
   * The check-in row has a bar field, but the check-out row that follows has only checkOutInfo and
   * checkOutLabel. Code that loops over rows by prefix cannot assume every row has all three
   * parts.
   */
  @NonNull
  public final View checkInBar;

  @NonNull
  public final TextView checkInInfo;

  @NonNull
  public final TextView checkInLabel;

  @NonNull
  public final TextView checkOutInfo;

  @NonNull
  public final TextView checkOutLabel;

  @NonNull
  public final TextView confirmText;

  /**
   * Typed ImageView, so image setters such as setImageResource are available without a cast.
   */
  @NonNull
  public final ImageView confirmedIcon;

  @NonNull
  public final View contactBar;

  @NonNull
  public final TextView contactLabel;

  @NonNull
  public final TextView detailsLabel;

  @NonNull
  public final TextView emailInfo;

  /**
   * The only ImageButton field. The view behind exit_btn must be an ImageButton or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final ImageButton exitBtn;

  /**
   * Three rows share the gafflCusSup prefix, with App, Email and Num variants. Each has its own
   * Bar, Info and Label IDs, and the field names follow the resource names exactly.
   */
  @NonNull
  public final View gafflCusSupAppBar;

  @NonNull
  public final TextView gafflCusSupAppInfo;

  @NonNull
  public final TextView gafflCusSupAppLabel;

  @NonNull
  public final View gafflCusSupEmailBar;

  @NonNull
  public final TextView gafflCusSupEmailInfo;

  @NonNull
  public final TextView gafflCusSupEmailLabel;

  @NonNull
  public final View gafflCusSupNumBar;

  @NonNull
  public final TextView gafflCusSupNumInfo;

  @NonNull
  public final TextView gafflCusSupNumLabel;

  @NonNull
  public final View guestNameBar;

  @NonNull
  public final TextView guestNameInfo;

  @NonNull
  public final TextView guestNameLabel;

  /**
   * hotelCard and hotelImage are typed CardView and ImageView, and each needs a view of that class
   * or a subclass in the layout.
   */
  @NonNull
  public final CardView hotelCard;

  @NonNull
  public final ImageView hotelImage;

  @NonNull
  public final View hotelPhoneBar;

  @NonNull
  public final TextView hotelPhoneInfo;

  @NonNull
  public final TextView hotelPhoneLabel;

  @NonNull
  public final TextView nameLabel;

  /**
   * A plain View found under the ID overlay. bind checks only that it exists, not its class or
   * visibility.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final View paxBar;

  @NonNull
  public final TextView paxInfo;

  @NonNull
  public final TextView paxNameLabel;

  @NonNull
  public final View paymentDetailsBar;

  /**
   * Typed LinearLayout, so callers can add, remove or reorder child views inside it through the
   * ViewGroup methods.
   */
  @NonNull
  public final LinearLayout paymentDetailsContainer;

  @NonNull
  public final TextView paymentDetailsLabel;

  /**
   * From here on, several TextViews stand alone without a matching Bar or Label field, such as
   * paymentStatus, perNight, phoneInfo, propertyFeeInfo, roomNightInfo, taxes and
   * unlimitedDiscount.
   */
  @NonNull
  public final TextView paymentStatus;

  @NonNull
  public final TextView perNight;

  @NonNull
  public final TextView phoneInfo;

  @NonNull
  public final TextView propertyFeeInfo;

  @NonNull
  public final View referenceBar;

  @NonNull
  public final TextView referenceInfo;

  @NonNull
  public final TextView referenceLabel;

  @NonNull
  public final TextView roomDetailsLabel;

  @NonNull
  public final TextView roomNightInfo;

  @NonNull
  public final View roomTypeBar;

  @NonNull
  public final TextView roomTypeInfo;

  @NonNull
  public final TextView roomTypeLabel;

  @NonNull
  public final TextView taxes;

  @NonNull
  public final View tripIdBar;

  @NonNull
  public final TextView tripIdInfo;

  @NonNull
  public final TextView tripIdLabel;

  /**
   * The last field. Fields, constructor parameters, assignments, bind lookups and the final
   * constructor call all follow the same alphabetical order of resource names. A new view must be
   * added at the matching position in each of those places.
   */
  @NonNull
  public final TextView unlimitedDiscount;

  /**
   * Private, so bind is the only way to build a binding, which keeps the non-null guarantee. The
   * parameters are positional and many neighbours share a type. Swapping two TextView arguments in
   * the call from bind would still compile and silently wire the wrong views, so keep this order
   * identical to the field list.
   */
  private ActivityReceiptBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView addressLabel, @NonNull View billingNameBar,
      @NonNull TextView billingNameInfo, @NonNull TextView billingNameLabel,
      @NonNull View boardTypeBar, @NonNull TextView boardTypeInfo,
      @NonNull TextView boardTypeLabel, @NonNull View bookedCapacityBar,
      @NonNull TextView bookedCapacityInfo, @NonNull TextView bookedCapacityLabel,
      @NonNull CardView bookingDetailsCard, @NonNull TextView bookingId,
      @NonNull View bookingIdBar, @NonNull TextView bookingInfo, @NonNull TextView bookingLabel,
      @NonNull View cardTypeBar, @NonNull TextView cardTypeInfo, @NonNull TextView cardTypeLabel,
      @NonNull View categoryBar, @NonNull TextView categoryInfo, @NonNull TextView categoryLabel,
      @NonNull View checkInBar, @NonNull TextView checkInInfo, @NonNull TextView checkInLabel,
      @NonNull TextView checkOutInfo, @NonNull TextView checkOutLabel,
      @NonNull TextView confirmText, @NonNull ImageView confirmedIcon, @NonNull View contactBar,
      @NonNull TextView contactLabel, @NonNull TextView detailsLabel, @NonNull TextView emailInfo,
      @NonNull ImageButton exitBtn, @NonNull View gafflCusSupAppBar,
      @NonNull TextView gafflCusSupAppInfo, @NonNull TextView gafflCusSupAppLabel,
      @NonNull View gafflCusSupEmailBar, @NonNull TextView gafflCusSupEmailInfo,
      @NonNull TextView gafflCusSupEmailLabel, @NonNull View gafflCusSupNumBar,
      @NonNull TextView gafflCusSupNumInfo, @NonNull TextView gafflCusSupNumLabel,
      @NonNull View guestNameBar, @NonNull TextView guestNameInfo,
      @NonNull TextView guestNameLabel, @NonNull CardView hotelCard, @NonNull ImageView hotelImage,
      @NonNull View hotelPhoneBar, @NonNull TextView hotelPhoneInfo,
      @NonNull TextView hotelPhoneLabel, @NonNull TextView nameLabel, @NonNull View overlay,
      @NonNull View paxBar, @NonNull TextView paxInfo, @NonNull TextView paxNameLabel,
      @NonNull View paymentDetailsBar, @NonNull LinearLayout paymentDetailsContainer,
      @NonNull TextView paymentDetailsLabel, @NonNull TextView paymentStatus,
      @NonNull TextView perNight, @NonNull TextView phoneInfo, @NonNull TextView propertyFeeInfo,
      @NonNull View referenceBar, @NonNull TextView referenceInfo, @NonNull TextView referenceLabel,
      @NonNull TextView roomDetailsLabel, @NonNull TextView roomNightInfo,
      @NonNull View roomTypeBar, @NonNull TextView roomTypeInfo, @NonNull TextView roomTypeLabel,
      @NonNull TextView taxes, @NonNull View tripIdBar, @NonNull TextView tripIdInfo,
      @NonNull TextView tripIdLabel, @NonNull TextView unlimitedDiscount) {
    // Plain reference stores with no checks, because bind has already rejected every null before
    // calling this constructor.
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.billingNameBar = billingNameBar;
    this.billingNameInfo = billingNameInfo;
    this.billingNameLabel = billingNameLabel;
    this.boardTypeBar = boardTypeBar;
    this.boardTypeInfo = boardTypeInfo;
    this.boardTypeLabel = boardTypeLabel;
    this.bookedCapacityBar = bookedCapacityBar;
    this.bookedCapacityInfo = bookedCapacityInfo;
    this.bookedCapacityLabel = bookedCapacityLabel;
    this.bookingDetailsCard = bookingDetailsCard;
    this.bookingId = bookingId;
    this.bookingIdBar = bookingIdBar;
    this.bookingInfo = bookingInfo;
    this.bookingLabel = bookingLabel;
    this.cardTypeBar = cardTypeBar;
    this.cardTypeInfo = cardTypeInfo;
    this.cardTypeLabel = cardTypeLabel;
    this.categoryBar = categoryBar;
    this.categoryInfo = categoryInfo;
    this.categoryLabel = categoryLabel;
    this.checkInBar = checkInBar;
    this.checkInInfo = checkInInfo;
    this.checkInLabel = checkInLabel;
    this.checkOutInfo = checkOutInfo;
    this.checkOutLabel = checkOutLabel;
    this.confirmText = confirmText;
    this.confirmedIcon = confirmedIcon;
    this.contactBar = contactBar;
    this.contactLabel = contactLabel;
    this.detailsLabel = detailsLabel;
    this.emailInfo = emailInfo;
    this.exitBtn = exitBtn;
    this.gafflCusSupAppBar = gafflCusSupAppBar;
    this.gafflCusSupAppInfo = gafflCusSupAppInfo;
    this.gafflCusSupAppLabel = gafflCusSupAppLabel;
    this.gafflCusSupEmailBar = gafflCusSupEmailBar;
    this.gafflCusSupEmailInfo = gafflCusSupEmailInfo;
    this.gafflCusSupEmailLabel = gafflCusSupEmailLabel;
    this.gafflCusSupNumBar = gafflCusSupNumBar;
    this.gafflCusSupNumInfo = gafflCusSupNumInfo;
    this.gafflCusSupNumLabel = gafflCusSupNumLabel;
    this.guestNameBar = guestNameBar;
    this.guestNameInfo = guestNameInfo;
    this.guestNameLabel = guestNameLabel;
    this.hotelCard = hotelCard;
    this.hotelImage = hotelImage;
    this.hotelPhoneBar = hotelPhoneBar;
    this.hotelPhoneInfo = hotelPhoneInfo;
    this.hotelPhoneLabel = hotelPhoneLabel;
    this.nameLabel = nameLabel;
    this.overlay = overlay;
    this.paxBar = paxBar;
    this.paxInfo = paxInfo;
    this.paxNameLabel = paxNameLabel;
    this.paymentDetailsBar = paymentDetailsBar;
    this.paymentDetailsContainer = paymentDetailsContainer;
    this.paymentDetailsLabel = paymentDetailsLabel;
    this.paymentStatus = paymentStatus;
    this.perNight = perNight;
    this.phoneInfo = phoneInfo;
    this.propertyFeeInfo = propertyFeeInfo;
    this.referenceBar = referenceBar;
    this.referenceInfo = referenceInfo;
    this.referenceLabel = referenceLabel;
    this.roomDetailsLabel = roomDetailsLabel;
    this.roomNightInfo = roomNightInfo;
    this.roomTypeBar = roomTypeBar;
    this.roomTypeInfo = roomTypeInfo;
    this.roomTypeLabel = roomTypeLabel;
    this.taxes = taxes;
    this.tripIdBar = tripIdBar;
    this.tripIdInfo = tripIdInfo;
    this.tripIdLabel = tripIdLabel;
    this.unlimitedDiscount = unlimitedDiscount;
  }

  /**
   * Narrows ViewBinding's View return type to NestedScrollView, so callers can use scrolling
   * methods on the result without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so no container is involved. The layout root's own layout
   * parameters are not applied against any parent during inflation.
   */
  @NonNull
  public static ActivityReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested, so the parent
    // only supplies layout parameters here. With true, the inflater would return the parent
    // instead of the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_receipt, parent, false);
    // Attaching is done separately through addView. A caller passing true must also pass a
    // non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child or a wrong root type is reported by bind after the root may already have
    // been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout, including one inflated elsewhere. The view
   * must be a NestedScrollView and must contain every required ID, or bind throws.
   */
  @NonNull
  public static ActivityReceiptBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed, which the error message below reports.
    int id;
    // Each step sets id, fetches the child and breaks out of this block on null. The block
    // therefore ends either at the return at its end or at the first missing view, and the
    // remaining lookups are skipped. For example, if address_label exists but billing_name_bar
    // does not, id equals R.id.billing_name_bar at the break and billing_name_info is never
    // searched.
    missingId: {
      id = R.id.address_label;
      // ViewBindings.findChildViewById searches the root's children and their subtrees and returns
      // null when nothing has the ID. Its generic result is cast to the local variable's type, so
      // a view of the wrong class throws ClassCastException before reaching the null check.
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.billing_name_bar;
      View billingNameBar = ViewBindings.findChildViewById(rootView, id);
      if (billingNameBar == null) {
        break missingId;
      }

      id = R.id.billing_name_info;
      TextView billingNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (billingNameInfo == null) {
        break missingId;
      }

      id = R.id.billing_name_label;
      TextView billingNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (billingNameLabel == null) {
        break missingId;
      }

      id = R.id.board_type_bar;
      View boardTypeBar = ViewBindings.findChildViewById(rootView, id);
      if (boardTypeBar == null) {
        break missingId;
      }

      id = R.id.board_type_info;
      TextView boardTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (boardTypeInfo == null) {
        break missingId;
      }

      id = R.id.board_type_label;
      TextView boardTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (boardTypeLabel == null) {
        break missingId;
      }

      id = R.id.booked_capacity_bar;
      View bookedCapacityBar = ViewBindings.findChildViewById(rootView, id);
      if (bookedCapacityBar == null) {
        break missingId;
      }

      id = R.id.booked_capacity_info;
      TextView bookedCapacityInfo = ViewBindings.findChildViewById(rootView, id);
      if (bookedCapacityInfo == null) {
        break missingId;
      }

      id = R.id.booked_capacity_label;
      TextView bookedCapacityLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookedCapacityLabel == null) {
        break missingId;
      }

      // The first lookup typed CardView. If booking_details_card names some other view class, the
      // failure is a ClassCastException here, not the missing-ID exception.
      id = R.id.booking_details_card;
      CardView bookingDetailsCard = ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailsCard == null) {
        break missingId;
      }

      id = R.id.booking_id;
      TextView bookingId = ViewBindings.findChildViewById(rootView, id);
      if (bookingId == null) {
        break missingId;
      }

      id = R.id.booking_id_bar;
      View bookingIdBar = ViewBindings.findChildViewById(rootView, id);
      if (bookingIdBar == null) {
        break missingId;
      }

      id = R.id.booking_info;
      TextView bookingInfo = ViewBindings.findChildViewById(rootView, id);
      if (bookingInfo == null) {
        break missingId;
      }

      id = R.id.booking_label;
      TextView bookingLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookingLabel == null) {
        break missingId;
      }

      id = R.id.card_type_bar;
      View cardTypeBar = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeBar == null) {
        break missingId;
      }

      id = R.id.card_type_info;
      TextView cardTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeInfo == null) {
        break missingId;
      }

      id = R.id.card_type_label;
      TextView cardTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeLabel == null) {
        break missingId;
      }

      id = R.id.category_bar;
      View categoryBar = ViewBindings.findChildViewById(rootView, id);
      if (categoryBar == null) {
        break missingId;
      }

      id = R.id.category_info;
      TextView categoryInfo = ViewBindings.findChildViewById(rootView, id);
      if (categoryInfo == null) {
        break missingId;
      }

      id = R.id.category_label;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.check_in_bar;
      View checkInBar = ViewBindings.findChildViewById(rootView, id);
      if (checkInBar == null) {
        break missingId;
      }

      id = R.id.check_in_info;
      TextView checkInInfo = ViewBindings.findChildViewById(rootView, id);
      if (checkInInfo == null) {
        break missingId;
      }

      id = R.id.check_in_label;
      TextView checkInLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkInLabel == null) {
        break missingId;
      }

      id = R.id.check_out_info;
      TextView checkOutInfo = ViewBindings.findChildViewById(rootView, id);
      if (checkOutInfo == null) {
        break missingId;
      }

      id = R.id.check_out_label;
      TextView checkOutLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkOutLabel == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.confirmed_icon;
      ImageView confirmedIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmedIcon == null) {
        break missingId;
      }

      id = R.id.contact_bar;
      View contactBar = ViewBindings.findChildViewById(rootView, id);
      if (contactBar == null) {
        break missingId;
      }

      id = R.id.contact_label;
      TextView contactLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactLabel == null) {
        break missingId;
      }

      id = R.id.details_label;
      TextView detailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailsLabel == null) {
        break missingId;
      }

      id = R.id.email_info;
      TextView emailInfo = ViewBindings.findChildViewById(rootView, id);
      if (emailInfo == null) {
        break missingId;
      }

      // The type is checked the same way as the other lookups. An ImageView without the button
      // subtype under exit_btn would fail the cast here.
      id = R.id.exit_btn;
      ImageButton exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.gaffl_cus_sup_app_bar;
      View gafflCusSupAppBar = ViewBindings.findChildViewById(rootView, id);
      if (gafflCusSupAppBar == null) {
        break missingId;
      }

      id = R.id.gaffl_cus_sup_app_info;
      TextView gafflCusSupAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (gafflCusSupAppInfo == null) {
        break missingId;
      }

      id = R.id.gaffl_cus_sup_app_label;
      TextView gafflCusSupAppLabel = ViewBindings.findChildViewById(rootView, id);
      if (gafflCusSupAppLabel == null) {
        break missingId;
      }

      id = R.id.gaffl_cus_sup_email_bar;
      View gafflCusSupEmailBar = ViewBindings.findChildViewById(rootView, id);
      if (gafflCusSupEmailBar == null) {
        break missingId;
      }

      id = R.id.gaffl_cus_sup_email_info;
      TextView gafflCusSupEmailInfo = ViewBindings.findChildViewById(rootView, id);
      if (gafflCusSupEmailInfo == null) {
        break missingId;
      }

      id = R.id.gaffl_cus_sup_email_label;
      TextView gafflCusSupEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (gafflCusSupEmailLabel == null) {
        break missingId;
      }

      id = R.id.gaffl_cus_sup_num_bar;
      View gafflCusSupNumBar = ViewBindings.findChildViewById(rootView, id);
      if (gafflCusSupNumBar == null) {
        break missingId;
      }

      id = R.id.gaffl_cus_sup_num_info;
      TextView gafflCusSupNumInfo = ViewBindings.findChildViewById(rootView, id);
      if (gafflCusSupNumInfo == null) {
        break missingId;
      }

      id = R.id.gaffl_cus_sup_num_label;
      TextView gafflCusSupNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (gafflCusSupNumLabel == null) {
        break missingId;
      }

      id = R.id.guest_name_bar;
      View guestNameBar = ViewBindings.findChildViewById(rootView, id);
      if (guestNameBar == null) {
        break missingId;
      }

      id = R.id.guest_name_info;
      TextView guestNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (guestNameInfo == null) {
        break missingId;
      }

      id = R.id.guest_name_label;
      TextView guestNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (guestNameLabel == null) {
        break missingId;
      }

      id = R.id.hotel_card;
      CardView hotelCard = ViewBindings.findChildViewById(rootView, id);
      if (hotelCard == null) {
        break missingId;
      }

      id = R.id.hotel_image;
      ImageView hotelImage = ViewBindings.findChildViewById(rootView, id);
      if (hotelImage == null) {
        break missingId;
      }

      id = R.id.hotel_phone_bar;
      View hotelPhoneBar = ViewBindings.findChildViewById(rootView, id);
      if (hotelPhoneBar == null) {
        break missingId;
      }

      id = R.id.hotel_phone_info;
      TextView hotelPhoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (hotelPhoneInfo == null) {
        break missingId;
      }

      id = R.id.hotel_phone_label;
      TextView hotelPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (hotelPhoneLabel == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      // Only presence is required. Any View subclass under the ID overlay satisfies this lookup.
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.pax_bar;
      View paxBar = ViewBindings.findChildViewById(rootView, id);
      if (paxBar == null) {
        break missingId;
      }

      id = R.id.pax_info;
      TextView paxInfo = ViewBindings.findChildViewById(rootView, id);
      if (paxInfo == null) {
        break missingId;
      }

      id = R.id.pax_name_label;
      TextView paxNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (paxNameLabel == null) {
        break missingId;
      }

      id = R.id.payment_details_bar;
      View paymentDetailsBar = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsBar == null) {
        break missingId;
      }

      // Requires a LinearLayout or a subclass, so replacing the container with another ViewGroup
      // in the layout means changing this local, the field and the constructor parameter together.
      id = R.id.payment_details_container;
      LinearLayout paymentDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsContainer == null) {
        break missingId;
      }

      id = R.id.payment_details_label;
      TextView paymentDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsLabel == null) {
        break missingId;
      }

      id = R.id.payment_status;
      TextView paymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatus == null) {
        break missingId;
      }

      id = R.id.per_night;
      TextView perNight = ViewBindings.findChildViewById(rootView, id);
      if (perNight == null) {
        break missingId;
      }

      id = R.id.phone_info;
      TextView phoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (phoneInfo == null) {
        break missingId;
      }

      id = R.id.property_fee_info;
      TextView propertyFeeInfo = ViewBindings.findChildViewById(rootView, id);
      if (propertyFeeInfo == null) {
        break missingId;
      }

      id = R.id.reference_bar;
      View referenceBar = ViewBindings.findChildViewById(rootView, id);
      if (referenceBar == null) {
        break missingId;
      }

      id = R.id.reference_info;
      TextView referenceInfo = ViewBindings.findChildViewById(rootView, id);
      if (referenceInfo == null) {
        break missingId;
      }

      id = R.id.reference_label;
      TextView referenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (referenceLabel == null) {
        break missingId;
      }

      id = R.id.room_details_label;
      TextView roomDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomDetailsLabel == null) {
        break missingId;
      }

      id = R.id.room_night_info;
      TextView roomNightInfo = ViewBindings.findChildViewById(rootView, id);
      if (roomNightInfo == null) {
        break missingId;
      }

      id = R.id.room_type_bar;
      View roomTypeBar = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeBar == null) {
        break missingId;
      }

      id = R.id.room_type_info;
      TextView roomTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeInfo == null) {
        break missingId;
      }

      id = R.id.room_type_label;
      TextView roomTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeLabel == null) {
        break missingId;
      }

      id = R.id.taxes;
      TextView taxes = ViewBindings.findChildViewById(rootView, id);
      if (taxes == null) {
        break missingId;
      }

      id = R.id.trip_id_bar;
      View tripIdBar = ViewBindings.findChildViewById(rootView, id);
      if (tripIdBar == null) {
        break missingId;
      }

      id = R.id.trip_id_info;
      TextView tripIdInfo = ViewBindings.findChildViewById(rootView, id);
      if (tripIdInfo == null) {
        break missingId;
      }

      id = R.id.trip_id_label;
      TextView tripIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripIdLabel == null) {
        break missingId;
      }

      // The last lookup in the chain. Passing this check means every required view was found, so
      // control falls through to the construction below.
      id = R.id.unlimited_discount;
      TextView unlimitedDiscount = ViewBindings.findChildViewById(rootView, id);
      if (unlimitedDiscount == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root's type is checked only by this cast,
      // after all child lookups, and a root that is not a NestedScrollView throws
      // ClassCastException here.
      return new ActivityReceiptBinding((NestedScrollView) rootView, addressLabel, billingNameBar,
          billingNameInfo, billingNameLabel, boardTypeBar, boardTypeInfo, boardTypeLabel,
          bookedCapacityBar, bookedCapacityInfo, bookedCapacityLabel, bookingDetailsCard,
          bookingId, bookingIdBar, bookingInfo, bookingLabel, cardTypeBar, cardTypeInfo,
          cardTypeLabel, categoryBar, categoryInfo, categoryLabel, checkInBar, checkInInfo,
          checkInLabel, checkOutInfo, checkOutLabel, confirmText, confirmedIcon, contactBar,
          contactLabel, detailsLabel, emailInfo, exitBtn, gafflCusSupAppBar, gafflCusSupAppInfo,
          gafflCusSupAppLabel, gafflCusSupEmailBar, gafflCusSupEmailInfo, gafflCusSupEmailLabel,
          gafflCusSupNumBar, gafflCusSupNumInfo, gafflCusSupNumLabel, guestNameBar, guestNameInfo,
          guestNameLabel, hotelCard, hotelImage, hotelPhoneBar, hotelPhoneInfo, hotelPhoneLabel,
          nameLabel, overlay, paxBar, paxInfo, paxNameLabel, paymentDetailsBar,
          paymentDetailsContainer, paymentDetailsLabel, paymentStatus, perNight, phoneInfo,
          propertyFeeInfo, referenceBar, referenceInfo, referenceLabel, roomDetailsLabel,
          roomNightInfo, roomTypeBar, roomTypeInfo, roomTypeLabel, taxes, tripIdBar, tripIdInfo,
          tripIdLabel, unlimitedDiscount);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a name of the form
    // package:type/entry, so a missing exit button would give a message ending in id/exit_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object. Only the
    // first missing ID in lookup order is named, even if several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
