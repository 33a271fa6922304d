/*
 * Binds a small layout whose FrameLayout root holds three text views, exposed as copyButton,
 * deleteButton and editButton. The one-argument inflate yields a detached view, while the
 * three-argument one can attach it. Both route through bind, which requires all three children
 * before the private constructor runs.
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

public final class PopupTripDetailsAiBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView copyButton;
    public final TextView deleteButton;
    public final TextView editButton;

    private PopupTripDetailsAiBinding(FrameLayout rootView, TextView copyButton, TextView deleteButton, TextView editButton) {
        this.rootView = rootView;
        this.copyButton = copyButton;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent with false, so the view is returned unattached and without
     * parent-derived layout params.
     */
    public static PopupTripDetailsAiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the returned view is the layout's root for bind to cast;
     * attaching, if requested, happens through addView.
     */
    public static PopupTripDetailsAiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.popup_trip_details_ai, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run copy_btn, delete_btn, edit_btn; if copy_btn is found but delete_btn is not, id
     * holds R.id.delete_btn and edit_btn is never searched.
     */
    public static PopupTripDetailsAiBinding bind(View rootView) {
        int id;
        id = R.id.copy_btn;
        TextView copyButton = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (copyButton != null) {
            id = R.id.delete_btn;
            TextView deleteButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deleteButton != null) {
                id = R.id.edit_btn;
                TextView editButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (editButton != null) {
                    // The cast throws ClassCastException if the root is not a FrameLayout.
                    return new PopupTripDetailsAiBinding((FrameLayout) rootView, copyButton, deleteButton, editButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
