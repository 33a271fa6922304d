// Stand-in for Braintree's CardTokenizeCallback (braintree-android, not served).
package com.braintreepayments.api;

public interface CardTokenizeCallback {
  void onResult(CardNonce cardNonce, Exception error);
}
