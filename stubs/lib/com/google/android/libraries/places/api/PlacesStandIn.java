// Stand-in for the Google Places SDK (com.google.android.libraries.places:places, not served):
// the places the stand-in knows (a test adds them), searched by name or address.
package com.google.android.libraries.places.api;

import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PlacesStandIn {
  private static final List<Place> PLACES = new ArrayList<>();

  private PlacesStandIn() {}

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
