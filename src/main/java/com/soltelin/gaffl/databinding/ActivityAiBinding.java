/*
 * Gives typed, null-checked access to the views of the activity_ai layout. Callers get an instance
 * from inflate, which inflates that layout and passes the result to bind, or from bind directly on
 * a view they already hold. bind looks up each child by its R.id in a fixed order and calls the
 * private constructor only when every lookup succeeds, so every public field on any instance is
 * non-null. If a lookup fails, bind throws with the first missing ID instead of returning. getRoot
 * hands back the same view that bind received, cast to ConstraintLayout.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

/**
 * Implementing ViewBinding lets callers treat this generically through getRoot. Instances never
 * change after construction, because every field is final and set once in the constructor.
 */
public final class ActivityAiBinding implements ViewBinding {
   /**
    * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View
    * to ConstraintLayout. It is the very view passed to bind, not a child found under it.
    */
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * This field and those below hold the children that bind found under the root, each matched by
    * its like-named R.id. All are final and non-null once constructed, because bind throws before
    * construction if any one is missing.
    */
   @NonNull
   public final RecyclerView aiRecyclerview;

   @NonNull
   public final ImageButton backBtn;

   @NonNull
   public final TextView basicInactive;

   @NonNull
   public final BottomNavigationView bottomNavigation;

   @NonNull
   public final TextView browseInactive;

   @NonNull
   public final CardView cardView3;

   @NonNull
   public final TextView dailyLimit;

   @NonNull
   public final ImageView logo;

   @NonNull
   public final ImageView logo2;

   @NonNull
   public final MaterialCardView materialCardView2;

   @NonNull
   public final MaterialCardView materialCardView3;

   @NonNull
   public final EditText messageInput;

   @NonNull
   public final ImageButton promptBtn;

   @NonNull
   public final RecyclerView promptList;

   @NonNull
   public final TextView relatedText;

   @NonNull
   public final Chip resetBtn;

   @NonNull
   public final ImageButton sendButton;

   @NonNull
   public final TextView textView10;

   /**
    * toggleBasic, toggleBasicTb, toggleBrowsing and toggleBrowsingTb share the type
    * MaterialButton, so mixing up their order in the constructor call would still compile. Only
    * the R.id lookup in bind ties each one to the right view.
    */
   @NonNull
   public final MaterialButton toggleBasic;

   @NonNull
   public final MaterialButton toggleBasicTb;

   @NonNull
   public final MaterialButton toggleBrowsing;

   @NonNull
   public final MaterialButton toggleBrowsingTb;

   @NonNull
   public final MaterialCardView toggleCard;

   @NonNull
   public final MaterialCardView toggleCardTb;

   /**
    * Private, so bind is the only way to build an instance. It stores references and does no
    * lookup or validation of its own, because bind has already checked each argument for null.
    */
   private ActivityAiBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView aiRecyclerview, @NonNull ImageButton backBtn, @NonNull TextView basicInactive, @NonNull BottomNavigationView bottomNavigation, @NonNull TextView browseInactive, @NonNull CardView cardView3, @NonNull TextView dailyLimit, @NonNull ImageView logo, @NonNull ImageView logo2, @NonNull MaterialCardView materialCardView2, @NonNull MaterialCardView materialCardView3, @NonNull EditText messageInput, @NonNull ImageButton promptBtn, @NonNull RecyclerView promptList, @NonNull TextView relatedText, @NonNull Chip resetBtn, @NonNull ImageButton sendButton, @NonNull TextView textView10, @NonNull MaterialButton toggleBasic, @NonNull MaterialButton toggleBasicTb, @NonNull MaterialButton toggleBrowsing, @NonNull MaterialButton toggleBrowsingTb, @NonNull MaterialCardView toggleCard, @NonNull MaterialCardView toggleCardTb) {
      this.rootView = rootView;
      this.aiRecyclerview = aiRecyclerview;
      this.backBtn = backBtn;
      this.basicInactive = basicInactive;
      this.bottomNavigation = bottomNavigation;
      this.browseInactive = browseInactive;
      this.cardView3 = cardView3;
      this.dailyLimit = dailyLimit;
      this.logo = logo;
      this.logo2 = logo2;
      this.materialCardView2 = materialCardView2;
      this.materialCardView3 = materialCardView3;
      this.messageInput = messageInput;
      this.promptBtn = promptBtn;
      this.promptList = promptList;
      this.relatedText = relatedText;
      this.resetBtn = resetBtn;
      this.sendButton = sendButton;
      this.textView10 = textView10;
      this.toggleBasic = toggleBasic;
      this.toggleBasicTb = toggleBasicTb;
      this.toggleBrowsing = toggleBrowsing;
      this.toggleBrowsingTb = toggleBrowsingTb;
      this.toggleCard = toggleCard;
      this.toggleCardTb = toggleCardTb;
   }

   /**
    * Walks the IDs one by one with ViewBindings.findChildViewById, which searches beneath view
    * rather than matching view itself, and nests each next lookup inside the success branch of the
    * previous one. The local id is updated just before each lookup, so when a lookup returns null,
    * control drops out of every enclosing if with id still naming that failed view. Example: if
    * ai_recyclerview is found but back_btn is not, id equals R.id.back_btn when the throw is
    * reached, and the message ends with id/back_btn.
    */
   @NonNull
   public static ActivityAiBinding bind(@NonNull View view) {
      // Seeded with the first ID so that it always holds the ID about to be looked up. Each later
      // assignment must stay before its lookup for the error message to stay accurate.
      int id = R.id.ai_recyclerview;
      // The cast assumes the view with this ID is a RecyclerView. A different widget type under
      // that ID throws ClassCastException here rather than the missing-view error.
      RecyclerView aiRecyclerview = (RecyclerView)ViewBindings.findChildViewById(view, R.id.ai_recyclerview);
      if (aiRecyclerview != null) {
         id = R.id.back_btn;
         ImageButton backBtn = (ImageButton)ViewBindings.findChildViewById(view, R.id.back_btn);
         if (backBtn != null) {
            id = R.id.basic_inactive;
            TextView basicInactive = (TextView)ViewBindings.findChildViewById(view, R.id.basic_inactive);
            if (basicInactive != null) {
               id = R.id.bottom_navigation;
               BottomNavigationView bottomNavigation = (BottomNavigationView)ViewBindings.findChildViewById(view, R.id.bottom_navigation);
               if (bottomNavigation != null) {
                  id = R.id.browse_inactive;
                  TextView browseInactive = (TextView)ViewBindings.findChildViewById(view, R.id.browse_inactive);
                  if (browseInactive != null) {
                     id = R.id.cardView3;
                     CardView cardView3 = (CardView)ViewBindings.findChildViewById(view, R.id.cardView3);
                     if (cardView3 != null) {
                        id = R.id.daily_limit;
                        TextView dailyLimit = (TextView)ViewBindings.findChildViewById(view, R.id.daily_limit);
                        if (dailyLimit != null) {
                           id = R.id.logo;
                           ImageView logo = (ImageView)ViewBindings.findChildViewById(view, R.id.logo);
                           if (logo != null) {
                              id = R.id.logo2;
                              ImageView logo2 = (ImageView)ViewBindings.findChildViewById(view, R.id.logo2);
                              if (logo2 != null) {
                                 id = R.id.materialCardView2;
                                 MaterialCardView materialCardView2 = (MaterialCardView)ViewBindings.findChildViewById(view, R.id.materialCardView2);
                                 if (materialCardView2 != null) {
                                    id = R.id.materialCardView3;
                                    MaterialCardView materialCardView3 = (MaterialCardView)ViewBindings.findChildViewById(view, R.id.materialCardView3);
                                    if (materialCardView3 != null) {
                                       id = R.id.message_input;
                                       EditText messageInput = (EditText)ViewBindings.findChildViewById(view, R.id.message_input);
                                       if (messageInput != null) {
                                          id = R.id.prompt_btn;
                                          ImageButton promptBtn = (ImageButton)ViewBindings.findChildViewById(view, R.id.prompt_btn);
                                          if (promptBtn != null) {
                                             id = R.id.prompt_list;
                                             RecyclerView promptList = (RecyclerView)ViewBindings.findChildViewById(view, R.id.prompt_list);
                                             if (promptList != null) {
                                                id = R.id.related_text;
                                                TextView relatedText = (TextView)ViewBindings.findChildViewById(view, R.id.related_text);
                                                if (relatedText != null) {
                                                   id = R.id.reset_btn;
                                                   Chip resetBtn = (Chip)ViewBindings.findChildViewById(view, R.id.reset_btn);
                                                   if (resetBtn != null) {
                                                      id = R.id.send_button;
                                                      ImageButton sendButton = (ImageButton)ViewBindings.findChildViewById(view, R.id.send_button);
                                                      if (sendButton != null) {
                                                         id = R.id.textView10;
                                                         TextView textView10 = (TextView)ViewBindings.findChildViewById(view, R.id.textView10);
                                                         if (textView10 != null) {
                                                            id = R.id.toggle_basic;
                                                            MaterialButton toggleBasic = (MaterialButton)ViewBindings.findChildViewById(view, R.id.toggle_basic);
                                                            if (toggleBasic != null) {
                                                               id = R.id.toggle_basic_tb;
                                                               MaterialButton toggleBasicTb = (MaterialButton)ViewBindings.findChildViewById(view, R.id.toggle_basic_tb);
                                                               if (toggleBasicTb != null) {
                                                                  id = R.id.toggle_browsing;
                                                                  MaterialButton toggleBrowsing = (MaterialButton)ViewBindings.findChildViewById(view, R.id.toggle_browsing);
                                                                  if (toggleBrowsing != null) {
                                                                     id = R.id.toggle_browsing_tb;
                                                                     MaterialButton toggleBrowsingTb = (MaterialButton)ViewBindings.findChildViewById(view, R.id.toggle_browsing_tb);
                                                                     if (toggleBrowsingTb != null) {
                                                                        id = R.id.toggle_card;
                                                                        MaterialCardView toggleCard = (MaterialCardView)ViewBindings.findChildViewById(view, R.id.toggle_card);
                                                                        if (toggleCard != null) {
                                                                           id = R.id.toggle_card_tb;
                                                                           MaterialCardView toggleCardTb = (MaterialCardView)ViewBindings.findChildViewById(view, R.id.toggle_card_tb);
                                                                           if (toggleCardTb != null) {
                                                                              // Reached only when all 24 lookups have succeeded.
                                                                              // The root itself is cast to ConstraintLayout, so
                                                                              // binding a view whose root is another type fails
                                                                              // with ClassCastException even if every child is
                                                                              // present.
                                                                              return new ActivityAiBinding((ConstraintLayout)view, aiRecyclerview, backBtn, basicInactive, bottomNavigation, browseInactive, cardView3, dailyLimit, logo, logo2, materialCardView2, materialCardView3, messageInput, promptBtn, promptList, relatedText, resetBtn, sendButton, textView10, toggleBasic, toggleBasicTb, toggleBrowsing, toggleBrowsingTb, toggleCard, toggleCardTb);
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
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the numeric id into package:type/entry form for the message. If the
      // view's Resources do not know that ID, it throws Resources.NotFoundException instead.
      String resourceName = view.getResources().getResourceName(id);
      // This is an unchecked NullPointerException, so callers get no compile-time prompt to handle
      // a layout that lacks one of the required views.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Same as the three-argument form with no parent and no attaching, so the root gets no layout
    * parameters from any container.
    */
   @NonNull
   public static ActivityAiBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * parent may be null only when attachToParent is false, because addView is called on it
    * directly when attaching.
    */
   @NonNull
   public static ActivityAiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passes false as the attach flag even when attaching is wanted, so the inflater returns the
      // layout's own root rather than parent. A given parent still supplies layout parameters for
      // that root, and the attaching is done by hand below.
      View view = inflater.inflate(R.layout.activity_ai, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      // bind runs after any attaching, so a missing view throws only after the inflated view has
      // already been added to parent.
      return bind(view);
   }

   /**
    * Returns the same ConstraintLayout for the life of the binding; no lookup is repeated.
    */
   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
