/*
 * Binds the fragment_trip_origin layout to typed fields for its back, next and exit buttons,
 * location input, save notice and progress indicator. inflate builds the view tree and passes it
 * to bind. bind resolves the seven views under the root and returns a binding only when every one
 * is found; otherwise it throws a NullPointerException naming the first one missing.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.soltelin.gaffl.R;

/**
 * Typed references to the views of the fragment_trip_origin layout (the origin step of the trip wizard).
 */
public final class FragmentTripOriginBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to ConstraintLayout, so another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backBtn;

  @NonNull
  public final AutoCompleteTextView currentLocationEt;

  @NonNull
  public final ImageButton exitBtn;

  @NonNull
  public final LinearLayout localSaveAlert;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final TextView textSave;

  @NonNull
  public final LinearProgressIndicator tripCompleteProgress;

  /**
   * Private, so instances come only from bind after all seven views were found; the NonNull marks
   * hold because of that check.
   */
  private FragmentTripOriginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backBtn,
      @NonNull AutoCompleteTextView currentLocationEt,
      @NonNull ImageButton exitBtn,
      @NonNull LinearLayout localSaveAlert,
      @NonNull MaterialButton nextBtn,
      @NonNull TextView textSave,
      @NonNull LinearProgressIndicator tripCompleteProgress) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.currentLocationEt = currentLocationEt;
    this.exitBtn = exitBtn;
    this.localSaveAlert = localSaveAlert;
    this.nextBtn = nextBtn;
    this.textSave = textSave;
    this.tripCompleteProgress = tripCompleteProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripOriginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripOriginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and attached by hand below, so parent supplies layout params and
    // both paths reach bind; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trip_origin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripOriginBinding bind(@NonNull View rootView) {
    // Set before each lookup and kept outside the block so the throw can name the view that
    // failed.
    int id;
    // A failed lookup breaks out of this block past the return; lookups run in alphabetical id
    // order, so if local_save_alert and text_save are both absent, only local_save_alert is named.
    missingId: {
      id = R.id.back_btn;
      MaterialButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.current_location_et;
      AutoCompleteTextView currentLocationEt = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationEt == null) {
        break missingId;
      }

      id = R.id.exit_btn;
      ImageButton exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.local_save_alert;
      LinearLayout localSaveAlert = ViewBindings.findChildViewById(rootView, id);
      if (localSaveAlert == null) {
        break missingId;
      }

      id = R.id.next_btn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.text_save;
      TextView textSave = ViewBindings.findChildViewById(rootView, id);
      if (textSave == null) {
        break missingId;
      }

      id = R.id.trip_complete_progress;
      LinearProgressIndicator tripCompleteProgress = ViewBindings.findChildViewById(rootView, id);
      if (tripCompleteProgress == null) {
        break missingId;
      }

      return new FragmentTripOriginBinding((ConstraintLayout) rootView, backBtn, currentLocationEt, exitBtn, localSaveAlert, nextBtn, textSave, tripCompleteProgress);
    }
    // getResourceName gives the full package:id/name form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
