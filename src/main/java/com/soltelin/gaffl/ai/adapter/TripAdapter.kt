/*
 * Shows a list of trips by title, with an icon picked from the trip type, and reports row taps to
 * an OnTripClickListener. Trips can be cleared or appended, and each change sends the matching
 * range notification so RecyclerView can animate it.
 */
package com.soltelin.gaffl.ai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.soltelin.gaffl.R
import com.soltelin.gaffl.ai.model.Trip
import com.soltelin.gaffl.databinding.TripListItemBinding

class TripAdapter(private var listener: OnTripClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only changed through clearTrips and addTrips, which keep the range notifications in step
     * with the list.
     */
    private var trips: ArrayList<Trip> = ArrayList()

    interface OnTripClickListener {
        fun onTripClick(trip: Trip, position: Int)
    }

    inner class TripViewHolder(val binding: TripListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return trips.size
    }

    fun clearTrips() {
        // The count is taken before clearing, because the removal notice needs the old size; an
        // empty list notifies a range of 0.
        val totalItemsCount = itemCount
        trips.clear()
        notifyItemRangeRemoved(0, totalItemsCount)
    }

    fun addTrips(data: ArrayList<Trip>) {

        // Adding 2 trips to 3 notifies an insert at index 3 with a count of 2.
        val lastIndex = trips.size
        trips.addAll(data)
        notifyItemRangeInserted(lastIndex, data.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val trip = trips[position]
        val tripHolder = holder as TripViewHolder
        val binding = tripHolder.binding
        binding.tripTitle.text = trip.title

        // Sends the trip and the position captured when the row was bound.
        binding.frameLayout.setOnClickListener { v -> onTripClicked(this, trip, position, v) }

        // Types are matched exactly and by case, so "traveler" is lower-case while the other types
        // are title-cased.
        when(trip.tripType){
            "traveler" -> {
                binding.tripTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.explore_cities, 0, 0, 0)
            }
            "Airport Layovers" -> {
                binding.tripTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_airplane, 0, 0, 0)
            }
            "Explore Cities" -> {
                binding.tripTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.explore_ai, 0, 0, 0)
            }
            "Adventure Travel"-> binding.tripTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.adventure_travel_ai, 0, 0, 0)
            "Road Trip"->binding.tripTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.road_trip_ai, 0, 0, 0)
        }

    }

    private fun onTripClicked(adapter: TripAdapter, trip: Trip, position: Int, v: View) {
        adapter.listener.onTripClick(trip, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return TripViewHolder(
            TripListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
