// Stand-in for Braintree's ClientTokenProvider (braintree-android, not served): the app fetches a
// client token from its backend when Braintree asks for one.
package com.braintreepayments.api;

public interface ClientTokenProvider {
  void getClientToken(ClientTokenCallback callback);
}
