/*
 * Shows the signed-in user's trips in a list and offers a button to start a new AI trip.
 * onViewCreated sets up the RecyclerView with TripAdapter2, then asks AiChatHelper for the trips.
 * When they arrive, it either fills the adapter or shows the noTrips view. Tapping a trip stacks
 * TripDescFragment over this screen with the Trip as a serializable argument. The start button
 * opens FeedbackBottomSheet, whose title is passed on as a fragment result.
 */
package com.soltelin.gaffl.ai.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.soltelin.gaffl.R
import com.soltelin.gaffl.ai.adapter.TripAdapter2
import com.soltelin.gaffl.ai.model.Trip
import com.soltelin.gaffl.ai.services.AiChatHelper
import com.soltelin.gaffl.databinding.AiTripListFragmentBinding

class AiTripListFragment :
    Fragment(),
    TripAdapter2.OnTripClickListener {

    private var title: String = ""

    private var _binding: AiTripListFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the !! throws, which
     * is why the async callback below checks _binding first.
     */
    private val binding get() = _binding!!

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var tripAdapter: TripAdapter2

    override fun onTripClick(
        trip: Trip,
        position: Int,
    ) {
        val frag = TripDescFragment()

        val bundle = Bundle()
        bundle.putSerializable("trip_data", trip)
        frag.arguments = bundle

        // add keeps this list alive underneath the description screen, and the "trip_desc" back
        // stack entry lets Back pop the description and reveal the list again.
        parentFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                com.soltelin.gaffl.R.anim.bt_bottom_sheet_dialog_open,
                com.soltelin.gaffl.R.anim.bt_bottom_sheet_dialog_close,
            )
            add(R.id.container, frag)
            addToBackStack("trip_desc")
        }.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // toString on a null result gives the text "null", so title is never a Kotlin null.
        title = arguments?.getString("title").toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = AiTripListFragmentBinding.inflate(inflater, container, false)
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

        // getInt returns 0 when the key is absent, so sessionId is null only when the fragment has
        // no arguments at all.
        val sessionId = arguments?.getInt("session_id")

        layoutManager = LinearLayoutManager(requireContext())
        binding.myTripsList.let {
            it.layoutManager = layoutManager
        }
        tripAdapter = TripAdapter2(this)
        binding.myTripsList.itemAnimator = DefaultItemAnimator()
        (binding.myTripsList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.myTripsList.setHasFixedSize(true)

        binding.myTripsList.adapter = tripAdapter

        // The trips arrive later, possibly after the view is gone. The _binding check stops the
        // callback from touching a destroyed view.
        AiChatHelper.instance.fetchMyTrips { myTrips ->
            if (_binding == null) return@fetchMyTrips
            if (myTrips.trips != null && myTrips.trips.size > 0) {
                tripAdapter.setTripList(myTrips.trips)

                // View type 0 is RecyclerView's default type. Its pool is sized to the trip count,
                // so with 5 trips up to 5 spare rows of that type are kept for reuse.
                binding.myTripsList.recycledViewPool.setMaxRecycledViews(0, tripAdapter.getTripList().size)

                binding.noTrips.visibility = View.GONE
            } else {
                binding.noTrips.visibility = View.VISIBLE
            }
        }

        binding.startTripAiBtn.setOnClickListener {
            val createTripSheet =
                FeedbackBottomSheet(sessionId!!) {
                    // Any listener registered for "requestKey" on the parent manager receives the
                    // new trip title under "bundleKey".
                    parentFragmentManager.setFragmentResult("requestKey", bundleOf("bundleKey" to it))
                }
            createTripSheet.show(
                requireActivity().supportFragmentManager,
                "FeedbackModalBottomSheet",
            )
        }
    }
}
