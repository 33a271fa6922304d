package com.soltelin.gaffl.home.repository

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.home.model.PlaceName
import com.soltelin.gaffl.rest.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Place-name search for the trip pickers. Each call returns a new LiveData that receives the
 * server's list once; a failed request leaves it empty.
 */
class TripPlacesRepository(private val application: Application) {

    private fun api(): PlaceNamesApi =
        RetrofitClient.getClient(application).create(PlaceNamesApi::class.java)

    private fun load(call: Call<ArrayList<PlaceName>>): LiveData<ArrayList<PlaceName>> {
        val data = MutableLiveData<ArrayList<PlaceName>>()
        call.enqueue(object : Callback<ArrayList<PlaceName>> {
            override fun onResponse(call: Call<ArrayList<PlaceName>>, response: Response<ArrayList<PlaceName>>) {
                response.body()?.let { data.value = it }
            }

            override fun onFailure(call: Call<ArrayList<PlaceName>>, t: Throwable) {}
        })
        return data
    }

    /** Places the app already knows (trip destinations and origins). */
    fun searchDbPlaces(search: String): LiveData<ArrayList<PlaceName>> =
        load(api().searchDbPlaces(search, AuthActivity.currentUsername, AuthActivity.authToken))

    /** Any place, each with its Google place id. */
    fun searchPlaces(search: String): LiveData<ArrayList<PlaceName>> =
        load(api().searchPlaces(search, AuthActivity.currentUsername, AuthActivity.authToken))
}
