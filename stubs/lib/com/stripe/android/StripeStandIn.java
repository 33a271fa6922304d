// Stand-in control for the Stripe stand-ins (stripe-android, not served): Stripe is a billing
// service, so every payment it is asked to confirm is declined or cancelled unless a test's own
// call sets it to pay (setPays(true)). It also keeps the payment intents it confirmed as paid, which
// the backend stand-in asks about the way the real backend asks Stripe, and the card each token was
// made for.
package com.stripe.android;

import com.stripe.android.model.CardParams;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class StripeStandIn {
  private static volatile boolean pays;
  private static final Set<String> succeeded = ConcurrentHashMap.newKeySet();
  static final Map<String, CardParams> tokens = new ConcurrentHashMap<>();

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
    tokens.clear();
  }

  /** The brand and last four digits of the card a token was made for ("Visa ending in 4242"), or null. */
  public static String cardOf(String token) {
    CardParams c = token == null ? null : tokens.get(token);
    return c == null ? null : c.getBrand() + " ending in " + c.getLast4();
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
