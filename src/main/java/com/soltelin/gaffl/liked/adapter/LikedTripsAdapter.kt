/*
 * Binds a list of liked trip plans to cards in a RecyclerView and turns taps on each card into
 * trip details, chat, payment, edit, share and wishlist-removal actions. bindTrip fills one card
 * from mTripsList and attaches listeners that capture that plan and its position. Detail screens
 * and the payment flow go back to the host through intentCallback, while the chat, edit and share
 * screens are started straight from a context. The fields glideOptions, selectedCreatorId and
 * tripIconRes are rewritten on every bind and read later by posted or callback code, so they hold
 * whatever the latest bind or connect reply left. updateBlockOfUser and updateConnectionsOfUser
 * let the host drop or mark one creator's plans and report the outcome through a BooleanCallback.
 */
package com.soltelin.gaffl.liked.adapter

import com.soltelin.gaffl.home.view.HomeActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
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
import com.facebook.FacebookSdk
import com.soltelin.gaffl.R
import com.soltelin.gaffl.chat.service.ChatRoomService
import com.soltelin.gaffl.chat.view.ChatActivity
import com.soltelin.gaffl.connects.ConnectDialogs
import com.soltelin.gaffl.home.model.ScreenModel
import com.soltelin.gaffl.home.service.LikeService
import com.soltelin.gaffl.home.view.TripsDetailsActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.liked.LikesActivity
import com.soltelin.gaffl.liked.pojo.LikedPlan
import com.soltelin.gaffl.payment.model.ModalData
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity
import com.soltelin.gaffl.payment.view.PaymentDataLoader
import com.soltelin.gaffl.profile.model.UserSendModel
import com.soltelin.gaffl.tools.BooleanCallback
import com.soltelin.gaffl.tools.IntentCallback
import com.soltelin.gaffl.trip.StartTripActivity
import es.dmoral.toasty.Toasty
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * mTripsList is the caller's list, edited in place by the wishlist and block actions, so the
 * caller sees those removals too. allowedToChat decides whether Connect asks for a chat room at
 * once or first loads payment data.
 */
class LikedTripsAdapter(private val mContext : Context, private val mTripsList : ArrayList<LikedPlan>, private val allowedToChat : Boolean, private var intentCallback: IntentCallback) : RecyclerView.Adapter<LikedTripsAdapter.TripViewHolder>() {
    /**
     * Read once when the adapter is built; the owner checks in bindTrip and the connect listener
     * compare each plan's creator with this value.
     */
    private var currentUserId = HomeActivity.currentUserId
    /**
     * Rebuilt on every bind and read by loadProfile with a non-null assertion, which holds because
     * bind assigns it before posting the load.
     */
    private var glideOptions : RequestOptions? = null
    private var tripIconRes = 0
    /**
     * Shared by all rows: each bind overwrites it with that row's creator, the connect paths set
     * it again before use, and markCreatorConnected matches plans against it.
     */
    private var selectedCreatorId : Int? = null
    /**
     * Coroutines started from this scope run on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TripViewHolder {
        val viewItem = LayoutInflater.from(viewGroup.context).inflate(R.layout.trip_sample_single, viewGroup, false)
        return TripViewHolder(viewItem)
    }

    override fun getItemCount(): Int {
        return mTripsList.size
    }

    override fun onBindViewHolder(myViewHolder: TripViewHolder, position: Int) {
        bindTrip(myViewHolder, position)
    }

    private fun bindTrip(holder: TripViewHolder, position: Int) {
       val plan = mTripsList[position]
       UserSendModel.screenValue = plan.id
       // Upper-cases only the first character in the default locale, so "beach week" shows as
       // "Beach week".
       holder.titleView.text = plan.title.substring(0, 1).uppercase(Locale.getDefault()) + plan.title.substring(1)
        holder.descriptionView.text = plan.description
        // A long description is cut to 57 characters and given the suffix, e.g. 80 characters
        // become 57 + "..." + "See more" = 68, and the red span from 60 to 68 covers only "See
        // more".
        if (plan.description.length > 57) {
            val desc = plan.description.subSequence(0, 57).toString() + "...See more"
            val ss = SpannableString(desc)
            ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(holder.descriptionView.context, R.color.colorGafflRed)), 60, 68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.descriptionView.text = ss
        } else {
            // A short description keeps its full text and the red span starts right after it, e.g.
            // 40 characters give a 51-character string coloured from 40 to 51, dots included.
            val desc = "${plan.description}...See more"
            val ss = SpannableString(desc)
            ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(holder.descriptionView.context, R.color.colorGafflRed)),
                plan.description.length,
                ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.descriptionView.text = ss
        }

        // Seeing the description of liked plans
       holder.descriptionView.setOnClickListener {
            openTripDetails(plan.id, position)
        }

         holder.locationView.text = plan.placeName
         selectedCreatorId = plan.creatorId
         val flexMsg = if (plan.dateFlexible) " (Flexible)" else ""
         // With start "A", end "B" and a flexible date this shows " A - B (Flexible)".
         holder.timeView.text = " " + plan.startDate + " - " + plan.endDate + flexMsg
         glideOptions = RequestOptions()
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .error(R.drawable.error_pic_gaffl)
            .priority(Priority.HIGH)

         val creatorId = plan.creatorId

         // GONE rather than INVISIBLE, so an unverified creator's badge takes no space in the
         // card.
         if (plan.creatorIdVerified) {
            holder.verifiedView.visibility = View.VISIBLE
        } else {
            holder.verifiedView.visibility = View.GONE
        }

        holder.ownerNameView.text = plan.creatorName
        // The load is posted twice, so it runs on a later turn of the main loop, after this bind
        // has set glideOptions.
        holder.ownerProfileView.post {
            //Load form network
            Handler(Looper.getMainLooper()).post{
                loadProfile(holder, plan)
            }
        }

        // Touch handling beside the click listener below: a move shows the owner name and consumes
        // the event, a lift hides it again.
        holder.ownerProfileView.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when(event.action){
                    MotionEvent.ACTION_UP ->{
                        // Falls through to return false, so the view's own handling, including the
                        // click listener, still gets the lift.
                        holder.ownerNameView.visibility = View.GONE
                    }

                    MotionEvent.ACTION_MOVE ->{
                        holder.ownerNameView.visibility = View.VISIBLE
                        return true
                    }

                    // Disables the picture for 500 ms so repeated presses open the details screen
                    // only once.
                    MotionEvent.ACTION_BUTTON_PRESS ->{
                        holder.ownerProfileView.isEnabled = false
                        openTripDetails(plan.id, position)
                        Handler(Looper.getMainLooper()).postDelayed({
                            enableOwnerProfile(holder)
                        }, 500)

                        return true
                    }
                }
                return false
            }

        })

         // Reset on every bind so a recycled row does not keep the previous type's icon; types
         // other than the four listed leave it 0.
         tripIconRes = 0
         when(plan.tripType){
            "Airport Layovers" -> tripIconRes = R.drawable.ic_plane_small
            "Explore Cities" -> tripIconRes = R.drawable.ic_explore_city_small
            "Adventure Travel" -> tripIconRes = R.drawable.ic_hiking_small
            "Road Trip" -> tripIconRes = R.drawable.ic_car_small
        }

        Glide.with(MyApp.instance).load(tripIconRes).into(holder.iconView)



        // Posted, so the heart is reset after the view has been processed, even when this holder
        // last showed another plan.
        holder.wishButton.post{
            resetLikeIcon(holder)
        }


         // The signed-in user's own trip: no wishlist heart, the share button moves up, and
         // Connect becomes an Edit Trip button.
         if (creatorId!=null && currentUserId == creatorId){
             holder.wishButton.visibility = View.GONE

             // setMargins takes pixels, so 21 here is pixels, not dp.
             setTopMargin(holder.shareButton, 21)

             holder.connectButton.text ="Edit Trip"
             holder.connectButton.backgroundTintList = mContext.getColorStateList(R.color.edit_btn)
          }
         else {
             holder.wishButton.visibility = View.VISIBLE
             // Restores the margin and tint recorded when the holder was inflated, because a
             // recycled holder may have been an owner row before.
             setTopMargin(holder.shareButton, holder.shareTopMargin)
             holder.connectButton.backgroundTintList = holder.connectTint
             if (plan.connected) {
                 holder.connectButton.text = "Message"
             } else {
                 holder.connectButton.text = "Connect"
             }
         }


         // Chooses one of four outcomes: edit the own trip, open an existing chat, request a chat
         // room, or go through the payment data check.
         holder.connectButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Disabled for 500 ms so a double tap does not start two requests or screens.
                holder.connectButton.isEnabled = false
                Handler().postDelayed(Runnable {
                    holder.connectButton.isEnabled = true
                }, 500)
                // Marks the home page as the current screen in ScreenModel before any navigation
                // this tap starts.
                ScreenModel.setHomePage(true)
                ScreenModel.setTripPage(false)
                ScreenModel.setProfilePage(false)

                if (creatorId == null || currentUserId != creatorId) {
                    if (plan.connected) {
                        ChatRoomService.fetchChatRoomBundle(plan.creatorId) { bundle ->
                            openChatFromBundle(holder, plan, bundle)
                        }

                    } else {
                        if (allowedToChat) {
                            selectedCreatorId = plan.creatorId

                            // Only a creator id of exactly 0 stops the request and shows the
                            // restart notice.
                            if (selectedCreatorId != 0) {
                                val activity = holder.connectButton.context as AppCompatActivity
                                connectToCreator(plan, activity)
                            } else {
                                Toasty.info(
                                    FacebookSdk.getApplicationContext(),
                                    "Please restart app!",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            // The extras carry the creator, row position and plan so the payment
                            // screen can act on this row.
                            val intent = Intent(mContext, PaymentChoiceActivity::class.java)
                                .putExtra("user_id", plan.creatorId)
                                .putExtra("pos", position)
                                .putExtra("plan_id", plan.id)
                                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

                            val dataLoader = PaymentDataLoader()
                            // The lambda parameter shadows the adapter's intentCallback field, so
                            // the field is reached through this@LikedTripsAdapter below.
                            dataLoader.loadPaymentData(intent) { intentCallback ->
                                val data = intentCallback.getSerializableExtra("data") as ModalData
                                // Members connect at once; others get the loaded intent passed to
                                // the host to show the payment choice.
                                if (data.membershipStatus.hasMembership) {
                                    connectToCreator(plan, holder.connectButton.context as AppCompatActivity)
                                } else {
                                    this@LikedTripsAdapter.intentCallback.onIntent(intentCallback)
                                }
                            }
                        }
                    }
                } else {
                    // Opening the trip in edit mode
                    val intent = Intent(mContext, StartTripActivity::class.java)

                    // The "action" and "section" extras tell StartTripActivity to open this plan
                    // for editing from the list.
                    intent.putExtra("title", plan.title)
                    intent.putExtra("plan_id", plan.id)
                    intent.putExtra("action", "edit")
                    intent.putExtra("section", "list")

                    mContext.startActivity(intent)
                }
            }


        })

         // Removes the plan from the wishlist on the server and, only when that reports success,
         // from this list.
         holder.wishButton.setOnClickListener {
            val planId = plan.id
            val map = HashMap<String, String>()
            map["plan"] = "$planId"
            LikeService().removeWishlist(
                { removed: Boolean ->
                    if (removed) {
                        // Finds the plan by identity rather than the bound position, since earlier
                        // removals may have shifted rows; -1 means it is already gone.
                        val index = mTripsList.indexOfFirst { it === plan }
                        if (index >= 0) {
                            mTripsList.removeAt(index)
                            notifyItemRemoved(index)
                            // Rebinds the rows from index on, so their listeners capture the new
                            // positions.
                            notifyItemRangeChanged(index, mTripsList.size)
                        }
                    }
                }, map)
        }

         holder.shareButton.setOnClickListener {
            shareTripLink(plan.title, plan.slug)
        }

        // Same 500 ms guard as the touch path, so a fast second tap does not open the details
        // twice.
        holder.ownerProfileView.setOnClickListener {
            holder.ownerProfileView.isEnabled = false
            openTripDetails(plan.id, position)
            // Enabling the owner profile click after 500 ms
            Handler(Looper.getMainLooper()).postDelayed({
                holder.ownerProfileView.isEnabled = true
            }, 500)
        }

        // Same guarded open as the description and owner picture.
        holder.titleView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                holder.titleView.isEnabled = false
                openTripDetails(plan.id, position)
                Handler(Looper.getMainLooper()).postDelayed({
                    holder.titleView.isEnabled = true
                }, 500)
            }

        })

    }

    /**
     * Collects the creator's plans on the main thread, then removes them and refreshes the whole
     * list in the completion handler. The callback gets true on success, or false after logging
     * the failure.
     */
    fun updateBlockOfUser(creatorUserId: Int, apiCallback: BooleanCallback) {
        var numOfCards = 0

        // Creating a temporary array for storing the data to delete
        val tempArrayList = ArrayList<LikedPlan>()
        // Iterating over the entire trips list on the main thread using coroutines

       scope.launch {
           withContext(Dispatchers.Main) {
               for (index in mTripsList.indices) {
                   val plan = mTripsList[index]

                   if (plan.creatorId!=null && plan.creatorId == creatorUserId) {
                       tempArrayList.add(mTripsList[index])
                       numOfCards += 1
                   }
               }
           }
       }.invokeOnCompletion { excp ->
           if (excp != null) {
               Log.e("MyAdapter", "Error updating connection data ", excp)
               apiCallback.onChanged(false)
           } else {
               // Deleting the data from main array list
               mTripsList.removeAll(tempArrayList.toList())

               // Notifying the UI on completion
               notifyDataSetChanged()

               // Clearing the temporary array list
               tempArrayList.clear()

               apiCallback.onChanged(true)
           }
       }
    }

    /**
     * Marks each plan by this creator as connected and rebinds those rows, which turns their
     * button to "Message". The callback gets false with a logged error if the job fails, true
     * otherwise.
     */
    fun updateConnectionsOfUser(creatorUserId: Int, apiCallback: BooleanCallback){
        scope.launch {
            withContext(Dispatchers.Main){
                val arrayListSize = mTripsList.size

                for (index in 0 until  arrayListSize){
                    val plan = mTripsList[index]

                    if (plan.creatorId!=null && plan.creatorId==creatorUserId){
                        mTripsList[index].connected = true
                        notifyItemChanged(index)
                    }
                }
            }
        }.invokeOnCompletion { excp ->
            if (excp!=null){
                Log.e("MyAdapter", "Error updating connection data ", excp)
                apiCallback.onChanged(false)
            } else {
                apiCallback.onChanged(true)
            }
        }
    }

    /**
     * Shows the empty heart fitted to the view; every bind calls this, so liked rows always start
     * from this icon.
     */
    private fun resetLikeIcon(holder: TripViewHolder){
        holder.wishButton.setImageResource(R.drawable.no_love_inset)
        holder.wishButton.scaleType = ImageView.ScaleType.FIT_CENTER
    }
    /**
     * Looks up every child view once per inflated card so binds reuse them.
     */
    inner class TripViewHolder(view: View):RecyclerView.ViewHolder(view){

        val ownerNameView: TextView = view.findViewById(R.id.trip_owner_name_view)
        val titleView: TextView = view.findViewById(R.id.ft_title_text)
        val descriptionView: TextView = view.findViewById(R.id.ft_desc_text)
        val timeView: TextView = view.findViewById(R.id.ft_time_text)
        val locationView: TextView = view.findViewById(R.id.ft_location_text)
        val ownerProfileView: ImageView = view.findViewById(R.id.ft_owner_profile)
        val cardView: CardView = view.findViewById(R.id.cardView_ft)
        val wishButton: ImageView = view.findViewById(R.id.wish_button)
        val iconView: ImageView = view.findViewById(R.id.icon)
        val connectButton: Button = view.findViewById(R.id.trip_connect_button)
        val shareButton: ImageView = view.findViewById(R.id.share_button)
        val verifiedView: TextView = view.findViewById(R.id.user_verified_status)
        /**
         * The layout's original share margin and Connect tint, kept so owner-row changes can be
         * undone when the holder is reused.
         */
        val shareTopMargin: Int = (shareButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        val connectTint = connectButton.backgroundTintList
    }

    // Functions for Trip List View Actions
    private fun openTripDetails(planId: Int, position: Int) {
        // The host starts this intent through intentCallback; the cast below requires the
        // adapter's context to be a LikesActivity, or it throws ClassCastException.
        val intent = Intent(mContext, TripsDetailsActivity::class.java)
        intent.putExtra("tracer", 166)
        intent.putExtra("tripID", planId)
        intent.putExtra("pos", position)
        UserSendModel.screenValue = planId
        intentCallback.onIntent(intent)
        (mContext as LikesActivity).overridePendingTransition(R.anim.slide_in_up, R.anim.fade_in)
    }

    /**
     * Builds a text share whose body is a link made from the plan's slug and whose subject names
     * the trip; the system chooser is titled with the trip title.
     */
    private fun shareTripLink(title: String, slug: String) {
        // Share trip link
        val link = "https://www.tripshare.example/trips/${slug}"
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey! Check out this trip $title on TripShare.")
        shareIntent.putExtra(Intent.EXTRA_TEXT, link)
        shareIntent.type = "text/plain"

        mContext.startActivity(Intent.createChooser(shareIntent, title))
    }

    /**
     * Asks for a chat-room bundle for the creator and hands the reply to onConnectResponse with
     * the activity used for the dialog.
     */
    private fun connectToCreator(plan: LikedPlan, activity: AppCompatActivity) {
        val creatorId = plan.creatorId

        // Launching the chatroom
        ConnectDialogs.loadChatRoomBundle(creatorId) { bundle ->
            onConnectResponse(activity, plan, bundle)
        }
    }

    /**
     * Bundle.getBoolean and getInt return false and 0 for missing keys, so a reply without these
     * keys shows no dialog.
     */
    private fun onConnectResponse(appCompatActivity: AppCompatActivity, plan:LikedPlan, bundle: Bundle) {
        val status = bundle.getBoolean("response")
        val chatroomId = bundle.getInt("chatroom_id")

        // Showing the dialog
        if (status && chatroomId!=0) {

            // When the dialog reports back, selectedCreatorId is set to this creator first,
            // because markCreatorConnected matches on that field.
            ConnectDialogs.showPaymentSuccessDialog(appCompatActivity, chatroomId, plan.creatorPictureUrl, plan.creatorName) { bool ->
                // Marking the creator as connected
               selectedCreatorId = plan.creatorId
               markCreatorConnected(bool)
            }
        }
    }

    /**
     * Matches plans against selectedCreatorId rather than a parameter. That field is set by every
     * bind, and onConnectResponse sets it to the connected creator just before this call.
     */
    private fun markCreatorConnected(value: Boolean) {
        // The position is counted beside the loop so notifyItemChanged rebinds the right row.
        var index = 0

        for (plan in mTripsList) {
            if (plan.creatorId == selectedCreatorId) {
                mTripsList[index].connected = true
                notifyItemChanged(index)
            }
            index += 1
        }
    }

    /**
     * Clears any pending or shown image first, so a recycled holder never keeps the previous
     * creator's picture; the half-size thumbnail shows while the full image loads.
     */
    private fun loadProfile(holder: TripViewHolder, plan: LikedPlan) {
        Glide.with(MyApp.instance).clear(holder.ownerProfileView)
        Glide.with(MyApp.instance).load(plan.creatorPictureUrl).apply(glideOptions!!).thumbnail(0.5f).into(holder.ownerProfileView)
    }

    private fun enableOwnerProfile(holder: TripViewHolder){
        holder.ownerProfileView.isEnabled = true
    }

    /**
     * A null bundle opens nothing; otherwise the chat opens for this creator in the room id taken
     * from the bundle, which is 0 if the key is missing.
     */
    private fun openChatFromBundle(holder: TripViewHolder, plan: LikedPlan, bundle: Bundle?) {
        if (bundle != null) {
            val creatorName = bundle.getString("name")
            val profileUrl = bundle.getString("picture")
            val chatroomId = bundle.getInt("chatroomId")

            (holder.connectButton.context as AppCompatActivity).startActivity(
                Intent(holder.connectButton.context as AppCompatActivity, ChatActivity::class.java)
                    .putExtra("operation", 111)
                    .putExtra("other_user_id", plan.creatorId)
                    .putExtra("type", "private")
                    .putExtra("room_id", chatroomId)
                    .putExtra("section", "trip")
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            )
        }
    }

    companion object LayoutHelper{
        // ------ View types ------
        private const val VIEW_TYPE_SECONDARY = 1
        private const val VIEW_TYPE_PRIMARY = 2

        /**
         * Replaces only the top margin and keeps left, right and bottom; values are in pixels and
         * the view must have MarginLayoutParams or the cast throws.
         */
        fun setTopMargin(v: View, topMargin: Int) {

            (v.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                v.layoutParams.let {
                    (it as ViewGroup.MarginLayoutParams).leftMargin
                },
                topMargin,
                v.layoutParams.let {
                    (it as ViewGroup.MarginLayoutParams).rightMargin
                },
                v.layoutParams.let {
                    (it as ViewGroup.MarginLayoutParams).bottomMargin
                })
        }
    }
}
