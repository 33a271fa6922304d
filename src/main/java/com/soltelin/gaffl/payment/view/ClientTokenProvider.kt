/*
 * Supplies Braintree with a client token on demand. It enqueues a payment-info request with the
 * current user's name and auth token, and ClientTokenCallback turns the asynchronous result into
 * onSuccess or onFailure. getClientToken returns at once, before any token arrives.
 */
package com.soltelin.gaffl.payment.view

import com.braintreepayments.api.ClientTokenCallback as BraintreeTokenCallback
import com.braintreepayments.api.ClientTokenProvider as BraintreeTokenProvider
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.payment.repository.PaymentService
import com.soltelin.gaffl.rest.RetrofitClient

class ClientTokenProvider() : BraintreeTokenProvider {

    override fun getClientToken(callback: BraintreeTokenCallback) {
        val service = RetrofitClient
                .getClient(MyApp.getInstance())
                .create(PaymentService::class.java)
        // AuthActivity's static credentials are read at the moment Braintree asks, so they must
        // already be set by then.
        val call = service.getPaymentInfoForPaypal(true, AuthActivity.currentUsername, AuthActivity.authToken)
        call.enqueue(ClientTokenCallback(callback))
    }
}
