// Stand-in for Braintree Drop-in's DropInClient (drop-in, not served): the PayPal/card sheet. It
// fetches the client token, then the user is taken as closing the sheet (UserCanceledException)
// unless a test set BraintreeStandIn to pay, when it returns a PayPal nonce and device data.
package com.braintreepayments.api;

import androidx.fragment.app.Fragment;
import java.util.UUID;

public class DropInClient {
  private final BraintreeClient braintreeClient;
  private DropInListener listener;

  public DropInClient(Fragment fragment, ClientTokenProvider clientTokenProvider) {
    this.braintreeClient = new BraintreeClient(fragment.requireContext(), clientTokenProvider);
  }

  public void setListener(DropInListener listener) {
    this.listener = listener;
  }

  public void launchDropIn(DropInRequest request) {
    // The user's answer on the sheet is the one set when the sheet opens.
    boolean pays = BraintreeStandIn.pays();
    braintreeClient.getClientToken((token, error) -> {
      if (listener == null) return;
      if (error != null) {
        listener.onDropInFailure(error);
      } else if (!pays) {
        listener.onDropInFailure(new UserCanceledException("User canceled DropIn."));
      } else {
        String deviceData = "{\"correlation_id\":\"" + UUID.randomUUID().toString().replace("-", "") + "\"}";
        listener.onDropInSuccess(new DropInResult(new PaymentMethodNonce(BraintreeStandIn.newNonce("fake-paypal-", pays)), deviceData));
      }
    });
  }
}
