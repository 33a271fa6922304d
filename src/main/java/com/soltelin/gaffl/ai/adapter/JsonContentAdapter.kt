/*
 * Shows content cards with a name, an address or location, an optional star rating and an image,
 * and reports card taps to an OnContentClickListener. Cards are only appended, through addItems,
 * and each bind reads the item at its position.
 */
package com.soltelin.gaffl.ai.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.soltelin.gaffl.ai.model.JsonContent
import com.soltelin.gaffl.chat.view.ChatImageLoader
import com.soltelin.gaffl.databinding.AppContentItemBinding

class JsonContentAdapter(private val listener: OnContentClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: ArrayList<JsonContent> = ArrayList()

    interface OnContentClickListener  {
        fun onContentClick(content: JsonContent, position: Int)
    }

    inner class ContentViewHolder(val binding: AppContentItemBinding) : RecyclerView.ViewHolder(binding.root)


    override fun getItemCount(): Int {
        return items.size
    }



    fun addItems(data:java.util.ArrayList<JsonContent>) {

        // The old size is the index where new rows start; 4 existing items plus 3 added notify an
        // insert at 4 with a count of 3.
        val lastIndex = items.size
        items.addAll(data)
        notifyItemRangeInserted(lastIndex, data.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val content = items[position]
        val catHolder = holder as ContentViewHolder
        val binding = catHolder.binding
        binding.title.text = content.name

        // Hotel items show their address, and all other actions show their location.
        if (content.action == "hotel"){
            binding.address.text = content.address
        } else{
            binding.address.text = content.location
        }
        // The rating badge is shown only for a non-null, non-empty string; null or "" hides it.
        if (content.starRating != null) {
            if (content.starRating.length > 0) {
                binding.hotelStar.text = content.starRating
                binding.hotelStar.visibility = View.VISIBLE
            } else {
                binding.hotelStar.visibility = View.GONE
            }
        } else {
            binding.hotelStar.visibility = View.GONE
        }


        if (content.image == null) {
            // Items without an image load a fixed default image address instead.
            binding.imageview.controller = ChatImageLoader.buildController(Uri.parse("https://test.app-host.example/assets/tbuilder-761f34cb30606dc162ab2509604900f08a4e6cbbd7e0c46b003ded98f4a186ad.png"))
        } else {
            binding.imageview.controller = ChatImageLoader.buildController(Uri.parse(content.image))
        }
        // The listener receives the item and the position captured at bind time.
        binding.cardView.setOnClickListener { v -> onItemClicked(this, content, position, v) }

    }

    private fun onItemClicked(adapter: JsonContentAdapter, content: JsonContent, position: Int, v: View) {
        adapter.listener.onContentClick(content, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContentViewHolder(AppContentItemBinding.inflate(LayoutInflater.from(parent.context),parent, false))
    }


}
