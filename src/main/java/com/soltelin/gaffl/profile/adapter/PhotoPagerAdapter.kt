/*
 * Binds one full-screen photo per page from the caller's photo list, loading each original image
 * through Glide at the screen's pixel size. Deletion does not touch the list here: the button
 * marks the Photo and passes it to onAction, and the caller decides what to remove and which
 * notification to send.
 */
package com.soltelin.gaffl.profile.adapter

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.soltelin.gaffl.R
import com.soltelin.gaffl.profile.model.Photo

/**
 * Full-size photo pages for a ViewPager2. With canDelete each page has a delete button, which
 * hands its photo to onAction with action "delete".
 */
class PhotoPagerAdapter(
    private val canDelete: Boolean,
    private val metrics: DisplayMetrics,
    private val photos: ArrayList<Photo>,
    private val onAction: (Photo) -> Unit
) : RecyclerView.Adapter<PhotoPagerAdapter.PageViewHolder>() {

    class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.photo_image)
        val deleteButton: Button = view.findViewById(R.id.delete_photo_button)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.profile_photo_page, parent, false)
        return PageViewHolder(view)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val photo = photos[position]
        // override asks for the image decoded at display width by height, for example 1080 by
        // 2340, rather than at the original's full size. trip_back shows while the image loads and
        // error_pic shows if loading fails.
        Glide.with(holder.image.context)
            .load(photo.original)
            .override(metrics.widthPixels, metrics.heightPixels)
            .placeholder(R.color.trip_back)
            .error(R.drawable.error_pic)
            .into(holder.image)
        // Set on every bind because holders are recycled between pages.
        holder.deleteButton.visibility = if (canDelete) View.VISIBLE else View.GONE
        holder.deleteButton.setOnClickListener {
            // Writes into the shared Photo object, so the caller's list sees the action as well.
            photo.action = "delete"
            onAction(photo)
        }
    }

    override fun getItemCount(): Int = photos.size
}
