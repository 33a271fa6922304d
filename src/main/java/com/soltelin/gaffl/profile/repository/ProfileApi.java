/*
 * Retrofit service interface for the Android profile endpoints: user lookup and update, country
 * and state lists, interests, and phone verification. Every method takes the X-User-Email and
 * X-User-Token values as per-call headers, so callers pass the current credentials each time.
 * Every method returns a Call that does nothing until enqueue or execute is called on it. Path
 * templates are filled from the @Path arguments.
 */
package com.soltelin.gaffl.profile.repository;

import com.soltelin.gaffl.profile.model.CountryList;
import com.soltelin.gaffl.profile.model.LocationInfo;
import com.soltelin.gaffl.profile.model.NumberCheck;
import com.soltelin.gaffl.profile.model.PhoneResponse;
import com.soltelin.gaffl.profile.model.ProfileResponse;
import com.soltelin.gaffl.profile.model.StateList;
import com.soltelin.gaffl.profile.phonemodel.JoinRequestPM;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ProfileApi {

    /**
     * Sends the map as the request body and fills {id} from the int argument. The map's entries
     * become whatever the client's converter makes of them.
     */
    @PUT("/api/android/users/{id}")
    @Headers({"Accept: application/json", "X-Requested-With: XMLHttpRequest"})
    Call<PhoneResponse> updateUser(@Header("X-User-Email") String xUserEmail, @Header("X-User-Token") String xUserToken, @Body HashMap<String, Object> body, @Path("id") int id);

    /**
     * Uses the same path as getUserProfileByKey. This variant takes a numeric id; the other takes
     * a string such as a slug.
     */
    @GET("/api/android/users/{id}")
    @Headers({"Accept: application/json", "X-Requested-With: XMLHttpRequest", "Content-Type: application/json", "Cache-Control: no-cache"})
    Call<ProfileResponse> getUserProfile(@Path("id") int id, @Header("X-User-Email") String userEmail, @Header("X-User-Token") String userAuthToken);

    /**
     * The path carries no id, so the request names no user except through the two credential
     * headers.
     */
    @GET("/api/android/profile")
    @Headers({"Accept: application/json", "X-Requested-With: XMLHttpRequest", "Content-Type: application/json", "Cache-Control: no-cache"})
    Call<ProfileResponse> getOwnProfile(@Header("X-User-Email") String userEmail, @Header("X-User-Token") String userAuthToken);

    @GET("/api/android/users/{id}")
    @Headers({"Accept: application/json", "X-Requested-With: XMLHttpRequest", "Content-Type: application/json", "Cache-Control: no-cache"})
    Call<ProfileResponse> getUserProfileByKey(@Path("id") String id, @Header("X-User-Email") String userEmail, @Header("X-User-Token") String userAuthToken);

    @GET("/api/android/countries")
    @Headers({"Accept: application/json", "X-Requested-With: XMLHttpRequest", "Content-Type: application/json"})
    Call<CountryList> getCountries(@Header("X-User-Email") String xUserEmail, @Header("X-User-Token") String xUserToken);

    @POST("/api/android/phone_verifications/check_number")
    @Headers({"Accept: application/json", "X-Requested-With: XMLHttpRequest", "Content-Type: application/json"})
    Call<NumberCheck> checkPhoneNumber(@Header("X-User-Email") String xUserEmail, @Header("X-User-Token") String xUserToken, @Body HashMap<String, Object> body);

    /**
     * Call<Void> discards any response body, so the caller learns only the status code or a
     * failure.
     */
    @POST("/api/android/interests/add_to_user")
    @Headers({"Accept: application/json", "X-Requested-With: XMLHttpRequest", "Content-Type: application/json"})
    Call<Void> addInterests(@Header("X-User-Email") String xUserEmail, @Header("X-User-Token") String xUserToken, @Body Object body);

    @GET("/api/android/countries/{id}/states")
    @Headers({"Accept: application/json", "X-Requested-With: XMLHttpRequest", "Content-Type: application/json"})
    Call<StateList> getStates(@Path("id") int id, @Header("X-User-Email") String xUserEmail, @Header("X-User-Token") String xUserToken);

    /**
     * Shares its POST path with requestPhoneVerification. The two differ only in body type: a
     * typed JoinRequestPM here and a free-form map there.
     */
    @POST("/api/android/phone_verifications")
    @Headers({"Accept: application/json", "X-Requested-With: XMLHttpRequest", "Content-Type: application/json"})
    Call<PhoneResponse> submitPhoneVerification(@Header("X-User-Email") String xUserEmail, @Header("X-User-Token") String xUserToken, @Body JoinRequestPM body);

    @POST("/api/android/phone_verifications")
    @Headers({"Accept: application/json", "X-Requested-With: XMLHttpRequest", "Content-Type: application/json"})
    Call<PhoneResponse> requestPhoneVerification(@Header("X-User-Email") String xUserEmail, @Header("X-User-Token") String xUserToken, @Body HashMap<String, Object> body);

    @GET("/api/android/countries/country_codes")
    @Headers({"Accept: application/json", "X-Requested-With: XMLHttpRequest", "Content-Type: application/json"})
    Call<LocationInfo> getCountryCodes(@Header("X-User-Email") String xUserEmail, @Header("X-User-Token") String xUserToken);

    /**
     * Only the Accept header is fixed, so the content type comes from the RequestBody the caller
     * builds, such as a multipart or image body.
     */
    @PUT("/api/android/users/{id}")
    @Headers({"Accept: application/json"})
    Call<PhoneResponse> updateUserWithKey(@Header("X-User-Email") String xUserEmail, @Header("X-User-Token") String xUserToken, @Body RequestBody avatar, @Path("id") String id);
}
