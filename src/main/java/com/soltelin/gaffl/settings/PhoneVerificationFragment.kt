/*
 * Shows whether the signed-in user's phone number is verified and lets them start verification.
 * onViewCreated calls loadSettings, which calls requestSettings. The Retrofit callback stores the
 * Settings body in the settings field and reports success through a BooleanCallback, and
 * loadSettings then sets the status text, colour, icon and button visibility. A 401 reply sends
 * the user to AuthActivity and finishes the host activity. With no network, a blocking dialog
 * offers only to finish it, and the back button swaps SettingsFragment into settings_container.
 */
package com.soltelin.gaffl.settings

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.databinding.FragmentPhoneVerificationInfoBinding
import com.soltelin.gaffl.profile.model.UserSendModel
import com.soltelin.gaffl.profile.view.PhoneAuthActivity
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.settings.pojo.Settings
import com.soltelin.gaffl.tools.BooleanCallback
import com.soltelin.gaffl.tools.NetworkUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PhoneVerificationFragment : Fragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView; the network callback checks it for null
     * before touching views, because the reply can arrive after the view is gone.
     */
    private var binding: FragmentPhoneVerificationInfoBinding? = null
    private var settings: Settings? = null
    /**
     * Holds the outcome of the latest request: true only when a response body arrived.
     */
    private var settingsLoaded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhoneVerificationInfoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request is enqueued before the network check, so with no connection it still runs
        // and ends in onFailure, which passes false and leaves the status untouched.
        loadSettings()

        if(!NetworkUtils.isNetworkAvailable(requireContext())) {
            showNoInternetDialog()
        }

        binding!!.backBtn.setOnClickListener {
            replaceFragment(SettingsFragment())
        }

        binding!!.phoneVerifyBtn.setOnClickListener {
            // The edit flag is set on UserSendModel before PhoneAuthActivity starts, and the host
            // activity is finished, so pressing back there does not return to it.
            UserSendModel.setPhoneEdit(true)
            val intent = Intent(activity, PhoneAuthActivity::class.java)
            intent.putExtra(
                "frgToLoad",
                123
            )
            startActivity(intent)
            requireActivity().finish()
        }
    }

    private fun loadSettings() {
        requestSettings {
            // True reaches here only after requestSettings has assigned settings, so the branch
            // below reads the freshly loaded value.
            settingsLoaded = it
            // nothing to show when the request failed or the view is gone
            if (!it || binding == null || !isAdded) return@requestSettings
            // When verified, the button is hidden and the status turns green with a success icon
            // at its start; otherwise it turns red with a warning icon and the button is shown.
            if (settings?.user?.phoneVerified!!) {
                binding!!.phoneVerifyBtn.visibility = View.GONE
                binding!!.phoneStatus.text = "Verified"
                binding!!.phoneStatus.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green_500
                    )
                )
                binding!!.phoneStatus.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_success
                    ), null, null, null
                )
            } else {
                binding!!.phoneStatus.text = "Unverified"
                binding!!.phoneStatus.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red_500
                    )
                )
                binding!!.phoneStatus.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_severe_high
                    ), null, null, null
                )
                binding!!.phoneVerifyBtn.visibility = View.VISIBLE
            }
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        // Skips the swap when the fragment is detached, because requireActivity would throw.
        if (isAdded && activity != null) {
            val transaction: FragmentTransaction =
                requireActivity().supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                R.anim.enter_from_right, R.anim.blank,
                R.anim.enter_from_right, R.anim.blank
            )
            transaction.replace(R.id.settings_container, fragment)
            // Adding to the back stack lets the back key reverse this replace.
            transaction.addToBackStack("SETTINGS_FRAGMENT")
            transaction.commit()
        }
    }

    private fun requestSettings(callback: BooleanCallback) {
        // The client is built from the Facebook SDK's application context, not from this fragment,
        // so building it does not require the fragment to be attached.
        val accountApi: SettingsApi =
            RetrofitClient.getClient(com.facebook.FacebookSdk.getApplicationContext())
                .create(SettingsApi::class.java)
        accountApi.getSettings(AuthActivity.currentUsername, AuthActivity.authToken)
            .enqueue(object : Callback<Settings> {
                override fun onResponse(call: Call<Settings>, response: Response<Settings>) {
                    // There are three outcomes: a body is stored and reported as true; a 401
                    // returns the user to sign-in without calling back; any other reply reports
                    // false.
                    if (response.body() != null) {
                        settings = response.body()
                        callback.onChanged(true)
                    } else if (response.code() == 401) {
                        // The reply may arrive after the fragment is detached, when starting an
                        // activity from it would throw.
                        if (!isAdded) return
                        startActivity(
                            Intent(
                                context,
                                AuthActivity::class.java
                            )
                        )
                        requireActivity().finish()
                    } else {
                        callback.onChanged(false)
                    }
                }

                // Network errors are treated the same as an empty non-401 reply.
                override fun onFailure(call: Call<Settings>, t: Throwable) {
                    callback.onChanged(false)
                }
            })
    }

    private fun showNoInternetDialog() {
        // The dialog cannot be dismissed by back or by tapping outside, and its only button
        // finishes the host activity.
        MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme)
            .setTitle("Notice")
            .setMessage("You have no internet Connection. please try again after connecting to internet.")
            .setPositiveButton(
                "ok"
            ) { dialogInterface: DialogInterface, _ ->
                requireActivity().finish()
                dialogInterface.dismiss()
            }
            .setCancelable(false)
            .show()
    }

}
