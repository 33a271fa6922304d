/*
 * Gives typed access to the views of the trip row layout. inflate builds the row without attaching
 * it, adds it to the parent only on request, and then passes it to bind, which finds the title
 * child and fails fast when it is missing.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;

/**
 * Holds the views of one trip list row. The root and frameLayout are the same FrameLayout
 * instance.
 */
public final class TripListItemBinding implements ViewBinding {
    private final FrameLayout rootView4;
    public final FrameLayout frameLayout;
    public final TextView tripTitle;

    private TripListItemBinding(FrameLayout frameLayout, TextView textView, FrameLayout frameLayout2) {
        this.rootView4 = frameLayout;
        this.tripTitle = textView;
        this.frameLayout = frameLayout2;
    }

    public static TripListItemBinding bind(View view) {
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.trip_title);
        if (textView != null) {
            // The row root must be a FrameLayout; any other root type fails this cast with a
            // ClassCastException.
            FrameLayout frameLayout = (FrameLayout) view;
            return new TripListItemBinding(frameLayout, textView, frameLayout);
        }
        String strResourceName = view.getResources().getResourceName(R.id.trip_title);
        throw new NullPointerException("Missing required view with ID: ".concat(strResourceName));
    }

    public static TripListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach set to false returns the row itself, carrying the parent's layout
        // params, so bind always gets the row and never the parent; viewGroup must be non-null
        // when attachToParent is true.
        View viewInflate = layoutInflater.inflate(R.layout.ai_trip_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView4;
    }
}
