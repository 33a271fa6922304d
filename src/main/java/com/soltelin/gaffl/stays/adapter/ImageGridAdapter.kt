/*
 * Shows a list of image strings as a grid, one StaysImageItemBinding cell per entry, and reports
 * taps by position. Each holder sets its click listener once when created, and binding only
 * replaces the image controller.
 */
package com.soltelin.gaffl.stays.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.soltelin.gaffl.chat.view.ChatImageLoader
import com.soltelin.gaffl.databinding.StaysImageItemBinding

class ImageGridAdapter(private var list: List<String>, private val itemClickListener: (Int) -> Unit)
    : RecyclerView.Adapter<ImageGridAdapter.ImageGridViewHolder>() {

    inner class ImageGridViewHolder(val binding: StaysImageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.image.setOnClickListener {
                onItemClick(holder = this@ImageGridViewHolder, it)
            }
        }

        private fun onItemClick(
            holder: ImageGridViewHolder,
            it: View
        ) {
            // The position is read when the tap happens, not at bind time, so it follows later
            // moves; while the item is pending removal it is RecyclerView.NO_POSITION (-1), and
            // that value reaches the listener unchanged.
            itemClickListener(holder.adapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageGridViewHolder {
        val binding = StaysImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageGridViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ImageGridViewHolder, position: Int) {
        holder.binding.image.controller = ChatImageLoader.buildController(Uri.parse(list[position]))
    }
}
