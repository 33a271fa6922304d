/*
 * Fetches pricing plans for the user stored in app preferences and hands the result on as an
 * Intent. fetchPaymentData passes the raw result, null included, straight through. loadPaymentData
 * instead puts the ModalData on a caller-supplied intent and calls back only when that data is
 * present.
 */
package com.soltelin.gaffl.payment.view

import android.content.Intent
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.payment.model.ModalData
import com.soltelin.gaffl.payment.repository.PaymentService
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.tools.IntentCallback
import com.soltelin.gaffl.tools.PrefsHelper

class PaymentDataLoader {

    fun fetchPaymentData(callback: IntentCallback) {
        val service = RetrofitClient
                .getClient(MyApp.getInstance()).create(PaymentService::class.java)
        val preferences = PrefsHelper.getAppPreferences()
        // Missing preference values fall back to empty strings, so the request is still sent
        // rather than skipped.
        val emailToken = preferences.getString("email_token", "").toString()
        service.getPricingPlans(preferences.getString("username", "").toString(), emailToken)
                .enqueue(PaymentDataCallback(callback))
    }

    fun loadPaymentData(intent: Intent, apiCallback: IntentCallback) {
        fetchPaymentData {
            deliverPaymentData(intent, apiCallback, it)
        }
    }

    /**
     * Returns silently when the result is null or has no ModalData, so apiCallback may never fire.
     * The caller's intent is changed in place and passed back, not copied.
     */
    private fun deliverPaymentData(intent: Intent, apiCallback: IntentCallback, result: Intent?) {
        if (result != null) {
            val data = result.getSerializableExtra("data") as? ModalData ?: return
            val planIntent = intent.putExtra("data", data).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            apiCallback.onIntent(planIntent)
        }
    }
}
