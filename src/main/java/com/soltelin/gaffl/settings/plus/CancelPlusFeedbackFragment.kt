/*
 * Last screen of the cancellation flow: it collects why the user leaves and sends the
 * cancellation. Five checkboxes store their labels in a sorted map keyed 0 to 4, and the other box
 * shows a free-text field. The cancel button validates these and asks for confirmation. It then
 * passes the joined labels and the optional text to submitCancellation. That method posts them
 * with stored credentials, and CancelCallback reports back through a BooleanCallback; true
 * finishes the activity.
 */
package com.soltelin.gaffl.settings.plus

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.facebook.FacebookSdk
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.FragmentThirdStepScBinding
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.settings.SettingsApi
import com.soltelin.gaffl.tools.BooleanCallback
import com.soltelin.gaffl.tools.PrefsHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import java.util.NavigableMap
import java.util.NoSuchElementException
import java.util.TreeMap

class CancelPlusFeedbackFragment : Fragment() {

    private var _binding: FragmentThirdStepScBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated; submitCancellation reads it with !!, so it must run after that.
     */
    private var preferences : SharedPreferences? = null

    private var param1: String? = null
    private var param2: String? = null
    /**
     * TreeMap keeps keys in ascending order, so the joined text follows checkbox order, not click
     * order.
     */
    private val selectedReasons: NavigableMap<Int, String> = TreeMap()

    // Joins the checked reasons in key order, separated by commas; empty when none is checked.
    private fun joinSelectedReasons():String{
        return try {
            // lastKey throws NoSuchElementException on an empty map, which the catch turns into an
            // empty string.
            val lastKey = selectedReasons.lastKey()

            var result = ""

            // Example: with keys 0 ("A") and 2 ("B"), the loop builds "A," then "A,B,". At key 2
            // it trims the final comma, giving "A,B".
            for ((key, value) in selectedReasons) {
                result += "$value,"
                if (key == lastKey) {
                    result = result.substring(0, result.length-1)
                    break
                }
            }
            return result
        } catch (e: Exception) {
            // Both branches give an empty string, so any exception is treated as no reasons
            // checked.
            if (e is NoSuchElementException)
                ""
            else
                ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentThirdStepScBinding.inflate(inflater, container, false)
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

        binding.backBtn.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack("SETTINGS_FRAGMENT",FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        // Only toggles visibility. Typed text stays in the field after unchecking; the submit
        // check ignores it then.
        binding.otherCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.reasonDescriptionEt.visibility = View.VISIBLE
            } else {
                binding.reasonDescriptionEt.visibility = View.GONE
            }
        }

        binding.benefitCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Each reason box writes its visible label under a fixed key. Checking again
                // overwrites and unchecking removes, so the label text is what gets sent.
                selectedReasons[0] = binding.benefitCb.text.toString()
            } else {
                selectedReasons.remove(0)
            }
        }
        binding.happyCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectedReasons[1] = binding.happyCb.text.toString()
            } else {
                selectedReasons.remove(1)
            }
        }
        binding.expensiveCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectedReasons[2] = binding.expensiveCb.text.toString()
            } else {
                selectedReasons.remove(2)
            }
        }
        binding.confusedCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectedReasons[3] = binding.confusedCb.text.toString()
            } else {
                selectedReasons.remove(3)
            }
        }
        binding.trialCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectedReasons[4] = binding.trialCb.text.toString()
            } else {
                selectedReasons.remove(4)
            }
        }

        binding.cancelSubBtn.setOnClickListener {
            // Empty when none of the five reason boxes is checked.
            val reason = joinSelectedReasons()
            val otherReason = binding.reasonDescriptionEt.text.toString()
            // Typed text passes this check only while otherCb is checked; hidden text does not
            // count.
            if (reason.equals("",ignoreCase = true) && (!binding.otherCb.isChecked || otherReason.equals("",ignoreCase = true))) {
                MaterialAlertDialogBuilder(requireActivity(),R.style.AlertDialogMaterialTheme)
                    .setTitle("Notice")
                    .setMessage("Select at least one feedback or write your reason in description field to continue.")
                    .setPositiveButton("ok") { _, _ -> }
                    .setCancelable(false)
                    .show()
            } else if (binding.otherCb.isChecked) {
                // Reached whenever otherCb is checked, even if listed reasons are checked too. The
                // text needs at least four characters: "abc" shows this notice, "abcd" passes.
                if (otherReason.length <= 3) {
                    MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme)
                        .setTitle("Notice")
                        .setMessage("Please give a description in the other reason text field.")
                        .setPositiveButton("ok") { _, _ -> }
                        .setCancelable(false)
                        .show()
                } else {
                    // Yes sends both texts. Cancel finishes the activity without setting a result.
                    MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme)
                        .setTitle("Attention")
                        .setMessage("Are you sure you want to cancel the subscription?")
                        .setPositiveButton("Yes") { _, _ ->
                            submitCancellation(reason, otherReason) { result ->
                                if (result && isAdded) {
                                    // The isAdded check covers a reply that arrives after the
                                    // fragment left the screen, when requireActivity would throw.
                                    // The event extra marks a confirmed cancellation for the
                                    // caller.
                                    val extra = Intent().putExtra("event", true)
                                    requireActivity().setResult(Activity.RESULT_OK,extra)
                                    requireActivity().finish()
                                }
                            }
                        }
                        .setNegativeButton("Cancel") { _, _ -> requireActivity().finish() }
                        .setCancelable(false)
                        .show()
                }
            } else {
                // Without otherCb, null is passed as other_reason. On success the activity
                // finishes without setting a result, unlike the branch above.
                MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme)
                    .setTitle("Attention")
                    .setMessage("Are you sure you want to cancel the plus subscription?")
                    .setPositiveButton("Yes") { _, _ ->
                        submitCancellation(reason, null) { result ->
                            if (result && isAdded) {
                                requireActivity().finish()
                            }
                        }
                    }
                    .setNegativeButton("Cancel") { _, _ -> requireActivity().finish() }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    private fun submitCancellation(reason:String, otherReason: String?, callback: BooleanCallback) {
        // Uses the application context from FacebookSdk, so building the service does not depend
        // on this fragment's context.
        val settingService = RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(SettingsApi::class.java)

        // Missing keys fall back to the text default_token for both values.
        val usernamePref = preferences!!.getString("username", "default_token")
        val emailTokenPref = preferences!!.getString("email_token", "default_token")

        // Body shape: {"unsubscribe": {"reason": "A,B", "other_reason": ...}}.
        val unsubscribe = JsonObject()
        unsubscribe.addProperty("reason", reason)
        unsubscribe.addProperty("other_reason", otherReason)

        val body = JsonObject()
        body.add("unsubscribe", unsubscribe)

        val call = settingService.turnOffPlusRenewal(body,usernamePref, emailTokenPref)

        // Runs asynchronously, and Retrofit on Android delivers the callback on the main thread.
        // CancelCallback gets this fragment only for the 401 redirect.
        call.enqueue(CancelCallback(callback, this))
    }

    companion object
}
