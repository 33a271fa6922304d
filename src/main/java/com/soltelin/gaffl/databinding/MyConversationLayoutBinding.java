/*
 * Binds the my_conversation_layout tree, rooted at a ConstraintLayout, to six typed view
 * references. inflate builds the tree without attaching it, adds the root to parent only when
 * asked, and passes the root to bind. bind looks up each id in turn and builds the binding only
 * when all six are present. Otherwise it throws with the name of the first missing id.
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

public final class MyConversationLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so the lookup under the gap id accepts whatever view class the layout puts
   * there.
   */
  public final View gap;

  /**
   * Looked up under the linearLayout4 id but typed as FrameLayout, so the layout must declare a
   * FrameLayout or a subclass at that id, or the assignment in bind fails with a
   * ClassCastException.
   */
  public final FrameLayout contentFrame;

  public final EmojiTextView myMessage;

  public final TextView messageDate;

  /**
   * ImFlexboxLayout is a view class from this app's tools package, and it is filled from
   * msg_layout.
   */
  public final ImFlexboxLayout messageLayout;

  public final TextView myTime;

  private MyConversationLayoutBinding(ConstraintLayout rootView, View gap,
      FrameLayout contentFrame, EmojiTextView myMessage, TextView messageDate,
      ImFlexboxLayout messageLayout, TextView myTime) {
    this.rootView = rootView;
    this.gap = gap;
    this.contentFrame = contentFrame;
    this.myMessage = myMessage;
    this.messageDate = messageDate;
    this.messageLayout = messageLayout;
    this.myTime = myTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is then called on it.
   * Inflating with attachToRoot false keeps the returned view as this layout's own root for bind.
   */
  public static MyConversationLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_conversation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyConversationLayoutBinding bind(View rootView) {

    int id;
    // The order of the lookups below decides which id is reported: with both msg_date and my_time
    // missing, the error names msg_date.
    missingId: {
      id = R.id.gap;
      View gap = ViewBindings.findChildViewById(rootView, id);
      if (gap == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.message_my;
      EmojiTextView myMessage = ViewBindings.findChildViewById(rootView, id);
      if (myMessage == null) {
        break missingId;
      }

      id = R.id.msg_date;
      TextView messageDate = ViewBindings.findChildViewById(rootView, id);
      if (messageDate == null) {
        break missingId;
      }

      id = R.id.msg_layout;
      ImFlexboxLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.my_time;
      TextView myTime = ViewBindings.findChildViewById(rootView, id);
      if (myTime == null) {
        break missingId;
      }

      // Reached only after all six lookups returned a view. The cast succeeds only if the layout
      // root is a ConstraintLayout, which getRoot then returns with that type.
      return new MyConversationLayoutBinding((ConstraintLayout) rootView, gap, contentFrame,
          myMessage, messageDate, messageLayout, myTime);
    }
    // Converts the numeric id left from the failed lookup into its resource name, so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
