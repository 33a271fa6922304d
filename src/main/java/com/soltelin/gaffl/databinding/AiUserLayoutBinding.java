/*
 * Holds typed references to the views of the ai_user_layout resource: a bubble background, a card,
 * a message text and a circular profile image. inflate creates the layout and hands its root to
 * bind, which looks up each child by id and throws if any is missing, so a constructed instance
 * has all four views. The root must be a ConstraintLayout, or the cast in bind fails.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AiUserLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bubbleBg;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView msg;

  @NonNull
  public final CircleImageView profileImage;

  private AiUserLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bubbleBg,
      @NonNull CardView cardView, @NonNull TextView msg, @NonNull CircleImageView profileImage) {
    this.rootView = rootView;
    this.bubbleBg = bubbleBg;
    this.cardView = cardView;
    this.msg = msg;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind sees a standalone root, then adds the root by hand.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.ai_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiUserLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the shared error code below.
    missingId: {
      id = R.id.bubble_bg;
      FrameLayout bubbleBg = ViewBindings.findChildViewById(rootView, id);
      if (bubbleBg == null) {
        break missingId;
      }

      // The cardView field is read from the view with id cardView4.
      id = R.id.cardView4;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      return new AiUserLayoutBinding((ConstraintLayout) rootView, bubbleBg, cardView, msg,
          profileImage);
    }
    // Only a break reaches here, so id holds the lookup that failed. For example, a missing msg
    // view reports the full resource name of R.id.msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
