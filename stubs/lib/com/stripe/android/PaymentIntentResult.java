// Stand-in for Stripe's PaymentIntentResult (stripe-android, not served): the outcome of a
// confirmation, carrying the payment intent.
package com.stripe.android;

import com.stripe.android.model.PaymentIntent;

public final class PaymentIntentResult {
  private final PaymentIntent intent;

  public PaymentIntentResult(PaymentIntent intent) {
    this.intent = intent;
  }

  public PaymentIntent getIntent() {
    return intent;
  }
}
