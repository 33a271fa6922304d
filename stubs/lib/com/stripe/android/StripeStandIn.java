// Stand-in control for the Stripe stand-ins (stripe-android, not served): Stripe is a billing
// service, so every payment it is asked to confirm is declined or cancelled unless a test's own
// call sets it to pay (setPays(true)). It also keeps the payment intents it confirmed as paid, which
// the backend stand-in asks about the way the real backend asks Stripe.
package com.stripe.android;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class StripeStandIn {
  private static volatile boolean pays;
  private static final Set<String> succeeded = ConcurrentHashMap.newKeySet();

  private StripeStandIn() {}

  /** Called by a test: the next confirmations succeed (true) or are declined (false, the default). */
  public static void setPays(boolean pay) {
    pays = pay;
  }

  public static boolean pays() {
    return pays;
  }

  /** Forgets the setting and the paid intents. */
  public static void reset() {
    pays = false;
    succeeded.clear();
  }

  /** The intent id of a client secret ("pi_123_secret_abc" gives "pi_123"). */
  public static String intentId(String clientSecret) {
    if (clientSecret == null) return null;
    int i = clientSecret.indexOf("_secret_");
    return i < 0 ? clientSecret : clientSecret.substring(0, i);
  }

  /** Confirms the intent of this client secret: true (and remembered) only when set to pay. */
  public static boolean confirm(String clientSecret) {
    if (!pays || clientSecret == null) return false;
    succeeded.add(intentId(clientSecret));
    return true;
  }

  /** Whether Stripe took the money for this payment intent. */
  public static boolean isSucceeded(String paymentIntentId) {
    return paymentIntentId != null && succeeded.contains(paymentIntentId);
  }
}
