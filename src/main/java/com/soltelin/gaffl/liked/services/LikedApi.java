package com.soltelin.gaffl.liked.services;

import java.util.Map;

import com.soltelin.gaffl.liked.pojo.Liked;
import com.soltelin.gaffl.liked.pojo.LikedData;
import com.soltelin.gaffl.liked.pojo.ViewData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;


/**
 * Retrofit endpoints for likes, the wishlist and push tracking. Every call sends the user's email
 * and token as the X-User-Email and X-User-Token headers.
 */
public interface LikedApi {

    /**
     * Adds a trip ({"plan": id}) or a local ({"local": id}) to the user's wishlist.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("/api/android/wishlists")
    Call<Object> addWishlist(@Body Map<String, Object> body,
                             @Header("X-User-Email") String userEmail,
                             @Header("X-User-Token") String userToken);

    /**
     * Removes a trip or a local from the wishlist; same body as addWishlist.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("/api/android/wishlists/remove")
    Call<Object> removeWishlist(@Body Map<String, Object> body,
                                @Header("X-User-Email") String userEmail,
                                @Header("X-User-Token") String userToken);

    /**
     * Records that the user opened push notification pushId.
     */
    @Headers({"Accept: application/json"})
    @POST("/api/android/app_pushes/{id}/track")
    Call<Object> trackAppPush(@Path("id") int pushId,
                              @Header("X-User-Email") String userEmail,
                              @Header("X-User-Token") String userToken);

    /**
     * Stops one type of e-mail; token is the one the e-mail's unsubscribe link carries.
     */
    @Headers({"Accept: application/json"})
    @POST("/api/android/users/{user_id}/unsubscribe")
    Call<Object> unsubscribeEmail(@Path("user_id") int userId, @Query("token") String token,
                                  @Header("X-User-Email") String userEmail, @Header("X-User-Token") String authToken);

    /**
     * Stops all marketing e-mails.
     */
    @Headers({"Accept: application/json"})
    @POST("/api/android/users/{user_id}/unsubscribe_all")
    Call<Object> unsubscribeAllEmail(@Path("user_id") int userId,
                                     @Header("X-User-Email") String userEmail, @Header("X-User-Token") String authToken);

    /**
     * Who liked the user, one page at a time (page numbers start at 1). These four lists change
     * with payments, likes and views, so they skip the client's 60-second response cache.
     */
    @Headers({"Accept: application/json", "Cache-Control: no-cache"})
    @GET("/api/android/likes")
    Call<Liked> getLikes(@Query("page") int page,
                         @Header("X-User-Email") String userEmail,
                         @Header("X-User-Token") String userToken);

    /**
     * Who viewed the user, one page at a time (page numbers start at 1).
     */
    @Headers({"Accept: application/json", "Cache-Control: no-cache"})
    @GET("/api/android/views")
    Call<Liked> getViews(@Query("page") int page,
                         @Header("X-User-Email") String userEmail,
                         @Header("X-User-Token") String userToken);

    /**
     * The trips and locals the user liked.
     */
    @Headers({"Accept: application/json", "Cache-Control: no-cache"})
    @GET("/api/android/likes/liked_by_you")
    Call<LikedData> getLikedByYou(@Header("X-User-Email") String userEmail,
                                  @Header("X-User-Token") String userToken);

    /**
     * The trips and locals the user viewed.
     */
    @Headers({"Accept: application/json", "Cache-Control: no-cache"})
    @GET("/api/android/views/viewed_by_you")
    Call<ViewData> getViewedByYou(@Header("X-User-Email") String userEmail,
                                  @Header("X-User-Token") String userToken);
}
