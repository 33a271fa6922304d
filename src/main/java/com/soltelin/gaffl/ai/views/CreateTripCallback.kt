/*
 * Handles the createAiPlan response. On an HTTP 2xx it hands the typed title to the sheet's
 * callback and closes the sheet. Any other status code, and any network failure, leave the sheet
 * open.
 */
package com.soltelin.gaffl.ai.views

import com.soltelin.gaffl.ai.model.TripActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreateTripCallback(
    private val fragment: FeedbackBottomSheet,
    private val title: String,
) : Callback<TripActivity> {
    override fun onResponse(
        call: Call<TripActivity>,
        response: Response<TripActivity>,
    ) {
        if (response.isSuccessful) {
            fragment.callback(title)
            fragment.dismiss()
        }
    }

    override fun onFailure(
        call: Call<TripActivity>,
        t: Throwable,
    ) {
    }
}
