/*
 * Holds typed references to the views of the my_conversation_pictures layout, a ConstraintLayout
 * containing a single-picture card and a multi-picture card. The multi-picture card has four image
 * slots, each with its own frame and circular progress indicator. inflate creates the tree and
 * calls bind; bind finds every required view under the root and builds the object through the
 * private constructor. All lookups sit inside a labeled block: the first missing id breaks out to
 * one shared throw, so a successful bind returns from inside the block.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Fields are final and fixed at bind time; views replaced later are not reflected.
 */
public final class MyConversationPicturesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Field names do not match their ids: fourFrame, oneFrame, twoFrame and threeFrame are bound
     * from four_fl, one_fl, two_fl and three_fl. Searching the layout for the field name will not
     * find the id.
     */
    @NonNull
    public final FrameLayout fourFrame;
    @NonNull
    public final CircularProgressIndicator fourProgress;
    @NonNull
    public final ImageView imageFour;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageThree;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final ImageView imageloader;
    @NonNull
    public final CardView multiPicView;
    @NonNull
    public final FrameLayout oneFrame;
    @NonNull
    public final CircularProgressIndicator oneProgress;
    @NonNull
    public final TextView remainingPic;
    @NonNull
    public final CardView singlePicView;
    @NonNull
    public final CircularProgressIndicator singleProgress;
    @NonNull
    public final FrameLayout threeFrame;
    @NonNull
    public final CircularProgressIndicator threeProgress;
    @NonNull
    public final TextView timeViewOne;
    @NonNull
    public final TextView timeViewTwo;
    @NonNull
    public final FrameLayout twoFrame;
    @NonNull
    public final CircularProgressIndicator twoProgress;

    /**
     * Private so that every instance passes through bind's checks; the constructor only assigns
     * references.
     */
    private MyConversationPicturesBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fourFrame,
            @NonNull CircularProgressIndicator fourProgress, @NonNull ImageView imageFour,
            @NonNull ImageView imageOne, @NonNull ImageView imageThree, @NonNull ImageView imageTwo,
            @NonNull ImageView imageloader, @NonNull CardView multiPicView, @NonNull FrameLayout oneFrame,
            @NonNull CircularProgressIndicator oneProgress, @NonNull TextView remainingPic,
            @NonNull CardView singlePicView, @NonNull CircularProgressIndicator singleProgress,
            @NonNull FrameLayout threeFrame, @NonNull CircularProgressIndicator threeProgress,
            @NonNull TextView timeViewOne, @NonNull TextView timeViewTwo, @NonNull FrameLayout twoFrame,
            @NonNull CircularProgressIndicator twoProgress) {
        this.rootView = rootView;
        this.fourFrame = fourFrame;
        this.fourProgress = fourProgress;
        this.imageFour = imageFour;
        this.imageOne = imageOne;
        this.imageThree = imageThree;
        this.imageTwo = imageTwo;
        this.imageloader = imageloader;
        this.multiPicView = multiPicView;
        this.oneFrame = oneFrame;
        this.oneProgress = oneProgress;
        this.remainingPic = remainingPic;
        this.singlePicView = singlePicView;
        this.singleProgress = singleProgress;
        this.threeFrame = threeFrame;
        this.threeProgress = threeProgress;
        this.timeViewOne = timeViewOne;
        this.timeViewTwo = timeViewTwo;
        this.twoFrame = twoFrame;
        this.twoProgress = twoProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only a three-argument overload exists here, so callers always state the parent and the
     * attach choice.
     */
    @NonNull
    public static MyConversationPicturesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams, but attaching is left to the next step, so the
        // returned binding's root is always the inflated view.
        View root = inflater.inflate(R.layout.my_conversation_pictures, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ids in the order written, from four_fl through two_progress, and stops at the first
     * one that is absent.
     */
    @NonNull
    public static MyConversationPicturesBinding bind(@NonNull View rootView) {
        int id;
        // Every null check breaks out of this block, and code after the block runs only on
        // failure. That code can then read id, which still holds the value set just before the
        // failed lookup.
        missingId: {
            id = R.id.four_fl;
            FrameLayout fourFl = ViewBindings.findChildViewById(rootView, id);
            if (fourFl == null) {
                // Same pattern for every view: the break leaves id set to R.id.four_fl, so the
                // thrown message names four_fl.
                break missingId;
            }
            id = R.id.four_progress;
            CircularProgressIndicator fourProgress = ViewBindings.findChildViewById(rootView, id);
            if (fourProgress == null) {
                break missingId;
            }
            id = R.id.image_four;
            ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
            if (imageFour == null) {
                break missingId;
            }
            id = R.id.image_one;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }
            id = R.id.image_three;
            ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }
            id = R.id.image_two;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }
            id = R.id.imageloader;
            ImageView imageloader = ViewBindings.findChildViewById(rootView, id);
            if (imageloader == null) {
                break missingId;
            }
            id = R.id.multi_pic_view;
            CardView multiPicView = ViewBindings.findChildViewById(rootView, id);
            if (multiPicView == null) {
                break missingId;
            }
            id = R.id.one_fl;
            FrameLayout oneFl = ViewBindings.findChildViewById(rootView, id);
            if (oneFl == null) {
                break missingId;
            }
            id = R.id.one_progress;
            CircularProgressIndicator oneProgress = ViewBindings.findChildViewById(rootView, id);
            if (oneProgress == null) {
                break missingId;
            }
            id = R.id.remaining_pic;
            TextView remainingPic = ViewBindings.findChildViewById(rootView, id);
            if (remainingPic == null) {
                break missingId;
            }
            id = R.id.singlePicView;
            CardView singlePicView = ViewBindings.findChildViewById(rootView, id);
            if (singlePicView == null) {
                break missingId;
            }
            id = R.id.single_progress;
            CircularProgressIndicator singleProgress = ViewBindings.findChildViewById(rootView, id);
            if (singleProgress == null) {
                break missingId;
            }
            id = R.id.three_fl;
            FrameLayout threeFl = ViewBindings.findChildViewById(rootView, id);
            if (threeFl == null) {
                break missingId;
            }
            id = R.id.three_progress;
            CircularProgressIndicator threeProgress = ViewBindings.findChildViewById(rootView, id);
            if (threeProgress == null) {
                break missingId;
            }
            id = R.id.timeViewOne;
            TextView timeViewOne = ViewBindings.findChildViewById(rootView, id);
            if (timeViewOne == null) {
                break missingId;
            }
            id = R.id.timeViewTwo;
            TextView timeViewTwo = ViewBindings.findChildViewById(rootView, id);
            if (timeViewTwo == null) {
                break missingId;
            }
            id = R.id.two_fl;
            FrameLayout twoFl = ViewBindings.findChildViewById(rootView, id);
            if (twoFl == null) {
                break missingId;
            }
            id = R.id.two_progress;
            CircularProgressIndicator twoProgress = ViewBindings.findChildViewById(rootView, id);
            if (twoProgress == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups succeeded. The root is cast to
            // ConstraintLayout, so a differently typed root throws ClassCastException instead of
            // the missing-view exception.
            return new MyConversationPicturesBinding((ConstraintLayout) rootView, fourFl, fourProgress,
                    imageFour, imageOne, imageThree, imageTwo, imageloader, multiPicView, oneFl,
                    oneProgress, remainingPic, singlePicView, singleProgress, threeFl, threeProgress,
                    timeViewOne, timeViewTwo, twoFl, twoProgress);
        }
        // getResourceName gives the full form of the ID for the message, e.g.
        // "com.soltelin.gaffl:id/four_fl".
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown only after a break; it names the first missing id, even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
