// Stand-in of the app's backend (stubs/): travellers near a place (home/repository/HomeApi
// getNearbyUsers). A user's place is what their profile keeps (extra "location", "current_place",
// "currently_in" or "home_base", as text or {name}); the list holds the other users whose place
// names the asked location (or, without one, the asker's own place) and no block stands between
// them (ProfileRoutes), 10 a page. pay_button is true for non-members, so connecting goes through
// the membership check.
package com.soltelin.gaffl.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import okhttp3.mockwebserver.MockResponse;

final class NearbyRoutes implements Routes {
  private static final String API = "api/android/";
  static final int PAGE = 10;

  @Override
  public MockResponse handle(Req req, Store store) {
    if (!req.is("GET", API + "nearby_users")) return null;
    if (req.user == null) return Json.unauthorized();
    String location = req.q("location");
    if (location == null || location.trim().isEmpty()) location = placeOf(req.user);
    List<Store.User> near = new ArrayList<>();
    if (location != null && !location.trim().isEmpty()) {
      String where = location.split(",")[0].trim().toLowerCase(Locale.ROOT);
      for (Store.User u : store.users.values()) {
        String place = placeOf(u);
        if (u.id != req.user.id && place != null && place.toLowerCase(Locale.ROOT).contains(where)
            && !ProfileRoutes.blocked(store, u.id, req.user.id)) near.add(u);
      }
    }
    near.sort(Comparator.comparingInt(u -> u.id));
    int page = Math.max(1, req.qInt("page", 1));
    int from = Math.min(near.size(), (page - 1) * PAGE);
    int to = Math.min(near.size(), from + PAGE);
    JsonArray users = new JsonArray();
    for (Store.User u : near.subList(from, to)) users.add(user(store, u, req.user));
    JsonObject o = new JsonObject();
    o.addProperty("current_location", location == null ? "" : location);
    o.add("nearby_users", users);
    return Json.ok(o);
  }

  /** Where the user is, from their profile, or null. */
  static String placeOf(Store.User u) {
    for (String k : new String[] {"location", "current_place", "currently_in", "home_base"}) {
      JsonElement e = u.extra.get(k);
      if (e == null || e.isJsonNull()) continue;
      String v = e.isJsonObject() ? Cable.str(e.getAsJsonObject(), "name") : e.isJsonPrimitive() ? e.getAsString() : null;
      if (v != null && !v.trim().isEmpty()) return v;
    }
    return null;
  }

  private static boolean flag(Store.User u, String key) {
    return u.extra.has(key) && u.extra.get(key).isJsonPrimitive() && u.extra.get(key).getAsBoolean();
  }

  /** A NearbyUser. */
  private static JsonObject user(Store store, Store.User u, Store.User me) {
    JsonObject o = new JsonObject();
    o.addProperty("id", u.id);
    o.addProperty("name", u.name);
    o.addProperty("title", Cable.str(u.extra, "headline"));
    o.addProperty("about", Cable.str(u.extra, "about"));
    o.addProperty("location", placeOf(u));
    o.addProperty("current_place", placeOf(u));
    o.addProperty("address", placeOf(u));
    o.addProperty("profile_pic", HomeRoutes.picture(u));
    o.addProperty("member_since", Cable.str(u.extra, "member_since"));
    o.addProperty("points", u.extra.has("points") ? u.extra.get("points").getAsInt() : 0);
    o.add("interests", u.extra.has("interests") && u.extra.get("interests").isJsonArray() ? u.extra.get("interests") : new JsonArray());
    o.addProperty("verified", flag(u, "id_verified"));
    o.addProperty("email_verified", u.confirmed);
    o.addProperty("phone", flag(u, "phone_verified"));
    o.addProperty("facebook", "facebook".equals(u.provider) || flag(u, "facebook"));
    o.addProperty("google", "google".equals(u.provider) || flag(u, "google"));
    o.addProperty("linkedin", flag(u, "linkedin"));
    o.addProperty("unlimited_badge", AiRoutes.isMember(u));
    o.addProperty("team_badge", false);
    o.addProperty("current_user_connected", HomeRoutes.connected(store, me.id, u.id));
    o.addProperty("pay_button", !AiRoutes.isMember(me));
    o.addProperty("pending_payment", false);
    o.add("message_slug", null);
    return o;
  }
}
