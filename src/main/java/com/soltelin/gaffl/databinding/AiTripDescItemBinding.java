/*
 * Binds the ai_trip_desc_item tree. inflate inflates the layout and passes it to bind, which looks
 * up activity_recycler, title and type_view in that order. It builds an instance holding them and
 * the root ConstraintLayout only when all three are found.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;

public final class AiTripDescItemBinding implements ViewBinding {
    public final RecyclerView activityRecycler;
    private final ConstraintLayout root;
    public final TextView title;
    public final ImageView typeView;

    private AiTripDescItemBinding(@NonNull ConstraintLayout root2, @NonNull RecyclerView activityRecycler2, @NonNull TextView title2, @NonNull ImageView typeView2) {
        this.root = root2;
        this.activityRecycler = activityRecycler2;
        this.title = title2;
        this.typeView = typeView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static AiTripDescItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; a non-null parent only supplies layout params, and
        // attachToParent true requires a non-null parent since addView is called on it.
        View root2 = inflater.inflate(R.layout.ai_trip_desc_item, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    @NonNull
    public static AiTripDescItemBinding bind(@NonNull View rootView) {
        // i carries the id being looked up, so after a failed lookup it still names the missing
        // view for the throw below.
        int i = R.id.activity_recycler;
        RecyclerView activityRecycler2 = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
        if (activityRecycler2 != null) {
            i = R.id.title;
            TextView title2 = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (title2 != null) {
                i = R.id.type_view;
                ImageView typeView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (typeView2 != null) {
                    // The root is cast rather than looked up, so a root that is not a
                    // ConstraintLayout throws ClassCastException here.
                    return new AiTripDescItemBinding((ConstraintLayout) rootView, activityRecycler2, title2, typeView2);
                }
            }
        }
        // Only the first missing id in lookup order is named; the remaining lookups are skipped.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
