/*
 * Declares the chat and trip-planning HTTP endpoints as a Retrofit interface, and Retrofit
 * generates the implementation. Each method returns an unexecuted Call whose reply the configured
 * converter turns into the named model type. Every endpoint takes the user's email and token as
 * the X-User-Email and X-User-Token headers, so a caller needs both before any request can be
 * made. Every endpoint also sends the same four static headers. Path ids are ints for some
 * endpoints and Strings for others, and both end up as text in the path.
 */
package com.soltelin.gaffl.ai.services;

import com.soltelin.gaffl.ai.model.ChatActions;
import com.soltelin.gaffl.ai.model.ChatSessions;
import com.soltelin.gaffl.ai.model.HtmlText;
import com.soltelin.gaffl.ai.model.MyTripsData;
import com.soltelin.gaffl.ai.model.PaymentData;
import com.soltelin.gaffl.ai.model.ResetResponse;
import com.soltelin.gaffl.ai.model.TripActivity;
import com.soltelin.gaffl.ai.model.UnlimitedResponse;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChatApiService {

    /**
     * sid fills {sid} and mode is appended as a query parameter; for example, id 12 and mode 1
     * give /api/android/chat_sessions/12/browsing?mode=1.
     */
    @Headers({
            "Accept: application/json",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json",
            "Cache-Control: no-cache"
    })
    @GET("/api/android/chat_sessions/{sid}/browsing")
    Call<ChatSessions> getBrowsingSession(@Path("sid")int id, @Query("mode")int mode, @Header("X-User-Email") String userEmail, @Header("X-User-Token") String accessToken);

    /**
     * The int id fills the chat history's path segment, and the reply is parsed as HtmlText.
     */
    @Headers({
            "Accept: application/json",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json",
            "Cache-Control: no-cache"
    })
    @GET("/api/android/chat_histories/{id}/html_content")
    Call<HtmlText> getChatHtmlContent(@Path("id")int id, @Header("X-User-Email") String userEmail, @Header("X-User-Token") String accessToken);

    @Headers({
            "Accept: application/json",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json",
            "Cache-Control: no-cache"
    })
    @GET("/api/android/chat_sessions")
    Call<ChatSessions> getChatSessions(@Header("X-User-Email") String userEmail, @Header("X-User-Token") String accessToken);

    /**
     * The JsonObject is sent as the request body unchanged; nothing here adds or checks its
     * fields.
     */
    @Headers({
            "Accept: application/json",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json",
            "Cache-Control: no-cache"
    })
    @POST("/api/android/activities")
    Call<TripActivity> createActivity(@Body JsonObject jsonObject,@Header("X-User-Email") String userEmail, @Header("X-User-Token") String accessToken);

    /**
     * The reset is a GET, so it takes effect simply when the returned Call is executed, with no
     * body.
     */
    @Headers({
            "Accept: application/json",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json",
            "Cache-Control: no-cache"
    })
    @GET("/api/android/chat_sessions/{id}/reset")
    Call<ResetResponse> resetChatSession(@Path("id")String id, @Header("X-User-Email") String userEmail, @Header("X-User-Token") String accessToken);


    /**
     * like, dislike and sendChatFeedback all parse into ChatActions, so one model covers all three
     * replies.
     */
    @Headers({
            "Accept: application/json",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json",
            "Cache-Control: no-cache"
    })
    @GET("/api/android/chat_histories/{id}/like")
    Call<ChatActions> likeChatHistory(@Path("id")String id, @Header("X-User-Email") String userEmail, @Header("X-User-Token") String accessToken);


    /**
     * The trailing slash is kept in the path, so the request goes to
     * /api/android/chat_sessions/my_trips/.
     */
    @Headers({
            "Accept: application/json",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json",
            "Cache-Control: no-cache"
    })
    @GET("/api/android/chat_sessions/my_trips/")
    Call<MyTripsData> getMyTrips(@Header("X-User-Email") String userEmail, @Header("X-User-Token") String accessToken);

    @Headers({
            "Accept: application/json",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json",
            "Cache-Control: no-cache"
    })
    @GET("/api/android/chat_histories/{id}/dislike")
    Call<ChatActions> dislikeChatHistory(@Path("id")String id, @Header("X-User-Email") String userEmail, @Header("X-User-Token") String accessToken);

    /**
     * Sends the JsonObject as a PATCH body with id as the path segment; Retrofit binds each
     * argument by its annotation, not by its position.
     */
    @Headers({
            "Accept: application/json",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json",
            "Cache-Control: no-cache"
    })
    @PATCH("/api/android/chat_histories/{id}/feedback")
    Call<ChatActions> sendChatFeedback(@Body JsonObject jsonObject, @Path("id")String id, @Header("X-User-Email") String userEmail, @Header("X-User-Token") String accessToken);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root, unlike the other endpoints here. The title and flag go in the query
     * string, for example ?new_plan_title=Rome&auto_created=true, and Retrofit URL-encodes the
     * title.
     */
    @Headers({
            "Accept: application/json",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json",
            "Cache-Control: no-cache"
    })
    @POST("api/android/chat_sessions/{id}/ai_plan")
    Call<TripActivity> createAiPlan(@Path("id")int id, @Query("new_plan_title")String newPlantTitle, @Query("auto_created")boolean autoCreated, @Header("X-User-Email") String userEmail, @Header("X-User-Token") String accessToken);

    /**
     * The parameter named unlimitedTrip fills {id}; intent and card_type are added as query
     * parameters.
     */
    @Headers({
            "Accept: application/json",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json",
            "Cache-Control: no-cache"
    })
    @GET("/api/android/chat_sessions/{id}/upgrade_to_plus?")
    Call<UnlimitedResponse> upgradeToPlus(@Path("id") String unlimitedTrip, @Query("intent")String intent, @Query("card_type")String card_type, @Header("X-User-Email") String userEmail, @Header("X-User-Token") String accessToken);

    /**
     * Takes the same chat session id in its path as upgradeToPlus and parses the reply as
     * PaymentData.
     */
    @Headers({
            "Accept: application/json",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json",
            "Cache-Control: no-cache"
    })
    @GET("/api/android/chat_sessions/{id}/create_plus_intent")
    Call<PaymentData> createPlusIntent(@Path("id") String id, @Header("X-User-Email") String userEmail, @Header("X-User-Token") String accessToken);

}
