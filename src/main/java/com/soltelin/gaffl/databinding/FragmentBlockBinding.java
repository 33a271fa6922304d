/*
 * Binds the blocked-users screen, whose root is a ConstraintLayout from R.layout.fragment_block,
 * to four typed child views. Both inflate overloads end in bind, which returns a binding only when
 * every id is found and otherwise throws a NullPointerException naming the first id it could not
 * find.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;

public final class FragmentBlockBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button backButton;
    public final TextView noBlockedUsers;
    /**
     * Bound from the id recyler_view_block, spelled as it stands; search the layout by that exact
     * id.
     */
    public final RecyclerView blockedUsersList;
    public final LinearLayout topBar;

    private FragmentBlockBinding(ConstraintLayout rootView, Button backButton, TextView noBlockedUsers, RecyclerView blockedUsersList, LinearLayout topBar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.noBlockedUsers = noBlockedUsers;
        this.blockedUsersList = blockedUsersList;
        this.topBar = topBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses a null parent with attachToParent false, so addView is skipped and the inflated root
     * gets no layout params from a parent; the caller must add it to a hierarchy.
     */
    public static FragmentBlockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null; the view is added manually after
     * inflation.
     */
    public static FragmentBlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks back_btn, no_blocked_users, recyler_view_block and top_bar in that order. If the
     * first two are found but recyler_view_block is missing, id still holds that resource at the
     * break, and top_bar is never looked up.
     */
    public static FragmentBlockBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.back_btn;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.no_blocked_users;
            TextView noBlockedUsers = ViewBindings.findChildViewById(rootView, id);
            if (noBlockedUsers == null) {
                break missingId;
            }
            id = R.id.recyler_view_block;
            RecyclerView blockedUsersList = ViewBindings.findChildViewById(rootView, id);
            if (blockedUsersList == null) {
                break missingId;
            }
            id = R.id.top_bar;
            LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // The root cast runs only after all four lookups pass.
            return new FragmentBlockBinding((ConstraintLayout)rootView, backButton, noBlockedUsers, blockedUsersList, topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
