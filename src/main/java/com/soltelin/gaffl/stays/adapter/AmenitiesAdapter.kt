/*
 * Binds a list of Amenity items to rows that show each amenity's name. Amenities flagged hasFee
 * get a star drawable at the end of the text. The list is kept as given and read by position, so
 * its size sets the row count.
 */
package com.soltelin.gaffl.stays.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.soltelin.gaffl.R
import com.soltelin.gaffl.stays.pojo.Amenity

class AmenitiesAdapter(amenityList: List<Amenity>) : RecyclerView.Adapter<AmenitiesAdapter.AmenityViewHolder>() {
    private val amenities = amenityList

    class AmenityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.amenities_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmenityViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.amenities_item, parent, false)
        return AmenityViewHolder(view)
    }

    override fun onBindViewHolder(holder: AmenityViewHolder, position: Int) {
        val amenity = amenities[position]
        holder.nameView.text = amenity.name
        // Both branches set the drawables because rows are recycled. Without the else branch, a
        // fee star from an earlier binding would stay on a free amenity.
        if (amenity.hasFee) {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(holder.nameView.context, R.drawable.star_hotel), null)
        } else {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    override fun getItemCount(): Int = amenities.size
}
