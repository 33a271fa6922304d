/*
 * Lists hotel search results in a RecyclerView, with a header row at position 0 that shows the
 * searched location and a hotel card at every later position. getItemViewType tags position 0 as
 * type 1 and the rest as type 2, and onCreateViewHolder inflates the header or the hotel layout
 * from that tag. Each hotel card gets an image pager with a dots indicator, a star rating, a
 * savings badge, a free-cancellation flag and discounted and original prices. Tapping the card or
 * one of its images starts StaysDetailsActivity with the hotel id and the shared SearchData.
 */
package com.soltelin.gaffl.stays.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.soltelin.gaffl.databinding.LocationViewTripBinding
import com.soltelin.gaffl.databinding.StaysItemBinding
import com.soltelin.gaffl.stays.StaysDetailsActivity
import com.soltelin.gaffl.stays.pojo.Hotel
import com.soltelin.gaffl.stays.pojo.SearchData
import com.soltelin.gaffl.tools.TextViewPaintFlags

class StaysListingAdapter(private val hotels: ArrayList<Hotel>, private val searchData: SearchData) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    inner class HotelViewHolder(internal val binding: StaysItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Page-change callback registered on this holder's pager. It is kept so the next bind can
         * unregister it before registering a new one.
         */
        internal var pageCallback: ViewPager2.OnPageChangeCallback? = null
    }

    inner class SearchHeaderViewHolder(internal val binding: LocationViewTripBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * For example, with 5 items, positions 0 to 4 give the types 1, 2, 2, 2, 2.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 1 else 2
    }

    /**
     * Routes card taps to startDetailsActivity, using the card root's context and the hotel id
     * converted with toInt.
     */
    private fun onHotelClick(adapter: StaysListingAdapter, holder: HotelViewHolder, hotel: Hotel, view: View) {
        adapter.startDetailsActivity(holder.binding.containerRoot.context, hotel.id.toInt())
    }

    /**
     * Starts the details screen directly from the given context. SearchData must match a putExtra
     * overload, such as Parcelable or Serializable, for this call to resolve.
     */
    private fun startDetailsActivity(context: Context, hotelId: Int) {
        context.startActivity(
            Intent(context, StaysDetailsActivity::class.java)
                .putExtra("stays_id", hotelId)
                .putExtra("search_data", searchData)
        )
    }

    override fun getItemCount() = hotels.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This is read before the type check, so the header bind at position 0 also indexes
        // hotels.
        val hotel = hotels[position]
        when (holder) {
            is SearchHeaderViewHolder -> {
                holder.binding.apply {
                    contentLocation.text = searchData.searchLocation
                }
            }

            is HotelViewHolder -> {
                holder.binding.apply {
                    // Copies the pictures into a new ArrayList for ImageGridAdapter. Tapping an
                    // image opens the same details screen as tapping the card.
                    val list = ArrayList(hotel.pictures)
                    viewPagerStays.adapter = ImageGridAdapter(list) { view ->
                        startDetailsActivity(holder.binding.containerRoot.context, hotel.id.toInt())
                    }
                    wormDotsIndicator.setViewPager2(viewPagerStays)
                    // A recycled holder keeps its pager, so the previous bind's callback is
                    // removed first. Without this, callbacks from earlier hotels would pile up on
                    // the same pager and each would fire on every page change.
                    holder.pageCallback?.let { viewPagerStays.unregisterOnPageChangeCallback(it) }
                    val callback = object : ViewPager2.OnPageChangeCallback(), ViewPager.OnPageChangeListener {
                        override fun onPageSelected(position: Int) {
                            // When page 5 is selected, the pager steps one page further, or wraps
                            // to 0 if page 5 is the last page. With 8 pictures it moves to page 6.
                            // With 6 pictures, currentItem 5 is not below 5, so it wraps to 0.
                            if (position == 5) {
                                // Increase position by one
                                if (viewPagerStays.currentItem < list.size - 1) viewPagerStays.currentItem += 1 else {
                                    viewPagerStays.currentItem = 0
                                }

                            }
                        }
                    }
                    holder.pageCallback = callback
                    viewPagerStays.registerOnPageChangeCallback(callback)
                    staysTitleText.text = hotel.name
                    staysLocationText.text = hotel.city
                    hotelStar.text = hotel.starRating
                    // savingPercentage is converted with toInt for both the check and the label,
                    // so 15 shows as 15% OFF. GONE removes the badge's space when there is no
                    // saving.
                    if (hotel.savingPercentage.toInt() > 0) {
                        savingsAmount.visibility = View.VISIBLE
                        savingsAmount.text = "${hotel.savingPercentage.toInt()}% OFF"
                    } else savingsAmount.visibility = View.GONE
                    if (hotel.cancellable) freeCancelContainer.visibility = View.VISIBLE
                    else freeCancelContainer.visibility = View.GONE
                    // The struck-through nightly price needs both a positive totalSavings and
                    // hasOffer. The saving line and the old total need only a positive
                    // totalSavings.
                    minPriceWdText.text = "$${hotel.pricePerNight}"
                    if (hotel.totalSavings.toDouble() > 0) {
                        if (hotel.hasOffer) {
                            minPriceWodText.visibility = View.VISIBLE
                            minPriceWodText.text = "$${hotel.pricePerNightWithoutDiscount}"
                        } else minPriceWodText.visibility = View.INVISIBLE
                    } else minPriceWodText.visibility = View.INVISIBLE
                    with(TextViewPaintFlags) { minPriceWodText.setStrikeThrough(true) }
                    allPriceWdText.text = "$${hotel.priceAllNights}"
                    // For example, a totalSavings of 40 shows "Saving $40 USD" next to the
                    // struck-through priceAllNightsWithoutDiscount.
                    if (hotel.totalSavings.toDouble() > 0) {
                        savingOnFire.visibility = View.VISIBLE
                        savingOnFire.text = "Saving $${hotel.totalSavings} USD"
                        allPriceWodText.visibility = View.VISIBLE
                        allPriceWodText.text = "$${hotel.priceAllNightsWithoutDiscount}"
                    } else {
                        savingOnFire.visibility = View.INVISIBLE
                        allPriceWodText.visibility = View.INVISIBLE
                    }
                    with(TextViewPaintFlags) { allPriceWodText.setStrikeThrough(true) }
                    // The click listener is set again on every bind, so a recycled card opens the
                    // hotel it currently shows.
                    containerRoot.setOnClickListener {
                        onHotelClick(this@StaysListingAdapter, holder, hotel, it)
                    }
                }
            }
        }

    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Unknown view types fall back to the hotel layout, so only type 1 produces the header.
        return when (viewType) {
            1 -> SearchHeaderViewHolder(
                LocationViewTripBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            2 -> HotelViewHolder(
                StaysItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> HotelViewHolder(
                StaysItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
