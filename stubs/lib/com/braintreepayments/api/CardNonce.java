// Stand-in for Braintree's CardNonce (braintree-android, not served).
package com.braintreepayments.api;

public class CardNonce extends PaymentMethodNonce {
  private final String lastFour;

  CardNonce(String string, String lastFour) {
    super(string);
    this.lastFour = lastFour;
  }

  public String getLastFour() {
    return lastFour;
  }
}
