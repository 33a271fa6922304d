// Stand-in for the Google Places SDK (com.google.android.libraries.places:places, not served):
// a prediction request built as the real one.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.LocationBias;
import com.google.android.libraries.places.api.model.TypeFilter;

public final class FindAutocompletePredictionsRequest {
  private final String query;

  private FindAutocompletePredictionsRequest(String query) {
    this.query = query;
  }

  public String getQuery() {
    return query;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only the query is kept; session token, location bias and type filter are dropped, while the
   * Places SDK applies them to its predictions.
   */
  public static final class Builder {
    private String query;

    public Builder setSessionToken(AutocompleteSessionToken token) {
      return this;
    }

    public Builder setLocationBias(LocationBias bias) {
      return this;
    }

    public Builder setTypeFilter(TypeFilter filter) {
      return this;
    }

    public Builder setQuery(String query) {
      this.query = query;
      return this;
    }

    public FindAutocompletePredictionsRequest build() {
      return new FindAutocompletePredictionsRequest(query);
    }
  }
}
