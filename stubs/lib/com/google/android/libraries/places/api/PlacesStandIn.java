// Stand-in for the Google Places SDK (com.google.android.libraries.places:places, not served):
// the places the stand-in knows (a small list shipped with it; a test may add more), searched by
// name or address.
package com.google.android.libraries.places.api;

import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PlacesStandIn {
  private static final List<Place> PLACES = new ArrayList<>();

  private PlacesStandIn() {}

  static {
    addShipped();
  }

  /** The shipped places (ids made up, addresses as the SDK gives them). */
  private static void addShipped() {
    addPlace("place_london", "London", "London, UK", 51.5072, -0.1276);
    addPlace("place_paris", "Paris", "Paris, France", 48.8566, 2.3522);
    addPlace("place_new_york_city", "New York City", "New York, NY, USA", 40.7128, -74.0060);
    addPlace("place_sydney", "Sydney", "Sydney NSW, Australia", -33.8688, 151.2093);
    addPlace("place_bali", "Bali", "Bali, Indonesia", -8.3405, 115.0920);
    addPlace("place_bangkok", "Bangkok", "Bangkok, Thailand", 13.7563, 100.5018);
    addPlace("place_kolkata", "Kolkata", "Kolkata, West Bengal, India", 22.5726, 88.3639);
    addPlace("place_los_angeles", "Los Angeles", "Los Angeles, CA, USA", 34.0522, -118.2437);
    addPlace("place_tokyo", "Tokyo", "Tokyo, Japan", 35.6762, 139.6503);
    addPlace("place_rome", "Rome", "Rome, Metropolitan City of Rome, Italy", 41.9028, 12.4964);
  }

  public static synchronized void addPlace(String id, String name, String address, double lat, double lng) {
    PLACES.add(new Place(id, name, address, new com.google.android.gms.maps.model.LatLng(lat, lng)));
  }

  public static synchronized void clear() {
    PLACES.clear();
  }

  public static synchronized Place byId(String id) {
    for (Place p : PLACES) if (p.getId().equals(id)) return p;
    return null;
  }

  /** Places whose name or address contains the query, ignoring case. */
  public static synchronized List<Place> search(String query) {
    List<Place> found = new ArrayList<>();
    String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
    if (q.isEmpty()) return found;
    for (Place p : PLACES) {
      if (p.getName().toLowerCase(Locale.ROOT).contains(q) || p.getAddress().toLowerCase(Locale.ROOT).contains(q)) found.add(p);
    }
    return found;
  }
}
