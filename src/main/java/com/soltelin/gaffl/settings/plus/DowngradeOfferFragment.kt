/*
 * Middle screen of the cancellation flow: it offers a free Unlimited period instead of cancelling.
 * newInstance supplies the membership and first name, and the screen texts come from
 * membership.downgradeOffer. The coupon button calls downgradeToUnlimited and finishes the
 * activity with RESULT_OK from the callback. The cancel button pushes CancelPlusFeedbackFragment,
 * and the back button pops the flow by its back stack name.
 */
package com.soltelin.gaffl.settings.plus

import android.app.Activity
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
import com.soltelin.gaffl.databinding.SecondStepScFragmentBinding
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.settings.SettingsApi
import com.soltelin.gaffl.settings.pojo.Membership
import com.soltelin.gaffl.tools.BooleanCallback
import com.soltelin.gaffl.tools.PrefsHelper

class DowngradeOfferFragment : Fragment() {

    private var _binding: SecondStepScFragmentBinding? = null
    private val binding get() = _binding!!

    private var preferences : SharedPreferences? = null

    /**
     * Set only when arguments exist. onViewCreated reads it, so the fragment must be made through
     * newInstance.
     */
    private lateinit var name: String

    private var membership: Membership? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            membership = it.getSerializable(MEMBERSHIP_ARG) as Membership
            // toString turns a missing string into the text "null" rather than throwing.
            name = it.getString(USERNAME_ARG).toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SecondStepScFragmentBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        preferences = PrefsHelper.getAppPreferences()

        binding.titleBanner.text = "$name, would you consider downgrading to unlimited?"
        binding.couponButton.text = "Downgrade to Unlimited"
        // "$0" stays literal because a digit cannot start a Kotlin template name.
        binding.offerView.text = "Unlimited Membership for $0"

        // Each ?. gives null when membership or downgradeOffer is absent, and the template then
        // prints "null".
        val sDate = membership?.downgradeOffer?.startDate
        val eDate = membership?.downgradeOffer?.endDate
        binding.offerExplain.text = "Enjoy all unlimited benefits from $sDate to $eDate on us."

        val amount = membership?.downgradeOffer?.packagePrice
        val duration = membership?.downgradeOffer?.packageName
        // "$$amount" prints a literal dollar sign before the value. For example, amount 9.99 and
        // duration month give "$9.99/month".
        val descriptionHTML = "<div class=\"consent\">\n" +
                               "                      By clicking <em>‘Downgrade to Unlimited’</em>, you agree that after this current period expires,\n" +
                               "                      you will be charged $$amount/$duration until you cancel the\n" +
                               "                      subscription.\n" +
                               "                    </div>"
        // fromHtml turns the markup into styled text; the em part renders in italics.
        binding.offerInfo.text = Html.fromHtml(descriptionHTML)

        binding.subscriptionInfo.visibility = View.GONE
        binding.keepSubButton.visibility = View.GONE

        binding.couponButton.setOnClickListener {
            downgradeSubscription {
                // This labeled return leaves only the lambda. It skips finishing when the fragment
                // detached before the reply; the boolean itself is not read.
                if (!isAdded) return@downgradeSubscription
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
        }

        binding.cancelSubBtn.setOnClickListener {
            // Pushed with the same back stack name as the entry that showed this screen.
            replaceFragment(CancelPlusFeedbackFragment())
        }

        binding.backBtn.setOnClickListener {
            // POP_BACK_STACK_INCLUSIVE means the entry named SETTINGS_FRAGMENT is popped
            // as well, not only the entries above it.
            requireActivity().supportFragmentManager.popBackStack("SETTINGS_FRAGMENT",FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    companion object {

        /**
         * Same text as CancelPlusConfirmFragment.MEMBERSHIP_ARG; each class reads only its own
         * bundle.
         */
        const val MEMBERSHIP_ARG = "membership_data"
        const val USERNAME_ARG = "username_data"


        fun newInstance(memData: Membership, userName: String) =
            DowngradeOfferFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(MEMBERSHIP_ARG, memData)
                    putString(USERNAME_ARG, userName)
                }
            }
    }

    private fun replaceFragment(fragment: Fragment) {
        // Skipped when detached, because requireActivity would throw.
        if (isAdded) {
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.enter_bottom_to_top,
                    R.anim.blank,
                    R.anim.blank,
                    R.anim.exit_top_to_bottom
                )
                .replace(R.id.fragment_container, fragment)
                .addToBackStack("SETTINGS_FRAGMENT")

            transaction.commit()
        }
    }

    private fun downgradeSubscription(callback: BooleanCallback) {
        val settingService = RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(SettingsApi::class.java)

        // Missing keys fall back to the text default_token.
        val usernamePref = preferences!!.getString("username", "default_token")
        val emailTokenPref = preferences!!.getString("email_token", "default_token")

        // The downgrade call takes no request body, just these two stored values.
        val call = settingService.downgradeToUnlimited(usernamePref, emailTokenPref)

        // Asynchronous; DowngradeCallback gets this fragment for the 401 redirect and passes the
        // boolean on to callback.
        call.enqueue(DowngradeCallback(callback, this))
    }
}
