package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Holds one final, non-null reference per id'd view in fragment_third_step_sc, whose root is a
 * CardView. Only bind creates instances, after it has found every view.
 */
public final class FragmentThirdStepScBinding implements ViewBinding {

  /**
   * The root of this binding.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The view at 'back_btn'. Provides access to the view of the view 'back_btn' in this layout.
   */
  @NonNull
  public final ImageButton backBtn;

  /**
   * The view at 'benefit_cb'. Provides access to the view of the view 'benefit_cb' in this layout.
   */
  @NonNull
  public final MaterialCheckBox benefitCb;

  /**
   * The view at 'cancel_sub_btn'. Provides access to the view of the view 'cancel_sub_btn' in this layout.
   */
  @NonNull
  public final MaterialButton cancelSubBtn;

  /**
   * The view at 'confused_cb'. Provides access to the view of the view 'confused_cb' in this layout.
   */
  @NonNull
  public final MaterialCheckBox confusedCb;

  /**
   * The view at 'connection_cb'. Provides access to the view of the view 'connection_cb' in this layout.
   */
  @NonNull
  public final MaterialCheckBox connectionCb;

  /**
   * The view at 'expensive_cb'. Provides access to the view of the view 'expensive_cb' in this layout.
   */
  @NonNull
  public final MaterialCheckBox expensiveCb;

  /**
   * The view at 'happy_cb'. Provides access to the view of the view 'happy_cb' in this layout.
   */
  @NonNull
  public final MaterialCheckBox happyCb;

  /**
   * The view at 'layout'. Provides access to the view of the view 'layout' in this layout.
   */
  @NonNull
  public final LinearLayout layout;

  /**
   * The view at 'other_cb'. Provides access to the view of the view 'other_cb' in this layout.
   */
  @NonNull
  public final MaterialCheckBox otherCb;

  /**
   * The view at 'reason_description_et'. Provides access to the view of the view 'reason_description_et' in this layout.
   */
  @NonNull
  public final EditText reasonDescriptionEt;

  /**
   * The view at 'reason_radio'. Provides access to the view of the view 'reason_radio' in this layout.
   */
  @NonNull
  public final LinearLayout reasonRadio;

  /**
   * The view at 'scrollable'. Provides access to the view of the view 'scrollable' in this layout.
   */
  @NonNull
  public final NestedScrollView scrollable;

  /**
   * The view at 'trial_cb'. Provides access to the view of the view 'trial_cb' in this layout.
   */
  @NonNull
  public final MaterialCheckBox trialCb;

  /**
   * Parameters must match the argument order in bind. Six are MaterialCheckBoxes, so two of them
   * swapped would compile and would link the wrong boxes.
   */
  private FragmentThirdStepScBinding(@NonNull CardView rootView, @NonNull ImageButton backBtn,
                                     @NonNull MaterialCheckBox benefitCb,
                                     @NonNull MaterialButton cancelSubBtn,
                                     @NonNull MaterialCheckBox confusedCb,
                                     @NonNull MaterialCheckBox connectionCb,
                                     @NonNull MaterialCheckBox expensiveCb,
                                     @NonNull MaterialCheckBox happyCb,
                                     @NonNull LinearLayout layout,
                                     @NonNull MaterialCheckBox otherCb,
                                     @NonNull EditText reasonDescriptionEt,
                                     @NonNull LinearLayout reasonRadio,
                                     @NonNull NestedScrollView scrollable,
                                     @NonNull MaterialCheckBox trialCb) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.benefitCb = benefitCb;
    this.cancelSubBtn = cancelSubBtn;
    this.confusedCb = confusedCb;
    this.connectionCb = connectionCb;
    this.expensiveCb = expensiveCb;
    this.happyCb = happyCb;
    this.layout = layout;
    this.otherCb = otherCb;
    this.reasonDescriptionEt = reasonDescriptionEt;
    this.reasonRadio = reasonRadio;
    this.scrollable = scrollable;
    this.trialCb = trialCb;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThirdStepScBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root comes back instead of parent. A given parent
    // still sets the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_third_step_sc, parent, false);
    // true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThirdStepScBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception below.
    int id;
    // Lookups run in field order. The first null ends the block, and only that id is reported.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.benefit_cb;
      // The generic lookup casts on assignment. Each *_cb id must be a MaterialCheckBox or a
      // subclass, or ClassCastException is thrown here.
      MaterialCheckBox benefitCb = ViewBindings.findChildViewById(rootView, id);
      if (benefitCb == null) {
        break missingId;
      }

      id = R.id.cancel_sub_btn;
      MaterialButton cancelSubBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubBtn == null) {
        break missingId;
      }

      id = R.id.confused_cb;
      MaterialCheckBox confusedCb = ViewBindings.findChildViewById(rootView, id);
      if (confusedCb == null) {
        break missingId;
      }

      id = R.id.connection_cb;
      MaterialCheckBox connectionCb = ViewBindings.findChildViewById(rootView, id);
      if (connectionCb == null) {
        break missingId;
      }

      id = R.id.expensive_cb;
      MaterialCheckBox expensiveCb = ViewBindings.findChildViewById(rootView, id);
      if (expensiveCb == null) {
        break missingId;
      }

      id = R.id.happy_cb;
      MaterialCheckBox happyCb = ViewBindings.findChildViewById(rootView, id);
      if (happyCb == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.other_cb;
      MaterialCheckBox otherCb = ViewBindings.findChildViewById(rootView, id);
      if (otherCb == null) {
        break missingId;
      }

      id = R.id.reason_description_et;
      // Any EditText subclass in the XML passes this cast; a plain TextView does not.
      EditText reasonDescriptionEt = ViewBindings.findChildViewById(rootView, id);
      if (reasonDescriptionEt == null) {
        break missingId;
      }

      id = R.id.reason_radio;
      LinearLayout reasonRadio = ViewBindings.findChildViewById(rootView, id);
      if (reasonRadio == null) {
        break missingId;
      }

      id = R.id.scrollable;
      NestedScrollView scrollable = ViewBindings.findChildViewById(rootView, id);
      if (scrollable == null) {
        break missingId;
      }

      id = R.id.trial_cb;
      MaterialCheckBox trialCb = ViewBindings.findChildViewById(rootView, id);
      if (trialCb == null) {
        break missingId;
      }

      // Reached only after all 13 lookups succeed. The root element must be a CardView, or this
      // cast throws ClassCastException.
      return new FragmentThirdStepScBinding((CardView) rootView, backBtn, benefitCb, cancelSubBtn,
          confusedCb, connectionCb, expensiveCb, happyCb, layout, otherCb, reasonDescriptionEt,
          reasonRadio, scrollable, trialCb);
    }
    // id holds the missing view's id. For example, a missing trial_cb gives
    // "com.soltelin.gaffl:id/trial_cb".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
