// Stand-in for Stripe's StripeIntent (stripe-android, not served): an intent's id and status.
package com.stripe.android.model;

public interface StripeIntent {
  enum Status {
    Canceled, Processing, RequiresAction, RequiresConfirmation, RequiresPaymentMethod, Succeeded, RequiresCapture
  }

  String getId();

  String getClientSecret();

  Status getStatus();
}
