/*
 * Handles the reply to a session delete request: a successful response with a body sets the
 * first-time flag to false and drops the stored device notification id, while an unsuccessful
 * response, an empty body or a network failure leaves the preferences untouched.
 */
package com.soltelin.gaffl.authentication.service

import android.content.SharedPreferences
import android.util.Log
import com.soltelin.gaffl.authentication.model.AuthResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TokenSyncCallback(
    private val prefs: SharedPreferences
) : Callback<AuthResponse> {

    override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse>) {
        if (response.isSuccessful && response.body() != null) {
            prefs.edit().putBoolean("isFirstTimeAvailable", false).apply()
            Log.d("logged_out", response.body().toString())
            prefs.edit().remove("device_noti_id").apply()
            Log.d("logged_out", "device id deleted")
        }
    }

    override fun onFailure(call: Call<AuthResponse>, t: Throwable) {
    }
}
