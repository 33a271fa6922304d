/*
 * Sends one notification preference change to the server and reports the outcome through a boolean
 * callback. updateSetting builds a nested JSON body and sends it with the stored username and
 * token. It enqueues the call, so the callback fires asynchronously rather than before
 * updateSetting returns.
 */
package com.soltelin.gaffl.settings.services

import android.widget.Toast
import com.facebook.FacebookSdk
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.settings.SettingsApi
import com.soltelin.gaffl.settings.pojo.SimpleResponse
import com.soltelin.gaffl.tools.BooleanCallback
import com.google.gson.JsonObject
import es.dmoral.toasty.Toasty
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationSettingService(private val myCallBack: BooleanCallback) {
    fun updateSetting(type: Int, switch: Boolean) {
        val api = RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(SettingsApi::class.java)

        // The body has the shape {"noti_preference": {"enabled": switch}}; for example,
        // switch=false sends enabled false.
        val preference = JsonObject().apply {
            val notiPreference = JsonObject().apply {
                addProperty("enabled", switch)
            }
            add("noti_preference", notiPreference)
        }
        // type travels as its own argument, separate from the JSON body.
        val call = api.updateNotificationPreference(type, preference, AuthActivity.currentUsername, AuthActivity.authToken)
        call.enqueue(object : Callback<SimpleResponse> {
            // A transport failure reports false silently, while a non-success HTTP response also
            // shows a toast.
            override fun onFailure(call: Call<SimpleResponse>, t: Throwable) {
                myCallBack.onChanged(false)
            }

            override fun onResponse(call: Call<SimpleResponse>, response: Response<SimpleResponse>) {
                // Any 2xx status counts as success; the response body is never read.
                if (response.isSuccessful) {
                    myCallBack.onChanged(true)
                } else {
                    myCallBack.onChanged(false)
                    Toasty.error(MyApp.instance, "failed to update", Toast.LENGTH_SHORT).show()
                }
            }

        })
    }

}
