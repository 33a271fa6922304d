// Stand-in of the app's backend (stubs/): trip creation and editing (home/repository/HomeApi's
// draft calls, home/repository/TripApi). Each user has one open draft (table "drafts") that the
// wizard's steps fill in; creating a trip closes it. Trips live in table "plans", which the home
// routes also serve (browse, details), one row per trip with the field names the app's models read:
// id, slug, title, description, trip_type, origin_location, origin_lat, origin_long,
// origin_place_id, destination, place_name (= destination), dest_lat, dest_lon, place_id,
// start_date, end_date, date_flexible (boolean), meetup_point, meetup_lat, meetup_long,
// more_places [{id, name}], creator_id, approval_status ("pending" until approved), canceled,
// unpublished, auto_created, created_at. Saving an AI-made trip (ai_trip) makes it a trip like the others.
// Place suggestions for the wizard (home/repository/TripPlacesRepository) come from table "places".
// Answers: TripDraft {draft:{id, new_draft, ...}}, TripEdit {plan:{...}}, CreateTripResponse
// {success, plan}, AITripDescription {ai_response:{description, regen}}.
package com.soltelin.gaffl.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Locale;
import okhttp3.mockwebserver.MockResponse;

final class TripRoutes implements Routes {
  private static final String API = "api/android/";
  /** Plan fields the app sends (UpdateTrip.PlanBean) that a draft or trip keeps as given. */
  private static final String[] TEXT_FIELDS = {"trip_type", "title", "description", "origin_location", "origin_lat",
      "origin_long", "origin_place_id", "destination", "dest_lat", "dest_lon", "place_id", "start_date", "end_date",
      "meetup_point", "meetup_lat", "meetup_long"};
  /** Draft fields the app reads as numbers (Draft: Double). */
  private static final String[] DRAFT_NUMBERS = {"origin_lat", "origin_long", "dest_lat", "dest_lon", "meetup_lat", "meetup_long"};

  @Override
  public MockResponse handle(Req req, Store store) {
    if (req.is("GET", API + "places/names") || req.is("GET", API + "places/predictions")) {
      return req.user == null ? Json.unauthorized() : places(req, store);
    }
    boolean mine = req.path.contains("/api/android/drafts") || req.path.contains("/api/android/plans");
    if (!mine) return null;
    if (req.is("GET", API + "drafts/summary") || req.is("GET", API + "drafts")) {
      return req.user == null ? Json.unauthorized() : Json.ok(wrapDraft(openDraft(store, req.user)));
    }
    if (req.is("GET", API + "drafts/{}")) return req.user == null ? Json.unauthorized() : draftById(req, store);
    if (req.is("PUT", API + "drafts/{}")) return req.user == null ? Json.unauthorized() : updateDraft(req, store);
    if (req.is("POST", API + "plans/ai_description")) return req.user == null ? Json.unauthorized() : aiDescription(req, store);
    if (req.is("POST", API + "plans")) return req.user == null ? Json.unauthorized() : createTrip(req, store);
    if (req.is("GET", API + "plans/slug/{}/edit")) return req.user == null ? Json.unauthorized() : edit(store, req.user, bySlug(store, req.seg(0)));
    if (req.is("GET", API + "plans/{}/edit")) return req.user == null ? Json.unauthorized() : edit(store, req.user, byId(store, req.seg(0)));
    if (req.is("PUT", API + "plans/slug/{}")) return req.user == null ? Json.unauthorized() : updateTrip(req, store, bySlug(store, req.seg(0)));
    if (req.is("PUT", API + "plans/{}")) return req.user == null ? Json.unauthorized() : updateTrip(req, store, byId(store, req.seg(0)));
    return null;
  }

  // ---- drafts

  /** The user's open draft, made (new_draft true) when there is none. */
  static JsonObject openDraft(Store store, Store.User user) {
    synchronized (store.table("drafts")) {
      for (JsonObject d : store.table("drafts")) {
        if (d.get("user_id").getAsInt() == user.id && !d.get("closed").getAsBoolean()) return d;
      }
      JsonObject d = new JsonObject();
      d.addProperty("id", store.nextId());
      d.addProperty("user_id", user.id);
      d.addProperty("new_draft", true);
      d.addProperty("closed", false);
      d.addProperty("date_flexible", false);
      d.add("more_places", new JsonArray());
      store.table("drafts").add(d);
      return d;
    }
  }

  private MockResponse draftById(Req req, Store store) {
    JsonObject d = store.find("drafts", toInt(req.seg(0)));
    if (d == null || d.get("user_id").getAsInt() != req.user.id) return Json.status(404, Json.result(false, "Draft not found"));
    return Json.ok(wrapDraft(d));
  }

  /** {"plan": {...}}: the fields given (not null) are saved on the draft, which is no longer new. */
  private MockResponse updateDraft(Req req, Store store) {
    JsonObject d = store.find("drafts", toInt(req.seg(0)));
    if (d == null || d.get("user_id").getAsInt() != req.user.id || d.get("closed").getAsBoolean()) {
      return Json.status(404, Json.result(false, "Draft not found"));
    }
    JsonObject plan = plan(req);
    synchronized (store.table("drafts")) {
      copyFields(plan, d, store);
      d.addProperty("new_draft", false);
    }
    return Json.ok(wrapDraft(d));
  }

  /** The draft as the app's Draft reads it: coordinates as numbers (or null). */
  private static JsonObject wrapDraft(JsonObject d) {
    JsonObject draft = d.deepCopy();
    draft.remove("user_id");
    draft.remove("closed");
    for (String f : DRAFT_NUMBERS) draft.add(f, number(draft.get(f)));
    JsonObject o = new JsonObject();
    o.add("draft", draft);
    return o;
  }

  // ---- trips

  private MockResponse createTrip(Req req, Store store) {
    JsonObject plan = plan(req);
    String title = str(plan, "title");
    String destination = str(plan, "destination");
    if (title == null || title.trim().isEmpty() || destination == null || destination.trim().isEmpty()) {
      return Json.status(422, Json.result(false, "A trip needs a title and a destination"));
    }
    JsonObject trip = new JsonObject();
    int id = store.nextId();
    trip.addProperty("id", id);
    trip.addProperty("slug", slug(title) + "-" + id);
    trip.addProperty("creator_id", req.user.id);
    trip.addProperty("approval_status", "pending");
    trip.addProperty("canceled", false);
    trip.addProperty("unpublished", false);
    trip.addProperty("auto_created", false);
    trip.addProperty("date_flexible", false);
    trip.add("more_places", new JsonArray());
    trip.addProperty("created_at", java.time.Instant.now().toString());
    copyFields(plan, trip, store);
    trip.addProperty("place_name", str(trip, "destination"));
    store.table("plans").add(trip);
    synchronized (store.table("drafts")) {
      JsonObject draft = openDraft(store, req.user);
      if (!draft.get("new_draft").getAsBoolean()) draft.addProperty("closed", true);
    }
    return Json.ok(created(trip));
  }

  /** Saves the fields given on the creator's own trip and publishes it. */
  private MockResponse updateTrip(Req req, Store store, JsonObject trip) {
    if (trip == null) return Json.status(404, Json.result(false, "Trip not found"));
    if (trip.get("creator_id").getAsInt() != req.user.id) return Json.status(403, Json.result(false, "Not your trip"));
    JsonObject plan = plan(req);
    synchronized (store.table("plans")) {
      copyFields(plan, trip, store);
      trip.addProperty("place_name", str(trip, "destination"));
      trip.addProperty("unpublished", false);
      if (trip.has("ai_trip") && trip.get("ai_trip").getAsBoolean()) {
        trip.addProperty("ai_trip", false);
        trip.addProperty("approval_status", "pending");
      }
    }
    return Json.ok(created(trip));
  }

  private static MockResponse edit(Store store, Store.User user, JsonObject trip) {
    if (trip == null) return Json.status(404, Json.result(false, "Trip not found"));
    if (trip.get("creator_id").getAsInt() != user.id) return Json.status(403, Json.result(false, "Not your trip"));
    JsonObject plan = trip.deepCopy();
    if (str(plan, "destination") == null) plan.add("destination", trip.get("place_name"));
    JsonObject o = new JsonObject();
    o.add("plan", plan);
    return Json.ok(o);
  }

  private static JsonObject created(JsonObject trip) {
    JsonObject o = Json.result(true, null);
    o.add("plan", trip.deepCopy());
    return o;
  }

  /** A description written from the trip's own fields: type, route, stops, dates and title. */
  private MockResponse aiDescription(Req req, Store store) {
    JsonObject plan = plan(req);
    String type = or(str(plan, "trip_type"), "trip");
    String from = str(plan, "origin_location");
    String to = or(str(plan, "destination"), "somewhere new");
    StringBuilder text = new StringBuilder("<p>A ").append(type.toLowerCase(Locale.ROOT));
    if (from != null && !from.isEmpty()) text.append(" from ").append(from);
    text.append(" to ").append(to);
    JsonArray stops = morePlaces(plan.get("more_places"), store);
    if (stops.size() > 0) {
      text.append(", stopping at ");
      for (int i = 0; i < stops.size(); i++) {
        if (i > 0) text.append(i == stops.size() - 1 ? " and " : ", ");
        text.append(stops.get(i).getAsJsonObject().get("name").getAsString());
      }
    }
    String start = str(plan, "start_date");
    String end = str(plan, "end_date");
    if (start != null && !start.isEmpty()) {
      text.append(", from ").append(start);
      if (end != null && !end.isEmpty()) text.append(" to ").append(end);
      if ("1".equals(str(plan, "date_flexible"))) text.append(" (dates flexible)");
    }
    text.append(".");
    String title = str(plan, "title");
    if (title != null && !title.isEmpty()) text.append(" ").append(title).append(": come along!");
    text.append("</p>");
    JsonObject ai = new JsonObject();
    ai.addProperty("description", text.toString());
    ai.addProperty("regen", false);
    JsonObject o = new JsonObject();
    o.add("ai_response", ai);
    return Json.ok(o);
  }

  // ---- places

  /** Places the server knows (table "places": id, name, lat, lng), seeded with a few cities. */
  static java.util.List<JsonObject> knownPlaces(Store store) {
    java.util.List<JsonObject> places = store.table("places");
    synchronized (places) {
      if (places.isEmpty()) {
        String[][] seed = {{"Lisbon, Portugal", "38.7223", "-9.1393"}, {"Porto, Portugal", "41.1579", "-8.6291"},
            {"Madrid, Spain", "40.4168", "-3.7038"}, {"Barcelona, Spain", "41.3874", "2.1686"},
            {"Paris, France", "48.8566", "2.3522"}, {"Berlin, Germany", "52.5200", "13.4050"},
            {"Rome, Italy", "41.9028", "12.4964"}, {"Kolkata, India", "22.5726", "88.3639"}};
        for (String[] p : seed) {
          JsonObject row = new JsonObject();
          row.addProperty("id", store.nextId());
          row.addProperty("name", p[0]);
          row.addProperty("lat", Double.parseDouble(p[1]));
          row.addProperty("lng", Double.parseDouble(p[2]));
          places.add(row);
        }
      }
    }
    return places;
  }

  /**
   * GET places/names or places/predictions?term=: [{id, name, g_place_id}] whose name contains the
   * term, or the single entry "Location not Found" (no id) when none does.
   */
  private MockResponse places(Req req, Store store) {
    String term = or(req.q("term"), "").trim().toLowerCase(Locale.ROOT);
    JsonArray out = new JsonArray();
    java.util.List<JsonObject> places = knownPlaces(store);
    synchronized (places) {
      for (JsonObject p : places) {
        if (term.isEmpty() || !str(p, "name").toLowerCase(Locale.ROOT).contains(term)) continue;
        JsonObject o = new JsonObject();
        o.add("id", p.get("id"));
        o.add("name", p.get("name"));
        o.add("g_place_id", p.get("g_place_id"));
        out.add(o);
      }
    }
    if (out.size() == 0) {
      JsonObject none = new JsonObject();
      none.add("id", com.google.gson.JsonNull.INSTANCE);
      none.addProperty("name", "Location not Found");
      out.add(none);
    }
    return Json.ok(out);
  }

  // ---- helpers

  private static JsonObject plan(Req req) {
    JsonObject body = req.json();
    return body.has("plan") && body.get("plan").isJsonObject() ? body.getAsJsonObject("plan") : body;
  }

  /** Copies the plan's given fields: texts as sent, date_flexible "1"/"0" as a boolean, stop ids as {id, name}. */
  private static void copyFields(JsonObject plan, JsonObject to, Store store) {
    for (String f : TEXT_FIELDS) {
      JsonElement v = plan.get(f);
      if (v != null && !v.isJsonNull()) to.add(f, v);
    }
    JsonElement flexible = plan.get("date_flexible");
    if (flexible != null && !flexible.isJsonNull()) {
      String s = flexible.getAsString();
      to.addProperty("date_flexible", "1".equals(s) || "true".equalsIgnoreCase(s));
    }
    JsonElement more = plan.get("more_places");
    if (more != null && more.isJsonArray()) to.add("more_places", morePlaces(more, store));
    if (plan.has("auto_created") && to.has("auto_created")) to.add("auto_created", plan.get("auto_created"));
  }

  /** Stop ids as {id, name}, the name taken from the places table where the place is known. */
  private static JsonArray morePlaces(JsonElement ids, Store store) {
    JsonArray out = new JsonArray();
    if (ids == null || !ids.isJsonArray()) return out;
    for (JsonElement e : ids.getAsJsonArray()) {
      int id = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsInt() : e.getAsInt();
      JsonObject place = store.find("places", id);
      JsonObject p = new JsonObject();
      p.addProperty("id", id);
      p.addProperty("name", place != null && place.has("name") ? place.get("name").getAsString() : "Place " + id);
      out.add(p);
    }
    return out;
  }

  private static JsonObject byId(Store store, String id) {
    return store.find("plans", toInt(id));
  }

  private static JsonObject bySlug(Store store, String slug) {
    synchronized (store.table("plans")) {
      for (JsonObject t : store.table("plans")) if (slug.equals(str(t, "slug"))) return t;
    }
    return null;
  }

  private static JsonElement number(JsonElement v) {
    if (v == null || v.isJsonNull()) return com.google.gson.JsonNull.INSTANCE;
    try {
      return new JsonPrimitive(Double.parseDouble(v.getAsString()));
    } catch (NumberFormatException e) {
      return com.google.gson.JsonNull.INSTANCE;
    }
  }

  private static String slug(String title) {
    return title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
  }

  private static String str(JsonObject o, String key) {
    JsonElement v = o.get(key);
    return v == null || v.isJsonNull() ? null : v.getAsString();
  }

  private static String or(String s, String dflt) {
    return s == null || s.trim().isEmpty() ? dflt : s;
  }

  private static int toInt(String s) {
    try {
      return Integer.parseInt(s);
    } catch (NumberFormatException e) {
      return -1;
    }
  }
}
