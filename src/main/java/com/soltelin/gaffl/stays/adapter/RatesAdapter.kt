/*
 * Shows each Rate of one room as a row in a RecyclerView, filling in the board type, the
 * cancellation terms and the nightly and total prices from that rate. Each row's book button
 * builds an intent for StaysBookingActivity that carries the rate, the shared BookingPageData and
 * the room name. The adapter does not start that activity itself; it passes the intent to
 * intentCallback.onIntent. There is one view type: onCreateViewHolder inflates
 * RoomCategoryItemBinding, and onBindViewHolder casts to RateViewHolder and delegates to bindRate.
 */
package com.soltelin.gaffl.stays.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.soltelin.gaffl.databinding.RoomCategoryItemBinding
import com.soltelin.gaffl.stays.StaysBookingActivity
import com.soltelin.gaffl.stays.pojo.BookingPageData
import com.soltelin.gaffl.stays.pojo.Rate
import com.soltelin.gaffl.tools.IntentCallback
import com.soltelin.gaffl.tools.TextViewPaintFlags

class RatesAdapter(
    private val rates: ArrayList<Rate>,
    private val bookingData: BookingPageData,
    private val roomName: String,
    private val intentCallback: IntentCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = rates.size
    inner class RateViewHolder(internal val binding: RoomCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Builds the booking intent from the button's context. Rate, BookingPageData and the room name
     * must each match a putExtra overload, such as Parcelable or Serializable, for these calls to
     * resolve.
     */
    private fun sendBookingIntent(holder: RateViewHolder, rate: Rate, adapter: RatesAdapter, view: View) {
        val intent = Intent(holder.binding.bookNowBtn.context, StaysBookingActivity::class.java)
            .putExtra("room_details", rate)
            .putExtra("booking_data", adapter.bookingData)
            .putExtra("room_name", adapter.roomName)
        adapter.intentCallback.onIntent(intent)
    }

    fun bindRate(holder: RateViewHolder, position: Int) {
        val rate = rates[position]
        holder.binding.apply {
            fistText.text = rate.boardType
            // Both branches set visibility and text because recycled rows keep whatever the
            // previous rate left. INVISIBLE keeps the cancellation line's space, so row height
            // does not change between cancellable and non-refundable rates.
            if (rate.cancellable) {
                secondText.visibility = View.VISIBLE
                secondIcon.visibility = View.VISIBLE
                secondText.text = "Free Cancellation"
                descText.text =
                    "Free cancellation before ${rate.cancelBefore}\nDate and Time is calculated based on local time in the destination"
            } else {
                secondText.visibility = View.INVISIBLE
                secondIcon.visibility = View.INVISIBLE
                descText.text = "This purchase is non-refundable. If you cancel this booking, you will still be charged the full price for the reservation."
            }
            // The first $ is literal text before the template, so a pricePerNight of 120 shows as
            // $120.
            minPriceWdText.text = "$${rate.pricePerNight}"
            // The undiscounted nightly price appears only when totalSavings parses above zero and
            // hasOffer is true. For example, a totalSavings of 0 hides it even when hasOffer is
            // true.
            if (rate.totalSavings.toDouble() > 0) {
                if (rate.hasOffer) {
                    minPriceWodText.visibility = View.VISIBLE
                    minPriceWodText.text = "$${rate.pricePerNightWithoutDiscount}"
                } else minPriceWodText.visibility = View.INVISIBLE

            } else minPriceWodText.visibility = View.INVISIBLE
            // Strike-through is applied whether or not the view is visible, so a recycled row that
            // later shows the old price already has the flag.
            with(TextViewPaintFlags) { minPriceWodText.setStrikeThrough(true) }
            allPriceWdText.text = "$${rate.priceAllNights}"
            if (rate.totalSavings.toDouble() > 0) {
                savingOnFire.visibility = View.VISIBLE
                savingOnFire.text = "Saving $${rate.totalSavings} USD"
                allPriceWodText.visibility = View.VISIBLE
                allPriceWodText.text = "$${rate.priceAllNightsWithoutDiscount}"
            } else {
                savingOnFire.visibility = View.INVISIBLE
                allPriceWodText.visibility = View.INVISIBLE
            }
            with(TextViewPaintFlags) { allPriceWodText.setStrikeThrough(true) }
            // The listener captures this row's rate and replaces any listener left on the recycled
            // holder by an earlier bind.
            bookNowBtn.setOnClickListener {
                sendBookingIntent(holder, rate, this@RatesAdapter, it)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return RateViewHolder(
            RoomCategoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindRate(holder as RateViewHolder, position)
    }
}
