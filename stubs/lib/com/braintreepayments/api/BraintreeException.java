// Stand-in for Braintree's BraintreeException (braintree-android, not served).
package com.braintreepayments.api;

import java.io.IOException;

public class BraintreeException extends IOException {
  public BraintreeException(String message) {
    super(message);
  }
}
