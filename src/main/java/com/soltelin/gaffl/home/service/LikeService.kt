/*
 * Adds and removes wishlist entries through LikedApi, forwarding the caller's params map together
 * with the static username and token. Each request gets its own callback object that wraps the
 * caller's BooleanCallback. A result counts as true only when the status is 2xx and the untyped
 * body, converted with Gson into a WishlistResponse, has success set. Transport failures and
 * rejected requests report false and may also show a short toast on the application context.
 */
package com.soltelin.gaffl.home.service

import android.widget.Toast
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.home.model.WishlistResponse
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.liked.services.LikedApi
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.tools.BooleanCallback
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LikeService {
	/**
	 * The service proxy is created once, when LikeService is constructed, so MyApp must already be
	 * initialised at that point.
	 */
	private val likedApi = RetrofitClient.getClient(MyApp.getInstance().applicationContext).create(
		LikedApi::class.java
	)
	
	/**
	 * The params map is passed to the API unchanged; its keys are chosen by the caller.
	 */
	fun removeWishlist(callBack: BooleanCallback, params: Map<String, Any>) {
		likedApi.removeWishlist(params, AuthActivity.currentUsername, AuthActivity.authToken)
			.enqueue(RemoveWishlistCallback(callBack))
		
	}
	
	fun addWishlist(callBack: BooleanCallback, params: Map<String, Any>) {
		likedApi.addWishlist(params, AuthActivity.currentUsername, AuthActivity.authToken)
			.enqueue(AddWishlistCallback(callBack))
	}
	
	private class AddWishlistCallback(private val callback: BooleanCallback) : Callback<Any> {
		override fun onResponse(call: Call<Any>, response: Response<Any>) {
			if (response.isSuccessful) {
				// The body is read as a WishlistResponse; a null body throws. A
				// 2xx status with success=false reports false. A non-2xx status reports false
				// with a toast.
				val body = Gson().fromJson(Gson().toJsonTree(response.body()!!), WishlistResponse::class.java)
				if (body.success) {
					callback.onChanged(true)
				}
				else {
					callback.onChanged(false)
				}
			}
			else {
				// The callback is reported before the toast is shown.
				callback.onChanged(false)
				Toast.makeText(
					MyApp.getInstance().applicationContext,
					"failed to add to wishlist!",
					Toast.LENGTH_SHORT
				).show()
			}
		}
		
		override fun onFailure(call: Call<Any>, t: Throwable) {
			// The toast text here differs from the one for a non-2xx status, which tells the two
			// cases apart on screen.
			callback.onChanged(false)
			Toast.makeText(
				MyApp.getInstance().applicationContext,
				"add to wishlist failed!",
				Toast.LENGTH_SHORT
			).show()
		}
	}
	
	/**
	 * Unlike the add callback, this one also shows a toast when a 2xx reply has success set to
	 * false.
	 */
	private class RemoveWishlistCallback(private val callback: BooleanCallback) : Callback<Any> {
		override fun onResponse(call: Call<Any>, response: Response<Any>) {
			if (response.isSuccessful) {
				// success=false reports false with a toast,
				// and a non-2xx status reports false with a toast as well.
				val data = Gson().fromJson(Gson().toJsonTree(response.body()!!), WishlistResponse::class.java)
				if (data.success) {
					callback.onChanged(true)
				}
				else {
					callback.onChanged(false)
					Toast.makeText(
						MyApp.getInstance().applicationContext,
						"failed to remove from wishlist!",
						Toast.LENGTH_SHORT
					).show()
				}
				
			}
			else {
				callback.onChanged(false)
				Toast.makeText(
					MyApp.getInstance().applicationContext,
					"failed to remove from wishlist!",
					Toast.LENGTH_SHORT
				).show()
			}
			
		}
		
		/**
		 * Reached on a network or conversion failure; the reported value is false, the same as for
		 * a rejected request.
		 */
		override fun onFailure(call: Call<Any>, t: Throwable) {
			callback.onChanged(false)
			Toast.makeText(
				MyApp.getInstance().applicationContext,
				"removing from wishlist failed!",
				Toast.LENGTH_SHORT
			).show()
		}
	}
}
