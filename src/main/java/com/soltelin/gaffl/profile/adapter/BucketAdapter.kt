/*
 * Holds the user's picked places as Material chips in a private list. The screen edits that list
 * through setItems, addItem, removeAt and updateItem, each followed by the matching RecyclerView
 * notification. Tapping a chip's close icon only reports the place and its current position to
 * Listener, so the chip stays until the listener calls removeAt. indexOfPlace and findByPlace look
 * places up by placeId.
 */
package com.soltelin.gaffl.profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.soltelin.gaffl.R
import com.soltelin.gaffl.profile.model.BucketDatum

/**
 * The picked places as removable chips; the close icon hands the place to the listener.
 */
class BucketAdapter(private val listener: Listener) :
    RecyclerView.Adapter<BucketAdapter.ChipViewHolder>() {

    interface Listener {
        fun onItemRemoved(place: BucketDatum, pos: Int)
    }

    private val items = ArrayList<BucketDatum>()

    fun setItems(list: List<BucketDatum>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addItem(item: BucketDatum) {
        items.add(item)
        // Appends at the end, so the new row's index is the old size: with 3 rows before, the new
        // one is index 3.
        notifyItemInserted(items.size - 1)
    }

    fun removeAt(position: Int) {
        // Ignores positions outside the list, including the -1 that adapterPosition gives for a
        // row that is being removed.
        if (position < 0 || position >= items.size) return
        items.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the rows from position onward, since each of them moved up by one.
        notifyItemRangeChanged(position, items.size)
    }

    /** Redraws the chip of the same place. */
    fun updateItem(item: BucketDatum) {
        // indexOf relies on equals, which BucketDatum does not override, so only the very same
        // object is found. A fresh copy of the place gives -1 and nothing redraws.
        val index = items.indexOf(item)
        if (index >= 0) notifyItemChanged(index)
    }

    /**
     * Returns -1 when no chip has this placeId; findByPlace returns null in the same case.
     */
    fun indexOfPlace(placeId: Long): Int = items.indexOfFirst { it.placeId == placeId }

    fun findByPlace(placeId: Long): BucketDatum? = items.firstOrNull { it.placeId == placeId }

    class ChipViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val chip: Chip = view.findViewById(R.id.chip)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.profile_chip_item, parent, false)
        return ChipViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        val place = items[position]
        holder.chip.text = place.placeName
        holder.chip.setOnCloseIconClickListener {
            // The position is read at tap time, not at bind time, so it reflects earlier removals;
            // it is -1 if the row is being removed.
            listener.onItemRemoved(place, holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int = items.size
}
