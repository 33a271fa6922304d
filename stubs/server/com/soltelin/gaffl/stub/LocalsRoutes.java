// Stand-in of the app's backend (stubs/): locals (home/repository/HomeApi getLocals,
// getLocalDetails(BySlug), createLocal, updateLocal, deleteService).
// A local listing is a row of table "locals": id, user_id, slug, headline, description, location,
// location_lat, location_long, meetup_point, meetup_lat, meetup_long, availability, service_ids
// (1 coffee, 2 home, 3 advice, 4 show around, 5 vehicle, 6 gear), approval_status. A new listing
// waits in review ("pending"); the list (10 a page) holds approved listings (and one's own),
// filtered by place and by services joined with " and " (a listing must offer each), without those
// of members who blocked one or whom one blocked. One listing a member. Membership and connections
// as in HomeRoutes.
package com.soltelin.gaffl.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okhttp3.mockwebserver.MockResponse;

public final class LocalsRoutes implements Routes {
  private static final String API = "api/android/";
  static final Map<Integer, String> SERVICES = new LinkedHashMap<>();
  private static final Map<String, Integer> FILTERS = new LinkedHashMap<>();

  static {
    SERVICES.put(1, "Coffee or a drink");
    SERVICES.put(2, "Stay at home");
    SERVICES.put(3, "Advice");
    SERVICES.put(4, "Show around");
    SERVICES.put(5, "Vehicle");
    SERVICES.put(6, "Gear");
    FILTERS.put("coffee", 1);
    FILTERS.put("home", 2);
    FILTERS.put("advice", 3);
    FILTERS.put("show_around", 4);
    FILTERS.put("vehicle", 5);
    FILTERS.put("gear", 6);
  }

  @Override
  public MockResponse handle(Req req, Store store) {
    boolean ours = req.is("GET", API + "locals") || req.is("GET", API + "locals/{}") || req.is("GET", API + "locals/slug/{}")
        || req.is("POST", API + "locals") || req.is("PUT", API + "locals/{}") || req.is("DELETE", API + "local_services/{}");
    if (!ours) return null;
    if (req.user == null) return Json.unauthorized();
    if (req.is("GET", API + "locals")) return browse(req, store);
    if (req.is("GET", API + "locals/slug/{}")) return details(req, store, bySlug(store, req.seg(0)));
    if (req.is("GET", API + "locals/{}")) return details(req, store, store.find("locals", HomeRoutes.intOf(req.seg(0))));
    if (req.is("POST", API + "locals")) return create(req, store);
    if (req.is("PUT", API + "locals/{}")) return update(req, store);
    return deleteService(req, store);
  }

  /** The member's listing, or null. */
  static JsonObject localOf(Store store, int userId) {
    synchronized (store.table("locals")) {
      for (JsonObject l : store.table("locals")) if (l.has("user_id") && l.get("user_id").getAsInt() == userId) return l;
    }
    return null;
  }

  /** An approved listing of user's: {"headline", "description", "location", "service_ids": [..], ...}. */
  public static JsonObject addLocal(Store store, Store.User user, JsonObject fields) {
    JsonObject l = new JsonObject();
    int id = store.nextId();
    l.addProperty("id", id);
    l.addProperty("approval_status", "approved");
    l.add("service_ids", new JsonArray());
    for (String k : fields.keySet()) l.add(k, fields.get(k));
    l.addProperty("user_id", user.id);
    l.addProperty("slug", HomeRoutes.slug(HomeRoutes.text(l, "headline"), id));
    store.table("locals").add(l);
    return l;
  }

  private static JsonObject bySlug(Store store, String slug) {
    synchronized (store.table("locals")) {
      for (JsonObject l : store.table("locals")) if (slug.equals(Cable.str(l, "slug"))) return l;
    }
    return null;
  }

  private static boolean offers(JsonObject l, int service) {
    for (JsonElement e : l.getAsJsonArray("service_ids")) if (e.getAsInt() == service) return true;
    return false;
  }

  private MockResponse browse(Req req, Store store) {
    int page = Math.max(1, req.qInt("page", 1));
    String place = HomeRoutes.place(req.q("location"));
    List<Integer> wanted = new ArrayList<>();
    String filters = req.q("filters");
    if (filters != null) {
      for (String f : filters.split(" and ")) if (FILTERS.containsKey(f.trim())) wanted.add(FILTERS.get(f.trim()));
    }
    List<JsonObject> matches = new ArrayList<>();
    synchronized (store.table("locals")) {
      for (JsonObject l : store.table("locals")) {
        boolean own = l.get("user_id").getAsInt() == req.user.id;
        if (!own && !"approved".equals(Cable.str(l, "approval_status"))) continue;
        if (ProfileRoutes.blocked(store, l.get("user_id").getAsInt(), req.user.id)) continue;
        if (!HomeRoutes.mentions(HomeRoutes.text(l, "location") + " " + HomeRoutes.text(l, "headline"), place)) continue;
        boolean all = true;
        for (int s : wanted) all &= offers(l, s);
        if (all) matches.add(l);
      }
    }
    JsonArray locals = new JsonArray();
    for (int i = (page - 1) * HomeRoutes.PER_PAGE; i < Math.min(matches.size(), page * HomeRoutes.PER_PAGE); i++) {
      locals.add(local(store, matches.get(i), req.user));
    }
    JsonObject f = new JsonObject();
    f.addProperty("location", place.isEmpty() ? "Anywhere" : place);
    for (Map.Entry<String, Integer> e : FILTERS.entrySet()) {
      f.addProperty(e.getKey().equals("coffee") ? "coffe" : e.getKey(), wanted.contains(e.getValue()));
    }
    JsonObject o = new JsonObject();
    o.add("current_user", currentUser(req.user));
    o.add("eligibility", HomeRoutes.eligibility(store, req.user));
    o.add("filters", f);
    o.add("locals", locals);
    return Json.ok(o);
  }

  private static JsonObject currentUser(Store.User u) {
    JsonObject c = new JsonObject();
    c.addProperty("id", u.id);
    return c;
  }

  private static JsonObject local(Store store, JsonObject l, Store.User viewer) {
    JsonObject o = new JsonObject();
    for (String k : new String[] {"id", "slug", "headline", "description", "location", "location_lat", "location_long",
        "meetup_point", "meetup_lat", "meetup_long", "availability", "approval_status"}) {
      if (l.has(k)) o.add(k, l.get(k));
    }
    Store.User owner = store.users.get(l.get("user_id").getAsInt());
    JsonArray services = new JsonArray();
    for (JsonElement e : l.getAsJsonArray("service_ids")) {
      JsonObject s = new JsonObject();
      s.addProperty("id", e.getAsInt());
      s.addProperty("name", SERVICES.get(e.getAsInt()));
      services.add(s);
    }
    o.add("services", services);
    o.add("local_user", HomeRoutes.person(store, owner, viewer));
    o.addProperty("connected", owner.id != viewer.id && HomeRoutes.connected(store, viewer.id, owner.id));
    o.addProperty("liked", HomeRoutes.wished(store, viewer.id, "local_id", l.get("id").getAsInt()));
    JsonObject el = new JsonObject();
    el.addProperty("listed_by_user", owner.id == viewer.id);
    o.add("eligibility", el);
    return o;
  }

  private MockResponse details(Req req, Store store, JsonObject l) {
    if (l == null || l.get("user_id").getAsInt() != req.user.id && !"approved".equals(Cable.str(l, "approval_status"))) {
      return Json.status(404, Json.result(false, "Local not found"));
    }
    JsonObject payment = new JsonObject();
    payment.addProperty("pay_button", !HomeRoutes.isMember(req.user));
    payment.addProperty("pending", false);
    JsonObject o = new JsonObject();
    o.add("current_user", currentUser(req.user));
    o.add("local", local(store, l, req.user));
    o.add("payment", payment);
    return Json.ok(o);
  }

  /** Copies the listing's fields from {"local": {...}}; the error when one is missing, else null. */
  private static String apply(JsonObject l, JsonObject body) {
    JsonObject in = body.has("local") && body.get("local").isJsonObject() ? body.getAsJsonObject("local") : new JsonObject();
    for (String k : new String[] {"headline", "description", "location", "meetup_place", "availability"}) {
      if (HomeRoutes.text(in, k).trim().isEmpty()) return k + " can't be blank";
    }
    if (HomeRoutes.text(in, "headline").trim().length() < 10) return "headline is too short";
    for (String k : new String[] {"headline", "description", "location", "availability", "meetup_lat", "meetup_long"}) {
      if (in.has(k)) l.add(k, in.get(k));
    }
    l.add("meetup_point", in.get("meetup_place"));
    if (in.has("lat")) l.add("location_lat", in.get("lat"));
    if (in.has("lng")) l.add("location_long", in.get("lng"));
    return null;
  }

  private static JsonArray serviceIds(JsonArray current, JsonObject body) {
    JsonArray out = new JsonArray();
    if (body.has("service_ids")) {
      for (JsonElement e : body.getAsJsonArray("service_ids")) if (SERVICES.containsKey(e.getAsInt()) && !out.contains(e)) out.add(e);
    } else if (current != null) {
      out.addAll(current);
    }
    if (body.has("remove_service_ids")) {
      for (JsonElement e : body.getAsJsonArray("remove_service_ids")) out.remove(e);
    }
    return out;
  }

  private static MockResponse saved(JsonObject l) {
    JsonObject o = Json.result(true, null);
    JsonObject local = new JsonObject();
    local.add("id", l.get("id"));
    o.add("local", local);
    return Json.ok(o);
  }

  private MockResponse create(Req req, Store store) {
    if (localOf(store, req.user.id) != null) return Json.status(422, Json.result(false, "You already have a local listing"));
    JsonObject body = req.json();
    JsonObject l = new JsonObject();
    String error = apply(l, body);
    JsonArray services = serviceIds(null, body);
    if (error == null && services.size() == 0) error = "choose at least one service";
    if (error != null) return Json.status(422, Json.result(false, error));
    l.add("service_ids", services);
    l.addProperty("approval_status", "pending");
    return saved(addLocal(store, req.user, l));
  }

  private MockResponse update(Req req, Store store) {
    JsonObject l = store.find("locals", HomeRoutes.intOf(req.seg(0)));
    if (l == null) return Json.status(404, Json.result(false, "Local not found"));
    if (l.get("user_id").getAsInt() != req.user.id) return Json.status(403, Json.result(false, "Not your listing"));
    JsonObject body = req.json();
    JsonObject changed = l.deepCopy();
    String error = apply(changed, body);
    JsonArray services = serviceIds(l.getAsJsonArray("service_ids"), body);
    if (error == null && services.size() == 0) error = "choose at least one service";
    if (error != null) return Json.status(422, Json.result(false, error));
    for (String k : changed.keySet()) l.add(k, changed.get(k));
    l.add("service_ids", services);
    return saved(l);
  }

  /** Drops one service from the member's listing. */
  private MockResponse deleteService(Req req, Store store) {
    JsonObject l = localOf(store, req.user.id);
    int service = HomeRoutes.intOf(req.seg(0));
    if (l == null || !offers(l, service)) return Json.status(404, Json.result(false, "Service not found"));
    JsonArray left = new JsonArray();
    for (JsonElement e : l.getAsJsonArray("service_ids")) if (e.getAsInt() != service) left.add(e);
    l.add("service_ids", left);
    return Json.ok(Json.result(true, null));
  }
}
