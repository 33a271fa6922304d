// Stand-in for Braintree's UserCanceledException (braintree-android, not served): the user closed
// the payment flow.
package com.braintreepayments.api;

public class UserCanceledException extends BraintreeException {
  public UserCanceledException(String message) {
    super(message);
  }
}
