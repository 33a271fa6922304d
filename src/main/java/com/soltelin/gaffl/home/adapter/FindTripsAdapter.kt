/*
 * Shows a list of trips in a RecyclerView, with a location header as the first row and trip cards
 * below it, and sends each card's taps to trip details, chat, payment, trip editing, wishlist or
 * share. onCreateViewHolder picks a layout from the type that getItemViewType returns.
 * onBindViewHolder fills a TripViewHolder and attaches listeners, which call companion helpers and
 * pass the adapter and holder in explicitly. Trip details and the payment intent for users without
 * membership are not started here; they go to the host through IntentCallback. updateBlockOfUser
 * and updateConnectionsOfUser change the list from outside, using a coroutine scope that is
 * cancelled once the adapter is detached.
 */
package com.soltelin.gaffl.home.adapter

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.facebook.drawee.view.SimpleDraweeView
import com.soltelin.gaffl.R
import com.soltelin.gaffl.chat.service.ChatRoomService
import com.soltelin.gaffl.chat.view.ChatActivity
import com.soltelin.gaffl.chat.view.ChatImageLoader
import com.soltelin.gaffl.connects.ConnectDialogs
import com.soltelin.gaffl.home.model.Eligibility
import com.soltelin.gaffl.home.model.ScreenModel
import com.soltelin.gaffl.home.model.Trips
import com.soltelin.gaffl.home.service.LikeService
import com.soltelin.gaffl.home.view.TripsDetailsActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.payment.model.ModalData
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity
import com.soltelin.gaffl.payment.view.PaymentDataLoader
import com.soltelin.gaffl.tools.BooleanCallback
import com.soltelin.gaffl.tools.IntentCallback
import com.soltelin.gaffl.trip.StartTripActivity
import es.dmoral.toasty.Toasty
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The adapter reads and changes mTripsList in place, so the caller's list and the rows shown stay
 * the same object. Entry 0 always takes the location-header slot, and its trip fields are never
 * bound. intentCallback receives the intents the adapter does not start itself.
 */
class FindTripsAdapter(private val mTripsList: ArrayList<Trips>,
                       private val mEligibility: Eligibility,
                       private val currentUserId: Int,
                       private val mLocationName: String,
                       private var intentCallback: IntentCallback) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the view inflated most recently in onCreateViewHolder, so it is replaced each time a
     * new row is created.
     */
    private lateinit var itemView:View
    private lateinit var requestOptions: RequestOptions
    /**
     * Overwritten on every trip bind, on a Connect click without the pay button, and when the
     * chat dialog reports back.
     * onConnectedTripsUpdate marks every trip by this creator as connected.
     */
    private var pendingCreatorId: Int? = null
    /**
     * Reset to 0 at the start of each trip bind, so a type that matches none of the known strings
     * loads 0 instead of the previous row's icon.
     */
    private var tripTypeIconRes: Int = 0

    /**
     * Main-dispatcher scope shared by the two update methods. After onDetachedFromRecyclerView
     * cancels it, a new launch completes at once with a cancellation, so the callback in those
     * methods reports false.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    companion object {
        // Compares each trip with pendingCreatorId, not with a parameter, so callers must set that
        // field first. The connected argument is not read.
        private fun onConnectedTripsUpdate(adapter: FindTripsAdapter, connected: Boolean) {
            for (i in 0 until adapter.mTripsList.size) {
                if (adapter.mTripsList[i].creatorId == adapter.pendingCreatorId) {
                    adapter.mTripsList[i].connected = true
                    adapter.notifyItemChanged(i)
                }
            }
        }

        // Continues only when the bundle reports success and a non-zero chatroom_id. A missing key
        // reads as false or 0, so nothing is shown. When the success dialog finishes, this
        // creator's trips are marked connected, and rebinding then shows "Message" on their
        // buttons.
        private fun handleChatResponse(activity: AppCompatActivity, trips: Trips, adapter: FindTripsAdapter, bundle: Bundle) {
            val chatroomStatus = bundle.getBoolean("response")
            val chatRoomId = bundle.getInt("chatroom_id")
            if (chatroomStatus && chatRoomId != 0) {
                ConnectDialogs.showPaymentSuccessDialog(activity, chatRoomId, trips.creatorPictureUrl, trips.creatorName) { connected ->
                    adapter.pendingCreatorId = trips.creatorId
                    onConnectedTripsUpdate(adapter, connected)
                }
            }
        }

        // Handles touches on the owner avatar. While a finger moves, the creator's name is shown
        // and the move is consumed. On lift the name is hidden and false is returned, so the
        // view's own touch handling runs and the click listener set in onBindViewHolder can fire.
        // A button-press event opens trip details the way a click does.
        private fun handleTouch(holder: RecyclerView.ViewHolder, adapter: FindTripsAdapter, title: String, trips: Trips, position: Int, view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    val viewHolder = holder as TripViewHolder
                    viewHolder.ownerNameText.visibility = View.VISIBLE
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    val viewHolder = holder as TripViewHolder
                    viewHolder.ownerNameText.visibility = View.GONE
                    return false
                }
                MotionEvent.ACTION_BUTTON_PRESS -> {
                    val viewHolder = holder as TripViewHolder
                    viewHolder.ownerProfile.isEnabled = false
                    val activity = viewHolder.ownerProfile.context as AppCompatActivity
                    adapter.openTripDetails(activity, title, trips.id, position)

                    // Re-enables the avatar after 500 ms, so taps within that time cannot open
                    // details twice.
                    Handler(Looper.getMainLooper()).postDelayed({ enableHolderView(holder) }, 500)

                    return true
                }
            }
            return false
        }

        private fun enableHolderView(holder: RecyclerView.ViewHolder) {
            (holder as TripViewHolder).ownerProfile.isEnabled = true
        }

        // Chooses a flow by owner and connection state. On another user's connected trip it opens
        // the existing chat. On an unconnected trip it either checks payment (pay button eligible)
        // or starts chat directly. On the user's own trip it opens the editor. The button is
        // disabled for 500 ms first, which blocks a double tap.
        private fun onConnectClick(holder: RecyclerView.ViewHolder, adapter: FindTripsAdapter, trips: Trips, position: Int, view: View) {
            val viewHolder = holder as TripViewHolder
            viewHolder.connectButton.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({ enableConnectButton(holder) }, 500)

            ScreenModel.setHomePage(true)
            ScreenModel.setTripPage(false)
            ScreenModel.setProfilePage(false)
            // The same comparison drives the button label in onBindViewHolder: "Message" or
            // "Connect" for other users' trips, "Edit Trip" for the user's own trip.
            if (adapter.currentUserId != trips.creatorId) {
                if (trips.connected) {
                    // The chat screen opens only if the fetched bundle is non-null.
                    ChatRoomService.fetchChatRoomBundle(trips.creatorId!!) { bundle ->
                        openMessageChat(holder, trips, bundle)
                    }
                } else {
                    if (adapter.mEligibility.payButton) {
                        val activity = viewHolder.connectButton.context as AppCompatActivity
                        val intent = Intent(activity, PaymentChoiceActivity::class.java)
                                .putExtra("user_id", trips.creatorId!!)
                                .putExtra("pos", position)
                                .putExtra("plan_id", trips.id)
                                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

                        // The loader fills in the payment intent and hands it back.
                        // onPaymentResult then decides whether to chat or show payment.
                        val loader = PaymentDataLoader()
                        loader.loadPaymentData(intent) { intent1: Intent ->
                            onPaymentResult(adapter, trips, holder, position, intent1)
                        }
                    } else {
                        // Recorded here because handleChatResponse, reached through startChat,
                        // uses it when marking trips connected.
                        adapter.pendingCreatorId = trips.creatorId
                        // A creator id of 0 is treated as not ready, and the user is asked to
                        // restart instead of a chat being started.
                        if (adapter.pendingCreatorId != 0) {
                            val activity = viewHolder.connectButton.context as AppCompatActivity
                            adapter.startChat(trips, activity, position)
                        } else
                            Toasty.info(viewHolder.connectButton.context, "Please restart app to continue!", Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                // Own trip: the editor is started directly with the trip's title and id, in edit
                // mode.
                val activity = viewHolder.connectButton.context as AppCompatActivity
                val intent = Intent(activity, StartTripActivity::class.java)
                intent.putExtra("title", trips.title)
                intent.putExtra("plan_id", trips.id)
                intent.putExtra("action", "edit")
                intent.putExtra("section", "list")
                activity.startActivity(intent)
            }
        }

        // The ModalData extra carries the membership status. Members go straight to the chat flow.
        // For everyone else the same intent goes to the host through intentCallback, which decides
        // how to show payment.
        private fun onPaymentResult(adapter: FindTripsAdapter, trips: Trips, holder: RecyclerView.ViewHolder, position: Int, intent1: Intent) {
            val data = intent1.getSerializableExtra("data") as ModalData
            val membershipStatus = data.membershipStatus
            if (membershipStatus.hasMembership) {
                val activity = (holder as TripViewHolder).connectButton.context as AppCompatActivity
                adapter.startChat(trips, activity, position)
            } else {
                adapter.intentCallback.onIntent(intent1)
            }
        }

        private fun enableConnectButton(holder: RecyclerView.ViewHolder) {
            (holder as TripViewHolder).connectButton.isEnabled = true
        }

        // Only chatroomId is taken from the bundle into the intent. The other user is identified
        // by the trip's creatorId, and operation 111 and section "trip" are passed along
        // unchanged.
        private fun openMessageChat(holder: RecyclerView.ViewHolder, trips: Trips, bundle: Bundle?) {
            if (bundle != null) {
                val otherUserName = bundle.getString("name")
                val otherUserPicture = bundle.getString("picture")
                val chatroomId = bundle.getInt("chatroomId")
                val viewHolder = holder as TripViewHolder
                val activity = viewHolder.connectButton.context as AppCompatActivity
                val intent = Intent(activity, ChatActivity::class.java).putExtra("operation", 111)
                activity.startActivity(intent.putExtra("other_user_id", trips.creatorId!!)
                        .putExtra("type", "private")
                        .putExtra("room_id", chatroomId)
                        .putExtra("section", "trip")
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
            }
        }

        // The request carries only the trip id, under the key "plan".
        private fun onWishlistClick(trips: Trips, holder: RecyclerView.ViewHolder, view: View) {
            val params: MutableMap<String, String> = HashMap()
            params["plan"] = trips.id.toString()
            // Removing from the wishlist reports to onWishlistRemoved, which switches the icon off.
            // Adding reports to onWishlistAdded, which switches it on. The icon changes only
            // when the call reports success.
            if (trips.addedToWishlist) {
                LikeService().removeWishlist(object : BooleanCallback {
                    override fun onChanged(status: Boolean) {
                        onWishlistRemoved(holder, trips, status)
                    }
                }, params)
            } else {
                LikeService().addWishlist(object : BooleanCallback {
                    override fun onChanged(status: Boolean) {
                        onWishlistAdded(holder, trips, status)
                    }
                }, params)
            }
        }

        // post queues the icon change on the button's UI thread, whatever thread the service
        // callback arrives on.
        private fun onWishlistRemoved(holder: RecyclerView.ViewHolder, trips: Trips, status: Boolean) {
            if (status) (holder as TripViewHolder).wishButton.post { setWishlistOff(holder, trips) }
        }

        // Besides the drawable, this also updates the model flag, so the next bind and the next
        // click see the new state.
        private fun setWishlistOff(holder: RecyclerView.ViewHolder, trips: Trips) {
            val viewHolder = holder as TripViewHolder
            viewHolder.wishButton.setImageDrawable(ContextCompat.getDrawable(viewHolder.wishButton.context, R.drawable.love_inset))
            viewHolder.wishButton.scaleType = ImageView.ScaleType.FIT_CENTER
            trips.addedToWishlist = false
        }

        private fun onWishlistAdded(holder: RecyclerView.ViewHolder, trips: Trips, status: Boolean) {
            if (status) (holder as TripViewHolder).wishButton.post { setWishlistOn(holder, trips) }
        }

        private fun setWishlistOn(holder: RecyclerView.ViewHolder, trips: Trips) {
            val viewHolder = holder as TripViewHolder
            viewHolder.wishButton.setImageDrawable(ContextCompat.getDrawable(viewHolder.wishButton.context, R.drawable.no_love_inset))
            viewHolder.wishButton.scaleType = ImageView.ScaleType.FIT_CENTER
            trips.addedToWishlist = true
        }

        // Shares a link built from the trip's slug, with the title in the subject.
        private fun onShareClick(adapter: FindTripsAdapter, holder: RecyclerView.ViewHolder, trips: Trips, view: View) {
            val activity = (holder as TripViewHolder).shareButton.context as AppCompatActivity
            adapter.shareTrip(activity, trips.title, trips.slug)
        }

        private fun enableOwnerProfile(holder: RecyclerView.ViewHolder) {
            (holder as TripViewHolder).ownerProfile.isEnabled = true
        }

        // Also opens trip details, like the touch handler's button-press case, and likewise
        // re-enables the avatar after 500 ms.
        private fun onOwnerProfileClick(holder: RecyclerView.ViewHolder, adapter: FindTripsAdapter, title: String, trips: Trips, position: Int, view: View) {
            val viewHolder = holder as TripViewHolder
            viewHolder.ownerProfile.isEnabled = false
            val activity = viewHolder.ownerProfile.context as AppCompatActivity
            adapter.openTripDetails(activity, title, trips.id, position)

            Handler(Looper.getMainLooper()).postDelayed({
                enableOwnerProfile(holder)
            }, 500)
        }

        // The whole card opens trip details. The card is disabled for 500 ms, so fast repeated
        // taps open only one screen.
        private fun onLocationClick(adapter: FindTripsAdapter, holder: RecyclerView.ViewHolder, title: String, trips: Trips, position: Int, view: View) {
            val viewHolder = holder as TripViewHolder
            viewHolder.cardView.isEnabled = false
            val activity = viewHolder.cardView.context as AppCompatActivity
            adapter.openTripDetails(activity, title, trips.id, position)

            Handler(Looper.getMainLooper()).postDelayed({
                enableLocationButton(holder)
            }, 500)
        }

        private fun enableLocationButton(holder: RecyclerView.ViewHolder) {
            (holder as TripViewHolder).cardView.isEnabled = true
        }

        // Tapping the title opens the same details screen as the card, and uses the same 500 ms
        // guard on the title view.
        private fun onViewTripClick(adapter: FindTripsAdapter, holder: RecyclerView.ViewHolder, title: String, trips: Trips, position: Int, view: View) {
            val viewHolder = holder as TripViewHolder
            viewHolder.titleText.isEnabled = false
            val activity = viewHolder.titleText.context as AppCompatActivity
            adapter.openTripDetails(activity, title, trips.id, position)

            Handler(Looper.getMainLooper()).postDelayed({
                enableViewButton(holder)
            }, 500)
        }

        private fun enableViewButton(holder: RecyclerView.ViewHolder) {
            (holder as TripViewHolder).titleText.isEnabled = true
        }

        // Makes the icon match the stored flag on each bind. Otherwise a recycled holder would
        // keep the previous trip's icon.
        private fun updateWishlistIcon(trips: Trips, holder: RecyclerView.ViewHolder) {
            val viewHolder = holder as TripViewHolder
            if (trips.addedToWishlist) {
                viewHolder.wishButton.setImageDrawable(ContextCompat.getDrawable(viewHolder.wishButton.context, R.drawable.no_love_inset))
                viewHolder.wishButton.scaleType = ImageView.ScaleType.FIT_CENTER
            } else {
                viewHolder.wishButton.setImageDrawable(ContextCompat.getDrawable(viewHolder.wishButton.context, R.drawable.love_inset))
                viewHolder.wishButton.scaleType = ImageView.ScaleType.FIT_CENTER
            }
        }
    }

    /**
     * Loads the chat room for the creator. handleChatResponse then shows the success dialog and
     * marks the creator's trips connected. The position argument is not used.
     */
    private fun startChat(trips: Trips, activity: AppCompatActivity, position: Int) {
        ConnectDialogs.loadChatRoomBundle(trips.creatorId!!) { bundle: Bundle ->
            handleChatResponse(activity, trips, this, bundle)
        }
    }

    /**
     * The intent goes to the host through intentCallback rather than being started here. The
     * slide-in transition is set right after that call. The trip view is logged with its title and
     * id before handing off.
     */
    private fun openTripDetails(activity: AppCompatActivity, title: String, tripId: Int, position: Int) {
        val intent = Intent(activity, TripsDetailsActivity::class.java)
        intent.putExtra("to", "trip_details")
        intent.putExtra("tracer", 166)
        intent.putExtra("tripID", tripId)
        intent.putExtra("pos", position)

        MyApp.instance.logTripView(title, tripId)

        intentCallback.onIntent(intent)
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.fade_in)
    }

    /**
     * Sends a plain-text ACTION_SEND through a chooser. The link built from the slug goes in the
     * text and the trip title is the chooser's heading.
     */
    private fun shareTrip(activity: AppCompatActivity, title: String, slug: String) {
        val link = "https://www.tripmate.example/trips/$slug"
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(Intent.EXTRA_SUBJECT, "Hey! Check out this trip $title on TripMate.")
        share.putExtra(Intent.EXTRA_TEXT, link)
        share.type = "text/plain"
        activity.startActivity(Intent.createChooser(share, title))
    }

    /**
     * Drops every card whose creator matches creatorUserId. Matches are gathered inside the
     * coroutine, and they are removed and the whole list refreshed only after the job completes.
     * For example, three cards by user 42 are gathered and then removed together, followed by a
     * single notifyDataSetChanged and callback true. If the job fails or is cancelled, the list is
     * left unchanged and the callback gets false.
     */
    fun updateBlockOfUser(creatorUserId: Int, apiCallback: BooleanCallback) {
        var numOfCards = 0
        val tempArrayList = ArrayList<Trips>()

        scope.launch {
            withContext(Dispatchers.IO) {
                for (f in mTripsList.indices) {
                    if (mTripsList[f].creatorId != null && mTripsList[f].creatorId == creatorUserId) {
                        tempArrayList.add(mTripsList[f])
                        numOfCards++
                    }
                }
            }
        }.invokeOnCompletion { throwable: Throwable? ->
            if (throwable != null) {
                Log.e("MyAdapter", "Error updating connection data ", throwable)
                apiCallback.onChanged(false)
            } else {
                mTripsList.removeAll(tempArrayList.toSet())
                notifyDataSetChanged()
                tempArrayList.clear()
                apiCallback.onChanged(true)
            }
        }
    }

    /**
     * Marks every card by creatorUserId as connected and refreshes each one, so their buttons read
     * "Message". The loop runs on Main because it calls notifyItemChanged. The callback reports
     * true only when the job completes normally.
     */
    fun updateConnectionsOfUser(creatorUserId: Int, apiCallback: BooleanCallback) {
        scope.launch {
            withContext(Dispatchers.Main) {
                for (i in 0 until mTripsList.size) {
                    if (mTripsList[i].creatorId != null && mTripsList[i].creatorId == creatorUserId) {
                        mTripsList[i].connected = true
                        notifyItemChanged(i)
                    }
                }
            }
        }.invokeOnCompletion { throwable: Throwable? ->
            if (throwable != null) {
                Log.e("MyAdapter", "Error updating connection data ", throwable)
                apiCallback.onChanged(false)
            } else {
                apiCallback.onChanged(true)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Stops pending update jobs once no RecyclerView uses this adapter. The scope cannot be
        // reused afterwards.
        scope.cancel()
    }

    /**
     * Type 1 is the location header and type 2 is a trip card. Only position 0 gets the header.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return 1
        }
        return 2
    }

    override fun getItemCount() = mTripsList.size

    /**
     * Header rows only show "Trips to" with the location name. Trip rows reset every view and
     * listener, because holders are recycled between trips.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            1 -> {
                val vhh = holder as LocationViewHolder
                val location = "Trips to $mLocationName"
                vhh.locationText.text = location
            }

            2 -> {
                val vh = holder as TripViewHolder

                val trips = mTripsList[position]

                // Rebuilt on every trip bind: center crop, full disk caching, an error drawable
                // and high priority.
                requestOptions = (RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.error_pic_gaffl)
                        .priority(Priority.HIGH))

                var title = trips.title
                // Upper-cases the first character in English rules, for example "paris" becomes
                // "Paris". Titles of length 0 or 1 are left as they are.
                if (title.length > 1) {
                    title = title.substring(0, 1).uppercase(Locale.ENGLISH) + title.substring(1)
                }

                vh.titleText.text = title
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vh.titleText.tooltipText = title
                }

                // Example: three extra places give "3 More". A null or empty list hides the label.
                if (trips.morePlaces != null && trips.morePlaces.size > 0) {
                    vh.stopsText.text = trips.morePlaces.size.toString() + " More"
                    vh.stopsText.visibility = View.VISIBLE
                } else {
                    vh.stopsText.visibility = View.GONE
                }

                val desc = trips.description
                // Long descriptions are cut to 57 characters and "...See more" is added. The
                // colour span starts at 57+3=60 and covers 8 characters, so it colours only "See
                // more". For a 20-character description the span runs from index 20 to the end and
                // colours "...See more", dots included.
                if (desc.length > 57) {
                    val trimmedText = desc.subSequence(0, 57)
                    val spannable = SpannableString("$trimmedText...See more")
                    spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(vh.descText.context, R.color.colorGafflRed)), trimmedText.length + 3, trimmedText.length + 3 + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    vh.descText.text = spannable
                } else {
                    val spannable = SpannableString("$desc...See more")
                    spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(vh.descText.context, R.color.colorGafflRed)), desc.length, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    vh.descText.text = spannable
                }

                vh.locationText.text = trips.placeName

                // Written on every bind, so it holds the creator of the trip bound most recently
                // until a connect flow writes it again.
                pendingCreatorId = trips.creatorId

                var dtEnd = ""
                if (trips.dateFlexible) {
                    dtEnd = " (Flexible)"
                }
                // Example: start "12 Jun", end "15 Jun", flexible, gives " 12 Jun - 15 Jun
                // (Flexible)".
                val time = " " + trips.startDate + " - " + trips.endDate + dtEnd

                vh.timeText.text = time

                val creatorVerified = trips.isCreatorIdVerified
                if (creatorVerified) {
                    vh.verifiedStatusText.visibility = View.VISIBLE
                } else {
                    vh.verifiedStatusText.visibility = View.GONE
                }

                vh.ownerNameText.text = trips.creatorName
                val url = Uri.parse(trips.creatorPictureUrl)
                // The avatar is loaded through ChatImageLoader's controller rather than Glide.
                vh.ownerProfile.controller = ChatImageLoader.buildController(url)

                // The touch listener shows or hides the name while the finger moves. Its return
                // value controls whether the view goes on to fire the click listener attached
                // below.
                vh.ownerProfile.setOnTouchListener { view, event ->
                    handleTouch(holder, this, title, trips, position, view, event)
                }

                vh.cardView.setOnClickListener { view ->
                    onLocationClick(this, holder, title, trips, position, view)
                }

                vh.titleText.setOnClickListener { view ->
                    onViewTripClick(this, holder, title, trips, position, view)
                }

                val tripType = trips.tripType
                tripTypeIconRes = 0
                if (tripType != null) {
                    // Only these four strings map to icons. Any other value, or null, keeps 0.
                    when (tripType) {
                        "Airport Layovers" -> {
                            tripTypeIconRes = R.drawable.ic_plane_small
                        }

                        "Explore Cities" -> {
                            tripTypeIconRes = R.drawable.ic_explore_city_small
                        }

                        "Adventure Travel" -> {
                            tripTypeIconRes = R.drawable.ic_hiking_small
                        }

                        "Road Trip" -> {
                            tripTypeIconRes = R.drawable.ic_car_small
                        }
                    }
                }

                Glide.with(MyApp.instance).load(tripTypeIconRes).into(vh.tripTypeIcon)

                // Posted, so the icon is set after the current layout pass on the UI thread.
                vh.wishButton.post { updateWishlistIcon(trips, holder) }

                if (currentUserId != trips.creatorId) {
                    vh.wishButton.visibility = View.VISIBLE
                    // The default tint captured in the holder puts back the normal look on a row
                    // that was earlier bound as "Edit Trip".
                    vh.connectButton.backgroundTintList = vh.defaultConnectTint
                    if (trips.connected) {
                        vh.connectButton.text = "Message"
                    } else {
                        vh.connectButton.text = "Connect"
                    }
                } else {
                    // The user's own trip hides the wishlist button and shows the edit colour. The
                    // click then goes to the editor branch of onConnectClick.
                    vh.wishButton.visibility = View.GONE
                    vh.connectButton.text = "Edit Trip"
                    vh.connectButton.backgroundTintList = ContextCompat.getColorStateList(vh.connectButton.context, R.color.edit_btn)
                }

                vh.connectButton.setOnClickListener { view ->
                    onConnectClick(holder, this, trips, position, view)
                }

                vh.wishButton.setOnClickListener { view ->
                    onWishlistClick(trips, holder, view)
                }

                vh.shareButton.setOnClickListener { view ->
                    onShareClick(this, holder, trips, view)
                }

                vh.ownerProfile.setOnClickListener { view ->
                    onOwnerProfileClick(holder, this, title, trips, position, view)
                }
            }
        }
    }

    /**
     * Known types 1 and 2 each inflate their own layout. Any other type builds a TripViewHolder on
     * the last inflated view.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            1 -> {
                itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.location_view_trip, viewGroup, false)
                holder = LocationViewHolder(itemView)
            }

            2 -> {
                itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.trip_sample_single, viewGroup, false)
                holder = TripViewHolder(itemView)
            }

            else -> holder = TripViewHolder(itemView)
        }
        return holder
    }

    inner class LocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val locationText: TextView = itemView.findViewById(R.id.content_location)
    }

    /**
     * Looks up all views once per holder. defaultConnectTint is read right after connectButton, so
     * it records the layout's own tint before any bind changes it.
     */
    inner class TripViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.ft_title_text)
        val locationText: TextView = view.findViewById(R.id.ft_location_text)
        val ownerNameText: TextView = view.findViewById(R.id.trip_owner_name_view)
        val descText: TextView = view.findViewById(R.id.ft_desc_text)
        val timeText: TextView = view.findViewById(R.id.ft_time_text)
        val stopsText: TextView = view.findViewById(R.id.stops)
        val verifiedStatusText: TextView = view.findViewById(R.id.user_verified_status)
        val ownerProfile: SimpleDraweeView = view.findViewById(R.id.ft_owner_profile)
        val wishButton: ImageView = view.findViewById(R.id.wish_button)
        val shareButton: ImageView = view.findViewById(R.id.share_button)
        val connectButton: Button = view.findViewById(R.id.trip_connect_button)
        val defaultConnectTint = connectButton.backgroundTintList
        val tripTypeIcon: ImageView = view.findViewById(R.id.icon)
        val cardView: CardView = view.findViewById(R.id.cardView_ft)
    }
}
