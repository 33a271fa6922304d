/*
 * Shows the caller's photo list as a thumbnail grid using each photo's large image. Taps are
 * reported by position, so the caller can open that photo, for example in PhotoPagerAdapter.
 * updatePhotos appends to that same list, and the grid shows the new photos after the existing
 * ones.
 */
package com.soltelin.gaffl.profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.soltelin.gaffl.R
import com.soltelin.gaffl.profile.model.Photo

/**
 * The user's photos as a grid of thumbnails; a tap hands the position to onPhotoClick.
 */
class PhotosGridAdapter(
    private val photos: ArrayList<Photo>,
    private val onPhotoClick: (Int) -> Unit
) : RecyclerView.Adapter<PhotosGridAdapter.PhotoViewHolder>() {

    /** Adds newly uploaded photos to the grid. */
    fun updatePhotos(newPhotos: ArrayList<Photo>?) {
        // A null list means nothing new, so nothing changes.
        if (newPhotos == null) return
        val start = photos.size
        // Appends to the list the caller passed in, because the adapter keeps that reference
        // rather than a copy.
        photos.addAll(newPhotos)
        // New rows start at the old size: 4 photos plus 2 new means insertion at index 4 with a
        // count of 2. An empty list inserts nothing.
        notifyItemRangeInserted(start, newPhotos.size)
    }

    class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.photo_image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.profile_photo_item, parent, false)
        return PhotoViewHolder(view)
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        Glide.with(holder.image.context)
            .load(photos[position].large)
            .placeholder(R.color.trip_back)
            .error(R.drawable.error_pic)
            .into(holder.image)
        // The position is read at tap time, so it is -1 if the row is mid-removal.
        holder.itemView.setOnClickListener { onPhotoClick(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = photos.size
}
