// Stand-in of the app's backend (stubs/): trips on the home screen (home/repository/HomeApi trips,
// TripApi.joinInvites, liked/services/LikedApi wishlist).
// Trips are rows of table "plans": id, title, slug, description, trip_type, destination (or
// place_name), origin_location, start_date / end_date ("yyyy-MM-dd" or "MM/dd/yyyy"),
// date_flexible, meetup_point, meetup_lat, meetup_long, more_places [{id,name}], creator_id,
// approval_status ("pending", "approved", "rejected"), canceled, unpublished, activity_list.
// The list (10 a page, soonest first) holds approved, open trips (and one's own), filtered by
// place, date, status (Upcoming / Ongoing / Ongoing and Upcoming from the date on) and types
// joined with " and "; a trip's page records the viewer (table "plan_views"), lists travellers
// near it whom its creator may invite (table "plan_invites"), and other trips to the same place.
// Members who blocked one or whom one blocked (ProfileRoutes) are left out of the lists. A trip's
// payment is pending while the viewer has an unpaid transaction for it (table "transactions"
// {id, user_id, trip_id, paid false}).
// Wishlist rows are table "wishlists" {user_id, plan_id | local_id}. Membership is
// PaymentRoutes': for everyone without one pay_button is true, so connecting goes through the
// membership check. Two users are connected when they share a chat room (table "chat_rooms",
// user_ids).
package com.soltelin.gaffl.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import okhttp3.mockwebserver.MockResponse;

public final class HomeRoutes implements Routes {
  private static final String API = "api/android/";
  static final int PER_PAGE = 10;

  @Override
  public MockResponse handle(Req req, Store store) {
    boolean ours = req.is("GET", API + "plans") || req.is("GET", API + "plans/{}") || req.is("GET", API + "plans/slug/{}")
        || req.is("POST", API + "plans/{}/cancel") || req.is("POST", API + "plans/{}/invites")
        || req.is("POST", API + "wishlists") || req.is("POST", API + "wishlists/remove");
    if (!ours) return null;
    if (req.user == null) return Json.unauthorized();
    if (req.is("GET", API + "plans")) return browse(req, store);
    if (req.is("GET", API + "plans/slug/{}")) return details(req, store, bySlug(store, req.seg(0)));
    if (req.is("GET", API + "plans/{}")) return details(req, store, store.find("plans", intOf(req.seg(0))));
    if (req.is("POST", API + "plans/{}/cancel")) return cancel(req, store);
    if (req.is("POST", API + "plans/{}/invites")) return invite(req, store);
    if (req.is("POST", API + "wishlists")) return wishlist(req, store, true);
    return wishlist(req, store, false);
  }

  // ---- helpers shared with LocalsRoutes ----

  static int intOf(String s) {
    try {
      return s == null ? 0 : Integer.parseInt(s.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  static boolean bool(JsonObject o, String key) {
    return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
  }

  static String text(JsonObject o, String key) {
    String s = Cable.str(o, key);
    return s == null ? "" : s;
  }

  static boolean isMember(Store.User u) {
    return PaymentRoutes.hasMembership(u);
  }

  static boolean connected(Store store, int a, int b) {
    synchronized (store.table("chat_rooms")) {
      for (JsonObject room : store.table("chat_rooms")) {
        boolean hasA = false, hasB = false;
        if (!room.has("user_ids")) continue;
        for (JsonElement e : room.getAsJsonArray("user_ids")) {
          hasA |= e.getAsInt() == a;
          hasB |= e.getAsInt() == b;
        }
        if (hasA && hasB) return true;
      }
    }
    return false;
  }

  static boolean wished(Store store, int userId, String key, int id) {
    synchronized (store.table("wishlists")) {
      for (JsonObject w : store.table("wishlists")) {
        if (w.get("user_id").getAsInt() == userId && w.has(key) && w.get(key).getAsInt() == id) return true;
      }
    }
    return false;
  }

  /** The "location" a list was asked for: blank or "Anywhere" means no place filter. */
  static String place(String location) {
    return location == null || location.trim().isEmpty() || "Anywhere".equalsIgnoreCase(location.trim()) ? "" : location.trim();
  }

  static boolean mentions(String where, String place) {
    return place.isEmpty() || where.toLowerCase(Locale.ROOT).contains(place.toLowerCase(Locale.ROOT));
  }

  static String slug(String title, int id) {
    return title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "") + "-" + id;
  }

  /** The user's picture, or the default avatar's address as the chat routes give it. */
  static String picture(Store.User u) {
    if (u == null) return null;
    return u.picture != null ? u.picture : System.getProperty("gaffl.server", "http://127.0.0.1/") + "uploads/default-avatar.png";
  }

  /** A user as trip creators and locals show them. */
  static JsonObject person(Store store, Store.User u, Store.User viewer) {
    JsonObject o = new JsonObject();
    o.addProperty("id", u.id);
    o.addProperty("name", u.name);
    o.addProperty("about", text(u.extra, "about"));
    Integer age = age(u.dateOfBirth);
    if (age != null) o.addProperty("age", age);
    o.addProperty("from", text(u.extra, "from"));
    o.addProperty("picture_url", picture(u));
    o.addProperty("thumbnail_picture_url", picture(u));
    o.addProperty("connected", viewer != null && viewer.id != u.id && connected(store, viewer.id, u.id));
    for (String k : new String[] {"id_verified", "facebook_verified", "google_verified", "linkedin_verified", "phone_verified",
        "team_badge", "unlimited_badge"}) {
      o.addProperty(k, bool(u.extra, k));
    }
    if (u.extra.has("phone_number")) {
      o.add("phone_country_code", u.extra.get("phone_country_code"));
      o.add("phone_number", u.extra.get("phone_number"));
    }
    if (u.extra.has("origin_lat")) {
      o.add("origin_lat", u.extra.get("origin_lat"));
      o.add("origin_long", u.extra.get("origin_long"));
    }
    return o;
  }

  private static Integer age(String dateOfBirth) {
    Date born = date(dateOfBirth);
    if (born == null) return null;
    return (int) ((System.currentTimeMillis() - born.getTime()) / (365L * 24 * 3600 * 1000));
  }

  static Date date(String s) {
    if (s == null || s.trim().isEmpty()) return null;
    for (String f : new String[] {"yyyy-MM-dd", "MM/dd/yyyy", "M/d/yyyy"}) {
      try {
        SimpleDateFormat fmt = new SimpleDateFormat(f, Locale.ENGLISH);
        fmt.setLenient(false);
        return fmt.parse(s.trim());
      } catch (ParseException ignored) {
        // next format
      }
    }
    return null;
  }

  static Date today() {
    try {
      SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
      return f.parse(f.format(new Date()));
    } catch (ParseException e) {
      throw new IllegalStateException(e);
    }
  }

  // ---- seed: what a test or the start command creates through the same store ----

  /** A live trip of creator's: {"title", "destination", "start_date", "end_date", "trip_type", ...}. */
  public static JsonObject addTrip(Store store, Store.User creator, JsonObject fields) {
    JsonObject p = new JsonObject();
    int id = store.nextId();
    p.addProperty("id", id);
    p.addProperty("description", "");
    p.addProperty("trip_type", "Explore Cities");
    p.addProperty("date_flexible", false);
    p.addProperty("approval_status", "approved");
    p.addProperty("canceled", false);
    p.addProperty("unpublished", false);
    p.add("more_places", new JsonArray());
    p.add("activity_list", new JsonArray());
    for (String k : fields.keySet()) p.add(k, fields.get(k));
    p.addProperty("creator_id", creator.id);
    if (!p.has("slug")) p.addProperty("slug", slug(text(p, "title"), id));
    if (!p.has("place_name")) p.addProperty("place_name", text(p, "destination"));
    store.table("plans").add(p);
    return p;
  }

  /** A few members with trips and a local listing, for the start command. */
  public static void seed(Store store) {
    Store.User ana = store.addUser("Ana Lima", "ana@example.com", "secret1");
    Store.User ben = store.addUser("Ben Okafor", "ben@example.com", "secret1");
    ana.confirmed = ben.confirmed = true;
    ana.extra.addProperty("about", "Hiker and street-food fan.");
    ben.extra.addProperty("about", "Weekend road-tripper.");
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    long day = 24L * 3600 * 1000;
    String[][] trips = {
        {"Lisbon food walk", "Lisbon, Portugal", "Explore Cities", "10", "14"},
        {"Alps hiking week", "Chamonix, France", "Adventure Travel", "30", "37"},
        {"Pacific coast drive", "San Francisco, USA", "Road Trip", "-2", "5"}};
    int i = 0;
    for (String[] t : trips) {
      JsonObject o = new JsonObject();
      o.addProperty("title", t[0]);
      o.addProperty("destination", t[1]);
      o.addProperty("trip_type", t[2]);
      o.addProperty("description", "Looking for company: " + t[0] + ".");
      o.addProperty("start_date", f.format(new Date(System.currentTimeMillis() + Long.parseLong(t[3]) * day)));
      o.addProperty("end_date", f.format(new Date(System.currentTimeMillis() + Long.parseLong(t[4]) * day)));
      o.addProperty("meetup_point", "Main station");
      addTrip(store, i++ % 2 == 0 ? ana : ben, o);
    }
    JsonObject local = new JsonObject();
    local.addProperty("headline", "Coffee and a walk around Lisbon");
    local.addProperty("description", "I know every miradouro in town and love showing them around.");
    local.addProperty("location", "Lisbon, Portugal");
    local.addProperty("meetup_point", "Praca do Comercio");
    local.addProperty("availability", "Weekends");
    JsonArray services = new JsonArray();
    services.add(1);
    services.add(4);
    local.add("service_ids", services);
    LocalsRoutes.addLocal(store, ana, local);
  }

  // ---- trips ----

  private static JsonObject bySlug(Store store, String slug) {
    synchronized (store.table("plans")) {
      for (JsonObject p : store.table("plans")) if (slug.equals(Cable.str(p, "slug"))) return p;
    }
    return null;
  }

  private static boolean open(JsonObject p) {
    return !bool(p, "canceled") && !bool(p, "unpublished") && !bool(p, "ai_trip");
  }

  /** The trip is shown in lists to u: approved and open, or u's own open trip. */
  private static boolean listed(Store store, JsonObject p, Store.User u) {
    int creator = p.has("creator_id") ? p.get("creator_id").getAsInt() : 0;
    return open(p) && ("approved".equals(Cable.str(p, "approval_status")) || creator == u.id) && !ProfileRoutes.blocked(store, creator, u.id);
  }

  private MockResponse browse(Req req, Store store) {
    int page = Math.max(1, req.qInt("page", 1));
    String place = place(req.q("location"));
    String status = req.q("type") == null ? "" : req.q("type").trim();
    Date ref = date(req.q("date"));
    boolean dated = ref != null;
    if (ref == null) ref = today();
    Set<String> types = new HashSet<>();
    String activities = req.q("activities");
    if (activities != null) {
      for (String t : activities.split(" and ")) if (!t.trim().isEmpty()) types.add(t.trim().toLowerCase(Locale.ROOT));
    }
    List<JsonObject> matches = new ArrayList<>();
    synchronized (store.table("plans")) {
      for (JsonObject p : store.table("plans")) {
        if (!listed(store, p, req.user)) continue;
        if (!mentions(text(p, "place_name") + " " + text(p, "destination") + " " + text(p, "title"), place)) continue;
        if (!types.isEmpty() && !types.contains(text(p, "trip_type").toLowerCase(Locale.ROOT))) continue;
        Date start = date(Cable.str(p, "start_date"));
        Date end = date(Cable.str(p, "end_date"));
        if (end == null) end = start;
        boolean upcoming = start == null || !start.before(ref);
        boolean ongoing = start != null && !start.after(ref) && (end == null || !end.before(ref));
        if (status.equalsIgnoreCase("Upcoming") && !upcoming) continue;
        if (status.equalsIgnoreCase("Ongoing") && !ongoing) continue;
        if (status.equalsIgnoreCase("Ongoing and Upcoming") && !(upcoming || ongoing)) continue;
        if (status.isEmpty() && dated && end != null && end.before(ref)) continue;
        matches.add(p);
      }
    }
    matches.sort(java.util.Comparator.comparing((JsonObject p) -> date(Cable.str(p, "start_date")),
        java.util.Comparator.nullsLast(java.util.Comparator.naturalOrder())));
    JsonArray trips = new JsonArray();
    for (int i = (page - 1) * PER_PAGE; i < Math.min(matches.size(), page * PER_PAGE); i++) {
      trips.add(card(store, matches.get(i), req.user));
    }
    JsonObject filters = new JsonObject();
    filters.addProperty("location", place.isEmpty() ? "Anywhere" : place);
    filters.addProperty("date", req.q("date"));
    filters.addProperty("upcoming", status.contains("Upcoming"));
    filters.addProperty("ongoing", status.contains("Ongoing"));
    filters.addProperty("adventure_travel", types.contains("adventure travel"));
    filters.addProperty("road_trip", types.contains("road trip"));
    filters.addProperty("explore_cities", types.contains("explore cities"));
    filters.addProperty("airport_layover", types.contains("airport layovers"));
    JsonObject o = new JsonObject();
    o.add("trips", trips);
    o.add("filters", filters);
    o.add("eligibility", eligibility(store, req.user));
    return Json.ok(o);
  }

  static JsonObject eligibility(Store store, Store.User u) {
    JsonObject e = new JsonObject();
    e.addProperty("pay_button", !isMember(u));
    e.addProperty("has_membership", isMember(u));
    e.addProperty("local_listed", LocalsRoutes.localOf(store, u.id) != null);
    return e;
  }

  private static JsonObject card(Store store, JsonObject p, Store.User viewer) {
    JsonObject o = new JsonObject();
    for (String k : new String[] {"id", "title", "slug", "description", "trip_type", "start_date", "end_date", "date_flexible",
        "creator_id"}) {
      if (p.has(k)) o.add(k, p.get(k));
    }
    o.addProperty("place_name", text(p, "place_name").isEmpty() ? text(p, "destination") : text(p, "place_name"));
    o.add("more_places", morePlaces(p));
    Store.User creator = store.users.get(p.get("creator_id").getAsInt());
    if (creator != null) {
      o.addProperty("creator_name", creator.name);
      o.addProperty("creator_picture_url", picture(creator));
      o.addProperty("creator_id_verified", bool(creator.extra, "id_verified"));
      o.addProperty("connected", viewer.id != creator.id && connected(store, viewer.id, creator.id));
    }
    o.addProperty("added_to_wishlist", wished(store, viewer.id, "plan_id", p.get("id").getAsInt()));
    return o;
  }

  private static JsonArray morePlaces(JsonObject p) {
    JsonArray out = new JsonArray();
    if (!p.has("more_places") || !p.get("more_places").isJsonArray()) return out;
    for (JsonElement e : p.getAsJsonArray("more_places")) {
      if (e.isJsonObject()) {
        out.add(e);
      } else {
        JsonObject m = new JsonObject();
        m.add("id", e);
        m.addProperty("name", e.getAsString());
        out.add(m);
      }
    }
    return out;
  }

  private MockResponse details(Req req, Store store, JsonObject p) {
    if (p == null || bool(p, "ai_trip") && p.get("creator_id").getAsInt() != req.user.id) {
      return Json.status(404, Json.result(false, "Trip not found"));
    }
    int creatorId = p.get("creator_id").getAsInt();
    boolean own = creatorId == req.user.id;
    if (!own && !"approved".equals(Cable.str(p, "approval_status"))) return Json.status(404, Json.result(false, "Trip not found"));
    if (!own) view(store, p, req.user);
    Store.User creator = store.users.get(creatorId);
    JsonObject plan = new JsonObject();
    for (String k : new String[] {"id", "slug", "title", "description", "destination", "origin_location", "start_date", "end_date",
        "date_flexible", "meetup_point", "approval_status"}) {
      if (p.has(k)) plan.add(k, p.get(k));
    }
    if (!plan.has("destination")) plan.addProperty("destination", text(p, "place_name"));
    if (p.has("meetup_lat") && !p.get("meetup_lat").isJsonNull()) {
      plan.addProperty("meetup_lat", p.get("meetup_lat").getAsString());
      plan.addProperty("meetup_long", p.get("meetup_long").getAsString());
    }
    plan.addProperty("wishlist", wished(store, req.user.id, "plan_id", p.get("id").getAsInt()));
    plan.addProperty("unpublished", bool(p, "unpublished"));
    JsonObject views = new JsonObject();
    views.addProperty("uniq_views", views(store, p.get("id").getAsInt()));
    plan.add("plan_views", views);
    plan.add("creator", person(store, creator, req.user));
    JsonObject el = new JsonObject();
    el.addProperty("created", own);
    el.addProperty("phone_verified", bool(req.user.extra, "phone_verified"));
    Date end = date(Cable.str(p, "end_date"));
    el.addProperty("trip_completed", end != null && end.before(today()));
    el.addProperty("trip_canceled", bool(p, "canceled"));
    plan.add("eligibility", el);
    plan.add("nearby_gafflers", own ? nearbyTravellers(store, p, creator) : new JsonArray());
    plan.add("hotel_bookings", StaysRoutes.bookingsOfTrip(store, p.get("id").getAsInt()));
    plan.add("activity_list", activities(p, own));
    plan.add("more_places", morePlaces(p));
    JsonObject unpaid = null;
    synchronized (store.table("transactions")) {
      for (JsonObject t : store.table("transactions")) {
        if (t.get("user_id").getAsInt() == req.user.id && !bool(t, "paid") && p.get("id").equals(t.get("trip_id"))) unpaid = t;
      }
    }
    JsonObject payment = new JsonObject();
    payment.addProperty("pay_button", !isMember(req.user));
    payment.addProperty("pending", unpaid != null);
    payment.addProperty("transaction_id", unpaid == null ? 0 : unpaid.get("id").getAsInt());
    JsonObject o = new JsonObject();
    o.add("plan", plan);
    o.add("payment", payment);
    o.add("nearby_plans", nearbyPlans(store, p, req.user));
    return Json.ok(o);
  }

  private static void view(Store store, JsonObject p, Store.User viewer) {
    synchronized (store.table("plan_views")) {
      for (JsonObject v : store.table("plan_views")) {
        if (v.get("plan_id").getAsInt() == p.get("id").getAsInt() && v.get("user_id").getAsInt() == viewer.id) return;
      }
      JsonObject v = new JsonObject();
      v.addProperty("id", store.nextId());
      v.add("plan_id", p.get("id"));
      v.addProperty("user_id", viewer.id);
      v.addProperty("viewed_at", System.currentTimeMillis() / 1000);
      store.table("plan_views").add(v);
    }
  }

  private static int views(Store store, int planId) {
    int n = 0;
    synchronized (store.table("plan_views")) {
      for (JsonObject v : store.table("plan_views")) if (v.get("plan_id").getAsInt() == planId) n++;
    }
    return n;
  }

  /** Categories of AI activities; others see only the public ones. */
  private static JsonArray activities(JsonObject p, boolean own) {
    JsonArray out = new JsonArray();
    if (!p.has("activity_list") || !p.get("activity_list").isJsonArray()) return out;
    for (JsonElement ce : p.getAsJsonArray("activity_list")) {
      JsonObject c = ce.getAsJsonObject().deepCopy();
      JsonArray items = new JsonArray();
      for (JsonElement ie : c.getAsJsonArray("activities")) {
        if (own || !bool(ie.getAsJsonObject(), "private")) items.add(ie);
      }
      c.add("activities", items);
      if (items.size() > 0) out.add(c);
    }
    return out;
  }

  /** Other members with a trip to the same place, not yet invited to this one. */
  private static JsonArray nearbyTravellers(Store store, JsonObject p, Store.User creator) {
    String place = text(p, "place_name").isEmpty() ? text(p, "destination") : text(p, "place_name");
    String city = place.split(",")[0].trim();
    Set<Integer> invited = new HashSet<>();
    synchronized (store.table("plan_invites")) {
      for (JsonObject i : store.table("plan_invites")) {
        if (i.get("plan_id").getAsInt() == p.get("id").getAsInt()) invited.add(i.get("user_id").getAsInt());
      }
    }
    JsonArray out = new JsonArray();
    Set<Integer> seen = new HashSet<>();
    synchronized (store.table("plans")) {
      for (JsonObject other : store.table("plans")) {
        int uid = other.get("creator_id").getAsInt();
        if (uid == creator.id || invited.contains(uid) || seen.contains(uid) || !listed(store, other, creator) || city.isEmpty()) continue;
        if (!mentions(text(other, "place_name") + " " + text(other, "destination"), city)) continue;
        Store.User u = store.users.get(uid);
        if (u == null) continue;
        seen.add(uid);
        JsonObject g = new JsonObject();
        g.addProperty("id", u.id);
        g.addProperty("name", u.name);
        g.addProperty("picture_url", picture(u));
        g.addProperty("connected", connected(store, creator.id, u.id));
        g.addProperty("travel_status", "Travelling to " + city);
        out.add(g);
      }
    }
    return out;
  }

  private static JsonArray nearbyPlans(Store store, JsonObject p, Store.User viewer) {
    String city = (text(p, "place_name").isEmpty() ? text(p, "destination") : text(p, "place_name")).split(",")[0].trim();
    JsonArray out = new JsonArray();
    synchronized (store.table("plans")) {
      for (JsonObject other : store.table("plans")) {
        if (other == p || !listed(store, other, viewer) || city.isEmpty()) continue;
        if (!mentions(text(other, "place_name") + " " + text(other, "destination"), city)) continue;
        JsonObject n = new JsonObject();
        for (String k : new String[] {"id", "title", "start_date", "end_date", "date_flexible", "destination"}) {
          if (other.has(k)) n.add(k, other.get(k));
        }
        Store.User c = store.users.get(other.get("creator_id").getAsInt());
        JsonObject creator = new JsonObject();
        creator.addProperty("picture_url", picture(c));
        n.add("creator", creator);
        n.addProperty("added_to_wishlist", wished(store, viewer.id, "plan_id", other.get("id").getAsInt()));
        out.add(n);
      }
    }
    return out;
  }

  private MockResponse cancel(Req req, Store store) {
    JsonObject p = store.find("plans", intOf(req.seg(0)));
    if (p == null) return Json.status(404, Json.result(false, "Trip not found"));
    if (p.get("creator_id").getAsInt() != req.user.id) return Json.status(403, Json.result(false, "Only the trip's creator can cancel it"));
    p.addProperty("canceled", true);
    return Json.ok(Json.result(true, "Trip cancelled"));
  }

  private MockResponse invite(Req req, Store store) {
    JsonObject p = store.find("plans", intOf(req.seg(0)));
    int userId = req.qInt("user_id", 0);
    if (p == null || !store.users.containsKey(userId)) return Json.status(404, Json.result(false, "Not found"));
    if (p.get("creator_id").getAsInt() != req.user.id) return Json.status(403, Json.result(false, "Only the trip's creator can invite"));
    synchronized (store.table("plan_invites")) {
      for (JsonObject i : store.table("plan_invites")) {
        if (i.get("plan_id").getAsInt() == p.get("id").getAsInt() && i.get("user_id").getAsInt() == userId) {
          return Json.status(422, Json.result(false, "Already invited"));
        }
      }
      JsonObject i = new JsonObject();
      i.addProperty("id", store.nextId());
      i.add("plan_id", p.get("id"));
      i.addProperty("user_id", userId);
      i.addProperty("invited_by", req.user.id);
      store.table("plan_invites").add(i);
    }
    return Json.ok(Json.result(true, "Invitation sent"));
  }

  /** {"plan": id} or {"local": id}. */
  private MockResponse wishlist(Req req, Store store, boolean add) {
    JsonObject body = req.json();
    String key = body.has("plan") ? "plan" : body.has("local") ? "local" : null;
    int id = key == null ? 0 : intOf(body.get(key).getAsString());
    if (key == null || store.find(key.equals("plan") ? "plans" : "locals", id) == null) {
      return Json.status(404, Json.result(false, "Not found"));
    }
    String column = key + "_id";
    synchronized (store.table("wishlists")) {
      boolean had = wished(store, req.user.id, column, id);
      if (add && !had) {
        JsonObject w = new JsonObject();
        w.addProperty("id", store.nextId());
        w.addProperty("user_id", req.user.id);
        w.addProperty(column, id);
        w.addProperty("created_at", System.currentTimeMillis() / 1000);
        store.table("wishlists").add(w);
      } else if (!add) {
        store.table("wishlists").removeIf(w -> w.get("user_id").getAsInt() == req.user.id && w.has(column)
            && w.get(column).getAsInt() == id);
      }
    }
    return Json.ok(Json.result(true, add ? "Added to wishlist" : "Removed from wishlist"));
  }
}
