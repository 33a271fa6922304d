/*
 * Binds the stays_trips_item layout and gives callers typed fields for every named view in it:
 * label and value texts for booking id, status, cancellation, check-in, check-out, location, phone
 * and room type, three action buttons, a details container with its toggle, an on/off switch with
 * two texts, and a pager with a dots indicator. inflate creates the tree and passes its root to
 * bind, which can also take a root inflated elsewhere. bind runs 32 ID lookups in a fixed chain
 * and builds the object only if every one succeeds; otherwise it throws and names the first
 * missing ID. The root is exposed twice, through getRoot() and rootLayout.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class StaysTripsItemBinding implements ViewBinding {
    /**
     * Root of the item tree. The same object is also stored in rootLayout.
     */
    private final ConstraintLayout rootView;
    /**
     * Label and value views come in separate TextView pairs (booking id, booking status,
     * cancellation, location, phone, room type). Nothing in this class ties the two views of a
     * pair together.
     */
    public final TextView bookingIdLabel;
    public final TextView bookingIdValue;
    public final TextView bookingInfo;
    public final TextView bookingStatusLabel;
    public final TextView bookingStatusValue;
    /**
     * All three button fields are MaterialButton. The cast in bind therefore requires a
     * MaterialButton or a subclass at cancel_booking_btn, toggle_more_details and view_receipt.
     */
    public final MaterialButton cancelBookingBtn;
    public final TextView cancellationLabel;
    public final TextView cancellationValue;
    public final TextView checkInInfo;
    public final TextView checkInLabel;
    public final TextView checkOutInfo;
    public final TextView checkOutLabel;
    public final TextView hotelRate;
    public final TextView locationLabel;
    public final TextView locationValue;
    public final MaterialCardView materialCardView;
    /**
     * Container found at more_views. Like toggleView, it must be a ConstraintLayout for the cast
     * in bind to pass.
     */
    public final ConstraintLayout moreViews;
    public final TextView phoneLabel;
    public final TextView phoneValue;
    public final TextView roomTypeLabel;
    public final TextView roomTypeValue;
    /**
     * Not looked up by ID. bind assigns the root object here, so rootLayout and getRoot() return
     * the same view.
     */
    public final ConstraintLayout rootLayout;
    public final TextView staysTitle;
    /**
     * The switch and its switchTextOff and switchTextOn labels are bound as independent views.
     * This class does not connect the labels to the switch state.
     */
    public final SwitchCompat switchOnOff;
    public final TextView switchTextOff;
    public final TextView switchTextOn;
    public final MaterialButton toggleMoreDetails;
    public final ConstraintLayout toggleView;
    public final ImageButton tooltip;
    /**
     * Typed only as View, so bind does no cast for view3 and accepts any view class at that ID.
     */
    public final View view3;
    /**
     * The pager and the dots indicator are bound separately, and this class does not attach the
     * indicator to the pager.
     */
    public final ViewPager2 viewPagerStays;
    public final MaterialButton viewReceipt;
    public final DotsIndicator wormDotsIndicator;

    /**
     * The constructor is private, so instances come only from bind. Parameters are positional and
     * most are TextView, so swapping two of them in the call in bind still compiles but wires the
     * wrong views to the fields.
     */
    private StaysTripsItemBinding(ConstraintLayout rootView, TextView bookingIdLabel, TextView bookingIdValue, TextView bookingInfo, TextView bookingStatusLabel, TextView bookingStatusValue, MaterialButton cancelBookingBtn, TextView cancellationLabel, TextView cancellationValue, TextView checkInInfo, TextView checkInLabel, TextView checkOutInfo, TextView checkOutLabel, TextView hotelRate, TextView locationLabel, TextView locationValue, MaterialCardView materialCardView, ConstraintLayout moreViews, TextView phoneLabel, TextView phoneValue, TextView roomTypeLabel, TextView roomTypeValue, ConstraintLayout rootLayout, TextView staysTitle, SwitchCompat switchOnOff, TextView switchTextOff, TextView switchTextOn, MaterialButton toggleMoreDetails, ConstraintLayout toggleView, ImageButton tooltip, View view3, ViewPager2 viewPagerStays, MaterialButton viewReceipt, DotsIndicator wormDotsIndicator) {
        this.rootView = rootView;
        this.bookingIdLabel = bookingIdLabel;
        this.bookingIdValue = bookingIdValue;
        this.bookingInfo = bookingInfo;
        this.bookingStatusLabel = bookingStatusLabel;
        this.bookingStatusValue = bookingStatusValue;
        this.cancelBookingBtn = cancelBookingBtn;
        this.cancellationLabel = cancellationLabel;
        this.cancellationValue = cancellationValue;
        this.checkInInfo = checkInInfo;
        this.checkInLabel = checkInLabel;
        this.checkOutInfo = checkOutInfo;
        this.checkOutLabel = checkOutLabel;
        this.hotelRate = hotelRate;
        this.locationLabel = locationLabel;
        this.locationValue = locationValue;
        this.materialCardView = materialCardView;
        this.moreViews = moreViews;
        this.phoneLabel = phoneLabel;
        this.phoneValue = phoneValue;
        this.roomTypeLabel = roomTypeLabel;
        this.roomTypeValue = roomTypeValue;
        this.rootLayout = rootLayout;
        this.staysTitle = staysTitle;
        this.switchOnOff = switchOnOff;
        this.switchTextOff = switchTextOff;
        this.switchTextOn = switchTextOn;
        this.toggleMoreDetails = toggleMoreDetails;
        this.toggleView = toggleView;
        this.tooltip = tooltip;
        this.view3 = view3;
        this.viewPagerStays = viewPagerStays;
        this.viewReceipt = viewReceipt;
        this.wormDotsIndicator = wormDotsIndicator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Precondition: rootView is the ConstraintLayout root of a stays_trips_item tree. The 32
     * lookups run one after another, each guarded by the previous non-null check, so the first
     * missing ID stops the search and later IDs are never looked at.
     */
    public static StaysTripsItemBinding bind(View rootView) {
        // i is reassigned before each lookup so that after any failure it still holds the ID that
        // came back null.
        int i = R.id.booking_id_label;
        // A view found at this ID but of another class throws ClassCastException at this cast
        // rather than reaching the missing-view message below.
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            i = R.id.booking_id_value;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView2 != null) {
                i = R.id.booking_info;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView3 != null) {
                    i = R.id.booking_status_label;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textView4 != null) {
                        i = R.id.booking_status_value;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (textView5 != null) {
                            i = R.id.cancel_booking_btn;
                            // If any child is missing, the method throws and returns no partial
                            // binding.
                            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
                            if (materialButton != null) {
                                i = R.id.cancellation_label;
                                TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (textView6 != null) {
                                    i = R.id.cancellation_value;
                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (textView7 != null) {
                                        i = R.id.check_in_info;
                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                        if (textView8 != null) {
                                            i = R.id.check_in_label;
                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                            if (textView9 != null) {
                                                i = R.id.check_out_info;
                                                TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                if (textView10 != null) {
                                                    i = R.id.check_out_label;
                                                    TextView textView11 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (textView11 != null) {
                                                        i = R.id.hotel_rate;
                                                        TextView textView12 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                        if (textView12 != null) {
                                                            i = R.id.location_label;
                                                            TextView textView13 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                            if (textView13 != null) {
                                                                i = R.id.location_value;
                                                                TextView textView14 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                if (textView14 != null) {
                                                                    // This resource ID is spelled materialCardView, in
                                                                    // camel case, unlike the snake_case IDs around it.
                                                                    i = R.id.materialCardView;
                                                                    MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, i);
                                                                    if (materialCardView != null) {
                                                                        i = R.id.more_views;
                                                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                        if (constraintLayout != null) {
                                                                            i = R.id.phone_label;
                                                                            TextView textView15 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                            if (textView15 != null) {
                                                                                i = R.id.phone_value;
                                                                                TextView textView16 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                if (textView16 != null) {
                                                                                    i = R.id.room_type_label;
                                                                                    TextView textView17 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (textView17 != null) {
                                                                                        i = R.id.room_type_value;
                                                                                        TextView textView18 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (textView18 != null) {
                                                                                            // The root is cast once here, after the
                                                                                            // room_type_value check, and reused for both
                                                                                            // rootView and rootLayout. It throws
                                                                                            // ClassCastException if the root is not a
                                                                                            // ConstraintLayout, even though all earlier lookups
                                                                                            // succeeded.
                                                                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView;
                                                                                            i = R.id.stays_title;
                                                                                            TextView textView19 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                            if (textView19 != null) {
                                                                                                i = R.id.switch_on_off;
                                                                                                // Cast to SwitchCompat. The layout must place a
                                                                                                // SwitchCompat, or a subclass of it, at
                                                                                                // switch_on_off.
                                                                                                SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(rootView, i);
                                                                                                if (switchCompat != null) {
                                                                                                    i = R.id.switch_text_off;
                                                                                                    TextView textView20 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (textView20 != null) {
                                                                                                        i = R.id.switch_text_on;
                                                                                                        TextView textView21 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                        if (textView21 != null) {
                                                                                                            i = R.id.toggle_more_details;
                                                                                                            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
                                                                                                            if (materialButton2 != null) {
                                                                                                                i = R.id.toggle_view;
                                                                                                                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                if (constraintLayout3 != null) {
                                                                                                                    i = R.id.tooltip;
                                                                                                                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, i);
                                                                                                                    if (imageButton != null) {
                                                                                                                        i = R.id.view3;
                                                                                                                        // No cast here, so view3 is kept as a plain View.
                                                                                                                        View view = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (view != null) {
                                                                                                                            // The ID is viewPager_stays while the field is
                                                                                                                            // viewPagerStays.
                                                                                                                            i = R.id.viewPager_stays;
                                                                                                                            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, i);
                                                                                                                            if (viewPager2 != null) {
                                                                                                                                i = R.id.view_receipt;
                                                                                                                                MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                if (materialButton3 != null) {
                                                                                                                                    // This is the last lookup. Getting past it means all
                                                                                                                                    // 32 children were found.
                                                                                                                                    i = R.id.worm_dots_indicator;
                                                                                                                                    DotsIndicator dotsIndicator = (DotsIndicator) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                    if (dotsIndicator != null) {
                                                                                                                                        // Argument order must match the constructor.
                                                                                                                                        // constraintLayout2 appears first as rootView and
                                                                                                                                        // again, between textView18 and textView19, as
                                                                                                                                        // rootLayout.
                                                                                                                                        return new StaysTripsItemBinding(constraintLayout2, textView, textView2, textView3, textView4, textView5, materialButton, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, materialCardView, constraintLayout, textView15, textView16, textView17, textView18, constraintLayout2, textView19, switchCompat, textView20, textView21, materialButton2, constraintLayout3, imageButton, view, viewPager2, materialButton3, dotsIndicator);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a null lookup. Example: if every child up to location_value exists but
        // materialCardView is absent, i equals R.id.materialCardView. The message then names that
        // ID, and the remaining 16 lookups are skipped.
        String missingId = rootView.getResources().getResourceName(i);
        // Failure is reported by throwing NullPointerException, so bind never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static StaysTripsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so inflate returns the item's own root, not parent.
        // parent, when non-null, still supplies layout params for that root.
        View root = inflater.inflate(R.layout.stays_trips_item, parent, false);
        if (attachToParent) {
            // The root is added to parent before bind runs, so a missing child throws after the
            // view is already attached. parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
