/*
 * Loads the amenities list for one hotel id with the current credentials and hands it to the
 * callback. It passes the parsed body on a 2xx reply, null when the request fails to complete, and
 * nothing for other statuses.
 */
package com.soltelin.gaffl.stays.service

import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.stays.pojo.AmenitiesList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HotelRoomFetcher(private val callback: Function1<AmenitiesList?, kotlin.Unit>) {

    fun fetchAmenities(hotelId: Int) {
        RetrofitClient.getClient(MyApp.getInstance()).create(StaysApi::class.java).fetchAmenities(
            hotelId, AuthActivity.currentUsername, AuthActivity.authToken
        ).enqueue(object : Callback<AmenitiesList> {
            override fun onResponse(call: Call<AmenitiesList>, response: Response<AmenitiesList>) {
                if (response.isSuccessful) {
                    callback(response.body())
                }
            }

            // Also reached when the response body cannot be converted into AmenitiesList.
            override fun onFailure(call: Call<AmenitiesList>, t: Throwable) {
                callback(null)
            }
        })
    }
}
