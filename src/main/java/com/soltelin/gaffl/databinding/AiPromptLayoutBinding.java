/*
 * Binds a layout with a ConstraintLayout root, a card, a message text, a profile image and a
 * LinearLayout named promptGroup alongside seven Material buttons, exposing each as a public final
 * field. inflate creates the view and defers to bind. bind verifies all eleven children in a fixed
 * order before the private constructor runs, so a returned binding never holds a null reference.
 * The same button ids also appear in the chip-based bottom sheet binding, but each binding
 * searches only the root it is given.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;

public final class AiPromptLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton buildRoadTrip;
    public final CardView cardView;
    public final MaterialButton coolThings;
    public final MaterialButton findRestaurants;
    public final MaterialButton hikingGearsList;
    public final MaterialButton hikingTrails;
    public final TextView message;
    public final ImageView profileImage;
    public final LinearLayout promptGroup;
    /**
     * Read from the id travel_itenary; that spelling differs from the field name, so searching the
     * layout for the field name will not find it.
     */
    public final MaterialButton travelItinerary;
    public final MaterialButton uniqueExperience;

    /**
     * Private; the only caller is bind, after every argument has been found non-null.
     */
    private AiPromptLayoutBinding(ConstraintLayout rootView, MaterialButton buildRoadTrip, CardView cardView, MaterialButton coolThings, MaterialButton findRestaurants, MaterialButton hikingGearsList, MaterialButton hikingTrails, TextView message, ImageView profileImage, LinearLayout promptGroup, MaterialButton travelItinerary, MaterialButton uniqueExperience) {
        this.rootView = rootView;
        this.buildRoadTrip = buildRoadTrip;
        this.cardView = cardView;
        this.coolThings = coolThings;
        this.findRestaurants = findRestaurants;
        this.hikingGearsList = hikingGearsList;
        this.hikingTrails = hikingTrails;
        this.message = message;
        this.profileImage = profileImage;
        this.promptGroup = promptGroup;
        this.travelItinerary = travelItinerary;
        this.uniqueExperience = uniqueExperience;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching so the returned view is this layout's root, not parent;
     * attachToParent then decides whether addView is called before bind runs.
     */
    public static AiPromptLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.ai_prompt_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each of the eleven lookups must succeed before the next is tried, and id is updated just
     * before each one. If, for example, the first six are found but msg is absent, id holds
     * R.id.msg and the exception names it.
     */
    public static AiPromptLayoutBinding bind(View rootView) {
        int id;
        id = R.id.build_road_trip;
        MaterialButton buildRoadTrip = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (buildRoadTrip != null) {
            // The card is read from cardView4, the same id AiPayLayoutBinding uses; each lookup is
            // confined to its own rootView, so the two never collide.
            id = R.id.cardView4;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                id = R.id.cool_things;
                MaterialButton coolThings = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                if (coolThings != null) {
                    id = R.id.find_restaurants;
                    MaterialButton findRestaurants = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                    if (findRestaurants != null) {
                        id = R.id.hiking_gears_list;
                        MaterialButton hikingGearsList = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                        if (hikingGearsList != null) {
                            id = R.id.hiking_trails;
                            MaterialButton hikingTrails = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                            if (hikingTrails != null) {
                                id = R.id.msg;
                                TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (message != null) {
                                    id = R.id.profile_image;
                                    ImageView profileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (profileImage != null) {
                                        id = R.id.prompt_group;
                                        LinearLayout promptGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (promptGroup != null) {
                                            id = R.id.travel_itenary;
                                            MaterialButton travelItinerary = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                                            if (travelItinerary != null) {
                                                id = R.id.unique_experience;
                                                MaterialButton uniqueExperience = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                                                if (uniqueExperience != null) {
                                                    // Reached only with every child found; the cast
                                                    // throws ClassCastException if the root is not a
                                                    // ConstraintLayout.
                                                    return new AiPromptLayoutBinding((ConstraintLayout) rootView, buildRoadTrip,
                                                            cardView, coolThings, findRestaurants, hikingGearsList, hikingTrails, message,
                                                            profileImage, promptGroup, travelItinerary, uniqueExperience);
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
        // Thrown for the first missing child only; later ids in the chain are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
