/*
 * Wraps the fragment_start_plan layout so code can reach its views through typed final fields
 * instead of repeated lookups. inflate builds the view tree without attaching it, attaches it to
 * parent by hand if asked, and passes it to bind. bind resolves fifteen children by ID, stops at
 * the first one absent, and only then calls the private constructor. Because an instance exists
 * only after every lookup has succeeded, each public field can be read without a null check.
 * getRoot returns the ConstraintLayout that bind was given.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

public final class StartPlanBinding implements ViewBinding {
   /**
    * This is the view passed to bind itself, not a child of it. It and navButtonLayout are both
    * ConstraintLayouts, but only navButtonLayout comes from a child lookup.
    */
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * R.id values are shared across layouts, so the same R.id.back_btn is cast to an ImageButton in
    * ActivityAiBinding and to a MaterialButton here. Which cast is right depends on the layout
    * that was inflated.
    */
   @NonNull
   public final MaterialButton backBtn;

   @NonNull
   public final TextView currentLocationTextView;

   @NonNull
   public final ImageButton exitBtn;

   @NonNull
   public final FrameLayout inputHolder;

   @NonNull
   public final LinearLayout labels;

   @NonNull
   public final LinearLayout localSaveAlert;

   @NonNull
   public final MaterialCardView materialCardView5;

   @NonNull
   public final MaterialAutoCompleteTextView meetupPointEt;

   @NonNull
   public final ConstraintLayout navButtonLayout;

   @NonNull
   public final MaterialButton nextBtn;

   @NonNull
   public final ImageView saveIcon;

   @NonNull
   public final TextView textSave;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final MaterialCardView topBar;

   @NonNull
   public final LinearProgressIndicator tripCompleteProgress;

   /**
    * Takes the root first and then the children in field order, and bind must pass them in that
    * same order. The several TextView and MaterialButton arguments would accept a swap without a
    * compile error.
    */
   private StartPlanBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton backBtn, @NonNull TextView currentLocationTextView, @NonNull ImageButton exitBtn, @NonNull FrameLayout inputHolder, @NonNull LinearLayout labels, @NonNull LinearLayout localSaveAlert, @NonNull MaterialCardView materialCardView5, @NonNull MaterialAutoCompleteTextView meetupPointEt, @NonNull ConstraintLayout navButtonLayout, @NonNull MaterialButton nextBtn, @NonNull ImageView saveIcon, @NonNull TextView textSave, @NonNull TextView titleText, @NonNull MaterialCardView topBar, @NonNull LinearProgressIndicator tripCompleteProgress) {
      this.rootView = rootView;
      this.backBtn = backBtn;
      this.currentLocationTextView = currentLocationTextView;
      this.exitBtn = exitBtn;
      this.inputHolder = inputHolder;
      this.labels = labels;
      this.localSaveAlert = localSaveAlert;
      this.materialCardView5 = materialCardView5;
      this.meetupPointEt = meetupPointEt;
      this.navButtonLayout = navButtonLayout;
      this.nextBtn = nextBtn;
      this.saveIcon = saveIcon;
      this.textSave = textSave;
      this.titleText = titleText;
      this.topBar = topBar;
      this.tripCompleteProgress = tripCompleteProgress;
   }

   /**
    * Each lookup sits inside the non-null branch of the one before, and id is reassigned just
    * before each lookup. If back_btn through meetup_point_et are found but nav_button_layout is
    * not, every enclosing if is skipped with id equal to R.id.nav_button_layout, and the exception
    * message names that ID.
    */
   @NonNull
   public static StartPlanBinding bind(@NonNull View view) {
      int id = R.id.back_btn;
      MaterialButton backBtn = (MaterialButton)ViewBindings.findChildViewById(view, R.id.back_btn);
      if (backBtn != null) {
         id = R.id.current_location_textView;
         TextView currentLocationTextView = (TextView)ViewBindings.findChildViewById(view, R.id.current_location_textView);
         if (currentLocationTextView != null) {
            id = R.id.exit_btn;
            ImageButton exitBtn = (ImageButton)ViewBindings.findChildViewById(view, R.id.exit_btn);
            if (exitBtn != null) {
               id = R.id.input_holder;
               FrameLayout inputHolder = (FrameLayout)ViewBindings.findChildViewById(view, R.id.input_holder);
               if (inputHolder != null) {
                  id = R.id.labels;
                  LinearLayout labels = (LinearLayout)ViewBindings.findChildViewById(view, R.id.labels);
                  if (labels != null) {
                     id = R.id.local_save_alert;
                     LinearLayout localSaveAlert = (LinearLayout)ViewBindings.findChildViewById(view, R.id.local_save_alert);
                     if (localSaveAlert != null) {
                        id = R.id.materialCardView5;
                        MaterialCardView materialCardView5 = (MaterialCardView)ViewBindings.findChildViewById(view, R.id.materialCardView5);
                        if (materialCardView5 != null) {
                           id = R.id.meetup_point_et;
                           // Cast to MaterialAutoCompleteTextView, so a plain EditText or
                           // AutoCompleteTextView under meetup_point_et fails with
                           // ClassCastException rather than the missing-view message.
                           MaterialAutoCompleteTextView meetupPointEt = (MaterialAutoCompleteTextView)ViewBindings.findChildViewById(view, R.id.meetup_point_et);
                           if (meetupPointEt != null) {
                              id = R.id.nav_button_layout;
                              ConstraintLayout navButtonLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.nav_button_layout);
                              if (navButtonLayout != null) {
                                 id = R.id.next_btn;
                                 MaterialButton nextBtn = (MaterialButton)ViewBindings.findChildViewById(view, R.id.next_btn);
                                 if (nextBtn != null) {
                                    id = R.id.save_icon;
                                    ImageView saveIcon = (ImageView)ViewBindings.findChildViewById(view, R.id.save_icon);
                                    if (saveIcon != null) {
                                       id = R.id.text_save;
                                       TextView textSave = (TextView)ViewBindings.findChildViewById(view, R.id.text_save);
                                       if (textSave != null) {
                                          id = R.id.title_text;
                                          TextView titleText = (TextView)ViewBindings.findChildViewById(view, R.id.title_text);
                                          if (titleText != null) {
                                             id = R.id.top_bar;
                                             MaterialCardView topBar = (MaterialCardView)ViewBindings.findChildViewById(view, R.id.top_bar);
                                             if (topBar != null) {
                                                id = R.id.trip_complete_progress;
                                                LinearProgressIndicator tripCompleteProgress = (LinearProgressIndicator)ViewBindings.findChildViewById(view, R.id.trip_complete_progress);
                                                if (tripCompleteProgress != null) {
                                                   // Reached only after all fifteen lookups succeed.
                                                   // The cast of the root to ConstraintLayout is the
                                                   // one check bind makes on view itself.
                                                   return new StartPlanBinding((ConstraintLayout)view, backBtn, currentLocationTextView, exitBtn, inputHolder, labels, localSaveAlert, materialCardView5, meetupPointEt, navButtonLayout, nextBtn, saveIcon, textSave, titleText, topBar, tripCompleteProgress);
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

      // getResourceName gives the package-qualified name for id, so the message shows which
      // required view was absent.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * When attachToParent is true, parent must not be null because addView is called on it. With
    * false, the inflater accepts a null parent.
    */
   @NonNull
   public static StartPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attach false returns the layout root itself, which is what bind expects.
      // Attaching through the inflater would return parent instead.
      View view = inflater.inflate(R.layout.fragment_start_plan, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
