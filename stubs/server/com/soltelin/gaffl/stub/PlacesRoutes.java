// Stand-in of the app's backend (stubs/): place search for the pickers (home/repository/HomeApi
// searchPlaces / getRecentPlaces). Places are the ones the Places stand-in ships (PlacesStandIn)
// plus the destinations of stored trips ("plans"). A search is remembered per user and search type
// ("recent_places"); stay searches ("stay") are the stays area's (StaysRoutes).
package com.soltelin.gaffl.stub;

import com.google.android.libraries.places.api.PlacesStandIn;
import com.google.android.libraries.places.api.model.Place;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import okhttp3.mockwebserver.MockResponse;

final class PlacesRoutes implements Routes {
  private static final String API = "api/android/";
  static final int RECENT = 5;

  @Override
  public MockResponse handle(Req req, Store store) {
    if (!req.path.startsWith("/" + API + "places/")) return null;
    if (req.is("GET", API + "places/recent") && "stay".equals(req.q("search_type"))) return null;
    if (req.user == null) return Json.unauthorized();
    if (req.is("GET", API + "places/search")) return Json.ok(search(req, store));
    if (req.is("GET", API + "places/recent")) return Json.ok(recent(req, store));
    return null;
  }

  /** The destinations of stored trips whose name contains the query. */
  private static Set<String> tripPlaces(Store store, String q) {
    Set<String> out = new LinkedHashSet<>();
    synchronized (store.table("plans")) {
      for (JsonObject p : store.table("plans")) {
        for (String k : new String[] {"place_name", "destination", "origin_location"}) {
          String v = p.has(k) && p.get(k).isJsonObject() ? Cable.str(p.getAsJsonObject(k), "name") : Cable.str(p, k);
          if (v != null && v.toLowerCase(Locale.ROOT).contains(q)) out.add(v);
        }
      }
    }
    return out;
  }

  /** SearchPlaces: {found, search_results:[{label}]}; a search also becomes a recent place. */
  private JsonObject search(Req req, Store store) {
    String q = req.q("term") == null ? "" : req.q("term").trim().toLowerCase(Locale.ROOT);
    Set<String> labels = new LinkedHashSet<>();
    if (!q.isEmpty()) {
      for (Place p : PlacesStandIn.search(q)) labels.add(p.getName() + ", " + p.getAddress().replaceFirst("^[^,]*,\\s*", ""));
      labels.addAll(tripPlaces(store, q));
    }
    JsonArray results = new JsonArray();
    for (String l : labels) {
      JsonObject r = new JsonObject();
      r.addProperty("label", l);
      results.add(r);
    }
    JsonObject o = new JsonObject();
    o.addProperty("found", results.size() > 0);
    o.add("search_results", results);
    if (results.size() > 0) remember(store, req.user, req.q("search_type"), labels.iterator().next());
    return o;
  }

  private static void remember(Store store, Store.User user, String type, String name) {
    List<JsonObject> t = store.table("recent_places");
    String kind = type == null ? "trip" : type;
    synchronized (t) {
      t.removeIf(r -> LikedRoutes.num(r, "user_id") == user.id && kind.equals(Cable.str(r, "search_type"))
          && name.equalsIgnoreCase(Cable.str(r, "destination")));
      JsonObject r = new JsonObject();
      r.addProperty("id", store.nextId());
      r.addProperty("user_id", user.id);
      r.addProperty("search_type", kind);
      r.addProperty("destination", name);
      Place p = PlacesStandIn.search(name.split(",")[0]).stream().findFirst().orElse(null);
      r.addProperty("lat", p == null ? 0 : p.getLatLng().latitude);
      r.addProperty("lon", p == null ? 0 : p.getLatLng().longitude);
      t.add(0, r);
    }
  }

  /** RecenPlaces: {recent_searches:[{destination, lat, lon}]}, newest first. */
  private JsonObject recent(Req req, Store store) {
    String kind = req.q("search_type") == null ? "trip" : req.q("search_type");
    JsonArray out = new JsonArray();
    List<JsonObject> t = store.table("recent_places");
    synchronized (t) {
      for (JsonObject r : t) {
        if (LikedRoutes.num(r, "user_id") != req.user.id || !kind.equals(Cable.str(r, "search_type")) || out.size() == RECENT) continue;
        JsonObject o = new JsonObject();
        o.add("destination", r.get("destination"));
        o.add("lat", r.get("lat"));
        o.add("lon", r.get("lon"));
        out.add(o);
      }
    }
    JsonObject o = new JsonObject();
    o.add("recent_searches", out);
    return o;
  }
}
