/*
 * Wraps the inflated stays-details screen layout in one object whose public final fields hold
 * typed references to its views, so callers reach each view without repeated lookups. The inflate
 * overloads create the view tree from R.layout.activity_stays_details and hand it to bind. bind is
 * the single place instances are built: it looks up every required id under the given root, throws
 * on the first one that is absent, and passes the results to the private constructor. The root
 * must be a CoordinatorLayout, and the included view with id stays_container is wrapped in its own
 * StaysDetailsBinding, which is exposed as a nested field.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.soltelin.gaffl.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.rd.PageIndicatorView;

/**
 * Instances are immutable after construction, and all references are fixed at bind time. Replacing
 * a view later with setContentView or removeView does not update these fields.
 */
public final class ActivityStaysDetailsBinding implements ViewBinding {
    /**
     * Returned by getRoot(); it is the same object passed to bind, cast to CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ImageButton backBtn;

    @NonNull
    public final ConstraintLayout bottomHolder;

    @NonNull
    public final ConstraintLayout contentHead;

    @NonNull
    public final AppBarLayout htabAppbar;

    @NonNull
    public final CollapsingToolbarLayout htabCollapseToolbar;

    /**
     * Always the same instance as rootView, because bind casts the root for both arguments. It is
     * a second public handle to the root rather than a separate child view.
     */
    @NonNull
    public final CoordinatorLayout coordinatorRoot;

    @NonNull
    public final ImageView imageView6;

    @NonNull
    public final RadioButton info;

    @NonNull
    public final RadioButton location;

    @NonNull
    public final TextView locations;

    @NonNull
    public final TextView otherDetails;

    @NonNull
    public final RadioButton overview;

    @NonNull
    public final PageIndicatorView pageIndicatorView;

    @NonNull
    public final TextView perNight;

    @NonNull
    public final RadioButton photos;

    @NonNull
    public final TextView priceWdDisc;

    @NonNull
    public final TextView priceWodDisc;

    @NonNull
    public final ConstraintLayout roomPricing;

    @NonNull
    public final TextView roomsNa;

    @NonNull
    public final MaterialCardView searchCard;

    @NonNull
    public final RadioGroup sectionGroup;

    @NonNull
    public final MaterialButton selectDateBtn;

    @NonNull
    public final MaterialButton selectRoomBtn;

    @NonNull
    public final CardView selectRoomCard;

    @NonNull
    public final ImageButton shareBtn;

    @NonNull
    public final TextView startsFrom;

    /**
     * Nested binding for the view with id stays_container; its children are reached through this
     * object, not through fields here.
     */
    @NonNull
    public final StaysDetailsBinding staysContainer;

    @NonNull
    public final ViewPager2 viewPagerStays;

    /**
     * Private so that bind is the only entry point; the constructor only stores references and
     * does no null checks, relying on bind to have verified each one.
     */
    private ActivityStaysDetailsBinding(@NonNull CoordinatorLayout rootView,
                                        @NonNull LottieAnimationView animationView,
                                        @NonNull ImageButton backBtn,
                                        @NonNull ConstraintLayout bottomHolder,
                                        @NonNull ConstraintLayout contentHead,
                                        @NonNull AppBarLayout htabAppbar,
                                        @NonNull CollapsingToolbarLayout htabCollapseToolbar,
                                        @NonNull CoordinatorLayout coordinatorRoot,
                                        @NonNull ImageView imageView6,
                                        @NonNull RadioButton info,
                                        @NonNull RadioButton location,
                                        @NonNull TextView locations,
                                        @NonNull TextView otherDetails,
                                        @NonNull RadioButton overview,
                                        @NonNull PageIndicatorView pageIndicatorView,
                                        @NonNull TextView perNight,
                                        @NonNull RadioButton photos,
                                        @NonNull TextView priceWdDisc,
                                        @NonNull TextView priceWodDisc,
                                        @NonNull ConstraintLayout roomPricing,
                                        @NonNull TextView roomsNa,
                                        @NonNull MaterialCardView searchCard,
                                        @NonNull RadioGroup sectionGroup,
                                        @NonNull MaterialButton selectDateBtn,
                                        @NonNull MaterialButton selectRoomBtn,
                                        @NonNull CardView selectRoomCard,
                                        @NonNull ImageButton shareBtn,
                                        @NonNull TextView startsFrom,
                                        @NonNull StaysDetailsBinding staysContainer,
                                        @NonNull ViewPager2 viewPagerStays) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.backBtn = backBtn;
        this.bottomHolder = bottomHolder;
        this.contentHead = contentHead;
        this.htabAppbar = htabAppbar;
        this.htabCollapseToolbar = htabCollapseToolbar;
        this.coordinatorRoot = coordinatorRoot;
        this.imageView6 = imageView6;
        this.info = info;
        this.location = location;
        this.locations = locations;
        this.otherDetails = otherDetails;
        this.overview = overview;
        this.pageIndicatorView = pageIndicatorView;
        this.perNight = perNight;
        this.photos = photos;
        this.priceWdDisc = priceWdDisc;
        this.priceWodDisc = priceWodDisc;
        this.roomPricing = roomPricing;
        this.roomsNa = roomsNa;
        this.searchCard = searchCard;
        this.sectionGroup = sectionGroup;
        this.selectDateBtn = selectDateBtn;
        this.selectRoomBtn = selectRoomBtn;
        this.selectRoomCard = selectRoomCard;
        this.shareBtn = shareBtn;
        this.startsFrom = startsFrom;
        this.staysContainer = staysContainer;
        this.viewPagerStays = viewPagerStays;
    }

    /**
     * Satisfies ViewBinding; an activity typically passes this to setContentView after inflate.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, LayoutInflater has no parent to build LayoutParams from, so the root's
     * layout_ attributes from the XML are not applied until the view is added somewhere.
     */
    @NonNull
    public static ActivityStaysDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStaysDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent is given so that the root gets LayoutParams generated by it, but
        // attachToParent is always passed as false here. Attaching is done explicitly on the next
        // line, so inflate still returns the layout root rather than the parent.
        View root = inflater.inflate(R.layout.activity_stays_details, parent, false);
        // When attachToParent is true the parent must be non-null; with a null parent this call
        // throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up each required id in a fixed order, starting with animationView and ending with
     * viewPager_stays. The first lookup that returns null stops the method with missingId's
     * exception, so later ids are never checked. For example, if back_btn is absent, the message
     * names back_btn, even if other ids are missing as well.
     */
    @NonNull
    public static ActivityStaysDetailsBinding bind(@NonNull View rootView) {
        // A single variable is reused for every lookup so that the value passed to missingId is
        // always the id that just failed.
        int id;
        id = R.id.animationView;
        // ViewBindings.findChildViewById searches the descendants of rootView and returns null
        // when no view has the id. The assignment relies on an unchecked generic cast, so a view
        // of the wrong class surfaces as a ClassCastException here.
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
        if (animationView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.back_btn;
        ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
        if (backBtn == null) {
            throw missingId(rootView, id);
        }

        id = R.id.bottom_holder;
        ConstraintLayout bottomHolder = ViewBindings.findChildViewById(rootView, id);
        if (bottomHolder == null) {
            throw missingId(rootView, id);
        }

        id = R.id.content_head;
        ConstraintLayout contentHead = ViewBindings.findChildViewById(rootView, id);
        if (contentHead == null) {
            throw missingId(rootView, id);
        }

        id = R.id.htab_appbar;
        AppBarLayout htabAppbar = ViewBindings.findChildViewById(rootView, id);
        if (htabAppbar == null) {
            throw missingId(rootView, id);
        }

        id = R.id.htab_collapse_toolbar;
        CollapsingToolbarLayout htabCollapseToolbar = ViewBindings.findChildViewById(rootView, id);
        if (htabCollapseToolbar == null) {
            throw missingId(rootView, id);
        }

        // The root view itself is the coordinator layout
        CoordinatorLayout coordinatorRoot = (CoordinatorLayout) rootView;

        id = R.id.imageView6;
        ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
        if (imageView6 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.info;
        RadioButton info = ViewBindings.findChildViewById(rootView, id);
        if (info == null) {
            throw missingId(rootView, id);
        }

        id = R.id.location;
        RadioButton location = ViewBindings.findChildViewById(rootView, id);
        if (location == null) {
            throw missingId(rootView, id);
        }

        id = R.id.locations;
        TextView locations = ViewBindings.findChildViewById(rootView, id);
        if (locations == null) {
            throw missingId(rootView, id);
        }

        id = R.id.other_details;
        TextView otherDetails = ViewBindings.findChildViewById(rootView, id);
        if (otherDetails == null) {
            throw missingId(rootView, id);
        }

        id = R.id.overview;
        RadioButton overview = ViewBindings.findChildViewById(rootView, id);
        if (overview == null) {
            throw missingId(rootView, id);
        }

        id = R.id.pageIndicatorView;
        PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
        if (pageIndicatorView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.per_night;
        TextView perNight = ViewBindings.findChildViewById(rootView, id);
        if (perNight == null) {
            throw missingId(rootView, id);
        }

        id = R.id.photos;
        RadioButton photos = ViewBindings.findChildViewById(rootView, id);
        if (photos == null) {
            throw missingId(rootView, id);
        }

        id = R.id.price_wd_disc;
        TextView priceWdDisc = ViewBindings.findChildViewById(rootView, id);
        if (priceWdDisc == null) {
            throw missingId(rootView, id);
        }

        id = R.id.price_wod_disc;
        TextView priceWodDisc = ViewBindings.findChildViewById(rootView, id);
        if (priceWodDisc == null) {
            throw missingId(rootView, id);
        }

        id = R.id.room_pricing;
        ConstraintLayout roomPricing = ViewBindings.findChildViewById(rootView, id);
        if (roomPricing == null) {
            throw missingId(rootView, id);
        }

        id = R.id.rooms_na;
        TextView roomsNa = ViewBindings.findChildViewById(rootView, id);
        if (roomsNa == null) {
            throw missingId(rootView, id);
        }

        id = R.id.search_card;
        MaterialCardView searchCard = ViewBindings.findChildViewById(rootView, id);
        if (searchCard == null) {
            throw missingId(rootView, id);
        }

        id = R.id.sectionGroup;
        RadioGroup sectionGroup = ViewBindings.findChildViewById(rootView, id);
        if (sectionGroup == null) {
            throw missingId(rootView, id);
        }

        id = R.id.select_date_btn;
        MaterialButton selectDateBtn = ViewBindings.findChildViewById(rootView, id);
        if (selectDateBtn == null) {
            throw missingId(rootView, id);
        }

        id = R.id.select_room_btn;
        MaterialButton selectRoomBtn = ViewBindings.findChildViewById(rootView, id);
        if (selectRoomBtn == null) {
            throw missingId(rootView, id);
        }

        id = R.id.select_room_card;
        CardView selectRoomCard = ViewBindings.findChildViewById(rootView, id);
        if (selectRoomCard == null) {
            throw missingId(rootView, id);
        }

        id = R.id.share_btn;
        ImageButton shareBtn = ViewBindings.findChildViewById(rootView, id);
        if (shareBtn == null) {
            throw missingId(rootView, id);
        }

        id = R.id.starts_from;
        TextView startsFrom = ViewBindings.findChildViewById(rootView, id);
        if (startsFrom == null) {
            throw missingId(rootView, id);
        }

        id = R.id.stays_container;
        // Fetched as a plain View because only its presence is checked here; its own children are
        // resolved by StaysDetailsBinding.bind on the next step.
        View staysContainerView = ViewBindings.findChildViewById(rootView, id);
        if (staysContainerView == null) {
            throw missingId(rootView, id);
        }
        // Runs before viewPager_stays is looked up, so any failure inside the nested bind is
        // raised first, even if viewPager_stays is also missing.
        StaysDetailsBinding staysContainer = StaysDetailsBinding.bind(staysContainerView);

        id = R.id.viewPager_stays;
        ViewPager2 viewPagerStays = ViewBindings.findChildViewById(rootView, id);
        if (viewPagerStays == null) {
            throw missingId(rootView, id);
        }

        // The root is cast to CoordinatorLayout, so a layout whose root is another type fails with
        // ClassCastException. The same object fills both rootView and coordinatorRoot.
        return new ActivityStaysDetailsBinding(
                (CoordinatorLayout) rootView,
                animationView,
                backBtn,
                bottomHolder,
                contentHead,
                htabAppbar,
                htabCollapseToolbar,
                coordinatorRoot,
                imageView6,
                info,
                location,
                locations,
                otherDetails,
                overview,
                pageIndicatorView,
                perNight,
                photos,
                priceWdDisc,
                priceWodDisc,
                roomPricing,
                roomsNa,
                searchCard,
                sectionGroup,
                selectDateBtn,
                selectRoomBtn,
                selectRoomCard,
                shareBtn,
                startsFrom,
                staysContainer,
                viewPagerStays
        );
    }

    /**
     * Builds the exception for a missing view but does not throw it. The message carries the full
     * resource name, e.g. "com.soltelin.gaffl:id/back_btn" for R.id.back_btn.
     */
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
