/*
 * Binds one inflated layout holding a bubble frame, a card, a message text, a Material pay button
 * and a profile image, and hands callers typed references through public final fields. inflate
 * builds the view and passes it to bind; bind checks all five children and only then calls the
 * private constructor, so no instance exists with a missing child.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;

public final class AiPayLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout bubbleBg;
    public final CardView cardView;
    public final TextView message;
    public final MaterialButton payButton;
    public final ImageView profileImage;

    private AiPayLayoutBinding(ConstraintLayout rootView, FrameLayout bubbleBg, CardView cardView, TextView message, MaterialButton payButton, ImageView profileImage) {
        this.rootView = rootView;
        this.bubbleBg = bubbleBg;
        this.cardView = cardView;
        this.message = message;
        this.payButton = payButton;
        this.profileImage = profileImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * attachToRoot stays false so the returned view is the layout root that bind casts; when
     * attachToParent is true the view is attached afterwards with addView.
     */
    public static AiPayLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.ai_pay_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Field names differ from the ids they come from: message is read from msg, payButton from
     * pay_btn and cardView from cardView4, so renaming an id in the layout must be matched here.
     * Lookups run in the listed order, and id keeps the one that failed, for example R.id.pay_btn
     * if only the button is missing.
     */
    public static AiPayLayoutBinding bind(View rootView) {
        int id;
        id = R.id.bubble_bg;
        FrameLayout bubbleBg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (bubbleBg != null) {
            id = R.id.cardView4;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                id = R.id.msg;
                TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (message != null) {
                    id = R.id.pay_btn;
                    MaterialButton payButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                    if (payButton != null) {
                        id = R.id.profile_image;
                        ImageView profileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (profileImage != null) {
                            // The cast throws ClassCastException if the root is not a
                            // ConstraintLayout.
                            return new AiPayLayoutBinding((ConstraintLayout) rootView, bubbleBg, cardView, message, payButton, profileImage);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
