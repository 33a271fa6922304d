// Stand-in for the Google Places SDK (com.google.android.libraries.places:places, not served):
// initialize/createClient as the real API; the client answers from PlacesStandIn's known places.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.api.net.PlacesStandInClient;

import java.util.Locale;

public final class Places {
  private static boolean initialized;

  private Places() {}

  public static synchronized void initialize(Context context, String apiKey, Locale locale) {
    if (apiKey == null || apiKey.isEmpty()) throw new IllegalArgumentException("API Key must not be null or empty.");
    initialized = true;
  }

  public static synchronized boolean isInitialized() {
    return initialized;
  }

  public static synchronized PlacesClient createClient(Context context) {
    if (!initialized) throw new IllegalStateException("Places must be initialized first.");
    return new PlacesStandInClient();
  }
}
