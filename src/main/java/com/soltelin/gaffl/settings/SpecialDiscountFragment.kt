/*
 * Presents subscription messages and a coupon offer chosen from the Membership passed through
 * newInstance, shown while a user is cancelling. onCreate unpacks the arguments, and onViewCreated
 * builds the text and wires the buttons. The coupon paths post coupon_id through applyCoupon,
 * whose EmailChangeCallback reports a Boolean before the host activity finishes with RESULT_OK.
 * Preferences are loaded in onViewCreated, so applyCoupon must run after it, as the click
 * listeners ensure. One button instead replaces this screen with CancelSubscriptionFragment.
 */
package com.soltelin.gaffl.settings

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.facebook.FacebookSdk
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.databinding.SecondStepScFragmentBinding
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.settings.pojo.EmailChange
import com.soltelin.gaffl.settings.pojo.Membership
import com.soltelin.gaffl.tools.BooleanCallback
import com.soltelin.gaffl.tools.PrefsHelper
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SpecialDiscountFragment : Fragment() {
    private var membership: Membership? = null
    private var preferences: SharedPreferences? = null
    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws outside that window.
     */
    private var binding:SecondStepScFragmentBinding? = null
    private fun getBinding(): SecondStepScFragmentBinding {
        return binding!!
    }

    /**
     * Set only when arguments exist, so onViewCreated throws if the fragment was created without
     * newInstance.
     */
    private lateinit var name: String

    companion object {
        /**
         * The keys written here must match those read back in onCreate.
         */
        fun newInstance(
            memData: Membership,
            userName: String,
        ): SpecialDiscountFragment {
            val fragment = SpecialDiscountFragment()
            val args = Bundle()
            args.putSerializable("membership_data", memData)
            args.putString("username_data", userName)

            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing username yields the text "null" through toString, not a null.
            membership = it.getSerializable("membership_data") as Membership
            name = it.getString("username_data").toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SecondStepScFragmentBinding.inflate(inflater, container ,false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy; pending callbacks must not call getBinding after
        // this.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        preferences = PrefsHelper.getAppPreferences()
        with(getBinding()) {
            titleBanner.text = "$name, would you consider this special discount?"
        }

        // Branch order matters: oldPricing wins over renewalCoupon, and the offer shows only when
        // both are false. membership must be non-null or the !! throws.
        with(membership) {
            if (this?.oldPricing!!) {
                getBinding().offerLayout.visibility = View.GONE
                val moPrice = membership?.oldMoPrice
                val newPrice = membership?.newMoPrice
                // Example: oldMoPrice 9.99 and newMoPrice 14.99 render as US $9.99/mo and US
                // $14.99/mo; the first $ is literal and the second starts the template.
                val description =
                    "<div class=\"price-alert\">\n" +
                            "                    By cancelling this subscription, you will lose access to this pricing of " +
                            "US <strong>$${moPrice}/mo</strong> and your account will be subject to our new pricing " +
                            "of US <strong>$${newPrice}/mo</strong> " +
                            "if you decide to subscribe again in the future.\n" +
                            "                  </div>"

                getBinding().subscriptionInfo.text = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY)
            } else if (this?.renewalCoupon!!) {
                getBinding().offerLayout.visibility = View.GONE
                val description =
                    "You are enjoying 50% off on your subscription. " +
                            "By cancelling this subscription, you will lose access to this special discount and " +
                            "your account will be subject to our regular pricing if you decide to subscribe again " +
                            "in the future."
                getBinding().subscriptionInfo.text = description
            } else {
                // With neither flag set, the text and keepSubButton are hidden and only the
                // consent offer is shown, filled with the special price, end date and regular
                // price.
                getBinding().subscriptionInfo.visibility = View.GONE
                getBinding().keepSubButton.visibility = View.GONE
                getBinding().offerLayout.visibility = View.VISIBLE
                getBinding().offerInfo.text = Html.fromHtml(
                    "<div class=\"consent\">\n" +
                            "                        By clicking <em>‘Continue with Unlimited’</em>, you agree " +
                            "that after this current period expires, you will pay $${membership?.specialPrice}" +
                            "/mo until ${membership?.payUntil}. After that, you will be " +
                            "charged the regular price of ${'$'}${membership?.regularPrice}/mo until you cancel " +
                            "the subscription.\n" +
                            "                      </div>",
                    Html.FROM_HTML_MODE_LEGACY
                )
            }
        }

        // Handler names do not follow button ids: keepSubButton runs onCancelSubscriptionClick,
        // couponButton runs onKeepDiscountClick, and cancelSubBtn runs onSpecialOfferClick.
        getBinding().keepSubButton.setOnClickListener(View.OnClickListener { v -> onCancelSubscriptionClick(v) })

        getBinding().couponButton.setOnClickListener(View.OnClickListener { v -> onKeepDiscountClick(v) })

        getBinding().cancelSubBtn.setOnClickListener(View.OnClickListener { v -> onSpecialOfferClick(v) })

        getBinding().backBtn.setOnClickListener(View.OnClickListener { v -> onBackClick(v) })
    }

    /**
     * Only the case where both flags are false calls the server; the other two cases finish the
     * activity at once with RESULT_OK.
     */
    private fun onCancelSubscriptionClick(v: View?) {
        with(membership) {
            if (this?.oldPricing!!) {
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            } else if (!this?.renewalCoupon!!) {
                applyCoupon(this?.couponId!!) { onCancelCouponApplied(it) }
            } else {
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
        }
    }

    /**
     * couponStatus is ignored: success and failure both finish with RESULT_OK, unless the fragment
     * was detached in the meantime.
     */
    private fun onCancelCouponApplied(couponStatus: Boolean) {
        if (!isAdded) return
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    /**
     * Applies couponId only when no renewal coupon is active; otherwise it finishes straight away.
     */
    private fun onKeepDiscountClick(v: View?) {
        with(membership) {
            if (!this?.renewalCoupon!!) {
                applyCoupon(this?.couponId!!) { onRenewalCouponApplied(it) }
            } else {
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
        }
    }

    /**
     * Has the same outcome as onCancelCouponApplied; the isAdded check keeps requireActivity from
     * throwing when the response arrives after detach.
     */
    private fun onRenewalCouponApplied(couponStatus: Boolean) {
        if (!isAdded) return
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    private fun onSpecialOfferClick(v: View?) {
        replaceFragment(CancelSubscriptionFragment())
    }

    private fun onBackClick(v: View?) {
        // Pops back-stack entries down to and including one named SETTINGS_FRAGMENT, the same name
        // replaceFragment records.
        requireActivity().supportFragmentManager.popBackStack(
            "SETTINGS_FRAGMENT",
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    /**
     * Targets fragment_container, not settings_container, and slides the new screen up, while a
     * pop slides it back down.
     */
    private fun replaceFragment(fragment: Fragment) {
        if (!isAdded) return
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.enter_bottom_to_top,
            R.anim.blank,
            R.anim.blank,
            R.anim.exit_top_to_bottom
        )
        transaction.replace(R.id.fragment_container, fragment)
        transaction.addToBackStack("SETTINGS_FRAGMENT")
        transaction.commit()
    }

    private fun applyCoupon(couponID: Int, callback: BooleanCallback) {
        // call to update a coupon via API
        val service = RetrofitClient.getClient(FacebookSdk.getApplicationContext())
            .create(SettingsApi::class.java)
        // Either value falls back to the literal default_token when its key is absent.
        val username = preferences!!.getString("username", "default_token")
        val token = preferences!!.getString("email_token", "default_token")

        // The request body is {"coupon_id": couponID}.
        val coupon = JsonObject().apply {
            addProperty("coupon_id", couponID)
        }

        val call = service.keepSubscription(coupon, username, token)
        call.enqueue(EmailChangeCallback(callback, this))
    }

    /**
     * Holds the fragment strongly until the call completes, so that it can open sign-in on a 401.
     */
    private class EmailChangeCallback(
        private val callback: BooleanCallback,
        private val fragment: SpecialDiscountFragment,
    ) : Callback<EmailChange> {
        override fun onFailure(call: Call<EmailChange>, t: Throwable) {
            callback.onChanged(false)
        }

        override fun onResponse(call: Call<EmailChange>, response: Response<EmailChange>) {
            val body = response.body()
            // A parsed body forwards its success flag; every other outcome reports false.
            if (body != null) {
                callback.onChanged(body.success)
            } else if (response.code() == 401) {
                callback.onChanged(false)
                // The callback fires before this check, so callers get false even if the fragment
                // is gone; only a still-added fragment sends the user to AuthActivity and finishes
                // the host.
                if (!fragment.isAdded) return
                fragment.startActivity(
                    Intent(
                        fragment.context,
                        AuthActivity::class.java
                    )
                )
                fragment.requireActivity().finish()
            } else {
                callback.onChanged(false)
            }
        }
    }
}
