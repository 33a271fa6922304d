// Stand-in control for the Braintree stand-ins (braintree-android / drop-in, not served):
// Braintree is a billing service, so every nonce it hands out is declined when the backend tries
// to charge it, and the Drop-in is cancelled, unless a test's own call sets it to pay
// (setPays(true)). The backend stand-in asks it about a nonce the way the real backend asks the
// Braintree gateway.
package com.braintreepayments.api;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class BraintreeStandIn {
  private static volatile boolean pays;
  private static final Set<String> payable = ConcurrentHashMap.newKeySet();

  private BraintreeStandIn() {}

  /** Called by a test: nonces handed out from now on can be charged (true) or are declined (false, the default). */
  public static void setPays(boolean pay) {
    pays = pay;
  }

  public static boolean pays() {
    return pays;
  }

  public static void reset() {
    pays = false;
    payable.clear();
  }

  /** A nonce the gateway will charge when payable. */
  static String newNonce(String prefix, boolean payable) {
    String nonce = prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    if (payable) BraintreeStandIn.payable.add(nonce);
    return nonce;
  }

  /** Charges a nonce once: true when the gateway takes the money. */
  public static boolean charge(String nonce) {
    return nonce != null && payable.remove(nonce);
  }
}
