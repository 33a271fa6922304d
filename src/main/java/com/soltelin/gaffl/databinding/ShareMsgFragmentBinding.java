/*
 * Binds the share_msg_fragment tree. inflate inflates the layout and passes it to bind, which
 * looks up ai_recyclerview, card and title in that order. It returns an instance holding them and
 * the root ConstraintLayout only when all three are found.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;

public final class ShareMsgFragmentBinding implements ViewBinding {
    public final RecyclerView aiRecyclerview;
    public final CardView card;
    private final ConstraintLayout root;
    public final TextView title;

    private ShareMsgFragmentBinding(@NonNull ConstraintLayout root2, @NonNull RecyclerView aiRecyclerview2, @NonNull CardView card2, @NonNull TextView title2) {
        this.root = root2;
        this.aiRecyclerview = aiRecyclerview2;
        this.card = card2;
        this.title = title2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ShareMsgFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation; a non-null parent supplies layout params, and
        // attachToParent true requires that parent for addView.
        View root2 = inflater.inflate(R.layout.share_msg_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    @NonNull
    public static ShareMsgFragmentBinding bind(@NonNull View rootView) {
        // i keeps the id of the lookup in progress; if card is missing after ai_recyclerview was
        // found, the throw names card.
        int i = R.id.ai_recyclerview;
        RecyclerView aiRecyclerview2 = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
        if (aiRecyclerview2 != null) {
            i = R.id.card;
            CardView card2 = (CardView) ViewBindings.findChildViewById(rootView, i);
            if (card2 != null) {
                i = R.id.title;
                TextView title2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (title2 != null) {
                    // The root is cast rather than looked up, so a root of another type throws
                    // ClassCastException.
                    return new ShareMsgFragmentBinding((ConstraintLayout) rootView, aiRecyclerview2, card2, title2);
                }
            }
        }
        // Lookups after the first failure are skipped, so only that id is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
