// Stand-in for Stripe's Token model (stripe-android, not served).
package com.stripe.android.model;

public final class Token {
  private final String id;
  private final CardParams card;

  public Token(String id, CardParams card) {
    this.id = id;
    this.card = card;
  }

  public String getId() {
    return id;
  }

  public CardParams getCard() {
    return card;
  }
}
