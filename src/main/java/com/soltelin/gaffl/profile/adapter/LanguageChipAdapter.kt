/*
 * Keeps the user's chosen languages as Material chips in a private list. That list is edited
 * through setItems, addItem, removeAt and updateItem, each followed by its RecyclerView
 * notification. A chip's close icon only reports the language and its current position to
 * LanguageChipListener, so the chip stays until the listener calls removeAt. findByLangId and
 * findPositionByLangId look chips up by the language's value.
 */
package com.soltelin.gaffl.profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.soltelin.gaffl.R
import com.soltelin.gaffl.profile.model.Language

/**
 * The user's languages as removable chips; the close icon hands the language to the listener.
 */
class LanguageChipAdapter(private val listener: LanguageChipListener) :
    RecyclerView.Adapter<LanguageChipAdapter.ChipViewHolder>() {

    interface LanguageChipListener {
        fun onChipRemoved(lang: Language, position: Int)
    }

    private val items = ArrayList<Language>()

    fun setItems(list: List<Language>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addItem(item: Language) {
        items.add(item)
        // The new chip's index is the old size: 2 chips before gives index 2.
        notifyItemInserted(items.size - 1)
    }

    fun removeAt(position: Int) {
        // Ignores out-of-range positions, including the -1 that adapterPosition gives for a row
        // that is mid-removal.
        if (position < 0 || position >= items.size) return
        items.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the chips after the removed one, since each of them shifted up by one.
        notifyItemRangeChanged(position, items.size)
    }

    /** Redraws the chip of the same language. */
    fun updateItem(item: Language) {
        // Matching goes through Language's equals; no match gives -1 and no redraw.
        val index = items.indexOf(item)
        if (index >= 0) notifyItemChanged(index)
    }

    /**
     * Matches on value, not on label. It returns null when no chip has that value, while
     * findPositionByLangId returns -1.
     */
    fun findByLangId(langId: Long): Language? = items.firstOrNull { it.value == langId }

    fun findPositionByLangId(langId: Long): Int = items.indexOfFirst { it.value == langId }

    class ChipViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val chip: Chip = view.findViewById(R.id.chip)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.profile_chip_item, parent, false)
        return ChipViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        val language = items[position]
        holder.chip.text = language.label
        holder.chip.setOnCloseIconClickListener {
            // The position is read at tap time, so removals made since binding are already
            // reflected.
            listener.onChipRemoved(language, holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int = items.size
}
