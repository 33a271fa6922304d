/*
 * Shows amenity groups as rows, each with a title and a nested two-column grid. Every bind builds
 * a fresh AmenitiesAdapter from that group's amenities, so the outer adapter keeps no inner state
 * between binds.
 */
package com.soltelin.gaffl.stays.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soltelin.gaffl.R
import com.soltelin.gaffl.stays.pojo.AllAmenity

class AmenityGroupAdapter(amenitiesGroups: List<AllAmenity>) : RecyclerView.Adapter<AmenityGroupAdapter.GroupViewHolder>() {
    private val groups = amenitiesGroups

    class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val groupNameView: TextView = itemView.findViewById(R.id.group_name)
        /**
         * Looked up as a plain View and then cast, so a view of another type under group_recycler
         * throws ClassCastException when the holder is created.
         */
        val amenitiesRecycler: RecyclerView = itemView.findViewById<View>(R.id.group_recycler) as RecyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.amenities_group_item, parent, false)
        return GroupViewHolder(view)
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.groupNameView.text = groups[position].groupName
        // An empty group clears the adapter, so a recycled row does not keep the grid of the group
        // it showed before. Its layout manager is left as it was.
        if (groups[position].amenities.isNotEmpty()) {
            val gridLayoutManager = GridLayoutManager(holder.groupNameView.context, 2)
            holder.amenitiesRecycler.layoutManager = gridLayoutManager
            val adapter = AmenitiesAdapter(groups[position].amenities)
            holder.amenitiesRecycler.adapter = adapter
        } else {
            holder.amenitiesRecycler.adapter = null
        }
    }

    override fun getItemCount(): Int = groups.size
}
