/*
 * Shows the user's membership on a subscription screen and lets them turn auto-renewal back on,
 * start a cancellation, or open payment options. Every onResume calls refreshSettings, which
 * fetches Settings through Retrofit, stores it in the settings field and then calls bindSettings.
 * bindSettings copies membership, autoRenew and paymentCards out of it and fills one or two
 * package cards and a pay-info line. The package button's click handler reads those cached fields,
 * so it depends on a fetch having returned a body first. Network callbacks stop early once the
 * binding is cleared, and a 401 reply opens AuthActivity and finishes the host activity.
 */
package com.soltelin.gaffl.settings

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.facebook.FacebookSdk
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.databinding.SubscriptionInfoBinding
import com.soltelin.gaffl.payment.model.ModalData
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity
import com.soltelin.gaffl.payment.view.PaymentDataLoader
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.settings.pojo.CardResponse
import com.soltelin.gaffl.settings.pojo.Membership
import com.soltelin.gaffl.settings.pojo.Settings
import com.soltelin.gaffl.tools.BooleanCallback
import com.soltelin.gaffl.tools.NetworkUtils
import es.dmoral.toasty.Toasty
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SettingsFragment2 : Fragment() {

    /**
     * Backing field for the view binding. It is set in onCreateView and cleared in onDestroyView,
     * and every Retrofit callback checks it for null so no UI work runs after the view is gone.
     */
    private var _binding: SubscriptionInfoBinding? = null
    /**
     * Cached copy of settings.membership, set only by bindSettings. It is passed as an extra to
     * the cancellation screen, and its type picks the renewal endpoint.
     */
    private var membership: Membership? = null
    /**
     * Chooses the path in onSubscriptionClick: true leads to cancellation, false to
     * re-subscribing. onSubscriptionClick asserts it is non-null, so the button expects
     * bindSettings to have run with loaded settings.
     */
    private var autoRenew: Boolean? = null
    private var paymentCards: ArrayList<*>? = null
    private var settings: Settings? = null
    private var settingsLoaded = false


    /**
     * Non-null view of _binding. It is valid only between onCreateView and onDestroyView and
     * throws outside that window.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SubscriptionInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Fetching again on every resume lets the screen show changes made in activities opened
        // from here, such as the cancellation and payment screens.
        refreshSettings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no connection, a non-cancelable dialog is shown whose OK finishes the activity. The
        // listeners below are still attached, and onResume still starts a fetch.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            showNoInternetDialog()
        }
        binding.backBtn.setOnClickListener { openSettingsHub(it) }
        binding.packageActionBtn1.setOnClickListener { onSubscriptionClick(it) }
        binding.payButton.setOnClickListener { openPaymentChoice(it) }

    }

    /**
     * bindSettings gets true only when the response had a body. After a failure or an empty
     * non-401 reply it gets false and renders whatever settings held before, or returns early if
     * nothing was ever loaded.
     */
    private fun refreshSettings() {
        fetchSettings {
            bindSettings(it)
        }
    }

    private fun bindSettings(loaded: Boolean) {
        settingsLoaded = loaded

        // Returns early while no settings have been loaded. Expects the membership to be non-null;
        // the !! assertions throw otherwise, and loaded is recorded without being checked.
        if (settings == null) return
        membership = settings?.membership!!
        autoRenew = settings?.membership?.autoRenew
        paymentCards = settings?.paymentCards
        // Inside apply, bare names such as packageName, startDate, nextBill and packagePrice are
        // the Membership's own properties. The inner let parameter "it" refers to
        // unlimitedMembership instead.
        this.membership?.apply {

            // Downgraded case, where a null downgraded counts as false. Card one shows this
            // membership's package, but its status colour follows unlimitedMembership.autoRenew.
            // Card two shows the unlimited package. The !! below requires unlimitedMembership to
            // be non-null whenever downgraded is true.
            if(this.downgraded == true){
                binding.packageOneContainer.visibility = View.VISIBLE
                binding.package1.text = packageName

                unlimitedMembership!!.let {
                    if (it.autoRenew) {
                        binding.status1.text = "Active"
                        binding.status1.setTextColor(
                            ContextCompat.getColorStateList(
                                requireContext(), R.color.bs_green
                            )
                        )
                    } else {
                        binding.status1.text = "Inactive"
                        binding.status1.setTextColor(
                            ContextCompat.getColorStateList(
                                requireContext(), R.color.bs_red
                            )
                        )
                    }
                    binding.startDate1.text = startDate
                    binding.endDate1.text = nextBill
                    // The second action button's label follows the mode: "Activate Now" for a
                    // downgraded membership, "Cancel Membership" otherwise.
                    binding.packageActionBtn2.text = "Activate Now"
                    binding.price1.text = packagePrice

                    if (unlimitedMembership != null) {
                        binding.packageTwoContainer.visibility = View.VISIBLE
                        binding.package2.text = it.packageName

                        if (it.autoRenew) {
                            binding.status2.text = "Active"
                            binding.status2.setTextColor(
                                ContextCompat.getColorStateList(
                                    requireContext(), R.color.bs_green)
                            )
                        } else {
                            binding.status2.text = "Inactive"
                            binding.status2.setTextColor(
                                ContextCompat.getColorStateList(
                                    requireContext(), R.color.bs_red)
                            )
                        }
                        binding.startDate2.text = it.startDate
                        // Card two takes its end date from the unlimited package's endDate, while
                        // card one uses the membership's nextBill.
                        binding.endDate2.text = it.endDate
                        binding.price2.text = it.packagePrice
                    }

                }
            }else{
                // Non-downgraded case: only card one is shown. autoRenew must be non-null here or
                // the !! throws. true gives a green "Active" and false a red "Inactive".
                binding.packageTwoContainer.visibility = View.GONE
                binding.packageOneContainer.visibility = View.VISIBLE
                binding.package1.text = packageName

                if (autoRenew!!) {
                    binding.status1.text = "Active"
                    binding.status1.setTextColor(
                        ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.bs_green
                        )
                    )
                } else {
                    binding.status1.text = "Inactive"
                    binding.status1.setTextColor(
                        ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.bs_red
                        )
                    )
                }
                binding.startDate1.text = startDate
                binding.endDate1.text = nextBill
                binding.packageActionBtn2.text = "Cancel Membership"
            }
        }


        // hasMembership must be non-null. membershipType picks the pay-info text. A type outside
        // the four handled leaves payInfo visible with its earlier text. Example: type "paid",
        // pricingPlan id 2, autoRenew true, oldPricing false gives "You are currently subscribed
        // to the semi annual GAFFL Unlimited package for US$" followed by currentPrice.
        if (settings?.membership?.hasMembership!!) {
            binding.payInfo.visibility = View.VISIBLE
            when (settings?.membership?.membershipType) {
                "plus" -> {
                    // Both autoRenew branches build the same text. Since the type is "plus" here,
                    // packageName always ends up "GAFFL Unlimited Plus". autoRenew must still be
                    // non-null for the !!.
                    if (settings?.membership?.autoRenew!!) {
                        var packageName = ""
                        if (settings?.membership?.membershipType.equals("paid"))
                            packageName = "GAFFL Unlimited"
                        if(settings?.membership?.membershipType.equals("plus"))
                            packageName = "GAFFL Unlimited Plus"

                        binding.payInfo.text =
                            "You are currently subscribed to the monthly $packageName package for US" + settings?.membership?.packagePrice
                    } else {
                        var packageName = ""
                        if (settings?.membership?.membershipType.equals("paid"))
                            packageName = "GAFFL Unlimited"
                        if(settings?.membership?.membershipType.equals("plus"))
                            packageName = "GAFFL Unlimited Plus"

                        binding.payInfo.text =
                            "You are currently subscribed to the monthly $packageName package for US" + settings?.membership?.packagePrice
                    }
                }

                "free" -> {
                    // Hides both cards, even if the membership block above has just made them
                    // visible.
                    binding.payInfo.text = "You don't have any active subscription."
                    binding.packageOneContainer.visibility = View.GONE
                    binding.packageTwoContainer.visibility = View.GONE
                }

                "paid" -> {
                    if (settings?.membership?.autoRenew!!) {
                        var timeStamp = ""
                        var packageName = ""
                        // Plan id 1, 2 and 3 map to monthly, semi annual and annual. Any other id,
                        // or a null pricingPlan, leaves timeStamp empty, so the sentence gets a
                        // double space.
                        when (settings?.pricingPlan?.id) {
                            1 -> timeStamp = "monthly"
                            2 -> timeStamp = "semi annual"
                            3 -> timeStamp = "annual"
                        }
                        if (settings?.membership?.membershipType.equals("paid"))
                            packageName = "GAFFL Unlimited"
                        if(settings?.membership?.membershipType.equals("plus"))
                            packageName = "GAFFL Unlimited Plus"

                        // With oldPricing true, the price shown is the membership's regularPrice
                        // rather than the plan's currentPrice. oldPricing must be non-null for the
                        // !!.
                        if (settings?.membership?.oldPricing!!) {
                            binding.payInfo.text =
                                "You are currently subscribed to the $timeStamp $packageName package for US$" + settings?.membership?.regularPrice
                        } else {
                            binding.payInfo.text =
                                "You are currently subscribed to the $timeStamp $packageName package for US$" + settings?.pricingPlan?.currentPrice
                        }

                    } else {
                        // Non-renewing paid memberships always show regularPrice, whatever
                        // oldPricing holds.
                        var timeStamp = ""
                        var packageName = ""
                        when (settings?.pricingPlan?.id) {
                            1 -> timeStamp = "monthly"
                            2 -> timeStamp = "semi annual"
                            3 -> timeStamp = "annual"
                        }
                        if (settings?.membership?.membershipType.equals("paid"))
                            packageName = "GAFFL Unlimited"
                        if(settings?.membership?.membershipType.equals("plus"))
                            packageName = "GAFFL Unlimited Plus"
                        binding.payInfo.text =
                            "You are currently subscribed to the $timeStamp $packageName package for US$" + settings?.membership?.regularPrice
                    }
                }

                "lifetime" -> {
                    binding.payInfo.text =
                        "You are a Lifetime member on GAFFL. Enjoy all the premium benefits for life."
                }
            }
        } else {
            binding.payInfo.visibility = View.GONE
        }
    }

    /**
     * The isAdded and activity check skips the transaction when the fragment is detached. The new
     * fragment replaces the content of settings_container, and the back-stack entry lets Back
     * return to this screen. Enter and pop-enter slide in from the right, while the exit
     * animations use the blank resource.
     */
    private fun openFragment(fragment: Fragment) {
        if (isAdded && activity != null) {
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.blank,
                R.anim.enter_from_right,
                R.anim.blank
            )
            transaction.replace(R.id.settings_container, fragment)
            transaction.addToBackStack("SETTINGS_FRAGMENT")
            transaction.commit()
        }
    }

    /**
     * Shows the progress bar and starts an asynchronous call with the username and token held
     * statically on AuthActivity. Retrofit on Android delivers these callbacks on the main thread,
     * so they can touch views directly. The callback fires once, except when the view is gone or
     * the reply is a 401.
     */
    private fun fetchSettings(callback: BooleanCallback) {
        binding.progress.show()
        RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(SettingsApi::class.java)
            .getSettings(AuthActivity.currentUsername, AuthActivity.authToken).enqueue(object : Callback<Settings> {
                override fun onFailure(call: Call<Settings>, t: Throwable) {
                    if (_binding == null) return
                    binding.progress.hide()
                    callback.onChanged(false)
                }

                override fun onResponse(call: Call<Settings>, response: Response<Settings>) {
                    if (_binding == null) return
                    binding.progress.hide()
                    if (response.body() != null) {
                        // The body is stored before the callback runs, so bindSettings reads the
                        // new data.
                        settings = response.body()!!
                        callback.onChanged(true)
                    } else if (response.code() == 401) {
                        // On a 401 the user is sent to the login screen and the host activity is
                        // finished. The callback is not called, so the screen is not bound again.
                        startActivity(Intent(context, AuthActivity::class.java))
                        requireActivity().finish()
                    } else callback.onChanged(false)
                }

            })
    }


    /**
     * The back button pushes a fresh SettingsFragment rather than popping the back stack, so each
     * press adds another back-stack entry.
     */
    private fun openSettingsHub(v: View) {
        openFragment(SettingsFragment())
    }

    /**
     * With autoRenew true: a membership bought on iOS gets an explanatory dialog, and any other
     * membership opens SubscriptionCancellationActivity. With autoRenew false, renewal is turned
     * back on through the paid or plus endpoint, and any other type does nothing.
     */
    private fun onSubscriptionClick(v: View){
        if (autoRenew!!) {
            if (membership != null) {
                if (membership!!.hasMembership && membership!!.paymentPlatform.equals(
                        "ios", ignoreCase = true
                    )
                ) {

                    MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme)
                        .setTitle("Subscription Info").setMessage(
                            "Looks like you have originally purchased the membership on an iOs device. You can cancel your GAFFL Unlimited Membership by going to ‘App Store Subscriptions’ from your iOS device. After cancelling your subscription, you will not be charged for any future renewals, but you will still be able to use all of your GAFFL Unlimited Benefits until the end of your current subscription period."
                        )
                        .setPositiveButton(
                            "ok",

                            DialogInterface.OnClickListener(function = ::dismissDialog)

                        ).setCancelable(false).show()


                } else {
                    // Request code 1234 goes with the user and membership extras. When the user
                    // returns, this screen refreshes through onResume.
                    startActivityForResult(
                        Intent(
                            requireActivity(), SubscriptionCancellationActivity::class.java
                        ).putExtra("user_data", settings?.user)
                            .putExtra("membership_data", membership), 1234
                    )

                }


            } else {
                // Reached when autoRenew is set but membership is null. Pressing OK finishes the
                // host activity.
                MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme).setTitle(
                    "Attention"
                ).setMessage("Something went wrong! check your internet or try restarting the app.")
                    .setPositiveButton(
                        "ok",
                        DialogInterface.OnClickListener(function = ::finishOnError)
                    ).setCancelable(false).show()

            }


        } else {
            if (membership?.membershipType.equals("paid")) subscribeToPaid {
                showPaidSuccessDialog(
                    it
                )
            }
            else if (membership?.membershipType.equals("plus")) subscribeToPlus {
                showPlusSuccessDialog(
                    it
                )
            }
        }

    }

    /**
     * The parameters match DialogInterface.OnClickListener's (dialog, which) so the method can be
     * passed as a function reference. id is not read.
     */
    private fun dismissDialog(dialog: DialogInterface, id: Int) {
        dialog.dismiss()

    }

    private fun finishOnError(dialog: DialogInterface, id: Int) {
        requireActivity().finish()

    }

    /**
     * Turns renewal back on for the "paid" type. The callback receives the body's success flag. A
     * network failure or an empty body yields false, and each failure path also shows an error
     * toast, except on a 401.
     */
    private fun subscribeToPaid(callback: BooleanCallback) {
        binding.progress.show()
        RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(SettingsApi::class.java)
            .turnOnRenewal(AuthActivity.currentUsername, AuthActivity.authToken).enqueue(object : Callback<CardResponse> {
                override fun onFailure(call: Call<CardResponse>, t: Throwable) {
                    if (_binding == null) return
                    binding.progress.hide()
                    callback.onChanged(false)
                    Toasty.error(FacebookSdk.getApplicationContext(), "Failed to subscribe", Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(
                    call: Call<CardResponse>, response: Response<CardResponse>
                ) {
                    if (_binding == null) return
                    binding.progress.hide()
                    if (response.body() != null) {
                        callback.onChanged(response.body()!!.success)
                    } else {
                        if (response.code() == 401) {
                            startActivity(Intent(context, AuthActivity::class.java))
                            requireActivity().finish()
                        } else Toasty.error(FacebookSdk.getApplicationContext(), "Failed to unsubscribe.", Toast.LENGTH_SHORT).show()
                        // Still called after a 401 redirect. false makes showPaidSuccessDialog do
                        // nothing, so no dialog appears over the finishing activity.
                        callback.onChanged(false)
                    }
                }
            })
    }

    /**
     * Only success shows a dialog. Failure feedback comes from the toasts in subscribeToPaid.
     */
    private fun showPaidSuccessDialog(success: Boolean) {
        if (success) MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme)
            .setTitle("Subscription Info")
            .setMessage("You have successfully subscribed for GAFFL Unlimited.")
            .setPositiveButton(
                "ok",
                DialogInterface.OnClickListener(function = ::onPaidSuccessOk)
            ).setCancelable(false).show()
    }

    private fun onPaidSuccessOk(dialog: DialogInterface, id: Int) {

        // Fetching again makes the status flip to "Active" once the server has re-enabled renewal.
        // The dialog is dismissed after the fetch has started.
        refreshSettings()
        dialog.dismiss()
    }

    /**
     * Same flow as subscribeToPaid, but for the "plus" type through turnOnPlusRenewal. Success
     * leads to the plus confirmation dialog.
     */
    private fun subscribeToPlus(callback: BooleanCallback) {
        binding.progress.show()
        RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(SettingsApi::class.java)
            .turnOnPlusRenewal(AuthActivity.currentUsername, AuthActivity.authToken).enqueue(object : Callback<CardResponse> {
                override fun onFailure(call: Call<CardResponse>, t: Throwable) {
                    if (_binding == null) return
                    binding.progress.hide()
                    callback.onChanged(false)
                    Toasty.error(FacebookSdk.getApplicationContext(), "Failed to subscribe", Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(
                    call: Call<CardResponse>, response: Response<CardResponse>
                ) {
                    if (_binding == null) return
                    binding.progress.hide()
                    if (response.body() != null) {
                        callback.onChanged(response.body()!!.success)
                    } else {
                        if (response.code() == 401) {
                            startActivity(Intent(context, AuthActivity::class.java))
                            requireActivity().finish()
                        } else Toasty.error(FacebookSdk.getApplicationContext(), "Failed to unsubscribe.", Toast.LENGTH_SHORT).show()
                        callback.onChanged(false)
                    }
                }
            })
    }


    private fun showPlusSuccessDialog(success: Boolean) {
        if (success) MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme)
            .setTitle("Subscription Info")
            .setMessage("You have successfully subscribed for GAFFL Unlimited Plus.")
            .setPositiveButton(
                "ok",
                DialogInterface.OnClickListener(function = ::onPlusSuccessOk)
            ).setCancelable(false).show()
    }

    private fun onPlusSuccessOk(dialog: DialogInterface, id: Int) {
        // Fetches settings again so the card shows the renewed plus membership, then closes the
        // dialog.
        refreshSettings()
        dialog.dismiss()
    }

    private fun openPaymentChoice(v: View) {
        // PaymentDataLoader loads payment data asynchronously and passes back an Intent that may
        // be null.
        PaymentDataLoader().fetchPaymentData {
            onPaymentModalResult(
                it
            )
        }
    }

    /**
     * The "data" extra is cast to ModalData only to check its plans. It is then forwarded
     * unchanged, and FLAG_ACTIVITY_NO_ANIMATION suppresses the transition into
     * PaymentChoiceActivity.
     */
    private fun onPaymentModalResult(intent: Intent?) {
        if (intent?.getSerializableExtra("data") != null) {
            // PaymentChoiceActivity is opened only when the "data" extra carries at least one
            // pricing plan. A null intent, or one without data, is ignored.
            if ((intent.getSerializableExtra("data") as ModalData).pricingPlans.size > 0) startActivity(
                Intent(
                    requireActivity(), PaymentChoiceActivity::class.java
                ).putExtra("data", intent.getSerializableExtra("data"))
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            )
        }
    }

    private fun showNoInternetDialog() {
        // The dialog cannot be cancelled, so the user must press OK, which closes the activity.
        MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme).setTitle(
            "Notice"
        ).setMessage("You have no internet Connection. Please try again after connecting to internet.")
            .setPositiveButton(
                "ok",
                DialogInterface.OnClickListener(function = ::onNoInternetOk)
            ).setCancelable(false).show()
    }

    private fun onNoInternetOk(dialog: DialogInterface, id: Int) {
        // The host activity is finished first, and then the dialog is dismissed.
        requireActivity().finish()
        dialog.dismiss()
    }

}
