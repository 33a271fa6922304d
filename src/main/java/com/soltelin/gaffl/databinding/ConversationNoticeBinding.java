/*
 * Wraps the conversation_notice layout so callers get typed references to its notice text and
 * notice container instead of looking them up by ID. There are two ways in: inflate builds a new
 * copy and hands its root to bind, or bind is called on a view already inflated from that layout.
 * bind checks each required child before it builds the object.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;

public final class ConversationNoticeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView notice;
    public final ConstraintLayout noticeView;

    private ConversationNoticeBinding(ConstraintLayout rootView, TextView notice, ConstraintLayout noticeView) {
        this.rootView = rootView;
        this.notice = notice;
        this.noticeView = noticeView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ConversationNoticeBinding bind(View rootView) {
        int i = R.id.notice;
        // Lookups search only below the root, never the root itself. i keeps the last ID tried so
        // that a failure can name it.
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            i = R.id.notice_view;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
            if (constraintLayout != null) {
                return new ConversationNoticeBinding((ConstraintLayout) rootView, textView, constraintLayout);
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ConversationNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so the call returns the layout's own root rather than
        // parent. parent, when non-null, still supplies layout params, and the root is added to it
        // by hand only when asked.
        View root = inflater.inflate(R.layout.conversation_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
