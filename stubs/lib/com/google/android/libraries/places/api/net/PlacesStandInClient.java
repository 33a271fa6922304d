// Stand-in for the Google Places SDK (com.google.android.libraries.places:places, not served):
// the client, answering from PlacesStandIn's known places.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.PlacesStandIn;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;

public final class PlacesStandInClient implements PlacesClient {
  @Override
  public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
    List<AutocompletePrediction> predictions = new ArrayList<>();
    for (Place p : PlacesStandIn.search(request.getQuery())) {
      predictions.add(new AutocompletePrediction(p.getId(), p.getName(), p.getAddress()));
    }
    // The task is already complete when returned, while the Places SDK completes its task later,
    // after a network call.
    return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
  }

  @Override
  public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
    Place place = PlacesStandIn.byId(request.getPlaceId());
    if (place == null) {
      return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND: " + request.getPlaceId())));
    }
    return Tasks.forResult(new FetchPlaceResponse(place));
  }
}
