/*
 * Shows email preferences as rows with a title, a description and a switch, from a list the
 * adapter owns and fills through addItems. Tapping a switch shows an indeterminate progress bar
 * and sends the new state through SimpleSettingService. When the reply comes, success stores the
 * state in the preference object and failure flips the switch back; either way the progress bar is
 * hidden again. Because the model changes only on success, rebinding a row shows the last state
 * the service accepted.
 */
package com.soltelin.gaffl.settings.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.soltelin.gaffl.databinding.SubCategoryNotiBinding
import com.soltelin.gaffl.settings.pojo.EmailPreference
import com.soltelin.gaffl.settings.services.SimpleSettingService
import com.soltelin.gaffl.tools.BooleanCallback
import java.util.ArrayList

class EmailPreferenceAdapter : RecyclerView.Adapter<EmailPreferenceAdapter.EmailPreferenceViewHolder>() {

    /**
     * addItems appends rather than replaces, so passing the same list twice shows each preference
     * twice.
     */
    private val items: ArrayList<EmailPreference> = ArrayList()


    fun addItems(list: ArrayList<EmailPreference>) {
        items.addAll(list)
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: EmailPreferenceViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: EmailPreferenceViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmailPreferenceViewHolder {
        val binding = SubCategoryNotiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EmailPreferenceViewHolder(binding)
    }

    class EmailPreferenceViewHolder(private val binding: SubCategoryNotiBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(emailPreference: EmailPreference) {
            binding.title.text = emailPreference.name
            binding.subTitle.text = emailPreference.description
            binding.notiSwitch.isChecked = emailPreference.enabled

            binding.notiSwitch.setOnClickListener {

                binding.progressBar.visibility = View.VISIBLE
                binding.progressBar.isIndeterminate = true

                // The switch has already toggled when onClick runs, so this is the requested
                // state: a switch that was on and is tapped gives false, and on failure it is set
                // back to true.
                val checked = binding.notiSwitch.isChecked
                SimpleSettingService(BooleanCallback {
                    if (it) emailPreference.enabled = checked else binding.notiSwitch.isChecked = !checked
                    // Inside this SAM lambda, this refers to the enclosing view holder.
                    onUpdateResult(this, it)
                }).updateSetting(emailPreference.id.toInt(), checked)
            }
        }


        /**
         * Runs on success and on failure alike.
         */
        private fun onUpdateResult(holder: EmailPreferenceViewHolder, success: Boolean) {
            holder.binding.progressBar.visibility = View.GONE
        }
    }
}
