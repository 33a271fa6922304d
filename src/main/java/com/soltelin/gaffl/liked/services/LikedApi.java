package com.soltelin.gaffl.liked.services;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LikedApi {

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
}
