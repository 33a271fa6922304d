/*
 * Shows activity categories, each with a title, an icon chosen by its name and a nested
 * ActivityAdapter list of its items. It also listens to those nested adapters and sends their
 * deletions and edits to ActivityUpdater by item id. Categories are only appended, through
 * addItems.
 */
package com.soltelin.gaffl.ai.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getDrawable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soltelin.gaffl.R
import com.soltelin.gaffl.ai.model.Activity
import com.soltelin.gaffl.ai.model.ActivityItem
import com.soltelin.gaffl.databinding.AiTripDescItemBinding
import com.soltelin.gaffl.home.service.ActivityUpdater

class ActivityCategoryAdapter(private val showActions: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),ActivityAdapter.ActivityListener {


    /**
     * Readable from outside but only replaced here; addItems appends to it.
     */
    var items = ArrayList<Activity>()
        private set
    /**
     * Reassigned on every bind of a non-empty category, so it holds the adapter of the most
     * recently bound category.
     */
    private lateinit var adapter: ActivityAdapter

    inner class CategoryViewHolder(val binding: AiTripDescItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }


    override fun onItemAction(actionType: String, activityItem: ActivityItem, position: Int) {
        // The strings match those ActivityAdapter sends; any other action is ignored.
        when (actionType) {
            "delete" -> {
                val updater = ActivityUpdater { flag ->
                    onDeleteResult(this@ActivityCategoryAdapter, position, flag)
                }

                // The id is converted to Int for the updater call; the row is already gone from
                // the nested list.
                updater.removeActivity(activityItem.id.toInt())
            }
            "edit" -> {
                // activityItem.description already holds the edited text, because ActivityAdapter
                // sets it before calling the listener.
                ActivityUpdater { flag ->        // callback defined inline
                    onEditResult(this@ActivityCategoryAdapter, position, activityItem, flag)
                }.updateActivity(activityItem.id.toInt(), activityItem.description )



            }
        }
    }

    /**
     * The row was already removed by the ActivityAdapter that fired the action.
     */
    private fun onDeleteResult(categoryAdapter: ActivityCategoryAdapter, position: Int, flag: Boolean) {
    }

    private fun onEditResult(
        categoryAdapter: ActivityCategoryAdapter,
        position: Int,
        activityItem: ActivityItem,
        flag: Boolean
    ) {
        // The item and its row already carry the edited text, set by ActivityAdapter before the
        // listener call.
    }




    override fun getItemCount(): Int {
        return items.size

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = items[position]
        val catHolder = holder as CategoryViewHolder
        val binding = catHolder.binding
        binding.title.text = item.name

        if (item.activities.isNotEmpty()){
            // A fresh nested adapter shares the category's activities list, so deletions in it
            // remove items from item.activities.
            adapter = ActivityAdapter(this, showActions)
            binding.activityRecycler.layoutManager = LinearLayoutManager(binding.title.context)
            binding.activityRecycler.adapter = adapter
            adapter.setItems(item.activities)
        } else {
            // Clears the adapter so a recycled row does not keep showing another category's
            // activities.
            binding.activityRecycler.adapter = null
        }

            // Names are matched exactly; a name not listed sets no icon.
            when(item.name){
            "Things To Do"->binding.typeView.setImageDrawable(getDrawable(binding.typeView.context, R.drawable.things_to_do))
            "Places To Eat"->binding.typeView.setImageDrawable(getDrawable(binding.typeView.context, R.drawable.places_to_eat))
            "Trip Notes"->binding.typeView.setImageDrawable(getDrawable(binding.typeView.context, R.drawable.notepad_trip))
            "Itineraries"->binding.typeView.setImageDrawable(getDrawable(binding.typeView.context, R.drawable.itinerary_col_ai))
            "Traveler"->binding.typeView.setImageDrawable(getDrawable(binding.typeView.context, R.drawable.adventure_travel_ai))          }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return CategoryViewHolder(
            AiTripDescItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Appending 2 categories to 3 existing ones notifies an insert at index 3 with a count of 2.
     */
    fun addItems(data: java.util.ArrayList<Activity>) {

        val lastIndex = items.size
        items.addAll(data)
        notifyItemRangeInserted(lastIndex, data.size)
    }

}
