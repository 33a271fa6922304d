// Stand-in for the Google Places SDK (com.google.android.libraries.places:places, not served):
// an area that predictions lean to.
package com.google.android.libraries.places.api.model;

public interface LocationBias {}
