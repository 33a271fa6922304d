/*
 * Asks the user to confirm cancelling their subscription, using a User and a Membership passed in
 * through the fragment arguments. create stores both as Serializable under "user_data" and
 * "membership_data", and onCreate reads them back, so instances must be built through create.
 * Cancelling moves on to SpecialDiscountFragment in fragment_container. If no membership is
 * present, a dialog that cannot be dismissed closes the activity instead. Keeping the subscription
 * finishes the activity with RESULT_OK.
 */
package com.soltelin.gaffl.settings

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

class FirstStepSCFragment : Fragment() {

    companion object {

        /**
         * Arguments are restored when the fragment is recreated, so onCreate gets the same user
         * and membership back, for example after a rotation.
         */
        fun create(usrData: User, memData: Membership) =

            FirstStepSCFragment().apply {

                arguments = Bundle().apply {

                    putSerializable("user_data", usrData)
                    putSerializable("membership_data", memData)

                }

            }

    }

    /**
     * Both stay null when the fragment has no arguments.
     */
    private var user: User? = null
    private var membership: Membership? = null

    /**
     * Guarded by isAdded because requireActivity throws once the fragment is detached. The entry
     * is added to the back stack, so popping it runs the exit_top_to_bottom animation.
     */
    private fun replaceFragment(fragment: Fragment) {

        if (isAdded) {

            requireActivity().supportFragmentManager.beginTransaction().run {

                // Slides up from the bottom on enter and back down on pop. The other two slots are
                // blank.
                setCustomAnimations(
                    R.anim.enter_bottom_to_top,
                    R.anim.blank,
                    R.anim.blank,
                    R.anim.exit_top_to_bottom
                )

                replace(R.id.fragment_container, fragment)

                addToBackStack("SETTINGS_FRAGMENT").run { commit() }

            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Once arguments exist, both keys must be present: a missing key gives null, and the cast
        // to a non-null type throws.
        arguments?.run {

            user = getSerializable("user_data") as User
            membership = getSerializable("membership_data") as Membership

        }

    }

    private var binding: FragmentFirstStepSCBinding? = null
    private val requireBinding: () -> FragmentFirstStepSCBinding = { binding!! }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFirstStepSCBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {

        super.onDestroyView()
        binding = null

    }

    private var preferences: SharedPreferences? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        PrefsHelper.getAppPreferences().run {

            preferences = this

        }

        // Null when user is null; string templating then puts the literal text "null" into the
        // greeting.
        val firstName = user?.firstName

        requireBinding().title.text =
            "Hi $firstName, " + "by canceling, you will lose access to all these benefits. Are you sure?"

        requireBinding().cancelSubBtn.setOnClickListener {

            if (membership != null) {

                // membership was just checked for null. firstName must also be non-null here, or
                // the !! throws.
                replaceFragment(SpecialDiscountFragment.newInstance(membership!!, firstName!!))

            } else {
                // Without membership data the cancellation flow can't go on, so the screen is closed
                MaterialAlertDialogBuilder(
                    requireActivity(),
                    R.style.AlertDialogMaterialTheme
                )
                    .setTitle("Attention")
                    .setMessage("Something went wrong! check your internet or try restarting the app.")
                    .setPositiveButton("ok") { _, _ ->
                        requireActivity().finish()
                    }
                    .setCancelable(false)
                    .show()

            }

        }

        // RESULT_OK lets the activity that started this one see that the subscription was kept.
        requireBinding().keepSubButton.setOnClickListener {

            requireActivity().setResult(Activity.RESULT_OK)

            requireActivity().finish()

        }

    }
}
