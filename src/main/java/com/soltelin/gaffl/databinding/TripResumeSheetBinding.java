/*
 * Gives typed access to the views of the trip_resume_sheet layout, whose root is a
 * ConstraintLayout. inflate builds the tree and passes it to bind, which looks up the four
 * children and creates the binding only when all are found, otherwise throwing with the missing
 * id's name.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;

public final class TripResumeSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MaterialButton startOverBtn;

  @NonNull
  public final TextView subTitle;

  private TripResumeSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueBtn, @NonNull ImageView logo,
      @NonNull MaterialButton startOverBtn, @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.logo = logo;
    this.startOverBtn = startOverBtn;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripResumeSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument uses parent only for layout parameters; attaching happens next and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.trip_resume_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripResumeSheetBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with id set to the missing view.
    int id;
    // Checks run in field order and stop at the first null, so a sheet lacking both logo and
    // sub_title reports only logo.
    missingId: {
      id = R.id.continue_btn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.start_over_btn;
      MaterialButton startOverBtn = ViewBindings.findChildViewById(rootView, id);
      if (startOverBtn == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // continueBtn and startOverBtn share a type, so swapping them here would compile and bind
      // each button to the other's field.
      return new TripResumeSheetBinding((ConstraintLayout) rootView, continueBtn, logo,
          startOverBtn, subTitle);
    }
    // getResourceName turns the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
