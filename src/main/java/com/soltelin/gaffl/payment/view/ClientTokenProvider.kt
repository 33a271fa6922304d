package com.soltelin.gaffl.payment.view

import com.braintreepayments.api.C0
import com.braintreepayments.api.D0
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.payment.repository.PaymentService
import com.soltelin.gaffl.rest.RetrofitClient

class ClientTokenProvider() : D0 {

    /**
     * Asks the server for a new client token on every call, using the current static username and
     * token. The result arrives asynchronously through ClientTokenCallback.
     */
    override fun a(callback: C0) {
        val service = RetrofitClient
                .getClient(MyApp.getInstance())
                .b(PaymentService::class.java)
        val call = service.getPaymentInfoForPaypal(true, AuthActivity.currentUsername, AuthActivity.authToken)
        call.enqueue(ClientTokenCallback(callback))
    }
}
