/*
 * Turns the chat_list_item layout into an object with typed fields. inflate builds the view tree
 * and passes its root to bind, which finds a MaterialButton, an ImageButton and a TextView by id
 * and keeps them with the LinearLayout root. Callers then use the public fields instead of
 * repeated lookups. A tree missing any of the three ids makes bind throw NullPointerException.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;

public final class ChatListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final MaterialButton listAddBtn;

    @NonNull
    public final ImageButton moreBtn;

    @NonNull
    public final TextView textView;

    private ChatListItemBinding(@NonNull LinearLayout root, @NonNull MaterialButton listAddBtn,
            @NonNull ImageButton moreBtn, @NonNull TextView textView) {
        this.root = root;
        this.listAddBtn = listAddBtn;
        this.moreBtn = moreBtn;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent supply layout params while still
        // returning the layout's own root, which bind needs; attaching is done afterwards. With
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.chat_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatListItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.list_add_btn;
            MaterialButton listAddBtn = ViewBindings.findChildViewById(rootView, id);
            if (listAddBtn == null) {
                break missingId;
            }

            id = R.id.more_btn;
            ImageButton moreBtn = ViewBindings.findChildViewById(rootView, id);
            if (moreBtn == null) {
                break missingId;
            }

            id = R.id.textview;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root is cast only here, after all three lookups succeed, so a root that is not a
            // LinearLayout fails with ClassCastException.
            return new ChatListItemBinding((LinearLayout) rootView, listAddBtn, moreBtn, textView);
        }
        // If more_btn is absent, id holds R.id.more_btn at the break, so the message ends in
        // com.soltelin.gaffl:id/more_btn and textview is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
