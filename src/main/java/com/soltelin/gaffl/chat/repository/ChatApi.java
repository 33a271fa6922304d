/*
 * Declares the Retrofit HTTP endpoints for chat: sending, listing, deleting and reporting
 * messages, paging connections, and fetching chat rooms and room threads. Retrofit builds an
 * implementation from these annotations, and each method returns an unexecuted Call that the
 * caller must execute or enqueue. Every method sends the user's credentials in the X-User-Email
 * and X-User-Token headers and fixes Accept to JSON plus an X-Requested-With header. Methods that
 * also take a Cache-Control argument let the caller choose caching for each request.
 */
package com.soltelin.gaffl.chat.repository;

import com.soltelin.gaffl.chat.model.ChatRoomInfo;
import com.soltelin.gaffl.chat.model.ChatThread;
import com.soltelin.gaffl.chat.model.Connections;
import com.soltelin.gaffl.chat.model.ConversationList;
import com.soltelin.gaffl.chat.model.MessageResponse;
import com.soltelin.gaffl.home.model.ChatModal;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChatApi {

    /**
     * Posts a message from a raw RequestBody. No Content-Type is fixed here, so the body's own
     * media type is what the server sees, and non-JSON bodies can use the same path as
     * sendMessageJson.
     */
    @Headers(
            {
                    "Accept: application/json",
                    "X-Requested-With: XMLHttpRequest"
            })

    @POST("/api/android/messages")
    Call<MessageResponse> sendMessage(
            @Header("X-User-Email") String UserEmail,
            @Header("X-User-Token") String UserToken,
            @Body RequestBody body
    );
    /**
     * Uses the same endpoint as sendMessage but sends a JsonObject body as JSON. The response is
     * typed only as Object, so the caller must inspect it without a model class.
     */
    @Headers(
            {
                    "Accept: application/json",
                    "X-Requested-With: XMLHttpRequest",
                    "Content-Type: application/json"
            })

    @POST("/api/android/messages")
    Call<Object> sendMessageJson(
            @Header("Cache-Control") String cacheControl,
            @Header("X-User-Email") String UserEmail,
            @Header("X-User-Token") String UserToken,
            @Body JsonObject body
    );

    /**
     * Fetches one page of messages. The page number goes into the page query parameter and noCache
     * into the Cache-Control header.
     */
    @Headers(
            {
                    "Accept: application/json",
                    "X-Requested-With: XMLHttpRequest",
                    "Content-Type: application/json"
            })
    @GET("/api/android/messages")
    Call<ChatThread> getMessages(
            @Header("Cache-Control") String noCache,
            @Header("X-User-Email") String UserEmail,
            @Header("X-User-Token") String UserToken,
            @Query("page") int page
    );
    @Headers(
            {
                    "Accept: application/json",
                    "X-Requested-With: XMLHttpRequest",
                    "Content-Type: application/json"
            })
    @GET("/api/android/messages/connections")
    Call<Connections> getConnections(
            @Header("X-User-Email") String UserEmail,
            @Header("X-User-Token") String UserToken,
            @Query("page") int page
    );

    /**
     * The message id fills the {msg_id} path segment, and the JsonObject is posted as the request
     * body.
     */
    @Headers(
            {
                    "Accept: application/json",
                    "X-Requested-With: XMLHttpRequest"
            })
    @POST("/api/android/messages/{msg_id}/delete")
    Call<Object> deleteMessage(
            @Header("X-User-Email") String UserEmail,
            @Header("X-User-Token") String UserToken,
            @Path("msg_id") int msgId, @Body JsonObject body
    );


    @Headers(
            {
                    "Accept: application/json",
                    "X-Requested-With: XMLHttpRequest",
                    "Content-Type: application/json"
            })
    @GET("/api/android/messages/chat_room")
    Call<ChatRoomInfo> getChatRoom(
            @Header("X-User-Email") String UserEmail,
            @Header("X-User-Token") String UserToken,
            @Query("user_id") int userId
    );


    /**
     * Calls the chat_room path like getChatRoom but parses the reply as ChatModal. The path has no
     * leading slash, so Retrofit resolves it against the base URL's path rather than the host
     * root.
     */
    @Headers(
            {
                    "Accept: application/json",
                    "X-Requested-With: XMLHttpRequest",
                    "Content-Type: application/json"
            })
    @GET("api/android/messages/chat_room?")
    Call<ChatModal>
    getChatRoomModal(@Query("user_id") int userId,
                    @Header("X-User-Email") String UserEmail,
                    @Header("X-User-Token") String UserToken

    );


    /**
     * Mirrors deleteMessage with the same headers and argument shape, but posts to the report path
     * for the given message id.
     */
    @Headers(
            {
                    "Accept: application/json",
                    "X-Requested-With: XMLHttpRequest"
            })
    @POST("/api/android/messages/{msg_id}/report")
    Call<Object> reportMessage(
            @Header("X-User-Email") String UserEmail,
            @Header("X-User-Token") String UserToken,
            @Path("msg_id") int msgId, @Body JsonObject body
    );
    /**
     * The fixed version=v2 query stays in the path, and Retrofit appends room_type, id, page and
     * last_msg_id after it. last_msg_id is an Integer so callers can pass null, and Retrofit then
     * leaves that parameter out. For example, page 2 with a null id sends only room_type, id and
     * page.
     */
    @Headers(
            {
                    "Accept: application/json",
                    "X-Requested-With: XMLHttpRequest",
                    "Content-Type: application/json"
            })
    @GET("/api/android/messages/thread_chat?version=v2")
    Call<ConversationList> getThreadChat(
            @Query("room_type") String roomType,
            @Query("id") int id,
            @Query("page") int page,
            @Query("last_msg_id") Integer msgId,
            @Header("Cache-Control") String noCache,
            @Header("X-User-Email") String UserEmail,
            @Header("X-User-Token") String UserToken
    );
}
