/*
 * Retrofit interface for two Google Places web requests, each resolved against the Retrofit base
 * URL. Every method returns a Call that does nothing until it is executed or enqueued.
 */
package com.soltelin.gaffl.home.gmap;

import com.soltelin.gaffl.home.model.PlaceDetails;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GoogleMapAPI {

    // Request method and URL specified in the annotation
    @GET("place/autocomplete/json")
    Call<Predictions> getPlacesAutoComplete(@Query(value = "input") String input,
                                                         @Query(value = "types") String types,
                                                         @Query(value = "language") String language,
                                                         @Query(value = "key") String key
    );

    /**
     * Looks up a place by id and key, and parses the response into PlaceDetails.
     */
    @GET("place/details/json")
    Call<PlaceDetails> getPlacesLocation(@Query(value = "placeid") String placeid,
                                                         @Query(value = "key") String key
    );
}
