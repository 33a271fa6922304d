/*
 * Holds typed references to the views of the R.layout.activity_stays_booking layout, whose root is
 * a LinearLayout, so calling code reads fields instead of calling findViewById. Either inflate
 * overload builds the view tree from the layout and hands its root to bind. bind looks up each
 * required id in a fixed order and stops at the first one that is absent. When every lookup
 * succeeds, bind passes the views to the private constructor, which stores them in final fields
 * that never change afterwards. A missing id ends in a NullPointerException naming that id, so a
 * layout that disagrees with this class fails at bind time rather than on first field use.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltelin.gaffl.R;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

/**
 * The class is final and its constructor private, so inside this class bind is the only way an
 * instance is made, and each instance wraps exactly one view tree. The ViewBinding contract it
 * meets here is getRoot.
 */
public final class ActivityStaysBookingBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. Its type is LinearLayout because bind casts the
     * root to that class, so a layout whose top element is any other view type makes bind fail
     * with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed only as View, so callers get the base View API, such as visibility and layout params;
     * the divider fields work the same way. The public fields are declared in alphabetical order
     * of their names. The constructor parameters, the assignments and the argument list in bind
     * all follow that same order.
     */
    @NonNull
    public final View bottomGap;

    @NonNull
    public final TextView checkInLabel;

    @NonNull
    public final TextView checkInValue;

    @NonNull
    public final TextView checkOutLabel;

    @NonNull
    public final TextView checkOutValue;

    @NonNull
    public final ImageView checkoutSecureIcon;

    /**
     * Bound from the id contact_cc, not from an id that matches the field name. exit_btn, the _ico
     * ids and the _div ids follow the same pattern, so trace a view in the layout by its id, not
     * by the field name.
     */
    @NonNull
    public final CountryCodePicker contactCountryCode;

    @NonNull
    public final View contactInfoDivider;

    @NonNull
    public final TextView contactLabel;

    /**
     * This field, emailId, firstName and lastName are TextInputEditText, an EditText subclass, so
     * their getText returns an Editable holding whatever the user has typed.
     */
    @NonNull
    public final TextInputEditText contactNumber;

    @NonNull
    public final TextView contactSummary;

    @NonNull
    public final TextView detailsLabel;

    @NonNull
    public final TextView detailsValue;

    @NonNull
    public final TextInputEditText emailId;

    @NonNull
    public final ImageButton exitButton;

    @NonNull
    public final TextView expireTime;

    @NonNull
    public final TextInputEditText firstName;

    @NonNull
    public final TextView guestLabel;

    @NonNull
    public final TextView guestSummary;

    /**
     * SimpleDraweeView is the Fresco library's image view, which loads its image from a URI
     * through setImageURI rather than taking a bitmap directly.
     */
    @NonNull
    public final SimpleDraweeView hotelImage;

    @NonNull
    public final FrameLayout hotelImageContainer;

    @NonNull
    public final View hotelInfoDivider;

    @NonNull
    public final TextView hotelLocation;

    @NonNull
    public final TextView hotelName;

    @NonNull
    public final View hotelPriceInfoDivider;

    @NonNull
    public final TextView importantInfo;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextInputEditText lastName;

    @NonNull
    public final View nameInfoDivider;

    @NonNull
    public final AppCompatButton paymentButton;

    @NonNull
    public final ImageView paymentSecureIcon;

    /**
     * The five paymentSummary fields sit in alphabetical, not numeric, order: Five, Four, One,
     * Three, Two. Code that needs them as a sequence must order them itself.
     */
    @NonNull
    public final TextView paymentSummaryFive;

    @NonNull
    public final TextView paymentSummaryFour;

    @NonNull
    public final TextView paymentSummaryOne;

    @NonNull
    public final TextView paymentSummaryThree;

    @NonNull
    public final TextView paymentSummaryTwo;

    @NonNull
    public final TextView priceBreakdownInfo;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView propertyLabel;

    @NonNull
    public final TextView propertyValue;

    @NonNull
    public final TextView roomInfoLabel;

    @NonNull
    public final TextView roomInfoValue;

    @NonNull
    public final TextView roomLabel;

    @NonNull
    public final TextView roomValue;

    @NonNull
    public final ImageView supportSecureIcon;

    @NonNull
    public final TextView taxesLabel;

    @NonNull
    public final TextView taxesValue;

    @NonNull
    public final CardView timeoutLayout;

    @NonNull
    public final CardView topBar;

    @NonNull
    public final TextView totalLabel;

    @NonNull
    public final TextView totalValue;

    @NonNull
    public final TextView tripLabel;

    @NonNull
    public final View tripTitleInfoDivider;

    /**
     * Unlike the plain TextView fields, an AutoCompleteTextView accepts typed input and can show a
     * suggestion dropdown once an adapter is set on it.
     */
    @NonNull
    public final AutoCompleteTextView tripTitleValue;

    @NonNull
    public final TextView unlimitedLabel;

    @NonNull
    public final TextView unlimitedMinus;

    /**
     * Last field alphabetically, and also the last constructor parameter and the last lookup in
     * bind. A new view field has to go into its alphabetical slot in all of those lists at once.
     */
    @NonNull
    public final TextView unlimitedValue;

    private ActivityStaysBookingBinding(@NonNull LinearLayout rootView,
            @NonNull View bottomGap,
            @NonNull TextView checkInLabel,
            @NonNull TextView checkInValue,
            @NonNull TextView checkOutLabel,
            @NonNull TextView checkOutValue,
            @NonNull ImageView checkoutSecureIcon,
            @NonNull CountryCodePicker contactCountryCode,
            @NonNull View contactInfoDivider,
            @NonNull TextView contactLabel,
            @NonNull TextInputEditText contactNumber,
            @NonNull TextView contactSummary,
            @NonNull TextView detailsLabel,
            @NonNull TextView detailsValue,
            @NonNull TextInputEditText emailId,
            @NonNull ImageButton exitButton,
            @NonNull TextView expireTime,
            @NonNull TextInputEditText firstName,
            @NonNull TextView guestLabel,
            @NonNull TextView guestSummary,
            @NonNull SimpleDraweeView hotelImage,
            @NonNull FrameLayout hotelImageContainer,
            @NonNull View hotelInfoDivider,
            @NonNull TextView hotelLocation,
            @NonNull TextView hotelName,
            @NonNull View hotelPriceInfoDivider,
            @NonNull TextView importantInfo,
            @NonNull TextView labelOne,
            @NonNull TextInputEditText lastName,
            @NonNull View nameInfoDivider,
            @NonNull AppCompatButton paymentButton,
            @NonNull ImageView paymentSecureIcon,
            @NonNull TextView paymentSummaryFive,
            @NonNull TextView paymentSummaryFour,
            @NonNull TextView paymentSummaryOne,
            @NonNull TextView paymentSummaryThree,
            @NonNull TextView paymentSummaryTwo,
            @NonNull TextView priceBreakdownInfo,
            @NonNull ProgressBar progressBar,
            @NonNull TextView propertyLabel,
            @NonNull TextView propertyValue,
            @NonNull TextView roomInfoLabel,
            @NonNull TextView roomInfoValue,
            @NonNull TextView roomLabel,
            @NonNull TextView roomValue,
            @NonNull ImageView supportSecureIcon,
            @NonNull TextView taxesLabel,
            @NonNull TextView taxesValue,
            @NonNull CardView timeoutLayout,
            @NonNull CardView topBar,
            @NonNull TextView totalLabel,
            @NonNull TextView totalValue,
            @NonNull TextView tripLabel,
            @NonNull View tripTitleInfoDivider,
            @NonNull AutoCompleteTextView tripTitleValue,
            @NonNull TextView unlimitedLabel,
            @NonNull TextView unlimitedMinus,
            @NonNull TextView unlimitedValue) {
        // Plain assignments with no null checks. The non-null guarantee rests on bind breaking out
        // before construction whenever any lookup came back null.
        this.rootView = rootView;
        this.bottomGap = bottomGap;
        this.checkInLabel = checkInLabel;
        this.checkInValue = checkInValue;
        this.checkOutLabel = checkOutLabel;
        this.checkOutValue = checkOutValue;
        this.checkoutSecureIcon = checkoutSecureIcon;
        this.contactCountryCode = contactCountryCode;
        this.contactInfoDivider = contactInfoDivider;
        this.contactLabel = contactLabel;
        this.contactNumber = contactNumber;
        this.contactSummary = contactSummary;
        this.detailsLabel = detailsLabel;
        this.detailsValue = detailsValue;
        this.emailId = emailId;
        this.exitButton = exitButton;
        this.expireTime = expireTime;
        this.firstName = firstName;
        this.guestLabel = guestLabel;
        this.guestSummary = guestSummary;
        this.hotelImage = hotelImage;
        this.hotelImageContainer = hotelImageContainer;
        this.hotelInfoDivider = hotelInfoDivider;
        this.hotelLocation = hotelLocation;
        this.hotelName = hotelName;
        this.hotelPriceInfoDivider = hotelPriceInfoDivider;
        this.importantInfo = importantInfo;
        this.labelOne = labelOne;
        this.lastName = lastName;
        this.nameInfoDivider = nameInfoDivider;
        this.paymentButton = paymentButton;
        this.paymentSecureIcon = paymentSecureIcon;
        this.paymentSummaryFive = paymentSummaryFive;
        this.paymentSummaryFour = paymentSummaryFour;
        this.paymentSummaryOne = paymentSummaryOne;
        this.paymentSummaryThree = paymentSummaryThree;
        this.paymentSummaryTwo = paymentSummaryTwo;
        this.priceBreakdownInfo = priceBreakdownInfo;
        this.progressBar = progressBar;
        this.propertyLabel = propertyLabel;
        this.propertyValue = propertyValue;
        this.roomInfoLabel = roomInfoLabel;
        this.roomInfoValue = roomInfoValue;
        this.roomLabel = roomLabel;
        this.roomValue = roomValue;
        this.supportSecureIcon = supportSecureIcon;
        this.taxesLabel = taxesLabel;
        this.taxesValue = taxesValue;
        this.timeoutLayout = timeoutLayout;
        this.topBar = topBar;
        this.totalLabel = totalLabel;
        this.totalValue = totalValue;
        this.tripLabel = tripLabel;
        this.tripTitleInfoDivider = tripTitleInfoDivider;
        this.tripTitleValue = tripTitleValue;
        this.unlimitedLabel = unlimitedLabel;
        this.unlimitedMinus = unlimitedMinus;
        this.unlimitedValue = unlimitedValue;
    }

    /**
     * Returns the same LinearLayout that was passed to bind. If inflate was called with
     * attachToParent true, that view already has a parent, so adding it to another container would
     * fail.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attaching. With a null parent, LayoutInflater does not turn
     * the root element's layout_ attributes into LayoutParams, so the caller decides where the
     * returned root goes and how it is sized.
     */
    @NonNull
    public static ActivityStaysBookingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With true, parent.addView is called on
     * it directly.
     */
    @NonNull
    public static ActivityStaysBookingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching is requested. Passing
        // parent still lets LayoutInflater build LayoutParams from the root element's attributes.
        // False makes inflate return the layout's own root rather than the parent, and that root
        // is what bind needs.
        View root = inflater.inflate(R.layout.activity_stays_booking, parent, false);
        if (attachToParent) {
            // Attaching happens before bind runs. If a required id is missing, bind throws after
            // the tree has already been added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also be called on a tree inflated elsewhere, as long as its root is a LinearLayout and
     * every required id exists beneath it. Lookups use ViewBindings.findChildViewById, which
     * searches the root's child views and their subtrees, in the same alphabetical field order.
     * The first null breaks out of the labeled block, so later ids go unchecked and one call
     * reports at most one missing id.
     */
    @NonNull
    public static ActivityStaysBookingBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that its last value survives the break. Whenever
        // control reaches the code after the block, it holds the id whose lookup just failed.
        int id;
        // missingId here is a statement label, separate from the String of the same name further
        // down. break missingId jumps to the first statement after the closing brace. The block's
        // only other exit is the return, so reaching that statement means some lookup failed.
        missingId: {
            // Each step assigns id before the lookup. Swapping those two lines would make the
            // error message name the previous view. Example: if bottom_gap is found but
            // check_in_label is absent, id holds R.id.check_in_label when the break runs, and the
            // exception names check_in_label.
            id = R.id.bottom_gap;
            View bottomGap = ViewBindings.findChildViewById(rootView, id);
            if (bottomGap == null) {
                break missingId;
            }

            id = R.id.check_in_label;
            // findChildViewById is generic and returns whatever type the local variable declares.
            // A view with this id that is not a TextView therefore throws ClassCastException on
            // this line, not the missing-id NullPointerException.
            TextView checkInLabel = ViewBindings.findChildViewById(rootView, id);
            if (checkInLabel == null) {
                break missingId;
            }

            id = R.id.check_in_value;
            TextView checkInValue = ViewBindings.findChildViewById(rootView, id);
            if (checkInValue == null) {
                break missingId;
            }

            id = R.id.check_out_label;
            TextView checkOutLabel = ViewBindings.findChildViewById(rootView, id);
            if (checkOutLabel == null) {
                break missingId;
            }

            id = R.id.check_out_value;
            TextView checkOutValue = ViewBindings.findChildViewById(rootView, id);
            if (checkOutValue == null) {
                break missingId;
            }

            id = R.id.checkout_secure_ico;
            ImageView checkoutSecureIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkoutSecureIcon == null) {
                break missingId;
            }

            id = R.id.contact_cc;
            CountryCodePicker contactCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (contactCountryCode == null) {
                break missingId;
            }

            id = R.id.contact_info_div;
            View contactInfoDivider = ViewBindings.findChildViewById(rootView, id);
            if (contactInfoDivider == null) {
                break missingId;
            }

            id = R.id.contact_label;
            TextView contactLabel = ViewBindings.findChildViewById(rootView, id);
            if (contactLabel == null) {
                break missingId;
            }

            id = R.id.contact_number;
            TextInputEditText contactNumber = ViewBindings.findChildViewById(rootView, id);
            if (contactNumber == null) {
                break missingId;
            }

            id = R.id.contact_summary;
            TextView contactSummary = ViewBindings.findChildViewById(rootView, id);
            if (contactSummary == null) {
                break missingId;
            }

            id = R.id.details_label;
            TextView detailsLabel = ViewBindings.findChildViewById(rootView, id);
            if (detailsLabel == null) {
                break missingId;
            }

            id = R.id.details_value;
            TextView detailsValue = ViewBindings.findChildViewById(rootView, id);
            if (detailsValue == null) {
                break missingId;
            }

            id = R.id.email_id;
            TextInputEditText emailId = ViewBindings.findChildViewById(rootView, id);
            if (emailId == null) {
                break missingId;
            }

            id = R.id.exit_btn;
            ImageButton exitButton = ViewBindings.findChildViewById(rootView, id);
            if (exitButton == null) {
                break missingId;
            }

            id = R.id.expire_time;
            TextView expireTime = ViewBindings.findChildViewById(rootView, id);
            if (expireTime == null) {
                break missingId;
            }

            id = R.id.first_name;
            TextInputEditText firstName = ViewBindings.findChildViewById(rootView, id);
            if (firstName == null) {
                break missingId;
            }

            id = R.id.guest_label;
            TextView guestLabel = ViewBindings.findChildViewById(rootView, id);
            if (guestLabel == null) {
                break missingId;
            }

            id = R.id.guest_summary;
            TextView guestSummary = ViewBindings.findChildViewById(rootView, id);
            if (guestSummary == null) {
                break missingId;
            }

            id = R.id.hotel_image;
            SimpleDraweeView hotelImage = ViewBindings.findChildViewById(rootView, id);
            if (hotelImage == null) {
                break missingId;
            }

            id = R.id.hotel_image_container;
            // hotelImageContainer and hotelImage are both searched from the root. hotelImage is
            // found whether or not it sits inside this FrameLayout, and moving it elsewhere in the
            // layout does not change bind.
            FrameLayout hotelImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (hotelImageContainer == null) {
                break missingId;
            }

            id = R.id.hotel_info_div;
            View hotelInfoDivider = ViewBindings.findChildViewById(rootView, id);
            if (hotelInfoDivider == null) {
                break missingId;
            }

            id = R.id.hotel_location;
            TextView hotelLocation = ViewBindings.findChildViewById(rootView, id);
            if (hotelLocation == null) {
                break missingId;
            }

            id = R.id.hotel_name;
            TextView hotelName = ViewBindings.findChildViewById(rootView, id);
            if (hotelName == null) {
                break missingId;
            }

            id = R.id.hotel_price_info_div;
            View hotelPriceInfoDivider = ViewBindings.findChildViewById(rootView, id);
            if (hotelPriceInfoDivider == null) {
                break missingId;
            }

            id = R.id.important_info;
            TextView importantInfo = ViewBindings.findChildViewById(rootView, id);
            if (importantInfo == null) {
                break missingId;
            }

            id = R.id.label_one;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.last_name;
            TextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
            if (lastName == null) {
                break missingId;
            }

            id = R.id.name_info_div;
            View nameInfoDivider = ViewBindings.findChildViewById(rootView, id);
            if (nameInfoDivider == null) {
                break missingId;
            }

            id = R.id.payment_button;
            // The element with id payment_button must be an AppCompatButton instance, or a
            // subclass, at runtime for the implicit cast on this line to pass.
            AppCompatButton paymentButton = ViewBindings.findChildViewById(rootView, id);
            if (paymentButton == null) {
                break missingId;
            }

            id = R.id.payment_secure_ico;
            ImageView paymentSecureIcon = ViewBindings.findChildViewById(rootView, id);
            if (paymentSecureIcon == null) {
                break missingId;
            }

            id = R.id.payment_summary_five;
            TextView paymentSummaryFive = ViewBindings.findChildViewById(rootView, id);
            if (paymentSummaryFive == null) {
                break missingId;
            }

            id = R.id.payment_summary_four;
            TextView paymentSummaryFour = ViewBindings.findChildViewById(rootView, id);
            if (paymentSummaryFour == null) {
                break missingId;
            }

            id = R.id.payment_summary_one;
            TextView paymentSummaryOne = ViewBindings.findChildViewById(rootView, id);
            if (paymentSummaryOne == null) {
                break missingId;
            }

            id = R.id.payment_summary_three;
            TextView paymentSummaryThree = ViewBindings.findChildViewById(rootView, id);
            if (paymentSummaryThree == null) {
                break missingId;
            }

            id = R.id.payment_summary_two;
            TextView paymentSummaryTwo = ViewBindings.findChildViewById(rootView, id);
            if (paymentSummaryTwo == null) {
                break missingId;
            }

            id = R.id.price_breakdown_info;
            TextView priceBreakdownInfo = ViewBindings.findChildViewById(rootView, id);
            if (priceBreakdownInfo == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.property_label;
            TextView propertyLabel = ViewBindings.findChildViewById(rootView, id);
            if (propertyLabel == null) {
                break missingId;
            }

            id = R.id.property_value;
            TextView propertyValue = ViewBindings.findChildViewById(rootView, id);
            if (propertyValue == null) {
                break missingId;
            }

            id = R.id.room_info_label;
            TextView roomInfoLabel = ViewBindings.findChildViewById(rootView, id);
            if (roomInfoLabel == null) {
                break missingId;
            }

            id = R.id.room_info_value;
            TextView roomInfoValue = ViewBindings.findChildViewById(rootView, id);
            if (roomInfoValue == null) {
                break missingId;
            }

            id = R.id.room_label;
            TextView roomLabel = ViewBindings.findChildViewById(rootView, id);
            if (roomLabel == null) {
                break missingId;
            }

            id = R.id.room_value;
            TextView roomValue = ViewBindings.findChildViewById(rootView, id);
            if (roomValue == null) {
                break missingId;
            }

            id = R.id.support_secure_ico;
            ImageView supportSecureIcon = ViewBindings.findChildViewById(rootView, id);
            if (supportSecureIcon == null) {
                break missingId;
            }

            id = R.id.taxes_label;
            TextView taxesLabel = ViewBindings.findChildViewById(rootView, id);
            if (taxesLabel == null) {
                break missingId;
            }

            id = R.id.taxes_value;
            TextView taxesValue = ViewBindings.findChildViewById(rootView, id);
            if (taxesValue == null) {
                break missingId;
            }

            id = R.id.timeout_layout;
            // Both timeoutLayout and topBar are looked up as CardView, so their layout elements
            // must be CardView instances or subclasses for the implicit cast to pass.
            CardView timeoutLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeoutLayout == null) {
                break missingId;
            }

            id = R.id.top_bar;
            CardView topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.total_label;
            TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
            if (totalLabel == null) {
                break missingId;
            }

            id = R.id.total_value;
            TextView totalValue = ViewBindings.findChildViewById(rootView, id);
            if (totalValue == null) {
                break missingId;
            }

            id = R.id.trip_label;
            TextView tripLabel = ViewBindings.findChildViewById(rootView, id);
            if (tripLabel == null) {
                break missingId;
            }

            id = R.id.trip_title_info_div;
            View tripTitleInfoDivider = ViewBindings.findChildViewById(rootView, id);
            if (tripTitleInfoDivider == null) {
                break missingId;
            }

            id = R.id.trip_title_value;
            AutoCompleteTextView tripTitleValue = ViewBindings.findChildViewById(rootView, id);
            if (tripTitleValue == null) {
                break missingId;
            }

            id = R.id.unlimited_label;
            TextView unlimitedLabel = ViewBindings.findChildViewById(rootView, id);
            if (unlimitedLabel == null) {
                break missingId;
            }

            id = R.id.unlimited_minus;
            TextView unlimitedMinus = ViewBindings.findChildViewById(rootView, id);
            if (unlimitedMinus == null) {
                break missingId;
            }

            id = R.id.unlimited_value;
            TextView unlimitedValue = ViewBindings.findChildViewById(rootView, id);
            if (unlimitedValue == null) {
                break missingId;
            }

            // Reached only when every lookup above succeeded. The cast of rootView to LinearLayout
            // happens here, after all lookups, so a layout with every id present but a different
            // root class fails with ClassCastException instead of the missing-id error.
            return new ActivityStaysBookingBinding((LinearLayout) rootView, bottomGap,
                    checkInLabel, checkInValue, checkOutLabel, checkOutValue, checkoutSecureIcon,
                    contactCountryCode, contactInfoDivider, contactLabel, contactNumber,
                    contactSummary, detailsLabel, detailsValue, emailId, exitButton, expireTime,
                    firstName, guestLabel, guestSummary, hotelImage, hotelImageContainer,
                    hotelInfoDivider, hotelLocation, hotelName, hotelPriceInfoDivider,
                    importantInfo, labelOne, lastName, nameInfoDivider, paymentButton,
                    paymentSecureIcon, paymentSummaryFive, paymentSummaryFour, paymentSummaryOne,
                    paymentSummaryThree, paymentSummaryTwo, priceBreakdownInfo, progressBar,
                    propertyLabel, propertyValue, roomInfoLabel, roomInfoValue, roomLabel, roomValue,
                    supportSecureIcon, taxesLabel, taxesValue, timeoutLayout, topBar, totalLabel,
                    totalValue, tripLabel, tripTitleInfoDivider, tripTitleValue, unlimitedLabel,
                    unlimitedMinus, unlimitedValue);
        }
        // getResourceName turns the id into its package:type/name form, for example
        // com.soltelin.gaffl:id/bottom_gap, so the message names the view instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind never returns null, which keeps its @NonNull result true on
        // every normal return. The message is the fixed prefix joined to the resource name through
        // concat.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
