/*
 * Shows a trip's activity groups as a list in which each row holds a nested list of activity
 * items, a category icon and a public/private switch. Groups enter through addItems and leave
 * through removeItem or after a delete. The nested ActivityAdapter reports edits and deletes back
 * through onItemAction, which passes them on to ActivityUpdater. Turning a row's switch sends a
 * privacy update for the group's first activity and, on success, shows a short dialog that closes
 * itself. Whether the switch and tooltip show depends on TripsDetailsActivity.canEdit, read each
 * time a row is bound.
 */
package com.soltelin.gaffl.home.adapter

import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soltelin.gaffl.R
import com.soltelin.gaffl.ai.adapter.ActivityAdapter
import com.soltelin.gaffl.ai.model.Activity
import com.soltelin.gaffl.ai.model.ActivityItem
import com.soltelin.gaffl.databinding.TripNewDescListItemBinding
import com.soltelin.gaffl.home.service.ActivityUpdater
import com.soltelin.gaffl.home.view.TripsDetailsActivity
import com.soltelin.gaffl.tools.BooleanCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TripDetailsActivityAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ActivityAdapter.ActivityListener {

    /**
     * Backing list with one Activity per row; each element's activities list feeds that row's
     * nested adapter.
     */
    private val tripActivities = ArrayList<Activity>()
    /**
     * Holds only the nested adapter made by the latest bind of a non-empty group; every such bind
     * replaces it.
     */
    private var activityAdapter: ActivityAdapter? = null

    inner class BindingViewHolder(val binding: TripNewDescListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            TripNewDescListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = tripActivities[position]
        val viewHolder = holder as BindingViewHolder

        val context = viewHolder.binding.title.context
        val bind = viewHolder.binding
        viewHolder.binding.title.text = item.name
        val activityData = item.activities
        if (activityData.isNotEmpty()) {
            // A new nested adapter is built on every bind, with this adapter as its listener, so
            // delete and edit actions arrive at onItemAction.
            activityAdapter = ActivityAdapter(this, TripsDetailsActivity.canEdit)
            val layoutManager = LinearLayoutManager(context)
            bind.recyclerView.layoutManager = layoutManager
            bind.recyclerView.adapter = activityAdapter
            activityAdapter?.setItems(item.activities)
        }

        //set icon by category
        when (item.name) {
            "Things To Do" ->
                bind.typeView.setImageDrawable(
                    ContextCompat.getDrawable(
                        bind.typeView.context,
                        R.drawable.things_to_do
                    )
                )

            "Places To Eat" ->
                bind.typeView.setImageDrawable(
                    ContextCompat.getDrawable(
                        bind.typeView.context,
                        R.drawable.places_to_eat
                    )
                )

            "Trip Notes" ->
                bind.typeView.setImageDrawable(
                    ContextCompat.getDrawable(
                        bind.typeView.context,
                        R.drawable.notepad_trip
                    )
                )

            "Itineraries" ->
                bind.typeView.setImageDrawable(
                    ContextCompat.getDrawable(
                        bind.typeView.context,
                        R.drawable.itinerary_col_ai
                    )
                )

            "Traveler" ->
                bind.typeView.setImageDrawable(
                    ContextCompat.getDrawable(
                        bind.typeView.context,
                        R.drawable.adventure_travel_ai
                    )
                )
        }

        //Set visibilty of toggle view
        if (TripsDetailsActivity.canEdit) {
            // Rows are bound with the canEdit value current at bind time, so rows already on
            // screen keep their visibility until they are bound again.
            bind.toggleView.visibility = View.VISIBLE
            bind.tooltip.visibility = View.VISIBLE
        } else {
            bind.toggleView.visibility = View.GONE
            bind.tooltip.visibility = View.GONE

        }

        //set tooltip
        TooltipCompat.setTooltipText(
            bind.tooltip,
            "You can use this toggle to make activity info public or private"
        )

        // Turns a normal tap into a long click, so the tooltip text set above appears on a tap as
        // well.
        bind.tooltip.setOnClickListener {
            viewHolder.binding.tooltip.performLongClick()
        }

        // The old listener is cleared before isChecked is restored from data; otherwise setting it
        // would fire a privacy request for the recycled row.
        bind.switchOnOff.setOnCheckedChangeListener(null)
        if (item.activities.getOrNull(0) != null) {
            // Checked means public: a first activity with private = true leaves the switch off.
            // Only the first activity's flag stands for the whole group.
            bind.switchOnOff.isChecked = !item.activities[0].`private`
        } else {
            // A group with no activities is taken out of the list at the position being bound.
            removeItem(position)
        }

        // The listener captures this bind's item, and isChecked (the switch's new state) is what
        // the dialog reports.
        bind.switchOnOff.setOnCheckedChangeListener { button, isChecked ->
            if (item.activities != null) {
                val tripActivityId = item.activities[0].id
                // The dialog is shown only when the updater reports success.
                fetchPrivacy(tripActivityId.toInt()) { success ->
                    if (success) {
                        showPrivacyDialog(button.context, isChecked)
                    }
                }
            }
        }
    }

    /**
     * Any action other than "delete" or "edit" is ignored, and position is not used here.
     */
    override fun onItemAction(action: String, activityItem: ActivityItem, position: Int) {
        if (action == "delete") {
            // The server delete runs first, and its result is ignored. The local list is then
            // searched on the main thread for the group the delete left empty: the nested
            // adapter shares each group's list and has already taken the row out of it.
            ActivityUpdater { _ ->
                CoroutineScope(Dispatchers.Main).launch {
                    // Only the first empty group found is removed, after which the coroutine
                    // returns.
                    for (i in 0 until tripActivities.size) {
                        val activityObj = tripActivities[i]
                        if (activityObj.activities.isEmpty()) {
                            tripActivities.removeAt(i)
                            withContext(Dispatchers.Main) {
                                notifyItemRemoved(
                                    i
                                )
                            }
                            return@launch
                        }
                    }
                }
            }.removeActivity(activityItem.id.toInt())
        } else if (action == "edit") {
            // Sends the item's id and current description; the callback is empty, so the result is
            // ignored and no row is refreshed.
            ActivityUpdater { }.updateActivity(activityItem.id.toInt(), activityItem.description)
        }
    }

    override fun getItemCount(): Int = tripActivities.size

    /**
     * Returns the backing list itself, so changes made through it skip the notify calls.
     */
    fun getTripActivities(): ArrayList<Activity> {
        return tripActivities
    }

    fun removeItem(position: Int) {
        tripActivities.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the rows that moved up by one. Example: with 5 rows, removing position 1 leaves
        // size 4, so the range (1, 3) covers new positions 1 to 3.
        notifyItemRangeChanged(position, tripActivities.size - position)
    }

    fun addItems(data: ArrayList<Activity>) {
        // New rows go after the existing ones. Example: 3 rows plus 2 added gives inserts at
        // positions 3 and 4.
        val curIdx = tripActivities.size
        tripActivities.addAll(data)
        notifyItemRangeInserted(curIdx, data.size)
    }

    /**
     * isCurrentlyPublic is the switch's new checked state and selects the message: true gives
     * "public", false gives "private".
     */
    private fun showPrivacyDialog(context: Context, isCurrentlyPublic: Boolean) {
        val successDialog = AlertDialog.Builder(context).apply {
            setIcon(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_check_circle_green
                )
            )
            if (isCurrentlyPublic) {
                setMessage("Privacy changed to public.")
            } else {
                setMessage("Privacy changed to private.")
            }
        }.create()
        // Show the success dialog
        successDialog.show()
        // Delay dismissal of the dialog after 2 seconds
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs on the main looper 2000 ms after show, so the dialog closes without user input.
            dismissDialog(successDialog)
        }, 2000)
    }

    /**
     * Calls updateActivityPrivacy for the given id and hands the updater's boolean result to the
     * callback, which decides whether the dialog appears.
     */
    private fun fetchPrivacy(tripActivityId: Int, callback: BooleanCallback) {
        ActivityUpdater { result ->
            invokeCallback(callback, result)
        }.updateActivityPrivacy(tripActivityId)
    }

    private fun invokeCallback(callback: BooleanCallback, result: Boolean) {
        // Invoke the callback with the result
        callback.onChanged(result)
    }

    private fun dismissDialog(dialog: AlertDialog) {
        dialog.dismiss()
    }

}
