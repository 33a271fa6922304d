/*
 * Supplies place autocomplete suggestions through an ArrayAdapter-based filter. performFiltering
 * runs on the filter's worker thread and sends the typed text with the Places client to
 * AutocompleteHelper.findPredictions. It then turns each prediction into a PlaceDataModel of place
 * ID and full text. publishResults replaces the private items list, which getCount, getItem and
 * getView read instead of ArrayAdapter's own storage. The context passed in must be an
 * AppCompatActivity for results to be published.
 */
package com.soltelin.gaffl.trip.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.soltelin.gaffl.R
import com.soltelin.gaffl.trip.AutocompleteHelper
import com.soltelin.gaffl.trip.data.PlaceDataModel
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.PlacesClient

class PlaceArrayAdapter(
    private var context: Context,
    private val resourceId: Int,
    val mPlacesClient: PlacesClient
) : ArrayAdapter<PlaceDataModel>(context, resourceId), Filterable {

    private val items = ArrayList<PlaceDataModel>()

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(p0: CharSequence?): FilterResults {
                val result = FilterResults()
                // A null query returns empty FilterResults with count 0, so publishResults leaves
                // items unchanged and invalidates the list.
                if (p0 != null) {
                    // Old suggestions are replaced by each query's results. A null prediction
                    // result leaves the list empty.
                    val found = ArrayList<PlaceDataModel>()
                    val prediction = AutocompleteHelper.findPredictions(
                        mPlacesClient,
                        p0.toString()
                    )
                    prediction?.let { predictions ->
                        for (item in predictions) {
                            val name =
                                item.getFullText(StyleSpan(Typeface.BOLD)).toString()
                            val placeId = item.placeId
                            found.add(PlaceDataModel(placeId, name))
                        }
                    }
                    result.values = found
                    // The count mirrors the list size, so a query with no predictions gives count
                    // 0.
                    result.count = found.size
                }
                return result
            }

            override fun publishResults(p0: CharSequence?, results: FilterResults?) {
                @Suppress("UNCHECKED_CAST")
                val found = results?.values as? List<PlaceDataModel>
                // Items are replaced only when the results carry a list, and an empty list clears
                // them.
                if (found != null) {
                    items.clear()
                    items.addAll(found)
                }
                // For example, 5 predictions leave 5 items and call notifyDataSetChanged, while 0
                // predictions clear items and call notifyDataSetInvalidated.
                return if (results != null && results.count > 0) {
                    (context as AppCompatActivity).runOnUiThread {
                        notifyDataSetChanged()
                    }
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }

    override fun getItem(position: Int): PlaceDataModel? {
        // An empty list returns null instead of indexing, but a position past the end of a
        // non-empty list still throws.
        return if (items.isNotEmpty()) {
            items[position]
        } else null
    }

    override fun getCount(): Int {
        return if (items.isNotEmpty()) items.size else 0
    }

    private fun bindItem(holder: ViewHolder, item: ArrayList<PlaceDataModel>?, position: Int) {
        // When the list is empty, binding is skipped and a recycled row keeps its old text.
        if (!item.isNullOrEmpty()) {
            holder.textView?.text = item[position].fullText
        }
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val holder: ViewHolder
        val view: View

        // The holder is stored in the view's tag, so recycled rows skip findViewById.
        if (convertView == null) {
            holder = ViewHolder()
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false)
            holder.textView = view.findViewById(R.id.text_view_name) as TextView
            view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            view = convertView
        }

        bindItem(holder, items, position)
        return view
    }

    /**
     * Caches the row's TextView between getView calls.
     */
    class ViewHolder {
        var textView: TextView? = null
    }
}
