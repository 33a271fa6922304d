/*
 * Sends a tracking request for a push id through LikedApi and handles the reply internally; no
 * result reaches the caller. A 2xx reply whose body has success set is only logged, and success
 * set to false shows a toast. A transport failure shows a generic toast. A non-2xx status does
 * nothing at all.
 */
package com.soltelin.gaffl.home.service

import android.util.Log
import android.widget.Toast
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.home.model.WishlistResponse
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.liked.services.LikedApi
import com.soltelin.gaffl.rest.RetrofitClient
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationService {
	
	/**
	 * The proxy is created once, at construction, from the application context.
	 */
	private val likedApi = RetrofitClient.getClient(MyApp.getInstance().applicationContext).create(
		LikedApi::class.java
	)
	
	fun trackAppPush(pushId: Int) {
		likedApi.trackAppPush(pushId, AuthActivity.currentUsername, AuthActivity.authToken).enqueue(NotifyCallback())
	}
	
	private class NotifyCallback : Callback<Any> {
		override fun onResponse(call: Call<Any>, response: Response<Any>) {
			if (response.isSuccessful) {
				// The call is typed Callback<Any>, so the body is read as a WishlistResponse here; a
				// null body throws.
				val data = Gson().fromJson(Gson().toJsonTree(response.body()!!), WishlistResponse::class.java)
				if (data.success) {
					Log.d("NotificationTrigger", "onResponse: notified notification from trigger")
				}
				else
					Toast.makeText(
						MyApp.getInstance().applicationContext,
						"failed to notify",
						Toast.LENGTH_SHORT
					).show()
			}
			
		}
		
		/**
		 * Fires on network or conversion failure; only a toast follows, nothing is retried.
		 */
		override fun onFailure(call: Call<Any>, t: Throwable) {
			Toast.makeText(MyApp.getInstance().applicationContext, "failed!", Toast.LENGTH_SHORT)
				.show()
		}
	}
}
