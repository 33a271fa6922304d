// Stand-in of the app's backend (stubs/): stays and hotel bookings (stays/service/StaysApi, and the
// stays location search and recent stay searches of home/repository/HomeApi).
// It ships a small set of hotels (table "stays_hotels": rooms, rates, amenities, nearby
// areas: its city's places, at their distance from the stay) and
// searches them for real: by place (within 60 km of the searched point, or by city name), dates
// and guests (rooms that hold the party), the deals tab, filters (rating, stars, amenities, payment,
// budget), sort orders and pages of 10. A stay's details price every room's rates for the dates.
// Booking asks for a Stripe payment intent first (table "payment_intents"); the booking is made
// only when Stripe (the StripeStandIn) took the money for that intent. Bookings (table
// "hotel_bookings") are cancelled, made private or public, and shown as receipts; a booking under a
// new trip title makes that trip (HomeRoutes.addTrip, table "plans"). My trips lists the user's
// trips (tables "plans" and "trips", AI-made ones apart), each with its count of stays. Photos are small PNGs served under
// /stays_images/.
package com.soltelin.gaffl.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.stripe.android.StripeStandIn;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import javax.imageio.ImageIO;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public final class StaysRoutes implements Routes {
  private static final String API = "api/android/";
  static final int PAGE_SIZE = 10;
  private static final double RADIUS_KM = 60;
  private static final double TAX_RATE = 0.12;
  private static final double UNLIMITED_DISCOUNT = 10;

  @Override
  public MockResponse handle(Req req, Store store) throws Exception {
    if (req.is("GET", "stays_images/{}")) return image(req);
    if (!req.path.startsWith("/" + API + "stays") && !req.path.startsWith("/" + API + "hotel_bookings")
        && !req.path.startsWith("/" + API + "my-trips") && !req.path.startsWith("/" + API + "places/recent")) return null;
    if (req.is("GET", API + "places/recent")) {
      if (!"stay".equals(req.q("search_type"))) return null;
      return req.user == null ? Json.unauthorized() : Json.ok(recent(store, req.user));
    }
    if (req.user == null) return Json.unauthorized();
    if (req.is("GET", API + "stays")) return search(req, store);
    if (req.is("GET", API + "stays/locations")) return locations(req, store);
    if (req.is("GET", API + "stays/{}/fetch_amenities")) return amenities(req, store);
    if (req.is("GET", API + "stays/{}")) return details(req, store);
    if (req.is("GET", API + "hotel_bookings/new")) return newBooking(req, store);
    if (req.is("GET", API + "hotel_bookings/check_rate")) return checkRate(req, store);
    if (req.is("POST", API + "hotel_bookings")) return book(req, store);
    if (req.is("PUT", API + "hotel_bookings/{}/cancel")) return cancel(req, store);
    if (req.is("GET", API + "hotel_bookings/{}/change_privacy")) return privacy(req, store);
    if (req.is("GET", API + "hotel_bookings/{}")) return receipt(req, store);
    if (req.is("GET", API + "my-trips")) return myTrips(req, store);
    return null;
  }

  // ---------------------------------------------------------------- the shipped hotels

  private static JsonObject room(int id, String name, String size, String bedding, int maxPax, double price,
      boolean cancellable) {
    JsonObject r = new JsonObject();
    r.addProperty("id", id);
    r.addProperty("name", name);
    r.addProperty("size", size);
    r.addProperty("bedding", bedding);
    r.addProperty("max_pax", maxPax);
    r.addProperty("base_price", price);
    r.addProperty("cancellable", cancellable);
    return r;
  }

  /** Each city's places near its stays: city, name, latitude, longitude. */
  private static final Object[][] PLACES = {
      {"New York City", "Grand Central Terminal", 40.7527, -73.9772}, {"New York City", "Times Square", 40.7580, -73.9855},
      {"New York City", "Statue of Liberty", 40.6892, -74.0445},
      {"London", "King's Cross station", 51.5308, -0.1238}, {"London", "British Museum", 51.5194, -0.1270},
      {"London", "Tower of London", 51.5081, -0.0759},
      {"Paris", "Louvre Museum", 48.8606, 2.3376}, {"Paris", "Notre-Dame", 48.8530, 2.3499},
      {"Paris", "Eiffel Tower", 48.8584, 2.2945},
      {"Sydney", "Bondi Junction station", -33.8914, 151.2480}, {"Sydney", "Bronte Beach", -33.9036, 151.2680},
      {"Sydney", "Sydney Opera House", -33.8568, 151.2153},
      {"Bali", "Ubud Monkey Forest", -8.5188, 115.2585}, {"Bali", "Campuhan Ridge Walk", -8.5030, 115.2545},
      {"Bali", "Tegallalang Rice Terrace", -8.4326, 115.2790},
      {"Bangkok", "Nana station", 13.7405, 100.5550}, {"Bangkok", "Lumphini Park", 13.7314, 100.5414},
      {"Bangkok", "Grand Palace", 13.7500, 100.4913}};

  private static JsonObject hotel(int id, String name, String city, String address, double lat, double lon, int stars,
      double review, int dealPercent, String apiServer, String amenities, JsonObject... rooms) {
    JsonObject h = new JsonObject();
    h.addProperty("id", id);
    h.addProperty("slug", name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-"));
    h.addProperty("name", name);
    h.addProperty("city", city);
    h.addProperty("address", address);
    h.addProperty("phone", "+1 555 01" + id);
    h.addProperty("lat", lat);
    h.addProperty("lon", lon);
    h.addProperty("star_rating", stars);
    h.addProperty("review_rating", review);
    h.addProperty("cleanliness_score", Math.min(10, review + 0.3));
    h.addProperty("deal_percent", dealPercent);
    h.addProperty("api_server", apiServer);
    h.addProperty("description", name + " is a " + stars + "-star stay in " + city + ", close to the sights and transport.");
    h.add("amenity_codes", Json.GSON.toJsonTree(amenities.split(",")));
    JsonArray rs = new JsonArray();
    for (JsonObject r : rooms) rs.add(r);
    h.add("rooms", rs);
    JsonArray nearby = new JsonArray();
    for (Object[] place : PLACES) {
      if (!place[0].equals(city)) continue;
      JsonObject n = new JsonObject();
      n.addProperty("id", id * 10 + nearby.size());
      n.addProperty("name", (String) place[1]);
      n.addProperty("distance", Math.round(distanceKm(lat, lon, (double) place[2], (double) place[3]) * 1000));
      nearby.add(n);
    }
    h.add("nearby_areas", nearby);
    JsonObject info = new JsonObject();
    info.addProperty("check_in", "3:00 PM");
    info.addProperty("check_out", "11:00 AM");
    info.addProperty("important_note", stars >= 4 ? "A deposit may be taken at check-in." : "");
    h.add("important_info", info);
    return h;
  }

  /** The stays the stand-in ships. */
  static List<JsonObject> dataset() {
    List<JsonObject> list = new ArrayList<>();
    String[] nyc = {"Hudson Park Hotel", "Brooklyn Bridge Inn", "Midtown Loft", "SoHo Garden Hotel", "Harlem House",
        "Chelsea Pier Suites", "Battery View Hotel", "Greenwich Rooms", "Queens Gate Inn", "Central Park Lodge",
        "Tribeca Stay", "East Village Hostel"};
    String[] amen = {"reception,ac,gym,internet,restaurant", "internet,laundry,small_pet", "reception,ac,internet",
        "ac,swimming,restaurant,parking", "internet,large_pet,laundry"};
    for (int i = 0; i < nyc.length; i++) {
      int id = 101 + i;
      int stars = 1 + (i * 3 + 2) % 5;
      double price = 90 + i * 17 % 160;
      list.add(hotel(id, nyc[i], "New York City", (10 + i) + " Broadway, New York, NY", 40.70 + i * 0.01, -74.00 + i * 0.004,
          stars, 7.0 + (i * 7 % 30) / 10.0, i % 3 == 0 ? 15 : 0, "hb", amen[i % amen.length],
          room(id * 10 + 1, "Standard Queen Room", "22 m2", "1 queen bed", 2, price, true),
          room(id * 10 + 2, "Family Room", "35 m2", "2 double beds", 4, price * 1.6, i % 2 == 0)));
    }
    list.add(hotel(201, "Thames View Suites", "London", "1 Albert Embankment, London", 51.5079, -0.1200, 5, 9.3, 20, "ppn",
        "reception,gym,swimming,restaurant,parking,ac,internet",
        room(2011, "Deluxe King Room", "30 m2", "1 king bed", 2, 240, true),
        room(2012, "Junior Suite", "45 m2", "1 king bed and 1 sofa bed", 3, 360, false)));
    list.add(hotel(202, "Camden Lodge", "London", "12 Camden High St, London", 51.5390, -0.1426, 2, 7.4, 0, "hb",
        "internet,large_pet", room(2021, "Double Room", "15 m2", "1 double bed", 2, 85, false)));
    list.add(hotel(203, "Hotel Rive Gauche", "Paris", "8 Rue Jacob, Paris", 48.8553, 2.3339, 4, 8.9, 10, "hb",
        "reception,ac,internet,restaurant", room(2031, "Classic Double", "18 m2", "1 double bed", 2, 190, true)));
    list.add(hotel(204, "Bondi Shore Hotel", "Sydney", "180 Campbell Parade, Bondi Beach", -33.8915, 151.2767, 4, 8.5, 0, "hb",
        "swimming,restaurant,ac,internet", room(2041, "Ocean View Room", "28 m2", "1 queen bed", 2, 210, true)));
    list.add(hotel(205, "Ubud Garden Villas", "Bali", "Jalan Raya Ubud, Bali", -8.5069, 115.2625, 5, 9.6, 25, "hb",
        "swimming,restaurant,ac,parking,laundry", room(2051, "Garden Villa", "60 m2", "1 king bed", 3, 150, true)));
    list.add(hotel(206, "Sukhumvit Residence", "Bangkok", "22 Sukhumvit Soi 11, Bangkok", 13.7436, 100.5553, 3, 8.0, 0, "hb",
        "ac,gym,internet", room(2061, "Studio", "25 m2", "1 queen bed", 2, 60, true)));
    return list;
  }

  /** Table "stays_hotels", filled with the shipped stays on first use. */
  static List<JsonObject> hotels(Store store) {
    List<JsonObject> t = store.table("stays_hotels");
    synchronized (t) {
      if (t.isEmpty()) t.addAll(dataset());
    }
    return t;
  }

  private static JsonObject hotelById(Store store, String idOrSlug) {
    for (JsonObject h : hotels(store)) {
      if (h.get("slug").getAsString().equals(idOrSlug) || h.get("id").getAsString().equals(idOrSlug)) return h;
    }
    return null;
  }

  // ---------------------------------------------------------------- the search itself

  /** The dates, guests and rooms of a request, with the dates read leniently (2024-3-5 too). */
  static final class Stay {
    LocalDate checkIn;
    LocalDate checkOut;
    int nights;
    int adult;
    int child;
    int room;
    String childAges;

    static Stay of(Req req) {
      Stay s = new Stay();
      s.checkIn = date(req.q("check_in"), LocalDate.now());
      s.checkOut = date(req.q("check_out"), s.checkIn.plusDays(1));
      s.nights = (int) Math.max(1, ChronoUnit.DAYS.between(s.checkIn, s.checkOut));
      if (!s.checkOut.isAfter(s.checkIn)) s.checkOut = s.checkIn.plusDays(s.nights);
      s.adult = Math.max(1, req.qInt("adult", 2));
      s.child = Math.max(0, req.qInt("child", 0));
      s.room = Math.max(1, req.qInt("room", 1));
      String ages = req.q("child_ages");
      s.childAges = ages == null || ages.equals("null") ? "" : ages;
      return s;
    }

    int guests() {
      return adult + child;
    }
  }

  static LocalDate date(String text, LocalDate dflt) {
    if (text == null || text.isEmpty() || text.equals("null")) return dflt;
    try {
      String[] p = text.trim().split("-");
      return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    } catch (RuntimeException e) {
      return dflt;
    }
  }

  private static double round(double v) {
    return Math.round(v * 100) / 100.0;
  }

  private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
    double dLat = Math.toRadians(lat2 - lat1);
    double dLon = Math.toRadians(lon2 - lon1);
    double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
        + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
    return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
  }

  /** A room's rates for the stay: room only, and with breakfast at 15% more; none if the party doesn't fit. */
  static JsonArray rates(JsonObject hotel, JsonObject room, Stay stay) {
    JsonArray out = new JsonArray();
    int perRoom = (int) Math.ceil(stay.guests() / (double) stay.room);
    if (perRoom > room.get("max_pax").getAsInt() || stay.adult < stay.room) return out;
    int deal = hotel.get("deal_percent").getAsInt();
    String api = hotel.get("api_server").getAsString();
    int hotelId = hotel.get("id").getAsInt();
    int roomId = room.get("id").getAsInt();
    String[] boards = {"Room Only", "Breakfast Included"};
    for (int b = 0; b < boards.length; b++) {
      double base = room.get("base_price").getAsDouble() * (b == 0 ? 1 : 1.15);
      double perNightFull = round(base * stay.room);
      double perNight = round(perNightFull * (100 - deal) / 100.0);
      double subtotal = round(perNight * stay.nights);
      double subtotalFull = round(perNightFull * stay.nights);
      double taxes = round(subtotal * TAX_RATE);
      double propertyFee = api.equals("hb") ? round(5.0 * stay.nights * stay.room) : 0;
      double all = round(subtotal + taxes + propertyFee);
      double allFull = round(subtotalFull + taxes + propertyFee);
      boolean cancellable = room.get("cancellable").getAsBoolean() && b == 0;
      String key = hotelId + "-" + roomId + "-" + b + "-" + stay.checkIn + "-" + stay.nights + "-" + stay.room;
      JsonObject r = new JsonObject();
      r.addProperty("api_server", api);
      r.addProperty("board_type", boards[b]);
      r.addProperty("cancellable", cancellable);
      r.addProperty("cancel_before", cancellable ? stay.checkIn.minusDays(2).toString() : null);
      r.addProperty("gaffl_unlimited_discount", UNLIMITED_DISCOUNT);
      r.addProperty("has_offer", deal > 0);
      r.addProperty("hb_rate_comment_id", api.equals("hb") ? "C-" + hotelId : null);
      r.addProperty("hb_rate_key", api.equals("hb") ? "hb|" + key : null);
      r.addProperty("ppn_bundle", api.equals("ppn") ? "ppn|" + key : null);
      r.addProperty("ref_id", api.equals("ppn") ? String.valueOf(roomId * 10 + b) : null);
      r.addProperty("net_rate", round(all * 0.85));
      r.addProperty("offer_amount", round(subtotalFull - subtotal));
      r.addProperty("price_all_nights", all);
      r.addProperty("price_all_nights_without_discount", allFull);
      r.addProperty("price_per_night", perNight);
      r.addProperty("price_per_night_without_discount", perNightFull);
      r.addProperty("property_fee", propertyFee);
      r.addProperty("saving_percentage", deal);
      r.addProperty("standard_price", subtotal);
      r.addProperty("taxes_and_fees", taxes);
      r.addProperty("total_savings", round(subtotalFull - subtotal));
      out.add(r);
    }
    return out;
  }

  /** The cheapest rate of the hotel for the stay, or null when no room holds the party. */
  static JsonObject minRate(JsonObject hotel, Stay stay) {
    JsonObject best = null;
    for (JsonElement room : hotel.getAsJsonArray("rooms")) {
      for (JsonElement r : rates(hotel, room.getAsJsonObject(), stay)) {
        JsonObject rate = r.getAsJsonObject();
        if (best == null || rate.get("price_per_night").getAsDouble() < best.get("price_per_night").getAsDouble()) best = rate;
      }
    }
    return best;
  }

  private String imageBase(Req req) {
    return req.url.scheme() + "://" + req.url.host() + ":" + req.url.port() + "/stays_images/";
  }

  /** A hotel as the app's stays.pojo.Hotel reads it, priced for the stay (rooms only for details). */
  JsonObject hotelJson(Req req, JsonObject h, Stay stay, boolean withRooms) {
    JsonObject o = new JsonObject();
    int id = h.get("id").getAsInt();
    for (String k : new String[] {"id", "slug", "name", "city", "address", "phone", "description", "api_server",
        "nearby_areas", "important_info"}) {
      o.add(k, h.get(k));
    }
    o.addProperty("lat", h.get("lat").getAsDouble());
    o.addProperty("lon", h.get("lon").getAsDouble());
    o.addProperty("latitude", h.get("lat").getAsDouble());
    o.addProperty("longitude", h.get("lon").getAsDouble());
    o.addProperty("star_rating", h.get("star_rating").getAsString());
    o.addProperty("review_rating", String.valueOf(h.get("review_rating").getAsDouble()));
    o.addProperty("cleanliness_score", String.valueOf(round(h.get("cleanliness_score").getAsDouble())));
    o.addProperty("hotelid_ppn", h.get("api_server").getAsString().equals("ppn") ? "P" + id : null);
    JsonArray pictures = new JsonArray();
    for (int i = 1; i <= 6; i++) pictures.add(imageBase(req) + id + "-" + i + ".png");
    o.add("pictures", pictures);
    JsonArray top = new JsonArray();
    for (JsonElement code : h.getAsJsonArray("amenity_codes")) {
      JsonObject a = new JsonObject();
      a.addProperty("name", AMENITY_NAMES.getOrDefault(code.getAsString(), code.getAsString()));
      a.addProperty("icon", imageBase(req) + "icon-" + code.getAsString() + ".png");
      top.add(a);
    }
    o.add("top_amenities", top);
    JsonObject min = minRate(h, stay);
    o.add("min_rate", min == null ? new JsonObject() : min);
    int deal = h.get("deal_percent").getAsInt();
    o.addProperty("has_offer", deal > 0 && min != null);
    o.addProperty("saving_percentage", deal);
    o.addProperty("gaffl_unlimited_discount", (int) UNLIMITED_DISCOUNT);
    o.addProperty("cancellable", min != null && min.get("cancellable").getAsBoolean());
    for (String k : new String[] {"price_all_nights", "price_all_nights_without_discount", "price_per_night",
        "price_per_night_without_discount", "standard_price", "taxes_and_fees", "total_savings", "offer_amount"}) {
      o.add(k, min == null ? null : min.get(k));
    }
    if (withRooms) {
      JsonArray rooms = new JsonArray();
      for (JsonElement re : h.getAsJsonArray("rooms")) {
        JsonObject room = re.getAsJsonObject();
        JsonArray rates = rates(h, room, stay);
        if (rates.size() == 0) continue;
        JsonObject r = new JsonObject();
        for (String k : new String[] {"id", "name", "size", "bedding", "max_pax"}) r.add(k, room.get(k));
        JsonArray images = new JsonArray();
        images.add(imageBase(req) + id + "-r" + room.get("id").getAsInt() + ".png");
        r.add("images", images);
        r.add("room_amenities", new JsonArray());
        r.add("rates", rates);
        rooms.add(r);
      }
      o.add("rooms", rooms);
    }
    return o;
  }

  private static final java.util.Map<String, String> AMENITY_NAMES = new java.util.HashMap<>();

  static {
    String[][] names = {{"reception", "24-hour reception"}, {"ac", "Air conditioning"}, {"gym", "Fitness centre"},
        {"internet", "Free Wi-Fi"}, {"laundry", "Laundry"}, {"large_pet", "Large pets allowed"},
        {"parking", "Parking"}, {"restaurant", "Restaurant"}, {"small_pet", "Small pets allowed"},
        {"swimming", "Swimming pool"}};
    for (String[] n : names) AMENITY_NAMES.put(n[0], n[1]);
  }

  private static List<String> list(String csv) {
    if (csv == null || csv.isEmpty() || csv.equals("null")) return new ArrayList<>();
    List<String> out = new ArrayList<>();
    for (String s : csv.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
      if (!s.trim().isEmpty()) out.add(s.trim());
    }
    return out;
  }

  private static boolean ratingMatches(double review, List<String> bands) {
    for (String b : bands) {
      if (b.equals("exceptional") && review >= 9.5) return true;
      if (b.equals("excellent") && review >= 9 && review < 9.5) return true;
      if (b.equals("very_good") && review >= 8 && review < 9) return true;
      if (b.equals("good") && review >= 7 && review < 8) return true;
    }
    return bands.isEmpty();
  }

  private static Double decimal(String text) {
    try {
      return text == null || text.isEmpty() || text.equals("null") ? null : Double.parseDouble(text);
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /** GET stays: one page of hotels near the searched place that hold the party, filtered and sorted. */
  private MockResponse search(Req req, Store store) {
    Stay stay = Stay.of(req);
    Double lat = decimal(req.q("latitude"));
    Double lon = decimal(req.q("longitude"));
    String dest = req.q("dest_location");
    boolean dealsOnly = "true".equalsIgnoreCase(req.q("deals_only"));
    List<String> ratings = list(req.q("rating"));
    List<String> categories = list(req.q("category"));
    List<String> amenities = list(req.q("amenity"));
    List<String> payments = list(req.q("payment"));
    Double min = decimal(req.q("budget_min"));
    Double max = decimal(req.q("budget_max"));
    String sort = req.q("sort_order");

    List<JsonObject> found = new ArrayList<>();
    synchronized (hotels(store)) {
      for (JsonObject h : hotels(store)) {
        boolean near = lat != null && lon != null
            ? distanceKm(lat, lon, h.get("lat").getAsDouble(), h.get("lon").getAsDouble()) <= RADIUS_KM
            : dest != null && h.get("city").getAsString().equalsIgnoreCase(dest.trim());
        if (!near) continue;
        JsonObject rate = minRate(h, stay);
        if (rate == null) continue;
        if (dealsOnly && h.get("deal_percent").getAsInt() == 0) continue;
        if (!ratingMatches(h.get("review_rating").getAsDouble(), ratings)) continue;
        if (!categories.isEmpty() && !categories.contains(h.get("star_rating").getAsString())) continue;
        Set<String> codes = new HashSet<>();
        for (JsonElement c : h.getAsJsonArray("amenity_codes")) codes.add(c.getAsString());
        if (!codes.containsAll(amenities)) continue;
        if (payments.contains("free_cancel") && !hasRate(h, stay, true)) continue;
        if (payments.contains("pay_now") && !hasRate(h, stay, false)) continue;
        double perNight = rate.get("price_per_night").getAsDouble();
        if (min != null && perNight < min) continue;
        if (max != null && perNight > max) continue;
        found.add(h);
      }
    }
    Comparator<JsonObject> price = Comparator.comparingDouble(h -> minRate(h, stay).get("price_per_night").getAsDouble());
    Comparator<JsonObject> stars = Comparator.comparingInt(h -> h.get("star_rating").getAsInt());
    if ("price_asc".equals(sort)) found.sort(price);
    else if ("price_desc".equals(sort)) found.sort(price.reversed());
    else if ("star_asc".equals(sort)) found.sort(stars.thenComparing(price));
    else if ("star_desc".equals(sort)) found.sort(stars.reversed().thenComparing(price));

    int page = Math.max(1, req.qInt("page", 1));
    int from = Math.min(found.size(), (page - 1) * PAGE_SIZE);
    int to = Math.min(found.size(), from + PAGE_SIZE);
    JsonArray hotels = new JsonArray();
    for (JsonObject h : found.subList(from, to)) hotels.add(hotelJson(req, h, stay, false));

    if ("true".equalsIgnoreCase(req.q("query")) && page == 1 && dest != null && lat != null && lon != null) {
      remember(store, req.user, dest, lat, lon);
    }

    JsonObject filter = new JsonObject();
    filter.add("rating", Json.GSON.toJsonTree(ratings));
    filter.add("category", Json.GSON.toJsonTree(categories));
    filter.add("amenity", Json.GSON.toJsonTree(amenities));
    filter.add("payment", Json.GSON.toJsonTree(payments));
    filter.addProperty("budget_min", min);
    filter.addProperty("budget_max", max);
    JsonObject data = searchData(req, stay);
    data.addProperty("search_location", dest);
    data.addProperty("latitude", lat);
    data.addProperty("longitude", lon);
    data.addProperty("destination_type", req.q("type"));
    data.addProperty("type_id", decimal(req.q("type_id")) == null ? null : decimal(req.q("type_id")).intValue());
    data.addProperty("filter_result", "true".equalsIgnoreCase(req.q("filter_result")));
    data.addProperty("property_search", false);
    data.addProperty("sort_order", sort);
    data.add("filter_data", filter);

    JsonObject o = new JsonObject();
    o.add("hotels", hotels);
    o.add("search_data", data);
    o.addProperty("last_page", to >= found.size());
    o.addProperty("list", found.size() + " stays");
    return Json.ok(o);
  }

  private static boolean hasRate(JsonObject h, Stay stay, boolean cancellable) {
    for (JsonElement room : h.getAsJsonArray("rooms")) {
      for (JsonElement r : rates(h, room.getAsJsonObject(), stay)) {
        if (r.getAsJsonObject().get("cancellable").getAsBoolean() == cancellable) return true;
      }
    }
    return false;
  }

  private static JsonObject searchData(Req req, Stay stay) {
    JsonObject d = new JsonObject();
    d.addProperty("check_in", stay.checkIn.toString());
    d.addProperty("check_out", stay.checkOut.toString());
    d.addProperty("adult", stay.adult);
    d.addProperty("child", stay.child);
    d.addProperty("room", stay.room);
    d.addProperty("child_ages", stay.childAges);
    d.addProperty("nights", stay.nights);
    return d;
  }

  /** GET stays/{id or slug}: the hotel with every room that holds the party, priced for the dates. */
  private MockResponse details(Req req, Store store) {
    JsonObject h = hotelById(store, req.seg(0));
    if (h == null) return Json.status(404, Json.result(false, "Stay not found"));
    Stay stay = Stay.of(req);
    JsonObject o = new JsonObject();
    o.add("hotel", hotelJson(req, h, stay, true));
    o.add("search_data", searchData(req, stay));
    return Json.ok(o);
  }

  /** GET stays/{id}/fetch_amenities: the hotel's amenities by group. */
  private MockResponse amenities(Req req, Store store) {
    JsonObject h = hotelById(store, req.seg(0));
    if (h == null) return Json.status(404, Json.result(false, "Stay not found"));
    String[][] groups = {{"Services", "reception,laundry"}, {"Comfort", "ac,internet"},
        {"Leisure", "gym,swimming,restaurant"}, {"Getting there", "parking"}, {"Pets", "small_pet,large_pet"}};
    Set<String> codes = new HashSet<>();
    for (JsonElement c : h.getAsJsonArray("amenity_codes")) codes.add(c.getAsString());
    JsonArray all = new JsonArray();
    for (int g = 0; g < groups.length; g++) {
      JsonArray items = new JsonArray();
      for (String code : groups[g][1].split(",")) {
        if (!codes.contains(code)) continue;
        JsonObject a = new JsonObject();
        a.addProperty("id", Arrays.asList(AMENITY_NAMES.keySet().toArray()).indexOf(code) + 1);
        a.addProperty("name", AMENITY_NAMES.get(code));
        a.addProperty("has_fee", code.equals("parking"));
        a.addProperty("amenity_group_id", g + 1);
        items.add(a);
      }
      JsonObject group = new JsonObject();
      group.addProperty("group_name", groups[g][0]);
      group.add("amenities", items);
      all.add(group);
    }
    JsonObject o = new JsonObject();
    o.add("all_amenities", all);
    return Json.ok(o);
  }

  /** GET stays/locations?query=: the cities of the shipped stays that match, each once. */
  private MockResponse locations(Req req, Store store) {
    String q = req.q("query") == null ? "" : req.q("query").trim().toLowerCase(Locale.ROOT);
    JsonArray out = new JsonArray();
    Set<String> seen = new HashSet<>();
    for (JsonObject h : hotels(store)) {
      String city = h.get("city").getAsString();
      if (q.isEmpty() || !city.toLowerCase(Locale.ROOT).contains(q) || !seen.add(city)) continue;
      JsonObject item = new JsonObject();
      item.addProperty("label", city);
      item.addProperty("lat", h.get("lat").getAsDouble());
      item.addProperty("lon", h.get("lon").getAsDouble());
      item.addProperty("type", "city");
      item.addProperty("value", out.size() + 1);
      out.add(item);
    }
    return Json.ok(out);
  }

  private static void remember(Store store, Store.User user, String dest, double lat, double lon) {
    List<JsonObject> t = store.table("stays_recent_searches");
    synchronized (t) {
      t.removeIf(r -> r.get("user_id").getAsInt() == user.id && r.get("destination").getAsString().equalsIgnoreCase(dest));
      JsonObject r = new JsonObject();
      r.addProperty("user_id", user.id);
      r.addProperty("destination", dest);
      r.addProperty("lat", lat);
      r.addProperty("lon", lon);
      t.add(0, r);
    }
  }

  /** GET places/recent?search_type=stay: the user's last five stay destinations, newest first. */
  private static JsonObject recent(Store store, Store.User user) {
    JsonArray out = new JsonArray();
    List<JsonObject> t = store.table("stays_recent_searches");
    synchronized (t) {
      for (JsonObject r : t) {
        if (r.get("user_id").getAsInt() != user.id || out.size() == 5) continue;
        JsonObject o = r.deepCopy();
        o.remove("user_id");
        out.add(o);
      }
    }
    JsonObject o = new JsonObject();
    o.add("recent_searches", out);
    return o;
  }

  // ---------------------------------------------------------------- booking

  /** The support agent every booking is handled by (made once). */
  static Store.User support(Store store) {
    Store.User u = store.byEmail("support@gaffl.example");
    return u != null ? u : store.addUser("GAFFL Support", "support@gaffl.example", UUID.randomUUID().toString());
  }

  /** The user's chat room with the support agent (table "chat_rooms"), made on first need. */
  static int supportRoom(Store store, Store.User user) {
    Store.User agent = support(store);
    List<JsonObject> rooms = store.table("chat_rooms");
    synchronized (rooms) {
      for (JsonObject r : rooms) {
        JsonArray ids = r.getAsJsonArray("user_ids");
        if (ids != null && ids.contains(Json.GSON.toJsonTree(user.id)) && ids.contains(Json.GSON.toJsonTree(agent.id))) {
          return r.get("id").getAsInt();
        }
      }
      JsonObject r = new JsonObject();
      r.addProperty("id", store.nextId());
      r.addProperty("room_type", "private");
      r.add("user_ids", Json.GSON.toJsonTree(new int[] {user.id, agent.id}));
      r.addProperty("created_at", System.currentTimeMillis() / 1000);
      rooms.add(r);
      return r.get("id").getAsInt();
    }
  }

  static JsonObject supportAccount(Store store, Store.User user) {
    Store.User agent = support(store);
    JsonObject s = new JsonObject();
    s.addProperty("chat_room_id", String.valueOf(supportRoom(store, user)));
    s.addProperty("user_id", agent.id);
    s.addProperty("phone_number", "+1 555 0100");
    s.addProperty("email", agent.email);
    return s;
  }

  /** A Stripe payment intent for the user (table "payment_intents"), as Stripe would make it. */
  static JsonObject paymentIntent(Store store, Store.User user, double amount, String purpose) {
    String id = "pi_" + UUID.randomUUID().toString().replace("-", "").substring(0, 20);
    JsonObject pi = new JsonObject();
    pi.addProperty("id", id);
    pi.addProperty("client_secret", id + "_secret_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
    pi.addProperty("user_id", user.id);
    // The amount is kept in dollars as a double, as price_all_nights gives it, because book
    // compares the two directly; Stripe instead gives a payment intent's amount as a whole number
    // of the currency's smallest unit (cents for USD).
    pi.addProperty("amount", amount);
    pi.addProperty("purpose", purpose);
    pi.addProperty("used", false);
    store.table("payment_intents").add(pi);
    return pi;
  }

  static JsonObject intent(Store store, String id) {
    synchronized (store.table("payment_intents")) {
      for (JsonObject pi : store.table("payment_intents")) if (pi.get("id").getAsString().equals(id)) return pi;
    }
    return null;
  }

  /** The user's trips: table "plans" (the home routes') and "trips" (the trip creation routes'). */
  private static List<JsonObject> tripsOf(Store store, Store.User user) {
    List<JsonObject> out = new ArrayList<>();
    for (String table : new String[] {"plans", "trips"}) {
      synchronized (store.table(table)) {
        for (JsonObject t : store.table(table)) {
          if (t.has("creator_id") && !t.get("creator_id").isJsonNull() && t.get("creator_id").getAsInt() == user.id) out.add(t);
        }
      }
    }
    return out;
  }

  /** GET hotel_bookings/new: the payment intent for the price, the user's details and trips, support. */
  private MockResponse newBooking(Req req, Store store) {
    JsonObject h = hotelById(store, String.valueOf(req.qInt("hotel_id", -1)));
    Double price = decimal(req.q("price_all_nights"));
    if (h == null || price == null || price <= 0) return Json.status(422, Json.result(false, "Unknown stay or price"));
    Store.User u = req.user;
    JsonObject pi = paymentIntent(store, u, price, "hotel_booking:" + h.get("id").getAsInt());
    JsonObject intent = new JsonObject();
    intent.add("id", pi.get("id"));
    intent.add("client_secret", pi.get("client_secret"));
    JsonObject payment = new JsonObject();
    // The customer id is built from the user's id and the ephemeral key is a fresh random string,
    // whereas Stripe assigns customer ids itself and issues ephemeral keys through its API.
    payment.addProperty("customer_id", "cus_" + u.id);
    payment.addProperty("ephemeral_key", "ek_" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
    payment.add("payment_intent", intent);
    payment.add("cards", new JsonArray());

    JsonObject info = new JsonObject();
    String name = u.name == null ? "" : u.name.trim();
    int space = name.indexOf(' ');
    info.addProperty("first_name", space < 0 ? name : name.substring(0, space));
    info.addProperty("last_name", space < 0 ? "" : name.substring(space + 1));
    info.addProperty("email", u.email);
    info.addProperty("phone_number", u.extra.has("phone_number") ? u.extra.get("phone_number").getAsString() : null);
    info.addProperty("phone_country_code", u.extra.has("phone_country_code") ? u.extra.get("phone_country_code").getAsString() : null);
    info.addProperty("has_membership", PaymentRoutes.hasMembership(u));
    JsonArray plans = new JsonArray();
    for (JsonObject t : tripsOf(store, u)) {
      if (t.has("auto_created") && t.get("auto_created").getAsBoolean()) continue;
      JsonObject p = new JsonObject();
      p.add("label", t.get("title"));
      p.add("value", t.get("id"));
      p.add("start_date", t.get("start_date"));
      p.add("end_date", t.get("end_date"));
      p.add("location", t.get("place_name"));
      plans.add(p);
    }
    info.add("plans", plans);

    JsonObject o = new JsonObject();
    o.add("payment_data", payment);
    o.add("user_info", info);
    o.add("support_account", supportAccount(store, u));
    o.addProperty("rate_comment_description", req.q("hb_rate_comment_id") == null ? null
        : "Please bring a photo ID; the name on the booking must match it.");
    return Json.ok(o);
  }

  /** The rate a rate key names, priced now, or null when it no longer exists. */
  private static JsonObject rateByKey(Store store, String key) {
    if (key == null) return null;
    String[] p = key.substring(key.indexOf('|') + 1).split("-");
    if (p.length < 8) return null;
    JsonObject h = hotelById(store, p[0]);
    if (h == null) return null;
    Stay stay = new Stay();
    stay.checkIn = LocalDate.of(Integer.parseInt(p[3]), Integer.parseInt(p[4]), Integer.parseInt(p[5]));
    stay.nights = Integer.parseInt(p[6]);
    stay.checkOut = stay.checkIn.plusDays(stay.nights);
    stay.room = Integer.parseInt(p[7]);
    stay.adult = stay.room;
    stay.child = 0;
    for (JsonElement re : h.getAsJsonArray("rooms")) {
      if (!re.getAsJsonObject().get("id").getAsString().equals(p[1])) continue;
      JsonArray rates = rates(h, re.getAsJsonObject(), stay);
      int board = Integer.parseInt(p[2]);
      return board < rates.size() ? rates.get(board).getAsJsonObject() : null;
    }
    return null;
  }

  /** GET hotel_bookings/check_rate: whether the Priceline rate still stands at the same net rate. */
  private MockResponse checkRate(Req req, Store store) {
    String key = req.q("rate_key");
    JsonObject rate = rateByKey(store, key);
    Double net = decimal(req.q("net_rate"));
    boolean same = rate != null && net != null && Math.abs(rate.get("net_rate").getAsDouble() - net) < 0.01
        && String.valueOf(req.qInt("ref_id", -1)).equals(Cable.str(rate, "ref_id"));
    JsonObject o = new JsonObject();
    o.addProperty("success", same);
    o.addProperty("ppn_bundle", same ? key : null);
    return Json.ok(o);
  }

  private static String str(JsonObject o, String k) {
    return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
  }

  private static int integer(JsonObject o, String k, int dflt) {
    try {
      return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : dflt;
    } catch (RuntimeException e) {
      return dflt;
    }
  }

  /** POST hotel_bookings {hotel_booking:{...}}: books the room once Stripe took the money for the intent. */
  private MockResponse book(Req req, Store store) {
    JsonObject b = req.json().has("hotel_booking") ? req.json().getAsJsonObject("hotel_booking") : new JsonObject();
    Store.User u = req.user;
    JsonObject h = hotelById(store, String.valueOf(integer(b, "hotel_id", -1)));
    if (h == null) return Json.status(422, Json.result(false, "Unknown stay"));
    JsonObject pi = intent(store, str(b, "payment_intent"));
    if (pi == null || pi.get("user_id").getAsInt() != u.id || pi.get("used").getAsBoolean()
        || !StripeStandIn.isSucceeded(pi.get("id").getAsString())) {
      return Json.status(422, Json.result(false, "The payment for this booking was not completed."));
    }
    String api = str(b, "api_server");
    String key = str(b, "rate_key");
    JsonObject rate = rateByKey(store, key);
    if (rate == null || !rate.get("api_server").getAsString().equals(h.get("api_server").getAsString())
        || Math.abs(rate.get("price_all_nights").getAsDouble() - pi.get("amount").getAsDouble()) > 0.01) {
      return Json.status(422, Json.result(false, "This rate is no longer available."));
    }
    pi.addProperty("used", true);

    int planId = integer(b, "plan_id", 0);
    String planTitle = str(b, "plan_title");
    JsonObject trip = null;
    for (JsonObject t : tripsOf(store, u)) if (t.get("id").getAsInt() == planId) trip = t;
    if (trip == null && planTitle != null && !planTitle.trim().isEmpty()) {
      JsonObject fields = new JsonObject();
      fields.addProperty("title", planTitle.trim());
      fields.addProperty("description", "Stay at " + h.get("name").getAsString());
      fields.addProperty("destination", h.get("city").getAsString());
      fields.addProperty("start_date", date(str(b, "check_in"), LocalDate.now()).toString());
      fields.addProperty("end_date", date(str(b, "check_out"), LocalDate.now()).toString());
      fields.addProperty("auto_created", false);
      trip = HomeRoutes.addTrip(store, u, fields);
    }

    LocalDate in = date(str(b, "check_in"), LocalDate.now());
    LocalDate out = date(str(b, "check_out"), in.plusDays(1));
    JsonObject row = new JsonObject();
    int id = store.nextId();
    row.addProperty("id", id);
    row.addProperty("booking_id", "GAF-" + id);
    row.addProperty("booking_reference", (api != null && api.equals("priceline") ? "PPN-" : "HB-") + (700000 + id));
    row.addProperty("user_id", u.id);
    row.addProperty("plan_id", trip == null ? null : trip.get("id").getAsInt());
    row.addProperty("hotel_id", h.get("id").getAsInt());
    row.addProperty("api_server", api);
    row.addProperty("check_in", in.toString());
    row.addProperty("check_out", out.toString());
    row.addProperty("nights", (int) Math.max(1, ChronoUnit.DAYS.between(in, out)));
    row.addProperty("adults", integer(b, "adults", 1));
    row.addProperty("childs", integer(b, "childs", 0));
    row.addProperty("child_ages", str(b, "child_ages"));
    row.addProperty("rooms", integer(b, "rooms", 1));
    row.addProperty("room_name", str(b, "room_name"));
    row.addProperty("board_type", rate.get("board_type").getAsString());
    String guest = ((str(b, "f_name") == null ? "" : str(b, "f_name")) + " " + (str(b, "l_name") == null ? "" : str(b, "l_name"))).trim();
    row.addProperty("guest_name", guest);
    row.addProperty("billing_name", guest);
    row.addProperty("booking_email", str(b, "email"));
    row.addProperty("booking_number", (str(b, "country_code") == null ? "" : "+" + str(b, "country_code") + " ") + str(b, "mobile_number"));
    row.addProperty("card_type", "Visa");
    row.addProperty("accommodation_category_name", h.get("star_rating").getAsInt() + "-star hotel");
    row.addProperty("status", "Confirmed");
    row.addProperty("cancelable", rate.get("cancellable").getAsBoolean());
    row.addProperty("cancel_before", str(rate, "cancel_before"));
    row.addProperty("public", true);
    row.addProperty("payment_intent", pi.get("id").getAsString());
    JsonObject bookedHotel = hotelJson(req, h, Stay.of(req), false);
    row.add("hotel_images", bookedHotel.get("pictures"));
    JsonObject price = new JsonObject();
    price.addProperty("currency", "USD");
    price.add("per_night", rate.get("price_per_night"));
    price.add("standard_price", rate.get("standard_price"));
    price.add("taxes_and_fees", rate.get("taxes_and_fees"));
    price.add("property_fee", rate.get("property_fee"));
    price.add("gaffl_unlimited_discount", rate.get("gaffl_unlimited_discount"));
    price.addProperty("gaffl_unlimited_fee", 0.0);
    price.add("total_price", rate.get("price_all_nights"));
    row.add("price_details", price);
    store.table("hotel_bookings").add(row);

    JsonObject o = Json.result(true, "Booking confirmed");
    o.add("hotel_booking", receiptBooking(row));
    o.add("hotel", bookedHotel);
    return Json.status(201, o);
  }

  private static JsonObject booking(Store store, Req req) {
    try {
      JsonObject row = store.find("hotel_bookings", Integer.parseInt(req.seg(0)));
      return row != null && row.get("user_id").getAsInt() == req.user.id ? row : null;
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /** A booking as the receipt and the booking answers read it. */
  private static JsonObject receiptBooking(JsonObject row) {
    JsonObject o = row.deepCopy();
    o.remove("user_id");
    o.addProperty("cancel_policy", row.get("cancelable").getAsBoolean());
    o.addProperty("check_in_time", "3:00 PM");
    o.addProperty("check_out_time", "11:00 AM");
    return o;
  }

  /** A booking as a trip's list of stays reads it (home.model.HotelBooking). */
  static JsonObject tripBooking(Store store, JsonObject row) {
    JsonObject h = hotelById(store, row.get("hotel_id").getAsString());
    JsonObject o = new JsonObject();
    for (String k : new String[] {"id", "booking_id", "check_in", "check_out", "nights", "room_name", "status", "cancelable", "public"}) {
      o.add(k, row.get(k));
    }
    o.add("adult_count", row.get("adults"));
    o.add("children_count", row.get("childs"));
    JsonObject hotel = new JsonObject();
    hotel.addProperty("hotel_name", h == null ? null : h.get("name").getAsString());
    hotel.addProperty("star_rating", h == null ? null : h.get("star_rating").getAsString());
    hotel.addProperty("address", h == null ? null : h.get("address").getAsString());
    hotel.addProperty("phone", h == null ? null : h.get("phone").getAsString());
    hotel.add("hotel_images", row.has("hotel_images") ? row.get("hotel_images") : new JsonArray());
    o.add("hotel", hotel);
    return o;
  }

  /** The bookings made under a trip, for the trip's details (home area). */
  public static JsonArray bookingsOfTrip(Store store, int planId) {
    JsonArray out = new JsonArray();
    synchronized (store.table("hotel_bookings")) {
      for (JsonObject row : store.table("hotel_bookings")) {
        if (row.has("plan_id") && !row.get("plan_id").isJsonNull() && row.get("plan_id").getAsInt() == planId) {
          out.add(tripBooking(store, row));
        }
      }
    }
    return out;
  }

  /** PUT hotel_bookings/{id}/cancel: cancels the user's own booking while it may be cancelled. */
  private MockResponse cancel(Req req, Store store) {
    JsonObject row = booking(store, req);
    if (row == null) return Json.status(404, Json.result(false, "Booking not found"));
    if (!row.get("cancelable").getAsBoolean() || row.get("status").getAsString().equals("Cancelled")) {
      return Json.status(422, Json.result(false, "This booking can't be cancelled."));
    }
    row.addProperty("status", "Cancelled");
    row.addProperty("cancelable", false);
    row.addProperty("cancellation_id", "CX-" + row.get("id").getAsInt());
    JsonObject o = Json.result(true, "Booking cancelled");
    o.addProperty("info", "Your booking was cancelled. The refund reaches your card in 5 to 10 days.");
    return Json.ok(o);
  }

  /** GET hotel_bookings/{id}/change_privacy?set=: set=true makes the booking private. */
  private MockResponse privacy(Req req, Store store) {
    JsonObject row = booking(store, req);
    if (row == null) return Json.status(404, Json.result(false, "Booking not found"));
    row.addProperty("public", !"true".equalsIgnoreCase(req.q("set")));
    JsonObject o = Json.result(true, null);
    o.add("hotel_booking", receiptBooking(row));
    return Json.ok(o);
  }

  /** GET hotel_bookings/{id}: the receipt of the user's own booking. */
  private MockResponse receipt(Req req, Store store) {
    JsonObject row = booking(store, req);
    if (row == null) return Json.status(404, Json.result(false, "Booking not found"));
    JsonObject h = hotelById(store, row.get("hotel_id").getAsString());
    JsonObject o = new JsonObject();
    o.add("hotel_booking", receiptBooking(row));
    o.add("hotel", h == null ? null : hotelJson(req, h, Stay.of(req), false));
    o.add("support_account", supportAccount(store, req.user));
    return Json.ok(o);
  }

  // ---------------------------------------------------------------- my trips

  /** A trip as My trips reads it (stays.pojo.Trip), with its count of stays. */
  private JsonObject tripJson(Req req, Store store, JsonObject t) {
    JsonObject o = new JsonObject();
    for (String k : new String[] {"id", "slug", "title", "description", "place_name", "start_date", "end_date", "trip_type",
        "approval_status", "creator_id", "creator_name", "creator_picture_url", "creator_id_verified", "date_flexible",
        "auto_created", "has_flight_booking"}) {
      if (t.has(k)) o.add(k, t.get(k));
    }
    if (!o.has("place_name")) o.add("place_name", t.get("destination"));
    Store.User creator = store.users.get(t.get("creator_id").getAsInt());
    if (creator != null) {
      o.addProperty("creator_name", creator.name);
      o.addProperty("creator_picture_url", creator.picture != null ? creator.picture : imageBase(req) + "avatar-" + creator.id + ".png");
      o.addProperty("creator_id_verified", creator.extra.has("phone_verified") && creator.extra.get("phone_verified").getAsBoolean());
    }
    if (!o.has("date_flexible") || o.get("date_flexible").isJsonNull()) o.addProperty("date_flexible", false);
    if (!o.has("auto_created") || o.get("auto_created").isJsonNull()) o.addProperty("auto_created", false);
    int count = bookingsOfTrip(store, t.get("id").getAsInt()).size();
    o.addProperty("hotel_booking_count", count);
    o.addProperty("has_hotel_booking", count > 0);
    LocalDate end = date(str(t, "end_date"), null);
    JsonObject el = new JsonObject();
    el.addProperty("trip_canceled", t.has("canceled") && !t.get("canceled").isJsonNull() && t.get("canceled").getAsBoolean());
    el.addProperty("trip_completed", end != null && end.isBefore(LocalDate.now()));
    o.add("eligibility", el);
    return o;
  }

  /** GET my-trips: the user's trips and, apart, the trips the AI agent made for them. */
  private MockResponse myTrips(Req req, Store store) {
    JsonArray trips = new JsonArray();
    JsonArray ai = new JsonArray();
    for (JsonObject t : tripsOf(store, req.user)) {
      boolean auto = t.has("auto_created") && !t.get("auto_created").isJsonNull() && t.get("auto_created").getAsBoolean();
      (auto ? ai : trips).add(tripJson(req, store, t));
    }
    JsonObject o = new JsonObject();
    o.add("trips", trips);
    o.add("ai_trips", ai);
    return Json.ok(o);
  }

  // ---------------------------------------------------------------- photos

  /** GET stays_images/{name}.png: a small solid picture, its colour taken from the name. */
  private MockResponse image(Req req) throws Exception {
    BufferedImage img = new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(Color.getHSBColor((req.seg(0).hashCode() & 0xff) / 255f, 0.4f, 0.85f));
    g.fillRect(0, 0, 16, 12);
    g.dispose();
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ImageIO.write(img, "png", bytes);
    return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(bytes.toByteArray()));
  }
}
