/*
 * Sends a session delete request for this device using the stored username, token and device
 * notification id, after copying the username and token into AuthActivity's shared fields.
 */
package com.soltelin.gaffl.authentication.service

import android.content.SharedPreferences
import com.facebook.FacebookSdk
import com.soltelin.gaffl.authentication.helper.AuthApiService
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.rest.RetrofitClient

object TokenSyncService {

    fun syncDeviceTokens(prefs: SharedPreferences) {
        val apiService = RetrofitClient
            .getClient(FacebookSdk.getApplicationContext())
            .create(AuthApiService::class.java)

        val currentUser = prefs.getString("username", "default_token")
        val authToken = prefs.getString("email_token", "default_token")
        // The empty-string default means a missing id is sent as an empty value rather than
        // failing the !! check.
        val deviceId = prefs.getString("device_noti_id", "")!!

        AuthActivity.currentUsername = currentUser
        AuthActivity.authToken = authToken

        val clearCall = apiService.deleteSession(
            deviceId,
            currentUser,
            authToken
        )

        clearCall.enqueue(TokenSyncCallback(prefs))
    }
}
