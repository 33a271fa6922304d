/*
 * Shows the caller's bucket-list places as read-only tags in the list_interest_view row. The
 * adapter keeps the passed list itself rather than a copy, so any change the caller makes to it
 * appears only after the caller notifies the adapter.
 */
package com.soltelin.gaffl.profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soltelin.gaffl.R
import com.soltelin.gaffl.profile.model.BucketDatum

/**
 * Shows the bucket-list place names read-only, one tag each.
 */
class BucketListAdapter(private val places: ArrayList<BucketDatum>) :
    RecyclerView.Adapter<BucketListAdapter.PlaceViewHolder>() {

    class PlaceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val placeText: TextView = view.findViewById(R.id.interest_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_interest_view, parent, false)
        return PlaceViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        // Only the name is shown; placeId and id play no part here.
        holder.placeText.text = places[position].placeName
    }

    override fun getItemCount(): Int = places.size
}
