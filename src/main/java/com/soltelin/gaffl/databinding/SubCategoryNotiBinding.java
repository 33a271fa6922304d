/*
 * Binds the sub_category_noti layout, exposing a material switch, a progress bar, and title and
 * subtitle text views under a ConstraintLayout root. Callers get it either from inflate, which
 * creates the views and forwards the root to bind, or from bind on an existing view. The object
 * holds only view references and keeps no other state.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SubCategoryNotiBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final SwitchMaterial notiSwitch;
    public final ProgressBar progressBar;
    public final TextView subTitle;
    public final TextView title;

    private SubCategoryNotiBinding(ConstraintLayout rootView, SwitchMaterial notiSwitch, ProgressBar progressBar, TextView subTitle, TextView title) {
        this.rootView = rootView;
        this.notiSwitch = notiSwitch;
        this.progressBar = progressBar;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks noti_switch, progress_bar, sub_title and title in that order. The first null stops
     * the chain and the method throws, so a returned binding always has every field set.
     */
    public static SubCategoryNotiBinding bind(View rootView) {
        int i = R.id.noti_switch;
        SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(rootView, i);
        if (switchMaterial != null) {
            i = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, i);
            if (progressBar != null) {
                i = R.id.sub_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView != null) {
                    i = R.id.title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textView2 != null) {
                        // The root must be a ConstraintLayout or this cast throws
                        // ClassCastException.
                        return new SubCategoryNotiBinding((ConstraintLayout) rootView, switchMaterial, progressBar, textView, textView2);
                    }
                }
            }
        }
        // getResourceName turns the failing ID into its package:type/entry name for the message.
        // For example, a missing progress_bar is named here, and the sub_title and title lookups
        // never run.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SubCategoryNotiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sub_category_noti, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true. The root is added before bind,
            // so a missing child throws after the view is already in parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
