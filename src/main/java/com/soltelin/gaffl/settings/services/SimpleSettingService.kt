/*
 * Toggles one email setting on the server and reports success or failure to a boolean callback.
 * The request carries only the setting id and the stored username and token. It is enqueued, so
 * the callback fires asynchronously.
 */
package com.soltelin.gaffl.settings.services

import android.widget.Toast
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.settings.SettingsApi
import com.soltelin.gaffl.settings.pojo.SimpleResponse
import com.soltelin.gaffl.tools.BooleanCallback
import es.dmoral.toasty.Toasty
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SimpleSettingService(private val myCallBack: BooleanCallback) {

    /**
     * enabled is never sent. Only id and the stored credentials reach the request.
     */
    fun updateSetting(id: Int, enabled: Boolean) {
        // The client gets MyApp.instance as its context, whereas the notification service passes
        // FacebookSdk's application context.
        val api = RetrofitClient.getClient(MyApp.instance).create(SettingsApi::class.java)
        val call = api.toggleEmailSetting(id, AuthActivity.currentUsername, AuthActivity.authToken)
        call.enqueue(object : Callback<SimpleResponse> {
            // A transport failure reports false with no toast; only a non-2xx response also shows
            // the error toast.
            override fun onFailure(call: Call<SimpleResponse>, t: Throwable) {
                myCallBack.onChanged(false)
            }

            override fun onResponse(call: Call<SimpleResponse>, response: Response<SimpleResponse>) {
                // Any 2xx status counts as success without reading the body.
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
