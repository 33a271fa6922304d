/*
 * Shows a numbered list of activity items whose descriptions are rendered from HTML. When actions
 * are enabled, each row's button opens a popup offering delete, copy and edit. Delete and edit
 * first change the adapter's own list and rows, then report "delete" or "edit" with the item and
 * position to the ActivityListener. The list comes from setItems and is shared with the caller, so
 * removals also change the caller's list.
 */
package com.soltelin.gaffl.ai.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.soltelin.gaffl.ai.model.ActivityItem
import com.soltelin.gaffl.databinding.PopupTripDetailsAiBinding
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.trip.services.TripDescriptionEditor

class ActivityAdapter(
    private val listener: ActivityListener,
    private var showActions: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the list passed to setItems by reference; removeItem and updateDescription change it
     * in place.
     */
    private var items: ArrayList<ActivityItem> = ArrayList()


    interface ActivityListener{
        // actionType is either "delete" or "edit", always sent after the adapter has already
        // changed its own rows.
        fun onItemAction(actionType: String, activityItem: ActivityItem, position:Int)
    }
    inner class ActivityViewHolder(val binding: com.soltelin.gaffl.databinding.IndexListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }




    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val activityItem = items[position]
        val actHolder = holder as ActivityViewHolder
        val binding = actHolder.binding

        // The description is parsed as HTML for display, while copy and edit work on the raw
        // string.
        binding.description.text = Html.fromHtml(activityItem.description)
        // Numbers are one-based, so position 0 shows "1".
        val index = position + 1; binding.index.text = index.toString()
        binding.deleteBtn.setOnClickListener {
            val context = binding.description.context
            // The position is read when the button is clicked rather than when the row is bound,
            // so it reflects earlier removals.
            val popup = createPopupMenu(context, activityItem, actHolder.bindingAdapterPosition)
            // Anchors the popup to the clicked button, shifted left and up by fixed pixel offsets.
            popup.showAsDropDown(it, -200, -10, Gravity.START)


        }

        if (showActions) {
            binding.deleteBtn.visibility = View.VISIBLE
        } else {
            binding.deleteBtn.visibility = View.GONE
        }

    }

    /**
     * Builds a new focusable popup for each click; every button handler dismisses it after acting,
     * and tapping the popup's background dismisses it too.
     */
    private fun createPopupMenu(
        context: Context,
        listItem: ActivityItem,
        position: Int
    ): PopupWindow {
        val inflater = MyApp.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = PopupTripDetailsAiBinding.inflate(inflater)
        val popup = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        popup.contentView.setOnClickListener { v -> dismissPopup(popup, v) }

        binding.deleteButton.setOnClickListener { v -> onDeleteClicked(this, position, listItem, popup, v) }
        binding.copyButton.setOnClickListener { v -> onCopyClicked(listItem, popup, v) }
        binding.editButton.setOnClickListener { v -> onEditClicked(context, listItem, popup, this, position, v) }

        return popup
    }

    private fun dismissPopup(popup: PopupWindow, view: View) {
        popup.dismiss()
    }

    private fun onDeleteClicked(adapter: ActivityAdapter, position: Int, listItem: ActivityItem, myPopupWindow: PopupWindow, view: View) {
        // The row is removed before the listener runs, so the listener cannot rely on the item
        // still being in the list.
        adapter.removeItem(position)
        adapter.listener.onItemAction("delete", listItem, position)
        myPopupWindow.dismiss()
    }

    /**
     * Copies the raw description, including any HTML markup, as plain text labelled "trip
     * section".
     */
    private fun onCopyClicked(listItem: ActivityItem, myPopupWindow: PopupWindow, view: View) {
        val clipboard = MyApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("trip section", listItem.description)
        clipboard.setPrimaryClip(clip)
        myPopupWindow.dismiss()
    }

    private fun onEditClicked(
        context: Context,
        listItem: ActivityItem,
        myPopupWindow: PopupWindow,
        adapter: ActivityAdapter,
        position: Int,
        view: View
    ) {
        val desc = listItem.description
        // The popup is dismissed straight away; the edit is applied later, when the editor calls
        // back.
        TripDescriptionEditor.showEditor(context, desc) { s -> applyEdit(adapter, position, listItem, s as String?) }
        myPopupWindow.dismiss()
    }

    private fun applyEdit(adapter: ActivityAdapter, position: Int, listItem: ActivityItem, s: String?) {
        // A null or empty result leaves the item unchanged and sends no "edit" action.
        if (s.isNullOrEmpty())return
        adapter.updateDescription(position, s)
        adapter.notifyItemChanged(position)
        // The passed item is updated as well, so the listener receives the new text.
        listItem.description = s
        adapter.listener.onItemAction("edit", listItem, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ActivityViewHolder(
            com.soltelin.gaffl.databinding.IndexListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Stores the reference without notifying, so it should be called before the list is shown or
     * followed by a notify call.
     */
    fun setItems(items: ArrayList<ActivityItem>) {
        this.items = items
    }

    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds every remaining row so the shown numbers shift; deleting row 2 of 5 renumbers
        // the remaining rows 1 to 4.
        notifyItemRangeChanged(0, items.size)
    }

    fun updateDescription(position: Int, desc: String) {
        items[position].description = desc
        notifyItemChanged(position)
    }

}
