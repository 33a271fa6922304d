// Stand-in for Braintree's CardClient (braintree-android, not served): tokenizes a card into a
// nonce once the client token is had; an incomplete card gives an error. Whether the nonce can be
// charged is BraintreeStandIn's answer (declined unless a test set it to pay).
package com.braintreepayments.api;

public class CardClient {
  private final BraintreeClient braintreeClient;

  public CardClient(BraintreeClient braintreeClient) {
    this.braintreeClient = braintreeClient;
  }

  public void tokenize(Card card, CardTokenizeCallback callback) {
    boolean pays = BraintreeStandIn.pays();
    braintreeClient.getClientToken((token, error) -> {
      if (error != null) {
        callback.onResult(null, error);
      } else if (!card.isComplete()) {
        callback.onResult(null, new BraintreeException("Credit card is invalid"));
      } else {
        String number = card.getNumber().replaceAll("[^0-9]", "");
        callback.onResult(new CardNonce(BraintreeStandIn.newNonce("tokencc_", pays), number.substring(number.length() - 4)), null);
      }
    });
  }
}
