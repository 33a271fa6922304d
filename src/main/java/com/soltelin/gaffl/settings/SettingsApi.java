/*
 * Retrofit declarations for the settings backend: account email and password, membership renewal,
 * payment cards, email and notification preferences, and account deletion. Every call sends the
 * same four fixed JSON headers and authenticates with the user's email and token as X-User-Email
 * and X-User-Token. The paths begin with a slash, so Retrofit resolves them against the host root
 * of the client's base URL. Each method returns a Call that has not run yet; callers such as the
 * fragments here enqueue it and read the body, and they treat a null body with code 401 as an
 * expired session.
 */
package com.soltelin.gaffl.settings;

import com.soltelin.gaffl.settings.pojo.CardResponse;
import com.soltelin.gaffl.settings.pojo.EmailChange;
import com.soltelin.gaffl.settings.pojo.EmailSettings;
import com.soltelin.gaffl.settings.pojo.NotificationPreference;
import com.soltelin.gaffl.settings.pojo.PassChange;
import com.soltelin.gaffl.settings.pojo.Settings;
import com.soltelin.gaffl.settings.pojo.SimpleResponse;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface SettingsApi {
    /**
     * Returns the full settings object, whose user, membership and card list the fragments read.
     */
    @GET("/api/android/settings")
    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    Call<Settings> getSettings(@Header("X-User-Email") String userEmail, @Header("X-User-Token") String token);

    /**
     * The user id goes into the path, while the new values travel in the JSON body.
     */
    @PUT("/api/android/users/{user_id}/update_email")
    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    Call<EmailChange> updateEmail(@Path("user_id") String user_id, @Body JsonObject body, @Header("X-User-Email") String userEmail, @Header("X-User-Token") String token);

    @PUT("/api/android/users/{user_id}/update_password")
    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    Call<PassChange> updatePassword(@Path("user_id") String user_id, @Body JsonObject body, @Header("X-User-Email") String userEmail, @Header("X-User-Token") String token);

    /**
     * The renewal switches are PUTs with no body and are answered with a CardResponse.
     */
    @PUT("/api/android/memberships/renew_turn_on")
    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    Call<CardResponse> turnOnRenewal(@Header("X-User-Email") String userEmail, @Header("X-User-Token") String token);

    @PUT("/api/android/memberships/plus_renew_turn_on")
    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    Call<CardResponse> turnOnPlusRenewal(@Header("X-User-Email") String userEmail, @Header("X-User-Token") String token);

    /**
     * Uses the same PUT path as turnOffRenewalWithBody, but this form sends no body.
     */
    @PUT("/api/android/memberships/renew_turn_off")
    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    Call<CardResponse> turnOffRenewal(@Header("X-User-Email") String userEmail, @Header("X-User-Token") String token);

    /**
     * A GET, unlike the renewal switches, and it returns a SimpleResponse.
     */
    @GET("/api/android/memberships/downgrade_to_unlimited")
    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    Call<SimpleResponse> downgradeToUnlimited(@Header("X-User-Email") String userEmail, @Header("X-User-Token") String token);

    /**
     * Hits the renewal-off path with a JSON body and parses the answer as EmailChange instead of
     * CardResponse.
     */
    @PUT("/api/android/memberships/renew_turn_off")
    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    Call<EmailChange> turnOffRenewalWithBody(@Body JsonObject body,@Header("X-User-Email") String userEmail, @Header("X-User-Token") String token);

    /**
     * Unlike the plain renewal-off call, this one is a POST that carries a body.
     */
    @POST("/api/android/memberships/plus_renew_turn_off")
    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    Call<EmailChange> turnOffPlusRenewal(@Body JsonObject body, @Header("X-User-Email") String userEmail, @Header("X-User-Token") String token);

    @POST("/api/android/memberships/keep_subscription")
    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    Call<EmailChange> keepSubscription(@Body JsonObject body, @Header("X-User-Email") String userEmail, @Header("X-User-Token") String token);

    /**
     * Card ids are Integer path values, and Retrofit rejects a null path value before sending.
     */
    @POST("/api/android/payment_methods/{card_id}/change_primary")
    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    Call<CardResponse> setPrimaryPaymentMethod(@Path("card_id") Integer card_id, @Header("X-User-Email") String userEmail, @Header("X-User-Token") String token);

    @DELETE("/api/android/payment_methods/{card_id}")
    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    Call<CardResponse> deletePaymentMethod(@Path("card_id") Integer card_id, @Header("X-User-Email") String userEmail, @Header("X-User-Token") String token);

    /**
     * The body carries the Stripe card token, e.g. {"stripeToken": "<token id>"}, as built in
     * PaymentInfoFragment.addCard.
     */
    @POST("/api/android/payment_methods")
    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    Call<CardResponse> addPaymentMethod(@Body JsonObject body, @Header("X-User-Email") String userEmail, @Header("X-User-Token") String token);

    /**
     * Read-only list of email settings, fetched with GET.
     */
    @GET("/api/android/emails")
    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    Call<EmailSettings> getEmails(@Header("X-User-Email") String userEmail, @Header("X-User-Token") String token);

    @GET("/api/android/noti_preferences")
    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    Call<NotificationPreference> getNotificationPreferences(@Header("X-User-Email") String userEmail, @Header("X-User-Token") String token);

    /**
     * The id is a primitive int, so it cannot be null in the path.
     */
    @PUT("/api/android/noti_preferences/{id}")
    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    Call<SimpleResponse> updateNotificationPreference(@Path("id") int id,@Body JsonObject body, @Header("X-User-Email") String userEmail, @Header("X-User-Token") String token);

    /**
     * A GET with no body; the request names only the setting id.
     */
    @GET("/api/android/emails/{id}/toggle_setting")
    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    Call<SimpleResponse> toggleEmailSetting(@Path("id") int id, @Header("X-User-Email") String userEmail, @Header("X-User-Token") String token);

    @HTTP(method = "POST",path = "/api/android/account_delete_requests",hasBody = true)
    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    Call<EmailChange> deleteAccountRequest(@Body JsonObject body, @Header("X-User-Email") String userEmail, @Header("X-User-Token") String token);

    /**
     * Takes an Integer user id, whereas the email and password updates take a String.
     */
    @POST("/api/android/users/{user_id}/deactivate_survey")
    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    Call<PassChange> submitDeactivateSurvey(@Path("user_id") Integer user_id,@Body JsonObject body, @Header("X-User-Email") String userEmail, @Header("X-User-Token") String token);
}
