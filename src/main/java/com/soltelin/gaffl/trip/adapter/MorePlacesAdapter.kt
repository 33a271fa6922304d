/*
 * Shows MorePlace names in a RecyclerView, one text row per place. Tapping the first row reports
 * true through the callback, and tapping any other row reports false. Only the first row can show
 * a trailing icon, and only when the list has more than one entry.
 */
package com.soltelin.gaffl.trip.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soltelin.gaffl.R
import com.soltelin.gaffl.tools.BooleanCallback
import com.soltelin.gaffl.trip.data.MorePlace

class MorePlacesAdapter(
    private var morePlaces: ArrayList<MorePlace>, private var apiCallback: BooleanCallback
) : RecyclerView.Adapter<MorePlacesAdapter.StopViewHolder>() {

    inner class StopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stopName: TextView = itemView.findViewById(R.id.stops_name)
    }

    override fun getItemCount(): Int {
        return morePlaces.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StopViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.stoping_point_item, parent, false)
        return StopViewHolder(view)
    }

    override fun onBindViewHolder(holder: StopViewHolder, position: Int) {
        val place = morePlaces[position]
        with(holder) {
            stopName.text = place.name
            stopName.setOnClickListener {
                // The position captured at bind time decides the value: row 0 sends true, every
                // other row sends false.
                if (position == 0) apiCallback.onChanged(true) else apiCallback.onChanged(false)
            }
            // For example, with 3 places row 0 shows the less_more_location icon at its end with
            // _2sdp padding, while with 1 place it shows none.
            if (position == 0 && itemCount > 1) {
                stopName.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.less_more_location, 0
                )
                stopName.compoundDrawablePadding = holder.stopName.context.resources
                    .getDimensionPixelSize(R.dimen._2sdp)
            } else {
                // Clearing is needed because a recycled holder may still carry the icon from an
                // earlier first row.
                stopName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }
}
