/*
 * Collects the user's reasons for cancelling a subscription from a set of checkboxes and an
 * optional free-text field, confirms with dialogs, then asks the settings API to turn off renewal.
 * Checkbox listeners keep selectedReasons up to date, and joinSelectedReasons flattens it into one
 * comma-separated string when the cancel button is tapped. cancelSubscription builds the JSON
 * body, reads tokens from preferences, sends the request asynchronously and reports success
 * through a BooleanCallback, which the dialog handlers use to finish the host activity. The
 * binding only exists between onCreateView and onDestroyView, and preferences is assigned in
 * onViewCreated, before any request can be made.
 */
package com.soltelin.gaffl.settings

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.facebook.FacebookSdk
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.databinding.FragmentThirdStepScBinding
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.settings.pojo.EmailChange
import com.soltelin.gaffl.tools.BooleanCallback
import com.soltelin.gaffl.tools.PrefsHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.NavigableMap
import java.util.NoSuchElementException
import java.util.TreeMap

class CancelSubscriptionFragment : Fragment() {
    private var firstArgument: String? = null
    private var secondArgument: String? = null

    private var binding: FragmentThirdStepScBinding? = null
    /**
     * A TreeMap keeps entries sorted by key, so the joined text follows key order, not click
     * order; checking trialCb (key 4) and then benefitCb (key 0) still yields the benefit text
     * first.
     */
    private val selectedReasons: NavigableMap<Int, String> = TreeMap()
    /**
     * Non-null assertion over binding, so it may only be read between onCreateView and
     * onDestroyView.
     */
    private val getBinding get() = binding!!
    private var preferences: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Both stay null when the fragment has no arguments bundle.
            firstArgument = it.getString(ARG_PARAM1)
            secondArgument = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentThirdStepScBinding.inflate(inflater, container, false)
        val view: CardView = getBinding.root
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after its view is destroyed; a new one
        // is inflated if the view is recreated.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // cancelSubscription dereferences preferences with !!, so it relies on this assignment
        // having run first.
        this.preferences = PrefsHelper.getAppPreferences()
        getBinding.backBtn.setOnClickListener {
            // POP_BACK_STACK_INCLUSIVE means the "SETTINGS_FRAGMENT" entry itself is
            // popped too, along with everything above it.
            requireActivity().supportFragmentManager.popBackStack("SETTINGS_FRAGMENT",FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // otherCb only shows or hides the description field; it never adds to selectedReasons, and
        // its text is sent separately as other_reason.
        getBinding.otherCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                getBinding.reasonDescriptionEt.visibility = View.VISIBLE
            } else {
                getBinding.reasonDescriptionEt.visibility = View.GONE
            }
        }

        // Each reason checkbox uses its own fixed key from 0 to 5, storing its label when checked
        // and removing it when unchecked; two boxes sharing a key would overwrite each other.
        getBinding.benefitCb.setOnCheckedChangeListener { _, isChecked ->
            val key = 0
            if (isChecked) {
                selectedReasons[key] = getBinding.benefitCb.text.toString()
            } else {
                selectedReasons.remove(key)
            }
        }

        getBinding.happyCb.setOnCheckedChangeListener { _, isChecked ->
            val key = 1
            if (isChecked) {
                selectedReasons[key] = getBinding.happyCb.text.toString()
            } else {
                selectedReasons.remove(key)
            }
        }
        getBinding.expensiveCb.setOnCheckedChangeListener { _, isChecked ->
            val key = 2
            if (isChecked) {
                selectedReasons[key] = getBinding.expensiveCb.text.toString()
            } else {
                selectedReasons.remove(key)
            }
        }
        getBinding.confusedCb.setOnCheckedChangeListener { _, isChecked ->
            val key = 3
            if (isChecked) {
                selectedReasons[key] = getBinding.confusedCb.text.toString()
            } else {
                selectedReasons.remove(key)
            }
        }
        getBinding.trialCb.setOnCheckedChangeListener { _, isChecked ->
            val key = 4
            if (isChecked) {
                selectedReasons[key] = getBinding.trialCb.text.toString()
            } else {
                selectedReasons.remove(key)
            }
        }
        getBinding.connectionCb.setOnCheckedChangeListener { _, isChecked ->
            val key = 5
            if (isChecked) {
                selectedReasons[key] = getBinding.connectionCb.text.toString()
            } else {
                selectedReasons.remove(key)
            }
        }

        getBinding.cancelSubBtn.setOnClickListener {
            val reasons = joinSelectedReasons()
            val description = getBinding.reasonDescriptionEt.text.toString()

            // Submitting needs at least one checked reason or some description text with "other"
            // checked; otherwise only a notice shows.
            if (reasons.equals("", true) && (!getBinding.otherCb.isChecked || description.equals("", true))) {
                this@CancelSubscriptionFragment.requireActivity().let {
                    MaterialAlertDialogBuilder(it, R.style.AlertDialogMaterialTheme)
                        .setTitle("Notice")
                        .setMessage("Select at least one feedback or write your reason in description field to continue.")
                        .setPositiveButton("ok") { dialog, _ ->
                        }
                        .setCancelable(false)
                        .show()
                }
            } else {
                // When otherCb is checked, the description rules apply even if predefined reasons
                // are also selected.
                if (getBinding.otherCb.isChecked) { // wrote his own reason for canceling
                    // rather than selecting predefined one
                    if (description.length > 3) {
                        this@CancelSubscriptionFragment.requireActivity().let {
                            MaterialAlertDialogBuilder(
                                it,
                                R.style.AlertDialogMaterialTheme
                            )
                                .setTitle("Attention")
                                .setMessage("Are you sure you want to cancel the subscription?")
                                .setPositiveButton(
                                    "Yes"
                                ) { dialog, _ ->
                                    cancelSubscription(reasons, description) {
                                        // The response arrives asynchronously, so isAdded guards
                                        // requireActivity against a fragment that has already been
                                        // detached; the RESULT_OK intent with "event" set to true
                                        // is the only result this path returns to the caller.
                                        if (it && isAdded) {
                                            requireActivity().setResult(
                                                Activity.RESULT_OK,
                                                Intent().putExtra("event", true)
                                            )
                                            requireActivity().finish()
                                        }
                                    }
                                }
                                .setNegativeButton("Cancel") { _, _ ->
                                    requireActivity().finish()
                                }.setCancelable(false)
                                .show()
                        }
                    } else {
                        this@CancelSubscriptionFragment.requireActivity().let {
                            MaterialAlertDialogBuilder(
                                it,
                                R.style.AlertDialogMaterialTheme
                            )
                                .setTitle("Notice")
                                .setMessage("Please give a description in the other reason text field.")
                                .setPositiveButton("ok") { dialog, _ ->
                                }
                                .setCancelable(false)
                                .show()
                        }
                    }
                } else {
                    this@CancelSubscriptionFragment.requireActivity().let {
                        MaterialAlertDialogBuilder(it, R.style.AlertDialogMaterialTheme)
                            .setTitle("Attention")
                            .setMessage("Are you sure you want to cancel the subscription?")
                            .setPositiveButton(
                                "Yes"
                            ) { dialog, _ ->

                                cancelSubscription(reasons, null) {
                                    // Unlike the other-reason path, no result is set before
                                    // finishing.
                                    if (it && isAdded)
                                        requireActivity().finish()
                                }
                            }
                            .setNegativeButton("Cancel") { _, _ ->
                                requireActivity().finish()
                            }.setCancelable(false)
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Walks the map in ascending key order, appending each value plus a comma; on reaching the
     * last key it cuts the trailing comma and returns. For {1:"A", 4:"B"} it builds "A,", then
     * "A,B,", and returns "A,B". An empty map makes lastKey throw, which the catch turns into "".
     */
    private fun joinSelectedReasons(): String {
        try {
            val lastKey = selectedReasons.lastKey()
            var reasons = ""
            selectedReasons.forEach {
                val key: Int = it.key
                if (key == lastKey) {
                    reasons += "${it.value},"
                    reasons = reasons.substring(0, (reasons.length - 1))
                    return reasons
                } else {
                    reasons += "${it.value},"
                }
            }
            return ""
        } catch (e: Exception) {
            // lastKey() throws NoSuchElementException when nothing is selected
            return when (e) {
                is NoSuchElementException -> ""
                else -> ""
            }
        }
    }

    private fun cancelSubscription(reason: String, otherReason: String?, callback: BooleanCallback) {
        val service: SettingsApi =
            RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(SettingsApi::class.java)
        // The value stored under "username" is sent as the token argument; either key missing
        // falls back to the literal "default_token".
        val token: String? = preferences!!.getString("username", "default_token")
        val email_token: String? = preferences!!.getString("email_token", "default_token")
        val requestBody = JsonObject()
        val unsubscribe = JsonObject()
        unsubscribe.addProperty("reason", reason)
        // Gson's addProperty stores a null string as JsonNull, so the body is
        // {"unsubscribe":{"reason":..., "other_reason":null}} when there is no free text.
        unsubscribe.addProperty("other_reason", otherReason)
        requestBody.add("unsubscribe", unsubscribe)
        val call: Call<EmailChange> = service.turnOffRenewalWithBody(requestBody, token, email_token)
        call.enqueue(object : Callback<EmailChange> {
            override fun onResponse(call: Call<EmailChange>, response: Response<EmailChange>) {

                // Any response with a parsed body reports that body's success flag, whatever the
                // HTTP code.
                if (response.body() != null) {
                    val emailChange: EmailChange? = response.body()
                    callback.onChanged(emailChange!!.success)
                } else if (response.code() == 401) {
                    callback.onChanged(false)
                    if (!isAdded) return
                    startActivity(Intent(context, AuthActivity::class.java))
                    requireActivity().finish()
                } else {
                    callback.onChanged(false)
                }
            }

            // Network or conversion failures only report false; the dialog handlers then do
            // nothing, so the screen stays as it is.
            override fun onFailure(call: Call<EmailChange>, t: Throwable) {
                callback.onChanged(false)
            }
        })
    }

    companion object {
        /**
         * Bundle keys read in onCreate.
         */
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}
