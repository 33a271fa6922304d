/*
 * Requests the receipt for one booking with the current username and token. The callback gets the
 * parsed receipt on a 2xx reply and null when the call fails to complete; other HTTP statuses
 * leave it uncalled.
 */
package com.soltelin.gaffl.stays.service

import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.stays.receipt.HotelBookingReceipt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HotelPolicyFetcher(private val callback: Function1<HotelBookingReceipt?, kotlin.Unit>) {

    fun fetchReceipt(bookingId: Int) {
        RetrofitClient.getClient(MyApp.getInstance()).create(StaysApi::class.java)
            .getBookingReceipt(bookingId, AuthActivity.currentUsername, AuthActivity.authToken)
            .enqueue(object : Callback<HotelBookingReceipt> {
            override fun onResponse(call: Call<HotelBookingReceipt>, response: Response<HotelBookingReceipt>) {
                if (response.isSuccessful) {
                    // The body may still be null on a 2xx reply with no content.
                    callback(response.body())
                }
            }

            override fun onFailure(call: Call<HotelBookingReceipt>, t: Throwable) {
                callback(null)
            }
        })
    }
}
