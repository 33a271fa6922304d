/*
 * Gives typed access to the views of the fragment_plus_list layout. inflate inflates that layout
 * and passes it to bind, which looks up seven required children and builds the binding through the
 * private constructor; getRoot returns the root ConstraintLayout. Several fields have names that
 * differ from the IDs they are bound from, such as unlimitedBtn from get_unlimited_btn and
 * scrollView from scrollView2.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;

public final class SecondStepPlusListFragmentBinding implements ViewBinding {
    public final MaterialButton unlimitedBtn;
    public final NestedScrollView scrollView;
    public final TextView textView20;
    public final LinearLayout view1;
    public final LinearLayout view2;
    public final LinearLayout view3;
    /**
     * Typed as plain View, so bind accepts any view carrying the view5 ID without a cast.
     */
    public final View view5;
    private final ConstraintLayout rootView;

    private SecondStepPlusListFragmentBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, NestedScrollView nestedScrollView, TextView textView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, View view) {
        this.rootView = constraintLayout;
        this.unlimitedBtn = materialButton;
        this.scrollView = nestedScrollView;
        this.textView20 = textView;
        this.view1 = linearLayout;
        this.view2 = linearLayout2;
        this.view3 = linearLayout3;
        this.view5 = view;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without attaching, so the layout's own root is returned and bound while still
     * getting layout parameters from viewGroup; it joins viewGroup only when z is true.
     */
    public static SecondStepPlusListFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_plus_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups run in field order and stop at the first missing ID. i tracks the ID being searched
     * so the thrown message names it, for example R.id.view_2 when view_1 was found and view_2 was
     * not.
     */
    public static SecondStepPlusListFragmentBinding bind(View view) {
        int i = R.id.get_unlimited_btn;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.get_unlimited_btn);
        if (materialButton != null) {
            i = R.id.scrollView2;
            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scrollView2);
            if (nestedScrollView != null) {
                i = R.id.textView20;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textView20);
                if (textView != null) {
                    i = R.id.view_1;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.view_1);
                    if (linearLayout != null) {
                        i = R.id.view_2;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.view_2);
                        if (linearLayout2 != null) {
                            i = R.id.view_3;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.view_3);
                            if (linearLayout3 != null) {
                                i = R.id.view5;
                                // There is no cast here, so this check fails only when no
                                // descendant has the view5 ID.
                                View childView = ViewBindings.findChildViewById(view, R.id.view5);
                                if (childView != null) {
                                    // The root is cast to ConstraintLayout only after all seven
                                    // children were found; a root of another type gives
                                    // ClassCastException at this point.
                                    return new SecondStepPlusListFragmentBinding((ConstraintLayout) view, materialButton, nestedScrollView, textView, linearLayout, linearLayout2, linearLayout3, childView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
