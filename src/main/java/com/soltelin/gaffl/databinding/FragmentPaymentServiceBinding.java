/*
 * Binds the views of the payment layout, including a Stripe card input widget, to typed final
 * fields so callers reach them without id lookups. Both inflate overloads end in bind, and a
 * caller holding an inflated tree can call bind directly. bind performs eighteen id lookups in a
 * fixed order and constructs the binding only after all of them succeed, so no field of a returned
 * instance is null. One public field is not looked up at all but is the root itself, so the root
 * is held in two fields.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kloadingspin.KLoadingSpin;
import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;
import com.stripe.android.view.CardMultilineWidget;

public final class FragmentPaymentServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addNewCardBtn;

  @NonNull
  public final MaterialButton backPayment;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final CardMultilineWidget cardInputWidget;

  @NonNull
  public final RadioButton cardViewBtn;

  /**
   * Set from the root view rather than from a child lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final AppCompatButton paymentButton;

  @NonNull
  public final Spinner paymentSpinner;

  @NonNull
  public final AppCompatButton paypalBackBtn;

  @NonNull
  public final ImageButton paypalButton;

  @NonNull
  public final ConstraintLayout paypalView;

  @NonNull
  public final RadioButton paypalViewBtn;

  @NonNull
  public final TextView planText;

  @NonNull
  public final KLoadingSpin progressBar;

  @NonNull
  public final RadioGroup radioPlan;

  /**
   * Declared as plain View, so whatever view type the layout uses for this id is accepted without
   * a cast failure.
   */
  @NonNull
  public final View spinnerView;

  @NonNull
  public final ConstraintLayout stripeView;

  @NonNull
  public final TextView textView15;

  private FragmentPaymentServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addNewCardBtn, @NonNull MaterialButton backPayment,
      @NonNull AppCompatButton cancelBtn, @NonNull CardMultilineWidget cardInputWidget,
      @NonNull RadioButton cardViewBtn, @NonNull ConstraintLayout rootContainer,
      @NonNull LinearLayout linearLayout5, @NonNull AppCompatButton paymentButton,
      @NonNull Spinner paymentSpinner, @NonNull AppCompatButton paypalBackBtn,
      @NonNull ImageButton paypalButton, @NonNull ConstraintLayout paypalView,
      @NonNull RadioButton paypalViewBtn, @NonNull TextView planText,
      @NonNull KLoadingSpin progressBar, @NonNull RadioGroup radioPlan, @NonNull View spinnerView,
      @NonNull ConstraintLayout stripeView, @NonNull TextView textView15) {
    this.rootView = rootView;
    this.addNewCardBtn = addNewCardBtn;
    this.backPayment = backPayment;
    this.cancelBtn = cancelBtn;
    this.cardInputWidget = cardInputWidget;
    this.cardViewBtn = cardViewBtn;
    this.rootContainer = rootContainer;
    this.linearLayout5 = linearLayout5;
    this.paymentButton = paymentButton;
    this.paymentSpinner = paymentSpinner;
    this.paypalBackBtn = paypalBackBtn;
    this.paypalButton = paypalButton;
    this.paypalView = paypalView;
    this.paypalViewBtn = paypalViewBtn;
    this.planText = planText;
    this.progressBar = progressBar;
    this.radioPlan = radioPlan;
    this.spinnerView = spinnerView;
    this.stripeView = stripeView;
    this.textView15 = textView15;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no parent to build layout params from and the
   * root's layout_ attributes in the XML are not applied. Nothing is attached.
   */
  @NonNull
  public static FragmentPaymentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true and adds the root afterwards, so bind
    // receives the layout root instead of the parent. Attaching requires a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_payment_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentServiceBinding bind(@NonNull View rootView) {
    // Look up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are absent only the first,
      // counting from here, is reported.
      id = R.id.add_new_card_btn;
      Button addNewCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (addNewCardBtn == null) {
        break missingId;
      }

      id = R.id.back_payment;
      MaterialButton backPayment = ViewBindings.findChildViewById(rootView, id);
      if (backPayment == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      AppCompatButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.card_input_widget;
      // The generic lookup infers the target type, so a view with this id that is not a
      // CardMultilineWidget throws ClassCastException instead of breaking out.
      CardMultilineWidget cardInputWidget = ViewBindings.findChildViewById(rootView, id);
      if (cardInputWidget == null) {
        break missingId;
      }

      id = R.id.card_view_btn;
      RadioButton cardViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBtn == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining views are checked, even if one of them is
      // also missing.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.payment_button;
      AppCompatButton paymentButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentButton == null) {
        break missingId;
      }

      id = R.id.payment_spinner;
      Spinner paymentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (paymentSpinner == null) {
        break missingId;
      }

      id = R.id.paypal_back_btn;
      AppCompatButton paypalBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (paypalBackBtn == null) {
        break missingId;
      }

      id = R.id.paypal_button;
      ImageButton paypalButton = ViewBindings.findChildViewById(rootView, id);
      if (paypalButton == null) {
        break missingId;
      }

      id = R.id.paypal_view;
      ConstraintLayout paypalView = ViewBindings.findChildViewById(rootView, id);
      if (paypalView == null) {
        break missingId;
      }

      id = R.id.paypal_view_btn;
      RadioButton paypalViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (paypalViewBtn == null) {
        break missingId;
      }

      id = R.id.plan_text;
      TextView planText = ViewBindings.findChildViewById(rootView, id);
      if (planText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      KLoadingSpin progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radio_plan;
      RadioGroup radioPlan = ViewBindings.findChildViewById(rootView, id);
      if (radioPlan == null) {
        break missingId;
      }

      id = R.id.spinnerView;
      View spinnerView = ViewBindings.findChildViewById(rootView, id);
      if (spinnerView == null) {
        break missingId;
      }

      id = R.id.stripe_view;
      ConstraintLayout stripeView = ViewBindings.findChildViewById(rootView, id);
      if (stripeView == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      // The first argument is the same root already cast into rootContainer, so both fields end up
      // referencing one object.
      return new FragmentPaymentServiceBinding((ConstraintLayout) rootView, addNewCardBtn,
          backPayment, cancelBtn, cardInputWidget, cardViewBtn, rootContainer, linearLayout5,
          paymentButton, paymentSpinner, paypalBackBtn, paypalButton, paypalView, paypalViewBtn,
          planText, progressBar, radioPlan, spinnerView, stripeView, textView15);
    }
    // id was last set before the lookup that failed, so getResourceName turns that int into the
    // name of the missing view. For example, a missing payment_spinner is reported with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
