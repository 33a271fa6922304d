/*
 * Binds a sheet layout with a FrameLayout root, a close image button, a LinearLayout named
 * promptGroup and seven Material chips, exposing each as a public final field. inflate creates the
 * view and defers to bind. bind checks the nine children in a fixed order and calls the private
 * constructor only when all are present. Its chip ids match the button ids in
 * AiPromptLayoutBinding, but each lookup is scoped to the root it is given.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.chip.Chip;

public final class PromptBottomSheetLayoutBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Chip buildRoadTrip;
    /**
     * The only non-Chip control besides promptGroup; its lookup is second in the chain, between
     * build_road_trip and cool_things.
     */
    public final ImageButton closeButton;
    public final Chip coolThings;
    public final Chip findRestaurants;
    public final Chip hikingGearsList;
    public final Chip hikingTrails;
    public final LinearLayout promptGroup;
    public final Chip travelItinerary;
    public final Chip uniqueExperience;

    private PromptBottomSheetLayoutBinding(FrameLayout rootView, Chip buildRoadTrip, ImageButton closeButton, Chip coolThings, Chip findRestaurants, Chip hikingGearsList, Chip hikingTrails, LinearLayout promptGroup, Chip travelItinerary, Chip uniqueExperience) {
        this.rootView = rootView;
        this.buildRoadTrip = buildRoadTrip;
        this.closeButton = closeButton;
        this.coolThings = coolThings;
        this.findRestaurants = findRestaurants;
        this.hikingGearsList = hikingGearsList;
        this.hikingTrails = hikingTrails;
        this.promptGroup = promptGroup;
        this.travelItinerary = travelItinerary;
        this.uniqueExperience = uniqueExperience;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * attachToRoot stays false so inflate returns this layout's root rather than parent; addView
     * runs only when attachToParent is true.
     */
    public static PromptBottomSheetLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.prompt_bottom_sheet_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * id is updated before each of the nine lookups, so the exception reports the first child that
     * came back null; for example, with only close_button missing, the message names
     * R.id.close_button.
     */
    public static PromptBottomSheetLayoutBinding bind(View rootView) {
        int id;
        id = R.id.build_road_trip;
        Chip buildRoadTrip = (Chip) ViewBindings.findChildViewById(rootView, id);
        if (buildRoadTrip != null) {
            id = R.id.close_button;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (closeButton != null) {
                id = R.id.cool_things;
                Chip coolThings = (Chip) ViewBindings.findChildViewById(rootView, id);
                if (coolThings != null) {
                    id = R.id.find_restaurants;
                    Chip findRestaurants = (Chip) ViewBindings.findChildViewById(rootView, id);
                    if (findRestaurants != null) {
                        id = R.id.hiking_gears_list;
                        Chip hikingGearsList = (Chip) ViewBindings.findChildViewById(rootView, id);
                        if (hikingGearsList != null) {
                            id = R.id.hiking_trails;
                            Chip hikingTrails = (Chip) ViewBindings.findChildViewById(rootView, id);
                            if (hikingTrails != null) {
                                id = R.id.prompt_group;
                                LinearLayout promptGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (promptGroup != null) {
                                    // travelItinerary is read from the id travel_itenary, spelled
                                    // differently from the field.
                                    id = R.id.travel_itenary;
                                    Chip travelItinerary = (Chip) ViewBindings.findChildViewById(rootView, id);
                                    if (travelItinerary != null) {
                                        id = R.id.unique_experience;
                                        Chip uniqueExperience = (Chip) ViewBindings.findChildViewById(rootView, id);
                                        if (uniqueExperience != null) {
                                            // Runs only when all nine children were found; the
                                            // cast throws ClassCastException if the root is not a
                                            // FrameLayout.
                                            return new PromptBottomSheetLayoutBinding((FrameLayout) rootView,
                                                    buildRoadTrip, closeButton, coolThings, findRestaurants, hikingGearsList,
                                                    hikingTrails, promptGroup, travelItinerary, uniqueExperience);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown instead of returning a binding with null fields; later ids in the chain are not
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
