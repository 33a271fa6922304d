/*
 * Sends a local listing to the server through Retrofit and reports the outcome through the
 * constructor callback. saveLocal packs the form fields into a nested JSON body and picks the
 * create or update endpoint from the action string. On edit it also adds the ids that the shared
 * LocalServiceList has marked as removed. The callback gets the server's ActionResponse only when
 * that response reports success. An unsuccessful result, an empty body or a network error all
 * yield a default ActionResponse().
 */
package com.soltelin.gaffl.locals.services

import com.facebook.FacebookSdk
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.home.model.ActionResponse
import com.soltelin.gaffl.home.repository.HomeApi
import com.soltelin.gaffl.rest.RetrofitClient
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LocalSaver(private val myCallBack: ((ActionResponse) -> Unit)) {
    /**
     * Assigned only for the actions create and edit (any case); any other action leaves it unset,
     * and the enqueue below then throws UninitializedPropertyAccessException.
     */
    private lateinit var call: Call<ActionResponse>

    fun saveLocal(localId: Int, serviceList: ArrayList<Int>, action: String, headline: String, description: String,
                  meetupPoint: String, meetupTime: String, meetupLocation: LatLng, currentLocationName: String, currentLocation: LatLng){
        val servicesArray = JsonArray()
        for (service in serviceList) {
            servicesArray.add(service)
        }

        // Create the JSON object
        val jsonLocal = JsonObject()
        // Body shape is {"local": {fields}, "service_ids": [...]}; for example services [3, 7]
        // give "service_ids": [3, 7].
        val jsonObject = JsonObject()
        jsonLocal.addProperty("headline", headline)
        jsonLocal.addProperty("description", description)
        jsonLocal.addProperty("location", currentLocationName)
        jsonLocal.addProperty("lat", currentLocation.latitude)
        jsonLocal.addProperty("lng", currentLocation.longitude)
        jsonLocal.addProperty("meetup_place", meetupPoint)
        jsonLocal.addProperty("meetup_lat", meetupLocation.latitude)
        jsonLocal.addProperty("meetup_long", meetupLocation.longitude)
        jsonLocal.addProperty("availability", meetupTime)
        jsonObject.add("local", jsonLocal)
        jsonObject.add("service_ids", servicesArray)

        if (action.equals("edit", ignoreCase = true)) {
            // Taken from the shared LocalServiceList singleton, not from the parameters; when the
            // list is empty the key is left out.
            val removedServiceIds = LocalServiceList.instance.removedServiceIds
            if (removedServiceIds.size != 0) {
                val removedServicesArray = JsonArray()
                for (s in removedServiceIds) removedServicesArray.add(s)
                jsonObject.add("remove_service_ids", removedServicesArray)
            }
        }

        val api = RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(HomeApi::class.java)

        if(action.equals("create", true)){
            call = api.createLocal(jsonObject, AuthActivity.currentUsername, AuthActivity.authToken)
        }
        if(action.equals("edit", true)){
            call = api.updateLocal(localId, jsonObject, AuthActivity.currentUsername, AuthActivity.authToken)
        }
        // Retrofit on Android delivers these callbacks on the main thread.
        call.enqueue(object : Callback<ActionResponse?> {
            override fun onResponse(
                call: Call<ActionResponse?>,
                response: Response<ActionResponse?>
            ) {
                val result = response.body()
                if (result != null && result.isSuccess()){
                    myCallBack(result)
                }else{
                    myCallBack(ActionResponse())

                }
            }

            override fun onFailure(call: Call<ActionResponse?>, t: Throwable) {
                myCallBack(ActionResponse())

            }
        })
    }
}
