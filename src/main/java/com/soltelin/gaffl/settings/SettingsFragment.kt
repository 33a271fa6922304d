/*
 * Drives the top settings screen. Six header buttons expand and collapse their sections, list
 * items swap child fragments into settings_container on the back stack, and terms, about and
 * policy open AboutActivity with a key extra. onViewCreated must run first, since it loads the
 * preferences that logout and clearPreferences rely on. Logout syncs device tokens, signs out of
 * Facebook and the social helper, clears the local tables on a joined worker thread, closes the
 * web socket, empties preferences and opens AuthActivity. Clear data also deletes the database
 * file and cache directory before logging out, then restarts the process.
 */
package com.soltelin.gaffl.settings

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.service.TokenSyncService
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.databinding.FragmentSettingsBinding
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.terms.AboutActivity
import com.soltelin.gaffl.tools.PrefsHelper
import com.soltelin.gaffl.websockets.WebSocketManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jk.simple.SocialSignInHelper
import java.io.File
import java.util.Objects

class SettingsFragment : Fragment() {
    private var binding: FragmentSettingsBinding? = null
    private var preferences: SharedPreferences? = null
    /**
     * Starts true; while it is true, a tap on the account manage header shows accountSection and
     * sets it false, and while it is false, a tap hides the section and sets it true, so taps
     * alternate.
     */
    private var detailsExpanded = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preferences = PrefsHelper.getAppPreferences()
        // listeners below keep this binding instance
        val binding = binding!!

        // Each listener receives the new checked state as b and hands it to setSectionExpanded
        // together with the header and the section it controls.
        binding.accountSettingsView.addOnCheckedChangeListener { button, b ->
            setSectionExpanded(binding.accountSettingsView, binding.accountSettings, b)
        }

        binding.communicationSectionView.addOnCheckedChangeListener { button, b ->
            setSectionExpanded(binding.communicationSectionView, binding.communicationSection, b)
        }

        binding.privacySectionView.addOnCheckedChangeListener { button, b ->
            setSectionExpanded(binding.privacySectionView, binding.privacySection, b)
        }

        binding.subscriptionSectionView.addOnCheckedChangeListener { button, b ->
            setSectionExpanded(binding.subscriptionSectionView, binding.subscriptionSection, b)


            // Posting defers the scroll until after the layout pass, when the newly shown section
            // has a height, so fullScroll can reach the real bottom.
            binding.nestedScrollView.post { binding.nestedScrollView.fullScroll(View.FOCUS_DOWN) }
        }

        binding.trustSectionView.addOnCheckedChangeListener { button, b ->
            setSectionExpanded(binding.trustSectionView, binding.trustSection, b)
        }

        binding.infoSectionView.addOnCheckedChangeListener { button, b ->
            setSectionExpanded(binding.infoSectionView, binding.infoSection, b)

            binding.nestedScrollView.post { binding.nestedScrollView.fullScroll(View.FOCUS_DOWN) }
        }

        binding.settingsEmail.setOnClickListener {
            replaceFragment(EmailChangeFragment())
        }

        binding.settingsPass.setOnClickListener {
            replaceFragment(PassChangeFragment())
        }

        binding.accountControlDeactivate.setOnClickListener {
            replaceFragment(DeactivateAccountFragment())
        }

        binding.settingsLogout.setOnClickListener {
            logout()
        }


        binding.accountManageSectionView.setOnClickListener {
            if(detailsExpanded) {
                binding.accountSection.visibility = View.VISIBLE
                detailsExpanded = false
            } else {
                binding.accountSection.visibility = View.GONE
                detailsExpanded = true
            }
        }

        binding.accountControlDelete.setOnClickListener {
            replaceFragment(DeleteAccountFragment())
        }

        binding.accountControlDeactivate.setOnClickListener {
            replaceFragment(DeactivateAccountFragment())
        }

        //user settings click listeners
        binding.settingsPhoneVerification.setOnClickListener {
            replaceFragment(PhoneVerificationFragment())
        }

        binding.settingsVerification.setOnClickListener {
            replaceFragment(VerificationSettingsFragment())
        }

        binding.settingsNotification.setOnClickListener {
            replaceFragment(NotificationSettingsFragment())
        }

        binding.settingsEmailAlert.setOnClickListener {
            replaceFragment(EmailSettingsFragment())
        }

        //subscription settings child fragments
        binding.settingsCard.setOnClickListener {
            replaceFragment(PaymentInfoFragment())
        }

        binding.settingsSubscription.setOnClickListener {
            replaceFragment(SettingsFragment2())
        }

        //privacy settings fragments
        binding.settingsBlock.setOnClickListener {
            replaceFragment(BlockedUsersFragment())
        }

        binding.backBtn.setOnClickListener {
            requireActivity().finish()
        }

        binding.settingsTerms.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    AboutActivity::class.java
                ).putExtra("key", "terms")
            )
        }

        binding.settingsClearData.setOnClickListener {
            val dbExe = Thread {
                MyApp.instance.database.clearAllTables()
            }
            dbExe.start()
            MyApp.instance.deleteDatabase("gaffl_database")
            // The cache is cleared, then logout opens AuthActivity, and restartApp ends the
            // process last, so nothing placed after it would run.
            clearCache(requireContext())
            logout()
            restartApp(requireContext())
        }
        binding.settingsAbout.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    AboutActivity::class.java
                ).putExtra("key", "about")
            )
        }

        binding.settingsHelp.setOnClickListener {
            // The help page opens only through a chooser after the user confirms; "later" or
            // tapping outside just dismisses the dialog.
            MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme)
                .setTitle("Requesting Permission")
                .setIcon(
                    Objects.requireNonNull(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_alerting
                        )
                    )
                )
                .setMessage("This action needs to be completed in the Wanderly website.")
                .setPositiveButton(
                    "ok",
                ) { dialogInterface: DialogInterface, i: Int ->
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://help.wanderly.example")
                    startActivity(Intent.createChooser(intent, "Choose browser"))
                    dialogInterface.dismiss()
                }
                .setNegativeButton(
                    "later"
                ) { dialogInterface: DialogInterface, _ -> dialogInterface.dismiss() }
                .setCancelable(true)
                .show()
        }

        binding.settingsPolicy.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    AboutActivity::class.java
                ).putExtra("key", "policy")
            )
        }

    }

    /**
     * When b is true, the layout is shown and an expand-less arrow goes in the button's right
     * drawable slot; when false, View.GONE hides it and frees its space, and an expand-more arrow
     * is shown.
     */
    private fun setSectionExpanded(button: Button, layout: LinearLayout, b: Boolean) {
        if (b) {
            layout.visibility = (View.VISIBLE)
            button.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_expand_less),
                null
            )
        } else {
            layout.visibility = (View.GONE)
            button.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_expand_more),
                null
            )
        }
        button.invalidate()
    }

    /**
     * Acts only while attached, since requireActivity throws otherwise; each child fragment enters
     * from the right over a blank exit animation, and the same pair plays when popping back.
     */
    private fun replaceFragment(fragment: Fragment) {
        if (isAdded && activity != null) {
            val transaction: FragmentTransaction =
                requireActivity().supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                R.anim.enter_from_right, R.anim.blank,
                R.anim.enter_from_right, R.anim.blank
            )
            transaction.replace(R.id.settings_container, fragment)
            // Each replace becomes a back stack entry under the same name, so back returns to this
            // screen.
            transaction.addToBackStack("SETTINGS_FRAGMENT")
            transaction.commit()
        }
    }

    /**
     * Works depth-first: every child is deleted before its directory, and the walk stops with
     * false at the first failure, leaving the rest in place. For example, if a cache dir lists
     * file a then folder b holding file c, it deletes a, then c, then b, then the dir itself.
     * Null, or a path that is neither a file nor a directory, gives false.
     */
    private fun deleteRecursively(file: File?): Boolean {
        return if (file != null && file.isDirectory) {
            val files = file.list()
            val length = files.size
            for (index in 0 until length) {
                val success = deleteRecursively(File(file, files[index]))
                if (!success) {
                    return false
                }
            }
            file.delete()
        } else file != null && file.isFile && file.delete()
    }

    private fun clearPreferences() {
        // Blank and default values are applied first, then a second editor clears every key in the
        // same preferences file.
        val sharedPreferences: SharedPreferences? = preferences
        if (sharedPreferences != null) {
            sharedPreferences
                .edit()
                ?.putString("email_token", "")
                ?.putString("username", "")
                ?.putBoolean("isEmailTokenExist", false)
                ?.putBoolean("rememberme", false)
                ?.putBoolean("run_once", true)
                ?.putString("password", "")
                ?.apply()
        }
        sharedPreferences?.edit()?.clear()?.apply()
    }

    /**
     * Exceptions while deleting are printed and swallowed, and a false result from
     * deleteRecursively is ignored, so clearing data always continues to logout.
     */
    fun clearCache(context: Context) {
        try {
            val dir = context.cacheDir
            deleteRecursively(dir)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun logout() {
        // Must run before clearPreferences empties the file, and needs preferences, which
        // onViewCreated sets.
        TokenSyncService.syncDeviceTokens(
            (preferences)!!
        )
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut()
        }
        val dbExe = Thread {
            MyApp.instance.database.clearAllTables()
        }
        dbExe.start()
        // join blocks the calling thread until every table is cleared, so the sign-in screen opens
        // with an empty local database.
        dbExe.join()
        WebSocketManager.subscribed = true
        val webSocketClient = MyApp.instance.webSocketClient
        // Close code 1000 is the WebSocket normal-closure status; a null client is skipped.
        webSocketClient?.closeSocket(
            1000,
            "logged Out"
        )
        clearPreferences()
        LoginManager.getInstance().logOut()
        SocialSignInHelper.logout()
        HomeActivity.refreshOnResume = true
        // AuthActivity is started before this activity finishes, leaving the user on the sign-in
        // screen.
        startActivity(Intent(requireActivity(), AuthActivity::class.java))
        requireActivity().finish()
    }


    /**
     * Builds a task-clearing intent for the app's launcher activity, starts it, then ends the
     * process with exit code 0, so the app comes back in a fresh process.
     */
    fun restartApp(context: Context) {
        val intent: Intent? = context.packageManager.getLaunchIntentForPackage(
            context.packageName
        )
        val mainIntent = Intent.makeRestartActivityTask(intent!!.component)
        context.startActivity(mainIntent)
        Runtime.getRuntime().exit(0)
    }
    companion object
}
