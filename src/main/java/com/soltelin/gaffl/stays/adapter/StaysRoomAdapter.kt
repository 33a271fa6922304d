/*
 * Shows the rooms of one hotel in a RecyclerView. Each room is a card with an optional image
 * pager, up to four amenities, bedding, size and the prices of its first rate, plus a nested
 * RecyclerView that lists all its rates through RatesAdapter. Booking intents from the nested rows
 * go through dispatchIntent to this adapter's intentCallback, so whoever owns the room list
 * receives them. Every nested RatesAdapter is given the same BookingPageData and its own room's
 * name.
 */
package com.soltelin.gaffl.stays.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.soltelin.gaffl.databinding.StaysRoomItemBinding
import com.soltelin.gaffl.stays.pojo.BookingPageData
import com.soltelin.gaffl.stays.pojo.Room
import com.soltelin.gaffl.tools.IntentCallback
import com.soltelin.gaffl.tools.TextViewPaintFlags

class StaysRoomAdapter(
    private val rooms: ArrayList<Room>,
    private val bookingData: BookingPageData,
    private val intentCallback: IntentCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = rooms.size

    inner class RoomViewHolder(internal val binding: StaysRoomItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Callback currently registered on this holder's pager, or null when the bound room had no
         * images.
         */
        internal var pageCallback: ViewPager2.OnPageChangeCallback? = null
    }

    /**
     * Single path for intents coming from every nested RatesAdapter.
     */
    private fun dispatchIntent(intent: Intent) {
        intentCallback.onIntent(intent)
    }

    fun bindRoom(holder: RoomViewHolder, position: Int) {
        val room = rooms[position]
        holder.binding.apply {
            // Unregistered and cleared before anything else, so a recycled holder never keeps a
            // previous room's callback. This also holds when this room has no images and no new
            // callback is registered.
            holder.pageCallback?.let { viewPagerStays.unregisterOnPageChangeCallback(it) }
            holder.pageCallback = null
            // Images appear only when the list is non-null and non-empty. Otherwise the pager, its
            // card and the placeholder are all set to GONE.
            if (room.images != null && room.images.size > 0) {
                val list = ArrayList(room.images)
                // Image taps have no action in room cards.
                viewPagerStays.adapter = ImageGridAdapter(list) { view ->

                }
                wormDotsIndicator.setViewPager2(viewPagerStays)
                holder.pageCallback = object : ViewPager2.OnPageChangeCallback(), ViewPager.OnPageChangeListener {
                    override fun onPageSelected(position: Int) {
                        // Works the same way as the listing pager: on page 5 it moves to page 6 if
                        // one exists, and otherwise wraps to 0.
                        if (position == 5) {
                            // Increase position by one
                            if (viewPagerStays.currentItem < list.size - 1) viewPagerStays.currentItem += 1 else {
                                viewPagerStays.currentItem = 0
                            }
                        }
                    }
                }
                // The !! holds here because pageCallback was assigned just above.
                viewPagerStays.registerOnPageChangeCallback(holder.pageCallback!!)
                viewPagerStays.visibility = View.VISIBLE
                materialCardView.visibility = View.VISIBLE
                placeholder.visibility = View.GONE
            } else {
                viewPagerStays.visibility = View.GONE
                placeholder.visibility = View.GONE
                materialCardView.visibility = View.GONE
            }
            staysTitleText.text = room.name
            // A new RatesAdapter and LinearLayoutManager are created on every bind, so the nested
            // list always shows this room's rates. The lambda forwards each booking intent to
            // dispatchIntent.
            val ratesAdapter = RatesAdapter(ArrayList(room.rates), bookingData, room.name, IntentCallback { dispatchIntent(it) })
            roomList.adapter = ratesAdapter
            roomList.layoutManager = LinearLayoutManager(roomList.context)
            ratesAdapter.notifyDataSetChanged()
            // Up to four amenities fill fixed slots in order. For example, two amenities fill the
            // first two slots and hide the third and fourth, and any amenities beyond four are not
            // shown.
            if (room.roomAmenities != null && room.roomAmenities.size > 0) {
                titleAmenities.visibility = View.VISIBLE
                amenitiesContainer.visibility = View.VISIBLE
                if (room.roomAmenities.size > 0) {
                    firstAmenities.text = room.roomAmenities[0].name
                    firstAmenity.visibility = View.VISIBLE
                } else firstAmenity.visibility = View.GONE
                if (room.roomAmenities.size > 1) {
                    secondAmenities.text = room.roomAmenities[1].name
                    secondAmenity.visibility = View.VISIBLE
                } else secondAmenity.visibility = View.GONE
                if (room.roomAmenities.size > 2) {
                    thirdAmenities.text = room.roomAmenities[2].name
                    thirdAmenity.visibility = View.VISIBLE
                } else thirdAmenity.visibility = View.GONE
                if (room.roomAmenities.size > 3) {
                    fourthAmenities.text = room.roomAmenities[3].name
                    fourthAmenity.visibility = View.VISIBLE
                } else fourthAmenity.visibility = View.GONE
            } else {
                titleAmenities.visibility = View.GONE
                amenitiesContainer.visibility = View.GONE
            }
            if (room.bedding != null) {
                // Semicolons become line breaks, so "1 King Bed;1 Sofa Bed" shows on two lines.
                hotelBedsAmount.text = room.bedding.replace(";", "\n")
                hotelBedsAmount.visibility = View.VISIBLE
            } else {
                hotelBedsAmount.visibility = View.GONE
            }
            if (room.size != null) {
                staysRoomSizeText.text = room.size
                staysRoomSizeText.visibility = View.VISIBLE
            } else {
                staysRoomSizeText.visibility = View.GONE
            }
            if (room.rates[0].savingPercentage.toDouble() > 0) {
                savingsAmount.visibility = View.VISIBLE
                savingsAmount.text = "${room.rates[0].savingPercentage.toDouble().toInt()}% OFF"
            } else savingsAmount.visibility = View.GONE
            if (room.rates[0].cancellable) freeCancelContainer.visibility = View.VISIBLE
            else freeCancelContainer.visibility = View.GONE
            minPriceWdText.text = "$${room.rates[0].pricePerNight}"
            // This uses the same rules as RatesAdapter. The old nightly price needs a positive
            // totalSavings and hasOffer, and the saving line and old total need only a positive
            // totalSavings.
            if (room.rates[0].totalSavings.toDouble() > 0) {
                if (room.rates[0].hasOffer) {
                    minPriceWodText.visibility = View.VISIBLE
                    minPriceWodText.text = "$${room.rates[0].pricePerNightWithoutDiscount}"
                } else minPriceWodText.visibility = View.INVISIBLE
            } else minPriceWodText.visibility = View.INVISIBLE
            with(TextViewPaintFlags) { minPriceWodText.setStrikeThrough(true) }
            allPriceWdText.text = "$${room.rates[0].priceAllNights}"
            if (room.rates[0].totalSavings.toDouble() > 0) {
                savingOnFire.visibility = View.VISIBLE
                savingOnFire.text = "Saving $${room.rates[0].totalSavings} USD"
                allPriceWodText.visibility = View.VISIBLE
                allPriceWodText.text = "$${room.rates[0].priceAllNightsWithoutDiscount}"
            } else {
                savingOnFire.visibility = View.INVISIBLE
                allPriceWodText.visibility = View.INVISIBLE
            }
            // Strike-through is set whether or not the old total is visible, so a recycled card
            // that later shows the old total already has the flag.
            with(TextViewPaintFlags) { allPriceWodText.setStrikeThrough(true) }
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return RoomViewHolder(
            StaysRoomItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindRoom(holder as RoomViewHolder, position)
    }
}
