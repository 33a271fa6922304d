/*
 * Sends activity-related requests through a HomeApi service created from RetrofitClient, and
 * reports each outcome as a boolean through the callback passed to the constructor. Every method
 * builds a new service proxy and attaches the static username and auth token from AuthActivity. It
 * then enqueues the call and returns at once, so the result always arrives later, on Retrofit's
 * callback thread. Response bodies are never read; only the HTTP status decides the reported
 * value.
 */
package com.soltelin.gaffl.home.service

import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.home.repository.HomeApi
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.tools.BooleanCallback
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every method reports through the one callback: true on a 2xx status, false on a transport
 * failure or a non-2xx status. Because the callback is shared, the caller cannot tell
 * which request finished.
 */
class ActivityUpdater(private val callback: BooleanCallback) {
	
	/**
	 * Enqueues HomeApi.getActivityPrivacy for the given event id, with no request body.
	 */
	fun updateActivityPrivacy(eventId: Int) {
		// A fresh HomeApi proxy is created on every call instead of being cached in a field.
		RetrofitClient.getClient(MyApp.getInstance()).create(HomeApi::class.java)
			.getActivityPrivacy(eventId, AuthActivity.currentUsername, AuthActivity.authToken)
			.enqueue(object : Callback<Any> {
				override fun onResponse(call: Call<Any>, response: Response<Any>) {
					callback.onChanged(response.isSuccessful)
				}
				
				override fun onFailure(call: Call<Any>, t: Throwable) {
					callback.onChanged(false)
				}
				
			})
	}
	
	/**
	 * The feature name is sent as a one-entry map under the key feature_name.
	 */
	fun updateFeatureDrop(featureName: String) {
		RetrofitClient.getClient(MyApp.getInstance()).create(HomeApi::class.java)
			.updateFeatureDrops(mapOf("feature_name" to featureName), AuthActivity.currentUsername, AuthActivity.authToken)
			.enqueue(object : Callback<Any> {
				override fun onResponse(call: Call<Any>, response: Response<Any>) {
					callback.onChanged(response.isSuccessful)
				}
				
				override fun onFailure(call: Call<Any>, t: Throwable) {
					callback.onChanged(false)
				}
				
			})
	}
	
	fun updateActivity(id: Int, description: String) {
		// The description is nested under an activity object. For example, id 7 with description
		// "Hike" sends {"activity":{"description":"Hike"}} for id 7.
		val data = JsonObject()
		val activity = JsonObject()
		activity.addProperty("description", description)
		data.add("activity", activity)
		RetrofitClient.getClient(MyApp.getInstance()).create(HomeApi::class.java)
			.updateActivity(id, data, AuthActivity.currentUsername, AuthActivity.authToken).enqueue(object : Callback<Any> {
				override fun onResponse(call: Call<Any>, response: Response<Any>) {
					callback.onChanged(response.isSuccessful)
				}
				
				override fun onFailure(call: Call<Any>, t: Throwable) {
					callback.onChanged(false)
				}
				
			})
	}
	
	/**
	 * Enqueues HomeApi.removeActivity for the event id and reports only whether the status was
	 * 2xx.
	 */
	fun removeActivity(eventId: Int) {
		RetrofitClient.getClient(MyApp.getInstance()).create(HomeApi::class.java)
			.removeActivity(eventId, AuthActivity.currentUsername, AuthActivity.authToken).enqueue(object : Callback<Any> {
				override fun onResponse(call: Call<Any>, response: Response<Any>) {
					callback.onChanged(response.isSuccessful)
					
				}
				
				override fun onFailure(call: Call<Any>, t: Throwable) {
					callback.onChanged(false)
				}
				
			})
	}
}
