/*
 * Lists nearby areas by name, each with its distance shown in kilometres. The list is read by
 * index on every bind and is never changed here.
 */
package com.soltelin.gaffl.stays.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.soltelin.gaffl.databinding.NearbyLocationsStaysItemBinding
import com.soltelin.gaffl.stays.pojo.NearbyArea
import java.util.ArrayList

class NearbyAreaAdapter(private var nearbyPlaces: ArrayList<NearbyArea>)
    : RecyclerView.Adapter<NearbyAreaAdapter.NearbyAreaViewHolder>() {

    inner class NearbyAreaViewHolder(val binding: NearbyLocationsStaysItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NearbyAreaViewHolder {
        val binding = NearbyLocationsStaysItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NearbyAreaViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return nearbyPlaces.size
    }

    override fun onBindViewHolder(holder: NearbyAreaViewHolder, position: Int) {
        holder.binding.nearbyText.text = nearbyPlaces[position].name
        // The distance is treated as metres, cut to a whole number, then divided by 1000.0 with no
        // rounding. For example, 1500 shows "1.5 km", 2000 shows "2.0 km" and 1234 shows "1.234
        // km".
        val dist: Double = nearbyPlaces[position].distance.toInt() / 1000.0
        holder.binding.nearbyDistance.text = dist.toString() + " km"
    }
}
