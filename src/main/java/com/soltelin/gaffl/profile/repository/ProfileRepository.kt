/*
 * Loads a user profile from the API and hands it back as LiveData, either for the signed-in user
 * or for a profile looked up by slug. Both methods read the stored username and email token from
 * preferences, send them with the request and emit the response body only when the call succeeds.
 * A 401, any other error status and any thrown exception are only logged, so observers get no
 * value at all in those cases.
 */
package com.soltelin.gaffl.profile.repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.tools.PreferenceHelper

class ProfileRepository {

    private val profileLiveData = MutableLiveData<Any>()
    val service = RetrofitClient.getClient(MyApp.instance).create(ApiServices::class.java)
    val prefs = PreferenceHelper.getPrefs()

    /**
     * The liveData builder runs this block when the result gets an active observer, not when the
     * function is called.
     */
    suspend fun fetchProfileData(): LiveData<Any> = liveData {

        // Missing keys fall back to empty strings, so the request is still sent.
        val username = prefs.getString("username", "")
        val emailToken = prefs.getString("email_token", "")
        try {
            val response = service.getProfile(username, emailToken)
            if (response.isSuccessful) {
                emit(response.body()!!)
            } else if (response.code() == 401) {
                Log.e("ProfileRepository", "Unauthorized: Please log in again.")
            } else {
                Log.e("ProfileRepository", "Error: ${response.message()}")
            }
        } catch (e: Exception) {
            Log.e("ProfileRepository", "Error fetching data: ${e.message}")
        }
    }

    /**
     * Works like fetchProfileData, except that the slug is passed to the API along with the stored
     * credentials.
     */
    suspend fun fetchProfileDataForSlug(slug:String): LiveData<Any> = liveData {
        val username = prefs.getString("username", "")
        val emailToken = prefs.getString("email_token", "")
        try {
            val response = service.getProfileBySlug(slug,username,emailToken)
            if (response.isSuccessful) {
                emit(response.body()!!)
            } else if (response.code() == 401) {
                Log.e("ProfileRepository", "Unauthorized: Please log in again.")
            } else {
                Log.e("ProfileRepository", "Error: ${response.message()}")
            }
        } catch (e: Exception) {
            Log.e("ProfileRepository", "Error fetching data: ${e.message}")
        }
    }
}
