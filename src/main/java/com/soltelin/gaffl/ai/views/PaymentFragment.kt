/*
 * Runs a Stripe PaymentSheet checkout, then asks AiChatHelper for the resulting unlimited response
 * and hands it to the constructor callback. On view creation it reads the session id from the
 * arguments, requests payment data and registers the sheet. The loaded data fills in the client
 * secret, intent id and customer configuration. The pay button presents the sheet, so that data
 * must have arrived first, and only a completed payment leads to the follow-up request.
 */
package com.soltelin.gaffl.ai.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.soltelin.gaffl.ai.model.PaymentData
import com.soltelin.gaffl.ai.model.UnlimitedResponse
import com.soltelin.gaffl.ai.services.AiChatHelper
import com.soltelin.gaffl.databinding.SecondStepPlusListFragmentBinding
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult

class PaymentFragment(
    private val responseCallback: (UnlimitedResponse) -> Unit
) : Fragment() {

    private var binding: SecondStepPlusListFragmentBinding? = null
    private val ui get() = binding!!

    lateinit var paymentSheet: PaymentSheet
    lateinit var customerConfig: PaymentSheet.CustomerConfiguration

    private var sessionId: String? = null
    private var paymentIntentId: String? = null
    private var clientSecret: String? = null
    private var discount = 0
    private var price = 0.0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SecondStepPlusListFragmentBinding.inflate(inflater, container, false)
        return ui.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sessionId = arguments?.getString("session_id", "")
        // The !! asserts that arguments exist; a missing key just yields the default 0 or 0.0.
        discount = arguments?.getInt("discount", 0)!!
        price = arguments?.getDouble("price", 0.0)!!

        AiChatHelper.instance.fetchPaymentData(
            sessionId = sessionId!!,
            callback = ::onPaymentDataLoaded
        )

        // Created during view setup because the sheet registers for an activity result, which must
        // happen before the fragment is started.
        paymentSheet = PaymentSheet(this, ::onPaymentSheetResult)

        ui.unlimitedBtn.setOnClickListener { onPayClicked(it) }
    }

    private fun onPaymentDataLoaded(data: PaymentData) {
        // These three values are set only here; presenting the sheet and the later request both
        // depend on them.
        paymentIntentId = data.paymentIntent.id
        clientSecret = data.paymentIntent.clientSecret
        customerConfig = PaymentSheet.CustomerConfiguration(data.customerId, data.ephemeralKey)
    }

    private fun onPayClicked(view: View) {
        presentPaymentSheet()
    }

    private fun presentPaymentSheet() {
        val config = PaymentSheet.Configuration(merchantDisplayName = "Roamly Inc.",
            customer = customerConfig)
        // The client secret ties the sheet to the payment intent loaded for this session.
        paymentSheet.presentWithPaymentIntent(clientSecret!!, config)
    }

    private fun onPaymentSheetResult(result: PaymentSheetResult) {

        // Failed and Canceled are only printed; the user stays on this screen and can tap pay
        // again.
        when (result) {

            is PaymentSheetResult.Failed -> {
                val message = "Error: ${result.error}"
                System.out.print(message)
            }
            is PaymentSheetResult.Canceled -> System.out.print("Canceled")
            is PaymentSheetResult.Completed -> {
                System.out.print("Completed")
                getUnlimitedResponse()
            }
        }
    }

    private fun getUnlimitedResponse() {
        AiChatHelper.instance.fetchUnlimitedResponse(
            sessionId = sessionId!!,
            intentId = paymentIntentId!!,
            cardType = "old",
            callback = ::deliverResponse
        )
    }

    private fun deliverResponse(response: UnlimitedResponse) {
        responseCallback(response)
    }
}
