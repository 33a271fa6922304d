/*
 * Shows a single trip's title, place and list of activities, taken from a serialized Trip in the
 * "trip_data" argument, with buttons to close, share and act on the trip. onViewCreated reads the
 * trip and fills the header. It builds an ActivityCategoryAdapter that is told whether the current
 * user created the trip, and labels the action button according to aiTrip. For AI trips, the
 * action button removes this screen, posts "close_bottom" on the default EventBus and opens
 * StartTripActivity with the trip id as "plan_id". For other trips it opens TripsDetailsActivity.
 */
package com.soltelin.gaffl.ai.views

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.soltelin.gaffl.ai.adapter.ActivityCategoryAdapter
import com.soltelin.gaffl.ai.model.Trip
import com.soltelin.gaffl.databinding.TripDesFragmentLayoutBinding
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.home.view.TripsDetailsActivity
import com.soltelin.gaffl.trip.StartTripActivity
import org.greenrobot.eventbus.EventBus

class TripDescFragment:Fragment() {
    private var _binding: TripDesFragmentLayoutBinding? = null
    private val binding get() = checkNotNull(_binding)
    private lateinit var aiMyTripDescAdapter: ActivityCategoryAdapter
    private var trip: Trip?=null
    private lateinit var layoutManager: LinearLayoutManager


    private fun onBackClicked(view: View) {
        // POP_BACK_STACK_INCLUSIVE removes the "trip_desc" entry itself together with every entry
        // above it.
        parentFragmentManager.popBackStack("trip_desc",FragmentManager.POP_BACK_STACK_INCLUSIVE)

    }

    private fun shareTrip(view: View) {
        // The trip's slug is appended to the fixed base address; string concatenation of a null
        // slug appends the text "null".
        val url ="https://www.tripshare.example/trips/"+trip?.slug
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(Intent.EXTRA_TEXT, url)
        sharingIntent.type = "text/plain"
        // Sent as plain text through the system chooser with no title, so the user picks the
        // target app.
        startActivity(Intent.createChooser(sharingIntent, null))
    }

    private fun onActionClicked(it: View) {
        // aiTrip is checked twice: this first check closes the screen and broadcasts
        // "close_bottom" to EventBus subscribers, and the second check chooses which activity to
        // open.
        if(trip?.aiTrip==true) {
            parentFragmentManager.popBackStack("trip_desc",FragmentManager.POP_BACK_STACK_INCLUSIVE)
            EventBus.getDefault().post("close_bottom")
        }

        if(trip?.aiTrip==true){
            startActivity(
                Intent(requireContext(), StartTripActivity::class.java).putExtra("plan_id",trip?.id).putExtra("action","ai")
            )
        }
        else{
            startActivity(
                Intent(requireActivity(), TripsDetailsActivity::class.java).putExtra("tracer",166).putExtra("tripID", trip?.id)
            )
        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TripDesFragmentLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // API 33 and later use the typed getSerializable; older versions use a safe cast, so a
        // missing or wrongly typed value leaves trip null.
        trip =arguments?.let {
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
                it.getSerializable("trip_data",Trip::class.java)
            }
            else
                it.getSerializable("trip_data") as? Trip

        }
        binding.apply {
            exitButton.setOnClickListener {
                onBackClicked(it)
            }
            shareButton.setOnClickListener {
                shareTrip(it)
            }
            title.setText(trip?.title)
            location.setText(trip?.placeName)
            // With a null trip this compares null to currentUserId, which is true only if
            // currentUserId is also null.
            val isYourTrip = trip?.creatorId == HomeActivity.currentUserId

            layoutManager = LinearLayoutManager(requireContext())
            tripDescList.layoutManager = layoutManager

            aiMyTripDescAdapter = ActivityCategoryAdapter(isYourTrip)
            tripDescList.itemAnimator = DefaultItemAnimator()
            (tripDescList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            tripDescList.setHasFixedSize(true)
            tripDescList.adapter = aiMyTripDescAdapter
            trip?.activityList?.let { aiMyTripDescAdapter.addItems(it) }
            // Lets the pool keep as many spare view-type-0 rows as there are items; an empty trip
            // gives a limit of zero.
            tripDescList.recycledViewPool.setMaxRecycledViews( 0, aiMyTripDescAdapter.items.size)
            if(trip?.aiTrip==true){
                binding.publishButton.text="Publish Trip"
            }
            else{
                binding.publishButton.text="View Trip"
            }
            binding.publishButton.setOnClickListener {
                onActionClicked(it)
            }
        }

    }
}
