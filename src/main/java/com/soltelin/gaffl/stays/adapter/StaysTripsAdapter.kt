/*
 * Renders a trip's hotel bookings as expandable cards with an image pager, booking details, a
 * cancel action, a receipt link and an optional privacy switch. Each bind first resets what a
 * recycled holder may carry from an earlier booking: the page callback, the details panel, the
 * cancel button's text, color and enabled state, and the switch listener. Then it fills in the new
 * booking. Cancellation goes through HotelDetailFetcher and privacy through HotelStatusUpdater,
 * and both report back in callbacks that edit the same holder's views.
 */
package com.soltelin.gaffl.stays.adapter

import android.app.AlertDialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.StaysTripsItemBinding
import com.soltelin.gaffl.home.model.HotelBooking
import com.soltelin.gaffl.stays.ReceiptActivity
import com.soltelin.gaffl.stays.service.HotelDetailFetcher
import com.soltelin.gaffl.stays.service.HotelStatusUpdater
import com.soltelin.gaffl.tools.BooleanCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class StaysTripsAdapter(private val hotelBookings: ArrayList<HotelBooking>, private val showPrivacyToggle: Boolean, private val tripId: Int) : RecyclerView.Adapter<StaysTripsAdapter.TripViewHolder>() {

    /**
     * Page callback tied to one holder's pager and the image list it shows. It is kept on the
     * holder so the next bind can unregister it.
     */
    class ImageAutoScroller internal constructor(
        private val holder: TripViewHolder,
        private val list: ArrayList<String>
    ) : ViewPager2.OnPageChangeCallback(), ViewPager.OnPageChangeListener {
        /**
         * The argument is the newly selected page index. When it is 5, the pager moves one page
         * forward from currentItem, or back to 0 once currentItem is the last index. For example,
         * with 8 images page 5 leads to page 6, and with 6 images it leads to page 0. Setting
         * currentItem selects another page, which calls this method again.
         */
        override fun onPageSelected(state: Int) {
            if (state == 5) {
                if (holder.binding.viewPagerStays.currentItem < list.size - 1) {
                    holder.binding.viewPagerStays.currentItem = holder.binding.viewPagerStays.currentItem + 1
                } else {
                    holder.binding.viewPagerStays.currentItem = 0
                }
            }
        }
    }

    class TripViewHolder(val binding: StaysTripsItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var imageScroller: ImageAutoScroller? = null
        /**
         * Captured once per holder from the inflated layout, so each bind can undo the "Cancelled"
         * text and red color that a successful cancel leaves on a recycled button.
         */
        val defaultCancelText = binding.cancelBookingBtn.text
        val defaultCancelColors = binding.cancelBookingBtn.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripViewHolder {
        val binding = StaysTripsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TripViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return hotelBookings.size
    }

    override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
        val booking = hotelBookings[position]
        // This flag is local to this bind and captured only by the toggle listener below. So every
        // bind starts collapsed, and the expanded state is lost when a row is rebound.
        var isToggleVisible = false
        holder.binding.moreViews.visibility = View.GONE
        holder.binding.toggleMoreDetails.text = "Show Details"
        holder.binding.toggleMoreDetails.setIcon(ContextCompat.getDrawable(holder.binding.toggleMoreDetails.context, R.drawable.ic_expand_more))

        // Set up images
        val hotelImages = booking.hotel.hotelImages
        // Removes the callback from the holder's previous binding. Without this, callbacks would
        // pile up on a recycled pager, each holding its own old image list.
        holder.imageScroller?.let { holder.binding.viewPagerStays.unregisterOnPageChangeCallback(it) }
        holder.imageScroller = null
        if (!hotelImages.isNullOrEmpty()) {
            // The same list instance goes to the page adapter and to the scroller, whose
            // last-index check uses its size.
            val bookingImageList = ArrayList(hotelImages)
            holder.binding.viewPagerStays.adapter = ImageGridAdapter(bookingImageList) {}
            holder.binding.wormDotsIndicator.setViewPager2(holder.binding.viewPagerStays)
            val scroller = ImageAutoScroller(holder, bookingImageList)
            holder.imageScroller = scroller
            holder.binding.viewPagerStays.registerOnPageChangeCallback(scroller)
            holder.binding.viewPagerStays.visibility = View.VISIBLE
        } else {
            // Hide ViewPager if no images are available
            holder.binding.viewPagerStays.visibility = View.GONE
        }


        // Show cancellation button only if booking is cancellable
        holder.binding.cancelBookingBtn.visibility = if (booking.cancelable) View.VISIBLE else View.GONE
        // Restored here because a successful cancel leaves this holder's button disabled with red
        // "Cancelled" text.
        holder.binding.cancelBookingBtn.isEnabled = true
        holder.binding.cancelBookingBtn.text = holder.defaultCancelText
        holder.binding.cancelBookingBtn.setTextColor(holder.defaultCancelColors)

        // Set up cancel booking button click listener
        holder.binding.cancelBookingBtn.setOnClickListener {
            // The booking is only cancelled from the positive button. "Keep Booking" just closes
            // the dialog. The id is narrowed with toInt(); a failed request changes nothing.
            MaterialAlertDialogBuilder(holder.binding.cancelBookingBtn.context, R.style.AlertDialogMaterialTheme)
                .setTitle("Cancel Booking")
                .setMessage("If you cancel this booking, you will not be able to reverse this action anymore. Simply hit 'Cancel Booking' to cancel this booking.")
                .setPositiveButton("Cancel Booking") { dialog, which ->
                    HotelDetailFetcher { response ->
                        if (response?.isSuccess == true) {
                            // The callback edits only this holder's views. The booking in
                            // hotelBookings is not modified, so a later bind of this position
                            // shows booking.status again.
                            holder.binding.bookingStatusValue.text = "Booking Cancelled"
                            holder.binding.cancelBookingBtn.text = "Cancelled"
                            holder.binding.cancelBookingBtn.isEnabled = false
                            holder.binding.cancelBookingBtn.setTextColor(ContextCompat.getColorStateList(holder.binding.cancelBookingBtn.context, R.color.bs_red))
                        }
                    }.cancelBooking(booking.id.toInt())
                }
                .setNegativeButton("Keep Booking") { dialog, which -> }
                .setCancelable(true)
                .show()
        }

        // Set up other booking details
        holder.binding.staysTitle.text = booking.hotel.hotelName
        holder.binding.hotelRate.text = booking.hotel.starRating
        holder.binding.bookingIdValue.text = booking.bookingId
        holder.binding.checkInInfo.text = booking.checkIn
        holder.binding.checkOutInfo.text = booking.checkOut
        // Plain string template: nights 3, adultCount 2 and childrenCount 0 give "3 Nights, 2
        // Adult, 0 Children", with no plural handling.
        holder.binding.bookingInfo.text = "${booking.nights} Nights, ${booking.adultCount} Adult, ${booking.childrenCount} Children"
        holder.binding.roomTypeValue.text = booking.roomName
        holder.binding.locationValue.text = booking.hotel.address
        holder.binding.phoneValue.text = booking.hotel.phone
        holder.binding.bookingStatusValue.text = booking.status
        holder.binding.cancellationValue.text = getCancellationMessage(booking.cancelable)

        // Set up expand/collapse functionality
        holder.binding.toggleMoreDetails.setOnClickListener {
            if (isToggleVisible) {
                holder.binding.moreViews.visibility = View.GONE
                holder.binding.toggleMoreDetails.text = "Show Details"
                holder.binding.toggleMoreDetails.setIcon(ContextCompat.getDrawable(holder.binding.toggleMoreDetails.context, R.drawable.ic_expand_more))
                isToggleVisible = false
            } else {
                holder.binding.moreViews.visibility = View.VISIBLE
                holder.binding.toggleMoreDetails.text = "Hide Details"
                holder.binding.toggleMoreDetails.setIcon(ContextCompat.getDrawable(holder.binding.toggleMoreDetails.context, R.drawable.ic_expand_less))
                isToggleVisible = true
            }
        }

        // Set up receipt button
        holder.binding.viewReceipt.setOnClickListener {
            val context = holder.binding.viewReceipt.context
            val intent = Intent(holder.binding.viewReceipt.context, ReceiptActivity::class.java)
            // Extras: booking_id is the booking's id narrowed to Int, tripId goes under both
            // trip_id and support_id, and hotel_image is the first hotel image, or null when there
            // are none.
            context.startActivity(intent.putExtra("booking_id", booking.id.toInt()).putExtra("trip_id", tripId).putExtra("support_id", tripId).putExtra("hotel_image", booking.hotel.hotelImages?.firstOrNull()))
        }

        // Set up privacy toggle functionality
        if (!showPrivacyToggle) {
            holder.binding.toggleView.visibility = View.GONE
            holder.binding.tooltip.visibility = View.GONE
        } else {
            holder.binding.toggleView.visibility = View.VISIBLE
            holder.binding.tooltip.visibility = View.VISIBLE
        }

        TooltipCompat.setTooltipText(holder.binding.tooltip, "You can use this toggle to make booking info public or private")

        holder.binding.tooltip.setOnClickListener {
            // A long click is what makes TooltipCompat show its text, so this makes the hint
            // appear on an ordinary tap as well.
            holder.binding.tooltip.performLongClick()
        }

        // The listener is removed before isChecked is set, so restoring a recycled switch to this
        // booking's value does not send a privacy update.
        holder.binding.switchOnOff.setOnCheckedChangeListener(null)
        // Checked means private, so a public booking shows the switch off.
        holder.binding.switchOnOff.isChecked = !booking.`public`
        holder.binding.switchOnOff.setOnCheckedChangeListener { button, isPrivate ->
            updatePrivacy(isPrivate, booking.id.toInt()) {
                if (it) {
                    val context = holder.binding.switchOnOff.context
                    // Show visual feedback dialog
                    val builder = AlertDialog.Builder(context)
                    builder.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_check_circle_green))
                    if (isPrivate) {
                        builder.setMessage("Privacy changed to private.")
                    } else {
                        builder.setMessage("Privacy changed to public.")
                    }
                    val dialog = builder.create()
                    dialog.show()

                    // Set a timer to dismiss the dialog after 2 seconds
                    Handler(Looper.getMainLooper()).postDelayed({
                        dialog.dismiss()
                    }, 2000)
                }
            }
        }
    }

    private fun getCancellationMessage(isCancellable: Boolean): CharSequence {
        return if (isCancellable) "This booking is cancellable and refundable." else "This booking is not cancellable and non-refundable."
    }

    /**
     * Forwards the HotelStatusUpdater result unchanged to the BooleanCallback given by the switch
     * listener.
     */
    private fun updatePrivacy(isPrivate: Boolean, id: Int, callback: BooleanCallback) {
        HotelStatusUpdater { success ->
            callback.onChanged(success)
        }.updateStatus(isPrivate, id)
    }
}
