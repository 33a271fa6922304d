/*
 * Holds typed references to the views of a stays_room_item card so callers can fill it without
 * repeated lookups. inflate builds the tree from the layout and hands its root to bind. bind looks
 * up thirty-seven descendants by id in a fixed order, casts the root to MaterialCardView, and
 * passes everything to the private constructor. The first id that cannot be found stops bind and
 * surfaces as a NullPointerException naming that id, so any binding that is returned has all
 * thirty-eight public fields non-null. The binding only stores views: it sets no text, adapter or
 * listener and keeps no other state.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.soltelin.gaffl.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class StaysRoomItemBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; it is the same view object as the public cardRoot.
     */
    @NonNull
    private final MaterialCardView root;

    /**
     * Bound to all_price_wd_text, the first id bind checks; when it is missing, no other id is
     * looked up.
     */
    @NonNull
    public final AppCompatTextView allPriceWdText;

    /**
     * all_price_wod_text is a separate required id; swapping the two ids in the layout swaps which
     * view each field holds.
     */
    @NonNull
    public final AppCompatTextView allPriceWodText;

    /**
     * Every lookup searches from the root, so the amenity fields below are found wherever they sit
     * in the tree, not only inside this container.
     */
    @NonNull
    public final LinearLayout amenitiesContainer;

    /**
     * Four amenity slots, first to fourth, each have a TextView, an ImageView and a LinearLayout
     * field. All twelve ids are required even if a layout shows fewer slots.
     */
    @NonNull
    public final TextView firstAmenities;

    @NonNull
    public final ImageView firstAmenitiesIcon;

    @NonNull
    public final LinearLayout firstAmenity;

    @NonNull
    public final TextView fourthAmenities;

    @NonNull
    public final ImageView fourthAmenitiesIcon;

    @NonNull
    public final LinearLayout fourthAmenity;

    /**
     * free_cancel and free_cancel_container are looked up separately from the root; the TextView
     * is not reached through the LinearLayout.
     */
    @NonNull
    public final AppCompatTextView freeCancel;

    @NonNull
    public final LinearLayout freeCancelContainer;

    @NonNull
    public final AppCompatTextView hotelBedsAmount;

    /**
     * hotel_info_container and hotel_beds_amount are both required, and no field reaches one
     * through the other.
     */
    @NonNull
    public final LinearLayout hotelInfoContainer;

    @NonNull
    public final ImageView iconCancel;

    @NonNull
    public final AppCompatTextView info;

    @NonNull
    public final AppCompatTextView labelPer;

    /**
     * A card found by the id materialCardView among the root's descendants; it is a different
     * object from the root card held in cardRoot and root.
     */
    @NonNull
    public final MaterialCardView materialCardView;

    /**
     * min_price_wd_text and min_price_wod_text, like the all_price pair, are distinct required ids
     * with the same AppCompatTextView type, so a mix-up between them in the layout binds without
     * any error.
     */
    @NonNull
    public final AppCompatTextView minPriceWdText;

    @NonNull
    public final AppCompatTextView minPriceWodText;

    /**
     * Bound to placeholder, an ImageView; the binding does not load any image into it.
     */
    @NonNull
    public final ImageView placeholder;

    /**
     * A ConstraintLayout inside the card, distinct from staysContainer; both are required and are
     * found by separate ids.
     */
    @NonNull
    public final ConstraintLayout pricingContainer;

    /**
     * Not looked up: bind casts the root itself, so cardRoot and getRoot() return the same
     * MaterialCardView.
     */
    @NonNull
    public final MaterialCardView cardRoot;

    /**
     * Only held here; the binding attaches no adapter or layout manager to this RecyclerView.
     */
    @NonNull
    public final RecyclerView roomList;

    /**
     * savingOnFire is an AppCompatTextView, separate from the savingsAmount Chip; each has its own
     * required id.
     */
    @NonNull
    public final AppCompatTextView savingOnFire;

    /**
     * The lookup result is cast to Chip, so a different widget class under savings_amount throws
     * ClassCastException.
     */
    @NonNull
    public final Chip savingsAmount;

    @NonNull
    public final TextView secondAmenities;

    @NonNull
    public final ImageView secondAmenitiesIcon;

    @NonNull
    public final LinearLayout secondAmenity;

    /**
     * Declared as plain View, so any widget class under standard_price_div binds.
     */
    @NonNull
    public final View standardPriceDiv;

    @NonNull
    public final ConstraintLayout staysContainer;

    @NonNull
    public final AppCompatTextView staysRoomSizeText;

    /**
     * Typed as MaterialTextView, the only field of that class, so the view under stays_title_text
     * must be one or a subclass.
     */
    @NonNull
    public final MaterialTextView staysTitleText;

    @NonNull
    public final TextView thirdAmenities;

    @NonNull
    public final ImageView thirdAmenitiesIcon;

    @NonNull
    public final LinearLayout thirdAmenity;

    /**
     * titleAmenities is a plain TextView, separate from the four slot fields and from
     * amenitiesContainer.
     */
    @NonNull
    public final TextView titleAmenities;

    /**
     * The field for viewPager_stays; R.id names mirror the layout ids exactly, including their
     * case.
     */
    @NonNull
    public final ViewPager2 viewPagerStays;

    /**
     * Bound to worm_dots_indicator, the last id checked; the binding does not link it to
     * viewPagerStays.
     */
    @NonNull
    public final DotsIndicator wormDotsIndicator;

    /**
     * Private, so instances come only from bind, which passes a found, non-null view for every
     * argument. Parameters follow the field order, and root and cardRoot receive the same view.
     */
    private StaysRoomItemBinding(@NonNull MaterialCardView root,
            @NonNull AppCompatTextView allPriceWdText, @NonNull AppCompatTextView allPriceWodText,
            @NonNull LinearLayout amenitiesContainer, @NonNull TextView firstAmenities,
            @NonNull ImageView firstAmenitiesIcon, @NonNull LinearLayout firstAmenity,
            @NonNull TextView fourthAmenities, @NonNull ImageView fourthAmenitiesIcon,
            @NonNull LinearLayout fourthAmenity, @NonNull AppCompatTextView freeCancel,
            @NonNull LinearLayout freeCancelContainer, @NonNull AppCompatTextView hotelBedsAmount,
            @NonNull LinearLayout hotelInfoContainer, @NonNull ImageView iconCancel,
            @NonNull AppCompatTextView info, @NonNull AppCompatTextView labelPer,
            @NonNull MaterialCardView materialCardView, @NonNull AppCompatTextView minPriceWdText,
            @NonNull AppCompatTextView minPriceWodText, @NonNull ImageView placeholder,
            @NonNull ConstraintLayout pricingContainer, @NonNull MaterialCardView cardRoot,
            @NonNull RecyclerView roomList, @NonNull AppCompatTextView savingOnFire,
            @NonNull Chip savingsAmount, @NonNull TextView secondAmenities,
            @NonNull ImageView secondAmenitiesIcon, @NonNull LinearLayout secondAmenity,
            @NonNull View standardPriceDiv, @NonNull ConstraintLayout staysContainer,
            @NonNull AppCompatTextView staysRoomSizeText, @NonNull MaterialTextView staysTitleText,
            @NonNull TextView thirdAmenities, @NonNull ImageView thirdAmenitiesIcon,
            @NonNull LinearLayout thirdAmenity, @NonNull TextView titleAmenities,
            @NonNull ViewPager2 viewPagerStays, @NonNull DotsIndicator wormDotsIndicator) {
        this.root = root;
        this.allPriceWdText = allPriceWdText;
        this.allPriceWodText = allPriceWodText;
        this.amenitiesContainer = amenitiesContainer;
        this.firstAmenities = firstAmenities;
        this.firstAmenitiesIcon = firstAmenitiesIcon;
        this.firstAmenity = firstAmenity;
        this.fourthAmenities = fourthAmenities;
        this.fourthAmenitiesIcon = fourthAmenitiesIcon;
        this.fourthAmenity = fourthAmenity;
        this.freeCancel = freeCancel;
        this.freeCancelContainer = freeCancelContainer;
        this.hotelBedsAmount = hotelBedsAmount;
        this.hotelInfoContainer = hotelInfoContainer;
        this.iconCancel = iconCancel;
        this.info = info;
        this.labelPer = labelPer;
        this.materialCardView = materialCardView;
        this.minPriceWdText = minPriceWdText;
        this.minPriceWodText = minPriceWodText;
        this.placeholder = placeholder;
        this.pricingContainer = pricingContainer;
        this.cardRoot = cardRoot;
        this.roomList = roomList;
        this.savingOnFire = savingOnFire;
        this.savingsAmount = savingsAmount;
        this.secondAmenities = secondAmenities;
        this.secondAmenitiesIcon = secondAmenitiesIcon;
        this.secondAmenity = secondAmenity;
        this.standardPriceDiv = standardPriceDiv;
        this.staysContainer = staysContainer;
        this.staysRoomSizeText = staysRoomSizeText;
        this.staysTitleText = staysTitleText;
        this.thirdAmenities = thirdAmenities;
        this.thirdAmenitiesIcon = thirdAmenitiesIcon;
        this.thirdAmenity = thirdAmenity;
        this.titleAmenities = titleAmenities;
        this.viewPagerStays = viewPagerStays;
        this.wormDotsIndicator = wormDotsIndicator;
    }

    /**
     * Returns the card bind was given, which is the inflated stays_room_item root when the binding
     * came from inflate.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static StaysRoomItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the card, not parent. Here parent only
        // supplies layout params, and it must be non-null when attachToParent is true, since
        // addView is called on it.
        View root = inflater.inflate(R.layout.stays_room_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any MaterialCardView whose descendants carry all thirty-seven ids. Duplicate ids
     * resolve to the first match found while scanning the root's children in order.
     */
    @NonNull
    public static StaysRoomItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.all_price_wd_text;
            // findChildViewById is generic, so each result is cast to the declared field type at
            // assignment. A view of the wrong class throws ClassCastException instead of breaking
            // out.
            AppCompatTextView allPriceWdText = ViewBindings.findChildViewById(rootView, id);
            if (allPriceWdText == null) {
                break missingId;
            }

            id = R.id.all_price_wod_text;
            AppCompatTextView allPriceWodText = ViewBindings.findChildViewById(rootView, id);
            if (allPriceWodText == null) {
                break missingId;
            }

            id = R.id.amenities_container;
            LinearLayout amenitiesContainer = ViewBindings.findChildViewById(rootView, id);
            if (amenitiesContainer == null) {
                break missingId;
            }

            id = R.id.first_amenities;
            TextView firstAmenities = ViewBindings.findChildViewById(rootView, id);
            if (firstAmenities == null) {
                break missingId;
            }

            id = R.id.first_amenities_icon;
            ImageView firstAmenitiesIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstAmenitiesIcon == null) {
                break missingId;
            }

            id = R.id.first_amenity;
            LinearLayout firstAmenity = ViewBindings.findChildViewById(rootView, id);
            if (firstAmenity == null) {
                break missingId;
            }

            id = R.id.fourth_amenities;
            TextView fourthAmenities = ViewBindings.findChildViewById(rootView, id);
            if (fourthAmenities == null) {
                break missingId;
            }

            id = R.id.fourth_amenities_icon;
            ImageView fourthAmenitiesIcon = ViewBindings.findChildViewById(rootView, id);
            if (fourthAmenitiesIcon == null) {
                break missingId;
            }

            id = R.id.fourth_amenity;
            LinearLayout fourthAmenity = ViewBindings.findChildViewById(rootView, id);
            if (fourthAmenity == null) {
                break missingId;
            }

            id = R.id.free_cancel;
            AppCompatTextView freeCancel = ViewBindings.findChildViewById(rootView, id);
            if (freeCancel == null) {
                break missingId;
            }

            id = R.id.free_cancel_container;
            LinearLayout freeCancelContainer = ViewBindings.findChildViewById(rootView, id);
            if (freeCancelContainer == null) {
                break missingId;
            }

            id = R.id.hotel_beds_amount;
            AppCompatTextView hotelBedsAmount = ViewBindings.findChildViewById(rootView, id);
            if (hotelBedsAmount == null) {
                break missingId;
            }

            id = R.id.hotel_info_container;
            LinearLayout hotelInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (hotelInfoContainer == null) {
                break missingId;
            }

            id = R.id.icon_cancel;
            ImageView iconCancel = ViewBindings.findChildViewById(rootView, id);
            if (iconCancel == null) {
                break missingId;
            }

            // A descendant with the id info is taken even if it sits deep inside another
            // container, since each child's whole subtree is searched.
            id = R.id.info;
            AppCompatTextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.label_per;
            AppCompatTextView labelPer = ViewBindings.findChildViewById(rootView, id);
            if (labelPer == null) {
                break missingId;
            }

            // Only descendants are searched, so this id must be on a card inside the item; the
            // same id on the root itself would not be found.
            id = R.id.materialCardView;
            MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
            if (materialCardView == null) {
                break missingId;
            }

            id = R.id.min_price_wd_text;
            AppCompatTextView minPriceWdText = ViewBindings.findChildViewById(rootView, id);
            if (minPriceWdText == null) {
                break missingId;
            }

            id = R.id.min_price_wod_text;
            AppCompatTextView minPriceWodText = ViewBindings.findChildViewById(rootView, id);
            if (minPriceWodText == null) {
                break missingId;
            }

            id = R.id.placeholder;
            ImageView placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            id = R.id.pricing_container;
            ConstraintLayout pricingContainer = ViewBindings.findChildViewById(rootView, id);
            if (pricingContainer == null) {
                break missingId;
            }

            // A root of another type passes the twenty-one lookups above and then throws
            // ClassCastException here, before room_list is checked.
            MaterialCardView cardRoot = (MaterialCardView) rootView;

            id = R.id.room_list;
            RecyclerView roomList = ViewBindings.findChildViewById(rootView, id);
            if (roomList == null) {
                break missingId;
            }

            id = R.id.saving_on_fire;
            AppCompatTextView savingOnFire = ViewBindings.findChildViewById(rootView, id);
            if (savingOnFire == null) {
                break missingId;
            }

            id = R.id.savings_amount;
            // The Chip lookup comes after saving_on_fire, so a missing savings_amount is reported
            // only when that id is present.
            Chip savingsAmount = ViewBindings.findChildViewById(rootView, id);
            if (savingsAmount == null) {
                break missingId;
            }

            id = R.id.second_amenities;
            TextView secondAmenities = ViewBindings.findChildViewById(rootView, id);
            if (secondAmenities == null) {
                break missingId;
            }

            id = R.id.second_amenities_icon;
            ImageView secondAmenitiesIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondAmenitiesIcon == null) {
                break missingId;
            }

            id = R.id.second_amenity;
            LinearLayout secondAmenity = ViewBindings.findChildViewById(rootView, id);
            if (secondAmenity == null) {
                break missingId;
            }

            id = R.id.standard_price_div;
            View standardPriceDiv = ViewBindings.findChildViewById(rootView, id);
            if (standardPriceDiv == null) {
                break missingId;
            }

            id = R.id.stays_container;
            ConstraintLayout staysContainer = ViewBindings.findChildViewById(rootView, id);
            if (staysContainer == null) {
                break missingId;
            }

            id = R.id.stays_room_size_text;
            AppCompatTextView staysRoomSizeText = ViewBindings.findChildViewById(rootView, id);
            if (staysRoomSizeText == null) {
                break missingId;
            }

            id = R.id.stays_title_text;
            MaterialTextView staysTitleText = ViewBindings.findChildViewById(rootView, id);
            if (staysTitleText == null) {
                break missingId;
            }

            id = R.id.third_amenities;
            TextView thirdAmenities = ViewBindings.findChildViewById(rootView, id);
            if (thirdAmenities == null) {
                break missingId;
            }

            id = R.id.third_amenities_icon;
            ImageView thirdAmenitiesIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdAmenitiesIcon == null) {
                break missingId;
            }

            id = R.id.third_amenity;
            LinearLayout thirdAmenity = ViewBindings.findChildViewById(rootView, id);
            if (thirdAmenity == null) {
                break missingId;
            }

            id = R.id.title_amenities;
            TextView titleAmenities = ViewBindings.findChildViewById(rootView, id);
            if (titleAmenities == null) {
                break missingId;
            }

            id = R.id.viewPager_stays;
            ViewPager2 viewPagerStays = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerStays == null) {
                break missingId;
            }

            id = R.id.worm_dots_indicator;
            DotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (wormDotsIndicator == null) {
                break missingId;
            }

            // Reached only if all thirty-seven lookups succeed. rootView is passed twice, as root
            // and as cardRoot, and the earlier cast has already shown it is a MaterialCardView.
            return new StaysRoomItemBinding((MaterialCardView) rootView, allPriceWdText,
                    allPriceWodText, amenitiesContainer, firstAmenities, firstAmenitiesIcon,
                    firstAmenity, fourthAmenities, fourthAmenitiesIcon, fourthAmenity, freeCancel,
                    freeCancelContainer, hotelBedsAmount, hotelInfoContainer, iconCancel, info,
                    labelPer, materialCardView, minPriceWdText, minPriceWodText, placeholder,
                    pricingContainer, cardRoot, roomList, savingOnFire, savingsAmount,
                    secondAmenities, secondAmenitiesIcon, secondAmenity, standardPriceDiv,
                    staysContainer, staysRoomSizeText, staysTitleText, thirdAmenities,
                    thirdAmenitiesIcon, thirdAmenity, titleAmenities, viewPagerStays, wormDotsIndicator);
        }
        // For example, a layout without worm_dots_indicator yields "Missing required view with ID:
        // com.soltelin.gaffl:id/worm_dots_indicator".
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first gap is reported. If placeholder and room_list were both missing, id would
        // still hold R.id.placeholder at the break, and the message would name
        // com.soltelin.gaffl:id/placeholder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
