/*
 * Fills the categories area of TripDescriptionBottomSheet. It reads the session and description
 * from its arguments and refreshes the session's trip list from AiChatHelper. Each of four buttons
 * opens TripSelectFragment for one category, passing the category title, the session and the
 * description. Screens are stacked in the sheet's container with back stack entries, so Back
 * returns here.
 */
package com.soltelin.gaffl.ai.views

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.soltelin.gaffl.R
import com.soltelin.gaffl.ai.model.ChatSessions
import com.soltelin.gaffl.ai.services.AiChatHelper
import com.soltelin.gaffl.databinding.FragmentTripCatgBinding

/**
 * Category picker shown inside TripDescriptionBottomSheet. A success reported by
 * TripSelectFragment is passed to listener, the sheet itself, so the whole sheet can close.
 */
class TripCategoriesFragment : Fragment(),
    TripSelectFragment.TripAddListener {
    /**
     * Set in onViewCreated. onSuccess therefore relies on the view having been created first.
     */
    private lateinit var listener: TripCategoriesListener
    private var _binding: FragmentTripCatgBinding? = null
    private val binding get() = _binding!!
    private var session: ChatSessions? = null
    private lateinit var description: String

    interface TripCategoriesListener {
        fun onDismissRequested(dismiss: Boolean)
    }

    override fun onSuccess(success: Boolean) {
        listener.onDismissRequested(success)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentTripCatgBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The parent fragment must implement TripCategoriesListener, otherwise this cast throws a
        // ClassCastException. TripDescriptionBottomSheet does implement it.
        listener = parentFragment as TripCategoriesListener

        // API 33 and above use the typed getSerializable. In both branches the result is null
        // when the value is missing or of another type.
        session =
            arguments?.let { bundle ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable(
                        "session",
                        ChatSessions::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("session") as? ChatSessions
                }
            }
        // If "desc" is missing, toString turns the null into the text "null".
        description = arguments?.getString("desc").toString()

        // Replaces the session's trips with the fetched list when it returns. With no session, the
        // result is dropped. A category opened before the fetch returns receives the session as it
        // is at that moment.
        AiChatHelper.instance.fetchMyTrips {
            if (session != null) {
                session!!.trips = it.trips
            }
        }

        with(binding) {
            thingsToDoBtn.setOnClickListener {
                openTripSelect("Things To Do")
            }

            itinerariesBtn.setOnClickListener {
                openTripSelect("Itineraries")
            }

            notepadTripBtn.setOnClickListener {
                openTripSelect("Trip Notes")
            }

            placesToEatBtn.setOnClickListener {
                openTripSelect("Places To Eat")
            }
        }
    }

    /**
     * title is the category label shown by TripSelectFragment, for example "Places To Eat".
     */
    private fun openTripSelect(title: String) {
        val tripSelectFragment = TripSelectFragment()
        val args = Bundle().apply {
            putString("title", title)
            putSerializable("session", session)
            putString("desc", description)
        }
        tripSelectFragment.arguments = args
        // This fragment lives in the sheet's childFragmentManager, so parentFragmentManager is
        // that manager and R.id.container is the sheet's own container. add stacks the selection
        // over the categories. The 0 exit animation leaves the categories screen in place,
        // unanimated, beneath it.
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.enter_right_to_left,
                0,
            ).add(R.id.container, tripSelectFragment)
            .addToBackStack("trip_select")
            .commit()
    }
}
