// Stand-in of the app's backend (stubs/): the AI travel agent behind AiChatAppChannel. It answers
// from what it holds: its own small set of places (sights, places to eat, trails, an itinerary,
// stays), the trips ("plans"), locals ("locals") and stays ("stays") in the store, and the user's
// message (which place it names, what is asked for).
package com.soltelin.gaffl.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class AiAgent {
  /** One place the agent knows. */
  static final class Place {
    final String name;
    final String country;
    final String[][] sights;
    final String[][] food;
    final String[][] trails;
    final String[][] stays;

    Place(String name, String country, String[][] sights, String[][] food, String[][] trails, String[][] stays) {
      this.name = name;
      this.country = country;
      this.sights = sights;
      this.food = food;
      this.trails = trails;
      this.stays = stays;
    }
  }

  static final List<Place> PLACES = new ArrayList<>();

  static {
    PLACES.add(new Place("Lisbon", "Portugal",
        new String[][] {{"Belem Tower", "a 16th-century fort on the Tagus"}, {"Alfama", "the old Moorish quarter of steep lanes and fado bars"},
            {"Tram 28", "a vintage tram ride through the historic hills"}},
        new String[][] {{"Time Out Market", "food hall with the city's best chefs"}, {"Pasteis de Belem", "the original custard tarts"}},
        new String[][] {{"Sintra Trail", "forest paths up to Pena Palace, 7 km"}},
        new String[][] {{"Alfama Riverside Hotel", "4", "Rua de Sao Joao da Praca 7, Lisbon"}}));
    PLACES.add(new Place("Kyoto", "Japan",
        new String[][] {{"Fushimi Inari", "thousands of red torii gates up Mount Inari"}, {"Arashiyama", "the bamboo grove and monkey park"},
            {"Gion", "the geisha district at dusk"}},
        new String[][] {{"Nishiki Market", "five blocks of street food"}, {"Pontocho Alley", "riverside kaiseki dining"}},
        new String[][] {{"Kurama to Kibune", "a shrine-to-shrine mountain hike, 4 km"}},
        new String[][] {{"Gion Garden Inn", "3", "Higashiyama-ku 12, Kyoto"}}));
    PLACES.add(new Place("Banff", "Canada",
        new String[][] {{"Lake Louise", "turquoise glacier lake"}, {"Banff Gondola", "summit views over six ranges"}},
        new String[][] {{"The Bison", "Canadian mountain cuisine"}, {"Park Distillery", "campfire cooking and local spirits"}},
        new String[][] {{"Johnston Canyon", "catwalks to the upper falls, 5 km"}, {"Plain of Six Glaciers", "teahouse hike from Lake Louise, 14 km"}},
        new String[][] {{"Cascade Mountain Lodge", "4", "Banff Avenue 101, Banff"}}));
    PLACES.add(new Place("Cape Town", "South Africa",
        new String[][] {{"Table Mountain", "cable car to the flat-topped summit"}, {"Boulders Beach", "a colony of African penguins"}},
        new String[][] {{"V&A Food Market", "waterfront stalls"}, {"Bo-Kaap Kitchen", "Cape Malay curries"}},
        new String[][] {{"Lion's Head", "sunrise scramble, 5.5 km"}},
        new String[][] {{"Harbour View Suites", "5", "Dock Road 3, Cape Town"}}));
  }

  private final Store store;

  AiAgent(Store store) {
    this.store = store;
  }

  /** The place the text names (known places first, then the places of stored trips), or null. */
  Place placeIn(String text) {
    String t = text.toLowerCase(Locale.ROOT);
    for (Place p : PLACES) if (t.contains(p.name.toLowerCase(Locale.ROOT))) return p;
    return null;
  }

  /** Trips ("plans") whose title, place or destination mention the place. */
  List<JsonObject> tripsAt(String place) {
    List<JsonObject> out = new ArrayList<>();
    synchronized (store.table("plans")) {
      for (JsonObject plan : store.table("plans")) {
        String where = (Cable.str(plan, "place_name") + " " + Cable.str(plan, "destination") + " " + Cable.str(plan, "title"))
            .toLowerCase(Locale.ROOT);
        if (where.contains(place.toLowerCase(Locale.ROOT)) && !Boolean.TRUE.equals(bool(plan, "ai_trip"))) out.add(plan);
      }
    }
    return out;
  }

  /** Locals ("locals") in the place. */
  List<JsonObject> localsAt(String place) {
    List<JsonObject> out = new ArrayList<>();
    synchronized (store.table("locals")) {
      for (JsonObject local : store.table("locals")) {
        if (String.valueOf(local).toLowerCase(Locale.ROOT).contains(place.toLowerCase(Locale.ROOT))) out.add(local);
      }
    }
    return out;
  }

  /**
   * Stays in the place: the stays area's "stays" rows that name it, else the agent's own stays of
   * the place (kept in "ai_stays", added once).
   */
  List<JsonObject> staysAt(Place place) {
    List<JsonObject> out = new ArrayList<>();
    String name = place.name.toLowerCase(Locale.ROOT);
    synchronized (store.table("stays")) {
      for (JsonObject stay : store.table("stays")) {
        if (String.valueOf(stay).toLowerCase(Locale.ROOT).contains(name)) out.add(stay);
      }
    }
    if (!out.isEmpty()) return out;
    synchronized (store.table("ai_stays")) {
      for (JsonObject stay : store.table("ai_stays")) {
        if (name.equals(String.valueOf(Cable.str(stay, "city")).toLowerCase(Locale.ROOT))) out.add(stay);
      }
      if (out.isEmpty()) {
        for (String[] s : place.stays) {
          JsonObject stay = new JsonObject();
          stay.addProperty("id", store.nextId());
          stay.addProperty("name", s[0]);
          stay.addProperty("star_rating", s[1]);
          stay.addProperty("address", s[2]);
          stay.addProperty("city", place.name);
          stay.addProperty("country", place.country);
          store.table("ai_stays").add(stay);
          out.add(stay);
        }
      }
    }
    return out;
  }

  private static Boolean bool(JsonObject o, String key) {
    return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsBoolean() : null;
  }

  /** The reply to one message: {top_content, list_items, bottom_content} plus json_content cards. */
  JsonObject reply(String message) {
    String text = message == null ? "" : message.trim();
    String lower = text.toLowerCase(Locale.ROOT);
    JsonObject out = new JsonObject();
    JsonArray items = new JsonArray();
    JsonArray cards = new JsonArray();
    Place place = placeIn(text);
    if (lower.startsWith("tell me more:")) {
      String about = text.substring("tell me more:".length()).trim();
      String[] found = findItem(about);
      if (found != null) {
        out.addProperty("top_content", "<b>" + found[0] + "</b> in " + found[2] + ": " + found[1] + ".");
        out.addProperty("bottom_content", "Would you like me to add " + found[0] + " to one of your trips?");
      } else {
        out.addProperty("top_content", "I don't know more about \"" + about + "\" yet.");
        out.addProperty("bottom_content", "Ask me about " + placeNames() + ".");
      }
      return wrap(out, items, cards);
    }
    if (place == null) {
      out.addProperty("top_content", "Where would you like to go? I can plan trips to " + placeNames() + ".");
      out.addProperty("bottom_content", "You asked: \"" + text + "\". Name a destination and I will suggest things to do, places to eat, hikes and stays.");
      return wrap(out, items, cards);
    }
    String[][] list;
    String what;
    if (lower.contains("eat") || lower.contains("restaurant") || lower.contains("food")) {
      list = place.food;
      what = "Places to eat in " + place.name;
    } else if (lower.contains("hik") || lower.contains("trail")) {
      list = place.trails;
      what = "Hiking trails near " + place.name;
    } else if (lower.contains("hotel") || lower.contains("stay")) {
      list = new String[0][];
      what = "Stays in " + place.name;
    } else if (lower.contains("itinerar") || lower.contains("road trip") || lower.contains("plan")) {
      List<String[]> days = new ArrayList<>();
      int day = 1;
      for (String[] s : place.sights) days.add(new String[] {"Day " + day++ + ": " + s[0], s[1]});
      list = days.toArray(new String[0][]);
      what = "A " + days.size() + "-day itinerary for " + place.name;
    } else {
      list = place.sights;
      what = "Things to do in " + place.name + ", " + place.country;
    }
    out.addProperty("top_content", "<b>" + what + "</b>");
    for (String[] s : list) items.add("<li class=\"gad\"><b>" + s[0] + "</b>: " + s[1] + "</li>");
    for (JsonObject stay : staysAt(place)) {
      cards.add(card(stay, "hotel", Cable.str(stay, "address"), null));
    }
    for (JsonObject trip : tripsAt(place.name)) cards.add(card(trip, "trip", null, Cable.str(trip, "place_name")));
    for (JsonObject local : localsAt(place.name)) cards.add(card(local, "local", null, Cable.str(local, "location")));
    out.addProperty("bottom_content", "Want places to eat, hikes or stays in " + place.name + " too?");
    return wrap(out, items, cards);
  }

  /** Suggestions shown under a reply. */
  JsonArray prompts(String message) {
    JsonArray out = new JsonArray();
    Place place = placeIn(message == null ? "" : message);
    if (place == null) {
      for (Place p : PLACES) out.add("Things to do in " + p.name);
    } else {
      out.add("Places to eat in " + place.name);
      out.add("Hiking trails near " + place.name);
      out.add("Plan an itinerary for " + place.name);
    }
    return out;
  }

  private static JsonObject card(JsonObject row, String action, String address, String location) {
    JsonObject c = new JsonObject();
    c.add("id", row.get("id"));
    c.addProperty("action", action);
    String name = Cable.str(row, "name");
    c.addProperty("name", name != null ? name : Cable.str(row, "title"));
    c.addProperty("address", address);
    c.addProperty("location", location);
    c.addProperty("star_rating", Cable.str(row, "star_rating"));
    c.addProperty("image", Cable.str(row, "image"));
    return c;
  }

  private static JsonObject wrap(JsonObject text, JsonArray items, JsonArray cards) {
    text.add("list_items", items);
    JsonObject r = new JsonObject();
    r.add("text", text);
    r.add("json_content", cards);
    return r;
  }

  private String[] findItem(String about) {
    String a = about.toLowerCase(Locale.ROOT);
    for (Place p : PLACES) {
      for (String[][] group : new String[][][] {p.sights, p.food, p.trails}) {
        for (String[] s : group) {
          if (a.contains(s[0].toLowerCase(Locale.ROOT))) return new String[] {s[0], s[1], p.name};
        }
      }
    }
    return null;
  }

  static String placeNames() {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < PLACES.size(); i++) {
      if (i > 0) b.append(i == PLACES.size() - 1 ? " or " : ", ");
      b.append(PLACES.get(i).name);
    }
    return b.toString();
  }
}
