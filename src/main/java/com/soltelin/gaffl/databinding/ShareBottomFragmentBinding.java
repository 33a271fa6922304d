/*
 * Binds the share_bottom_fragment tree to typed fields: the root ConstraintLayout, two
 * FrameLayouts, a MaterialButton, a TextView, a CardView and two views kept as plain View. inflate
 * inflates the layout and passes it to bind. bind looks the seven ids up in a fixed order and
 * builds the instance only when all are present; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;

public final class ShareBottomFragmentBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final FrameLayout bottomBar;
    public final FrameLayout container;
    /**
     * Declared as plain View, so bind does no cast for it and any view type under exit_btn is
     * accepted; callers get only View methods without casting.
     */
    public final View exitBtn;
    public final MaterialButton shareBtn;
    public final TextView title;
    /**
     * Field names differ from their ids: this one is bound to R.id.view4, and view5Divider to
     * R.id.view5.
     */
    public final CardView view4Card;
    public final View view5Divider;

    private ShareBottomFragmentBinding(@NonNull ConstraintLayout root2, @NonNull FrameLayout bottomBar2, @NonNull FrameLayout container2, @NonNull View exitBtn2, @NonNull MaterialButton shareBtn2, @NonNull TextView title2, @NonNull CardView view4Card2, @NonNull View view5Divider2) {
        this.root = root2;
        this.bottomBar = bottomBar2;
        this.container = container2;
        this.exitBtn = exitBtn2;
        this.shareBtn = shareBtn2;
        this.title = title2;
        this.view4Card = view4Card2;
        this.view5Divider = view5Divider2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ShareBottomFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so a non-null parent only gives layout params; attachToParent
        // true requires a non-null parent for addView.
        View root2 = inflater.inflate(R.layout.share_bottom_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    @NonNull
    public static ShareBottomFragmentBinding bind(@NonNull View rootView) {
        // i holds the id being looked up; after a null result it names that view in the throw, for
        // example R.id.share_btn when bottom_bar, container and exit_btn were found.
        int i = R.id.bottom_bar;
        FrameLayout bottomBar2 = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
        if (bottomBar2 != null) {
            i = R.id.container;
            FrameLayout container2 = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
            if (container2 != null) {
                i = R.id.exit_btn;
                View exitBtn2 = ViewBindings.findChildViewById(rootView, i);
                if (exitBtn2 != null) {
                    i = R.id.share_btn;
                    MaterialButton shareBtn2 = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
                    if (shareBtn2 != null) {
                        i = R.id.title;
                        TextView title2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (title2 != null) {
                            i = R.id.view4;
                            CardView view4Card2 = (CardView) ViewBindings.findChildViewById(rootView, i);
                            if (view4Card2 != null) {
                                i = R.id.view5;
                                // Like exit_btn this takes no cast, so the lookup fails only when
                                // the id is absent.
                                View view5Divider2 = ViewBindings.findChildViewById(rootView, i);
                                if (view5Divider2 != null) {
                                    // The root is cast, not looked up, so a root that is not a
                                    // ConstraintLayout throws ClassCastException here.
                                    return new ShareBottomFragmentBinding((ConstraintLayout) rootView, bottomBar2, container2, exitBtn2, shareBtn2, title2, view4Card2, view5Divider2);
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
