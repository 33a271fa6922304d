/*
 * Shows notification categories as rows, each with the category name and a nested vertical list of
 * its sub categories served by a fresh SubCategoryAdapter. The category with id 1 gets a suffix on
 * its title. Switch handling, including keeping the required sub category on, lives in
 * SubCategoryAdapter. Rebinding builds a new nested adapter each time, so recycled rows never mix
 * sub categories from different categories.
 */
package com.soltelin.gaffl.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soltelin.gaffl.databinding.NotificationSampleBinding
import com.soltelin.gaffl.settings.pojo.NotiPreference
import java.util.ArrayList

class NotiPreferenceAdapter(
    private val notificationList: ArrayList<NotiPreference>
) : RecyclerView.Adapter<NotiPreferenceAdapter.NotiPreferenceViewHolder>() {


    override fun getItemCount(): Int {
        return notificationList.size
    }

    override fun onBindViewHolder(holder: NotiPreferenceViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: NotiPreferenceViewHolder, position: Int) {
        holder.bind(notificationList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotiPreferenceViewHolder {
        val binding = NotificationSampleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotiPreferenceViewHolder(binding)
    }

    class NotiPreferenceViewHolder(private val binding: NotificationSampleBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(notiPreference: NotiPreference) {

            // The plain name is set first so a recycled row that last showed category 1 loses its
            // suffix.
            binding.notificationType.text = notiPreference.categoryName

            // With categoryName "Trips" and categoryId 1, the title becomes "Trips(Required)"; any
            // other id keeps the plain name.
            if(notiPreference.categoryId == 1)
            {
                binding.notificationType.text = notiPreference.categoryName+"(Required)"
            }

            val layoutManager = LinearLayoutManager(binding.subList.context, LinearLayoutManager.VERTICAL, false)
            binding.subList.layoutManager = layoutManager
            binding.subList.itemAnimator = DefaultItemAnimator()

            // The nested adapter shares the SubCategory objects, so a toggle confirmed there is
            // seen when this row is bound again.
            val adapter = SubCategoryAdapter()

            adapter.addItems(notiPreference.subCategories)

            binding.subList.adapter = adapter
        }
    }
}
