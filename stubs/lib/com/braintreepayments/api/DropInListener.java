// Stand-in for Braintree Drop-in's DropInListener (drop-in, not served).
package com.braintreepayments.api;

public interface DropInListener {
  void onDropInSuccess(DropInResult dropInResult);

  void onDropInFailure(Exception error);
}
