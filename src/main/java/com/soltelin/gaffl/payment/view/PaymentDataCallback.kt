/*
 * Adapts a Retrofit ModalData result to IntentCallback. A successful response becomes the "data"
 * extra of a blank Intent, while a network failure or error status delivers null, so callers see
 * exactly one onIntent per request.
 */
package com.soltelin.gaffl.payment.view

import android.content.Intent
import com.soltelin.gaffl.payment.model.ModalData
import com.soltelin.gaffl.tools.IntentCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentDataCallback(private val callback: IntentCallback) :
        Callback<ModalData> {
    override fun onFailure(call: Call<ModalData>, t: Throwable) {
        callback.onIntent(null)
    }

    override fun onResponse(call: Call<ModalData>, response: Response<ModalData>) {
        if (response.isSuccessful()) {
            // A successful response with an empty body still yields a non-null Intent whose "data"
            // extra is null; readers must check the extra as well as the Intent.
            val result = Intent().putExtra("data", response.body())
            callback.onIntent(result)
        } else {
            callback.onIntent(null)
        }
    }
}
