/*
 * Binds the AI-trip intro layout R.layout.trip_ai_home, whose root is a FrameLayout, to typed
 * child views. inflate builds and optionally attaches the tree and then calls bind. bind finds
 * five children by id and also exposes the root itself as rootFrame. The binding is returned only
 * when every lookup succeeds.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;

public final class TripAiHomeBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final MaterialButton continueButton;
    public final ImageView logo;
    public final ConstraintLayout promptGroup;
    /**
     * The same object as the private root, not a separate child; bind fills it by casting rather
     * than by looking up an id, so it can never be the missing view.
     */
    public final FrameLayout rootFrame;
    public final TextView subTitle;
    public final TextView title;

    private TripAiHomeBinding(FrameLayout rootView, MaterialButton continueButton, ImageView logo, ConstraintLayout promptGroup, FrameLayout rootFrame, TextView subTitle, TextView title) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.logo = logo;
        this.promptGroup = promptGroup;
        this.rootFrame = rootFrame;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null; otherwise the view is left detached
     * for the caller to add.
     */
    public static TripAiHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.trip_ai_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The ids continue_btn, logo, prompt_group, sub_title and title are looked up in that order,
     * with id updated before each lookup. If sub_title is absent, the break leaves id at
     * R.id.sub_title and title is never checked.
     */
    public static TripAiHomeBinding bind(View rootView) {
        int id;
        missingId: {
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
            id = R.id.prompt_group;
            ConstraintLayout promptGroup = ViewBindings.findChildViewById(rootView, id);
            if (promptGroup == null) {
                break missingId;
            }
            // This cast runs between the prompt_group and sub_title lookups, so a root that is not
            // a FrameLayout throws ClassCastException here, before sub_title and title are
            // checked, instead of the missing-view exception.
            FrameLayout rootFrame = (FrameLayout)rootView;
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
            // The root is cast again here; it is the same object already stored in rootFrame.
            return new TripAiHomeBinding((FrameLayout)rootView, continueButton, logo, promptGroup, rootFrame, subTitle, title);
        }
        // Turns the id left by the failing step into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
