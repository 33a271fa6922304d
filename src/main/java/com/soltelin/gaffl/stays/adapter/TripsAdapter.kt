/*
 * Binds each Trip to a card showing its title, a shortened description, place, dates, creator and
 * a type icon. Every bind resets all visibility states and click listeners, because recycled
 * holders keep whatever the previous trip set. Taps on the card go to private helpers in the
 * companion object, which receive the adapter explicitly. Most of these helpers disable their view
 * and turn it back on 500 ms later on the main looper. From there a trip opens trip details, the
 * stays screen, a share chooser or the start-trip screen. The AI-plan intent is passed to
 * intentCallback instead of being started here.
 */
package com.soltelin.gaffl.stays.adapter

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.soltelin.gaffl.R
import com.soltelin.gaffl.chat.view.ChatImageLoader
import com.soltelin.gaffl.databinding.MyTripItemBinding
import com.soltelin.gaffl.home.model.ScreenModel
import com.soltelin.gaffl.home.view.TripsDetailsActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.stays.StaysFlightsContainerActivity
import com.soltelin.gaffl.stays.pojo.Trip
import com.soltelin.gaffl.tools.ErrorDialogHelper
import com.soltelin.gaffl.tools.IntentCallback
import com.soltelin.gaffl.trip.StartTripActivity
import java.util.ArrayList
import java.util.Locale

class TripsAdapter(private val mTripsList: ArrayList<Trip>, private val intentCallback: IntentCallback)
    : RecyclerView.Adapter<TripsAdapter.TripViewHolder>() {

    /**
     * This value is shared across binds. It is safe to reuse only because every branch of the type
     * mapping writes it before it is read in the same bind.
     */
    private var tripIconRes = 0
    private var requestOptions: RequestOptions? = null

    inner class TripViewHolder(val binding: MyTripItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Logs the view through the app instance and then opens the details screen with the trip id
     * and list position as extras. The override call applies the slide and fade animation to this
     * launch only because it comes right after startActivity.
     */
    private fun openTripDetails(activity: AppCompatActivity, tripTitle: String, tripId: Int, pos: Int) {
        MyApp.instance.logTripView(tripTitle, tripId)
        activity.startActivity(
            Intent(activity, TripsDetailsActivity::class.java)
                .putExtra("to", "trip_details")
                .putExtra("tracer", 166)
                .putExtra("tripID", tripId)
                .putExtra("pos", pos)
        )
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.fade_in)
    }

    private fun openStaysFlights(holder: TripViewHolder, view: View) {
        holder.binding.bookStayButton.context.startActivity(
            Intent(holder.binding.bookStayButton.context, StaysFlightsContainerActivity::class.java)
        )
    }

    /**
     * Builds a trip link from the slug and sends it as plain text, with a subject that names the
     * trip. The system chooser is titled with the raw trip title, not the capitalized one.
     */
    private fun shareTrip(activity: AppCompatActivity, title: String, slug: String) {
        val url = "https://www.roamly.example/trips/" + slug
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_SUBJECT, "Hey! Check out this trip $title on Roamly.")
            putExtra(Intent.EXTRA_TEXT, url)
            type = "text/plain"
        }
        activity.startActivity(Intent.createChooser(shareIntent, title))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripViewHolder {
        val binding = MyTripItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TripViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mTripsList.size
    }

    /**
     * Listeners and visibilities are set on every bind, in both branches, so nothing from an
     * earlier trip stays on a recycled card.
     */
    override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
        val trip: Trip = mTripsList[position]
        requestOptions = RequestOptions().centerCrop().diskCacheStrategy(
            DiskCacheStrategy.ALL).error(R.drawable.error_pic_gaffl).priority(Priority.HIGH)

        // Only the first character is uppercased, with Locale.ENGLISH so the result does not
        // depend on the device language; for example, "road to lima" becomes "Road to lima".
        val finalTitle =
            trip.title.substring(0, 1).uppercase(Locale.ENGLISH) + trip.title.substring(1)
        holder.binding.ftTitleText.text = finalTitle
        // View tooltips exist only from API 26 (O), so older devices get just the text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            holder.binding.ftTitleText.tooltipText = finalTitle
        }
        // Long descriptions are cut to 57 characters; "See more" is colored after the cut
        if (trip.description.length > 57) {
            // 57 kept characters plus "..." ends at index 60, and "See more" is 8 characters, so
            // 60..68 colors just those words.
            val str = SpannableString(trip.description.subSequence(0, 57).toString() + "...See more")
            str.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(holder.binding.ftDescText.context, R.color.colorGafflRed)
                ), 60, 68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.binding.ftDescText.text = str
        } else {
            // A description of 57 characters or fewer is kept whole, and the color runs from its
            // end to the end of the string, so "..." is colored here too. For example, "Nice"
            // becomes "Nice...See more" (15 chars), and the span 4..15 covers "...See more".
            val str = SpannableString(trip.description + "...See more")
            str.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(holder.binding.ftDescText.context, R.color.colorGafflRed)
                ), trip.description.length, str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.binding.ftDescText.text = str
        }

        holder.binding.ftLocationText.text = trip.placeName
        val flexible = if (trip.dateFlexible) " (Flexible)" else ""
        // The leading space is part of the displayed text, and " (Flexible)" is appended only when
        // dateFlexible is true.
        holder.binding.ftTimeText.text = " " + trip.startDate + " - " + trip.endDate + flexible

        if (trip.creatorIdVerified) {
            holder.binding.userVerifiedStatus.visibility = View.VISIBLE
        } else {
            holder.binding.userVerifiedStatus.visibility = View.GONE
        }

        holder.binding.tripOwnerNameView.text = trip.creatorName

        holder.binding.ftOwnerProfile.controller = ChatImageLoader.buildController(
            Uri.parse(trip.creatorPictureUrl)
        )

        // Each lambda captures this bind's trip, finalTitle and position, so every bind replaces
        // the listener to keep them current for the recycled card.
        holder.binding.ftTitleText.setOnClickListener {
            onTitleClicked(holder, trip, this, finalTitle, position, it)
        }

        when {
            // Trip types are compared as exact, case-sensitive strings; any other value falls to
            // the else branch, which hides the icon.
            trip.tripType == "Airport Layovers" -> {
                tripIconRes = R.drawable.ic_plane_small
            }

            trip.tripType == "Explore Cities" -> {
                tripIconRes = R.drawable.ic_explore_city_small
            }

            trip.tripType == "Adventure Travel" -> {
                tripIconRes = R.drawable.ic_hiking_small
            }

            trip.tripType == "Road Trip" -> {
                tripIconRes = R.drawable.ic_car_small
            }

            else -> {
                tripIconRes = 0
            }
        }

        if (tripIconRes != 0) {
            holder.binding.icon.visibility = View.VISIBLE
            // The drawable resource is loaded through Glide using the application-level instance,
            // not the card's context.
            Glide.with(MyApp.instance).load(tripIconRes).into(holder.binding.icon)
        } else {
            holder.binding.icon.visibility = View.GONE
        }

        // Auto-created trips swap the usual footer for the single complete button. The else branch
        // restores all five views, and it needs no listener because the complete button is hidden
        // there.
        if (trip.autoCreated) {
            holder.binding.divider.visibility = View.GONE
            holder.binding.footerDivider.visibility = View.GONE
            holder.binding.holderAdv.visibility = View.GONE
            holder.binding.holderButtons.visibility = View.GONE
            holder.binding.completeButton.visibility = View.VISIBLE

            holder.binding.completeButton.setOnClickListener {
                onAiPlanClicked(this, holder.binding, trip, it)
            }
        } else {
            holder.binding.divider.visibility = View.VISIBLE
            holder.binding.footerDivider.visibility = View.VISIBLE
            holder.binding.holderAdv.visibility = View.VISIBLE
            holder.binding.holderButtons.visibility = View.VISIBLE
            holder.binding.completeButton.visibility = View.GONE
        }

        holder.binding.edit.setOnClickListener {
            onEditClicked(holder, trip, it)
        }

        if (trip.hasHotelBooking) {
            holder.binding.bookStayButton.visibility = View.GONE
            holder.binding.staysAmount.visibility = View.VISIBLE
            // For example, a count of 3 shows "3 Stays".
            holder.binding.staysCount.text = trip.hotelBookingCount.toString() + " Stays"
        } else {
            holder.binding.bookStayButton.visibility = View.VISIBLE
            holder.binding.staysAmount.visibility = View.GONE
        }

        holder.binding.detailsButton.setOnClickListener {
            onViewClicked(holder, trip, this, finalTitle, position, it)
        }

        holder.binding.bookStayButton.setOnClickListener {
            openStaysFlights(holder, it)
        }

        holder.binding.shareButton.setOnClickListener {
            onShareClicked(this, holder, trip, it)
        }

        holder.binding.ftOwnerProfilePic.setOnClickListener {
            onDetailsClicked(holder, trip, this, finalTitle, position, it)
        }
    }

    /**
     * These handlers are private to the class, so they can call the adapter's private
     * openTripDetails and shareTrip and read intentCallback through the adapter argument.
     */
    companion object {
        /**
         * The title stays disabled for 500 ms, so a second tap in that time opens no second
         * screen. An auto-created trip opens nothing, but the title is still disabled and
         * re-enabled. The view's context must be an AppCompatActivity or the cast fails.
         */
        private fun onTitleClicked(holder: TripViewHolder, trip: Trip, adapter: TripsAdapter, finalTitle: String, position: Int, view: View) {
            holder.binding.ftTitleText.isEnabled = false
            if (!trip.autoCreated) {
                adapter.openTripDetails(
                    holder.binding.ftTitleText.context as AppCompatActivity,
                    finalTitle,
                    trip.id.toInt(),
                    position
                )
            }
            // The re-enable targets the holder, not the trip, so if the card is rebound within 500
            // ms the new trip's title is the one re-enabled.
            Handler(Looper.getMainLooper()).postDelayed({
                Companion.enableTitleButton(holder)
            }, 500)
        }

        private fun enableTitleButton(holder: TripViewHolder) {
            holder.binding.ftTitleText.isEnabled = true
        }

        /**
         * Same flow as the title tap, but the profile picture is the view that is disabled for 500
         * ms.
         */
        private fun onDetailsClicked(holder: TripViewHolder, trip: Trip, adapter: TripsAdapter, finalTitle: String, position: Int, view: View) {
            holder.binding.ftOwnerProfilePic.isEnabled = false
            if (!trip.autoCreated) {
                adapter.openTripDetails(
                    holder.binding.ftOwnerProfilePic.context as AppCompatActivity,
                    finalTitle,
                    trip.id.toInt(),
                    position
                )
            }
            Handler(Looper.getMainLooper()).postDelayed({
                Companion.enableDetailsButton(holder)
            }, 500)
        }

        private fun enableDetailsButton(holder: TripViewHolder) {
            holder.binding.ftOwnerProfilePic.isEnabled = true
        }

        /**
         * The intent is not started here. It goes to the host's callback, which decides how to
         * launch StartTripActivity in AI mode for this plan id.
         */
        private fun onAiPlanClicked(adapter: TripsAdapter, binding: MyTripItemBinding, trip: Trip, view: View) {
            adapter.intentCallback.onIntent(
                Intent(binding.completeButton.context, StartTripActivity::class.java)
                    .putExtra("plan_id", trip.id.toInt())
                    .putExtra("action", "ai")
            )
        }

        /**
         * The edit button is disabled before any check, so it is also blocked for 500 ms when only
         * the error dialog appears.
         */
        private fun onEditClicked(holder: TripViewHolder, trip: Trip, view: View) {
            holder.binding.edit.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({
                Companion.enableEditButton(holder)
            }, 500)

            // These page flags are set on every edit tap, whether the edit screen then opens or
            // not.
            ScreenModel.setHomePage(true)
            ScreenModel.setTripPage(false)
            ScreenModel.setProfilePage(false)
            // Cancelled is tested first, so a trip flagged both cancelled and completed is
            // reported as "cancelled".
            if (trip.eligibility.tripCanceled || trip.eligibility.tripCompleted) {
                val state = if (trip.eligibility.tripCanceled) "cancelled" else "completed"
                ErrorDialogHelper.showErrorDialog(
                    holder.binding.edit.context,
                    "This trip can't be edited because this trip was $state"
                )
            } else {
                // Opens the same screen as the AI plan, but with action "edit", the list section
                // and the current title.
                holder.binding.edit.context.startActivity(
                    Intent(holder.binding.edit.context as AppCompatActivity, StartTripActivity::class.java)
                        .putExtra("title", trip.title)
                        .putExtra("plan_id", trip.id.toInt())
                        .putExtra("section", "list")
                        .putExtra("action", "edit")
                )
            }
        }

        private fun enableEditButton(holder: TripViewHolder) {
            holder.binding.edit.isEnabled = true
        }

        /**
         * The debounce is started before the details check, and the activity is taken from the
         * profile picture view's context.
         */
        private fun onViewClicked(holder: TripViewHolder, trip: Trip, adapter: TripsAdapter, finalTitle: String, pos: Int, view: View) {
            holder.binding.detailsButton.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({
                Companion.enableViewButton(holder)
            }, 500)
            if (!trip.autoCreated) {
                adapter.openTripDetails(
                    holder.binding.ftOwnerProfilePic.context as AppCompatActivity,
                    finalTitle,
                    trip.id.toInt(),
                    pos
                )
            }
        }

        private fun enableViewButton(holder: TripViewHolder) {
            holder.binding.detailsButton.isEnabled = true
        }

        /**
         * The share chooser is started from the share button's context, which must be an
         * AppCompatActivity.
         */
        private fun onShareClicked(adapter: TripsAdapter, holder: TripViewHolder, trip: Trip, view: View) {
            adapter.shareTrip(holder.binding.shareButton.context as AppCompatActivity, trip.title, trip.slug)
        }
    }
}
