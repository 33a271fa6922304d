// Stand-in of the app's backend (stubs/): likes and views (liked/services/LikedApi). A like is a
// wishlist row ("wishlists": user_id with plan_id or local_id, added and removed by HomeRoutes); a
// view is a trip page's "plan_views" row (HomeRoutes) or a "views" row (viewer_id with plan_id,
// local_id or user_id) that whatever serves a local or profile writes through recordView. Who
// liked / viewed me: the users who liked or viewed my trips, my locals or me, newest first, 10 a
// page. What I liked / viewed: those trips ("plans") and locals ("locals"). The app blurs rows for
// non-members.
package com.soltelin.gaffl.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okhttp3.mockwebserver.MockResponse;

final class LikedRoutes implements Routes {
  private static final String API = "api/android/";
  static final int PAGE = 10;

  @Override
  public MockResponse handle(Req req, Store store) {
    if (!req.path.contains("/likes") && !req.path.contains("/views")) return null;
    if (req.user == null) return Json.unauthorized();
    if (req.is("GET", API + "likes")) return Json.ok(people(req, store, "wishlists", "likes"));
    if (req.is("GET", API + "views")) return Json.ok(people(req, store, "views", "views"));
    if (req.is("GET", API + "likes/liked_by_you")) return Json.ok(mine(req.user, store, "wishlists", "liked"));
    if (req.is("GET", API + "views/viewed_by_you")) return Json.ok(mine(req.user, store, "views", "viewed"));
    return null;
  }

  /** Records that viewer looked at a trip, a local or a user (one row per viewer and thing). */
  static void recordView(Store store, int viewerId, Integer planId, Integer localId, Integer userId) {
    List<JsonObject> views = store.table("views");
    synchronized (views) {
      views.removeIf(v -> num(v, "viewer_id") == viewerId && same(v, "plan_id", planId) && same(v, "local_id", localId)
          && same(v, "user_id", userId));
      JsonObject v = new JsonObject();
      v.addProperty("id", store.nextId());
      v.addProperty("viewer_id", viewerId);
      v.addProperty("plan_id", planId);
      v.addProperty("local_id", localId);
      v.addProperty("user_id", userId);
      views.add(v);
    }
  }

  private static boolean same(JsonObject o, String key, Integer value) {
    String have = Cable.str(o, key);
    return value == null ? have == null : String.valueOf(value).equals(have);
  }

  static int num(JsonObject o, String key) {
    String v = Cable.str(o, key);
    try {
      return v == null ? 0 : Integer.parseInt(v);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  private static JsonObject paymentStatus(Store.User u) {
    JsonObject p = new JsonObject();
    p.addProperty("has_membership", AiRoutes.isMember(u));
    p.addProperty("payment_pending", u.extra.has("payment_pending") && u.extra.get("payment_pending").getAsBoolean());
    return p;
  }

  /** The creator of a trip row. */
  static int creatorOf(JsonObject plan) {
    int c = num(plan, "creator_id");
    return c != 0 ? c : num(plan, "user_id");
  }

  /** The owner of a local row. */
  static int ownerOf(JsonObject local) {
    int c = num(local, "user_id");
    if (c == 0 && local.has("local_user") && local.get("local_user").isJsonObject()) c = num(local.getAsJsonObject("local_user"), "id");
    return c;
  }

  /** Whether the row (wishlist or view) concerns the user: their trip, their local or themselves. */
  private static boolean concerns(Store store, JsonObject row, int userId) {
    if (Cable.str(row, "plan_id") != null) {
      JsonObject plan = store.find("plans", num(row, "plan_id"));
      return plan != null && creatorOf(plan) == userId;
    }
    if (Cable.str(row, "local_id") != null) {
      JsonObject local = store.find("locals", num(row, "local_id"));
      return local != null && ownerOf(local) == userId;
    }
    return num(row, "user_id") == userId && Cable.str(row, "viewer_id") != null;
  }

  /** The rows of likes ("wishlists", liker in user_id) or views ("views" and "plan_views", viewer in viewer_id), oldest first. */
  private static List<JsonObject> rows(Store store, String table) {
    if (!table.equals("views")) return new ArrayList<>(store.table(table));
    List<JsonObject> out = new ArrayList<>();
    synchronized (store.table("plan_views")) {
      for (JsonObject v : store.table("plan_views")) {
        JsonObject r = new JsonObject();
        r.add("id", v.get("id"));
        r.add("viewer_id", v.get("user_id"));
        r.add("plan_id", v.get("plan_id"));
        out.add(r);
      }
    }
    out.addAll(store.table("views"));
    out.sort((a, b) -> Integer.compare(num(a, "id"), num(b, "id")));
    return out;
  }

  /** Who liked or viewed me: {likes|views:[GUser], payment_status, paging}. */
  private JsonObject people(Req req, Store store, String table, String key) {
    Map<Integer, Boolean> who = new LinkedHashMap<>();
    List<JsonObject> rows = rows(store, table);
    for (int i = rows.size() - 1; i >= 0; i--) {
      JsonObject row = rows.get(i);
      int other = num(row, table.equals("views") ? "viewer_id" : "user_id");
      if (other == req.user.id || !concerns(store, row, req.user.id)) continue;
      who.put(other, true);
    }
    List<Integer> ids = new ArrayList<>(who.keySet());
    int page = Math.max(1, req.qInt("page", 1));
    int from = Math.min(ids.size(), (page - 1) * PAGE);
    int to = Math.min(ids.size(), from + PAGE);
    JsonArray list = new JsonArray();
    for (int id : ids.subList(from, to)) {
      Store.User u = store.users.get(id);
      if (u != null) list.add(gUser(store, u, req.user));
    }
    JsonObject o = new JsonObject();
    o.add(key, list);
    o.add(key.equals("likes") ? "views" : "likes", new JsonArray());
    o.add("payment_status", paymentStatus(req.user));
    JsonObject paging = new JsonObject();
    paging.addProperty("first_page", page == 1);
    paging.addProperty("last_page", to >= ids.size());
    o.add("paging", paging);
    return o;
  }

  private static boolean flag(Store.User u, String key) {
    return u.extra.has(key) && u.extra.get(key).isJsonPrimitive() && u.extra.get(key).getAsBoolean();
  }

  /** Whether the two users have a chat room ("chat_rooms" rows naming both). */
  static boolean connected(Store store, int a, int b) {
    List<JsonObject> rooms = store.table("chat_rooms");
    synchronized (rooms) {
      for (JsonObject r : rooms) {
        String s = String.valueOf(r);
        int u1 = num(r, "user_id");
        int u2 = num(r, "other_user_id");
        if ((u1 == a && u2 == b) || (u1 == b && u2 == a)) return true;
        if (r.has("user_ids") && s.contains(String.valueOf(a)) && s.contains(String.valueOf(b))) {
          boolean hasA = false;
          boolean hasB = false;
          for (JsonElement e : r.getAsJsonArray("user_ids")) {
            hasA |= e.getAsInt() == a;
            hasB |= e.getAsInt() == b;
          }
          if (hasA && hasB) return true;
        }
      }
    }
    return false;
  }

  private static JsonObject gUser(Store store, Store.User u, Store.User me) {
    JsonObject g = new JsonObject();
    g.addProperty("user_id", u.id);
    g.addProperty("user_name", u.name);
    g.addProperty("user_picture_url", HomeRoutes.picture(u));
    g.addProperty("user_location", Cable.str(u.extra, "location"));
    g.addProperty("user_gender", u.gender);
    Integer age = null;
    try {
      if (u.dateOfBirth != null) age = Period.between(LocalDate.parse(u.dateOfBirth), LocalDate.now()).getYears();
    } catch (RuntimeException ignored) {
      // a birth date in another form: no age
    }
    g.addProperty("user_age", age);
    g.addProperty("id_verified", flag(u, "id_verified"));
    g.addProperty("user_facebook", "facebook".equals(u.provider) || flag(u, "facebook"));
    g.addProperty("user_google", "google".equals(u.provider) || flag(u, "google"));
    g.addProperty("user_phone_verified", flag(u, "phone_verified"));
    g.addProperty("connected", connected(store, u.id, me.id));
    return g;
  }

  /** A trip row as LikedPlan. */
  static JsonObject likedPlan(Store store, JsonObject plan, Store.User me) {
    JsonObject o = new JsonObject();
    o.add("id", plan.get("id"));
    for (String k : new String[] {"title", "slug", "description", "start_date", "end_date", "trip_type"}) o.add(k, plan.get(k));
    String place = Cable.str(plan, "place_name");
    if (place == null && plan.has("destination") && plan.get("destination").isJsonObject()) place = Cable.str(plan.getAsJsonObject("destination"), "name");
    if (place == null) place = Cable.str(plan, "destination");
    o.addProperty("place_name", place);
    o.addProperty("date_flexible", plan.has("date_flexible") && plan.get("date_flexible").isJsonPrimitive() && plan.get("date_flexible").getAsBoolean());
    int creator = creatorOf(plan);
    Store.User c = store.users.get(creator);
    o.addProperty("creator_id", creator);
    o.addProperty("creator_name", c == null ? null : c.name);
    o.addProperty("creator_picture_url", HomeRoutes.picture(c));
    o.addProperty("creator_id_verified", c != null && flag(c, "id_verified"));
    o.addProperty("connected", c != null && connected(store, c.id, me.id));
    return o;
  }

  /** A local row as LikedLocal. */
  static JsonObject likedLocal(Store store, JsonObject local, Store.User me) {
    JsonObject o = new JsonObject();
    o.add("id", local.get("id"));
    for (String k : new String[] {"slug", "headline", "description"}) o.add(k, local.get(k));
    String location = Cable.str(local, "location");
    if (location == null) location = Cable.str(local, "place_name");
    o.addProperty("location", location);
    o.add("services", local.has("services") && local.get("services").isJsonArray() ? local.get("services") : new JsonArray());
    int owner = ownerOf(local);
    Store.User u = store.users.get(owner);
    JsonObject lu = new JsonObject();
    lu.addProperty("id", owner);
    lu.addProperty("name", u == null ? null : u.name);
    lu.addProperty("picture_url", HomeRoutes.picture(u));
    lu.addProperty("id_verified", u != null && flag(u, "id_verified"));
    o.add("local_user", lu);
    o.addProperty("connected", u != null && connected(store, owner, me.id));
    return o;
  }

  private static boolean wished(Store store, int userId, String key, int id) {
    List<JsonObject> wl = store.table("wishlists");
    synchronized (wl) {
      for (JsonObject w : wl) if (num(w, "user_id") == userId && num(w, key) == id) return true;
    }
    return false;
  }

  /** The trips and locals I liked or viewed, newest first. */
  private JsonObject mine(Store.User me, Store store, String table, String prefix) {
    JsonArray plans = new JsonArray();
    JsonArray locals = new JsonArray();
    List<JsonObject> rows = rows(store, table);
    List<Integer> seenPlans = new ArrayList<>();
    List<Integer> seenLocals = new ArrayList<>();
    String owner = table.equals("views") ? "viewer_id" : "user_id";
    for (int i = rows.size() - 1; i >= 0; i--) {
      JsonObject row = rows.get(i);
      if (num(row, owner) != me.id) continue;
      if (Cable.str(row, "plan_id") != null && !seenPlans.contains(num(row, "plan_id"))) {
        JsonObject plan = store.find("plans", num(row, "plan_id"));
        if (plan == null) continue;
        seenPlans.add(num(row, "plan_id"));
        JsonObject p = likedPlan(store, plan, me);
        if (table.equals("views")) p.addProperty("liked", wished(store, me.id, "plan_id", num(row, "plan_id")));
        plans.add(p);
      } else if (Cable.str(row, "local_id") != null && !seenLocals.contains(num(row, "local_id"))) {
        JsonObject local = store.find("locals", num(row, "local_id"));
        if (local == null) continue;
        seenLocals.add(num(row, "local_id"));
        JsonObject l = likedLocal(store, local, me);
        if (table.equals("views")) l.addProperty("liked", wished(store, me.id, "local_id", num(row, "local_id")));
        locals.add(l);
      }
    }
    JsonObject o = new JsonObject();
    o.add(prefix + "_plans", plans);
    o.add(prefix + "_locals", locals);
    o.add("payment_status", paymentStatus(me));
    return o;
  }
}
