// Stand-in for Braintree's PaymentMethodNonce (braintree-android, not served): the one-time
// reference to a payment method that the backend charges.
package com.braintreepayments.api;

public class PaymentMethodNonce {
  private final String string;

  PaymentMethodNonce(String string) {
    this.string = string;
  }

  public String getString() {
    return string;
  }
}
