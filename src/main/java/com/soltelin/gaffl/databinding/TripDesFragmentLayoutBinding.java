/*
 * Binds the trip-description screen R.layout.trip_des_fragment_layout, whose root is a
 * ConstraintLayout, to eight typed child views. inflate builds the tree, adds it to a parent on
 * request and passes it to bind. bind looks up each id in turn and builds the binding only if all
 * are present; otherwise it throws a NullPointerException naming the first id it could not find.
 * The binding keeps no state beyond these final references.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;

public final class TripDesFragmentLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageButton exitButton;
    public final TextView location;
    public final MaterialButton publishButton;
    /**
     * A CardView bound from the id publish_layout, separate from publishButton, which comes from
     * publish_btn.
     */
    public final CardView publishLayout;
    public final ImageButton shareButton;
    public final TextView title;
    public final RecyclerView tripDescList;
    /**
     * Typed as a plain View, so the id var may belong to any widget class, and callers get only
     * the View API through this field.
     */
    public final View varView;

    private TripDesFragmentLayoutBinding(ConstraintLayout rootView, ImageButton exitButton, TextView location, MaterialButton publishButton, CardView publishLayout, ImageButton shareButton, TextView title, RecyclerView tripDescList, View varView) {
        this.rootView = rootView;
        this.exitButton = exitButton;
        this.location = location;
        this.publishButton = publishButton;
        this.publishLayout = publishLayout;
        this.shareButton = shareButton;
        this.title = title;
        this.tripDescList = tripDescList;
        this.varView = varView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passing parent to the inflater lets it supply layout params, while attachment happens only
     * through addView when attachToParent is true; that path needs a non-null parent.
     */
    public static TripDesFragmentLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.trip_des_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is exit_btn, location, publish_btn, publish_layout, share_btn, title,
     * trip_desc_list, var. If the first six are found but trip_desc_list is missing, id holds
     * R.id.trip_desc_list when the break leaves the block, and var is never checked. A view found
     * under a listed id but of an incompatible class throws ClassCastException at its typed
     * assignment.
     */
    public static TripDesFragmentLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.exit_btn;
            ImageButton exitButton = ViewBindings.findChildViewById(rootView, id);
            if (exitButton == null) {
                break missingId;
            }
            id = R.id.location;
            TextView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }
            id = R.id.publish_btn;
            MaterialButton publishButton = ViewBindings.findChildViewById(rootView, id);
            if (publishButton == null) {
                break missingId;
            }
            id = R.id.publish_layout;
            CardView publishLayout = ViewBindings.findChildViewById(rootView, id);
            if (publishLayout == null) {
                break missingId;
            }
            id = R.id.share_btn;
            ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.trip_desc_list;
            RecyclerView tripDescList = ViewBindings.findChildViewById(rootView, id);
            if (tripDescList == null) {
                break missingId;
            }
            // The last required lookup; only after it passes is the binding built.
            id = R.id.var;
            View varView = ViewBindings.findChildViewById(rootView, id);
            if (varView == null) {
                break missingId;
            }
            // The root cast runs last, so a root of another class throws ClassCastException only
            // after all eight lookups succeed.
            return new TripDesFragmentLayoutBinding((ConstraintLayout)rootView, exitButton, location, publishButton, publishLayout, shareButton, title, tripDescList, varView);
        }
        // The exception message carries the resource name of the id left by the failing step.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
