// Stand-in of the app's backend (stubs/): account settings (settings/SettingsApi).
// The settings answer gathers the user (first name, picture, phone and ID verification), the saved
// cards (table "payment_cards" {id, user_id, card_name, stripe_card_id, is_primary}; the name is the
// brand and last four digits of the token's card, as Stripe (the StripeStandIn) tells them), the
// membership and its pricing plan, priced by the plan bought. The membership is the one the payment
// routes keep in Store.User.extra "membership"; these routes only switch its renewal ("auto_renew",
// true unless turned off), take a cancellation survey, apply the renewal coupon or move Plus to
// Unlimited: nothing here bills or grants a membership. Push-notification and e-mail preferences are kept per
// user in tables "noti_preferences" {id, user_id, category, sub_category_id, enabled} and
// "email_preferences" {id, user_id, category, enabled}; the required alerts (sub category 1) stay
// on. E-mail and password changes, the deactivation survey (refused while the user has an open
// trip) and deletion requests (table "account_delete_requests") change the stored account.
package com.soltelin.gaffl.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.stripe.android.StripeStandIn;
import java.time.LocalDate;
import java.util.List;
import java.util.Locale;
import okhttp3.mockwebserver.MockResponse;

public final class SettingsRoutes implements Routes {
  private static final String API = "api/android/";
  /** category id, category, sub category id, name, description. */
  private static final Object[][] NOTIFICATIONS = {
      {1, "Account", 1, "Security alerts", "Sign-ins and account changes"},
      {2, "Messages", 2, "New messages", "When someone writes to you"},
      {2, "Messages", 3, "Connection requests", "When someone wants to connect"},
      {3, "Trips", 4, "Trip updates", "Changes to trips you joined"},
      {3, "Trips", 5, "Similar trips", "New trips like yours"}};
  /** category, name, description. */
  private static final String[][] EMAILS = {
      {"Activity", "Weekly digest", "Trips and travelers near you"},
      {"Activity", "Profile views", "Who viewed your profile"},
      {"News", "Product news", "New features"},
      {"News", "Offers", "Membership offers"}};

  @Override
  public MockResponse handle(Req req, Store store) {
    boolean ours = req.is("GET", API + "settings") || req.is("PUT", API + "users/{}/update_email")
        || req.is("PUT", API + "users/{}/update_password") || req.is("POST", API + "users/{}/deactivate_survey")
        || req.is("POST", API + "account_delete_requests") || req.path.startsWith("/" + API + "payment_methods")
        || req.path.startsWith("/" + API + "noti_preferences") || req.path.startsWith("/" + API + "emails")
        || req.path.startsWith("/" + API + "memberships/");
    if (!ours) return null;
    if (req.user == null) return Json.unauthorized();
    Store.User me = req.user;
    if (req.is("GET", API + "settings")) return Json.ok(settings(store, me));
    if (req.is("PUT", API + "users/{}/update_email")) return updateEmail(req, store);
    if (req.is("PUT", API + "users/{}/update_password")) return updatePassword(req);
    if (req.is("POST", API + "users/{}/deactivate_survey")) return deactivate(req, store);
    if (req.is("POST", API + "account_delete_requests")) return deletionRequest(req, store);
    if (req.is("POST", API + "payment_methods")) return addCard(req, store);
    if (req.is("DELETE", API + "payment_methods/{}")) return deleteCard(req, store);
    if (req.is("POST", API + "payment_methods/{}/change_primary")) return makePrimary(req, store);
    if (req.is("GET", API + "noti_preferences")) return Json.ok(notificationPreferences(store, me));
    if (req.is("PUT", API + "noti_preferences/{}")) return setNotification(req, store);
    if (req.is("GET", API + "emails")) return Json.ok(emailPreferences(store, me));
    if (req.is("GET", API + "emails/{}/toggle_setting")) return toggleEmail(req, store);
    if (req.is("PUT", API + "memberships/renew_turn_on")) return renewal(me, "paid", true, null);
    if (req.is("PUT", API + "memberships/plus_renew_turn_on")) return renewal(me, "plus", true, null);
    if (req.is("PUT", API + "memberships/renew_turn_off")) return renewal(me, "paid", false, req.json());
    if (req.is("POST", API + "memberships/plus_renew_turn_off")) return renewal(me, "plus", false, req.json());
    if (req.is("POST", API + "memberships/keep_subscription")) return keepSubscription(req);
    if (req.is("GET", API + "memberships/downgrade_to_unlimited")) return downgrade(me);
    return Json.status(404, Json.result(false, "No route for " + req.method + " " + req.path));
  }

  private static boolean own(Req req) {
    return String.valueOf(req.user.id).equals(req.seg(0));
  }

  private static JsonObject outcome(boolean ok, String message) {
    JsonObject o = new JsonObject();
    o.addProperty("success", ok);
    JsonObject info = new JsonObject();
    info.addProperty("message", message);
    o.add("info", info);
    return o;
  }

  // ---- settings

  /** The stored membership, or null when the user has none running. */
  private static JsonObject membershipOf(Store.User u) {
    return PaymentRoutes.hasMembership(u) ? u.extra.getAsJsonObject("membership") : null;
  }

  /** The plan (PaymentRoutes') of the stored membership; the monthly one when none is stored. */
  private static double[] planOf(Store.User u) {
    JsonObject stored = membershipOf(u);
    return PaymentRoutes.plan(stored != null && stored.has("plan_id") ? stored.get("plan_id").getAsInt() : 1);
  }

  private static JsonObject membership(Store.User u) {
    JsonObject stored = membershipOf(u);
    JsonObject m = new JsonObject();
    boolean has = stored != null || ProfileRoutes.member(u);
    m.addProperty("has_membership", has);
    String type = stored == null ? (has ? "paid" : "free") : ProfileRoutes.str(stored, "membership_type");
    m.addProperty("membership_type", type == null ? "paid" : type);
    boolean renews = has && (stored == null || !stored.has("auto_renew") || stored.get("auto_renew").getAsBoolean());
    m.addProperty("auto_renew", renews);
    m.addProperty("package", "plus".equals(type) ? "GAFFL Unlimited Plus" : "GAFFL Unlimited");
    double[] plan = planOf(u);
    double perMonth = Math.round(plan[2] / plan[1] * 100) / 100.0;
    m.addProperty("package_price", String.format(Locale.ROOT, "$%.2f", plan[2]));
    // The subscription page reads regular_price as the price of the plan's period (while renewal is
    // off); the discount offer, reached only while it renews, reads it and special_price (the
    // renewal coupon's half) per month.
    m.addProperty("regular_price", renews ? perMonth : plan[2]);
    m.addProperty("special_price", Math.round(perMonth * 50) / 100.0);
    m.addProperty("start_date", stored == null ? null : ProfileRoutes.str(stored, "since"));
    m.addProperty("next_bill", stored == null ? null : ProfileRoutes.str(stored, "expires_on"));
    m.addProperty("pay_until", stored == null ? null
        : LocalDate.parse(stored.get("expires_on").getAsString()).plusMonths((int) plan[1]).toString());
    m.addProperty("payment_platform", "android");
    m.addProperty("old_pricing", false);
    m.addProperty("renewal_coupon", stored != null && HomeRoutes.bool(stored, "renewal_coupon"));
    m.addProperty("coupon_id", 50);
    m.addProperty("downgraded", false);
    if ("plus".equals(type) && stored != null) {
      JsonObject offer = new JsonObject();
      offer.addProperty("package", "1 month");
      offer.addProperty("package_price", 0.0);
      offer.addProperty("start_date", ProfileRoutes.str(stored, "expires_on"));
      offer.addProperty("end_date", LocalDate.parse(stored.get("expires_on").getAsString()).plusMonths(1).toString());
      m.add("downgrade_offer", offer);
    }
    return m;
  }

  private static JsonArray cards(Store store, Store.User u) {
    JsonArray a = new JsonArray();
    synchronized (store.table("payment_cards")) {
      for (JsonObject c : store.table("payment_cards")) {
        if (c.get("user_id").getAsInt() != u.id) continue;
        JsonObject o = new JsonObject();
        o.add("card_id", c.get("id"));
        o.add("card_name", c.get("card_name"));
        o.addProperty("is_primary", HomeRoutes.bool(c, "is_primary"));
        a.add(o);
      }
    }
    return a;
  }

  static JsonObject settings(Store store, Store.User u) {
    JsonObject user = new JsonObject();
    user.addProperty("first_name", u.name == null ? "" : u.name.split(" ")[0]);
    user.addProperty("picture", u.picture);
    user.addProperty("phone_verified", HomeRoutes.bool(u.extra, "phone_verified"));
    String idv = HomeRoutes.bool(u.extra, "id_verified") ? "verified" : ProfileRoutes.str(u.extra, "id_verification");
    user.addProperty("id_verification", idv == null ? "unverified" : idv);
    double[] bought = planOf(u);
    JsonObject plan = new JsonObject();
    plan.addProperty("id", (int) bought[0]);
    plan.addProperty("current_price", bought[2]);
    JsonObject o = new JsonObject();
    o.add("user", user);
    o.add("membership", membership(u));
    o.add("cards", cards(store, u));
    o.add("pricing_plan", plan);
    return o;
  }

  // ---- account

  private MockResponse updateEmail(Req req, Store store) {
    if (!own(req)) return Json.status(403, Json.result(false, "Not your account"));
    JsonObject user = req.json().has("user") ? req.json().getAsJsonObject("user") : new JsonObject();
    String email = ProfileRoutes.str(user, "email");
    if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Json.ok(outcome(false, "The e-mail is not valid."));
    Store.User other = store.byEmail(email.trim());
    if (other != null && other.id != req.user.id) return Json.ok(outcome(false, "This e-mail is already in use."));
    req.user.email = email.trim();
    req.user.confirmed = false;
    return Json.ok(outcome(true, "A verification link has been sent to your new e-mail."));
  }

  private MockResponse updatePassword(Req req) {
    if (!own(req)) return Json.status(403, Json.result(false, "Not your account"));
    JsonObject user = req.json().has("user") ? req.json().getAsJsonObject("user") : new JsonObject();
    String current = ProfileRoutes.str(user, "current_password");
    String password = ProfileRoutes.str(user, "password");
    String confirmation = ProfileRoutes.str(user, "password_confirmation");
    if (current == null || !current.equals(req.user.password)) return Json.ok(outcome(false, "Current password is invalid."));
    if (password == null || password.length() < 6 || !password.equals(confirmation)) {
      return Json.ok(outcome(false, "Password confirmation doesn't match."));
    }
    req.user.password = password;
    return Json.ok(outcome(true, "Password updated."));
  }

  /** Whether the user created a trip that is neither cancelled nor over. */
  private static boolean openTrip(Store store, Store.User u) {
    synchronized (store.table("plans")) {
      for (JsonObject p : store.table("plans")) {
        if (!p.has("creator_id") || p.get("creator_id").getAsInt() != u.id) continue;
        if (HomeRoutes.bool(p, "canceled") || HomeRoutes.bool(p, "cancelled")) continue;
        String end = ProfileRoutes.str(p, "end_date");
        try {
          if (end == null || !LocalDate.parse(end).isBefore(LocalDate.now())) return true;
        } catch (RuntimeException e) {
          return true;
        }
      }
    }
    return false;
  }

  private MockResponse deactivate(Req req, Store store) {
    if (!own(req)) return Json.status(403, Json.result(false, "Not your account"));
    JsonObject body = req.json();
    if (ProfileRoutes.str(body, "reason") == null) return Json.status(422, Json.result(false, "A reason is required"));
    if (openTrip(store, req.user)) return Json.ok(outcome(false, "Cancel your active trip first."));
    JsonObject row = new JsonObject();
    row.addProperty("id", store.nextId());
    row.addProperty("user_id", req.user.id);
    row.addProperty("reason", ProfileRoutes.str(body, "reason"));
    row.addProperty("description", ProfileRoutes.str(body, "description"));
    store.table("deactivation_surveys").add(row);
    req.user.extra.addProperty("deactivated", true);
    return Json.ok(outcome(true, "Your account is deactivated."));
  }

  private MockResponse deletionRequest(Req req, Store store) {
    JsonObject body = req.json();
    JsonObject d = body.has("user_delete") ? body.getAsJsonObject("user_delete") : null;
    String reason = ProfileRoutes.str(d, "reason");
    String other = ProfileRoutes.str(d, "other_reason");
    if ((reason == null || reason.isEmpty()) && (other == null || other.isEmpty())) {
      return Json.status(422, Json.result(false, "Tell us why you are leaving"));
    }
    JsonObject row = new JsonObject();
    row.addProperty("id", store.nextId());
    row.addProperty("user_id", req.user.id);
    row.addProperty("reason", reason);
    row.addProperty("other_reason", other);
    row.addProperty("requested_on", LocalDate.now().toString());
    store.table("account_delete_requests").add(row);
    req.user.deletionRequested = true;
    return Json.ok(outcome(true, "Your account will be deleted within 30 days."));
  }

  // ---- cards

  private MockResponse addCard(Req req, Store store) {
    String token = ProfileRoutes.str(req.json(), "stripeToken");
    if (StripeStandIn.cardOf(token) == null) return Json.status(422, Json.result(false, "The card token is missing"));
    JsonObject row = new JsonObject();
    synchronized (store.table("payment_cards")) {
      for (JsonObject c : store.table("payment_cards")) if (c.get("user_id").getAsInt() == req.user.id) c.addProperty("is_primary", false);
      row.addProperty("id", store.nextId());
      row.addProperty("user_id", req.user.id);
      // The stored card id is the token's id after its first four characters behind "card_",
      // whereas Stripe gives a card its own id that does not come from the token that carried it.
      row.addProperty("stripe_card_id", "card_" + token.substring(4));
      row.addProperty("card_name", StripeStandIn.cardOf(token));
      row.addProperty("is_primary", true);
      store.table("payment_cards").add(row);
    }
    JsonObject method = new JsonObject();
    method.add("id", row.get("id"));
    method.add("name", row.get("card_name"));
    JsonObject o = new JsonObject();
    o.addProperty("success", true);
    o.add("payment_method", method);
    return Json.ok(o);
  }

  private static JsonObject ownCard(Req req, Store store) {
    JsonObject c = store.find("payment_cards", HomeRoutes.intOf(req.seg(0)));
    return c != null && c.get("user_id").getAsInt() == req.user.id ? c : null;
  }

  private MockResponse deleteCard(Req req, Store store) {
    JsonObject c = ownCard(req, store);
    if (c == null) return Json.status(404, Json.result(false, "Card not found"));
    if (HomeRoutes.bool(c, "is_primary")) return Json.ok(outcome(false, "The primary card can't be removed."));
    store.table("payment_cards").remove(c);
    return Json.ok(outcome(true, "Card removed."));
  }

  private MockResponse makePrimary(Req req, Store store) {
    JsonObject card = ownCard(req, store);
    if (card == null) return Json.status(404, Json.result(false, "Card not found"));
    synchronized (store.table("payment_cards")) {
      for (JsonObject c : store.table("payment_cards")) {
        if (c.get("user_id").getAsInt() == req.user.id) c.addProperty("is_primary", c == card);
      }
    }
    return Json.ok(outcome(true, "Primary card changed."));
  }

  // ---- preferences

  private static List<JsonObject> rows(Store store, String table, Store.User u, Runnable seed) {
    boolean any = false;
    synchronized (store.table(table)) {
      for (JsonObject r : store.table(table)) any |= r.get("user_id").getAsInt() == u.id;
    }
    if (!any) seed.run();
    List<JsonObject> out = new java.util.ArrayList<>();
    synchronized (store.table(table)) {
      for (JsonObject r : store.table(table)) if (r.get("user_id").getAsInt() == u.id) out.add(r);
    }
    return out;
  }

  private static JsonObject notificationPreferences(Store store, Store.User u) {
    List<JsonObject> mine = rows(store, "noti_preferences", u, () -> {
      for (Object[] n : NOTIFICATIONS) {
        JsonObject r = new JsonObject();
        r.addProperty("id", store.nextId());
        r.addProperty("user_id", u.id);
        r.addProperty("sub_category_id", (Integer) n[2]);
        r.addProperty("enabled", true);
        store.table("noti_preferences").add(r);
      }
    });
    JsonArray categories = new JsonArray();
    JsonObject category = null;
    for (Object[] n : NOTIFICATIONS) {
      if (category == null || category.get("category_id").getAsInt() != (Integer) n[0]) {
        category = new JsonObject();
        category.addProperty("category_id", (Integer) n[0]);
        category.addProperty("category_name", (String) n[1]);
        category.add("sub_categories", new JsonArray());
        categories.add(category);
      }
      for (JsonObject r : mine) {
        if (r.get("sub_category_id").getAsInt() != (Integer) n[2]) continue;
        JsonObject sub = new JsonObject();
        sub.addProperty("enabled", r.get("enabled").getAsBoolean());
        sub.add("noti_preference_id", r.get("id"));
        sub.addProperty("sub_category_id", (Integer) n[2]);
        sub.addProperty("sub_category_name", (String) n[3]);
        sub.addProperty("sub_category_description", (String) n[4]);
        category.getAsJsonArray("sub_categories").add(sub);
      }
    }
    JsonObject o = new JsonObject();
    o.add("noti_preferences", categories);
    return o;
  }

  private MockResponse setNotification(Req req, Store store) {
    JsonObject r = store.find("noti_preferences", HomeRoutes.intOf(req.seg(0)));
    if (r == null || r.get("user_id").getAsInt() != req.user.id) return Json.status(404, Json.result(false, "Preference not found"));
    JsonObject pref = req.json().has("noti_preference") ? req.json().getAsJsonObject("noti_preference") : new JsonObject();
    if (!pref.has("enabled")) return Json.status(422, Json.result(false, "enabled is required"));
    boolean enabled = pref.get("enabled").getAsBoolean();
    if (!enabled && r.get("sub_category_id").getAsInt() == 1) return Json.status(422, Json.result(false, "Required alerts stay on"));
    r.addProperty("enabled", enabled);
    return Json.ok(Json.result(true, null));
  }

  private static JsonObject emailPreferences(Store store, Store.User u) {
    List<JsonObject> mine = rows(store, "email_preferences", u, () -> {
      for (int i = 0; i < EMAILS.length; i++) {
        JsonObject r = new JsonObject();
        r.addProperty("id", store.nextId());
        r.addProperty("user_id", u.id);
        r.addProperty("index", i);
        r.addProperty("enabled", !HomeRoutes.bool(u.extra, "marketing_emails_off"));
        store.table("email_preferences").add(r);
      }
    });
    JsonArray settings = new JsonArray();
    JsonObject category = null;
    for (int i = 0; i < EMAILS.length; i++) {
      if (category == null || !category.get("cat_name").getAsString().equals(EMAILS[i][0])) {
        category = new JsonObject();
        category.addProperty("cat_name", EMAILS[i][0]);
        category.add("email_preferences", new JsonArray());
        JsonObject setting = new JsonObject();
        setting.add("category", category);
        settings.add(setting);
      }
      for (JsonObject r : mine) {
        if (r.get("index").getAsInt() != i) continue;
        JsonObject p = new JsonObject();
        p.add("id", r.get("id"));
        p.addProperty("name", EMAILS[i][1]);
        p.addProperty("description", EMAILS[i][2]);
        p.addProperty("enabled", r.get("enabled").getAsBoolean());
        category.getAsJsonArray("email_preferences").add(p);
      }
    }
    JsonObject o = new JsonObject();
    o.add("email_settings", settings);
    return o;
  }

  private MockResponse toggleEmail(Req req, Store store) {
    JsonObject r = store.find("email_preferences", HomeRoutes.intOf(req.seg(0)));
    if (r == null || r.get("user_id").getAsInt() != req.user.id) return Json.status(404, Json.result(false, "Preference not found"));
    r.addProperty("enabled", !r.get("enabled").getAsBoolean());
    return Json.ok(Json.result(true, null));
  }

  // ---- membership

  /** Turns renewal of the user's running membership of this type on or off; off keeps a survey. */
  private MockResponse renewal(Store.User u, String type, boolean on, JsonObject survey) {
    JsonObject m = membershipOf(u);
    String current = m == null ? null : ProfileRoutes.str(m, "membership_type");
    if (m == null || !type.equals(current == null ? "paid" : current)) {
      return Json.ok(outcome(false, "You have no such membership."));
    }
    m.addProperty("auto_renew", on);
    if (!on && survey != null && survey.has("unsubscribe")) m.add("cancel_survey", survey.getAsJsonObject("unsubscribe"));
    return Json.ok(outcome(true, on ? "Your membership renews automatically." : "Your membership will not renew."));
  }

  private MockResponse keepSubscription(Req req) {
    JsonObject m = membershipOf(req.user);
    if (m == null) return Json.ok(outcome(false, "You have no membership."));
    if (HomeRoutes.intOf(ProfileRoutes.str(req.json(), "coupon_id")) != 50) return Json.ok(outcome(false, "Unknown offer."));
    m.addProperty("renewal_coupon", true);
    m.addProperty("auto_renew", true);
    return Json.ok(outcome(true, "The discount applies from your next renewal."));
  }

  private MockResponse downgrade(Store.User u) {
    JsonObject m = membershipOf(u);
    if (m == null || !"plus".equals(ProfileRoutes.str(m, "membership_type"))) return Json.ok(Json.result(false, "No Plus membership"));
    m.addProperty("membership_type", "paid");
    m.addProperty("auto_renew", true);
    return Json.ok(Json.result(true, "You are on GAFFL Unlimited now."));
  }
}
