/*
 * Sends block and unblock requests for another user through Retrofit and reports the outcome as a
 * single true or false to a BooleanCallback. Each public method builds a JSON body nested under
 * "block", creates the API from RetrofitClient and sends the AuthActivity username and token with
 * it. The call is enqueued, so the method returns at once and the answer arrives later in one of
 * the two private callback classes. Both classes yield true only when the parsed body has success
 * set to true.
 */
package com.soltelin.gaffl.utility

import android.widget.Toast
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.home.model.WishlistResponse
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.tools.BooleanCallback
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserBlocker {

    /**
     * Used for unblocking. It differs from BlockReasonCallback only in showing a toast on network
     * failure.
     */
    private class BlockCallback(private val apiCallBack: BooleanCallback) :
        Callback<WishlistResponse> {
        override fun onResponse(
            call: Call<WishlistResponse>,
            response: Response<WishlistResponse>
        ) {
            val apiResponse = response.body()
            // A null body, such as one from an HTTP error response, falls into the else branch and
            // reports false.
            if (apiResponse?.success == true) {
                apiCallBack.onChanged(true)
            } else {
                apiCallBack.onChanged(false)
            }
        }

        override fun onFailure(call: Call<WishlistResponse>, t: Throwable) {
            // The toast uses MyApp.instance, not a screen, so it does not depend on the caller still
            // being open.
            Toast.makeText(MyApp.instance, "something went wrong! try again later.", Toast.LENGTH_SHORT)
                .show()
            // False is still reported after the toast, so the caller always gets an answer.
            apiCallBack.onChanged(false)
        }
    }

    private class BlockReasonCallback(private val apiCallBack: BooleanCallback) :
        Callback<WishlistResponse> {
        override fun onResponse(
            call: Call<WishlistResponse>,
            response: Response<WishlistResponse>
        ) {
            val apiResponse = response.body()
            if (apiResponse?.success == true) {
                apiCallBack.onChanged(true)
            } else {
                apiCallBack.onChanged(false)
            }
        }

        /**
         * Block failures show no toast; the caller only receives false.
         */
        override fun onFailure(call: Call<WishlistResponse>, t: Throwable) {
            apiCallBack.onChanged(false)
        }
    }

    fun blockUserWithReason(apiCallBack: BooleanCallback, id_blocked: Int, reason: String) {
        val client = RetrofitClient.getClient(MyApp.instance)
        val blockedUsersApi = client.create(BlockedUsersApi::class.java)
        val bodyReq = JsonObject()
        val block = JsonObject()
        // For id 42 and reason "spam" the body becomes
        // {"block":{"user_id_blocked":42,"reason":"spam"}}.
        block.addProperty("user_id_blocked", id_blocked)
        block.addProperty("reason", reason)
        bodyReq.add("block", block)

        val call = blockedUsersApi.blockUser(AuthActivity.currentUsername, AuthActivity.authToken, bodyReq)
        call.enqueue(BlockReasonCallback(apiCallBack))

    }

    fun unblockUser(apiCallBack: BooleanCallback, id_blocked: Int) {
        val client = RetrofitClient.getClient(MyApp.instance)
        val blockedUsersApi = client.create(BlockedUsersApi::class.java)
        val bodyReq = JsonObject()
        val block = JsonObject()
        block.addProperty("user_id_blocked", id_blocked)
        // The unblock body carries only the blocked user's id, with no reason.
        bodyReq.add("block", block)

        val call = blockedUsersApi.unblockUser(AuthActivity.currentUsername, AuthActivity.authToken, bodyReq)
        call.enqueue(BlockCallback(apiCallBack))
    }
}
