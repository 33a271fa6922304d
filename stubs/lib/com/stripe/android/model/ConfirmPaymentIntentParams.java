// Stand-in for Stripe's ConfirmPaymentIntentParams (stripe-android, not served): which intent to
// confirm, with a saved payment method or a new card.
package com.stripe.android.model;

public final class ConfirmPaymentIntentParams {
  private final String clientSecret;
  private final String paymentMethodId;
  private final PaymentMethodCreateParams paymentMethodCreateParams;

  private ConfirmPaymentIntentParams(String clientSecret, String paymentMethodId, PaymentMethodCreateParams params) {
    this.clientSecret = clientSecret;
    this.paymentMethodId = paymentMethodId;
    this.paymentMethodCreateParams = params;
  }

  public static ConfirmPaymentIntentParams createWithPaymentMethodId(String paymentMethodId, String clientSecret) {
    return new ConfirmPaymentIntentParams(clientSecret, paymentMethodId, null);
  }

  public static ConfirmPaymentIntentParams createWithPaymentMethodCreateParams(
      PaymentMethodCreateParams paymentMethodCreateParams, String clientSecret) {
    return new ConfirmPaymentIntentParams(clientSecret, null, paymentMethodCreateParams);
  }

  public String getClientSecret() {
    return clientSecret;
  }

  /** A saved method id, or a new card that is well formed. */
  public boolean hasPaymentMethod() {
    return (paymentMethodId != null && !paymentMethodId.isEmpty())
        || (paymentMethodCreateParams != null && paymentMethodCreateParams.getCard().isValid());
  }
}
