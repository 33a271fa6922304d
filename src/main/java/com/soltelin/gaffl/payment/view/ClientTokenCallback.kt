package com.soltelin.gaffl.payment.view

import com.braintreepayments.api.ClientTokenCallback as BraintreeTokenCallback
import com.soltelin.gaffl.payment.model.PaymentInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Passes a Retrofit result on to Braintree's ClientTokenCallback. A successful response hands over the client token. An HTTP
 * error and a network failure both report the same generic exception.
 */
internal class ClientTokenCallback(private val callback: BraintreeTokenCallback) : Callback<PaymentInfo> {

    override fun onResponse(call: Call<PaymentInfo>, response: Response<PaymentInfo>) {
        if (response.isSuccessful()) {
            val info = response.body()
            // Requires a non-null body with a transaction on any successful response.
            val clientToken = info!!.transaction.clientToken
            callback.onSuccess(clientToken)
        } else {
            callback.onFailure(Exception("Unable to get a client token."))
        }
    }

    override fun onFailure(call: Call<PaymentInfo>, t: Throwable) {
        callback.onFailure(Exception("Unable to get a client token."))
    }
}
