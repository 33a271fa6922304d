/*
 * Displays room image URLs as a list loaded through Glide, and opens the gallery dialog at the
 * tapped index. Binding does not load at once: it posts to the thumbnail view, which then posts
 * again to the main looper. Only that second step clears the view's old request and starts a new
 * load, using the options built in onBindViewHolder.
 */
package com.soltelin.gaffl.stays.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.ImagesGalleryItemBinding
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.stays.StaysRoomPickers

class RoomImageAdapter(private val imageUrls: ArrayList<String>) : RecyclerView.Adapter<RoomImageAdapter.ImageViewHolder>() {

    // ViewHolder class
    class ImageViewHolder(val binding: ImagesGalleryItemBinding) : RecyclerView.ViewHolder(binding.root)

    // Create ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ImagesGalleryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    /**
     * Second hop of the deferred load: a new main-thread Handler queues loadImage behind other
     * pending main-thread work.
     */
    private fun loadImageDelayed(holder: ImageViewHolder, position: Int, requestOptions: RequestOptions) = Handler(Looper.getMainLooper()).post { loadImage(holder, position, requestOptions) }

    // Bind data to ViewHolder
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val requestOptions = RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ef_image_placeholder).priority(Priority.HIGH)
        // The position captured here is the one read when loadImage finally runs, so imageUrls
        // must still hold that index at that point.
        holder.binding.thumbnail.post { loadImageDelayed(holder, position, requestOptions) }
        holder.binding.thumbnail.setOnClickListener { openImageViewer(holder, position, it) }
    }

    // Get item count
    override fun getItemCount(): Int {
        return imageUrls.size
    }

    private fun openImageViewer(holder: ImageViewHolder, position: Int, view: View) = StaysRoomPickers.showGalleryDialog(holder.binding.thumbnail.context, imageUrls, position)

    /**
     * Clearing first cancels any load still aimed at this recycled thumbnail, so an earlier,
     * slower request cannot overwrite the new image. The thumbnail(0.5f) request loads the same
     * URL at half size and shows it until the full image arrives.
     */
    private fun loadImage(holder: ImageViewHolder, position: Int, requestOptions: RequestOptions) {
            // Clear previous request
            Glide.with(MyApp.instance).clear(holder.binding.thumbnail)

            // Load the image with Glide
            Glide.with(MyApp.instance)
                .load(imageUrls[position])
                .apply(requestOptions)
                .thumbnail(0.5f) // Use a lower resolution for thumbnails
                .into(holder.binding.thumbnail)
    }
}
