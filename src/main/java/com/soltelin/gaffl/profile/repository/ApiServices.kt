/*
 * Retrofit interface that ProfileService turns into a proxy; each method returns an unstarted Call
 * that ProfileService enqueues. Retrofit leaves a header out when its value is null, and the
 * leading slash on each path makes it resolve from the host root of the client's base URL.
 */
package com.soltelin.gaffl.profile.repository

import com.soltelin.gaffl.profile.model.BucketDatum
import com.soltelin.gaffl.profile.model.BucketSetter
import com.soltelin.gaffl.profile.model.DestinationSetter
import com.soltelin.gaffl.profile.model.EnhanceProfile
import com.soltelin.gaffl.profile.model.Language
import com.soltelin.gaffl.profile.model.PhotosResponse
import com.soltelin.gaffl.profile.model.QuestionData
import com.soltelin.gaffl.profile.model.UserSendModel
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit endpoints of the profile details (questions, languages, places, photos, AI writer)
 * that ProfileService calls. Every call takes the email and token headers.
 */
interface ApiServices {

    /**
     * updateUser and updateProfile PUT to the same path and differ only in body: a free-form
     * JsonObject here, such as {"user":{"city":"Oslo","question_id":7}} from
     * StringAnswerBottomSheet, or a UserSendModel turned into JSON by the client's converter.
     */
    @PUT("/api/android/users/{id}")
    @Headers("Accept: application/json", "X-Requested-With: XMLHttpRequest")
    fun updateUser(@Path("id") id: Int, @Body body: JsonObject, @Header("X-User-Email") email: String?, @Header("X-User-Token") token: String?): Call<JsonObject>

    @PUT("/api/android/users/{id}")
    @Headers("Accept: application/json", "X-Requested-With: XMLHttpRequest")
    fun updateProfile(@Path("id") id: Int, @Body body: UserSendModel, @Header("X-User-Email") email: String?, @Header("X-User-Token") token: String?): Call<JsonObject>

    /**
     * Takes a Long id, matching the personal_info_id StringAnswerBottomSheet keeps; its body nests
     * the answer under "personal_information".
     */
    @PUT("/api/android/personal_informations/{id}")
    @Headers("Accept: application/json", "X-Requested-With: XMLHttpRequest")
    fun updatePersonalInfo(@Path("id") id: Long, @Body body: JsonObject, @Header("X-User-Email") email: String?, @Header("X-User-Token") token: String?): Call<JsonObject>

    /**
     * The no-cache request header makes any HTTP cache revalidate with the server instead of
     * answering from a stored copy; getDestinations and getBucketList send it too, getLanguages
     * does not. user_id goes as a String query value, unlike the Int path ids.
     */
    @GET("/api/android/profile_questions")
    @Headers("Accept: application/json", "X-Requested-With: XMLHttpRequest", "Cache-Control: no-cache")
    fun getQuestions(@Query("user_id") userId: String, @Header("X-User-Email") email: String?, @Header("X-User-Token") token: String?): Call<QuestionData>

    /**
     * Same path as LanguageRepository.getPredictions, but without the query parameter.
     */
    @GET("/api/android/languages")
    @Headers("Accept: application/json", "X-Requested-With: XMLHttpRequest")
    fun getLanguages(@Header("X-User-Email") email: String?, @Header("X-User-Token") token: String?): Call<List<Language>>

    /**
     * ProfileService posts {"language_id": n} here, and deleteLanguage below puts that same
     * language id in the path.
     */
    @POST("/api/android/user_languages")
    @Headers("Accept: application/json", "X-Requested-With: XMLHttpRequest")
    fun addLanguage(@Body body: JsonObject, @Header("X-User-Email") email: String?, @Header("X-User-Token") token: String?): Call<JsonObject>

    @DELETE("/api/android/user_languages/{id}")
    @Headers("Accept: application/json", "X-Requested-With: XMLHttpRequest")
    fun deleteLanguage(@Path("id") id: Int, @Header("X-User-Email") email: String?, @Header("X-User-Token") token: String?): Call<JsonObject>

    @GET("/api/android/explored_places")
    @Headers("Accept: application/json", "X-Requested-With: XMLHttpRequest", "Cache-Control: no-cache")
    fun getDestinations(@Header("X-User-Email") email: String?, @Header("X-User-Token") token: String?): Call<ArrayList<BucketDatum>>

    /**
     * Returns a DestinationSetter rather than the BucketDatum that getDestinations lists;
     * saveBucketItem mirrors this with BucketSetter.
     */
    @POST("/api/android/explored_places")
    @Headers("Accept: application/json", "X-Requested-With: XMLHttpRequest")
    fun saveDestination(@Body body: JsonObject, @Header("X-User-Email") email: String?, @Header("X-User-Token") token: String?): Call<DestinationSetter>

    @DELETE("/api/android/explored_places/{id}")
    @Headers("Accept: application/json", "X-Requested-With: XMLHttpRequest")
    fun deleteDestination(@Path("id") id: Int, @Header("X-User-Email") email: String?, @Header("X-User-Token") token: String?): Call<JsonObject>

    @GET("/api/android/bucket_list_places")
    @Headers("Accept: application/json", "X-Requested-With: XMLHttpRequest", "Cache-Control: no-cache")
    fun getBucketList(@Header("X-User-Email") email: String?, @Header("X-User-Token") token: String?): Call<ArrayList<BucketDatum>>

    @POST("/api/android/bucket_list_places")
    @Headers("Accept: application/json", "X-Requested-With: XMLHttpRequest")
    fun saveBucketItem(@Body body: JsonObject, @Header("X-User-Email") email: String?, @Header("X-User-Token") token: String?): Call<BucketSetter>

    @DELETE("/api/android/bucket_list_places/{id}")
    @Headers("Accept: application/json", "X-Requested-With: XMLHttpRequest")
    fun deleteBucketItem(@Path("id") id: Int, @Header("X-User-Email") email: String?, @Header("X-User-Token") token: String?): Call<JsonObject>

    @PUT("/api/android/profile/images")
    @Headers("Accept: application/json")
    fun uploadImages(@Body body: MultipartBody, @Header("X-User-Email") email: String?, @Header("X-User-Token") token: String?): Call<PhotosResponse>

    @POST("/api/android/profile/pictures")
    @Headers("Accept: application/json")
    fun uploadPictures(@Body body: MultipartBody, @Header("X-User-Email") email: String?, @Header("X-User-Token") token: String?): Call<PhotosResponse>

    /**
     * Picture ids are Strings, unlike the Int ids of the other deletes.
     */
    @DELETE("/api/android/profile/pictures/{id}")
    @Headers("Accept: application/json", "X-Requested-With: XMLHttpRequest")
    fun deletePicture(@Path("id") id: String, @Header("X-User-Email") email: String?, @Header("X-User-Token") token: String?): Call<JsonObject>

    @POST("/api/android/profile/enhance_headline")
    @Headers("Accept: application/json", "X-Requested-With: XMLHttpRequest")
    fun enhanceHeadline(@Header("X-User-Email") email: String?, @Header("X-User-Token") token: String?): Call<EnhanceProfile>

    @POST("/api/android/profile/enhance_about")
    @Headers("Accept: application/json", "X-Requested-With: XMLHttpRequest")
    fun enhanceAbout(@Header("X-User-Email") email: String?, @Header("X-User-Token") token: String?): Call<EnhanceProfile>
}
