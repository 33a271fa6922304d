/*
 * Looks up a fixed set of views by resource ID inside an already inflated tree whose root is a
 * NestedScrollView, and exposes them as typed public final fields. The static bind method is the
 * only way to get an instance. It searches for each ID in a set order sorted by ID name, casts
 * each result to its field's type, and passes them all to the private constructor, which only
 * stores them. If a lookup returns null, bind stops at that ID and throws a NullPointerException
 * that names it. Once built, an instance never changes, and getRoot returns the same object that
 * the scrollView field holds.
 */
package com.soltelin.gaffl.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds typed references to the views of one inflated tree. Instances come only from bind, because
 * the constructor is private. The class keeps no other state and does no work after construction,
 * so all of its behaviour lives in bind's lookup chain. The fields are final, so a binding always
 * points at the views found when it was built. To bind a different tree, call bind again and use
 * the new instance.
 */
public final class StaysDetailsBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and read through getRoot. bind stores the same object
     * here and in scrollView, so the two always refer to one instance.
     */
    private final NestedScrollView rootView;
    /**
     * Seven fields are typed as plain View: aboutDiv, amenitiesDiv, bottomGap, importantDiv, pill,
     * scoreDiv and titleDiv. bind does not cast these lookups, so the layout may put any view
     * class under those IDs without breaking binding. Code that needs a subclass API on one of
     * them must cast it itself.
     */
    public final View aboutDiv;
    public final TextView aboutProperty;
    public final TextView aboutPropertyDetails;
    /**
     * Typed as MaterialButton, so the inflated view under all_amenities_btn must be that class or
     * a subclass, or bind throws ClassCastException.
     */
    public final MaterialButton allAmenitiesBtn;
    /**
     * Filled from the layout ID ameneties_div, whose spelling differs from this field's name.
     * Searching the layout for the field name will not find it, and renaming the ID means updating
     * both places in bind where it is used.
     */
    public final View amenitiesDiv;
    public final LinearLayout amenitiesContainer;
    public final View bottomGap;
    public final TextView checkInInfo;
    public final TextView checkOutInfo;
    /**
     * cleanContainer, cleanRatingIcon, cleanRatingText and cleanlinessRate are four separate
     * lookups against the root, not against each other. Each ID only has to exist somewhere below
     * the root, and moving a view out of its container does not affect binding.
     */
    public final RelativeLayout cleanContainer;
    public final ImageView cleanRatingIcon;
    public final TextView cleanRatingText;
    public final TextView cleanlinessRate;
    /**
     * Must be a HorizontalScrollView or subclass. bind casts before it checks for null, so a
     * different view class under details_scroll throws ClassCastException rather than the
     * missing-ID error.
     */
    public final HorizontalScrollView detailsScroll;
    public final LinearLayout exploreContainer;
    /**
     * Images come in five numbered pairs, first through fifth. Each pair is an ImageView plus a
     * MaterialCardView container, and each is looked up under its own ID. bind finds the two
     * independently, so removing a container from the layout fails binding even if its image is
     * still there.
     */
    public final ImageView fifthImage;
    public final MaterialCardView fifthImageContainer;
    /**
     * Amenity slots are numbered first through fourth, each a TextView plus an ImageView icon.
     * Unlike the images, there is no fifth slot.
     */
    public final TextView firstAmenities;
    public final ImageView firstAmenitiesIcon;
    public final ImageView firstImage;
    public final MaterialCardView firstImageContainer;
    /**
     * firstLayout through fourthLayout are four LinearLayouts bound only by ID. bind relates them
     * to no other field, so which views they contain is decided by the layout and not by this
     * class.
     */
    public final LinearLayout firstLayout;
    public final TextView fourthAmenities;
    public final ImageView fourthAmenitiesIcon;
    public final ImageView fourthImage;
    public final MaterialCardView fourthImageContainer;
    public final LinearLayout fourthLayout;
    public final View importantDiv;
    public final TextView importantInfo;
    public final LinearLayout info;
    /**
     * Like the five image containers, this is typed as MaterialCardView, so card-specific APIs can
     * be used on it directly. The view under map_container must be that class or a subclass.
     */
    public final MaterialCardView mapContainer;
    /**
     * mapLocationText and staysLocationText are declared as AppCompatTextView, so the views
     * inflated under those IDs must be AppCompatTextView instances. A plain TextView instance
     * there makes bind throw ClassCastException.
     */
    public final AppCompatTextView mapLocationText;
    /**
     * Same NestedScrollView instance as rootView. bind casts the root itself instead of searching
     * for a child, so this field has no layout ID of its own and cannot be reported as missing.
     */
    public final NestedScrollView scrollView;
    public final View pill;
    /**
     * ratingContainer, starContainer and cleanContainer are the three RelativeLayout fields. Each
     * is bound only by its ID, and its children are reached through their own fields rather than
     * through the container.
     */
    public final RelativeLayout ratingContainer;
    public final TextView ratingText;
    /**
     * Bound from the ID recyclerview_nearby_location, whose name differs from this field's name.
     * bind only finds the view; it sets no adapter or layout manager on it.
     */
    public final RecyclerView nearbyLocationList;
    public final LinearLayout scoreContainer;
    public final View scoreDiv;
    public final TextView secondAmenities;
    public final ImageView secondAmenitiesIcon;
    public final ImageView secondImage;
    public final MaterialCardView secondImageContainer;
    public final LinearLayout secondLayout;
    public final TextView specialNote;
    public final RelativeLayout starContainer;
    public final ImageView starRatingIcon;
    /**
     * A ConstraintLayout that bind finds by searching below the root. It is separate from the
     * NestedScrollView that getRoot and scrollView return.
     */
    public final ConstraintLayout staysDetailsMainView;
    public final AppCompatTextView staysLocationText;
    public final TextView staysTitle;
    public final TextView thirdAmenities;
    public final ImageView thirdAmenitiesIcon;
    public final ImageView thirdImage;
    public final MaterialCardView thirdImageContainer;
    public final LinearLayout thirdLayout;
    public final TextView titleAmenities;
    public final View titleDiv;
    public final TextView titleExploreArea;
    public final TextView titleLocation;
    public final TextView titlePhotos;
    public final TextView userRate;
    public final ImageView userRatingIcon;
    public final TextView userRatingText;
    /**
     * The last ID in bind's lookup order. If every earlier lookup succeeds and only this one
     * fails, the exception names view_all_images.
     */
    public final TextView viewAllImages;

    /**
     * Private, so bind is the only caller. Its 65 parameters are matched by position only, and
     * many share a type (TextView, ImageView, View). Swapping two arguments of the same type in
     * bind still compiles but binds views to the wrong fields. When adding or removing a view,
     * keep the field list, this parameter order and the argument order in bind aligned.
     */
    private StaysDetailsBinding(NestedScrollView rootView, View aboutDiv, TextView aboutProperty, TextView aboutPropertyDetails, MaterialButton allAmenitiesBtn, View amenitiesDiv, LinearLayout amenitiesContainer, View bottomGap, TextView checkInInfo, TextView checkOutInfo, RelativeLayout cleanContainer, ImageView cleanRatingIcon, TextView cleanRatingText, TextView cleanlinessRate, HorizontalScrollView detailsScroll, LinearLayout exploreContainer, ImageView fifthImage, MaterialCardView fifthImageContainer, TextView firstAmenities, ImageView firstAmenitiesIcon, ImageView firstImage, MaterialCardView firstImageContainer, LinearLayout firstLayout, TextView fourthAmenities, ImageView fourthAmenitiesIcon, ImageView fourthImage, MaterialCardView fourthImageContainer, LinearLayout fourthLayout, View importantDiv, TextView importantInfo, LinearLayout info, MaterialCardView mapContainer, AppCompatTextView mapLocationText, NestedScrollView scrollView, View pill, RelativeLayout ratingContainer, TextView ratingText, RecyclerView nearbyLocationList, LinearLayout scoreContainer, View scoreDiv, TextView secondAmenities, ImageView secondAmenitiesIcon, ImageView secondImage, MaterialCardView secondImageContainer, LinearLayout secondLayout, TextView specialNote, RelativeLayout starContainer, ImageView starRatingIcon, ConstraintLayout staysDetailsMainView, AppCompatTextView staysLocationText, TextView staysTitle, TextView thirdAmenities, ImageView thirdAmenitiesIcon, ImageView thirdImage, MaterialCardView thirdImageContainer, LinearLayout thirdLayout, TextView titleAmenities, View titleDiv, TextView titleExploreArea, TextView titleLocation, TextView titlePhotos, TextView userRate, ImageView userRatingIcon, TextView userRatingText, TextView viewAllImages) {
        // Stores references without checking them. bind calls this only after every looked-up view
        // has passed its null check, so no looked-up field of an instance built by bind is null.
        this.rootView = rootView;
        this.aboutDiv = aboutDiv;
        this.aboutProperty = aboutProperty;
        this.aboutPropertyDetails = aboutPropertyDetails;
        this.allAmenitiesBtn = allAmenitiesBtn;
        this.amenitiesDiv = amenitiesDiv;
        this.amenitiesContainer = amenitiesContainer;
        this.bottomGap = bottomGap;
        this.checkInInfo = checkInInfo;
        this.checkOutInfo = checkOutInfo;
        this.cleanContainer = cleanContainer;
        this.cleanRatingIcon = cleanRatingIcon;
        this.cleanRatingText = cleanRatingText;
        this.cleanlinessRate = cleanlinessRate;
        this.detailsScroll = detailsScroll;
        this.exploreContainer = exploreContainer;
        this.fifthImage = fifthImage;
        this.fifthImageContainer = fifthImageContainer;
        this.firstAmenities = firstAmenities;
        this.firstAmenitiesIcon = firstAmenitiesIcon;
        this.firstImage = firstImage;
        this.firstImageContainer = firstImageContainer;
        this.firstLayout = firstLayout;
        this.fourthAmenities = fourthAmenities;
        this.fourthAmenitiesIcon = fourthAmenitiesIcon;
        this.fourthImage = fourthImage;
        this.fourthImageContainer = fourthImageContainer;
        this.fourthLayout = fourthLayout;
        this.importantDiv = importantDiv;
        this.importantInfo = importantInfo;
        this.info = info;
        this.mapContainer = mapContainer;
        this.mapLocationText = mapLocationText;
        // Gets the same reference that was stored in rootView above, because bind passes the root
        // in both positions.
        this.scrollView = scrollView;
        this.pill = pill;
        this.ratingContainer = ratingContainer;
        this.ratingText = ratingText;
        this.nearbyLocationList = nearbyLocationList;
        this.scoreContainer = scoreContainer;
        this.scoreDiv = scoreDiv;
        this.secondAmenities = secondAmenities;
        this.secondAmenitiesIcon = secondAmenitiesIcon;
        this.secondImage = secondImage;
        this.secondImageContainer = secondImageContainer;
        this.secondLayout = secondLayout;
        this.specialNote = specialNote;
        this.starContainer = starContainer;
        this.starRatingIcon = starRatingIcon;
        this.staysDetailsMainView = staysDetailsMainView;
        this.staysLocationText = staysLocationText;
        this.staysTitle = staysTitle;
        this.thirdAmenities = thirdAmenities;
        this.thirdAmenitiesIcon = thirdAmenitiesIcon;
        this.thirdImage = thirdImage;
        this.thirdImageContainer = thirdImageContainer;
        this.thirdLayout = thirdLayout;
        this.titleAmenities = titleAmenities;
        this.titleDiv = titleDiv;
        this.titleExploreArea = titleExploreArea;
        this.titleLocation = titleLocation;
        this.titlePhotos = titlePhotos;
        this.userRate = userRate;
        this.userRatingIcon = userRatingIcon;
        this.userRatingText = userRatingText;
        this.viewAllImages = viewAllImages;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to NestedScrollView, so callers can use
     * scrolling methods without a cast.
     */
    @Override
    public NestedScrollView getRoot() {
        // Returns the root given to bind. It is fixed at construction and never replaced.
        return this.rootView;
    }

    /**
     * Builds a binding from an already inflated tree whose root must be a NestedScrollView. The
     * lookups search the whole subtree below rootView, so a view may sit at any depth. They run as
     * one nested chain of if-blocks, and the first null skips every deeper lookup and drops to the
     * error at the end. A root of another class can pass the ID lookups, then throws
     * ClassCastException when cast for scrollView. Nothing is cached, so each call repeats every
     * lookup and returns a new instance.
     */
    public static StaysDetailsBinding bind(View rootView) {
        // id always holds the resource ID of the lookup in progress. It is set before each lookup
        // so that, when a lookup returns null, the code after the chain can name exactly that
        // view. Starting it at about_div also gives it a definite value on the very first failure
        // path.
        int id = R.id.about_div;
        // findChildViewById looks for a view with this ID among rootView's descendants and returns
        // null if it finds none. The result is not cast because the field is a plain View.
        View aboutDiv = ViewBindings.findChildViewById(rootView, R.id.about_div);
        if (aboutDiv != null) {
            // Each step first sets id and then looks up that same ID. If the two ever differ, a
            // failure is reported under the wrong name, so change both together.
            id = R.id.about_property;
            // Worked case: about_div exists but about_property does not. id is already
            // about_property when this returns null, so the if below is skipped along with every
            // deeper lookup, and the exception message ends in id/about_property.
            TextView aboutProperty = (TextView) ViewBindings.findChildViewById(rootView, R.id.about_property);
            if (aboutProperty != null) {
                id = R.id.about_property_details;
                TextView aboutPropertyDetails = (TextView) ViewBindings.findChildViewById(rootView, R.id.about_property_details);
                if (aboutPropertyDetails != null) {
                    id = R.id.all_amenities_btn;
                    // The cast runs before the null check. A missing view gives null, which casts
                    // without error and is caught below. A view under all_amenities_btn that is
                    // not a MaterialButton throws ClassCastException here instead of the
                    // missing-ID exception.
                    MaterialButton allAmenitiesBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.all_amenities_btn);
                    if (allAmenitiesBtn != null) {
                        id = R.id.ameneties_div;
                        // The ID here is ameneties_div, matching the value assigned to id just
                        // above, so a failure is reported under that spelling.
                        View amenitiesDiv = ViewBindings.findChildViewById(rootView, R.id.ameneties_div);
                        if (amenitiesDiv != null) {
                            id = R.id.amenities_container;
                            LinearLayout amenitiesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.amenities_container);
                            if (amenitiesContainer != null) {
                                id = R.id.bottom_gap;
                                View bottomGap = ViewBindings.findChildViewById(rootView, R.id.bottom_gap);
                                if (bottomGap != null) {
                                    id = R.id.check_in_info;
                                    // check_in_info and check_out_info are looked up
                                    // independently. Each only has to be a TextView, so subclasses
                                    // such as AppCompatTextView also pass the cast.
                                    TextView checkInInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.check_in_info);
                                    if (checkInInfo != null) {
                                        id = R.id.check_out_info;
                                        TextView checkOutInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.check_out_info);
                                        if (checkOutInfo != null) {
                                            id = R.id.clean_container;
                                            // Cast to RelativeLayout. As with every typed lookup,
                                            // the wrong class under this ID fails with
                                            // ClassCastException, not with the message at the end.
                                            RelativeLayout cleanContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.clean_container);
                                            if (cleanContainer != null) {
                                                id = R.id.clean_rating_icon;
                                                ImageView cleanRatingIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.clean_rating_icon);
                                                if (cleanRatingIcon != null) {
                                                    id = R.id.clean_rating_text;
                                                    TextView cleanRatingText = (TextView) ViewBindings.findChildViewById(rootView, R.id.clean_rating_text);
                                                    if (cleanRatingText != null) {
                                                        id = R.id.cleanliness_rate;
                                                        TextView cleanlinessRate = (TextView) ViewBindings.findChildViewById(rootView, R.id.cleanliness_rate);
                                                        if (cleanlinessRate != null) {
                                                            id = R.id.details_scroll;
                                                            HorizontalScrollView detailsScroll = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.details_scroll);
                                                            if (detailsScroll != null) {
                                                                id = R.id.explore_container;
                                                                LinearLayout exploreContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.explore_container);
                                                                if (exploreContainer != null) {
                                                                    id = R.id.fifth_image;
                                                                    ImageView fifthImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.fifth_image);
                                                                    if (fifthImage != null) {
                                                                        id = R.id.fifth_image_container;
                                                                        // fifth_image_container is checked right after
                                                                        // fifth_image and before any first pair, because the
                                                                        // lookup order is sorted by ID name rather than by
                                                                        // position on screen. When several views are
                                                                        // missing, only the first one in this order is
                                                                        // reported.
                                                                        MaterialCardView fifthImageContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.fifth_image_container);
                                                                        if (fifthImageContainer != null) {
                                                                            id = R.id.first_amenities;
                                                                            TextView firstAmenities = (TextView) ViewBindings.findChildViewById(rootView, R.id.first_amenities);
                                                                            if (firstAmenities != null) {
                                                                                id = R.id.first_amenities_icon;
                                                                                ImageView firstAmenitiesIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.first_amenities_icon);
                                                                                if (firstAmenitiesIcon != null) {
                                                                                    id = R.id.first_image;
                                                                                    ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.first_image);
                                                                                    if (firstImage != null) {
                                                                                        id = R.id.first_image_container;
                                                                                        MaterialCardView firstImageContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.first_image_container);
                                                                                        if (firstImageContainer != null) {
                                                                                            id = R.id.first_layout;
                                                                                            LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.first_layout);
                                                                                            if (firstLayout != null) {
                                                                                                id = R.id.fourth_amenities;
                                                                                                TextView fourthAmenities = (TextView) ViewBindings.findChildViewById(rootView, R.id.fourth_amenities);
                                                                                                if (fourthAmenities != null) {
                                                                                                    id = R.id.fourth_amenities_icon;
                                                                                                    ImageView fourthAmenitiesIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.fourth_amenities_icon);
                                                                                                    if (fourthAmenitiesIcon != null) {
                                                                                                        id = R.id.fourth_image;
                                                                                                        ImageView fourthImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.fourth_image);
                                                                                                        if (fourthImage != null) {
                                                                                                            id = R.id.fourth_image_container;
                                                                                                            MaterialCardView fourthImageContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.fourth_image_container);
                                                                                                            if (fourthImageContainer != null) {
                                                                                                                id = R.id.fourth_layout;
                                                                                                                LinearLayout fourthLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.fourth_layout);
                                                                                                                if (fourthLayout != null) {
                                                                                                                    id = R.id.important_div;
                                                                                                                    // Untyped like aboutDiv, so only the presence of
                                                                                                                    // important_div is checked.
                                                                                                                    View importantDiv = ViewBindings.findChildViewById(rootView, R.id.important_div);
                                                                                                                    if (importantDiv != null) {
                                                                                                                        id = R.id.important_info;
                                                                                                                        TextView importantInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.important_info);
                                                                                                                        if (importantInfo != null) {
                                                                                                                            id = R.id.info;
                                                                                                                            // The ID info binds to a field of the same name, and
                                                                                                                            // the cast requires a LinearLayout.
                                                                                                                            LinearLayout info = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.info);
                                                                                                                            if (info != null) {
                                                                                                                                id = R.id.map_container;
                                                                                                                                MaterialCardView mapContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.map_container);
                                                                                                                                if (mapContainer != null) {
                                                                                                                                    id = R.id.map_location_text;
                                                                                                                                    // Last ID lookup before the root cast. A failure
                                                                                                                                    // here still reports map_location_text, because id
                                                                                                                                    // has not moved on.
                                                                                                                                    AppCompatTextView mapLocationText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.map_location_text);
                                                                                                                                    if (mapLocationText != null) {
                                                                                                                                        // Here the root itself is cast instead of being
                                                                                                                                        // searched, and id is left unchanged. This step can
                                                                                                                                        // fail only with ClassCastException, when the root
                                                                                                                                        // is not a NestedScrollView, and that failure
                                                                                                                                        // carries no missing-ID message. The same cast is
                                                                                                                                        // repeated in the constructor call below, so
                                                                                                                                        // rootView and scrollView end up sharing one
                                                                                                                                        // reference.
                                                                                                                                        NestedScrollView scrollView = (NestedScrollView) rootView;
                                                                                                                                        id = R.id.pill;
                                                                                                                                        View pill = ViewBindings.findChildViewById(rootView, R.id.pill);
                                                                                                                                        if (pill != null) {
                                                                                                                                            id = R.id.rating_container;
                                                                                                                                            RelativeLayout ratingContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rating_container);
                                                                                                                                            if (ratingContainer != null) {
                                                                                                                                                id = R.id.rating_text;
                                                                                                                                                TextView ratingText = (TextView) ViewBindings.findChildViewById(rootView, R.id.rating_text);
                                                                                                                                                if (ratingText != null) {
                                                                                                                                                    // The ID name differs from the field name
                                                                                                                                                    // nearbyLocationList, so on failure the message
                                                                                                                                                    // shows recyclerview_nearby_location.
                                                                                                                                                    id = R.id.recyclerview_nearby_location;
                                                                                                                                                    RecyclerView nearbyLocationList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerview_nearby_location);
                                                                                                                                                    if (nearbyLocationList != null) {
                                                                                                                                                        id = R.id.score_container;
                                                                                                                                                        LinearLayout scoreContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.score_container);
                                                                                                                                                        if (scoreContainer != null) {
                                                                                                                                                            id = R.id.score_div;
                                                                                                                                                            View scoreDiv = ViewBindings.findChildViewById(rootView, R.id.score_div);
                                                                                                                                                            if (scoreDiv != null) {
                                                                                                                                                                id = R.id.second_amenities;
                                                                                                                                                                TextView secondAmenities = (TextView) ViewBindings.findChildViewById(rootView, R.id.second_amenities);
                                                                                                                                                                if (secondAmenities != null) {
                                                                                                                                                                    id = R.id.second_amenities_icon;
                                                                                                                                                                    ImageView secondAmenitiesIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.second_amenities_icon);
                                                                                                                                                                    if (secondAmenitiesIcon != null) {
                                                                                                                                                                        id = R.id.second_image;
                                                                                                                                                                        ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.second_image);
                                                                                                                                                                        if (secondImage != null) {
                                                                                                                                                                            id = R.id.second_image_container;
                                                                                                                                                                            MaterialCardView secondImageContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.second_image_container);
                                                                                                                                                                            if (secondImageContainer != null) {
                                                                                                                                                                                id = R.id.second_layout;
                                                                                                                                                                                LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.second_layout);
                                                                                                                                                                                if (secondLayout != null) {
                                                                                                                                                                                    id = R.id.special_note;
                                                                                                                                                                                    TextView specialNote = (TextView) ViewBindings.findChildViewById(rootView, R.id.special_note);
                                                                                                                                                                                    if (specialNote != null) {
                                                                                                                                                                                        id = R.id.star_container;
                                                                                                                                                                                        RelativeLayout starContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.star_container);
                                                                                                                                                                                        if (starContainer != null) {
                                                                                                                                                                                            id = R.id.star_rating_icon;
                                                                                                                                                                                            ImageView starRatingIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.star_rating_icon);
                                                                                                                                                                                            if (starRatingIcon != null) {
                                                                                                                                                                                                id = R.id.stays_details_main_view;
                                                                                                                                                                                                // The view under stays_details_main_view must be a
                                                                                                                                                                                                // ConstraintLayout or subclass for this cast to
                                                                                                                                                                                                // succeed.
                                                                                                                                                                                                ConstraintLayout staysDetailsMainView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.stays_details_main_view);
                                                                                                                                                                                                if (staysDetailsMainView != null) {
                                                                                                                                                                                                    id = R.id.stays_location_text;
                                                                                                                                                                                                    AppCompatTextView staysLocationText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.stays_location_text);
                                                                                                                                                                                                    if (staysLocationText != null) {
                                                                                                                                                                                                        id = R.id.stays_title;
                                                                                                                                                                                                        TextView staysTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.stays_title);
                                                                                                                                                                                                        if (staysTitle != null) {
                                                                                                                                                                                                            id = R.id.third_amenities;
                                                                                                                                                                                                            TextView thirdAmenities = (TextView) ViewBindings.findChildViewById(rootView, R.id.third_amenities);
                                                                                                                                                                                                            if (thirdAmenities != null) {
                                                                                                                                                                                                                id = R.id.third_amenities_icon;
                                                                                                                                                                                                                ImageView thirdAmenitiesIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.third_amenities_icon);
                                                                                                                                                                                                                if (thirdAmenitiesIcon != null) {
                                                                                                                                                                                                                    id = R.id.third_image;
                                                                                                                                                                                                                    ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.third_image);
                                                                                                                                                                                                                    if (thirdImage != null) {
                                                                                                                                                                                                                        id = R.id.third_image_container;
                                                                                                                                                                                                                        MaterialCardView thirdImageContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.third_image_container);
                                                                                                                                                                                                                        if (thirdImageContainer != null) {
                                                                                                                                                                                                                            id = R.id.third_layout;
                                                                                                                                                                                                                            LinearLayout thirdLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.third_layout);
                                                                                                                                                                                                                            if (thirdLayout != null) {
                                                                                                                                                                                                                                id = R.id.title_amenities;
                                                                                                                                                                                                                                TextView titleAmenities = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_amenities);
                                                                                                                                                                                                                                if (titleAmenities != null) {
                                                                                                                                                                                                                                    id = R.id.title_div;
                                                                                                                                                                                                                                    View titleDiv = ViewBindings.findChildViewById(rootView, R.id.title_div);
                                                                                                                                                                                                                                    if (titleDiv != null) {
                                                                                                                                                                                                                                        id = R.id.title_explore_area;
                                                                                                                                                                                                                                        TextView titleExploreArea = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_explore_area);
                                                                                                                                                                                                                                        if (titleExploreArea != null) {
                                                                                                                                                                                                                                            id = R.id.title_location;
                                                                                                                                                                                                                                            TextView titleLocation = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_location);
                                                                                                                                                                                                                                            if (titleLocation != null) {
                                                                                                                                                                                                                                                id = R.id.title_photos;
                                                                                                                                                                                                                                                TextView titlePhotos = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_photos);
                                                                                                                                                                                                                                                if (titlePhotos != null) {
                                                                                                                                                                                                                                                    id = R.id.user_rate;
                                                                                                                                                                                                                                                    // userRate, userRatingIcon and userRatingText are
                                                                                                                                                                                                                                                    // the last three lookups before view_all_images. A
                                                                                                                                                                                                                                                    // failure in any of them is only reached after every
                                                                                                                                                                                                                                                    // earlier ID has been found.
                                                                                                                                                                                                                                                    TextView userRate = (TextView) ViewBindings.findChildViewById(rootView, R.id.user_rate);
                                                                                                                                                                                                                                                    if (userRate != null) {
                                                                                                                                                                                                                                                        id = R.id.user_rating_icon;
                                                                                                                                                                                                                                                        ImageView userRatingIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.user_rating_icon);
                                                                                                                                                                                                                                                        if (userRatingIcon != null) {
                                                                                                                                                                                                                                                            id = R.id.user_rating_text;
                                                                                                                                                                                                                                                            TextView userRatingText = (TextView) ViewBindings.findChildViewById(rootView, R.id.user_rating_text);
                                                                                                                                                                                                                                                            if (userRatingText != null) {
                                                                                                                                                                                                                                                                id = R.id.view_all_images;
                                                                                                                                                                                                                                                                // The final lookup. Only when it also succeeds does
                                                                                                                                                                                                                                                                // control reach the constructor call. Every other
                                                                                                                                                                                                                                                                // path leaves the chain with id still set to the ID
                                                                                                                                                                                                                                                                // that failed.
                                                                                                                                                                                                                                                                TextView viewAllImages = (TextView) ViewBindings.findChildViewById(rootView, R.id.view_all_images);
                                                                                                                                                                                                                                                                if (viewAllImages != null) {
                                                                                                                                                                                                                                                                    // Every looked-up view is non-null and correctly
                                                                                                                                                                                                                                                                    // typed at this point. The root is cast again for
                                                                                                                                                                                                                                                                    // the rootView parameter, and the earlier cast
                                                                                                                                                                                                                                                                    // result fills the scrollView slot, so both fields
                                                                                                                                                                                                                                                                    // refer to one object. The argument order here must
                                                                                                                                                                                                                                                                    // match the constructor's parameter order exactly.
                                                                                                                                                                                                                                                                    return new StaysDetailsBinding((NestedScrollView) rootView, aboutDiv, aboutProperty, aboutPropertyDetails, allAmenitiesBtn, amenitiesDiv, amenitiesContainer, bottomGap, checkInInfo, checkOutInfo, cleanContainer, cleanRatingIcon, cleanRatingText, cleanlinessRate, detailsScroll, exploreContainer, fifthImage, fifthImageContainer, firstAmenities, firstAmenitiesIcon, firstImage, firstImageContainer, firstLayout, fourthAmenities, fourthAmenitiesIcon, fourthImage, fourthImageContainer, fourthLayout, importantDiv, importantInfo, info, mapContainer, mapLocationText, scrollView, pill, ratingContainer, ratingText, nearbyLocationList, scoreContainer, scoreDiv, secondAmenities, secondAmenitiesIcon, secondImage, secondImageContainer, secondLayout, specialNote, starContainer, starRatingIcon, staysDetailsMainView, staysLocationText, staysTitle, thirdAmenities, thirdAmenitiesIcon, thirdImage, thirdImageContainer, thirdLayout, titleAmenities, titleDiv, titleExploreArea, titleLocation, titlePhotos, userRate, userRatingIcon, userRatingText, viewAllImages);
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
        // Reached only when some lookup returned null, since the success path returns above.
        // getResourceName turns the numeric ID into its package:type/entry name. For example, if
        // user_rate was the first missing view, the name ends in id/user_rate.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is signalled by throwing rather than by returning null, so callers never
        // receive a partly bound instance. Only the first missing ID in lookup order appears in
        // the message, so after adding that view, later missing views surface one at a time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
