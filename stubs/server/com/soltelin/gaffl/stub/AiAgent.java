// Stand-in of the app's backend (stubs/): the AI travel agent behind AiChatAppChannel. It answers
// from what it holds: its own small set of places (sights, places to eat, trails, an itinerary),
// the trips ("plans"), locals ("locals") and hotels (StaysRoutes) in the store, and the user's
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

    Place(String name, String country, String[][] sights, String[][] food, String[][] trails) {
      this.name = name;
      this.country = country;
      this.sights = sights;
      this.food = food;
      this.trails = trails;
    }
  }

  static final List<Place> PLACES = new ArrayList<>();

  static {
    PLACES.add(new Place("London", "United Kingdom",
        new String[][] {{"Tower of London", "nine centuries of crown jewels and ravens"}, {"British Museum", "free entry to world history"},
            {"South Bank", "a riverside walk from the London Eye to Tower Bridge"}},
        new String[][] {{"Borough Market", "London's oldest food market"}, {"Dishoom", "Bombay cafe classics"}},
        new String[][] {{"Hampstead Heath", "wild meadows and city views from Parliament Hill, 5 km"}}));
    PLACES.add(new Place("Paris", "France",
        new String[][] {{"Louvre", "the world's most visited museum"}, {"Montmartre", "painters' hill under the Sacre-Coeur"},
            {"Seine cruise", "the city's bridges by boat at dusk"}},
        new String[][] {{"Le Marais falafel", "the famous line on Rue des Rosiers"}, {"Bouillon Chartier", "a 19th-century dining hall"}},
        new String[][] {{"Fontainebleau forest", "boulders and pine trails a train ride away, 12 km"}}));
    PLACES.add(new Place("New York City", "United States",
        new String[][] {{"Central Park", "843 acres of lawns, lakes and bridges"}, {"High Line", "a park on an old elevated railway"},
            {"Brooklyn Bridge", "a walk across to Dumbo"}},
        new String[][] {{"Chelsea Market", "food hall in an old biscuit factory"}, {"Katz's Delicatessen", "pastrami on rye since 1888"}},
        new String[][] {{"Palisades Long Path", "cliffs over the Hudson, 8 km"}}));
    PLACES.add(new Place("Bali", "Indonesia",
        new String[][] {{"Tegallalang", "rice terraces north of Ubud"}, {"Uluwatu Temple", "a clifftop temple with a fire dance at sunset"}},
        new String[][] {{"Ubud market warungs", "nasi campur from family kitchens"}, {"Jimbaran Bay", "grilled seafood on the sand"}},
        new String[][] {{"Mount Batur", "a sunrise volcano climb, 6 km"}}));
    PLACES.add(new Place("Sydney", "Australia",
        new String[][] {{"Opera House", "a tour of the sails on the harbour"}, {"Bondi Beach", "surf and the ocean pool"}},
        new String[][] {{"Sydney Fish Market", "oysters by the harbour"}, {"Chinatown night market", "Friday street food"}},
        new String[][] {{"Bondi to Coogee", "the coastal cliff walk, 6 km"}}));
    PLACES.add(new Place("Bangkok", "Thailand",
        new String[][] {{"Grand Palace", "the royal court and the Emerald Buddha"}, {"Chatuchak", "a weekend market of 15,000 stalls"}},
        new String[][] {{"Yaowarat Road", "Chinatown street food after dark"}, {"Or Tor Kor market", "tropical fruit and curries"}},
        new String[][] {{"Lumphini Park", "a shady loop among monitor lizards, 2.5 km"}}));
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

  /** The stays area's hotels ("stays_hotels", StaysRoutes) in the place. */
  List<JsonObject> staysAt(Place place) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject hotel : StaysRoutes.hotels(store)) {
      if (place.name.equalsIgnoreCase(Cable.str(hotel, "city"))) out.add(hotel);
    }
    return out.size() > 3 ? out.subList(0, 3) : out;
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
    if (name == null) name = Cable.str(row, "title");
    c.addProperty("name", name != null ? name : Cable.str(row, "headline"));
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
