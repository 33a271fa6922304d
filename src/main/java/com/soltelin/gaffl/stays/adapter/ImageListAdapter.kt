/*
 * Renders image strings as rows of StaysDetailsImageItemBinding and calls back with the tapped
 * row's position. The listener is attached once per holder in init, so rebinding a recycled row
 * only swaps its image controller.
 */
package com.soltelin.gaffl.stays.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.soltelin.gaffl.chat.view.ChatImageLoader
import com.soltelin.gaffl.databinding.StaysDetailsImageItemBinding

class ImageListAdapter(private var list: List<String>, private val itemClickListener: (Int) -> Unit)
    : RecyclerView.Adapter<ImageListAdapter.ImageViewHolder>() {

    inner class ImageViewHolder(val binding: StaysDetailsImageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.image.setOnClickListener {
                onItemClick(holder = this@ImageViewHolder, it)
            }
        }

        private fun onItemClick(holder: ImageViewHolder, it: View) {
            // adapterPosition is looked up at tap time and can be RecyclerView.NO_POSITION (-1)
            // for an item being removed; it is forwarded as is.
            itemClickListener(holder.adapterPosition)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = StaysDetailsImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.binding.image.controller = ChatImageLoader.buildController(Uri.parse(list[position]))
    }
}
