/*
 * Binds the ai_trip_list_fragment tree to typed fields: the root ConstraintLayout and seven
 * children, among them a RecyclerView, a LinearLayout and a CardView. inflate inflates the layout
 * and delegates to bind. bind looks the seven ids up in the order icon, location, my_trips_list,
 * no_trips, prompt_group, start_trip_ai_btn, title, and constructs the binding only after all of
 * them are found. A missing id ends the chain with a NullPointerException that names it.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;

public final class AiTripListFragmentBinding implements ViewBinding {
    public final ImageView icon;
    public final TextView location;
    public final RecyclerView myTripsList;
    public final TextView noTrips;
    public final LinearLayout promptGroup;
    private final ConstraintLayout root;
    /**
     * Typed as CardView rather than a button class, so only CardView and View methods are
     * available on it without a cast.
     */
    public final CardView startTripAiBtn;
    public final TextView title;

    private AiTripListFragmentBinding(@NonNull ConstraintLayout root2, @NonNull ImageView icon2, @NonNull TextView location2, @NonNull RecyclerView myTripsList2, @NonNull TextView noTrips2, @NonNull LinearLayout promptGroup2, @NonNull CardView startTripAiBtn2, @NonNull TextView title2) {
        this.root = root2;
        this.icon = icon2;
        this.location = location2;
        this.myTripsList = myTripsList2;
        this.noTrips = noTrips2;
        this.promptGroup = promptGroup2;
        this.startTripAiBtn = startTripAiBtn2;
        this.title = title2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static AiTripListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here; a non-null parent only provides layout params, and the add
        // to parent, if asked for, happens next.
        View root2 = inflater.inflate(R.layout.ai_trip_list_fragment, parent, false);
        // attachToParent true with a null parent ends in a NullPointerException from addView, so
        // callers passing true must supply a parent.
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    @NonNull
    public static AiTripListFragmentBinding bind(@NonNull View rootView) {
        // After each failed lookup i still holds that id; for example, with icon and location
        // present but my_trips_list absent, the throw names my_trips_list.
        int i = R.id.icon;
        ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (icon2 != null) {
            i = R.id.location;
            TextView location2 = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (location2 != null) {
                i = R.id.my_trips_list;
                RecyclerView myTripsList2 = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                if (myTripsList2 != null) {
                    i = R.id.no_trips;
                    TextView noTrips2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (noTrips2 != null) {
                        i = R.id.prompt_group;
                        LinearLayout promptGroup2 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                        if (promptGroup2 != null) {
                            i = R.id.start_trip_ai_btn;
                            CardView startTripAiBtn2 = (CardView) ViewBindings.findChildViewById(rootView, i);
                            if (startTripAiBtn2 != null) {
                                i = R.id.title;
                                TextView title2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (title2 != null) {
                                    // The root is cast, not looked up, so a root of another type
                                    // throws ClassCastException even after all seven children were
                                    // found.
                                    return new AiTripListFragmentBinding((ConstraintLayout) rootView, icon2, location2, myTripsList2, noTrips2, promptGroup2, startTripAiBtn2, title2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
