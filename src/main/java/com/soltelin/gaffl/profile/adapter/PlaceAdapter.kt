/*
 * Lists place search results, each with a check box. A row shows checked if its own isChecked flag
 * is set or if its placeId appears among the saved places from setSelectedItems. Toggling a box
 * updates the Place's flag and tells the listener. removeByPlaceId clears both sources when a
 * saved place is dropped elsewhere, such as from a chip.
 */
package com.soltelin.gaffl.profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.soltelin.gaffl.R
import com.soltelin.gaffl.profile.model.BucketDatum
import com.soltelin.gaffl.profile.model.Place

/**
 * Place search results, each with a check box; a tap hands the new state to the listener.
 */
class PlaceAdapter(private val listener: Listener) :
    RecyclerView.Adapter<PlaceAdapter.CheckViewHolder>() {

    interface Listener {
        fun onPlaceChecked(isChecked: Boolean, checkedItem: Place)
    }

    private val items = ArrayList<Place>()
    /**
     * Saved places, matched against items by placeId only; items and selected are separate lists.
     */
    private val selected = ArrayList<BucketDatum>()

    fun setItems(list: List<Place>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** The places already saved; results with the same place id show checked. */
    fun setSelectedItems(list: List<BucketDatum>) {
        selected.clear()
        selected.addAll(list)
        notifyDataSetChanged()
    }

    fun removeByPlaceId(placeId: Long) {
        // Clears both sources, because a row stays checked while either the selected entry or the
        // Place flag remains.
        selected.removeAll { it.placeId == placeId }
        items.forEachIndexed { index, place ->
            if (place.placeId == placeId) {
                place.isChecked = false
                notifyItemChanged(index)
            }
        }
    }

    class CheckViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox = view.findViewById(R.id.check_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.profile_check_item, parent, false)
        return CheckViewHolder(view)
    }

    override fun onBindViewHolder(holder: CheckViewHolder, position: Int) {
        val place = items[position]
        // Detaches the old listener first. Otherwise a recycled holder would report the isChecked
        // value set below as a user toggle for whichever place it showed before.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = place.name
        // For example, a result with placeId 42 and isChecked false still shows checked if
        // selected holds a place with placeId 42.
        holder.checkBox.isChecked = place.isChecked || selected.any { it.placeId == place.placeId }
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            place.isChecked = isChecked
            listener.onPlaceChecked(isChecked, place)
        }
    }

    override fun getItemCount(): Int = items.size
}
