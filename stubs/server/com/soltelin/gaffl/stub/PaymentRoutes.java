// Stand-in of the app's backend (stubs/): the Unlimited membership and its payments
// (payment/repository/PaymentService, HomeApi.getMembership).
// Three pricing plans; whether the user has a membership is read from the user's stored state
// (Store.User.extra "has_membership", which the other areas' routes read too, and "membership",
// its plan and end date), which only a recorded paid transaction writes. Paying starts
// from transactions/new: for Stripe a payment intent for the plan's price (table
// "payment_intents", see StaysRoutes) with the user's saved cards (table "payment_cards"), for
// Braintree a client token. A transaction (table "transactions") is recorded, and the membership
// given, only when the processor took the money: Stripe (the StripeStandIn) reports the intent
// succeeded, or Braintree (the BraintreeStandIn) charges the nonce or saved card. Declines answer
// 422. The processor is "stripe" unless the user's extra "payment_processor" says "braintree".
package com.soltelin.gaffl.stub;

import com.braintreepayments.api.BraintreeStandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.stripe.android.StripeStandIn;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import okhttp3.mockwebserver.MockResponse;

/**
 * Claims five transaction and membership paths, answers 401 without a signed-in user and
 * dispatches. Plan figures derive from PLANS: plan 3 gives 95.88 / 12 = 7.99 a month, a saving of
 * 84.0 and 47 percent off 179.88. A recorded Stripe intent must be the user's, unused, meant for a
 * membership and within a cent of the plan price, and is then marked used so it pays once. The
 * membership adds the plan's months to the current end date while one runs, else to today, keeping
 * its first start date. Booking discounts count toward benefits only while the user is a member
 * today.
 */
public final class PaymentRoutes implements Routes {
  private static final String API = "api/android/";
  /** id, months, total price (USD), crossed price. */
  private static final double[][] PLANS = {{1, 1, 14.99, 14.99}, {2, 6, 59.94, 89.94}, {3, 12, 95.88, 179.88}};

  @Override
  public MockResponse handle(Req req, Store store) {
    boolean mine = req.is("GET", API + "transactions/pricing_plan") || req.is("GET", API + "transactions/new")
        || req.is("POST", API + "transactions") || req.is("GET", API + "memberships")
        || req.is("GET", API + "users/membership_benefits");
    if (!mine) return null;
    if (req.user == null) return Json.unauthorized();
    if (req.is("GET", API + "transactions/pricing_plan")) return pricingPlans(req.user);
    if (req.is("GET", API + "transactions/new")) return newTransaction(req, store);
    if (req.is("POST", API + "transactions")) return record(req, store);
    if (req.is("GET", API + "memberships")) return membership(req.user);
    return benefits(req.user, store);
  }

  /** Whether the user's stored membership runs today. */
  public static boolean hasMembership(Store.User u) {
    if (u == null || !u.extra.has("has_membership") || !u.extra.get("has_membership").getAsBoolean()) return false;
    if (!u.extra.has("membership")) return true;
    JsonObject m = u.extra.getAsJsonObject("membership");
    return !LocalDate.parse(m.get("expires_on").getAsString()).isBefore(LocalDate.now());
  }

  static double[] plan(int id) {
    for (double[] p : PLANS) if ((int) p[0] == id) return p;
    return null;
  }

  private static JsonObject membershipStatus(Store.User u) {
    JsonObject s = new JsonObject();
    s.addProperty("has_membership", hasMembership(u));
    return s;
  }

  private MockResponse pricingPlans(Store.User u) {
    JsonArray plans = new JsonArray();
    for (double[] p : PLANS) {
      JsonObject o = new JsonObject();
      double perMonth = Math.round(p[2] / p[1] * 100) / 100.0;
      o.addProperty("id", (int) p[0]);
      o.addProperty("amount", (int) p[1]);
      o.addProperty("interval", "month");
      o.addProperty("total_price", p[2]);
      o.addProperty("current_price", p[2]);
      o.addProperty("crossed_price", p[3]);
      o.addProperty("per_mo_price", perMonth);
      o.addProperty("saving_amount", Math.round((p[3] - p[2]) * 100) / 100.0);
      o.addProperty("saving_percent", (double) Math.round((p[3] - p[2]) / p[3] * 100));
      plans.add(o);
    }
    JsonObject o = new JsonObject();
    o.add("membership_status", membershipStatus(u));
    o.add("pricing_plans", plans);
    return Json.ok(o);
  }

  private static String processor(Store.User u) {
    return u.extra.has("payment_processor") ? u.extra.get("payment_processor").getAsString() : "stripe";
  }

  /** GET transactions/new?price_in_usd= (or ?paypal=true for the Braintree client token). */
  private MockResponse newTransaction(Req req, Store store) {
    Store.User u = req.user;
    JsonObject t = new JsonObject();
    JsonArray cards = new JsonArray();
    synchronized (store.table("payment_cards")) {
      for (JsonObject c : store.table("payment_cards")) {
        if (c.get("user_id").getAsInt() != u.id) continue;
        JsonObject card = new JsonObject();
        card.add("card_id", c.get("id"));
        card.add("card_name", c.get("card_name"));
        card.add("stripe_card_id", c.get("stripe_card_id"));
        cards.add(card);
      }
    }
    t.add("cards", cards);
    String processor = "true".equalsIgnoreCase(req.q("paypal")) ? "braintree" : processor(u);
    t.addProperty("payment_processor", processor);
    t.addProperty("pay_with", processor.equals("braintree") ? "card_or_paypal" : "card");
    t.addProperty("pay_via", processor);
    if (processor.equals("braintree")) {
      t.addProperty("client_token", "sandbox_" + UUID.randomUUID().toString().replace("-", ""));
    } else {
      String price = req.q("price_in_usd");
      double amount;
      try {
        amount = Double.parseDouble(price);
      } catch (RuntimeException e) {
        return Json.status(422, Json.result(false, "price_in_usd is required"));
      }
      JsonObject pi = StaysRoutes.paymentIntent(store, u, amount, "membership");
      JsonObject intent = new JsonObject();
      intent.add("id", pi.get("id"));
      intent.add("client_secret", pi.get("client_secret"));
      t.add("payment_intent", intent);
      t.addProperty("customer_id", "cus_" + u.id);
      t.addProperty("ephemeral_key", "ek_" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
    }
    JsonObject o = new JsonObject();
    o.add("transaction", t);
    return Json.ok(o);
  }

  private static int integer(JsonObject o, String k) {
    try {
      return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    } catch (RuntimeException e) {
      return 0;
    }
  }

  private static String str(JsonObject o, String k) {
    return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
  }

  private static MockResponse declined(String info) {
    JsonObject o = Json.result(false, info);
    o.addProperty("info", info);
    JsonObject t = new JsonObject();
    t.addProperty("paid", false);
    o.add("transaction", t);
    return Json.status(422, o);
  }

  /** POST transactions: a Stripe intent the app confirmed, or a Braintree nonce / saved card to charge. */
  private MockResponse record(Req req, Store store) {
    Store.User u = req.user;
    JsonObject body = req.json();
    double[] plan = plan(integer(body, "stripe_pricing_plan_id"));
    if (plan == null) return declined("Choose a plan.");
    String processor;
    String reference;
    String intentId = str(body, "payment_intent_id");
    if (intentId != null) {
      JsonObject pi = StaysRoutes.intent(store, intentId);
      if (pi == null || pi.get("user_id").getAsInt() != u.id || pi.get("used").getAsBoolean()
          || !pi.get("purpose").getAsString().equals("membership")
          || Math.abs(pi.get("amount").getAsDouble() - plan[2]) > 0.01) {
        return declined("Unknown payment.");
      }
      if (!StripeStandIn.isSucceeded(intentId)) return declined("The payment was not completed.");
      pi.addProperty("used", true);
      processor = "stripe";
      reference = intentId;
    } else {
      String nonce = str(body, "payment_method_nonce");
      int cardId = integer(body, "card_id");
      boolean charged = nonce != null ? BraintreeStandIn.charge(nonce) : savedCard(store, u, cardId) && BraintreeStandIn.pays();
      if (!charged) return declined("Your payment was declined.");
      processor = "braintree";
      reference = nonce != null ? nonce : "card-" + cardId;
    }
    JsonObject t = new JsonObject();
    int id = store.nextId();
    t.addProperty("id", id);
    t.addProperty("user_id", u.id);
    t.addProperty("plan_id", (int) plan[0]);
    t.addProperty("pricing_plan_id", (int) plan[0]);
    t.addProperty("amount_in_usd", plan[2]);
    t.addProperty("paid", true);
    t.addProperty("processor", processor);
    t.addProperty("payment_type", str(body, "payment_type"));
    t.addProperty("reference", reference);
    t.addProperty("created_on", LocalDate.now().toString());
    store.table("transactions").add(t);

    LocalDate from = hasMembership(u)
        ? LocalDate.parse(u.extra.getAsJsonObject("membership").get("expires_on").getAsString()) : LocalDate.now();
    JsonObject m = new JsonObject();
    m.addProperty("plan_id", (int) plan[0]);
    m.addProperty("transaction_id", id);
    m.addProperty("since", u.extra.has("membership") ? u.extra.getAsJsonObject("membership").get("since").getAsString()
        : LocalDate.now().toString());
    m.addProperty("expires_on", from.plusMonths((int) plan[1]).toString());
    u.extra.add("membership", m);
    u.extra.addProperty("has_membership", true);

    JsonObject o = Json.result(true, "Welcome to GAFFL Unlimited!");
    o.addProperty("info", "Payment received.");
    JsonObject tx = t.deepCopy();
    tx.remove("user_id");
    o.add("transaction", tx);
    return Json.ok(o);
  }

  private static boolean savedCard(Store store, Store.User u, int cardId) {
    JsonObject c = store.find("payment_cards", cardId);
    return c != null && c.get("user_id").getAsInt() == u.id;
  }

  private MockResponse membership(Store.User u) {
    JsonObject o = Json.result(true, null);
    o.addProperty("has_membership", hasMembership(u));
    return Json.ok(o);
  }

  private static int count(Store store, String table, String key, int userId) {
    int n = 0;
    List<JsonObject> rows = store.table(table);
    synchronized (rows) {
      for (JsonObject r : rows) {
        if (r.has(key) && !r.get(key).isJsonNull() && r.get(key).isJsonPrimitive() && r.get(key).getAsInt() == userId) n++;
      }
    }
    return n;
  }

  /** GET users/membership_benefits: what the membership gave the user so far. */
  private MockResponse benefits(Store.User u, Store store) {
    double discount = 0;
    synchronized (store.table("hotel_bookings")) {
      for (JsonObject b : store.table("hotel_bookings")) {
        if (b.get("user_id").getAsInt() != u.id || !hasMembership(u)) continue;
        discount += b.getAsJsonObject("price_details").get("gaffl_unlimited_discount").getAsDouble();
      }
    }
    JsonObject benefits = new JsonObject();
    benefits.addProperty("total_discount", discount);
    benefits.addProperty("trip_assistance", count(store, "hotel_bookings", "user_id", u.id));
    benefits.addProperty("ai_sessions", count(store, "chat_sessions", "user_id", u.id));
    benefits.addProperty("connections", count(store, "connections", "user_id", u.id));
    benefits.addProperty("views", count(store, "profile_views", "viewed_id", u.id));
    benefits.addProperty("likes", count(store, "likes", "liked_user_id", u.id));
    benefits.addProperty("empty_room", count(store, "hotel_bookings", "user_id", u.id) == 0);
    Store.User support = StaysRoutes.support(store);
    benefits.addProperty("assistant_id", support.id);
    benefits.addProperty("assistant_slug", "gaffl-support");
    JsonObject user = new JsonObject();
    user.addProperty("name", u.name);
    user.addProperty("joined", u.joined.format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH)));
    user.addProperty("has_local_listing", u.extra.has("local_listed") && u.extra.get("local_listed").getAsBoolean());
    user.addProperty("picture", u.picture);
    JsonObject o = new JsonObject();
    o.add("benefits", benefits);
    o.add("user", user);
    return Json.ok(o);
  }
}
