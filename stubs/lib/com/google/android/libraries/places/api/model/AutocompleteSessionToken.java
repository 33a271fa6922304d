// Stand-in for the Google Places SDK (com.google.android.libraries.places:places, not served):
// a session token.
package com.google.android.libraries.places.api.model;

import java.util.UUID;

public final class AutocompleteSessionToken {
  private final String id = UUID.randomUUID().toString();

  private AutocompleteSessionToken() {}

  public static AutocompleteSessionToken newInstance() {
    return new AutocompleteSessionToken();
  }

  @Override
  public String toString() {
    return id;
  }
}
