/*
 * Runs the screen where a user picks reasons and asks for account deletion. Checkbox listeners
 * keep a sorted map from reason index to checkbox label. On submit, the labels are joined into one
 * comma-separated string and checked together with the "Other" description. The request is then
 * confirmed in a dialog and sent through SettingsApi with DeleteAccountCallback. A true result
 * shows a notice whose button signs the user out of Facebook, the social helper and the web
 * socket, syncs device tokens, wipes the preferences and opens AuthActivity.
 */
package com.soltelin.gaffl.settings

import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.CompoundButton.OnCheckedChangeListener
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.service.TokenSyncService
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.databinding.AccountDeleteFragmentBinding
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.tools.BooleanCallback
import com.soltelin.gaffl.tools.NetworkUtils
import com.soltelin.gaffl.tools.PrefsHelper
import com.soltelin.gaffl.websockets.WebSocketManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import com.jk.simple.SocialSignInHelper
import java.util.NavigableMap
import java.util.TreeMap

/**
 * A simple [Fragment] subclass.
 */
class DeleteAccountFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Loaded in onViewCreated; requestAccountDeletion and the success dialogs dereference it with
     * !!, and those are reachable only from buttons on the created view.
     */
    private var prefs: SharedPreferences? = null

    private var _binding: AccountDeleteFragmentBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws,
     * so the checkbox listeners below touch it only while the view is alive.
     */
    private val binding get() = _binding!!

    /**
     * The key is the fixed index of each checkbox (0 to 7) and the value is its label; a TreeMap
     * keeps keys sorted, so the joined text follows checkbox order, not click order. Example:
     * ticking marketingCheckBox (7) and then expensiveCheckBox (0) puts the expensive label first.
     */
    private val selectedReasons: NavigableMap<Int, String?> = TreeMap()

    /**
     * Each of the eight listeners follows the same pattern: checking stores its label under its
     * own index and unchecking removes that index, so re-checking a box overwrites its single
     * entry instead of adding another.
     */
    private val reason0Selected =
        OnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            val index = 0
            if (isChecked) {
                selectedReasons[index] = binding.expensiveCheckBox.text.toString()
            } else {
                selectedReasons.remove(index)
            }
        }

    private val reason1Selected =
        OnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            val index = 1
            if (isChecked) {
                selectedReasons[index] = binding.payCheckBox.text.toString()
            } else {
                selectedReasons.remove(index)
            }
        }

    private val reason2Selected =
        OnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            val index = 2
            if (isChecked) {
                selectedReasons[index] = binding.changeCheckBox.text.toString()
            } else {
                selectedReasons.remove(index)
            }
        }

    private val reason3Selected =
        OnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            val index = 3
            if (isChecked) {
                selectedReasons[index] = binding.connectionCheckBox.text.toString()
            } else {
                selectedReasons.remove(index)
            }
        }

    private val reason4Selected =
        OnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            val index = 4
            if (isChecked) {
                selectedReasons[index] = binding.lessCheckBox.text.toString()
            } else {
                selectedReasons.remove(index)
            }
        }

    private val reason5Selected =
        OnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            val index = 5
            if (isChecked) {
                selectedReasons[index] = binding.trialCheckBox.text.toString()
            } else {
                selectedReasons.remove(index)
            }
        }

    private val reason6Selected =
        OnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            val index = 6
            if (isChecked) {
                selectedReasons[index] = binding.unresponsiveCheckBox.text.toString()
            } else {
                selectedReasons.remove(index)
            }
        }

    private val reason7Selected =
        OnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            val index = 7
            if (isChecked) {
                selectedReasons[index] = binding.marketingCheckBox.text.toString()
            } else {
                selectedReasons.remove(index)
            }
        }

    /**
     * First writes blank login values and resets flags, then a second edit clears every key, so
     * after both applies the preferences hold no entries; when prefs is null neither edit runs.
     */
    private fun clearSavedLoginData() {
        prefs?.edit()?.run {
            putString("email_token", "")?.
            putString("username", "")?.
            putBoolean("isEmailTokenExist", false)?.
            putBoolean("rememberme", false)?.
            putBoolean("run_once", true)?.
            putString("password", "")?.
            apply()
        }
        prefs?.edit()?.run {
            clear()
            apply()
        }
    }

    private fun showNoInternetDialog() {
        // The dialog is not cancelable and its only button finishes the host activity, so without
        // a connection the user cannot stay on this screen.
        MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme)
            .setTitle("Notice")
            .setMessage("You have no internet Connection. Please try again after connecting to internet.")
            .setPositiveButton("ok") { dialog: DialogInterface, which: Int ->
                requireActivity().finish()
                dialog.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    // request to delete account
    private fun requestAccountDeletion(reason: String, otherReason: String?, callback: BooleanCallback) {
        val settingsApi = RetrofitClient.getClient(com.facebook.FacebookSdk.getApplicationContext()).create(SettingsApi::class.java)
        // Both values fall back to "default_token" when the key is missing, and they are passed
        // alongside the body to deleteAccountRequest.
        val username = prefs!!.getString("username", "default_token")
        val emailToken = prefs!!.getString("email_token", "default_token")
        // The body has the shape {"user_delete": {"reason": ..., "other_reason": ...}}, where
        // reason is the comma-joined label text from buildReasonsText.
        val requestBody = JsonObject()
        val userDelete = JsonObject()
        userDelete.addProperty("reason", reason)
        userDelete.addProperty("other_reason", otherReason)
        requestBody.add("user_delete", userDelete)
        // call deletion running
        settingsApi.deleteAccountRequest(requestBody, username, emailToken).enqueue(DeleteAccountCallback(callback, this))
    }

    private fun replaceFragment(newFragment: Fragment) {
        // Skips the transaction when the fragment is detached, since requireActivity would throw
        // then.
        if (isAdded && activity != null) {
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                R.anim.enter_from_right, R.anim.blank,
                R.anim.enter_from_right, R.anim.blank
            )
            // Replaces whatever sits in settings_container and records the step under
            // "SETTINGS_FRAGMENT"; enter and pop-enter both slide in from the right, while the
            // outgoing side uses the blank animation.
            transaction.replace(R.id.settings_container, newFragment)
            transaction.addToBackStack("SETTINGS_FRAGMENT")
            transaction.commit()
        }
    }

    /**
     * Reached only from the confirm dialog's Continue button, and it rereads the checkboxes and
     * the description at that moment.
     */
    private fun submitDeletionRequest() {
        val reason = buildReasonsText()
        val otherReason = binding.reasonDescriptionEditText.text.toString()
        if (binding.otherCheckBox.isChecked) {
            // While "Other" is checked the description needs at least four characters: "abc"
            // (length 3) shows the notice and sends nothing, while "abcd" (length 4) goes through
            // and its result goes to showDeletionSuccessDialog.
            if (otherReason.length > 3) {
                requestAccountDeletion(reason, otherReason) { success ->
                    showDeletionSuccessDialog(success)
                }
            } else {
                MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme)
                    .setTitle("Notice")
                    .setMessage("Please give a description or write more than four characters in the other reason text field.")
                    .setPositiveButton("ok") { dialog: DialogInterface?, which: Int -> }
                    .setCancelable(false)
                    .show()
            }
        } else {
            // Without "Other", other_reason is null whatever text remains in the hidden
            // description field, and the result goes to showDeletionSuccessDialogNoFb.
            requestAccountDeletion(reason, null) { success ->
                showDeletionSuccessDialogNoFb(success)
            }
        }
    }

    private fun showDeletionSuccessDialog(success: Boolean) {
        // A false result, or a fragment already detached when the response arrives, shows nothing,
        // so a failure reported by DeleteAccountCallback produces no message here.
        if (success && isAdded) {
            MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme)
                .setTitle("Notice")
                .setMessage("Your account deletion request was successfully generated. Within 30 days your account and all the information associated with it will be wiped from our system. If you change your mind before your account deletion request is finalized within the next 30 days, you can cancel the deletion process by returning here.")
                .setPositiveButton("Acknowledged") { dialog: DialogInterface, which: Int ->
                    val logged = AccessToken.getCurrentAccessToken() != null
                    // Facebook logout runs here only when an access token exists;
                    // LoginManager.logOut is called once more, unconditionally, further down.
                    if (logged) {
                        LoginManager.getInstance().logOut()
                    }
                    WebSocketManager.subscribed = true
                    val webSocketClient = MyApp.getInstance().webSocketClient
                    if (webSocketClient != null) {
                        // 1000 is the standard WebSocket normal-closure status code.
                        webSocketClient.closeSocket(1000, "logged Out")
                    }
                    // The token sync runs while prefs still hold the session, before they are cleared.
                    TokenSyncService.syncDeviceTokens(prefs!!)
                    clearSavedLoginData()
                    LoginManager.getInstance().logOut()
                    SocialSignInHelper.logout()
                    HomeActivity.refreshOnResume = true
                    // Starting AuthActivity and then finishing the host activity leaves the
                    // sign-in screen in place of the settings screen.
                    val intent = Intent(requireActivity(), AuthActivity::class.java)
                    startActivity(intent)
                    requireActivity().finish()
                }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Runs the same sign-out sequence as showDeletionSuccessDialog and is used when "Other" is
     * unchecked; the two differ only in the order of SocialSignInHelper.logout and
     * LoginManager.logOut.
     */
    private fun showDeletionSuccessDialogNoFb(success: Boolean) {
        if (success && isAdded) {
            MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme)
                .setTitle("Notice")
                .setMessage("Your account deletion request was successfully generated. Within 30 days your account and all the information associated with it will be wiped from our system. If you change your mind before your account deletion request is finalized within the next 30 days, you can cancel the deletion process by returning here.")
                .setPositiveButton("Acknowledged") { dialog: DialogInterface, which: Int ->
                    val logged = AccessToken.getCurrentAccessToken() != null
                    if (logged) {
                        LoginManager.getInstance().logOut()
                    }
                    WebSocketManager.subscribed = true
                    val webSocketClient = MyApp.getInstance().webSocketClient
                    if (webSocketClient != null) {
                        webSocketClient.closeSocket(1000, "logged Out")
                    }
                    // As in the other dialog, tokens sync before clearSavedLoginData empties
                    // prefs.
                    TokenSyncService.syncDeviceTokens(prefs!!)
                    clearSavedLoginData()
                    SocialSignInHelper.logout()
                    LoginManager.getInstance().logOut()
                    HomeActivity.refreshOnResume = true
                    val intent = Intent(requireActivity(), AuthActivity::class.java)
                    startActivity(intent)
                    requireActivity().finish()
                }
                .setCancelable(false)
                .show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are optional; without them param1 and param2 stay null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = AccountDeleteFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment itself
        // lives on, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prefs must be set here, before any button can trigger a request or sign-out that reads
        // them.
        prefs = PrefsHelper.getAppPreferences()

        // button checks for click events
        binding.reasonDescriptionEditText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // scroll towards View.FOCUS_DOWN
                binding.scrollable.fullScroll(View.FOCUS_DOWN)
            }
        }
        // Checked only once, when the view is created; the listeners below are still attached, but
        // the non-cancelable dialog sits on top of them.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            showNoInternetDialog()
        }
        binding.backButton.setOnClickListener {
            // Back navigation adds a fresh SettingsFragment to the back stack rather than popping
            // this fragment.
            val fragment = SettingsFragment()
            replaceFragment(fragment)
        }
        // "Other" is not stored in selectedReasons; it only shows or hides the description field,
        // whose text is sent separately as other_reason.
        binding.otherCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.reasonDescriptionEditText.visibility = View.VISIBLE
            } else {
                binding.reasonDescriptionEditText.visibility = View.GONE
            }
        }
        binding.expensiveCheckBox.setOnCheckedChangeListener(reason0Selected)
        binding.payCheckBox.setOnCheckedChangeListener(reason1Selected)
        binding.changeCheckBox.setOnCheckedChangeListener(reason2Selected)
        binding.connectionCheckBox.setOnCheckedChangeListener(reason3Selected)
        binding.lessCheckBox.setOnCheckedChangeListener(reason4Selected)
        binding.trialCheckBox.setOnCheckedChangeListener(reason5Selected)
        binding.unresponsiveCheckBox.setOnCheckedChangeListener(reason6Selected)
        binding.marketingCheckBox.setOnCheckedChangeListener(reason7Selected)
        // The reason text is rebuilt at click time. Example: with only "Other" checked and the
        // text "too slow", the reason is empty but the check below passes, and
        // submitDeletionRequest later accepts it because its length is 8.
        binding.cancelSubButton.setOnClickListener {
            val reason = buildReasonsText()
            val otherReason = binding.reasonDescriptionEditText.text.toString()
            // Blocks only when both are empty. Description text counts here only while "Other" is
            // checked.
            if (reason.equals("", ignoreCase = true) && (!binding.otherCheckBox.isChecked || otherReason.equals("", ignoreCase = true))) {
                // The ok handler is empty, so the dialog only closes and the current selections
                // stay as they are.
                MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme)
                    .setTitle("Notice")
                    .setMessage("Select at least one feedback or write your reason in description field to continue.")
                    .setPositiveButton("ok") { dialog: DialogInterface?, which: Int -> }
                    .setCancelable(false)
                    .show()
            } else {
                // Second confirmation step: Cancel does nothing and only Continue calls
                // submitDeletionRequest, so no request is sent without this extra tap.
                MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme)
                    .setTitle("Notice")
                    .setMessage("After completing this request, an auto account deletion request will be generated. We will delete your account from our system within 30 days. Once the deletion is complete, you will no longer have access to any of your account information on GAFFL. If you change your mind before your account deletion request is finalized within the next 30 days, you can cancel the deletion process by returning here.")
                    .setPositiveButton("Continue") { dialog: DialogInterface, which: Int -> submitDeletionRequest() }
                    .setNegativeButton("Cancel") { dialog: DialogInterface, which: Int -> }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    /**
     * Walks keys in ascending order, appending each label and a comma, and returns as soon as the
     * highest key is reached, with that last comma cut off. Example: keys 1 and 4 give "<pay
     * label>,<less label>".
     */
    private fun buildReasonsText(): String {
        try {
            // lastKey throws NoSuchElementException on an empty map, and the catch turns that into
            // "", so having no boxes checked yields an empty string.
            val maxReasonIndex: Int = selectedReasons.lastKey()
            val sb = StringBuilder()
            for (index in selectedReasons.keys) {
                sb.append(selectedReasons[index])
                sb.append(",")
                if (index == maxReasonIndex) {
                    return sb.substring(0, sb.length - 1)
                }
            }
            return ""
        } catch (e: Exception) {
            // Any other exception falls through to the final return, which also gives an empty
            // string.
            if (e is NoSuchElementException) {
                return ""
            }
        }
        return ""
    }

    companion object
}
