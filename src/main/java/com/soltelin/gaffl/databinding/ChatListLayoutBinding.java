/*
 * Wraps a chat_list_layout view tree in typed references. inflate builds the tree, and bind finds
 * nine child views by id plus the ConstraintLayout root; the private constructor stores them in
 * final fields. bind checks ids in a fixed order and stops at the first one that is missing,
 * reporting its resource name in a NullPointerException, so a returned binding always has every
 * field set. The root is held twice: as the private root returned by getRoot and as the public
 * container.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.vanniktech.emoji.EmojiTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatListLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Typed as plain View, so whatever widget class carries the border id binds without a cast
     * failure.
     */
    @NonNull
    public final View border;

    /**
     * Same object as root, obtained by casting the root view rather than by an id lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView gafflOfficialTag;

    @NonNull
    public final EmojiTextView lastMsg;

    @NonNull
    public final TextView msgDate;

    @NonNull
    public final CircleImageView onlineStatus;

    @NonNull
    public final RelativeLayout pic;

    @NonNull
    public final CircleImageView profileImage;

    @NonNull
    public final AppCompatButton tickers;

    @NonNull
    public final TextView titleOfConvo;

    private ChatListLayoutBinding(@NonNull ConstraintLayout root, @NonNull View border,
            @NonNull ConstraintLayout container, @NonNull TextView gafflOfficialTag,
            @NonNull EmojiTextView lastMsg, @NonNull TextView msgDate,
            @NonNull CircleImageView onlineStatus, @NonNull RelativeLayout pic,
            @NonNull CircleImageView profileImage, @NonNull AppCompatButton tickers,
            @NonNull TextView titleOfConvo) {
        this.root = root;
        this.border = border;
        this.container = container;
        this.gafflOfficialTag = gafflOfficialTag;
        this.lastMsg = lastMsg;
        this.msgDate = msgDate;
        this.onlineStatus = onlineStatus;
        this.pic = pic;
        this.profileImage = profileImage;
        this.tickers = tickers;
        this.titleOfConvo = titleOfConvo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChatListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the inflated root and not parent; parent only
        // supplies layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.chat_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatListLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.border;
            // findChildViewById searches the root's descendants, not the root itself. A root that
            // is not a ViewGroup finds nothing, so border is reported missing first.
            View border = ViewBindings.findChildViewById(rootView, id);
            if (border == null) {
                break missingId;
            }

            // container needs no lookup. If the root is not a ConstraintLayout, this cast throws
            // ClassCastException right here, before gaffl_official_tag is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.gaffl_official_tag;
            TextView gafflOfficialTag = ViewBindings.findChildViewById(rootView, id);
            if (gafflOfficialTag == null) {
                break missingId;
            }

            id = R.id.last_msg;
            // The result is cast to the declared type, so a plain TextView under last_msg throws
            // ClassCastException rather than breaking out.
            EmojiTextView lastMsg = ViewBindings.findChildViewById(rootView, id);
            if (lastMsg == null) {
                break missingId;
            }

            id = R.id.msg_date;
            TextView msgDate = ViewBindings.findChildViewById(rootView, id);
            if (msgDate == null) {
                break missingId;
            }

            id = R.id.online_status;
            CircleImageView onlineStatus = ViewBindings.findChildViewById(rootView, id);
            if (onlineStatus == null) {
                break missingId;
            }

            id = R.id.pic;
            RelativeLayout pic = ViewBindings.findChildViewById(rootView, id);
            if (pic == null) {
                break missingId;
            }

            id = R.id.profileImage;
            // profileImage and onlineStatus share a type but have separate ids, and each is
            // required.
            CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.tickers;
            AppCompatButton tickers = ViewBindings.findChildViewById(rootView, id);
            if (tickers == null) {
                break missingId;
            }

            id = R.id.title_of_convo;
            TextView titleOfConvo = ViewBindings.findChildViewById(rootView, id);
            if (titleOfConvo == null) {
                break missingId;
            }

            // Reached only after all nine lookups found a view; rootView is passed as both root
            // and container.
            return new ChatListLayoutBinding((ConstraintLayout) rootView, border, container,
                    gafflOfficialTag, lastMsg, msgDate, onlineStatus, pic, profileImage, tickers,
                    titleOfConvo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a layout without tickers yields "Missing required view with ID:
        // com.soltelin.gaffl:id/tickers".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
