/*
 * First screen of the plus-cancellation flow. It greets the user by first name and asks whether to
 * keep the subscription. newInstance puts the user and membership into the arguments, and onCreate
 * reads them back. When the user goes on, membership decides the next step: if present,
 * DowngradeOfferFragment replaces this screen; if absent, an error dialog closes the activity.
 * Keeping the subscription finishes with RESULT_OK.
 */
package com.soltelin.gaffl.settings.plus

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.FragmentFirstStepSCBinding
import com.soltelin.gaffl.settings.pojo.Membership
import com.soltelin.gaffl.settings.pojo.User
import com.soltelin.gaffl.tools.PrefsHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class CancelPlusConfirmFragment : Fragment() {

    private var _binding: FragmentFirstStepSCBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private lateinit var preferences : SharedPreferences

    private var user: User? = null
    private var membership: Membership? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance writes both keys together. Without arguments, both fields stay null and the
        // cancel button shows the error dialog.
        arguments?.let {
            user = it.getSerializable(USER_ARG) as User
            membership = it.getSerializable(MEMBERSHIP_ARG) as Membership
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFirstStepSCBinding.inflate(inflater, container, false)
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

        val username = user?.firstName

        binding.title.text = "Hi $username, by canceling, you will lose access to all these benefits. Are you sure?"

        binding.cancelSubBtn.setOnClickListener {
            membership?.let {
                // The !! needs a non-null first name, so this path depends on the user argument as
                // well as the membership.
                replaceFragment(DowngradeOfferFragment.newInstance(it, username!!))
            } ?: run {
                // Without a membership there is no offer to show. setCancelable(false) leaves the
                // ok button, which closes the activity, as the only exit.
                MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme)
                    .setTitle("Attention")
                    .setMessage("Something went wrong! check your internet or try restarting the app.")
                    .setPositiveButton("ok") { _, _ ->
                        requireActivity().finish()
                    }
                    .setCancelable(false)
                    .show()
            }
        }

        binding.keepSubButton.setOnClickListener {
            // Finishes with RESULT_OK and no extras. The confirmed cancellation in
            // CancelPlusFeedbackFragment adds an event extra to RESULT_OK instead.
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }

    companion object {
        /**
         * MEMBERSHIP_ARG has the same text as DowngradeOfferFragment's key, but each class reads
         * only the bundle built by its own newInstance.
         */
        const val USER_ARG = "user_data"
        const val MEMBERSHIP_ARG = "membership_data"

        fun newInstance(usrData: User, memData: Membership) =
            CancelPlusConfirmFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(USER_ARG, usrData)
                    putSerializable(MEMBERSHIP_ARG, memData)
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
}
