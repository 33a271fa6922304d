/*
 * Holds typed, final references to the fifteen named child views of the ai_reply_layout tree and
 * to its root ConstraintLayout, so callers reach each view without their own lookups or casts. An
 * instance comes from inflate, which inflates the layout resource and hands the new tree to bind.
 * It can also come from bind called directly on a tree the caller already holds. bind looks the
 * ids up one after another in a fixed order and calls the private constructor only after every
 * lookup has returned a view, so no public field of a built instance is null. The first id that
 * cannot be found stops the chain and is named in a NullPointerException.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;

public final class AiReplyLayoutBinding implements ViewBinding {
    /**
     * Private and typed as ConstraintLayout; getRoot returns it with that type, so callers can use
     * ConstraintLayout methods on it without a cast.
     */
    private final ConstraintLayout root;
    public final MaterialButton addBtn;
    public final LinearLayout animView;
    /**
     * A Lottie animation view, looked up under R.id.animationView, the one id in this layout
     * written in camel case rather than with underscores.
     */
    public final LottieAnimationView animationView;
    public final TextView browseText;
    public final CardView bubble;
    public final FrameLayout bubbleBg;
    public final CardView bubbleContent;
    public final RecyclerView contentList;
    public final ImageButton copyBtn;
    public final ImageButton dislikeBtn;
    public final ImageButton likeBtn;
    public final TextView msgFooter;
    public final TextView msgHeader;
    public final RecyclerView msgList;
    public final ImageView profileImage;

    /**
     * Private, so bind is the only way to build an instance, and every argument has already passed
     * its null check there.
     */
    private AiReplyLayoutBinding(@NonNull ConstraintLayout root2, @NonNull MaterialButton addBtn2, @NonNull LinearLayout animView2, @NonNull LottieAnimationView animationView2, @NonNull TextView browseText2, @NonNull CardView bubble2, @NonNull FrameLayout bubbleBg2, @NonNull CardView bubbleContent2, @NonNull RecyclerView contentList2, @NonNull ImageButton copyBtn2, @NonNull ImageButton dislikeBtn2, @NonNull ImageButton likeBtn2, @NonNull TextView msgFooter2, @NonNull TextView msgHeader2, @NonNull RecyclerView msgList2, @NonNull ImageView profileImage2) {
        this.root = root2;
        this.addBtn = addBtn2;
        this.animView = animView2;
        this.animationView = animationView2;
        this.browseText = browseText2;
        this.bubble = bubble2;
        this.bubbleBg = bubbleBg2;
        this.bubbleContent = bubbleContent2;
        this.contentList = contentList2;
        this.copyBtn = copyBtn2;
        this.dislikeBtn = dislikeBtn2;
        this.likeBtn = likeBtn2;
        this.msgFooter = msgFooter2;
        this.msgHeader = msgHeader2;
        this.msgList = msgList2;
        this.profileImage = profileImage2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static AiReplyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater only uses parent, when non-null, to create layout
        // params for the new root; attaching is done separately below.
        View root2 = inflater.inflate(R.layout.ai_reply_layout, parent, false);
        // With attachToParent true, parent must be non-null because addView is called on it; the
        // root is added before bind runs.
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    @NonNull
    public static AiReplyLayoutBinding bind(@NonNull View rootView) {
        // i always holds the id of the lookup in progress; when a lookup returns null, control
        // falls straight out of the nested ifs with i unchanged, so the final throw can name that
        // id. For example, if add_btn is found but anim_view is not, i is R.id.anim_view at the
        // throw.
        int i = R.id.add_btn;
        // findChildViewById returns null when no view in the tree has the id; if a view is found
        // but is not a MaterialButton, the cast throws ClassCastException instead of reaching the
        // throw below.
        MaterialButton addBtn2 = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
        if (addBtn2 != null) {
            i = R.id.anim_view;
            LinearLayout animView2 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (animView2 != null) {
                i = R.id.animationView;
                LottieAnimationView animationView2 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, i);
                if (animationView2 != null) {
                    i = R.id.browse_text;
                    TextView browseText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (browseText2 != null) {
                        i = R.id.bubble;
                        CardView bubble2 = (CardView) ViewBindings.findChildViewById(rootView, i);
                        if (bubble2 != null) {
                            i = R.id.bubble_bg;
                            FrameLayout bubbleBg2 = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                            if (bubbleBg2 != null) {
                                i = R.id.bubble_content;
                                CardView bubbleContent2 = (CardView) ViewBindings.findChildViewById(rootView, i);
                                if (bubbleContent2 != null) {
                                    i = R.id.content_list;
                                    RecyclerView contentList2 = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                    if (contentList2 != null) {
                                        i = R.id.copy_btn;
                                        ImageButton copyBtn2 = (ImageButton) ViewBindings.findChildViewById(rootView, i);
                                        if (copyBtn2 != null) {
                                            i = R.id.dislike_btn;
                                            ImageButton dislikeBtn2 = (ImageButton) ViewBindings.findChildViewById(rootView, i);
                                            if (dislikeBtn2 != null) {
                                                i = R.id.like_btn;
                                                ImageButton likeBtn2 = (ImageButton) ViewBindings.findChildViewById(rootView, i);
                                                if (likeBtn2 != null) {
                                                    i = R.id.msg_footer;
                                                    TextView msgFooter2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (msgFooter2 != null) {
                                                        i = R.id.msg_header;
                                                        TextView msgHeader2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                        if (msgHeader2 != null) {
                                                            i = R.id.msg_list;
                                                            RecyclerView msgList2 = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                                            if (msgList2 != null) {
                                                                i = R.id.profile_image;
                                                                ImageView profileImage2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                if (profileImage2 != null) {
                                                                    // Reached only when all fifteen lookups succeeded;
                                                                    // the root itself is cast, not looked up, so a
                                                                    // layout whose root is not a ConstraintLayout fails
                                                                    // here with a ClassCastException.
                                                                    return new AiReplyLayoutBinding((ConstraintLayout) rootView, addBtn2, animView2, animationView2, browseText2, bubble2, bubbleBg2, bubbleContent2, contentList2, copyBtn2, dislikeBtn2, likeBtn2, msgFooter2, msgHeader2, msgList2, profileImage2);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Lookups after the failing one never run, so only the first missing id in the order above
        // is reported, even if several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
