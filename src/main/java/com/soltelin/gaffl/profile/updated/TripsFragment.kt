/*
 * Shows a user's created trips as a list, fed by the profile held in a ProfileViewModel shared at
 * activity scope. onCreateView inflates the binding, and onViewCreated observes the profile. Each
 * emission goes to populateUser, which sets the title, userName and userPic, then passes the trips
 * to showTrips to build the list or show the empty view. userName and userPic must be set before
 * showTrips runs, since the adapter receives them.
 */
package com.soltelin.gaffl.profile.updated

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.soltelin.gaffl.databinding.FragmentTripsBinding
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.profile.adapter.TripsCreatedAdapter
import com.soltelin.gaffl.profile.model.CreatedTrip
import com.soltelin.gaffl.profile.model.User

class TripsFragment : Fragment() {

    private var _binding: FragmentTripsBinding?=null
    /**
     * Throws while _binding is null, which is the case until onCreateView assigns it.
     */
    private val binding get() = _binding!!

    private val viewModel: ProfileViewModel by activityViewModels()
    private lateinit var mTripsCreatedAdapter:TripsCreatedAdapter
    private lateinit var userName:String
    private lateinit var userPic:String

    /**
     * A null list leaves the view untouched, while an empty list only reveals noTripsView.
     */
    private fun showTrips(trips:ArrayList<CreatedTrip>?){
        if(trips!=null){
            if(trips.size>0) {
                val layoutManager = LinearLayoutManager(context)
                binding.tripsRecyclerView.layoutManager = layoutManager
                // A fresh adapter is made on every call, so each profile emission replaces the
                // whole list.
                mTripsCreatedAdapter = TripsCreatedAdapter()
                binding.tripsRecyclerView.adapter = mTripsCreatedAdapter
                binding.tripsRecyclerView.itemAnimator = DefaultItemAnimator()
                (binding.tripsRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                binding.tripsRecyclerView.setHasFixedSize(true)
                binding.tripsRecyclerView.recycledViewPool.setMaxRecycledViews(0, 20)
                binding.tripsRecyclerView.setItemViewCacheSize(20)
                mTripsCreatedAdapter.setTrips(trips,userName,userPic)
                binding.noTripsView.visibility=View.GONE
            }
            else{
                binding.noTripsView.visibility=View.VISIBLE
            }
        }
    }

    private fun populateUser(user: User?) {
        if(user!=null) {
            userName = user.name
            userPic = user.picture
            if (user.id != HomeActivity.currentUserId)
                binding.tripsTitle.text = "Trips created by ${user.name}"
            else binding.tripsTitle.text = "Trips you created"

            // A draft alone is enough to show the list, even with zero created trips.
            if(user.createdTrips.size>0 || user.draftTrips != null) {
                if (user.draftTrips != null) {
                    // The draft trip is shown first in the list
                    val temp = ArrayList(user.createdTrips)
                    val draftTrip = CreatedTrip()
                    // Only approvalStatus and tripID are carried over from the draft into its row.
                    draftTrip.approvalStatus = user.draftTrips.approvalStatus
                    draftTrip.tripID = user.draftTrips.id.toInt()
                    temp.add(0, draftTrip)
                    showTrips(temp)
                } else
                    showTrips(user.createdTrips)
            }else
               binding.noTripsView.visibility=View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTripsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.getProfile().observe(viewLifecycleOwner){
            populateUser(it.user)
        }
    }
}
