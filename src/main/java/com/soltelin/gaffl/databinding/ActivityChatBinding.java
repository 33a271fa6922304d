/*
 * Builds the chat screen's view holder from a layout. Either inflate or bind is the entry point,
 * and both end in bind. bind finds 24 child views by ID, checks each one, and passes all of them
 * with the root to the private constructor. The result exposes every view as a public final field
 * that is never null. A layout that lacks any required view fails at once with an exception naming
 * that view, so a bad layout is caught before any field is read.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;
import com.vanniktech.emoji.EmojiEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; rootLayout below holds the same object because bind
   * casts rootView for both.
   */
  private final ConstraintLayout rootView;

  public final MaterialButton backButton;

  /**
   * Declared as plain View, so whatever class the layout uses for this ID is accepted without a
   * cast.
   */
  public final View bar;

  public final FrameLayout bottomSheet;

  public final FrameLayout bottomSheetImage;

  public final CardView cameraBtn;

  public final TextView chatTitle;

  public final CardView chatbar;

  public final CardView copyBtn;

  public final ImageButton emojicon;

  public final TextView officialTag;

  public final CardView galleryBtn;

  public final ImageButton imageButton;

  public final TextView internetStatus;

  /**
   * Typed as EmojiEditText, so the view at message_input must be that class or a subclass, or the
   * assignment in bind fails with a ClassCastException.
   */
  public final EmojiEditText messageInput;

  public final RecyclerView messagesRecyclerView;

  public final ConstraintLayout nestedCons;

  public final CircleImageView onlineStatus;

  /**
   * Not found by ID: bind sets it to the root view itself, so callers reach the root through
   * either this field or getRoot.
   */
  public final ConstraintLayout rootLayout;

  public final RelativeLayout pic;

  public final CircleImageView profileImage;

  public final CardView removeBtn;

  public final CardView reportBtn;

  public final ImageButton sendButton;

  public final CardView sendbar;

  public final TextView typingView;

  /**
   * Private, so bind is the only way to build an instance, and bind calls this only after every
   * argument has passed its null check.
   */
  private ActivityChatBinding(ConstraintLayout rootView, MaterialButton backButton,
      View bar, FrameLayout bottomSheet, FrameLayout bottomSheetImage,
      CardView cameraBtn, TextView chatTitle, CardView chatbar,
      CardView copyBtn, ImageButton emojicon, TextView officialTag,
      CardView galleryBtn, ImageButton imageButton, TextView internetStatus,
      EmojiEditText messageInput, RecyclerView messagesRecyclerView,
      ConstraintLayout nestedCons, CircleImageView onlineStatus,
      ConstraintLayout rootLayout, RelativeLayout pic, CircleImageView profileImage,
      CardView removeBtn, CardView reportBtn, ImageButton sendButton,
      CardView sendbar, TextView typingView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bar = bar;
    this.bottomSheet = bottomSheet;
    this.bottomSheetImage = bottomSheetImage;
    this.cameraBtn = cameraBtn;
    this.chatTitle = chatTitle;
    this.chatbar = chatbar;
    this.copyBtn = copyBtn;
    this.emojicon = emojicon;
    this.officialTag = officialTag;
    this.galleryBtn = galleryBtn;
    this.imageButton = imageButton;
    this.internetStatus = internetStatus;
    this.messageInput = messageInput;
    this.messagesRecyclerView = messagesRecyclerView;
    this.nestedCons = nestedCons;
    this.onlineStatus = onlineStatus;
    this.rootLayout = rootLayout;
    this.pic = pic;
    this.profileImage = profileImage;
    this.removeBtn = removeBtn;
    this.reportBtn = reportBtn;
    this.sendButton = sendButton;
    this.sendbar = sendbar;
    this.typingView = typingView;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, which holds because bind casts the
   * root to that class.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attachToParent false, so the root gets no parent layout params and
   * is not attached anywhere.
   */
  public static ActivityChatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityChatBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view; adding is left to the explicit step below.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  public static ActivityChatBinding bind(View rootView) {
    // Looks up every required child view; the first one missing ends in an exception.
    int id;
    // Each check breaks out of this labeled block on failure, so control reaches the throw below
    // only when a lookup returns null, and the return inside is reached only when all succeed.
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that failed; the
      // checks run in this fixed order, so if several views are missing only the first one is
      // reported.
      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bottomSheet_image;
      FrameLayout bottomSheetImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetImage == null) {
        break missingId;
      }

      id = R.id.camera_btn;
      CardView cameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtn == null) {
        break missingId;
      }

      id = R.id.chat_title;
      TextView chatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTitle == null) {
        break missingId;
      }

      id = R.id.chatbar;
      CardView chatbar = ViewBindings.findChildViewById(rootView, id);
      if (chatbar == null) {
        break missingId;
      }

      id = R.id.copy_btn;
      CardView copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.emojicon;
      ImageButton emojicon = ViewBindings.findChildViewById(rootView, id);
      if (emojicon == null) {
        break missingId;
      }

      id = R.id.gaffl_official_tag;
      TextView officialTag = ViewBindings.findChildViewById(rootView, id);
      if (officialTag == null) {
        break missingId;
      }

      id = R.id.gallery_btn;
      CardView galleryBtn = ViewBindings.findChildViewById(rootView, id);
      if (galleryBtn == null) {
        break missingId;
      }

      id = R.id.image_button;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.internet_status;
      TextView internetStatus = ViewBindings.findChildViewById(rootView, id);
      if (internetStatus == null) {
        break missingId;
      }

      id = R.id.message_input;
      EmojiEditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.messagesRecyclerView;
      RecyclerView messagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.nested_cons;
      ConstraintLayout nestedCons = ViewBindings.findChildViewById(rootView, id);
      if (nestedCons == null) {
        break missingId;
      }

      id = R.id.online_status;
      CircleImageView onlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatus == null) {
        break missingId;
      }

      // The cast sits between lookups: if the root is not a ConstraintLayout, a ClassCastException
      // is thrown here, and the views from pic onward are never checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.pic;
      RelativeLayout pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.profileImage;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      CardView removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.report_btn;
      CardView reportBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportBtn == null) {
        break missingId;
      }

      id = R.id.send_button;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendbar;
      CardView sendbar = ViewBindings.findChildViewById(rootView, id);
      if (sendbar == null) {
        break missingId;
      }

      id = R.id.typing_view;
      TextView typingView = ViewBindings.findChildViewById(rootView, id);
      if (typingView == null) {
        break missingId;
      }

      // Every local here has passed its null check, so the binding's public fields are all
      // non-null; the root is cast again for the private rootView field.
      return new ActivityChatBinding((ConstraintLayout) rootView, backButton, bar, bottomSheet,
          bottomSheetImage, cameraBtn, chatTitle, chatbar, copyBtn, emojicon, officialTag,
          galleryBtn, imageButton, internetStatus, messageInput, messagesRecyclerView, nestedCons,
          onlineStatus, rootLayout, pic, profileImage, removeBtn, reportBtn, sendButton, sendbar,
          typingView);
    }
    // getResourceName turns the saved int into a full resource name; for example, if typing_view
    // is the missing view, the message ends with id/typing_view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with that message rather than as a null
    // field that would fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
