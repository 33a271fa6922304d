/*
 * Shows email setting categories as rows, each with the category name and a nested vertical list
 * of that category's preferences. Every bind builds a new layout manager and a new
 * EmailPreferenceAdapter, so a recycled row never keeps the preferences of the category it showed
 * before. Toggles in the nested list change the same EmailPreference objects, so a later rebind
 * shows the stored state.
 */
package com.soltelin.gaffl.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soltelin.gaffl.databinding.NotificationSampleBinding
import com.soltelin.gaffl.settings.pojo.EmailSetting
import java.util.ArrayList

class EmailSettingAdapter (
    private val notificationList: ArrayList<EmailSetting>
) : RecyclerView.Adapter<EmailSettingAdapter.EmailSettingViewHolder>() {


    override fun getItemCount(): Int {
        return notificationList.size
    }

    override fun onBindViewHolder(holder: EmailSettingViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: EmailSettingViewHolder, position: Int) {
        holder.bind(notificationList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmailSettingViewHolder {
        val binding = NotificationSampleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EmailSettingViewHolder(binding)
    }

    class EmailSettingViewHolder(private val binding: NotificationSampleBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A fresh nested adapter per bind costs an allocation each time a row scrolls in, but it
         * keeps rows independent.
         */
        fun bind(emailSetting: EmailSetting) {

            binding.notificationType.text = emailSetting.category.catName


            val layoutManager = LinearLayoutManager(binding.subList.context, LinearLayoutManager.VERTICAL, false)
            binding.subList.layoutManager = layoutManager
            binding.subList.itemAnimator = DefaultItemAnimator()

            val adapter = EmailPreferenceAdapter()

            // The nested adapter copies the references into its own list before it is attached.
            adapter.addItems(emailSetting.category.emailPreferences)

            binding.subList.adapter = adapter
        }
    }
}
