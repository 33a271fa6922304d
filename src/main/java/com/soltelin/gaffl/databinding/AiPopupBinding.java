/*
 * Binds a small layout whose FrameLayout root holds two text views, exposed as shareButton and
 * tellMeMore. The one-argument inflate produces a detached view; the three-argument one can also
 * attach it. Both end in bind, which requires both children before building the binding.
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

public final class AiPopupBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView shareButton;
    public final TextView tellMeMore;

    private AiPopupBinding(FrameLayout rootView, TextView shareButton, TextView tellMeMore) {
        this.rootView = rootView;
        this.shareButton = shareButton;
        this.tellMeMore = tellMeMore;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the view comes back unattached and gets no layout params
     * from a parent; callers must place it themselves.
     */
    public static AiPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AiPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.ai_popup, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * shareButton is read from the id share; if that lookup fails, id is still R.id.share when the
     * exception is built, and tell_me_more is never searched.
     */
    public static AiPopupBinding bind(View rootView) {
        int id;
        id = R.id.share;
        TextView shareButton = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (shareButton != null) {
            id = R.id.tell_me_more;
            TextView tellMeMore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tellMeMore != null) {
                return new AiPopupBinding((FrameLayout) rootView, shareButton, tellMeMore);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
