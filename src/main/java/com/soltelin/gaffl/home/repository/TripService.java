/*
 * Each trip is read or saved in two forms, by numeric id or by slug. Reads return TripEdit; saves
 * send an UpdateTrip JSON body and answer with ActionResponse, not TripApi's CreateTripResponse.
 */
package com.soltelin.gaffl.home.repository;

import com.soltelin.gaffl.home.model.ActionResponse;
import com.soltelin.gaffl.home.view.tripcreate.model.TripEdit;
import com.soltelin.gaffl.home.view.tripcreate.model.UpdateTrip;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * The legacy edit form's trip calls (EditMyTrip): the trip to edit and its update, by id or slug.
 */
public interface TripService {

    /**
     * Same request as TripApi.getTripForEditV2, with the fixed version=v2 query and the no-cache
     * header.
     */
    @Headers({"Accept: application/json", "Cache-Control: no-cache"})
    @GET("/api/android/plans/{id}/edit?version=v2")
    Call<TripEdit> getTripById(@Path("id") int id,
                               @Header("X-User-Email") String userEmail,
                               @Header("X-User-Token") String userToken);

    /**
     * The slug path sends no version=v2 parameter, unlike the id lookup.
     */
    @Headers({"Accept: application/json", "Cache-Control: no-cache"})
    @GET("/api/android/plans/slug/{slug}/edit")
    Call<TripEdit> getTripBySlug(@Path("slug") String slug,
                                 @Header("X-User-Email") String userEmail,
                                 @Header("X-User-Token") String userToken);

    /**
     * PUT to the trip's id path; arguments run headers, body, then id.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @PUT("/api/android/plans/{id}")
    Call<ActionResponse> updateTripById(@Header("X-User-Email") String userEmail,
                                        @Header("X-User-Token") String userToken,
                                        @Body UpdateTrip trip,
                                        @Path("id") int id);

    /**
     * Same body and answer as the id update, addressed by slug instead.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @PUT("/api/android/plans/slug/{slug}")
    Call<ActionResponse> updateTripBySlug(@Header("X-User-Email") String userEmail,
                                          @Header("X-User-Token") String userToken,
                                          @Body UpdateTrip trip,
                                          @Path("slug") String slug);
}
