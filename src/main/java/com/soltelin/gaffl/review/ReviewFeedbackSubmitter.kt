/*
 * Sends the user's answer about a review prompt to the backend's updateReview endpoint for one
 * review id, with the username and token from AuthActivity. The flags are wrapped in a JSON object
 * under "app_review". The constructor's callback receives the server's ActionResponse only when
 * its isSuccess is true. A failed request or an unsuccessful response passes a fresh
 * ActionResponse() instead, so the callback runs once for every outcome.
 */
package com.soltelin.gaffl.review

import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.home.model.ActionResponse
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReviewFeedbackSubmitter(private val myCallBack: (ActionResponse)->Unit) {
    private lateinit var call: Call<ActionResponse>
    /**
     * For example, submitReview(7, null, "android", false, true, false) sends
     * {"app_review":{"platform":"android","skip":false,"posted":true,"ignore":false}} for review
     * 7.
     */
    fun submitReview(id: Int, feedback: String?, platform: String, isSkip: Boolean, isPosted: Boolean, ignore: Boolean) {
        val postBody = JsonObject()
        val appReview = JsonObject()
        // A null feedback leaves the key out entirely rather than sending a JSON null.
        if(feedback != null) {
            appReview.addProperty("feedback", feedback)
        }
        appReview.addProperty("platform", platform)
        appReview.addProperty("skip", isSkip)
        appReview.addProperty("posted", isPosted)
        appReview.addProperty("ignore", ignore)
        postBody.add("app_review", appReview)


        val client = RetrofitClient.getClient(MyApp.instance.applicationContext)
        val clientInterface = client.create(ReviewApi::class.java)

        call = clientInterface.updateReview(id, postBody, AuthActivity.currentUsername, AuthActivity.authToken)
        call.enqueue(object: Callback<ActionResponse> {
            override fun onFailure(call: Call<ActionResponse>, t: Throwable) {
                myCallBack(ActionResponse())
            }

            override fun onResponse(
                call: Call<ActionResponse>,
                response: Response<ActionResponse>
            ) {
                // Comparing with true makes a null body, or a null isSuccess, fall to the else
                // branch.
                if(response.body()?.isSuccess == true) {
                    /* This is a good response! */
                    myCallBack(response.body()!!)
                } else {
                    /* Something is not right with this response */
                    myCallBack(ActionResponse())
                }
            }

        })
    }
}
