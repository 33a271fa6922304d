/*
 * Retrofit interface for blocking, unblocking and listing blocked users. Every call sends the
 * user's email and token as X-User-Email and X-User-Token headers alongside fixed JSON headers,
 * and returns a Call that does nothing until the caller enqueues or executes it. Block and unblock
 * post a JSON body built by the caller and parse the reply as WishlistResponse.
 */
package com.soltelin.gaffl.utility;

import com.soltelin.gaffl.home.model.WishlistResponse;
import com.soltelin.gaffl.settings.pojo.BlockedResponse;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface BlockedUsersApi {

    /**
     * The leading slash resolves the path from the server root, so any path segment in the
     * Retrofit base URL is dropped for this call.
     */
    @Headers({
            "Accept: application/json",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json",
            "Cache-Control: no-cache"
    })
    @POST("/api/android/blocked_users")
    Call<WishlistResponse> blockUser(
            @Header("X-User-Email") String email,
            @Header("X-User-Token") String authToken,
            @Body JsonObject body
    );

    /**
     * Same headers, body type and reply type as blockUser, with only the path changed, so the
     * caller sets the body's shape for both.
     */
    @Headers({
            "Accept: application/json",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json",
            "Cache-Control: no-cache"
    })
    @POST("/api/android/blocked_users/unblock")
    Call<WishlistResponse> unblockUser(
            @Header("X-User-Email") String email,
            @Header("X-User-Token") String authToken,
            @Body JsonObject body
    );

    /**
     * A GET with no body that still sends the Content-Type header; the reply is parsed as
     * BlockedResponse.
     */
    @GET("/api/android/blocked_users")
    @Headers({
            "Accept: application/json",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json",
            "Cache-Control: no-cache"
    })
    Call<BlockedResponse> getBlockedUsers(
            @Header("X-User-Email") String email,
            @Header("X-User-Token") String token
    );
}
