/*
 * Binds the trip_action_layout layout, which holds two cards, a close button, a FrameLayout
 * container and a preview text under a ConstraintLayout root. inflate creates the tree and passes
 * its root to bind. bind looks up the five child IDs in order, throws on the first one missing,
 * and otherwise builds the binding. The rootLayout field is the root itself rather than a
 * looked-up child.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;

public final class TripActionLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final CardView cardView5;
    public final CardView cardView8;
    public final ImageButton closeButton;
    public final FrameLayout container;
    public final TextView preview;
    /**
     * Same object as rootView and getRoot(). It is set from the root, not found by ID.
     */
    public final ConstraintLayout rootLayout;

    private TripActionLayoutBinding(ConstraintLayout rootView, CardView cardView5, CardView cardView8, ImageButton closeButton, FrameLayout container, TextView preview, ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.cardView5 = cardView5;
        this.cardView8 = cardView8;
        this.closeButton = closeButton;
        this.container = container;
        this.preview = preview;
        this.rootLayout = rootLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static TripActionLayoutBinding bind(View rootView) {
        // A child with a matching ID but another class, say a plain FrameLayout at cardView5,
        // makes the cast throw ClassCastException instead of producing the missing-view error.
        int i = R.id.cardView5;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, i);
        if (cardView != null) {
            i = R.id.cardView8;
            CardView cardView2 = (CardView) ViewBindings.findChildViewById(rootView, i);
            if (cardView2 != null) {
                i = R.id.close_button;
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, i);
                if (imageButton != null) {
                    i = R.id.container;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                    if (frameLayout != null) {
                        i = R.id.preview;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (textView != null) {
                            // The single cast root is passed twice, as rootView and rootLayout, so
                            // both fields refer to the same view. It throws ClassCastException if
                            // the root is not a ConstraintLayout.
                            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                            return new TripActionLayoutBinding(constraintLayout, cardView, cardView2, imageButton, frameLayout, textView, constraintLayout);
                        }
                    }
                }
            }
        }
        // For example, with cardView5 and cardView8 present but close_button absent, i is
        // R.id.close_button here, and the later container and preview lookups never run.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TripActionLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own root, not parent, so bind receives the
        // tree it expects. parent still supplies layout params when it is non-null.
        View root = inflater.inflate(R.layout.trip_action_layout, parent, false);
        if (attachToParent) {
            // This requires a non-null parent. It runs before bind, so a missing child throws
            // after the root is already attached.
            parent.addView(root);
        }
        return bind(root);
    }
}
