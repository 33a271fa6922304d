/*
 * Asks the backend, using the username and token held in AuthActivity, whether the current user
 * may be shown a review prompt. The result goes to the constructor's callback, and each outcome
 * ends in a single call to it. A network failure, or a response without a reviewEligibility,
 * produces a default Eligibility with eligible set to false, so the callback never receives a
 * null.
 */
package com.soltelin.gaffl.review

import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.review.model.Eligibility
import com.soltelin.gaffl.review.model.ReviewEligibility
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReviewEligibilityChecker(private val myCallBack: (Eligibility) -> Unit) {

    /**
     * Reassigned on every fetchEligibility call; nothing else reads it.
     */
    private lateinit var call: Call<Eligibility>

    private fun buildDefaultEligibility(): Eligibility {
        return Eligibility().apply {
            reviewEligibility = ReviewEligibility().apply {
                eligible = false
            }
        }
    }

    fun fetchEligibility() {
        val retrofit = RetrofitClient.getClient(MyApp.instance)
        val reviewEligibilityApi = retrofit.create(ReviewApi::class.java)
        call = reviewEligibilityApi.getEligibility(AuthActivity.currentUsername, AuthActivity.authToken)
        call.enqueue(object: Callback<Eligibility> {
            override fun onFailure(call: Call<Eligibility>, t: Throwable) {
                myCallBack(buildDefaultEligibility())
            }

            override fun onResponse(
                call: Call<Eligibility>,
                response: Response<Eligibility>
            ) {
                // A null body, as Retrofit gives for a non-2xx response, counts as missing
                // eligibility and gets the default.
                if(response.body()?.reviewEligibility == null) {
                    myCallBack(buildDefaultEligibility())
                } else {
                    // The body is non-null here because the check above found a reviewEligibility
                    // inside it.
                    myCallBack(response.body()!!)
                }
            }

        })
    }
}
