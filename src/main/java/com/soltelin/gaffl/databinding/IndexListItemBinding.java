/*
 * Binds the activitty_index_list_item layout, whose root is a FrameLayout, to five typed child
 * references. inflate inflates that layout and hands it to bind, which checks card_no, cardView6,
 * delete_btn, description and index in that order and throws with the first one not found. An
 * instance is built only when all five are present.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;

public final class IndexListItemBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final CardView cardNo;

   @NonNull
   public final CardView cardView6;

   @NonNull
   public final ImageButton deleteBtn;

   @NonNull
   public final TextView description;

   @NonNull
   public final TextView index;

   private IndexListItemBinding(@NonNull FrameLayout rootView, @NonNull CardView cardNo, @NonNull CardView cardView6, @NonNull ImageButton deleteBtn, @NonNull TextView description, @NonNull TextView index) {
      this.rootView = rootView;
      this.cardNo = cardNo;
      this.cardView6 = cardView6;
      this.deleteBtn = deleteBtn;
      this.description = description;
      this.index = index;
   }

   /**
    * Uses the same nested lookup as the other bindings, with id holding the ID being looked up. If
    * description is missing, for example, id is still R.id.description when the throw is reached.
    */
   @NonNull
   public static IndexListItemBinding bind(@NonNull View view) {
      int id = R.id.card_no;
      CardView cardNo = (CardView)ViewBindings.findChildViewById(view, R.id.card_no);
      if (cardNo != null) {
         id = R.id.cardView6;
         CardView cardView6 = (CardView)ViewBindings.findChildViewById(view, R.id.cardView6);
         if (cardView6 != null) {
            id = R.id.delete_btn;
            ImageButton deleteBtn = (ImageButton)ViewBindings.findChildViewById(view, R.id.delete_btn);
            if (deleteBtn != null) {
               id = R.id.description;
               TextView description = (TextView)ViewBindings.findChildViewById(view, R.id.description);
               if (description != null) {
                  id = R.id.index;
                  TextView index = (TextView)ViewBindings.findChildViewById(view, R.id.index);
                  if (index != null) {
                     // The root must be a FrameLayout; any other root type fails at this cast
                     // rather than at a lookup.
                     return new IndexListItemBinding((FrameLayout)view, cardNo, cardView6, deleteBtn, description, index);
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Only a three-argument inflate is offered. parent may be null only with attachToParent false,
    * because addView is called on parent directly.
    */
   @NonNull
   public static IndexListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.activitty_index_list_item, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
