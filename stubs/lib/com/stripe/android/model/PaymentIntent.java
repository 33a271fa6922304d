// Stand-in for Stripe's PaymentIntent model (stripe-android, not served).
package com.stripe.android.model;

/**
 * Only id, secret and status; Stripe's model also carries amount, currency and more.
 */
public final class PaymentIntent implements StripeIntent {
  private final String id;
  private final String clientSecret;
  private final Status status;

  public PaymentIntent(String id, String clientSecret, Status status) {
    this.id = id;
    this.clientSecret = clientSecret;
    this.status = status;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getClientSecret() {
    return clientSecret;
  }

  @Override
  public Status getStatus() {
    return status;
  }
}
