/*
 * Binds each viewed trip plan to a card showing its title, shortened description, dates, creator
 * avatar, trip-type icon, and like, share and connect buttons. Cards are rebuilt on every bind
 * from the plan list and from values the view holder captured when it was created. The connect
 * button's action depends on the plan: a card for the user's own trip opens the edit screen, an
 * already connected creator opens the chat, a non-member is sent to payment, and a member requests
 * a chat room. A successful connection or block is written back into the shared list, and the
 * affected rows are redrawn.
 */
package com.soltelin.gaffl.liked.adapter

import com.soltelin.gaffl.home.view.HomeActivity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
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
import com.soltelin.gaffl.liked.ViewsActivity
import com.soltelin.gaffl.liked.pojo.ViewedPlan
import com.soltelin.gaffl.payment.model.ModalData
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity
import com.soltelin.gaffl.payment.view.PaymentDataLoader
import com.soltelin.gaffl.profile.model.UserSendModel
import com.soltelin.gaffl.tools.BooleanCallback
import com.soltelin.gaffl.tools.IntentCallback
import com.soltelin.gaffl.trip.StartTripActivity
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.Locale

class ViewedTripsAdapter(
    private val mContext: Context,
    private val mTripsList: ArrayList<ViewedPlan>,
    private val isMember: Boolean,
    private var intentCallback: IntentCallback

) : RecyclerView.Adapter<ViewedTripsAdapter.TripViewHolder>() {

    /**
     * Rebuilt on every bind before the avatar load is posted, so the posted load reads the latest
     * options and the `!!` there finds a value.
     */
    private var requestOptions: RequestOptions? = null
    /**
     * Shared by all rows and overwritten by each bind, each connect click and the connection
     * dialog's callback; markConnected matches cards against whatever value it holds last.
     */
    private var selectedCreatorId: Int? = null
    /**
     * A single field reused by every bind, so it is reset to 0 before each trip-type lookup.
     */
    private var tripIconRes = 0
    /**
     * Read once when the adapter is built, so a later change to HomeActivity.currentUserId is not
     * seen by this adapter.
     */
    private var currentUserId = HomeActivity.currentUserId

    // Coroutine scope for background operations
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * The companion holds shared constants and a margin helper that needs no adapter state.
     */
    companion object {
        private const val MODE_ONE = 2
        private const val MODE_TWO = 1

        // Sets the top margin of a view, keeping its other margins.
        fun setTopMargin(v: View, marginTop: Int) {
            // Throws if the view's layout params are not margin params; the existing params object
            // is changed in place.
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                params.leftMargin, marginTop,
                params.rightMargin, params.bottomMargin
            )
        }
    }

    /**
     * Row count follows mTripsList directly, so removing from that list must be followed by a
     * notify call.
     */
    override fun getItemCount() = mTripsList.size

    override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
        // Delegates all binding so the row logic sits in one method.
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripViewHolder {
        // Every row uses the same card layout, whatever its view type.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.trip_sample_single, parent, false)
        return TripViewHolder(view)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancels the shared scope, so a later updateBlockOfUser or updateConnectionsOfUser call
        // finds its job already cancelled and reports false to its callback.
        scope.cancel()
    }

    private fun bindItem(myViewHolder: TripViewHolder, i: Int) {
        val viewedPlan = mTripsList[i]
        // Each bind records this plan's id, so the stored value follows the row bound last until
        // openTripDetails sets it again on a tap.
        UserSendModel.setScreenValue(viewedPlan.id.toInt())
        val tripName = viewedPlan.title
        // Upper-cases only the first character, e.g. "paris getaway" becomes "Paris getaway".
        val capitalizedTripName = tripName.substring(0, 1).uppercase(Locale.getDefault()) + tripName.substring(1)
        myViewHolder.titleText.text = capitalizedTripName

        //  Condition where the lengthy description should be a spannable string.
        if(viewedPlan.description.length > 57){
            // Trimming character count.
            val trimmedDescText = viewedPlan.description.subSequence(0, 57)
            // Desc Text With See more button.
            val sendString = SpannableString("$trimmedDescText...See more")
            // 57 kept characters plus "..." put "See more" at indices 60 to 67, so the span 60..68
            // (end exclusive) colors exactly that word.
            sendString.setSpan(ForegroundColorSpan(ContextCompat.getColor(myViewHolder.descText.context, R.color.colorGafflRed)), 60, 68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            myViewHolder.descText.text = sendString
        }else{
            val sendString = SpannableString("${viewedPlan.description}...See more")
            // For a short description, e.g. 20 characters, the span runs from 20 to 31 and colors
            // the whole "...See more" suffix.
            sendString.setSpan(ForegroundColorSpan(ContextCompat.getColor(myViewHolder.descText.context, R.color.colorGafflRed)), viewedPlan.description.length, sendString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            myViewHolder.descText.text = sendString
        }

        // Desc Text On click Listener.
        myViewHolder.descText.setOnClickListener{
            // A tap on the description opens the same details screen as the title and avatar.
            openTripOnClick(viewedPlan, it)
        }

        myViewHolder.locationText.text = viewedPlan.placeName
        // Overwritten by each bound row; the connect click and the dialog callback set it again
        // before it is relied on.
        selectedCreatorId = viewedPlan.creatorId
        val dateFlexible = if (viewedPlan.dateFlexible) " (Flexible)" else ""
        // Gives e.g. " 12 Jan - 15 Jan (Flexible)" when the dates are flexible, or no suffix
        // otherwise.
        myViewHolder.timeText.text = " " + viewedPlan.startDate + " - " + viewedPlan.endDate + dateFlexible

        // Options for Glide
        requestOptions = RequestOptions().centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .error(R.drawable.error_pic_gaffl)
            .priority(Priority.HIGH)

        // Check and valid user
        if(viewedPlan.creatorIdVerified){
            // Both branches set visibility, so a recycled holder never keeps the badge from an
            // earlier plan.
            myViewHolder.verifiedStatus.visibility = View.VISIBLE
        }else{
            myViewHolder.verifiedStatus.visibility = View.GONE
        }
        //Trip Details
        myViewHolder.ownerName.text = viewedPlan.creatorName
        // Clearing before loading cancels any request still pending for this recycled ImageView,
        // so an earlier row's avatar cannot land on this card.
        myViewHolder.ownerProfile.post {
            Handler(Looper.getMainLooper()).post {
                Glide.with(MyApp.instance).clear(myViewHolder.ownerProfile)
                val thumbnail = Glide.with(MyApp.instance).load(viewedPlan.creatorPictureUrl)
                // Loads a half-size thumbnail first, then the full image, using the center-crop
                // and error-image options built above.
                thumbnail.apply(requestOptions!!).thumbnail(0.5f).into(myViewHolder.ownerProfile)
            }
        }

        // Dragging on the avatar shows the owner's name and lifting hides it again; DOWN and UP
        // return false so the click listener below can still fire.
        myViewHolder.ownerProfile.setOnTouchListener { view: View, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> return@setOnTouchListener false
                MotionEvent.ACTION_MOVE -> {
                    myViewHolder.ownerName.visibility = View.VISIBLE
                    // Consuming MOVE keeps the name visible while the finger moves.
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_UP -> {
                    myViewHolder.ownerName.visibility = View.GONE
                    return@setOnTouchListener false
                }
                MotionEvent.ACTION_CANCEL -> return@setOnTouchListener false
                // A mouse button press opens details directly and disables the avatar for 500 ms
                // to block double launches.
                MotionEvent.ACTION_BUTTON_PRESS -> {
                    myViewHolder.ownerProfile.isEnabled = false
                    openTripDetails(viewedPlan.id.toInt())
                    Handler().postDelayed({ myViewHolder.ownerProfile.isEnabled = true }, 500)
                    return@setOnTouchListener true
                }
            }
            // Any other action is passed on unconsumed.
            false
        }

        val iconString = viewedPlan.tripType
        // Reset first because the field is shared; a trip type outside the four names below leaves
        // it at 0.
        tripIconRes = 0
        if (iconString != null) {
            when (iconString) {
                "Airport Layovers" -> tripIconRes = R.drawable.ic_plane_small
                "Road Trip" -> tripIconRes = R.drawable.ic_car_small
                "Adventure Travel" -> tripIconRes = R.drawable.ic_hiking_small
                "Explore Cities" -> tripIconRes = R.drawable.ic_explore_city_small
            }
        }
        // Loaded for every row so a recycled icon view is always replaced.
        Glide.with(MyApp.instance).load(tripIconRes).into(myViewHolder.iconView)

        // Defining like icon state and setting the icon.
        myViewHolder.wishButton.post {
            // Posted so the icon is set after the button is laid out, using the plan's current
            // like flag.
            updateLikeIcon(viewedPlan, myViewHolder)
        }

        //---------------------------------Check for match with creator Id for Viewed Trips List to avoid Self-Message/Edit trip---------------------
        myViewHolder.wishButton.visibility = View.VISIBLE
        // shareTopMargin and connectTint were captured when the holder was created, before any
        // bind changed them.
        setTopMargin(myViewHolder.shareButton, myViewHolder.shareTopMargin)
        myViewHolder.connectButton.backgroundTintList = myViewHolder.connectTint
        // When the current user created the trip, the like button is hidden, the share button
        // moves up to a 21 px top margin and the button becomes "Edit Trip".
        if (currentUserId == viewedPlan.creatorId) { // Disable wishlist button for own trips.
            myViewHolder.wishButton.visibility = View.GONE
            setTopMargin(myViewHolder.shareButton, 21)
            myViewHolder.connectButton.text = "Edit Trip"
            myViewHolder.connectButton.backgroundTintList = mContext.getColorStateList(R.color.edit_btn)

        } else if (viewedPlan.connected) { // Already connected with the trip creator.
            myViewHolder.connectButton.text = "Message"
        } else{myViewHolder.connectButton.text = "Connect" }

        // Each tap disables the button for 500 ms so a double tap cannot start two flows.
        myViewHolder.connectButton.setOnClickListener {
            myViewHolder.connectButton.isEnabled = false
            Handler().postDelayed({ myViewHolder.connectButton.isEnabled = true }, 500)

            // Records the home page as the active screen before leaving this list.
            ScreenModel.setHomePage(true)
            ScreenModel.setTripPage(false)
            ScreenModel.setProfilePage(false)
            val myId = currentUserId
            val fellowId = viewedPlan.creatorId
            // Own trip: opens the trip editor for this plan instead of any chat flow.
            if (myId == fellowId) {
                val intent = Intent(mContext, StartTripActivity::class.java)
                intent.putExtra("title", viewedPlan.title)
                intent.putExtra("plan_id", viewedPlan.id.toInt())
                intent.putExtra("action", "edit")
                intent.putExtra("section", "list")
                mContext.startActivity(intent)
            } else {

                // If the user has connected with the fellow before, then make a direct call to another api to open the bundle
                if (viewedPlan.connected) {
                    // Already connected: only the existing room's bundle is needed, and openChat
                    // opens the chat with it.
                    ChatRoomService.fetchChatRoomBundle(viewedPlan.creatorId!!) { bundle ->
                        openChat(myViewHolder, viewedPlan, bundle)
                    }
                } else {

                    // If the user doesn't have membership then, the user should purchase a membership
                    if(!isMember){
                        // Non-member: payment data is loaded into the intent first, and
                        // onPaymentResult decides whether to connect or show payment.
                        val paymentDataLoader = PaymentDataLoader()
                        val paymentChoiceIntent =
                            Intent(mContext, PaymentChoiceActivity::class.java)
                                .putExtra("user_id", viewedPlan.creatorId!!)
                                .putExtra("plan_id", viewedPlan.id.toInt())
                                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

                        paymentDataLoader.loadPaymentData(paymentChoiceIntent) { intent ->
                            onPaymentResult(viewedPlan, myViewHolder, intent)
                        }

                    } else{
                        // User has connected with a fellow for the first time as this is the first call to the api
                        selectedCreatorId = viewedPlan.creatorId
                        // Proceeds unless the creator id is exactly 0; a 0 id shows a restart
                        // message instead.
                        if (selectedCreatorId == null || selectedCreatorId != 0) {
                            val activity = (myViewHolder.connectButton.context as AppCompatActivity)
                            requestChatConnection(viewedPlan, activity)
                        } else {
                            Toasty.info(
                                FacebookSdk.getApplicationContext(),
                                "Please restart app!",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }

        //Define wish button click
        myViewHolder.wishButton.setOnClickListener {
            // The icon changes only after the server confirms the like or unlike.
            toggleLike(viewedPlan, myViewHolder)
        }

        //Define share button click
        myViewHolder.shareButton.setOnClickListener {
            // The slug builds the shared link; the title labels the chooser.
            shareTrip(viewedPlan.title, viewedPlan.slug)
        }

        // Owner profile btn click
        myViewHolder.ownerProfile.setOnClickListener {
            myViewHolder.ownerProfile.isEnabled = false
            openTripDetails(viewedPlan.id.toInt())
            // Re-enabled after 500 ms so repeated taps do not open several details screens.
            Handler().postDelayed({ myViewHolder.ownerProfile.isEnabled = true }, 500)
        }

        // trip title text btn click
        myViewHolder.titleText.setOnClickListener {
            myViewHolder.titleText.isEnabled = false
            openTripDetails(viewedPlan.id.toInt())
            // Uses the same 500 ms guard as the avatar.
            Handler().postDelayed({ myViewHolder.titleText.isEnabled = true }, 500)
        }

    }

    // Update data function after block operation for the UI.
    fun updateBlockOfUser(creatorUserId: Int, apiCallback: BooleanCallback){
        // Counts the matched cards as it scans; the count itself is not passed on.
        var numOfCards = 0
        val tempArrayList = ArrayList<ViewedPlan>()

        // Fetch all the cards data that need to reflect the connected update
        val job = scope.launch {
            // Collecting runs on a background dispatcher, but the list is only read here; removal
            // waits for completion.
            withContext(Dispatchers.Default){
                for (viewedPlan in mTripsList) {
                    if (viewedPlan.creatorId == creatorUserId) {
                        tempArrayList.add(viewedPlan)
                        numOfCards+=1
                    }
                }
            }
        }

        // After all blocked trip data is fetched updating UI.
        job.invokeOnCompletion { throwable ->
            if (throwable != null) {
                // Handle error
                Log.e("MyAdapter", "Error updating connection data ", throwable)
                // On failure or cancellation the list is left unchanged and the caller gets false.
                apiCallback.onChanged(false)

            } else {
                // Removes every card by this creator, e.g. three trips by a blocked user disappear
                // together, and then all rows are redrawn.
                mTripsList.removeAll(tempArrayList)
                notifyDataSetChanged()
                // Emptied after removal because its contents are no longer needed.
                tempArrayList.clear()
                apiCallback.onChanged(true)
            }
        }
    }

    // Update data function after connected for the UI.
    fun updateConnectionsOfUser(creatorUserId: Int, apiCallback: BooleanCallback){

        // Fetch all the cards data that need to reflect the connected update
        val job = scope.launch {
            // Runs on Main because it changes plans and calls notifyItemChanged, which must happen
            // on the UI thread.
            withContext(Dispatchers.Main){
                var tempViewedPlan: ViewedPlan

                // Marks every trip by this creator, since one connection covers all of that user's
                // cards.
                for (i in 0 until mTripsList.size) {
                    tempViewedPlan = mTripsList[i]
                    if(tempViewedPlan.creatorId == creatorUserId){
                        tempViewedPlan.connected = true
                        // Redraws only the changed row, which rebinds the button as "Message".
                        notifyItemChanged(i)
                    }
                }
            }
        }

        // After all connected trip data is fetched updating UI.
        job.invokeOnCompletion { throwable ->
            if (throwable != null) {
                // Handle error
                Log.e("MyAdapter", "Error updating connection data ", throwable)
                // Reached when the scope was already cancelled or the loop threw.
                apiCallback.onChanged(false)

            } else {

                // The rows were already updated inside the job, so success needs only the
                // callback.
                apiCallback.onChanged(true)
            }
        }
    }

    // View holder for a trip card
    inner class TripViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder and reused on every bind.
         */
        val ownerName: TextView =
            view.findViewById(R.id.trip_owner_name_view)
        val titleText: TextView = view.findViewById(R.id.ft_title_text)
        val descText: TextView = view.findViewById(R.id.ft_desc_text)
        val timeText: TextView = view.findViewById(R.id.ft_time_text)
        val locationText: TextView =
            view.findViewById(R.id.ft_location_text)
        val ownerProfile: ImageView =
            view.findViewById(R.id.ft_owner_profile)
        /**
         * Kept private; no bind code reads it.
         */
        private val cardView: CardView = view.findViewById(R.id.cardView_ft)
        val wishButton: ImageView = view.findViewById(R.id.wish_button)
        val iconView: ImageView = view.findViewById(R.id.icon)
        val connectButton: Button =
            view.findViewById(R.id.trip_connect_button)
        val shareButton: ImageView =
            view.findViewById(R.id.share_button)
        /**
         * The layout's original top margin, kept so bindItem can undo the smaller own-trip margin.
         */
        val shareTopMargin: Int = (shareButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        /**
         * The layout's original tint, kept so bindItem can undo the own-trip tint.
         */
        val connectTint: ColorStateList? = connectButton.backgroundTintList
        val verifiedStatus: TextView =
            view.findViewById(R.id.user_verified_status)
    }


    //------------------------------Define Like & Unlike Button here------------------------------------------------------------

    private fun updateLikeIcon(plan: ViewedPlan, holder: TripViewHolder) {
        // Get like status from the plan
        if (plan.liked) {
            // A liked plan shows no_love_inset and an unliked one shows love_inset;
            // onLikeConfirmed and onUnlikeConfirmed use the same mapping.
            holder.wishButton.setImageResource(R.drawable.no_love_inset)
            holder.wishButton.scaleType = ImageView.ScaleType.FIT_CENTER
        }else {
            holder.wishButton.setImageResource(R.drawable.love_inset)
            holder.wishButton.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }


    /**
     * Chooses remove or add from the plan's current flag and sends the plan id as the "plan"
     * parameter.
     */
    private fun toggleLike(plan: ViewedPlan, holder: TripViewHolder) {
        // Get like status from the plan
        val isLiked = plan.liked // true if liked, false otherwise

        // Prepare data params
        val dataMap = HashMap<String, String>()
        // The id is sent as a string because the request map holds only strings.
        dataMap["plan"] = plan.id.toString()

        // A fresh LikeService is created for each request.
        if (isLiked) {
            // If already liked, send an unlike request
            LikeService().removeWishlist({ success: Boolean ->
                onUnlikeConfirmed(holder, plan, success)
            }, dataMap)
        } else {
            // If not liked, send a like request
            LikeService().addWishlist({ success: Boolean ->
                onLikeConfirmed(holder, plan, success)
            }, dataMap)
        }
    }

    /**
     * On failure the icon and the flag stay as they were, so the next tap repeats the same
     * request.
     */
    private fun onLikeConfirmed(holder: TripViewHolder, plan: ViewedPlan, success: Boolean) {
        if (success) { // Where the like is made
            // Changing like button icon
            holder.wishButton.setImageResource(R.drawable.no_love_inset)
            // Update the plan's like status locally
            plan.liked = true
        }
    }

    /**
     * Mirrors onLikeConfirmed: the icon and the flag change only on success.
     */
    private fun onUnlikeConfirmed(holder: TripViewHolder, plan: ViewedPlan, success: Boolean) {
        if (success) { // Where the like is removed
            // Changing like button icon
            holder.wishButton.setImageResource(R.drawable.love_inset)

            // Update the plan's like status locally
            plan.liked = false
        }
    }

    //----------------------------------Opening trip details with a intent-------------------------------------------------

    private fun openTripOnClick(viewedPlan: ViewedPlan, sendView: View) {
        // The view argument is not used; only the plan id is passed on.
        openTripDetails(viewedPlan.id!!)
    }


    /**
     * Builds the details intent and gives it to intentCallback instead of starting it itself.
     */
    private fun openTripDetails(planId: Int){
        // The "tracer" extra is fixed for this screen; "tripID" carries the plan.
        val intent = Intent(mContext, TripsDetailsActivity::class.java)
        intent.putExtra("tracer", 166)
        intent.putExtra("tripID", planId)
        // Records the plan id just before the screen opens.
        UserSendModel.setScreenValue(planId)
        // The cast that follows requires the adapter to be built with a ViewsActivity context, or
        // it throws ClassCastException.
        intentCallback.onIntent(intent)
        (mContext as ViewsActivity).overridePendingTransition(R.anim.slide_in_up, R.anim.fade_in)
    }

    //----------------------------------Sharing trip details with a intent-------------------------------------------------

    private fun shareTrip(title: String, slug: String){
        // Subject and body go out as plain text through the system share chooser.
        val shareSubject = "Hey! Check out this trip $title on TripApp."
        val shareBody = "https://www.tripapp.example/trips/$slug"
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject)
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        sharingIntent.type = "text/plain"
        // The trip title labels the chooser dialog.
        val shareIntent = Intent.createChooser(sharingIntent, title)
        mContext.startActivity(shareIntent)
    }


    //----------------------------------Connect operation trip details with connect & chat intent------------------------------

    private fun requestChatConnection(viewedPlan: ViewedPlan, activity: AppCompatActivity) {
        // Reaching here requires a creator id; the `!!` throws if it is null.
        val userId: Int = viewedPlan.creatorId!!

        // The bundle result is handled in onChatConnectionResponse once it arrives.
        ConnectDialogs.loadChatRoomBundle(userId){ bundle: Bundle ->
            onChatConnectionResponse(activity, viewedPlan, bundle)
        }
    }

    /**
     * Reads the outcome from the bundle, where a missing "response" means false.
     */
    private fun onChatConnectionResponse(activity: AppCompatActivity, viewedPlan: ViewedPlan, bundle: Bundle) {
        val responseBool = bundle.getBoolean("response", false)
        val chatroomId = bundle.getInt("chatroom_id")
        // Both checks must pass; a false response or a 0 room id shows no dialog and changes no
        // card.
        if (responseBool && chatroomId != 0) {
            ConnectDialogs.showPaymentSuccessDialog(
                activity,
                chatroomId,
                viewedPlan.creatorPictureUrl,
                viewedPlan.creatorName) { connectedStatus: Boolean ->
                selectedCreatorId = viewedPlan.creatorId
                // The callback sets selectedCreatorId first, so the marking loop targets this
                // card's creator.
                markConnected(connectedStatus)
            }

        }
    }

    /**
     * Walks the whole list so every card by the matched creator changes, not only the tapped one.
     */
    private fun markConnected(value: Boolean) {
        for ((index, viewedPlan) in mTripsList.withIndex()) {
            // This matches on selectedCreatorId, which the success dialog sets to the connected
            // card's creator just before this call. Each matching card is redrawn as "Message".
            if (viewedPlan.creatorId == selectedCreatorId) { // This tells that for particular trip, user has connected with the fellow.
                viewedPlan.connected = true
                // Rebinding each changed row makes the button read "Message".
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Expects the payment loader to have put a ModalData under "data"; the cast throws if it is
     * missing or of another type.
     */
    private fun onPaymentResult(viewedPlan: ViewedPlan, myViewHolder: TripViewHolder, paymentIntent: Intent) {


        val modalData = paymentIntent.getSerializableExtra("data") as ModalData
        // If the membership is already active, payment is skipped and the chat connection is
        // requested at once.
        if(modalData.membershipStatus.hasMembership){

            val activity = (myViewHolder.connectButton.context as AppCompatActivity)
            // Uses the button's context as the activity that hosts the connection dialogs.
            requestChatConnection(viewedPlan, activity)


        }else{
            // Otherwise the prepared intent goes to intentCallback to show the payment screen.
            intentCallback.onIntent(paymentIntent)
        }
    }

    /**
     * A null bundle opens nothing; otherwise the room id under "chatroomId" and the creator id are
     * passed to the chat screen.
     */
    private fun openChat(myViewHolder: TripViewHolder, viewedPlan: ViewedPlan, bundle: Bundle?) {
        // The name and picture read below are not added to the chat intent.
        if (bundle != null) {
            val fellowName = bundle.getString("name")
            val fellowImage = bundle.getString("picture")
            val roomId = bundle.getInt("chatroomId")
            val activity = (myViewHolder.connectButton.context as AppCompatActivity)
            // Started from the button's own activity with no animation.
            activity.startActivity(
                Intent(activity, ChatActivity::class.java)
                    .putExtra("operation", 111)
                    .putExtra("other_user_id", viewedPlan.creatorId.toInt())
                    .putExtra("type", "private")
                    .putExtra("room_id", roomId)
                    .putExtra("section", "trip")
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            )
        }
    }
}
