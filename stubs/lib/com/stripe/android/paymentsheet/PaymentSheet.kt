// Stand-in for Stripe's PaymentSheet (stripe-android, not served): presents a payment intent for
// payment and reports how it closed. Stripe is a billing service: the sheet closes as cancelled
// unless a test set StripeStandIn to pay, and then it completes and Stripe keeps the intent as paid.
// The result is delivered on the main thread, after present returns, as the real sheet does.
package com.stripe.android.paymentsheet

import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.stripe.android.StripeStandIn

class PaymentSheet private constructor(private val callback: PaymentSheetResultCallback) {

    /**
     * The activity is ignored and no result launcher is registered, so unlike Stripe's sheet this
     * one can be built at any time.
     */
    constructor(activity: ComponentActivity, callback: PaymentSheetResultCallback) : this(callback)

    constructor(fragment: Fragment, callback: PaymentSheetResultCallback) : this(callback)

    /**
     * The configuration is ignored and no sheet is shown; the result is Completed or Canceled,
     * never Failed as Stripe's can be.
     */
    fun presentWithPaymentIntent(paymentIntentClientSecret: String, configuration: Configuration? = null) {
        val paid = StripeStandIn.confirm(paymentIntentClientSecret)
        Handler(Looper.getMainLooper()).post {
            callback.onPaymentSheetResult(if (paid) PaymentSheetResult.Completed else PaymentSheetResult.Canceled)
        }
    }

    data class CustomerConfiguration(val id: String, val ephemeralKeySecret: String)

    data class Configuration @JvmOverloads constructor(
        val merchantDisplayName: String,
        val customer: CustomerConfiguration? = null,
        val googlePay: Any? = null,
        val primaryButtonColor: ColorStateList? = null,
        val defaultBillingDetails: BillingDetails? = null,
        val shippingDetails: Any? = null,
        val allowsDelayedPaymentMethods: Boolean = false,
        val allowsPaymentMethodsRequiringShippingAddress: Boolean = false,
        val appearance: Appearance = Appearance(),
        val primaryButtonLabel: String? = null,
        val billingDetailsCollectionConfiguration: BillingDetailsCollectionConfiguration =
            BillingDetailsCollectionConfiguration()
    )

    data class Address(
        val city: String? = null,
        val country: String? = null,
        val line1: String? = null,
        val line2: String? = null,
        val postalCode: String? = null,
        val state: String? = null
    )

    data class BillingDetails(
        val address: Address? = null,
        val email: String? = null,
        val name: String? = null,
        val phone: String? = null
    ) {
        /**
         * Only the address can be set, unlike Stripe's builder, which also takes email, name and
         * phone.
         */
        class Builder {
            private var address: Address? = null
            fun address(address: Address?) = apply { this.address = address }
            fun build() = BillingDetails(address)
        }
    }

    data class BillingDetailsCollectionConfiguration(
        val name: CollectionMode = CollectionMode.Automatic,
        val phone: CollectionMode = CollectionMode.Automatic,
        val email: CollectionMode = CollectionMode.Automatic,
        val address: AddressCollectionMode = AddressCollectionMode.Automatic,
        val attachDefaultsToPaymentMethod: Boolean = false
    ) {
        enum class CollectionMode { Automatic, Never, Always }
        enum class AddressCollectionMode { Automatic, Never, Full }
    }

    data class PrimaryButtonColors(val background: Int?, val onBackground: Int, val border: Int)

    data class PrimaryButtonShape(val cornerRadiusDp: Float? = null, val borderStrokeWidthDp: Float? = null)

    data class PrimaryButton(
        val colorsLight: PrimaryButtonColors? = null,
        val colorsDark: PrimaryButtonColors? = null,
        val shape: PrimaryButtonShape = PrimaryButtonShape()
    )

    data class Typography(val sizeScaleFactor: Float, val fontResId: Int?) {
        companion object {
            @JvmField
            val default = Typography(sizeScaleFactor = 1.0f, fontResId = null)
        }
    }

    data class Appearance(
        val typography: Typography = Typography.default,
        val primaryButton: PrimaryButton = PrimaryButton()
    )
}
