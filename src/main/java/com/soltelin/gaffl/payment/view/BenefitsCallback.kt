/*
 * Adapts Retrofit's result for the benefits request to an IntentCallback: a successful response
 * passes an Intent with the body under "data", while an HTTP error or network failure passes null.
 */
package com.soltelin.gaffl.payment.view

import android.content.Intent
import com.soltelin.gaffl.payment.model.PremiumBenefits
import com.soltelin.gaffl.tools.IntentCallback
import java.io.Serializable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BenefitsCallback(private val callback: IntentCallback) : Callback<PremiumBenefits?> {
    override fun onResponse(call: Call<PremiumBenefits?>, response: Response<PremiumBenefits?>) {
        if (response.isSuccessful) {
            val data = Intent()
            // The body can be null even on success; the extra is then null and the receiver gets
            // no PremiumBenefits.
            data.putExtra("data", response.body() as Serializable?)
            callback.onIntent(data)
        }
        else callback.onIntent(null)
    }

    override fun onFailure(call: Call<PremiumBenefits?>, t: Throwable) {
        callback.onIntent(null)
    }

}
