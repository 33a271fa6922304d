/*
 * Sends a booking's privacy flag to the server and reports the outcome through a BooleanCallback:
 * true on a 2xx reply, false when the request fails to complete.
 */
package com.soltelin.gaffl.stays.service

import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.stays.pojo.PrivacyResponse
import com.soltelin.gaffl.tools.BooleanCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HotelStatusUpdater(private val callback: BooleanCallback) {

    fun updateStatus(isPrivate: Boolean, bookingId: Int) {
        RetrofitClient.getClient(MyApp.getInstance()).create(StaysApi::class.java).changePrivacy(
            bookingId, isPrivate, AuthActivity.currentUsername, AuthActivity.authToken
        ).enqueue(object : Callback<PrivacyResponse> {
            override fun onResponse(call: Call<PrivacyResponse>, response: Response<PrivacyResponse>) {
                // The PrivacyResponse body is not read; success is judged only by the status code,
                // and non-2xx replies call nothing.
                if (response.isSuccessful) {
                    callback.onChanged(true)
                }
            }

            override fun onFailure(call: Call<PrivacyResponse>, t: Throwable) {
                callback.onChanged(false)
            }
        })
    }
}
