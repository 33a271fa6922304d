/*
 * Binds the trip-in-review dialog layout R.layout.trip_in_review_dialog, whose root is a
 * ConstraintLayout, to five typed child views. inflate builds the tree, adds it to a parent on
 * request and then calls bind. bind returns a binding only when every id is found, and otherwise
 * throws a NullPointerException naming the first missing one.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;

public final class TripInReviewDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * A plain CheckBox bound from the id checked; the field and id names differ.
     */
    public final CheckBox checkedBox;
    /**
     * The ids continue_btn, logo, sub_title and title also appear in TripAiHomeBinding, which
     * causes no clash because each bind searches only under its own root.
     */
    public final MaterialButton continueButton;
    public final ImageView logo;
    public final TextView subTitle;
    public final TextView title;

    private TripInReviewDialogBinding(ConstraintLayout rootView, CheckBox checkedBox, MaterialButton continueButton, ImageView logo, TextView subTitle, TextView title) {
        this.rootView = rootView;
        this.checkedBox = checkedBox;
        this.continueButton = continueButton;
        this.logo = logo;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * attachToParent true requires a non-null parent, since the view is added through addView
     * after inflation.
     */
    public static TripInReviewDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.trip_in_review_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before each lookup in the order checked, continue_btn, logo, sub_title, title. If
     * continue_btn is absent, the break leaves id at R.id.continue_btn and the last three ids are
     * never checked.
     */
    public static TripInReviewDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.checked;
            CheckBox checkedBox = ViewBindings.findChildViewById(rootView, id);
            if (checkedBox == null) {
                break missingId;
            }
            id = R.id.continue_btn;
            MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }
            id = R.id.sub_title;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout only after all five children are found.
            return new TripInReviewDialogBinding((ConstraintLayout)rootView, checkedBox, continueButton, logo, subTitle, title);
        }
        // Turns the failing id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
