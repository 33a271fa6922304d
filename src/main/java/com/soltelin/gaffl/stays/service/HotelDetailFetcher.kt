package com.soltelin.gaffl.stays.service

import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.home.model.ActionResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * cancelBooking sends the cancelBooking request. The callback gets the body on a 2xx response and
 * null on network failure. A non-2xx response never invokes it.
 */
class HotelDetailFetcher(private val callback: Function1<ActionResponse?, kotlin.Unit>) {

    fun cancelBooking(bookingId: Int) {
        RetrofitClient.getClient(MyApp.getInstance()).create(StaysApi::class.java)
            .cancelBooking(bookingId, AuthActivity.currentUsername, AuthActivity.authToken)
            .enqueue(object : Callback<ActionResponse> {
            override fun onResponse(call: Call<ActionResponse>, response: Response<ActionResponse>) {
                if (response.isSuccessful) {
                    callback(response.body())
                }
            }

            override fun onFailure(call: Call<ActionResponse>, t: Throwable) {
                callback(null)
            }
        })
    }
}
