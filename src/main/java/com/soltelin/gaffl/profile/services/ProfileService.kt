/*
 * Singleton that wraps each ApiServices call: it builds the service, reads the email and token
 * headers from app preferences, enqueues the call asynchronously and turns the reply into one
 * callback. The helpers onSuccess and onBody cover most calls, while getLanguages, uploadPhoto and
 * enhanceCallback pass the raw body or null, and uploadPictures falls back to a default
 * PhotosResponse. The object keeps no state of its own, so each call reads the current stored
 * login.
 */
package com.soltelin.gaffl.profile.services

import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.profile.model.BucketDatum
import com.soltelin.gaffl.profile.model.BucketSetter
import com.soltelin.gaffl.profile.model.DestinationSetter
import com.soltelin.gaffl.profile.model.EnhanceProfile
import com.soltelin.gaffl.profile.model.Language
import com.soltelin.gaffl.profile.model.PhotosResponse
import com.soltelin.gaffl.profile.model.QuestionData
import com.soltelin.gaffl.profile.model.UserSendModel
import com.soltelin.gaffl.profile.repository.ApiServices
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.tools.PrefsHelper
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Profile detail calls for the profile tabs and sheets. Each call reports through its callback:
 * Boolean calls with true only for a 2xx answer, the others with the parsed body.
 */
object ProfileService {

    /**
     * Builds a fresh ApiServices proxy on each request from the client RetrofitClient.getClient
     * returns for MyApp.instance.
     */
    private fun api(): ApiServices =
        RetrofitClient.getClient(MyApp.instance).create(ApiServices::class.java)

    /**
     * The X-User-Email value comes from the "username" preference; both header values are read
     * again on every call, so a new login takes effect on the next request.
     */
    private fun email(): String? = PrefsHelper.getAppPreferences().getString("username", "")

    private fun token(): String? = PrefsHelper.getAppPreferences().getString("email_token", "")

    /** Reports whether the call answered 2xx. */
    private fun <T> Call<T>.onSuccess(callback: (Boolean) -> Unit) {
        // The callback runs exactly once per call: true for any 2xx, false for a 4xx or 5xx answer
        // and for a network error or a body that fails to parse; the body itself is ignored, so a
        // 204 still reports true.
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                callback(response.isSuccessful)
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                callback(false)
            }
        })
    }

    /** Hands over the body of a 2xx answer; the callback is skipped otherwise. */
    private fun <T> Call<T>.onBody(callback: (T) -> Unit) {
        // Unlike onSuccess, failures are silent: a 401, a 2xx with no body or a dropped connection
        // never reach the callback, so callers hear only of successes.
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                if (response.isSuccessful && body != null) callback(body)
            }

            override fun onFailure(call: Call<T>, t: Throwable) {}
        })
    }

    fun updateUser(body: JsonObject, userId: Int, callback: (Boolean) -> Unit) {
        api().updateUser(userId, body, email(), token()).onSuccess(callback)
    }

    fun updatePersonalInfo(body: JsonObject, personalInfoId: Long, callback: (Boolean) -> Unit) {
        api().updatePersonalInfo(personalInfoId, body, email(), token()).onSuccess(callback)
    }

    fun updateProfile(userId: Int, user: UserSendModel, callback: (Boolean) -> Unit) {
        api().updateProfile(userId, user, email(), token()).onSuccess(callback)
    }

    fun getQuestions(userId: String, callback: (QuestionData) -> Unit) {
        api().getQuestions(userId, email(), token()).onBody(callback)
    }

    /** Null when the list could not be loaded. */
    fun getLanguages(callback: (List<Language>?) -> Unit) {
        api().getLanguages(email(), token()).enqueue(object : Callback<List<Language>> {
            override fun onResponse(call: Call<List<Language>>, response: Response<List<Language>>) {
                // Retrofit fills body() only for 2xx answers, so a 4xx or 5xx reply also passes
                // null here, while an empty JSON array passes an empty list.
                callback(response.body())
            }

            override fun onFailure(call: Call<List<Language>>, t: Throwable) {
                callback(null)
            }
        })
    }

    fun addLanguage(languageId: Int, callback: (Boolean) -> Unit) {
        // Language id 12 sends {"language_id": 12}.
        val body = JsonObject().apply { addProperty("language_id", languageId) }
        api().addLanguage(body, email(), token()).onSuccess(callback)
    }

    fun deleteLanguage(languageId: Int, callback: (Boolean) -> Unit) {
        api().deleteLanguage(languageId, email(), token()).onSuccess(callback)
    }

    /**
     * Goes through onBody, so a failed load leaves the callback uncalled; loadBucketList,
     * saveDestination and saveBucketItem behave the same way.
     */
    fun loadDestinations(callback: (List<BucketDatum>) -> Unit) {
        api().getDestinations(email(), token()).onBody(callback)
    }

    fun saveDestination(body: JsonObject, callback: (DestinationSetter) -> Unit) {
        api().saveDestination(body, email(), token()).onBody(callback)
    }

    fun deleteDestination(id: Int, callback: (Boolean) -> Unit) {
        api().deleteDestination(id, email(), token()).onSuccess(callback)
    }

    fun loadBucketList(callback: (List<BucketDatum>) -> Unit) {
        api().getBucketList(email(), token()).onBody(callback)
    }

    fun saveBucketItem(body: JsonObject, callback: (BucketSetter) -> Unit) {
        api().saveBucketItem(body, email(), token()).onBody(callback)
    }

    fun deleteBucketItem(id: Int, callback: (Boolean) -> Unit) {
        api().deleteBucketItem(id, email(), token()).onSuccess(callback)
    }

    /** Profile or cover image ("user[profile_image]" / "user[cover_image]"). */
    fun uploadImages(body: MultipartBody, callback: (PhotosResponse) -> Unit) {
        // Same endpoint as uploadPhoto, but through onBody, so only a successful upload reaches
        // the callback.
        api().uploadImages(body, email(), token()).onBody(callback)
    }

    /** Profile image; null when the upload failed. */
    fun uploadPhoto(body: MultipartBody, callback: (PhotosResponse?) -> Unit) {
        // Same PUT as uploadImages, but every outcome is reported: the parsed body on 2xx, null on
        // a 4xx or 5xx answer and on a network error.
        api().uploadImages(body, email(), token()).enqueue(object : Callback<PhotosResponse> {
            override fun onResponse(call: Call<PhotosResponse>, response: Response<PhotosResponse>) {
                callback(response.body())
            }

            override fun onFailure(call: Call<PhotosResponse>, t: Throwable) {
                callback(null)
            }
        })
    }

    /** Gallery photos ("user[pictures][]"); a failed upload reports an unsuccessful response. */
    fun uploadPictures(body: MultipartBody, callback: (PhotosResponse) -> Unit) {
        api().uploadPictures(body, email(), token()).enqueue(object : Callback<PhotosResponse> {
            override fun onResponse(call: Call<PhotosResponse>, response: Response<PhotosResponse>) {
                // body() is null for non-2xx answers, so HTTP errors get the same
                // default-constructed PhotosResponse as network failures and the callback never
                // receives null.
                callback(response.body() ?: PhotosResponse())
            }

            override fun onFailure(call: Call<PhotosResponse>, t: Throwable) {
                callback(PhotosResponse())
            }
        })
    }

    fun deletePicture(id: String, callback: (Boolean) -> Unit) {
        api().deletePicture(id, email(), token()).onSuccess(callback)
    }

    /** AI-written headline; null when the call failed. */
    fun enhanceHeadline(callback: (EnhanceProfile?) -> Unit) {
        api().enhanceHeadline(email(), token()).enqueue(enhanceCallback(callback))
    }

    /** AI-written about text; null when the call failed. */
    fun enhanceAbout(callback: (EnhanceProfile?) -> Unit) {
        api().enhanceAbout(email(), token()).enqueue(enhanceCallback(callback))
    }

    /**
     * Builds a new callback for each enhance call; a non-2xx answer gives null just like a network
     * failure, because body() is null then.
     */
    private fun enhanceCallback(callback: (EnhanceProfile?) -> Unit) = object : Callback<EnhanceProfile> {
        override fun onResponse(call: Call<EnhanceProfile>, response: Response<EnhanceProfile>) {
            callback(response.body())
        }

        override fun onFailure(call: Call<EnhanceProfile>, t: Throwable) {
            callback(null)
        }
    }
}
