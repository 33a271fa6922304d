/*
 * Binds the app_content_item layout, a card showing an image, a title, an address and hotel star
 * text inside nested containers. inflate builds the view tree and passes its root to bind, which
 * resolves each required child by id in a fixed order and fails on the first one missing. The root
 * view must be a CardView. It is both the value of getRoot and the cardView field, so the two
 * refer to the same object.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltelin.gaffl.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class AppContentItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView address;

  /**
   * Same object as rootView; it is not looked up by id.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout containerDetails;

  @NonNull
  public final ConstraintLayout contentDetails;

  @NonNull
  public final AppCompatTextView hotelStar;

  @NonNull
  public final SimpleDraweeView imageview;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final MaterialTextView title;

  /**
   * Arguments are positional, and several share a type (two AppCompatTextViews and two card
   * views). A swap between same-typed arguments at the call in bind would still compile.
   */
  private AppContentItemBinding(@NonNull CardView rootView, @NonNull AppCompatTextView address,
      @NonNull CardView cardView, @NonNull LinearLayout containerDetails,
      @NonNull ConstraintLayout contentDetails, @NonNull AppCompatTextView hotelStar,
      @NonNull SimpleDraweeView imageview, @NonNull MaterialCardView materialCardView,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.address = address;
    this.cardView = cardView;
    this.containerDetails = containerDetails;
    this.contentDetails = contentDetails;
    this.hotelStar = hotelStar;
    this.imageview = imageview;
    this.materialCardView = materialCardView;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterward, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.app_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppContentItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.address;
      AppCompatTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // No lookup happens here because the root itself is the card. id still holds the address id,
      // but no missing-view error can come from this step. A root that is not a CardView throws
      // ClassCastException instead.
      CardView cardView = (CardView) rootView;

      id = R.id.container_details;
      LinearLayout containerDetails = ViewBindings.findChildViewById(rootView, id);
      if (containerDetails == null) {
        break missingId;
      }

      id = R.id.content_details;
      ConstraintLayout contentDetails = ViewBindings.findChildViewById(rootView, id);
      if (contentDetails == null) {
        break missingId;
      }

      id = R.id.hotel_star;
      AppCompatTextView hotelStar = ViewBindings.findChildViewById(rootView, id);
      if (hotelStar == null) {
        break missingId;
      }

      id = R.id.imageview;
      SimpleDraweeView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AppContentItemBinding((CardView) rootView, address, cardView, containerDetails,
          contentDetails, hotelStar, imageview, materialCardView, title);
    }
    // id still names the lookup that broke out, and its resource name goes into the message. For
    // example, R.id.hotel_star is reported if that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
