/*
 * Fetches a stay's details for one fixed search, looked up either by numeric id or by slug, and
 * hands the result to one shared callback. The search covers the dates, the room, adult and child
 * counts, and the child ages. Both methods build the same query from the constructor values and
 * read the username and token from AuthActivity at call time, so a login change between calls
 * affects later requests.
 */
package com.soltelin.gaffl.stays.service

import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.stays.pojo.StaysDetailsData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Query values are fixed at construction and reused by both lookups. childAges may be null.
 * Callback behaviour matches the fetchers: body on 2xx, null on network failure, nothing on
 * non-2xx.
 */
class HotelBooker(
    private val callback: Function1<StaysDetailsData?, kotlin.Unit>,
    private var checkInDate: String,
    private var checkOutDate: String,
    private var roomCount: Int,
    private var adultCount: Int,
    private var childCount: Int,
    private var childAges: String?
) {

    fun fetchStays(hotelId: Int) {
        // Arguments are positional in the API's order, which puts adultCount before roomCount,
        // unlike the constructor; swapping them would send the wrong counts without any error.
        RetrofitClient.getClient(MyApp.getInstance()).create(StaysApi::class.java)
            .getStaysById(hotelId, checkInDate, checkOutDate, adultCount, roomCount, childCount, childAges, AuthActivity.currentUsername, AuthActivity.authToken)
            .enqueue(object : Callback<StaysDetailsData> {
            override fun onResponse(call: Call<StaysDetailsData>, response: Response<StaysDetailsData>) {
                if (response.isSuccessful) {
                    // body() can also be null on a successful response with no content, so a null
                    // result does not always mean a network failure.
                    callback(response.body())
                }
            }

            override fun onFailure(call: Call<StaysDetailsData>, t: Throwable) {
                callback(null)
            }
        })
    }

    /**
     * Same query as fetchStays, keyed by slug instead of numeric id.
     */
    fun fetchStaysBySlug(staysSlug: String) {
        // If both lookups are running at once, their results arrive on the same callback with
        // nothing to tell them apart.
        RetrofitClient.getClient(MyApp.getInstance()).create(StaysApi::class.java)
            .getStaysBySlug(staysSlug, checkInDate, checkOutDate, adultCount, roomCount, childCount,
                childAges, AuthActivity.currentUsername, AuthActivity.authToken)
            .enqueue(object : Callback<StaysDetailsData> {
            override fun onResponse(call: Call<StaysDetailsData>, response: Response<StaysDetailsData>) {
                if (response.isSuccessful) {
                    callback(response.body())
                }
            }

            override fun onFailure(call: Call<StaysDetailsData>, t: Throwable) {
                callback(null)
            }
        })
    }
}
