// Stand-in for Stripe's PaymentMethodCreateParams (stripe-android, not served): a new card to pay
// with.
package com.stripe.android.model;

public final class PaymentMethodCreateParams {
  private final CardParams card;

  private PaymentMethodCreateParams(CardParams card) {
    this.card = card;
  }

  public static PaymentMethodCreateParams createCard(CardParams card) {
    return new PaymentMethodCreateParams(card);
  }

  public CardParams getCard() {
    return card;
  }
}
