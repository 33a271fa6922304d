/*
 * Retrofit interface for one POST that marks all of the user's notifications read, sending the
 * user email and auth token as headers and expecting a UniResponse.
 */
package com.soltelin.gaffl.notification.repository;

import com.soltelin.gaffl.notification.model.UniResponse;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface NotificationApi {
    @POST("/api/android/notifications/mark_all_as_read")
    Call<UniResponse> markAllAsRead(@Header("X-User-Email") String currentUsername,
                                    @Header("X-User-Token") String authToken);

}
