// Stand-in for Braintree's ClientTokenCallback (braintree-android, not served).
package com.braintreepayments.api;

public interface ClientTokenCallback {
  void onSuccess(String clientToken);

  void onFailure(Exception error);
}
