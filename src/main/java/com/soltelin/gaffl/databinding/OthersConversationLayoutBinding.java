/*
 * Binds the others_conversation_layout layout into an object that holds its ConstraintLayout root
 * and seven child views, among them an ImFlexboxLayout, a CircleImageView and an EmojiTextView
 * from the emoji library. inflate creates the tree from the layout resource and bind resolves each
 * id once, in a fixed order, so every field is non-null once construction succeeds. If any id is
 * absent the labelled block exits early and a NullPointerException reports that id's resource
 * name.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.soltelin.gaffl.tools.ImFlexboxLayout;
import com.vanniktech.emoji.EmojiTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OthersConversationLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View gap;

  /**
   * Declared as FrameLayout and found by the id linearLayout6; code using this field must treat it
   * as a FrameLayout.
   */
  public final FrameLayout linearLayout6;

  public final TextView msgDate;

  public final ImFlexboxLayout msgLayout;

  public final TextView othersTime;

  public final CircleImageView profileImage;

  public final EmojiTextView senderMessage;

  private OthersConversationLayoutBinding(ConstraintLayout rootView, View gap,
      FrameLayout linearLayout6, TextView msgDate, ImFlexboxLayout msgLayout, TextView othersTime,
      CircleImageView profileImage, EmojiTextView senderMessage) {
    this.rootView = rootView;
    this.gap = gap;
    this.linearLayout6 = linearLayout6;
    this.msgDate = msgDate;
    this.msgLayout = msgLayout;
    this.othersTime = othersTime;
    this.profileImage = profileImage;
    this.senderMessage = senderMessage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OthersConversationLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true with a null parent throws at addView; false leaves adding the root to
    // the caller.
    View root = inflater.inflate(R.layout.others_conversation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OthersConversationLayoutBinding bind(View rootView) {
    int id;
    // Lookup order is gap, linearLayout6, msg_date, msg_layout, others_time, profile_image,
    // sender_message; id holds the current one, so if msg_date and others_time were both missing
    // the message would name msg_date, the earlier one.
    missingId: {
      id = R.id.gap;
      View gap = ViewBindings.findChildViewById(rootView, id);
      if (gap == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      FrameLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.msg_date;
      TextView msgDate = ViewBindings.findChildViewById(rootView, id);
      if (msgDate == null) {
        break missingId;
      }

      id = R.id.msg_layout;
      ImFlexboxLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.others_time;
      TextView othersTime = ViewBindings.findChildViewById(rootView, id);
      if (othersTime == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.sender_message;
      EmojiTextView senderMessage = ViewBindings.findChildViewById(rootView, id);
      if (senderMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new OthersConversationLayoutBinding((ConstraintLayout) rootView, gap, linearLayout6,
          msgDate, msgLayout, othersTime, profileImage, senderMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
