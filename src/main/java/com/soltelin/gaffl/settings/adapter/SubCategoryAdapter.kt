/*
 * Shows notification sub categories as rows with a title, a description and a switch, from a list
 * the adapter owns and fills through addItems. Tapping a switch shows an indeterminate progress
 * bar and sends the new state through NotificationSettingService, keyed by the sub category's
 * notiPreferenceId. On success the state is stored in the SubCategory object; on failure the
 * switch is flipped back; the progress bar is hidden in both cases. The switch is disabled for sub
 * category id 1.
 */
package com.soltelin.gaffl.settings.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.soltelin.gaffl.databinding.SubCategoryNotiBinding
import com.soltelin.gaffl.settings.pojo.SubCategory
import com.soltelin.gaffl.settings.services.NotificationSettingService
import com.soltelin.gaffl.tools.BooleanCallback
import com.google.gson.JsonObject
import java.util.ArrayList

class SubCategoryAdapter : RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder>() {

    /**
     * Appended to by addItems, never cleared, so repeated calls add duplicates.
     */
    private val subCategories: ArrayList<SubCategory> = ArrayList()


    fun addItems(list: ArrayList<SubCategory>) {
        subCategories.addAll(list)
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return subCategories.size
    }

    override fun onBindViewHolder(holder: SubCategoryViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: SubCategoryViewHolder, position: Int) {
        holder.bind(subCategories[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCategoryViewHolder {
        val binding = SubCategoryNotiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubCategoryViewHolder(binding)
    }

    class SubCategoryViewHolder(private val binding: SubCategoryNotiBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(subCategory: SubCategory) {
            binding.title.text = subCategory.subCategoryName
            binding.subTitle.text = subCategory.subCategoryDescription
            binding.notiSwitch.isChecked = subCategory.enabled

                // One request per tap; a second tap before the reply sends another request with
                // the switch's new state.
                binding.notiSwitch.setOnClickListener {

                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.isIndeterminate = true

                // Already toggled when the click arrives: an enabled switch tapped off gives
                // false, restored to true if the service fails.
                val checked = binding.notiSwitch.isChecked
                NotificationSettingService(BooleanCallback {
                    if (it) {
                        subCategory.enabled = checked
                    } else {
                        binding.notiSwitch.isChecked = !checked
                    }
                    // this is the enclosing view holder, because the SAM lambda has no receiver of
                    // its own.
                    onUpdateResult(this, it)
                }).updateSetting(subCategory.notiPreferenceId.toInt(), checked)

                val params = JsonObject()
            }

            // The required sub category (id 1) cannot be switched off
            binding.notiSwitch.isEnabled = subCategory.subCategoryId != 1
        }


        /**
         * Runs whatever the outcome, so the bar never stays visible after a reply.
         */
        private fun onUpdateResult(holder: SubCategoryViewHolder, success: Boolean) {
            holder.binding.progressBar.visibility = View.GONE
        }
    }
}
