/*
 * Lists languages to pick from, each with a check box. A row shows checked if the Language's own
 * isChecked flag is set or if a language with the same value was passed to setSelectedLanguages. A
 * toggle updates the flag and calls the listener. uncheckItem clears both sources when a language
 * is dropped elsewhere, such as from LanguageChipAdapter.
 */
package com.soltelin.gaffl.profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.soltelin.gaffl.R
import com.soltelin.gaffl.profile.model.Language

/**
 * Languages to pick from, each with a check box; a tap hands the new state to the listener.
 */
class SelectedLanguageAdapter(private val listener: SelectedLanguageListener) :
    RecyclerView.Adapter<SelectedLanguageAdapter.CheckViewHolder>() {

    interface SelectedLanguageListener {
        fun onItemCheckedChanged(isChecked: Boolean, checkedItem: Language)
    }

    private val items = ArrayList<Language>()
    /**
     * The languages already picked, compared with items by value only.
     */
    private val selected = ArrayList<Language>()

    fun setItems(list: List<Language>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** The languages already picked; rows with the same value show checked. */
    fun setSelectedLanguages(list: List<Language>) {
        selected.clear()
        selected.addAll(list)
        notifyDataSetChanged()
    }

    fun uncheckItem(value: Long) {
        // Clears both sources, since a row stays checked while either one remains.
        selected.removeAll { it.value == value }
        items.forEachIndexed { index, language ->
            if (language.value == value) {
                language.isChecked = false
                // Only the matching rows are rebound; the other rows keep their state.
                notifyItemChanged(index)
            }
        }
    }

    class CheckViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox = view.findViewById(R.id.check_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.profile_check_item, parent, false)
        return CheckViewHolder(view)
    }

    override fun onBindViewHolder(holder: CheckViewHolder, position: Int) {
        val language = items[position]
        // Detaching first stops a recycled holder from reporting the isChecked value set below as
        // a user toggle for the language it showed before.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = language.label
        // For example, a language with value 7 and isChecked false still shows checked when
        // selected holds any entry with value 7.
        holder.checkBox.isChecked = language.isChecked || selected.any { it.value == language.value }
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            language.isChecked = isChecked
            listener.onItemCheckedChanged(isChecked, language)
        }
    }

    override fun getItemCount(): Int = items.size
}
