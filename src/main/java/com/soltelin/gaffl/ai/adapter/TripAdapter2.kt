/*
 * Lists saved trips as cards, each showing a title, a place, a trip-type icon and indicators for
 * the kinds of activity the trip has. The owner supplies the data through setTripList. A tap on a
 * card passes the Trip and its bind-time position to OnTripClickListener. Binding maps fixed
 * tripType strings to drawables and turns on one indicator for each matching entry in
 * acitivityIcons.
 */
package com.soltelin.gaffl.ai.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.soltelin.gaffl.R
import com.soltelin.gaffl.ai.model.Trip
import com.soltelin.gaffl.databinding.AiMyTripsListItemBinding

class TripAdapter2(
    private val listener: OnTripClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Holds the very list that setTripList received, not a copy.
     */
    private var tripList: ArrayList<Trip> = ArrayList()

    interface OnTripClickListener {
        fun onTripClick(trip: Trip, position: Int)
    }

    /**
     * Returns the live backing list, so changes made through it alter the adapter's data without
     * any notify call.
     */
    fun getTripList(): ArrayList<Trip> {
        return tripList
    }

    fun setTripList(data: ArrayList<Trip>) {
        tripList = data
        // Reports every item as newly inserted, starting at position 0.
        notifyItemRangeInserted(0, tripList.size)
    }

    override fun getItemCount(): Int {
        return tripList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = tripList[position]
        holder as TripViewHolder
        holder.binding.apply {
            title.text = item.title
            cardView.setOnClickListener {
                listener.onTripClick(item, position)
            }
            // When placeName is null, the location text is not touched.
            item.placeName?.let {
                location.text = it
            }
            // Matches exact, case-sensitive names; any other tripType sets no icon.
            when (item.tripType) {
                "Explore Cities" -> {
                    icon.setImageDrawable(
                        ContextCompat.getDrawable(
                            icon.context,
                            R.drawable.explore_ai
                        )
                    )
                }

                "Airport Layovers" -> {
                    icon.setImageDrawable(
                        ContextCompat.getDrawable(
                            icon.context,
                            R.drawable.airport_layover
                        )
                    )
                }

                "Adventure Travel" -> {
                    icon.setImageDrawable(
                        ContextCompat.getDrawable(
                            icon.context,
                            R.drawable.adventure_travel_ai
                        )
                    )
                }

                "Road Trip" -> {
                    icon.setImageDrawable(
                        ContextCompat.getDrawable(
                            icon.context,
                            R.drawable.road_trip_ai
                        )
                    )
                }
            }
            // All four indicators start hidden on every bind, because a recycled card may still
            // show the previous trip's indicators.
            things.isGone = true
            places.isGone = true
            itinerary.isGone = true
            note.isGone = true
            // Null entries and unrecognised names are skipped, and a repeated name just sets the
            // same view visible again; e.g. ["Things To Do", null, "Trip Notes"] shows only things
            // and note.
            item.acitivityIcons.forEach { data ->
                data?.let {
                    when (it) {
                        "Things To Do" -> {
                            things.isVisible = true
                        }

                        "Places To Eat" -> {
                            places.isVisible = true
                        }

                        "Trip Notes" -> {
                            note.isVisible = true
                        }

                        "Itineraries" -> {
                            itinerary.isVisible = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates without attaching to the parent, since RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding =
            AiMyTripsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TripViewHolder(binding)
    }

    inner class TripViewHolder(
        val binding: AiMyTripsListItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
