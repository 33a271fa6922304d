/*
 * Retrofit interface with one POST; nothing is sent until the caller runs the returned Call.
 */
package com.soltelin.gaffl.home.repository;

import com.soltelin.gaffl.home.model.ActionResponse;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Cancelling a trip from the legacy edit form (EditMyTrip).
 */
public interface TripActionService {

    /**
     * The trip id fills the {id} path segment; the answer parses as ActionResponse.
     */
    @Headers({"Accept: application/json"})
    @POST("/api/android/plans/{id}/cancel")
    Call<ActionResponse> cancelTrip(@Path("id") int id,
                                    @Header("X-User-Email") String userEmail,
                                    @Header("X-User-Token") String userToken);
}
