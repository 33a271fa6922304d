/*
 * Runs a checkout dialog that charges the user for one of three pricing plans, using either Stripe
 * card confirmation or Braintree card and PayPal Drop-in payments, depending on what the backend
 * reports. On view creation it shows the plan price. It then asks the backend for saved cards, the
 * active processor and, for Stripe, a payment-intent client secret, and sets up the card widget
 * and saved-card spinner from that reply. A pay tap first checks membership, then either sends a
 * Braintree request or confirms a Stripe intent; the Stripe result comes back through
 * onActivityResult and is posted by payWithIntent. Fields such as selectedCardId, stripeCardId,
 * paymentProcessor and paypalModel are shared across these asynchronous callbacks, so the order of
 * replies and taps decides which path runs.
 */
package com.soltelin.gaffl.payment.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.Card
import com.braintreepayments.api.CardClient
import com.braintreepayments.api.DataCollector
import com.braintreepayments.api.DropInClient
import com.braintreepayments.api.DropInListener
import com.braintreepayments.api.DropInRequest
import com.braintreepayments.api.DropInResult
import com.braintreepayments.api.UserCanceledException
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.connects.ConnectDialogs
import com.soltelin.gaffl.databinding.FragmentPaymentServiceBinding
import com.soltelin.gaffl.home.model.Membership
import com.soltelin.gaffl.home.model.ScreenModel
import com.soltelin.gaffl.home.repository.HomeApi
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.payment.model.Cards
import com.soltelin.gaffl.payment.model.ModalData
import com.soltelin.gaffl.payment.model.PaymentInfo
import com.soltelin.gaffl.payment.model.PaymentRequest
import com.soltelin.gaffl.payment.model.PaypalModel
import com.soltelin.gaffl.payment.model.PaypalResponse
import com.soltelin.gaffl.payment.model.StripeResponse
import com.soltelin.gaffl.payment.repository.PaymentService
import com.soltelin.gaffl.profile.model.UserSendModel
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.tools.BooleanCallback
import com.google.android.material.snackbar.Snackbar
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.StripeIntent
import java.math.BigDecimal
import java.math.MathContext
import java.net.HttpURLConnection
import java.util.Currency
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implementing DropInListener lets the Braintree Drop-in UI report back to onDropInSuccess and
 * onDropInFailure on this fragment.
 */
class PaymentServiceFragment : DialogFragment(), DropInListener {
    /**
     * Starts true but is overwritten from the arguments in onCreate. If a bundle is present
     * without a "fullScreen" key, getBoolean returns false and the frameless style is not applied.
     */
    private var fullScreen = true

    companion object

    /**
     * Plan number 1, 2 or 3, mapped by showPricing to pricingPlans index 0, 1 or 2. It is also
     * sent to the server as the pricing plan id on both payment paths.
     */
    private var packageId = 0
    /**
     * A nonzero value makes a successful payment load a chat room for this user and show the
     * chat-room success dialog. Zero takes the simpler paid-dialog route.
     */
    private var userId = 0
    /**
     * Only read when a successful payment broadcasts LISTING_DETAILS_INTENT, where it travels as
     * the "listingID" extra.
     */
    private var planId = 0
    /**
     * Must be passed under "data" in the arguments, because showPricing reads its pricingPlans
     * list during onViewCreated.
     */
    private lateinit var modalData: ModalData
    /**
     * Set by showPricing from the chosen plan's totalPrice. It is then sent in the price query and
     * used for purchase logging, so it stays 0.0 if the plan number is not 1 to 3.
     */
    private var amount: Double = 0.00

    /**
     * Created in onViewCreated. Both confirm methods and onActivityResult depend on it.
     */
    private lateinit var stripe: Stripe
    /**
     * Assigned only when the backend's processor is not braintree. Both Stripe confirm methods
     * read it, so a Stripe payment needs paymentFunction's reply to have arrived first.
     */
    private lateinit var paymentIntentClientSecret: String
    /**
     * Null means the next payment uses card details typed into the widget. A value means a saved
     * card from the spinner is used. It is set by the spinner listener and the add-new-card
     * toggle.
     */
    private var selectedCardId: Int? = null
    /**
     * Stripe payment method id of the chosen saved card, passed to confirmStripePayment.
     * paymentFunction defaults it to the first saved card, and the spinner updates it.
     */
    private var stripeCardId: String? = null
    private var stripePaymentIntentId: String? = null
    /**
     * Replaced with a new call on every sendPaymentRequest.
     */
    private lateinit var makePaypalPaymentCall: Call<PaypalResponse>
    private lateinit var binding: FragmentPaymentServiceBinding
    /**
     * Filled from the backend reply in paymentFunction. Spinner positions index directly into this
     * list, so spinner entries and list entries share the same order.
     */
    private lateinit var cards: ArrayList<Cards>
    private var payWith: String? = ""
    /**
     * A single request model is reused across attempts. Fields set by an earlier attempt, such as
     * card_id or payment_method_nonce, stay set until they are assigned again.
     */
    private val paypalModel = PaypalModel()
    /**
     * Empty until paymentFunction's reply arrives. It is compared case-insensitively with
     * "braintree", and any other value, including the empty start value, sends a pay tap down the
     * Stripe path.
     */
    private var paymentProcessor = ""
    /**
     * Filled asynchronously by the DataCollector callback in initDeviceData. It is null until that
     * callback runs.
     */
    private var deviceData: String? = null
    /**
     * The Braintree client is built in onCreate. The card client and data collector are both
     * constructed from it, so it has to exist first.
     */
    private var braintreeClient: BraintreeClient? = null
    private var cardClient: CardClient? = null
    private lateinit var dropInClient: DropInClient
    private var dataCollector: DataCollector? = null

    /**
     * Reads the launch arguments, fixes the dialog style and cancelability, and builds the
     * Braintree clients before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            fullScreen = it.getBoolean("fullScreen")
            packageId = it.getInt("package_id")
            userId = it.getInt("user_id")
            planId = it.getInt("plan_id")
            modalData = it.getSerializable("data") as ModalData
        }
        if (fullScreen) {
            // The frameless custom style has to be set here in onCreate, because the dialog is
            // created from it after this method returns.
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomDialog)
        }
        // Back presses and outside touches do not close the dialog. Only the back, cancel and
        // PayPal back buttons, or a success path, end it through dismiss() or by finishing the
        // activity.
        isCancelable = false

        braintreeClient = BraintreeClient(requireContext(), ClientTokenProvider())
        cardClient = CardClient(braintreeClient!!)
        dataCollector = DataCollector(braintreeClient!!)
        // The Drop-in client takes this fragment and is set up in onCreate, so it is ready before
        // the PayPal button can call launchDropIn.
        initDropIn()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater. The resulting binding field is used by
        // every later method, so nothing may touch it before this runs.
        binding = FragmentPaymentServiceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The postal code field of the Stripe card widget is made optional, so card entry is
        // complete without it.
        binding.cardInputWidget.setPostalCodeRequired(false)
        binding.cardViewBtn.isChecked = true
        binding.cardInputWidget.cardNumberTextInputLayout.setHintTextColor(this@PaymentServiceFragment.resources.getColorStateList(R.color.bs_green))
        binding.cardInputWidget.expiryTextInputLayout.setHintTextColor(this@PaymentServiceFragment.resources.getColorStateList(R.color.bs_green))
        binding.cardInputWidget.cvcInputLayout.setHintTextColor(this@PaymentServiceFragment.resources.getColorStateList(R.color.bs_green))
        // showPricing must run before paymentFunction, because the price query sends amount, which
        // showPricing sets. With the order reversed, the query would send 0.0.
        showPricing(packageId)
        // The callback ignores the result. A failed request only shows a snackbar and leaves the
        // card views as they were laid out.
        paymentFunction { }

        binding.backPayment.setOnClickListener { dismiss() }

        // Reads the publishable key from Stripe's PaymentConfiguration, which must already be
        // initialized when this view is created.
        stripe = Stripe(requireContext(), PaymentConfiguration.getInstance(requireContext()).publishableKey)

        //initialize paypal device datacollecter
        initDeviceData()

        // The radio group only swaps the visible card or PayPal panel. It does not decide the
        // processor; that comes from paymentProcessor.
        binding.radioPlan.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.card_view_btn -> {
                    binding.stripeView.visibility = View.VISIBLE
                    binding.paypalView.visibility = View.GONE
                }
                R.id.paypal_view_btn -> {
                    binding.stripeView.visibility = View.GONE
                    binding.paypalView.visibility = View.VISIBLE
                }
                else -> Toast.makeText(MyApp.instance, "Error Choice", Toast.LENGTH_SHORT).show()
            }
        }

        // The pay button shows loading and then waits on the membership check. The actual payment
        // route is picked from paymentProcessor and selectedCardId.
        binding.paymentButton.setOnClickListener {
            showLoading()
            binding.paymentButton.isEnabled = false
            // blocks double taps for half a second
            Handler(Looper.getMainLooper()).postDelayed({ binding.paymentButton.isEnabled = true }, 500)
            // Proceeds only when fetchMembership reports true. A confirmed existing membership
            // stops the tap here without charging.
            fetchMembership { canPay ->
                if (canPay) {
                    hideKeyboard(requireView())
                    // Braintree route. A saved card is charged by its id with no nonce. A new card
                    // is first tokenized into a nonce by the CardClient.
                    if (paymentProcessor.equals("braintree", true)) {
                        if (selectedCardId != null) {
                            paypalModel.payment_type = "card"
                            // The cast expects initDeviceData's callback to have already stored
                            // device data.
                            sendPaymentRequest(null, deviceData as String)
                        } else {
                            val card = Card()
                            card.setNumber(binding.cardInputWidget.cardNumberEditText.text.toString())
                            card.setCvv(binding.cardInputWidget.cvcEditText.text.toString())
                            // Splits the widget's expiry text on "/", so "12/27" gives month "12"
                            // and year "27". The text must contain a slash for expiry[1] to exist.
                            val expiry = binding.cardInputWidget.expiryDateEditText.text.toString().split("/")
                            card.setExpirationMonth(expiry[0])
                            card.setExpirationYear(expiry[1])
                            println()
                            // Tokenizes asynchronously. A null nonce shows the error text in an
                            // alert and stops. Otherwise the nonce string is sent with
                            // payment_type "card".
                            cardClient?.tokenize(card) { cardNonce, error ->
                                if (cardNonce == null) {
                                    hideLoadingIndicator()
                                    showError("An error occurred: ${error?.message}")
                                    return@tokenize
                                }
                                paypalModel.payment_type = "card"
                                sendPaymentRequest(cardNonce.string, deviceData as String)
                            }
                        }
                    } else if (selectedCardId == null) {
                        confirmStripeCard()
                    } else {
                        confirmStripePayment()
                    }
                }
            }
        }

        // back button
        binding.backPayment.setOnClickListener { dismiss() }
        // cancel button
        binding.cancelBtn.setOnClickListener { dismiss() }

        binding.paypalBackBtn.setOnClickListener { dismiss() }

        // Toggles between the saved-card spinner and the new-card widget, deciding by the button's
        // current label. Returning to saved cards restores selectedCardId from the spinner
        // position; switching to a new card clears it, so the pay tap reads the widget.
        binding.addNewCardBtn.setOnClickListener {
            binding.addNewCardBtn.isEnabled = false
            // The button is disabled and re-enabled after 500 ms, so rapid repeat taps cannot flip
            // the mode twice.
            Handler(Looper.getMainLooper()).postDelayed({ binding.addNewCardBtn.isEnabled = true }, 500)
            if (binding.addNewCardBtn.text == "Existing Cards") {
                binding.cardInputWidget.visibility = View.GONE
                binding.paymentSpinner.visibility = View.VISIBLE
                binding.addNewCardBtn.text = getString(R.string.add_new_card)
                selectedCardId = cards[binding.paymentSpinner.selectedItemPosition].cardId
            } else {
                binding.cardInputWidget.visibility = View.VISIBLE
                binding.paymentSpinner.visibility = View.GONE
                binding.addNewCardBtn.text = getString(R.string.existing_cards)
                selectedCardId = null
            }
        }
        // Keeps stripeCardId and selectedCardId in step with the spinner, both taken from the same
        // cards entry.
        binding.paymentSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                stripeCardId = cards[position].stripeCardId
                selectedCardId = cards[position].cardId
                println()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Falls back to the first saved card whenever the spinner reports no selection.
                stripeCardId = cards[0].stripeCardId
                selectedCardId = cards[0].cardId
            }

        }
        binding.paypalButton.requestFocus()
        // Opens the Braintree Drop-in UI. Its outcome returns through onDropInSuccess or
        // onDropInFailure, not through this listener.
        binding.paypalButton.setOnClickListener {
            binding.paypalButton.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({ binding.paypalButton.isEnabled = true }, 500)
            launchDropIn()
        }
    }

    /**
     * Appends a bold "Selected Plan: " label, then the plan's length and price, to planText. It
     * labels the pay button and sets amount. For plan 2 with totalPrice "9.99", it shows "6 Months
     * $9.99(USD)" and "Pay $9.99" and sets amount to 9.99.
     */
    private fun showPricing(selectedPlan: Int) {
        val boldText = SpannableString("Selected Plan: ")
        // The bold span covers the whole label, from 0 to its length, so only the label is bold
        // and the appended price is not.
        boldText.setSpan(StyleSpan(Typeface.BOLD), 0, boldText.length, 0)
        binding.planText.append(boldText)
        when (selectedPlan) {
            1 -> {
                val plan = modalData.pricingPlans[0]
                // The ${"$"} template inserts a literal dollar sign before the interpolated price.
                binding.planText.append("30 Days ${"$"}${plan.totalPrice}(USD)")
                binding.paymentButton.text = "Pay ${"$"}${plan.totalPrice}"
                amount = plan.totalPrice.toDouble()
            }
            2 -> {
                val plan = modalData.pricingPlans[1]
                binding.planText.append("6 Months ${"$"}${plan.totalPrice}(USD)")
                binding.paymentButton.text = "Pay ${"$"}${plan.totalPrice}"
                amount = plan.totalPrice.toDouble()
            }
            3 -> {
                val plan = modalData.pricingPlans[2]
                binding.planText.append("1 Year ${"$"}${plan.totalPrice}(USD)")
                binding.paymentButton.text = "Pay ${"$"}${plan.totalPrice}"
                amount = plan.totalPrice.toDouble()
            }
            else -> Snackbar.make(requireView(), "package selection error!", Snackbar.LENGTH_SHORT).show()
        }

    }

    /**
     * Fetches the user's membership, then invokes the callback with true when the user
     * has no membership yet or the check could not be completed.
     */
    private fun fetchMembership(callback: BooleanCallback) {
        // The membership query runs asynchronously, and its callback decides whether the pay tap
        // continues.
        val homeApi = RetrofitClient.getClient(context).create(HomeApi::class.java)
        val call = homeApi.getMembership(AuthActivity.currentUsername,
            AuthActivity.authToken)
        call.enqueue(object : Callback<Membership?> {
            override fun onFailure(call: Call<Membership?>, t: Throwable) {
                // A network failure is treated as no membership, so the payment may still go
                // ahead.
                callback.onChanged(true)
            }

            override fun onResponse(
                call: Call<Membership?>,
                response: Response<Membership?>
            ) {
                // A reply with success false or no body also counts as an incomplete check. Only a
                // successful reply with hasMembership true returns false.
                if (response.body() != null && response.body()!!.success) {
                    callback.onChanged(!response.body()!!.hasMembership)
                } else {
                    callback.onChanged(true)
                }
            }
        })
    }

    /**
     * Reports a Stripe intent that the client has already seen succeed to the backend, together
     * with the plan and the optional saved card id. On a paid transaction it logs the purchase and
     * runs the post-payment dialog chain.
     */
    private fun payWithIntent(paymentIntentId: String) {
        val paymentService = RetrofitClient.getClient(MyApp.instance).create(
            PaymentService::class.java
        )
        val paymentRequest = PaymentRequest()
        // cardId is set only for saved-card payments. A new-card payment leaves it unset.
        selectedCardId?.let {
            paymentRequest.cardId = it.toString()
        }

        paymentRequest.stripePricingPlanId = packageId.toString()
        paymentRequest.platform = "android"
        paymentRequest.payment_type = "stripe"
        paymentRequest.paymentIntentId = paymentIntentId
        val paymentCall = paymentService.postStripeTransaction(
                paymentRequest,
                AuthActivity.currentUsername,
                AuthActivity.authToken
            )
        paymentCall.enqueue(object : Callback<StripeResponse?> {
            override fun onFailure(
                call: Call<StripeResponse?>,
                t: Throwable
            ) {
                // On a network failure the loading animation stops and the pay button is
                // re-enabled, so the user can try again.
                hideLoadingIndicator()
                binding.paymentButton.isEnabled = true
                Snackbar.make(
                    requireView(),
                    "Server Error 500: ${t.message}", Snackbar.LENGTH_LONG
                ).show()
            }

            override fun onResponse(
                call: Call<StripeResponse?>,
                response: Response<StripeResponse?>
            ) {
                // Only HTTP 200 reads the body, and the non-null assertions there assume a 200
                // reply always carries one.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    if (response.body()!!.isSuccess) {
                        if (response.body()!!.transaction.isPaid) {
                            // Marks the pay state in UserSendModel before any follow-up dialog is
                            // shown.
                            UserSendModel.setPayButton(true)
                            val total =
                                BigDecimal(amount, MathContext.DECIMAL64)
                            val currency = Currency.getInstance("USD")
                            // Two purchase logs are written: one with the BigDecimal total and USD
                            // currency, one with the transaction id and the total as a double.
                            MyApp.instance.logPurchase(total, currency)
                            MyApp.instance
                                .logPurchaseUsd(
                                    response.body()!!.transaction.id.toString(),
                                    total.toDouble()
                                )
                            hideLoadingIndicator()
                            // When a userId was given, the chat room for that user is loaded
                            // first. The success dialogs only appear if the loaded bundle reports
                            // success and a nonzero chat room id.
                            if (userId != 0) {
                                ConnectDialogs.loadChatRoomBundle(userId) { bundle ->
                                    val response = bundle.getBoolean("response")
                                    val chatRoomId = bundle.getInt("chatroom_id")
                                    val name = bundle.getString("name")
                                    val avatar = bundle.getString("avatar")
                                    if (response && chatRoomId != 0) {
                                        // Two dialogs are shown in sequence. The chat-room success
                                        // dialog opens only if the paid dialog answers true, and
                                        // navigation happens only if that second dialog also
                                        // answers true.
                                        ConnectDialogs.showIndPaidDialog(
                                            requireActivity() as AppCompatActivity
                                        ) { responseDynamic ->
                                            if (responseDynamic) {
                                                ConnectDialogs.showPaymentSuccessDialog(
                                                    requireActivity() as AppCompatActivity,
                                                    chatRoomId,
                                                    avatar!!,
                                                    name!!
                                                ) { response ->
                                                    if (response) {
                                                        // The next step depends on the current screen. On
                                                        // the home page, a fragment result is set and this
                                                        // dialog is dismissed. On the profile page, a
                                                        // broadcast is sent and the activity is finished.
                                                        // Anywhere else, a listing-details broadcast
                                                        // carrying planId is sent and the activity is
                                                        // finished.
                                                        if (ScreenModel.isHomePage()) {
                                                            // The parent fragment manager delivers "result" to
                                                            // any listener registered for that key before the
                                                            // dialog goes away.
                                                            parentFragmentManager.setFragmentResult(
                                                                "result",
                                                                bundleOf("bundleKey" to "result")
                                                            )

                                                            dismiss()
                                                        } else if (ScreenModel.isProfilePage()) {
                                                            val profileIntent = Intent("PROFILE_INTENT")
                                                            profileIntent.putExtra(
                                                                "action_flag",
                                                                "paid"
                                                            )
                                                            LocalBroadcastManager.getInstance(
                                                                requireContext()
                                                            )
                                                                .sendBroadcast(profileIntent)
                                                            requireActivity().finish()
                                                        } else {
                                                            val intent =
                                                                Intent("LISTING_DETAILS_INTENT")
                                                            intent.putExtra(
                                                                "listingID",
                                                                planId
                                                            )
                                                            intent.putExtra(
                                                                "action_flag",
                                                                "paid"
                                                            )
                                                            LocalBroadcastManager.getInstance(
                                                                requireContext()
                                                            )
                                                                .sendBroadcast(intent)
                                                            requireActivity().finish()
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Without a userId, confirming the paid dialog dismisses this
                                // dialog, broadcasts LIKE_VIEW_INTENT with action "payment" and
                                // finishes the activity. Declining only prints a line.
                                ConnectDialogs.showIndPaidDialog(
                                    requireContext()
                                ) { responseDynamic ->
                                    if (responseDynamic) {

                                        dismiss()
                                        val likeIntent = Intent("LIKE_VIEW_INTENT")
                                        likeIntent.putExtra(
                                            "action_flag",
                                            "payment"
                                        )
                                        LocalBroadcastManager.getInstance(
                                            requireContext()
                                        )
                                            .sendBroadcast(likeIntent)
                                        requireActivity().finish()
                                    } else {
                                        println("dismissed")
                                    }
                                }
                            }
                        }
                    } else {
                        // A 200 reply that reports failure restores the button, shows the failed
                        // dialog and shows the server's info text.
                        hideLoadingIndicator()
                        binding.paymentButton.isEnabled = true
                        showFailedDialog()
                        Snackbar.make(
                            requireView(),
                            "Error: ${response.body()!!.info}",
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }

                // Status 422 is handled separately from 200. Any other status code leaves the
                // screen as it is.
                if (response.code() == 422) {
                    hideLoadingIndicator()
                    showFailedDialog()
                    binding.paymentButton.isEnabled = true
                    Snackbar.make(
                        requireView(),
                        "Error 422. Contact GAFFL Support..",
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        })
    }
    //fetches the saved cards and the payment processor, and for Stripe the payment intent secret
    private fun paymentFunction(callback: BooleanCallback) {
        // Queries payment info for the current amount. It sets up the card UI for the reported
        // processor and reports true once a body has been applied.
        val paymentService = RetrofitClient.getClient(context).create(
            PaymentService::class.java
        )
        val token: Call<PaymentInfo> = paymentService.getPaymentInfoForPrice(
            amount,
            AuthActivity.currentUsername,
            AuthActivity.authToken
        )
        token.enqueue(object : Callback<PaymentInfo> {
            override fun onFailure(
                call: Call<PaymentInfo>,
                t: Throwable
            ) {
                // A network failure reports false and shows a snackbar. The card views keep their
                // layout defaults.
                callback.onChanged(false)
                Snackbar.make(
                    requireView(),
                    "Something went wrong! Retrying..",
                    Snackbar.LENGTH_SHORT
                ).show()
            }

            override fun onResponse(
                call: Call<PaymentInfo>,
                response: Response<PaymentInfo>
            ) {
                if (response.body() != null) {

                    val transaction = response.body()!!.transaction
                    // Stored before the processor check, because the spinner listeners and the
                    // add-card toggle index into this list later.
                    cards = transaction.cards
                    paymentProcessor = transaction.paymentProcessor
                    payWith = transaction.payWith

                    // Braintree layout: the new-card widget is shown by default. If saved cards
                    // exist, the spinner and add-new-card toggle replace it. No client secret is
                    // read on this path.
                    val useBT = transaction.paymentProcessor.equals("braintree", ignoreCase = true)
                    if (useBT) {
                        binding.cardInputWidget.visibility = View.VISIBLE
                        binding.addNewCardBtn.visibility = View.GONE
                        binding.spinnerView.visibility = View.GONE
                        binding.paymentSpinner.visibility = View.GONE

                        if (transaction.cards != null && transaction.cards.size > 0) {
                            val cardNames: MutableList<String> = ArrayList()
                            for (i in cards.indices) {
                                cardNames.add(cards[i].cardName)
                            }
                            val spinnerArrayAdapter = ArrayAdapter(
                                requireContext(),
                                android.R.layout.simple_spinner_dropdown_item,
                                cardNames
                            )

                            // Defaults stripeCardId to the first card, matching the spinner's
                            // first entry. Setting the adapter then lets the spinner report its
                            // first item through onItemSelected, which fills selectedCardId.
                            stripeCardId = transaction.cards[0].stripeCardId
                            binding.paymentSpinner.adapter = spinnerArrayAdapter
                            binding.paymentSpinner.visibility = View.VISIBLE
                            binding.spinnerView.visibility = View.VISIBLE
                            binding.addNewCardBtn.visibility = View.VISIBLE
                            binding.cardInputWidget.visibility = View.GONE
                        }
                    } else {
                        // Stripe layout: saved cards show the spinner and toggle. With no saved
                        // cards, only the card widget is shown.
                        if (transaction.cards != null && transaction.cards.size > 0) {
                            val cardNames: MutableList<String> = ArrayList()
                            for (i in cards.indices) {
                                cardNames.add(cards[i].cardName)
                            }
                            val spinnerArrayAdapter = ArrayAdapter(
                                requireContext(),
                                android.R.layout.simple_spinner_dropdown_item,
                                cardNames
                            )

                            stripeCardId = transaction.cards[0].stripeCardId
                            binding.paymentSpinner.adapter = spinnerArrayAdapter
                            binding.paymentSpinner.visibility = View.VISIBLE
                            binding.spinnerView.visibility = View.VISIBLE
                            binding.addNewCardBtn.visibility = View.VISIBLE
                        } else {
                            binding.cardInputWidget.visibility = View.VISIBLE
                            binding.addNewCardBtn.visibility = View.GONE
                            binding.paymentSpinner.visibility = View.GONE
                            binding.spinnerView.visibility = View.GONE
                        }

                        // The client secret is stored only on the Stripe path. Both Stripe confirm
                        // methods need it.
                        paymentIntentClientSecret = response.body()!!.transaction.paymentIntent.clientSecret.toString()
                    }
                    // Reports true only after the views and fields for the reported processor are
                    // set. A reply with no body reports false.
                    callback.onChanged(true)
                } else {
                    callback.onChanged(false)
                }
            }
        })
    }

    /**
     * The Drop-in client is given this fragment and a ClientTokenProvider, and results are routed
     * to this fragment's listener methods.
     */
    private fun initDropIn() {
        dropInClient = DropInClient(this, ClientTokenProvider())
        dropInClient.setListener(this)
    }
    private fun launchDropIn() {
        // The Drop-in UI is asked to mask the card number and security code it displays.
        val dropInRequest = DropInRequest().apply {
            maskCardNumber = true
            maskSecurityCode = true
        }

        dropInClient.launchDropIn(dropInRequest)
    }

    override fun onDropInFailure(error: Exception) {
        handleDropInError(error)
    }
    /**
     * Logs the error class, message and full exception. A UserCanceledException, raised when the
     * user backs out of Drop-in, is logged but shows no dialog.
     */
    private fun handleDropInError(e: Exception) {
        Log.d(this::class.java.simpleName, "Error received (${e::class.java}): ${e.message}")
        Log.d(this::class.java.simpleName, "$e")

        if(e !is UserCanceledException){
            showError("An error occurred (${e::class.java}): ${e.message}")
        }
    }
    /**
     * Sets the spinner size, starts its animation and makes it visible. hideLoadingIndicator only
     * stops the animation.
     */
    private fun showLoading() {
        binding.progressBar.changeSpinnerDimension(50, 10)
        binding.progressBar.startAnimation()
        binding.progressBar.setIsVisible(true)
    }

    /**
     * Shows the message in a plain alert whose OK button just closes it.
     */
    private fun showError(error: String) {
        AlertDialog.Builder(requireActivity())
            .setMessage(error)
            .setPositiveButton(android.R.string.ok) { dialog, id -> dialog.dismiss() }
            .show()
    }

    /**
     * Stripe's confirmPayment(this, ...) delivers its outcome through this fragment's activity
     * result. isPaymentResult filters out unrelated request codes before anything is parsed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //handles stripe results
        if (stripe.isPaymentResult(requestCode, data)) {
            // The payment intent result is read inside a coroutine on the main thread. runCatching
            // turns a thrown error into the onFailure branch, which stops loading and asks the
            // user to retry.
            lifecycleScope.launch(Dispatchers.Main) {
                runCatching {
                    stripe.getPaymentIntentResult(requestCode, data!!).intent
                }.onFailure { error ->
                    hideLoadingIndicator()
                    Snackbar.make(requireView(),"Payment failed ${error.localizedMessage}Please Retry!",Snackbar.LENGTH_LONG).show()


                }.onSuccess { paymentIntent ->
                    if (paymentIntent.status === StripeIntent.Status.Succeeded) {
                        stripePaymentIntentId = paymentIntent.id

                        if (stripePaymentIntentId != null) {
                            payWithIntent(stripePaymentIntentId!!)
                        } else {
                            Snackbar.make(
                                requireView(),
                                "Payment Faced issue. Contact GAFFL Support.", Snackbar.LENGTH_SHORT
                            ).show()

                        }

                        // This snackbar appears as soon as Stripe reports success, while the
                        // backend call from payWithIntent is still running.
                        Snackbar.make(
                            requireView(),
                            "Payment succeeded",
                            Snackbar.LENGTH_SHORT
                        ).show()
                        // Payment succeeded, show a simple success message
                    } else {
                        Snackbar.make(
                            requireView(),
                            "Payment failed",
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Hides the soft keyboard for the window that the given view belongs to, using that view's
     * window token.
     */
    fun hideKeyboard(view: View) {
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Confirms the intent with a saved Stripe payment method. The cast requires stripeCardId to
     * have been set by paymentFunction or the spinner.
     */
    private fun confirmStripePayment() {
        val params = ConfirmPaymentIntentParams
            .createWithPaymentMethodId(
                stripeCardId as String,
                paymentIntentClientSecret
            )
        stripe.confirmPayment(this, params)

    }
    private fun confirmStripeCard() {
        // The card widget returns null while the entered card is incomplete or invalid, and in
        // that case no confirmation is started.
        val paymentMethodParams = binding.cardInputWidget.paymentMethodCreateParams
        if (paymentMethodParams != null) {
            val paymentIntentParams = ConfirmPaymentIntentParams
                .createWithPaymentMethodCreateParams(
                    paymentMethodParams,
                    paymentIntentClientSecret
                )

            stripe.confirmPayment(
                this,
                paymentIntentParams
            )
        }

    }
    /**
     * Builds a title-less, non-cancelable failure dialog whose OK button closes it. Its window is
     * set to full width and content height.
     */
    fun showFailedDialog() {
        val failed_dialog = Dialog(requireContext())
        failed_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        failed_dialog.setContentView(R.layout.dialog_failed)
        failed_dialog.setCancelable(false)
        val layoutParams =
            WindowManager.LayoutParams()
        layoutParams.copyFrom(failed_dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        val buttonOk =
            failed_dialog.findViewById<View>(R.id.buttonOk)
        buttonOk.setOnClickListener { failed_dialog.dismiss() }
        failed_dialog.show()
        // The full-width layout copied from the window's own attributes is applied after show().
        failed_dialog.window!!.attributes = layoutParams
    }

    /**
     * Only stops the spinner animation. It does not change the visibility that showLoading set.
     */
    fun hideLoadingIndicator(){
        binding.progressBar.stopAnimation()
    }
    /**
     * Sends a Braintree payment for both saved or tokenized cards and PayPal nonces. Callers must
     * set paypalModel.payment_type first, because it controls the panel hiding and the choice
     * between card id and nonce.
     */
    private fun sendPaymentRequest(nonce: String?, deviceData: String) {
        if (paypalModel.payment_type == "paypal"){
            // The PayPal panel is hidden during a PayPal request and shown again on any failure.
            binding.paypalView.visibility = View.INVISIBLE
        }
        showLoading()
        val paymentService = RetrofitClient.getClient(MyApp.instance).create(
            PaymentService::class.java
        )
        // A saved card charged as "card" sends only card_id. Every other case sends the nonce. For
        // example, selectedCardId 42 with type "card" sets card_id to 42, while a PayPal attempt
        // sets payment_method_nonce even if a saved card is selected.
        if(selectedCardId!=null && paypalModel.payment_type.equals("card", true)) {
            paypalModel.card_id = selectedCardId as Int
        }else{
            paypalModel.payment_method_nonce = nonce
        }
        paypalModel.stripe_pricing_plan_id = packageId.toString()
        paypalModel.platform = "android"
        paypalModel.paymentProcessor = paymentProcessor
        paypalModel.device_data = deviceData

        makePaypalPaymentCall = paymentService.postPaypalTransaction(paypalModel, AuthActivity.currentUsername, AuthActivity.authToken)
        makePaypalPaymentCall
            .enqueue(object : Callback<PaypalResponse> {
            override fun onFailure(
                call: Call<PaypalResponse>,
                t: Throwable
            ) {
                binding.progressBar.stopAnimation()
                if(paypalModel.payment_type != "card") {
                    binding.paypalView.visibility = View.VISIBLE
                }
                Snackbar.make(requireView(), "Payment failed! Retry..", Snackbar.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<PaypalResponse>,
                response: Response<PaypalResponse>
            ) {
                // Success needs all three: a 2xx status, a body, and isSuccess true. Anything else
                // falls to the failure branch below.
                if (response.isSuccessful && response.body() != null && response.body()!!.isSuccess) {
                    if (response.body()!!.isSuccess) {
                        UserSendModel.setPayButton(true)
                        binding.progressBar.stopAnimation()
                        val total =
                            BigDecimal(amount, MathContext.DECIMAL64)
                        val currency = Currency.getInstance("USD")
                        MyApp.instance.logPurchase(total, currency)
                        // The transaction id is read with safe calls, so a missing id is logged as
                        // the text "null".
                        MyApp.instance.logPurchaseUsd(
                            response.body()?.transaction?.id.toString(),
                            total.toDouble()
                        )
                        // With a userId, the same chat-room dialog chain and screen-based
                        // navigation as in payWithIntent follows.
                        if (userId != 0) {
                            ConnectDialogs.loadChatRoomBundle(userId) { bundle ->
                                val response = bundle.getBoolean("response")
                                val chatRoomId = bundle.getInt("chatroom_id")
                                val name = bundle.getString("name")
                                val avatar = bundle.getString("avatar")
                                if (response && chatRoomId != 0) {
                                    ConnectDialogs.showIndPaidDialog(
                                        requireActivity() as AppCompatActivity
                                    ) { responseDynamic: Boolean ->
                                        if (responseDynamic) {
                                            ConnectDialogs.showPaymentSuccessDialog(
                                                requireActivity() as AppCompatActivity,
                                                chatRoomId,
                                                avatar!!,
                                                name!!
                                            ) { response ->
                                                if (response) {
                                                    if (ScreenModel.isHomePage()) {
                                                        parentFragmentManager.setFragmentResult(
                                                            "result",
                                                            bundleOf("bundleKey" to "result")
                                                        )

                                                        dismiss()
                                                    }

                                                    else if (ScreenModel.isProfilePage()) {
                                                        val profileIntent = Intent("PROFILE_INTENT")
                                                        profileIntent.putExtra(
                                                            "action_flag",
                                                            "paid"
                                                        )
                                                        LocalBroadcastManager.getInstance(
                                                            requireContext()
                                                        )
                                                            .sendBroadcast(profileIntent)
                                                        requireActivity().finish()
                                                    } else {
                                                        val intent =
                                                            Intent("LISTING_DETAILS_INTENT")
                                                        intent.putExtra("listingID", planId)
                                                        intent.putExtra("action_flag", "paid")
                                                        LocalBroadcastManager.getInstance(
                                                            requireContext()
                                                        )
                                                            .sendBroadcast(intent)
                                                        requireActivity().finish()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Without a userId, confirming the paid dialog starts HomeActivity and
                            // finishes the current activity. Declining dismisses, broadcasts
                            // LIKE_VIEW_INTENT and finishes. This differs from the Stripe path,
                            // where confirming does the broadcast.
                            ConnectDialogs.showIndPaidDialog(
                                requireContext()
                            ) { responseDynamic: Boolean ->
                                if (responseDynamic) {
                                    requireActivity().startActivity(
                                        Intent(
                                            activity,
                                            HomeActivity::class.java
                                        )
                                    )
                                    requireActivity().finish()
                                } else {
                                    dismiss()
                                    val likeIntent = Intent("LIKE_VIEW_INTENT")
                                    likeIntent.putExtra("action_flag", "payment")
                                    LocalBroadcastManager.getInstance(
                                        requireContext()
                                    )
                                        .sendBroadcast(likeIntent)
                                    requireActivity().finish()
                                }
                            }
                        }
                    }
                } else {
                    binding.progressBar.stopAnimation()
                    // After a failure the PayPal panel is shown again unless this was a card
                    // payment.
                    if(paypalModel.payment_type != "card") {
                        binding.paypalView.visibility = View.VISIBLE
                    }
                    Snackbar.make(requireView(), "Payment failed! Retry..", Snackbar.LENGTH_LONG).show()
                }
            }
        })
    }
    /**
     * Receives the PayPal result from Drop-in. The device data sent is the one Drop-in returns,
     * which shadows the deviceData field for this request only.
     */
    override fun onDropInSuccess(dropInResult: DropInResult) {

        val deviceData = dropInResult.deviceData
        //get paypalNonce from drop in result
        val paymentMethodNonce = dropInResult.paymentMethodNonce!!

        // payment_type must be "paypal" before sendPaymentRequest runs, so the nonce is sent
        // instead of a saved card id and the PayPal panel is hidden during the request.
        paypalModel.payment_type = "paypal"

        //send request to server for approval must include payment_method_nonce
        val nonce = paymentMethodNonce.string
        sendPaymentRequest(nonce, deviceData as String)

    }




    /**
     * Collects device data asynchronously and stores it when the callback arrives. The callback's
     * error argument is ignored, so deviceData stays null if collection fails.
     */
    private fun initDeviceData() {
        dataCollector!!.collectDeviceData(requireContext()) { deviceData, _ ->
            this.deviceData = deviceData
        }
    }



}
