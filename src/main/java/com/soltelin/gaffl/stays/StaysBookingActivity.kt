/*
 * Runs the hotel booking checkout screen. onCreate reads the chosen Rate and BookingPageData from
 * the intent, fills the price and stay summary, and calls prepareRequestParams. That call asks the
 * server for a payment intent through requestPaymentIntent, and its success callback fills
 * staysNewData, the client secret, customer config and PaymentSheet configuration before it
 * enables the pay button. For rates whose apiServer is "ppn", checkRate re-validates the price on
 * start, on each pay tap and when the 300-second countdown ends, and a successful check stores
 * ppnBundle for later. A Completed payment result triggers submitBooking, which posts the JSON
 * from buildBookingJson, built from the form fields and staysNewData.
 */
package com.soltelin.gaffl.stays

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.chat.view.ChatImageLoader
import com.soltelin.gaffl.databinding.ActivityStaysBookingBinding
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.stays.pojo.BookedHotel
import com.soltelin.gaffl.stays.pojo.BookingPageData
import com.soltelin.gaffl.stays.pojo.CheckRate
import com.soltelin.gaffl.stays.pojo.HotelBooking
import com.soltelin.gaffl.stays.pojo.NewPaymentStays
import com.soltelin.gaffl.stays.pojo.Plan
import com.soltelin.gaffl.stays.pojo.Rate
import com.soltelin.gaffl.stays.service.BookingDialogs
import com.soltelin.gaffl.stays.service.StaysApi
import com.soltelin.gaffl.profile.model.LocationInfo
import com.soltelin.gaffl.profile.repository.ProfileApi
import com.soltelin.gaffl.tools.BooleanCallback
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class StaysBookingActivity : AppCompatActivity() {

    /**
     * Public so PriceCountdownTask can cancel it when the countdown reaches zero;
     * startPriceCountdown replaces it with a new Timer on each call.
     */
    var dealTimer: Timer? = null
    /**
     * Started by onPause and cancelled by onResume and onDestroy, only for "ppn" rates; if it runs
     * its full 600 seconds, the time-end dialog closes the screen.
     */
    private var holdTimer: CountDownTimer? = null
    /**
     * userId and chatRoomId stay at their defaults until the payment-intent response supplies
     * supportAccount; both are passed to the success and failure dialogs.
     */
    private var userId: Int? = 0
    private var chatRoomId: Int = 0
    private var roomName: String? = ""

    private var apiServer = ""
    /**
     * Empty until a rate check succeeds; RateCheckCallback writes it, and buildBookingJson uses it
     * as the rate key for any apiServer other than "hb".
     */
    private var ppnBundle = ""
    /**
     * Zero means no plan was picked from the dropdown; selectPlan sets it, and buildBookingJson
     * copies it only when it is non-zero.
     */
    private var planId: Int = 0

    private lateinit var rate: Rate
    private lateinit var bookingData: BookingPageData
    lateinit var paymentSheet: PaymentSheet
    lateinit var customerConfig: PaymentSheet.CustomerConfiguration
    lateinit var paymentIntentClientSecret: String
    private lateinit var staysNewData: NewPaymentStays
    private lateinit var hotelBooking: HotelBooking
    private lateinit var upcomingPlans: List<Plan>
    private lateinit var binding: ActivityStaysBookingBinding
    private lateinit var appearance: PaymentSheet.Appearance
    private lateinit var paymentSheetConfiguration: PaymentSheet.Configuration

    /**
     * Accepts an optional "+" and 1–3 digit prefix, then 3-3-4 digits with optional space or
     * hyphen separators, and an area code that may be in parentheses. For example, "1" +
     * "5551234567" matches as prefix 1, then 555, 123, 4567.
     */
    private val phoneRegex = Regex("^(?:\\+?\\d{1,3}[\\s-]?)?(?:\\(\\d{3}\\)|\\d{3})[\\s-]?\\d{3}[\\s-]?\\d{4}$")

    /**
     * Passed as the last PaymentSheet.Configuration argument: the sheet always asks for a name,
     * never for an email, and collects a full address, which is attached to the payment method.
     */
    private val billingConfig = PaymentSheet.BillingDetailsCollectionConfiguration(
        name = PaymentSheet.BillingDetailsCollectionConfiguration.CollectionMode.Always,
        email = PaymentSheet.BillingDetailsCollectionConfiguration.CollectionMode.Never,
        address = PaymentSheet.BillingDetailsCollectionConfiguration.AddressCollectionMode.Full,
        attachDefaultsToPaymentMethod = true
    )

    // ─── Lifecycle ───────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStaysBookingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val color2 = ContextCompat.getColor(this, R.color.material_white)
        val errorColor = ContextCompat.getColor(this, R.color.colorGafflRed)

        // The red color is passed in the first and third slots and white in the second; the same
        // colors object is then given for both the light and dark slots of PrimaryButton.
        val colorsLight = PaymentSheet.PrimaryButtonColors(
            errorColor,
            color2,
            errorColor
        )

        val typographyLight = PaymentSheet.Typography.default.copy(
            fontResId = R.font.poppins
        )

        // 20f is the primary button's corner radius.
        val shapesLight = PaymentSheet.PrimaryButtonShape(
            20f
        )

        val colorsDark = PaymentSheet.PrimaryButton(
            colorsLight,
            colorsLight,
            shapesLight
        )

        // Only typography and the primary button are customized; the result is passed to
        // PaymentSheet.Configuration in prepareRequestParams.
        appearance = PaymentSheet.Appearance(
            typography = typographyLight,
            primaryButton = colorsDark
        )

        // Read serializable safely (API 33+ uses typed overload)
        rate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The !! makes room_details a required extra; without it onCreate throws before any
            // view is filled.
            intent.getSerializableExtra("room_details", Rate::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            (intent.getSerializableExtra("room_details") as? Rate)!!
        }

        // Read serializable safely
        bookingData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // booking_data is required in the same way, and its checkIn, checkOut, nights, room,
            // adult and child values are also dereferenced with !! below.
            intent.getSerializableExtra("booking_data", BookingPageData::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            (intent.getSerializableExtra("booking_data") as? BookingPageData)!!
        }

        // May be null; it is only copied into HotelBooking.roomName when the booking is submitted.
        roomName = intent.getStringExtra("room_name")

        binding.hotelName.text           = bookingData.name
        binding.hotelLocation.text       = bookingData.city
        val imageUri                     = Uri.parse(bookingData.hotelImage)
        binding.hotelImage.controller    = ChatImageLoader.buildController(imageUri)
        // Prices are shown exactly as the Rate holds them, with no rounding; the discount line
        // gets a leading "- ".
        binding.roomInfoValue.text       = "US $${rate.standardPrice}"
        binding.taxesValue.text          = "US $${rate.taxesAndFees}"
        binding.propertyValue.text       = "US $${rate.propertyFee}"
        binding.unlimitedValue.text      = "- US $${rate.gafflUnlimitedDiscount}"
        binding.totalValue.text          = "US $${rate.priceAllNights}"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            daysBetween(bookingData.checkIn!!, bookingData.checkOut!!).toString()
        }

        // formatDate expects yyyy-MM-dd and shows an empty string if parsing fails.
        binding.checkInValue.text  = formatDate(bookingData.checkIn!!)
        binding.checkOutValue.text = formatDate(bookingData.checkOut!!)
        // For example, nights 3, room 1, adult 2 and child 0 read "3 Nights, 1 Room, 2 Adults, 0
        // Child".
        binding.detailsValue.text  =
            "${pluralize(bookingData.nights!!,"Night")}, ${pluralize(bookingData.room!!, "Room")}, ${pluralize(bookingData.adult!!,"Adult")}, ${formatChildren(bookingData.child!!)}"
        binding.roomValue.text = rate.boardType.toString()

        // The PaymentSheet is created in onCreate because it registers for an activity result,
        // which has to happen before the activity starts.
        paymentSheet = PaymentSheet(this) { paymentSheetResultCallback ->
            onPaymentSheetResult(paymentSheetResultCallback)
        }

        // Starts the asynchronous payment-intent request. Until it succeeds, the pay button stays
        // disabled and paymentIntentClientSecret and paymentSheetConfiguration are not
        // initialized.
        prepareRequestParams()

        // Only "ppn" rates are timed and re-checked. A rejected initial check shows the
        // price-change dialog, whose callback closes the screen.
        if (rate.apiServer == "ppn") {
            startPriceCountdown()
            checkRate(BooleanCallback { isSuccess ->
                if (!isSuccess) BookingDialogs.showPriceChangeDialog(this@StaysBookingActivity, BooleanCallback { finish() })
            })
        }

        // The default title is later checked by isAlphanumeric, so a city containing characters
        // other than ASCII letters, digits and spaces makes it fail until the user edits it.
        binding.tripTitleValue.setText("A trip to ${bookingData.city}")
        binding.tripTitleValue.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.tripTitleValue.showDropDown()
        }
        binding.tripTitleValue.setOnClickListener { binding.tripTitleValue.showDropDown() }
        // Reopens the suggestion list after every edit so the user keeps seeing the plan labels
        // that match what they typed.
        binding.tripTitleValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) { binding.tripTitleValue.showDropDown() }
        })

        // Items are the plan labels set as the adapter in prepareRequestParams, so a selection
        // maps back to a plan by its label.
        binding.tripTitleValue.setOnItemClickListener { parent, _, position, _ ->
            selectPlan(parent.getItemAtPosition(position) as String)
        }

        // Validation runs first. For "ppn" rates the price is checked again just before the sheet
        // opens, so a stale rate never reaches payment.
        binding.paymentButton.setOnClickListener {
            if (isFormValid()) {
                if (rate.apiServer == "ppn") {
                    checkRate(BooleanCallback { isSuccess ->
                        if (isSuccess) presentPaymentSheet()
                        else BookingDialogs.showPriceChangeDialog(this@StaysBookingActivity, BooleanCallback { finish() })
                    })
                } else {
                    presentPaymentSheet()
                }
            } else {
                Snackbar.make(binding.root, "Enter all the required information.", Snackbar.LENGTH_SHORT).show()
            }
        }

        binding.exitButton.setOnClickListener { finish() }

        loadCountryPreference()
    }

    // ─── Payment Result ───────────────────────────────────────────────────────

    private fun onPaymentSheetResult(paymentSheetResult: PaymentSheetResult) {
        // Only Completed moves on to submitBooking; Canceled and Failed just print, leaving the
        // form as it is so the user can try again.
        when (paymentSheetResult) {
            is PaymentSheetResult.Canceled   -> print("Canceled")
            is PaymentSheetResult.Failed     -> print("Error: ${paymentSheetResult.error}")
            is PaymentSheetResult.Completed  -> { print("Completed"); submitBooking() }
        }
    }

    // ─── Booking Submission ───────────────────────────────────────────────────

    private fun submitBooking() {
        // Reads staysNewData through buildBookingJson; it is set by then because payment can only
        // start after the payment-intent request succeeded.
        val api = RetrofitClient.getClient(MyApp.instance).create(StaysApi::class.java)
        api.bookHotel(buildBookingJson(staysNewData), AuthActivity.currentUsername, AuthActivity.authToken)
            .enqueue(object : Callback<BookedHotel> {
                override fun onFailure(call: Call<BookedHotel>, throwable: Throwable) {
                    hideProgress()
                    binding.paymentButton.isEnabled = true
                    // A transport failure has no HTTP status, so the message always shows the
                    // literal 500 with the exception text.
                    Snackbar.make(binding.root, "Server Error ${500}: ${throwable.message}", Snackbar.LENGTH_LONG).show()
                    BookingDialogs.showBookingFailed(this@StaysBookingActivity, chatRoomId, userId)
                }

                override fun onResponse(call: Call<BookedHotel>, response: Response<BookedHotel>) {
                    // 201 and 200 are handled the same way. 422 gets a support message. Any other
                    // code is reported as a failed booking.
                    if (response.code() == 201) {
                        val bookedHotel = response.body()!!
                        // On success the progress bar is left as it is and the success dialog's
                        // callback finishes the activity; a false success flag is handled like an
                        // HTTP failure.
                        if (bookedHotel.success) {
                            BookingDialogs.showBookingSuccess(this@StaysBookingActivity, bookedHotel, chatRoomId, userId,
                                BooleanCallback { finish() })
                        } else {
                            hideProgress()
                            binding.paymentButton.isEnabled = true
                            Snackbar.make(binding.root, "Error: Hotel Booking Failed!", Snackbar.LENGTH_LONG).show()
                            BookingDialogs.showBookingFailed(this@StaysBookingActivity, chatRoomId, userId)
                        }
                    }
                    if (response.code() == 200) {
                        val bookedHotel = response.body()!!
                        if (bookedHotel.success) {
                            BookingDialogs.showBookingSuccess(this@StaysBookingActivity, bookedHotel, chatRoomId, userId,
                                BooleanCallback { finish() })
                        } else {
                            hideProgress()
                            binding.paymentButton.isEnabled = true
                            Snackbar.make(binding.root, "Error: Hotel Booking Failed!", Snackbar.LENGTH_LONG).show()
                            BookingDialogs.showBookingFailed(this@StaysBookingActivity, chatRoomId, userId)
                        }
                    }
                    if (response.code() == 422) {
                        hideProgress()
                        binding.paymentButton.isEnabled = true
                        Snackbar.make(binding.root, "Error ${422}. Contact GAFFL Support..", Snackbar.LENGTH_LONG).show()
                        BookingDialogs.showBookingFailed(this@StaysBookingActivity, chatRoomId, userId)
                    }
                    // Catch-all for any code other than 200, 201 and 422: it hides progress,
                    // re-enables the pay button and shows the failure dialog.
                    if (response.code() != 200 && response.code() != 201 && response.code() != 422) {
                        hideProgress()
                        binding.paymentButton.isEnabled = true
                        Snackbar.make(binding.root, "Error ${response.code()}: Hotel Booking Failed!", Snackbar.LENGTH_LONG).show()
                        BookingDialogs.showBookingFailed(this@StaysBookingActivity, chatRoomId, userId)
                    }
                }
            })
    }

    // ─── Validation helpers ───────────────────────────────────────────────────

    private fun isFormValid(): Boolean {
        // Every check runs, with no short-circuit, so each field's error message is set in a
        // single pass; the phone and trip-title checks only return false and set no error text.
        var result = true
        if (!validateNames(binding.firstName.text.toString(), binding.lastName.text.toString()))          result = false
        if (!isEmailValid(binding.emailId.text.toString()))                                               result = false
        if (!isPhoneValid(binding.contactCountryCode.selectedCountryCode.toString(),
                binding.contactNumber.text.toString()))                                                   result = false
        if (!isAlphanumeric(binding.tripTitleValue.text.toString()))                                      result = false
        return result
    }

    private fun isEmailValid(email: String): Boolean {
        return when {
            // Only emptiness is checked here; the text is not checked for email format.
            email.isEmpty()      -> { binding.emailId.error = "Email can not be blank"; false }
            else                 -> { binding.emailId.error = null; true }
        }
    }

    /**
     * The picker's code is joined to the number with no separator, so the optional prefix group of
     * phoneRegex absorbs the country code.
     */
    private fun isPhoneValid(countryCode: String, phone: String): Boolean =
        phoneRegex.matches(countryCode + phone)

    private fun validateNames(firstName: String, lastName: String): Boolean {
        // Both names are evaluated before combining, so both fields get their error text at once.
        val f = if (firstName.isEmpty()) { binding.firstName.error = "First Name can not be blank"; false }
        else { binding.firstName.error = null; true }
        val l = if (lastName.isEmpty()) { binding.lastName.error = "Last Name can not be blank"; false }
        else { binding.lastName.error = null; true }
        return f && l
    }

    /**
     * Allows 1 to 50 ASCII letters, digits or spaces; "Trip 2" passes, while an empty string or
     * "Trip #2" fails.
     */
    private fun isAlphanumeric(text: String): Boolean =
        Regex("^[a-zA-Z0-9 ]{1,50}$").matches(text)

    // ─── Payment Sheet ────────────────────────────────────────────────────────

    /** Presents the PaymentSheet to the user. */
    private fun presentPaymentSheet() {
        // Depends on the client secret and configuration that are set only in the payment-intent
        // success path; the pay button is disabled until then.
        paymentSheet.presentWithPaymentIntent(paymentIntentClientSecret, paymentSheetConfiguration)
    }

    // ─── Request Payment Intent ───────────────────────────────────────────────

    private fun requestPaymentIntent(booleanCallback: BooleanCallback, hashMap: HashMap<String, String>) {
        // Disabled here and re-enabled only by the success callback in prepareRequestParams, so a
        // failed request leaves the button disabled.
        binding.paymentButton.isEnabled = false
        val api = RetrofitClient.getClient(MyApp.instance).create(StaysApi::class.java)
        api.createBooking(hashMap, AuthActivity.currentUsername, AuthActivity.authToken)
            .enqueue(object : Callback<NewPaymentStays> {
                override fun onFailure(call: Call<NewPaymentStays>, t: Throwable) {
                    booleanCallback.onChanged(false)
                    Snackbar.make(binding.root, "Something went wrong!", Snackbar.LENGTH_SHORT).show()
                }

                override fun onResponse(call: Call<NewPaymentStays>, response: Response<NewPaymentStays>) {
                    // Any non-null body counts as success, whatever the status code.
                    if (response.body() != null) {
                        staysNewData = response.body()!!
                        // Server values replace whatever the user typed; a null phone or email
                        // clears the field.
                        binding.contactNumber.setText(staysNewData.userInfo.phoneNumber ?: "")
                        binding.emailId.setText(staysNewData.userInfo.email ?: "")

                        val transaction = staysNewData.paymentData
                        paymentIntentClientSecret = staysNewData.paymentData.paymentIntent.clientSecret.toString()
                        val stripeCustomerId = transaction.customerId
                        val stripeEphemeralKey = transaction.ephemeralKey
                        // Must be assigned before booleanCallback.onChanged(true), because
                        // prepareRequestParams' callback reads customerConfig right away.
                        customerConfig = PaymentSheet.CustomerConfiguration(stripeCustomerId, stripeEphemeralKey)
                        booleanCallback.onChanged(true)
                    } else {
                        booleanCallback.onChanged(false)
                    }
                }
            })
    }

    // ─── Check Rate ───────────────────────────────────────────────────────────

    class RateCheckCallback(
        private val booleanCallback: BooleanCallback,
        private val bookingActivity: StaysBookingActivity
    ) : Callback<CheckRate> {

        /**
         * On a transport failure this shows the booking-failed dialog and never calls
         * booleanCallback, so the caller waiting on the check gets no answer.
         */
        override fun onFailure(call: Call<CheckRate>, t: Throwable) {
            bookingActivity.hideProgress()
            bookingActivity.binding.paymentButton.isEnabled = true
            Snackbar.make(bookingActivity.binding.root, "Server Error ${500}: ${t.message}", Snackbar.LENGTH_LONG).show()
            BookingDialogs.showBookingFailed(bookingActivity, bookingActivity.chatRoomId, bookingActivity.userId)
        }

        /**
         * A 200 response with a body reports the rate's success value. Any other response is
         * reported as a rejected rate.
         */
        override fun onResponse(call: Call<CheckRate>, response: Response<CheckRate>) {
            if (response.code() == 200 && response.body() != null) {
                // The callback runs before ppnBundle is updated, so code inside the callback still
                // sees the previous bundle; buildBookingJson reads it later, after payment.
                if (response.body()?.success!!) {
                    booleanCallback.onChanged(true)
                    bookingActivity.ppnBundle = response.body()?.ppnBundle ?: ""
                } else {
                    booleanCallback.onChanged(false)
                }
            } else {
                booleanCallback.onChanged(false)
            }
        }
    }

    /**
     * Sends the rate's bundle, net rate and refId parsed as Int; a refId that is not numeric
     * throws NumberFormatException before the request is made.
     */
    private fun checkRate(booleanCallback: BooleanCallback) {
        val api = RetrofitClient.getClient(MyApp.instance).create(StaysApi::class.java)
        val bundle = rate.ppnBundle
        val refId  = rate.refId
        val price  = rate.netRate
        val id     = refId.toInt()
        api.checkRate(id, bundle, price, AuthActivity.currentUsername, AuthActivity.authToken)
            .enqueue(RateCheckCallback(booleanCallback, this))
    }

    // ─── Request Parameters ───────────────────────────────────────────────────

    private fun prepareRequestParams() {
        // hb_rate_comment_id is sent only when apiServer contains "hb" and a comment id exists.
        // check_in goes through toString, so a null date is sent as the text "null".
        val params = HashMap<String, String>().apply {
            put("api_server",       rate.apiServer)
            if (rate.apiServer.contains("hb") && rate.hbRateCommentId != null)
                put("hb_rate_comment_id", rate.hbRateCommentId)
            put("check_in",         bookingData.checkIn.toString())
            put("hotel_id",         bookingData.id.toString())
            put("price_all_nights", rate.priceAllNights.toString())
        }

        // Runs on the main thread when createBooking answers. On failure it returns early and the
        // form stays unfilled with the pay button disabled.
        requestPaymentIntent(BooleanCallback { isSuccess ->
            if (!isSuccess) return@BooleanCallback
            chatRoomId = staysNewData.supportAccount.chatRoomId.toInt()
            userId     = staysNewData.supportAccount.userId

            // The dropdown adapter is set only when there are plans; otherwise upcomingPlans stays
            // uninitialized and the list has no items to select.
            if (staysNewData.userInfo.plans != null && staysNewData.userInfo.plans.isNotEmpty()) {
                upcomingPlans = staysNewData.userInfo.plans
                val labels    = upcomingPlans.map { it.label }
                binding.tripTitleValue.setAdapter(
                    ArrayAdapter(this@StaysBookingActivity, android.R.layout.simple_dropdown_item_1line, labels)
                )
            }

            binding.firstName.setText(staysNewData.userInfo.firstName)
            binding.lastName.setText(staysNewData.userInfo.lastName)

            // Prefills only the country "US" in the sheet's billing address; billingConfig still
            // asks for the full address.
            val configuration = PaymentSheet.BillingDetails.Builder()
                .address(PaymentSheet.Address(null, "US", null, null, null, null))
                .build()

            // Arguments are positional, so their order must match the PaymentSheet.Configuration
            // constructor of the Stripe library in use.
            paymentSheetConfiguration = PaymentSheet.Configuration(
                "GAFFL Inc.",
                customerConfig,
                null,
                null,
                configuration,
                null,
                false,
                false,
                appearance,
                null,
                billingConfig
            )

            binding.paymentButton.isEnabled = true
        }, params)
    }

    // ─── Price Countdown ──────────────────────────────────────────────────────

    class PriceCountdownTask(private val remaining: Ref.IntRef, private val bookingActivity: StaysBookingActivity) : TimerTask() {
        /**
         * Fires every second on the Timer's thread. remaining counts seconds down from 300; at
         * zero the rate is checked again and this timer is cancelled.
         */
        override fun run() {
            if (remaining.element == 0) {
                bookingActivity.checkRate(ExitConfirmCallback(bookingActivity))
                bookingActivity.dealTimer?.cancel()
            } else {
                // For example, 300 shows "05:00" and 59 shows "00:59".
                val fullText = "Room deals are quickly selling out! This deal may expire in ${bookingActivity.formatMinutes(remaining.element)} minutes"
                val string = SpannableString(fullText)
                // The minutes value begins at index 60, so span 59–73 colors " MM:SS minutes",
                // including the leading space. This only holds while formatMinutes returns five
                // characters, which is true below 6000 seconds.
                string.setSpan(ForegroundColorSpan(bookingActivity.getColor(R.color.bs_red)), 59, 73, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The timer runs on its own thread; views are only touched on the UI thread.
                bookingActivity.runOnUiThread {
                    bookingActivity.binding.timeoutLayout.visibility = View.VISIBLE
                    bookingActivity.binding.expireTime.text = string
                }
                // Decremented on the timer thread after the UI update is posted, so the label
                // shows the value from before this tick.
                remaining.element--
            }
        }
    }

    /**
     * Called when the rate check at countdown end answers. A valid rate starts a new 300-second
     * countdown on a new Timer; an invalid one shows the price-change dialog, whose callback
     * closes the screen.
     */
    class ExitConfirmCallback(private val bookingActivity: StaysBookingActivity) : BooleanCallback {
        override fun onChanged(isRateValid: Boolean) {
            if (!isRateValid) {
                BookingDialogs.showPriceChangeDialog(bookingActivity, StaysBookingActivity.ExitConfirmCallback.ExitCallback(bookingActivity))
            } else {
                bookingActivity.startPriceCountdown()
            }
        }
        class ExitCallback(private val bookingActivity: StaysBookingActivity) : BooleanCallback {
            override fun onChanged(unused: Boolean) {
                bookingActivity.finish()
            }
        }
    }

    private fun startPriceCountdown() {
        // The zero delay makes the first tick show "05:00" right away.
        dealTimer = Timer()
        val count = Ref.IntRef().apply { element = 300 }
        dealTimer?.schedule(PriceCountdownTask(count, this), 0L, 1000L)
    }

    // ─── Hold Timer (pause/resume) ────────────────────────────────────────────

    private fun startHoldTimer() {
        // 600_000 ms is ten minutes; onTick does nothing, so nothing shows the remaining hold
        // time.
        holdTimer = object : CountDownTimer(600_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                runOnUiThread {
                    BookingDialogs.showTimeEndDialog(this@StaysBookingActivity, BooleanCallback {
                        setResult(RESULT_OK)
                        finish()
                    })
                }
            }
        }.apply { start() }
    }

    private fun cancelHoldTimer() {
        holdTimer?.cancel()
    }

    /**
     * The price-change dialog is dismissed before the screen goes to the background, and the
     * ten-minute hold timer starts; here "ppn" is matched ignoring case, unlike the exact match in
     * onCreate.
     */
    override fun onPause() {
        if (rate.apiServer.equals("ppn", ignoreCase = true)) {
            BookingDialogs.dismissPriceChangeDialog()
            BookingDialogs.dismissPriceChangeDialog()
            startHoldTimer()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (rate.apiServer.equals("ppn", ignoreCase = true)) {
            cancelHoldTimer()
        }
    }

    /**
     * Both timers are stopped so neither can post UI work to a destroyed activity.
     */
    override fun onDestroy() {
        if (rate.apiServer.equals("ppn", ignoreCase = true)) {
            dealTimer?.cancel()
            cancelHoldTimer()
            BookingDialogs.dismissPriceChangeDialog()
            BookingDialogs.dismissPriceChangeDialog()
        }
        super.onDestroy()
    }

    // ─── Loading State ────────────────────────────────────────────────────────

    fun hideProgress() {
        // Not private because RateCheckCallback, a nested class, calls it on its failure path.
        binding.progressBar.visibility = View.GONE
    }

    // ─── Country Code Preference ──────────────────────────────────────────────

    private fun loadCountryPreference() {
        val api = RetrofitClient.getClient(applicationContext).create(ProfileApi::class.java)
        api.getCountryCodes(AuthActivity.currentUsername, AuthActivity.authToken)
            .enqueue(object : Callback<LocationInfo> {
                override fun onFailure(call: Call<LocationInfo>, t: Throwable) {
                    Logger.e(t, "Booking Activity", "onFailure: phone no input unsuccessful")
                }

                // Any non-null body sets the picker's preferred country to "us"; a failure is only
                // logged.
                override fun onResponse(call: Call<LocationInfo>, response: Response<LocationInfo>) {
                    if (response.body() != null) {
                        binding.contactCountryCode.setCountryPreference("us")
                    }
                }
            })
    }

    // ─── JSON Builder ─────────────────────────────────────────────────────────

    private fun buildBookingJson(data: NewPaymentStays): JsonObject {
        apiServer = rate.apiServer

        hotelBooking = HotelBooking().apply {
            // Only the exact value "hb" takes the first branch, where rate key, comment and an
            // optional refId come from the Rate. Every other server uses ppnBundle from the last
            // successful rate check, and a null refId throws there.
            if (rate.apiServer == "hb") {
                this.apiServer = "hotelbeds"
                rateKey     = rate.hbRateKey
                rateComment = rate.hbRateCommentId
                if (rate.refId != null) refId = rate.refId.toInt()
            } else {
                this.apiServer = "priceline"
                rateKey     = this@StaysBookingActivity.ppnBundle
                refId       = rate.refId.toInt()
            }

            price              = rate.priceAllNights
            adults             = bookingData.adult
            childs             = bookingData.child
            childAges          = bookingData.childAges
            rooms              = bookingData.room
            checkIn            = bookingData.checkIn
            checkOut           = bookingData.checkOut
            hotelId            = bookingData.id!!
            this.roomName      = this@StaysBookingActivity.roomName
            exclusiveDiscount  = rate.offerAmount
            gafflUnlimitedDiscount = rate.gafflUnlimitedDiscount
            netRate            = rate.netRate
            perNight           = rate.pricePerNight
            taxesAndFees       = rate.taxesAndFees
            propertyFee        = rate.propertyFee
            paymentIntent      = data.paymentData.paymentIntent.id
            countryCode        = binding.contactCountryCode.selectedCountryCode.toString()
            email              = binding.emailId.text.toString()
            mobileNumber       = binding.contactNumber.text.toString()
            planTitle          = binding.tripTitleValue.text.toString()
            setfName(binding.firstName.text.toString())
            setlName(binding.lastName.text.toString())
            if (this@StaysBookingActivity.planId != 0) this.planId = this@StaysBookingActivity.planId
        }

        // The fields are wrapped under "hotel_booking". paymentMethodId, ppnBundle,
        // gafflUnlimitedFee and couponId are never set by this method, so they are sent with
        // whatever values HotelBooking holds.
        val jsonObject  = JsonObject()
        val bookingJson = JsonObject()
        bookingJson.addProperty("api_server", hotelBooking.apiServer)
        bookingJson.addProperty("adults", hotelBooking.adults)
        bookingJson.addProperty("childs", hotelBooking.childs)
        bookingJson.addProperty("child_ages", hotelBooking.childAges)
        bookingJson.addProperty("rooms", hotelBooking.rooms)
        bookingJson.addProperty("check_in", hotelBooking.checkIn)
        bookingJson.addProperty("check_out", hotelBooking.checkOut)
        bookingJson.addProperty("f_name", hotelBooking.getfName())
        bookingJson.addProperty("l_name", hotelBooking.getlName())
        bookingJson.addProperty("room_name", hotelBooking.roomName)
        bookingJson.addProperty("hotel_id", hotelBooking.hotelId)
        bookingJson.addProperty("email", hotelBooking.email)
        bookingJson.addProperty("country_code", hotelBooking.countryCode)
        bookingJson.addProperty("mobile_number", hotelBooking.mobileNumber)
        bookingJson.addProperty("rate_key", hotelBooking.rateKey)
        bookingJson.addProperty("rate_comment", hotelBooking.rateComment)
        bookingJson.addProperty("payment_intent", hotelBooking.paymentIntent)
        bookingJson.addProperty("payment_method_id", hotelBooking.paymentMethodId)
        bookingJson.addProperty("net_rate", hotelBooking.netRate)
        bookingJson.addProperty("price", hotelBooking.price)
        bookingJson.addProperty("ppn_bundle", hotelBooking.ppnBundle)
        bookingJson.addProperty("per_night", hotelBooking.perNight)
        bookingJson.addProperty("taxes_and_fees", hotelBooking.taxesAndFees)
        bookingJson.addProperty("property_fee", hotelBooking.propertyFee)
        bookingJson.addProperty("exclusive_discount", hotelBooking.exclusiveDiscount)
        bookingJson.addProperty("gaffl_unlimited_fee", hotelBooking.gafflUnlimitedFee)
        bookingJson.addProperty("gaffl_unlimited_discount", hotelBooking.gafflUnlimitedDiscount)
        bookingJson.addProperty("coupon_id", hotelBooking.couponId)
        bookingJson.addProperty("ref_id", hotelBooking.refId)
        bookingJson.addProperty("plan_title", hotelBooking.planTitle)
        bookingJson.addProperty("plan_id", hotelBooking.planId)
        jsonObject.add("hotel_booking", bookingJson)
        return jsonObject
    }

    // ─── Formatters ───────────────────────────────────────────────────────────

    private fun pluralize(count: Int, noun: String): String =
        if (count > 1) "$count ${noun}s" else "$count $noun"

    /**
     * Parses ISO yyyy-MM-dd strings and returns end minus start in whole days, negative when end
     * comes first; an unparsable string throws DateTimeParseException.
     */
    private fun daysBetween(start: String, end: String): Long {
        val startDate = LocalDate.parse(start)
        val endDate   = LocalDate.parse(end)
        return ChronoUnit.DAYS.between(startDate, endDate)
    }

    /**
     * Output is a two-digit day, short month, year and full weekday name in brackets, in the
     * device's default locale.
     */
    private fun formatDate(inputDate: String): String {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd")
            return try {
                val date       = inputFormat.parse(inputDate)
                val outputFormat = SimpleDateFormat("dd MMM, yyyy (EEEE)")
                val formattedDate = outputFormat.format(date)
                Log.d("booking", "Formatted Date: $formattedDate")
                formattedDate
            } catch (e: ParseException) {
                e.printStackTrace()
                ""
            }
    }

    /**
     * Both 0 and 1 use the singular, so 0 gives "0 Child" and 3 gives "3 Children".
     */
    private fun formatChildren(count: Int): String =
        if (count <= 1) "$count Child" else "$count Children"

    /**
     * Splits seconds into zero-padded minutes and seconds; 125 gives "02:05".
     */
    private fun formatMinutes(totalSeconds: Int): String {
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return "%02d:%02d".format(minutes, seconds)
    }

    /**
     * The first plan whose label equals the selected text wins, so with duplicate labels the
     * earlier plan's value is used; value is parsed as an Int.
     */
    private fun selectPlan(label: String) {
        val index = upcomingPlans.indexOfFirst { it.label == label }
        planId    = upcomingPlans[index].value.toInt()
    }
}
