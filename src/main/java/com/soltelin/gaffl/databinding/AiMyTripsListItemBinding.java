/*
 * Wraps one inflated list-item layout in an object holding direct, typed references to its card,
 * two plain image views, an icon row, four circular image views and two text views. Callers either
 * call inflate, which creates the view and passes it to bind, or hand an already inflated view
 * straight to bind. Both paths end in the private constructor only after every lookup succeeds, so
 * each instance has all ten child references non-null. getRoot returns the ConstraintLayout the
 * binding was built from.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class AiMyTripsListItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final CardView cardView;
    public final ImageView expand;
    public final ImageView icon;
    public final LinearLayout iconList;
    public final CircleImageView itinerary;
    public final TextView location;
    public final CircleImageView note;
    public final CircleImageView places;
    public final CircleImageView things;
    public final TextView title;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked every
     * argument for null; the fields are final and never reassigned afterwards.
     */
    private AiMyTripsListItemBinding(ConstraintLayout rootView, CardView cardView, ImageView expand, ImageView icon, LinearLayout iconList, CircleImageView itinerary, TextView location, CircleImageView note, CircleImageView places, CircleImageView things, TextView title) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.expand = expand;
        this.icon = icon;
        this.iconList = iconList;
        this.itinerary = itinerary;
        this.location = location;
        this.note = note;
        this.places = places;
        this.things = things;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with attachToRoot false even when attachToParent is true, so inflate
     * returns the layout's own root rather than parent, which is the view bind must search and
     * cast; parent still supplies layout params, and attaching is then done by hand with addView.
     */
    public static AiMyTripsListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.ai_my_trips_list_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up each required child under rootView in a fixed order and stops at the first null; id
     * always holds the id of the last lookup, so the exception names the first missing view. For
     * example, if card and expand are found but icon is absent, id is R.id.icon when the chain
     * falls through, and the message ends with that resource's name.
     */
    public static AiMyTripsListItemBinding bind(View rootView) {
        int id;
        id = R.id.card;
        // The field is named cardView but the layout id it is read from is card.
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
            id = R.id.expand;
            ImageView expand = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (expand != null) {
                id = R.id.icon;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = R.id.icon_list;
                    LinearLayout iconList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (iconList != null) {
                        id = R.id.itinerary;
                        CircleImageView itinerary = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
                        if (itinerary != null) {
                            id = R.id.location;
                            TextView location = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (location != null) {
                                id = R.id.note;
                                CircleImageView note = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
                                if (note != null) {
                                    id = R.id.places;
                                    CircleImageView places = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (places != null) {
                                        id = R.id.things;
                                        CircleImageView things = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (things != null) {
                                            id = R.id.title;
                                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (title != null) {
                                                // Runs only when all ten lookups returned non-null;
                                                // the cast still throws ClassCastException if
                                                // rootView is not a ConstraintLayout.
                                                return new AiMyTripsListItemBinding((ConstraintLayout) rootView, cardView, expand, icon,
                                                        iconList, itinerary, location, note, places, things, title);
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
        // Reached only when some lookup returned null; a NullPointerException is thrown instead of
        // returning a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
