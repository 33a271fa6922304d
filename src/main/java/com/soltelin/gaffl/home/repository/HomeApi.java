/*
 * Retrofit turns each method into an HTTP request: @Path fills the braces in the URL, @Query adds
 * query parameters, @Body is converted into the request body, and @Header fills the two header
 * parameters, with a null @Query or @Header value left out of the request. Each method returns a
 * Call that sends nothing until execute or enqueue is called, and a Call can run only once, so a
 * retry needs clone. Every path starts with a slash, so it resolves from the root of the base
 * URL's host and drops any path the base URL has. On the calls that set Cache-Control: no-cache,
 * an HTTP cache must revalidate with the server before serving a stored reply.
 */
package com.soltelin.gaffl.home.repository;

import com.soltelin.gaffl.chat.model.SmallProfile;
import com.soltelin.gaffl.home.model.ActionResponse;
import com.soltelin.gaffl.home.model.BlogView;
import com.soltelin.gaffl.home.model.Blogs;
import com.soltelin.gaffl.home.model.FindTrips;
import com.soltelin.gaffl.home.model.LocalPojo;
import com.soltelin.gaffl.home.model.Membership;
import com.soltelin.gaffl.home.model.Nearby;
import com.soltelin.gaffl.home.model.SearchPlaces;
import com.soltelin.gaffl.home.model.TripsDetailsModel;
import com.soltelin.gaffl.home.view.tripcreate.model.UpdateTrip;
import com.soltelin.gaffl.stays.pojo.RecenPlaces;
import com.soltelin.gaffl.stays.pojo.StaysLocationsData;
import com.soltelin.gaffl.trip.data.TripDraft;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the home screens: trips, trip details and their AI activities, locals,
 * blog, nearby travellers, place search, trip drafts, devices and membership. Every call sends
 * the user's email and token as the X-User-Email and X-User-Token headers.
 */
public interface HomeApi {

    // ---- trips ----

    /**
     * One page of trips, filtered by place, start date, status ("Upcoming", "Ongoing", "Ongoing
     * and Upcoming" or "") and activity types joined with " and ".
     */
    @Headers({"Accept: application/json", "Cache-Control: no-cache"})
    @GET("/api/android/plans")
    Call<FindTrips> getTrips(@Query("page") int page,
                             @Query("location") String place,
                             @Query("date") String date,
                             @Query("type") String type,
                             @Query("activities") String activities,
                             @Header("X-User-Email") String userEmail,
                             @Header("X-User-Token") String userToken);

    /**
     * Fetches a trip's details by numeric id; the fixed version=v2 query is part of the relative
     * URL, so every request carries it without a parameter.
     */
    @Headers({"Accept: application/json", "Cache-Control: no-cache"})
    @GET("/api/android/plans/{id}?version=v2")
    Call<TripsDetailsModel> getTripDetailsV2(@Path("id") int id,
                                             @Header("X-User-Email") String userEmail,
                                             @Header("X-User-Token") String userToken);

    /**
     * Same TripsDetailsModel reply as getTripDetailsV2, looked up by slug instead of id; Retrofit
     * URL-encodes the slug when it fills {slug}.
     */
    @Headers({"Accept: application/json", "Cache-Control: no-cache"})
    @GET("/api/android/plans/slug/{slug}")
    Call<TripsDetailsModel> getTripBySlug(@Path("slug") String slug,
                                          @Header("X-User-Email") String userEmail,
                                          @Header("X-User-Token") String userToken);

    /**
     * POST with no body that cancels the trip with this id; the reply is declared as Object, so no
     * typed model describes it.
     */
    @Headers({"Accept: application/json"})
    @POST("/api/android/plans/{id}/cancel")
    Call<Object> cancelTrip(@Path("id") int id,
                            @Header("X-User-Email") String userEmail,
                            @Header("X-User-Token") String userToken);

    // ---- a trip's AI activities ----

    /**
     * Switches an activity between public and private.
     */
    @Headers({"Accept: application/json"})
    @POST("/api/android/activities/{id}/privacy")
    Call<Object> getActivityPrivacy(@Path("id") int id,
                                    @Header("X-User-Email") String userEmail,
                                    @Header("X-User-Token") String userToken);

    /**
     * Body {"activity": {"description": text}}.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @PUT("/api/android/activities/{id}")
    Call<Object> updateActivity(@Path("id") int id,
                                @Body JsonObject body,
                                @Header("X-User-Email") String userEmail,
                                @Header("X-User-Token") String userToken);

    /**
     * DELETE of one activity by id; as with the other Call<Object> methods, the reply has no typed
     * model.
     */
    @Headers({"Accept: application/json"})
    @DELETE("/api/android/activities/{id}")
    Call<Object> removeActivity(@Path("id") int id,
                                @Header("X-User-Email") String userEmail,
                                @Header("X-User-Token") String userToken);

    /**
     * Body {"feature_name": name}: the feature-drop sheet was seen.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("/api/android/feature_drops")
    Call<Object> updateFeatureDrops(@Body Map<String, String> body,
                                    @Header("X-User-Email") String userEmail,
                                    @Header("X-User-Token") String userToken);

    // ---- locals ----

    /**
     * One page of locals, filtered by place and services (joined with " and "), near the user's
     * position.
     */
    @Headers({"Accept: application/json", "Cache-Control: no-cache"})
    @GET("/api/android/locals")
    Call<LocalPojo> getLocals(@Query("page") int page,
                              @Query("location") String location,
                              @Query("filters") String filters,
                              @Query("lat") double lat,
                              @Query("lng") double lng,
                              @Header("X-User-Email") String userEmail,
                              @Header("X-User-Token") String userToken);

    /**
     * Fetches one local's details by id into the same LocalPojo type that the paged getLocals list
     * uses.
     */
    @Headers({"Accept: application/json", "Cache-Control: no-cache"})
    @GET("/api/android/locals/{id}")
    Call<LocalPojo> getLocalDetails(@Path("id") int id,
                                    @Header("X-User-Email") String userEmail,
                                    @Header("X-User-Token") String userToken);

    /**
     * Slug variant of getLocalDetails; the slug is URL-encoded into the path.
     */
    @Headers({"Accept: application/json", "Cache-Control: no-cache"})
    @GET("/api/android/locals/slug/{slug}")
    Call<LocalPojo> getLocalDetailsBySlug(@Path("slug") String slug,
                                          @Header("X-User-Email") String userEmail,
                                          @Header("X-User-Token") String userToken);

    /**
     * Body {"local": {...}, "service_ids": [...]}.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("/api/android/locals")
    Call<ActionResponse> createLocal(@Body JsonObject body,
                                     @Header("X-User-Email") String userEmail,
                                     @Header("X-User-Token") String userToken);

    /**
     * Body as createLocal, plus "remove_service_ids" when services were deselected.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @PUT("/api/android/locals/{id}")
    Call<ActionResponse> updateLocal(@Path("id") int id,
                                     @Body JsonObject body,
                                     @Header("X-User-Email") String userEmail,
                                     @Header("X-User-Token") String userToken);

    /**
     * Deletes one local service by id under local_services, apart from the remove_service_ids
     * field that updateLocal can send.
     */
    @Headers({"Accept: application/json"})
    @DELETE("/api/android/local_services/{id}")
    Call<Object> deleteService(@Path("id") int id,
                               @Header("X-User-Email") String userEmail,
                               @Header("X-User-Token") String userToken);

    // ---- users, devices, membership ----

    @Headers({"Accept: application/json", "Cache-Control: no-cache"})
    @GET("/api/android/users/{id}/small_profile")
    Call<SmallProfile> getSmallProfile(@Path("id") int userId,
                                       @Header("X-User-Email") String userEmail,
                                       @Header("X-User-Token") String userToken);

    /**
     * Body: the push token with platform, brand, model, code name, app version and sdk.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("/api/android/devices")
    Call<ActionResponse> registerDevice(@Body JsonObject body,
                                        @Header("X-User-Email") String userEmail,
                                        @Header("X-User-Token") String userToken);

    /**
     * Reads the membership with no id or query, so the only thing identifying the user in the
     * request is the two headers.
     */
    @Headers({"Accept: application/json", "Cache-Control: no-cache"})
    @GET("/api/android/memberships")
    Call<Membership> getMembership(@Header("X-User-Email") String userEmail,
                                   @Header("X-User-Token") String userToken);

    // ---- blog and nearby travellers ----

    @Headers({"Accept: application/json"})
    @GET("/api/android/blog_posts")
    Call<Blogs> getBlogPosts(@Header("X-User-Email") String userEmail,
                             @Header("X-User-Token") String userToken);

    /**
     * Same path as getBlogPosts, narrowed by a location query; a null location is left out, which
     * makes the request identical to getBlogPosts.
     */
    @Headers({"Accept: application/json"})
    @GET("/api/android/blog_posts")
    Call<Blogs> getBlogsByLocation(@Query("location") String location,
                                   @Header("X-User-Email") String userEmail,
                                   @Header("X-User-Token") String userToken);

    /**
     * Fetches one blog post by numeric id; the reply maps to BlogView rather than to the Blogs
     * list type.
     */
    @Headers({"Accept: application/json"})
    @GET("/api/android/blog_posts/{id}")
    Call<BlogView> getBlogPostById(@Path("id") int id,
                                   @Header("X-User-Email") String userEmail,
                                   @Header("X-User-Token") String userToken);

    /**
     * Slug lookup that reads the same BlogView reply as getBlogPostById.
     */
    @Headers({"Accept: application/json"})
    @GET("/api/android/blog_posts/slug/{slug}")
    Call<BlogView> getBlogBySlug(@Path("slug") String slug,
                                 @Header("X-User-Email") String userEmail,
                                 @Header("X-User-Token") String userToken);

    /**
     * Paged list of nearby travellers; page is a primitive int and is always sent, while a null
     * location is left out of the query.
     */
    @Headers({"Accept: application/json", "Cache-Control: no-cache"})
    @GET("/api/android/nearby_users")
    Call<Nearby> getNearbyUsers(@Query("page") int page,
                                @Query("location") String location,
                                @Header("X-User-Email") String userEmail,
                                @Header("X-User-Token") String userToken);

    // ---- place search ----

    @Headers({"Accept: application/json"})
    @GET("/api/android/places/search")
    Call<SearchPlaces> searchPlaces(@Query("term") String term,
                                    @Header("X-User-Email") String userEmail,
                                    @Header("X-User-Token") String userToken);

    /**
     * Sends exactly the same request as searchPlaces and reads the same SearchPlaces reply; only
     * the method name differs.
     */
    @Headers({"Accept: application/json"})
    @GET("/api/android/places/search")
    Call<SearchPlaces> searchLocations(@Query("term") String term,
                                       @Header("X-User-Email") String userEmail,
                                       @Header("X-User-Token") String userToken);

    /**
     * Recent places of the kind named by search_type, read into RecenPlaces.
     */
    @Headers({"Accept: application/json", "Cache-Control: no-cache"})
    @GET("/api/android/places/recent")
    Call<RecenPlaces> getRecentPlaces(@Query("search_type") String searchType,
                                      @Header("X-User-Email") String userEmail,
                                      @Header("X-User-Token") String userToken);

    /**
     * Same request and reply type as getRecentPlaces.
     */
    @Headers({"Accept: application/json", "Cache-Control: no-cache"})
    @GET("/api/android/places/recent")
    Call<RecenPlaces> getRecentSearches(@Query("search_type") String searchType,
                                        @Header("X-User-Email") String userEmail,
                                        @Header("X-User-Token") String userToken);

    /**
     * Searches stay locations with a parameter named query, unlike the term parameter of the place
     * searches above, and reads StaysLocationsData.
     */
    @Headers({"Accept: application/json"})
    @GET("/api/android/stays/locations")
    Call<StaysLocationsData> searchStaysLocations(@Query("query") String query,
                                                  @Header("X-User-Email") String userEmail,
                                                  @Header("X-User-Token") String userToken);

    // ---- trip drafts ----

    @Headers({"Accept: application/json", "Cache-Control: no-cache"})
    @GET("/api/android/drafts/{id}")
    Call<TripDraft> getDraftById(@Path("id") int id,
                                 @Header("X-User-Email") String userEmail,
                                 @Header("X-User-Token") String userToken);

    /**
     * Lists the user's drafts without an id; the reply is read into the same TripDraft type as a
     * single draft from getDraftById.
     */
    @Headers({"Accept: application/json", "Cache-Control: no-cache"})
    @GET("/api/android/drafts")
    Call<TripDraft> getDraftList(@Header("X-User-Email") String userEmail,
                                 @Header("X-User-Token") String userToken);

    /**
     * Draft summary, also read into TripDraft.
     */
    @Headers({"Accept: application/json", "Cache-Control: no-cache"})
    @GET("/api/android/drafts/summary")
    Call<TripDraft> getDraftSummary(@Header("X-User-Email") String userEmail,
                                    @Header("X-User-Token") String userToken);

    /**
     * PUTs the UpdateTrip body to the draft with this id and reads the reply as a TripDraft; the
     * body comes first in the parameter list, which Retrofit allows since it matches parameters by
     * annotation, not position.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @PUT("/api/android/drafts/{id}")
    Call<TripDraft> updateTrip(@Body UpdateTrip trip,
                               @Path("id") int id,
                               @Header("X-User-Email") String userEmail,
                               @Header("X-User-Token") String userToken);
}
