/*
 * Editing flows through these calls: a trip is loaded as TripEdit by id or slug, then sent back as
 * an UpdateTrip JSON body, by PUT to its id or by POST to create it. The same UpdateTrip body also
 * asks for a generated description. Create and update both answer with CreateTripResponse.
 */
package com.soltelin.gaffl.home.repository;

import com.soltelin.gaffl.home.view.tripcreate.model.CreateTripResponse;
import com.soltelin.gaffl.home.view.tripcreate.model.TripEdit;
import com.soltelin.gaffl.home.view.tripcreate.model.UpdateTrip;
import com.soltelin.gaffl.trip.data.AITripDescription;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for creating, editing and inviting to a trip. Every call sends the user's
 * email and token as the X-User-Email and X-User-Token headers.
 */
public interface TripApi {

    /**
     * Invites user userId to trip tripId.
     */
    @Headers({"Accept: application/json"})
    @POST("/api/android/plans/{id}/invites")
    Call<Object> joinInvites(@Path("id") int tripId,
                             @Query("user_id") int userId,
                             @Header("X-User-Email") String userEmail,
                             @Header("X-User-Token") String userToken);

    /**
     * Retrofit keeps the fixed version=v2 query written in the path; no-cache makes HTTP caches
     * revalidate, so the form is not filled from a stored copy.
     */
    @Headers({"Accept: application/json", "Cache-Control: no-cache"})
    @GET("/api/android/plans/{id}/edit?version=v2")
    Call<TripEdit> getTripForEditV2(@Path("id") int id,
                                    @Header("X-User-Email") String userEmail,
                                    @Header("X-User-Token") String userToken);

    /**
     * Slug lookup for the same edit data; unlike the id lookup, this path sends no version=v2
     * parameter.
     */
    @Headers({"Accept: application/json", "Cache-Control: no-cache"})
    @GET("/api/android/plans/slug/{slug}/edit")
    Call<TripEdit> getTripForEdit(@Path("slug") String slug,
                                  @Header("X-User-Email") String userEmail,
                                  @Header("X-User-Token") String userToken);

    /**
     * Argument order is headers, body, then id, unlike createTrip's body-first order; callers must
     * pass them in this order.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @PUT("/api/android/plans/{id}")
    Call<CreateTripResponse> updateTrip(@Header("X-User-Email") String userEmail,
                                        @Header("X-User-Token") String userToken,
                                        @Body UpdateTrip trip,
                                        @Path("id") int id);

    /**
     * POST to the collection path makes a new trip from the same UpdateTrip body used for updates.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("/api/android/plans")
    Call<CreateTripResponse> createTrip(@Body UpdateTrip trip,
                                        @Header("X-User-Email") String userEmail,
                                        @Header("X-User-Token") String userToken);

    /**
     * Asks the server to write the trip's description.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("/api/android/plans/ai_description")
    Call<AITripDescription> generateAiDescription(@Header("X-User-Email") String userEmail,
                                                  @Header("X-User-Token") String userToken,
                                                  @Body UpdateTrip trip);
}
