package com.soltelin.gaffl.home.repository;

import com.soltelin.gaffl.home.model.PlaceName;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Place-name suggestions for the trip and profile place pickers. Every call sends the user's email
 * and token as the X-User-Email and X-User-Token headers.
 */
public interface PlaceNamesApi {

    /**
     * Places already known to the app (trip destinations and origins) whose name matches term.
     */
    @Headers({"Accept: application/json"})
    @GET("/api/android/places/names")
    Call<ArrayList<PlaceName>> searchDbPlaces(@Query("term") String term,
                                              @Header("X-User-Email") String userEmail,
                                              @Header("X-User-Token") String userToken);

    /**
     * Any place matching term, each with its Google place id.
     */
    @Headers({"Accept: application/json"})
    @GET("/api/android/places/predictions")
    Call<ArrayList<PlaceName>> searchPlaces(@Query("term") String term,
                                            @Header("X-User-Email") String userEmail,
                                            @Header("X-User-Token") String userToken);
}
