/*
 * Asks the server to delete one service by id, authenticated with the user name and token held by
 * AuthActivity. The callback runs only for a successful HTTP status and receives the body, which
 * may be null. Error statuses and network failures call nothing.
 */
package com.soltelin.gaffl.locals.services

import com.facebook.FacebookSdk
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.home.repository.HomeApi
import com.soltelin.gaffl.rest.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LocalServiceDeleter (private val myCallBack: ((Any?) -> Unit)) {

    fun deleteService(serviceId: Int) {
        val api = RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(HomeApi::class.java)
        api.deleteService(serviceId, AuthActivity.currentUsername, AuthActivity.authToken).enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                if (response.isSuccessful) {
                    myCallBack(response.body())
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {}
        })
    }
}
