/*
 * Binds the AI trip-selection screen, whose root is a ConstraintLayout, to sixteen typed child
 * views. inflate builds R.layout.fragment_ai_trip_select and optionally attaches it, then
 * delegates to bind. bind checks each id in a fixed order and either builds the binding through
 * the private constructor or throws for the first id it cannot find. The instance shares no state
 * beyond its final view references.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class AiTripSelectFragmentBinding implements ViewBinding {
    /**
     * bind casts the inflated root to ConstraintLayout, so the layout's top element must be one.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout consLayout;
    public final FrameLayout container;
    public final MaterialButton createButton;
    /**
     * Bound from the id existing_trips; the field and id names differ, so search the layout by the
     * id.
     */
    public final MaterialCardView existingTripsCard;
    public final ImageButton exitButton;
    public final TextView orBanner;
    public final ScrollView scrollView;
    /**
     * Bound from the id start_trip, a separate id from start_trip_layout, which fills
     * startTripLayout.
     */
    public final MaterialCardView startTripCard;
    public final FrameLayout startTripLayout;
    public final TextView title;
    public final TextInputEditText titleInput;
    public final TextView titleList;
    public final LinearLayout tripCreateView;
    public final RecyclerView tripList;
    /**
     * varView and varListView are typed as plain View, so any widget class with ids var and
     * var_list satisfies bind, and only View methods are available through these fields.
     */
    public final View varView;
    public final View varListView;

    /**
     * Only bind calls this, after confirming that every view is present, so no field is null.
     */
    private AiTripSelectFragmentBinding(ConstraintLayout rootView, ConstraintLayout consLayout, FrameLayout container, MaterialButton createButton, MaterialCardView existingTripsCard, ImageButton exitButton, TextView orBanner, ScrollView scrollView, MaterialCardView startTripCard, FrameLayout startTripLayout, TextView title, TextInputEditText titleInput, TextView titleList, LinearLayout tripCreateView, RecyclerView tripList, View varView, View varListView) {
        this.rootView = rootView;
        this.consLayout = consLayout;
        this.container = container;
        this.createButton = createButton;
        this.existingTripsCard = existingTripsCard;
        this.exitButton = exitButton;
        this.orBanner = orBanner;
        this.scrollView = scrollView;
        this.startTripCard = startTripCard;
        this.startTripLayout = startTripLayout;
        this.title = title;
        this.titleInput = titleInput;
        this.titleList = titleList;
        this.tripCreateView = tripCreateView;
        this.tripList = tripList;
        this.varView = varView;
        this.varListView = varListView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes attachToRoot false to the inflater and then calls addView itself when attachToParent
     * is true; that path requires a non-null parent. Either way the returned binding's root is the
     * inflated view, not parent.
     */
    public static AiTripSelectFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ai_trip_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in id-name order, and id is updated before each one. If cons_layout through
     * title are found but title_input is missing, the eleventh lookup breaks with id holding
     * R.id.title_input, and the later ids title_list through var_list are never checked. A view
     * found under an id but of an incompatible class throws ClassCastException at its typed
     * assignment rather than reaching the error path.
     */
    public static AiTripSelectFragmentBinding bind(View rootView) {
        int id;
        // The labeled block is left either by the return at its end or by a break, and only a
        // break reaches the exception.
        missingId: {
            id = R.id.cons_layout;
            ConstraintLayout consLayout = ViewBindings.findChildViewById(rootView, id);
            if (consLayout == null) {
                break missingId;
            }
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.create_btn;
            MaterialButton createButton = ViewBindings.findChildViewById(rootView, id);
            if (createButton == null) {
                break missingId;
            }
            // The id existing_trips fills existingTripsCard, so the lookup must find a
            // MaterialCardView.
            id = R.id.existing_trips;
            MaterialCardView existingTripsCard = ViewBindings.findChildViewById(rootView, id);
            if (existingTripsCard == null) {
                break missingId;
            }
            id = R.id.exit_btn;
            ImageButton exitButton = ViewBindings.findChildViewById(rootView, id);
            if (exitButton == null) {
                break missingId;
            }
            id = R.id.or_banner;
            TextView orBanner = ViewBindings.findChildViewById(rootView, id);
            if (orBanner == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.start_trip;
            MaterialCardView startTripCard = ViewBindings.findChildViewById(rootView, id);
            if (startTripCard == null) {
                break missingId;
            }
            id = R.id.start_trip_layout;
            FrameLayout startTripLayout = ViewBindings.findChildViewById(rootView, id);
            if (startTripLayout == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.title_input;
            TextInputEditText titleInput = ViewBindings.findChildViewById(rootView, id);
            if (titleInput == null) {
                break missingId;
            }
            id = R.id.title_list;
            TextView titleList = ViewBindings.findChildViewById(rootView, id);
            if (titleList == null) {
                break missingId;
            }
            id = R.id.trip_create_view;
            LinearLayout tripCreateView = ViewBindings.findChildViewById(rootView, id);
            if (tripCreateView == null) {
                break missingId;
            }
            id = R.id.trip_list;
            RecyclerView tripList = ViewBindings.findChildViewById(rootView, id);
            if (tripList == null) {
                break missingId;
            }
            // var is a legal resource name in Java source here because it only appears as a field
            // of R.id.
            id = R.id.var;
            View varView = ViewBindings.findChildViewById(rootView, id);
            if (varView == null) {
                break missingId;
            }
            id = R.id.var_list;
            View varListView = ViewBindings.findChildViewById(rootView, id);
            if (varListView == null) {
                break missingId;
            }
            // The root cast runs last, so a root of another class throws ClassCastException only
            // after every child lookup has passed.
            return new AiTripSelectFragmentBinding((ConstraintLayout)rootView, consLayout, container, createButton, existingTripsCard, exitButton, orBanner, scrollView, startTripCard, startTripLayout, title, titleInput, titleList, tripCreateView, tripList, varView, varListView);
        }
        // Converts the id left by the failing step into its resource name, so the exception
        // message identifies the missing view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
