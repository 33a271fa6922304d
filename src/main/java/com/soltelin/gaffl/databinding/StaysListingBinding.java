/*
 * Gives typed access to the views of the fragment_stays_listing layout, among them a Lottie
 * animation view, a RadioGroup, three RadioButtons, a SwipeRefreshLayout and a RecyclerView.
 * inflate inflates the layout unattached, optionally adds it to parent, and hands it to bind. bind
 * finds fifteen children by ID in a fixed order and throws on the first one missing, so an
 * instance is built only once all are present. The fields are final and set only in the private
 * constructor, so the references never change after binding.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class StaysListingBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Typed as the Lottie library's LottieAnimationView, so the cast in bind needs that class, not
    * a plain ImageView, under R.id.animationView.
    */
   @NonNull
   public final LottieAnimationView animationView;

   /**
    * btnFilter, btnGafflDeals and btnHotelsAll are looked up on their own, apart from
    * mainRadioGroup; bind does not check that they sit inside it.
    */
   @NonNull
   public final RadioButton btnFilter;

   @NonNull
   public final RadioButton btnGafflDeals;

   @NonNull
   public final RadioButton btnHotelsAll;

   @NonNull
   public final ImageButton exitBtn;

   @NonNull
   public final ImageView imageView6;

   @NonNull
   public final TextView location;

   @NonNull
   public final RadioGroup mainRadioGroup;

   @NonNull
   public final CardView noTripsBanner;

   @NonNull
   public final TextView otherDetails;

   @NonNull
   public final MaterialButton searchAgainBtn;

   @NonNull
   public final MaterialCardView searchCard;

   @NonNull
   public final RecyclerView staysRecyclerView;

   @NonNull
   public final SwipeRefreshLayout swipeLayout;

   @NonNull
   public final MaterialCardView topbarCard;

   /**
    * Private and called only from bind. It stores the root and fifteen children exactly in the
    * order received, with no checks, so the argument order must track the field order.
    */
   private StaysListingBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull RadioButton btnFilter, @NonNull RadioButton btnGafflDeals, @NonNull RadioButton btnHotelsAll, @NonNull ImageButton exitBtn, @NonNull ImageView imageView6, @NonNull TextView location, @NonNull RadioGroup mainRadioGroup, @NonNull CardView noTripsBanner, @NonNull TextView otherDetails, @NonNull MaterialButton searchAgainBtn, @NonNull MaterialCardView searchCard, @NonNull RecyclerView staysRecyclerView, @NonNull SwipeRefreshLayout swipeLayout, @NonNull MaterialCardView topbarCard) {
      this.rootView = rootView;
      this.animationView = animationView;
      this.btnFilter = btnFilter;
      this.btnGafflDeals = btnGafflDeals;
      this.btnHotelsAll = btnHotelsAll;
      this.exitBtn = exitBtn;
      this.imageView6 = imageView6;
      this.location = location;
      this.mainRadioGroup = mainRadioGroup;
      this.noTripsBanner = noTripsBanner;
      this.otherDetails = otherDetails;
      this.searchAgainBtn = searchAgainBtn;
      this.searchCard = searchCard;
      this.staysRecyclerView = staysRecyclerView;
      this.swipeLayout = swipeLayout;
      this.topbarCard = topbarCard;
   }

   /**
    * Lookups run in the order of the nested ifs, from animationView down to topbar_card, each one
    * only after the previous one succeeded. id always holds the ID being looked up, so the first
    * absent view decides the error. If stays_recycler_view is missing, swipeLayout and topbar_card
    * are never looked up and the message names stays_recycler_view.
    */
   @NonNull
   public static StaysListingBinding bind(@NonNull View view) {
      int id = R.id.animationView;
      LottieAnimationView animationView = (LottieAnimationView)ViewBindings.findChildViewById(view, R.id.animationView);
      if (animationView != null) {
         id = R.id.btn_filter;
         RadioButton btnFilter = (RadioButton)ViewBindings.findChildViewById(view, R.id.btn_filter);
         if (btnFilter != null) {
            id = R.id.btn_gaffl_deals;
            RadioButton btnGafflDeals = (RadioButton)ViewBindings.findChildViewById(view, R.id.btn_gaffl_deals);
            if (btnGafflDeals != null) {
               id = R.id.btn_hotels_all;
               RadioButton btnHotelsAll = (RadioButton)ViewBindings.findChildViewById(view, R.id.btn_hotels_all);
               if (btnHotelsAll != null) {
                  id = R.id.exit_btn;
                  ImageButton exitBtn = (ImageButton)ViewBindings.findChildViewById(view, R.id.exit_btn);
                  if (exitBtn != null) {
                     id = R.id.imageView6;
                     ImageView imageView6 = (ImageView)ViewBindings.findChildViewById(view, R.id.imageView6);
                     if (imageView6 != null) {
                        id = R.id.location;
                        TextView location = (TextView)ViewBindings.findChildViewById(view, R.id.location);
                        if (location != null) {
                           id = R.id.main_radio_group;
                           RadioGroup mainRadioGroup = (RadioGroup)ViewBindings.findChildViewById(view, R.id.main_radio_group);
                           if (mainRadioGroup != null) {
                              id = R.id.no_trips_banner;
                              CardView noTripsBanner = (CardView)ViewBindings.findChildViewById(view, R.id.no_trips_banner);
                              if (noTripsBanner != null) {
                                 id = R.id.other_details;
                                 TextView otherDetails = (TextView)ViewBindings.findChildViewById(view, R.id.other_details);
                                 if (otherDetails != null) {
                                    id = R.id.search_again_btn;
                                    MaterialButton searchAgainBtn = (MaterialButton)ViewBindings.findChildViewById(view, R.id.search_again_btn);
                                    if (searchAgainBtn != null) {
                                       id = R.id.search_card;
                                       MaterialCardView searchCard = (MaterialCardView)ViewBindings.findChildViewById(view, R.id.search_card);
                                       if (searchCard != null) {
                                          id = R.id.stays_recycler_view;
                                          RecyclerView staysRecyclerView = (RecyclerView)ViewBindings.findChildViewById(view, R.id.stays_recycler_view);
                                          if (staysRecyclerView != null) {
                                             id = R.id.swipeLayout;
                                             SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout)ViewBindings.findChildViewById(view, R.id.swipeLayout);
                                             if (swipeLayout != null) {
                                                id = R.id.topbar_card;
                                                MaterialCardView topbarCard = (MaterialCardView)ViewBindings.findChildViewById(view, R.id.topbar_card);
                                                if (topbarCard != null) {
                                                   // This is the only path that returns. Because view
                                                   // is cast to ConstraintLayout, this binding cannot
                                                   // wrap a root of another type even if every child
                                                   // matches.
                                                   return new StaysListingBinding((ConstraintLayout)view, animationView, btnFilter, btnGafflDeals, btnHotelsAll, exitBtn, imageView6, location, mainRadioGroup, noTripsBanner, otherDetails, searchAgainBtn, searchCard, staysRecyclerView, swipeLayout, topbarCard);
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

      // Reached whenever a lookup above returned null. getResourceName turns id into its readable
      // resource name for the message.
      String resourceName = view.getResources().getResourceName(id);
      // Unchecked, so nothing forces callers of bind or inflate to handle the missing-view case.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * There is no one-argument overload here, so callers pass parent and the attach flag
    * explicitly. parent may be null only when attachToParent is false.
    */
   @NonNull
   public static StaysListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The false flag stops the inflater from attaching, so the returned view is the layout root
      // that bind must cast. addView below does the attaching when asked.
      View view = inflater.inflate(R.layout.fragment_stays_listing, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      // Runs after attaching, so a failed lookup leaves the inflated view already added to parent.
      return bind(view);
   }

   /**
    * Returns the root captured in bind, typed as ConstraintLayout rather than View.
    */
   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
