/*
 * Gives typed access to the four named children of the feedback_layout layout: a close button, a
 * feedback button, a prompt group and a reason text field, all under a FrameLayout root. inflate
 * builds the view tree and passes its root to bind. bind finds each child by ID in a fixed order
 * and fails on the first one absent. bind can also be used on a tree inflated elsewhere.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;

public final class FeedbackLayoutBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageButton closeButton;
    public final MaterialButton feedbackButton;
    public final LinearLayout promptGroup;
    public final EditText reasonDescriptionEt;

    private FeedbackLayoutBinding(FrameLayout rootView, ImageButton closeButton, MaterialButton feedbackButton, LinearLayout promptGroup, EditText reasonDescriptionEt) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.feedbackButton = feedbackButton;
        this.promptGroup = promptGroup;
        this.reasonDescriptionEt = reasonDescriptionEt;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Precondition: rootView is the FrameLayout root of feedback_layout, or the cast in the
     * constructor call throws ClassCastException. Each found child must also match the class it is
     * cast to.
     */
    public static FeedbackLayoutBinding bind(View rootView) {
        int i = R.id.close_button;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, i);
        if (imageButton != null) {
            i = R.id.feedback_btn;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
            if (materialButton != null) {
                i = R.id.prompt_group;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                if (linearLayout != null) {
                    i = R.id.reason_description_et;
                    EditText editText = (EditText) ViewBindings.findChildViewById(rootView, i);
                    if (editText != null) {
                        return new FeedbackLayoutBinding((FrameLayout) rootView, imageButton, materialButton, linearLayout, editText);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if prompt_group is missing, i
        // still holds R.id.prompt_group, so the message names that ID and reason_description_et is
        // never searched.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FeedbackLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.feedback_layout, parent, false);
        // With attachToParent true, parent must be non-null or addView throws. The view is added
        // before bind runs, so a missing child throws after the root is already in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
