/*
 * Drives a RecyclerView of local-host cards with one location header row. Position 0 binds a
 * header reading "Locals in" plus the location name. Every later position binds the Local at the
 * same list index into a card with a title, a shortened description, service icons, the owner's
 * photo and name, and like, share and connect buttons. Each card's listeners route through private
 * handlers that disable the tapped view for 500 ms, then do one of three things: build an intent
 * for the IntentCallback, start an activity directly, or call a chat, like, payment or connection
 * service whose callback updates the row. Binding and connection requests overwrite the shared
 * connectingUserId, and markConnected reads it. Two public methods, both run in a main-thread
 * coroutine scope that is cancelled when the adapter is detached, drop a blocked creator's cards
 * or mark a creator connected, and report through a BooleanCallback.
 */
package com.soltelin.gaffl.locals.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.facebook.FacebookSdk
import com.facebook.drawee.view.SimpleDraweeView
import com.soltelin.gaffl.R
import com.soltelin.gaffl.chat.service.ChatRoomService
import com.soltelin.gaffl.chat.view.ChatActivity
import com.soltelin.gaffl.chat.view.ChatImageLoader
import com.soltelin.gaffl.connects.ConnectDialogs
import com.soltelin.gaffl.home.model.Eligibility
import com.soltelin.gaffl.home.model.Local
import com.soltelin.gaffl.home.model.ScreenModel
import com.soltelin.gaffl.home.service.LikeService
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.locals.views.LocalsActivity
import com.soltelin.gaffl.locals.views.StartLocalDialog
import com.soltelin.gaffl.payment.model.ModalData
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity
import com.soltelin.gaffl.payment.view.PaymentDataLoader
import com.soltelin.gaffl.profile.model.UserSendModel
import com.soltelin.gaffl.tools.BooleanCallback
import com.soltelin.gaffl.tools.IntentCallback
import es.dmoral.toasty.Toasty
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The list, context, eligibility, current user id, location name and callback are fixed at
 * construction. Only connectingUserId, bindPosition and requestOptions change afterwards.
 */
class LocalsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Assigned without copying, so updateBlockOfUser removes entries from the caller's own list
     * and connection updates change its Local objects. getItemCount treats null as zero items, but
     * every other path dereferences the list with !! and assumes it is present.
     */
    private val localsList: ArrayList<Local>?
    private val context: Context
    private var bindPosition = 0
    /**
     * Fills the header text and the tooltips of the third and fourth service icons.
     */
    private val locationName: String
    /**
     * Runs on the main thread and is cancelled in onDetachedFromRecyclerView. After that, any
     * launch completes with a CancellationException, so both update methods report false and leave
     * the list unchanged.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private var requestOptions: RequestOptions? = null
    /**
     * Its payButton flag decides whether a Connect tap on an unconnected card goes through the
     * payment flow first or requests the connection directly.
     */
    private val eligibility: Eligibility
    /**
     * Null until the first bind or connection request writes an owner id.
     */
    private var connectingUserId: Int? = null
    /**
     * Compared with each local's owner id. A match makes the card the user's own: the wish button
     * is hidden and Connect becomes Edit, which opens the edit dialog.
     */
    private val currentUserId: Int

    /**
     * Receives intents instead of this class starting them: detail-screen intents from
     * openLocalsActivity, and payment-result intents when the user has no membership.
     */
    private var intentCallback: IntentCallback

    constructor(
        context: Context,
        locals: ArrayList<Local>?,
        eligibility: Eligibility,
        userId: Int,
        locationName: String,
        callback: IntentCallback
    ) : super() {
        this.context = context
        localsList = locals
        this.eligibility = eligibility
        currentUserId = userId
        this.locationName = locationName
        intentCallback = callback
    }

    /**
     * Disables the title for 500 ms so that a fast second tap cannot open the detail screen twice.
     * It then hands off to openLocalsActivity with the position captured at bind time.
     */
    private fun onTitleClick(
        myViewHolder: LocalViewHolder,
        localsAdapter: LocalsAdapter,
        local: Local,
        position: Int,
        it: View?
    ) {
        myViewHolder.getTitleText().isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed({
            restoreTitleButton(myViewHolder)
        }, 500L)
        localsAdapter.openLocalsActivity(local.id, position)
    }

    private fun restoreTitleButton(myViewHolder: LocalViewHolder) {
        myViewHolder.getTitleText().isEnabled = true
    }

    /**
     * Handles raw touches on the owner photo. A button-press event disables the photo for 500 ms,
     * hides the owner name and starts the detail screen directly on the context, unlike the other
     * taps, which go through intentCallback. A move event shows the name again. Both consume the
     * event by returning true. Every other action returns false, so the view's own handling,
     * including the click listener set in onBindViewHolder, still runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun onProfileTouch(
        myViewHolder: LocalViewHolder,
        localsAdapter: LocalsAdapter,
        local: Local,
        view: View?,
        motionEvent: MotionEvent
    ): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_BUTTON_PRESS -> {
                myViewHolder.getOwnerProfile().isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    restoreProfileTouch(myViewHolder)
                }, 500L)
                myViewHolder.getOwnerNameText().visibility = View.GONE
                val intent = Intent(localsAdapter.context, LocalsActivity::class.java)
                // Same extras as openLocalsActivity, except that no list position is passed.
                intent.putExtra("tracer", 166)
                intent.putExtra("localID", local.id)
                UserSendModel.setScreenValue(local.id)
                localsAdapter.context.startActivity(intent)
                (localsAdapter.context as HomeActivity).overridePendingTransition(
                    R.anim.enter_right_to_left,
                    R.anim.blank
                )
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                myViewHolder.getOwnerNameText().visibility = View.VISIBLE
                return true
            }
        }
        return false
    }

    private fun restoreProfileTouch(myViewHolder: LocalViewHolder) {
        myViewHolder.getOwnerProfile().isEnabled = true
    }

    /**
     * A liked local shows no_love_inset and an unliked one shows love_inset, the same drawables
     * the like and unlike callbacks set after a successful request. Both branches set FIT_CENTER,
     * so a recycled view always ends with the same scale type.
     */
    private fun updateLikeIcon(
        local: Local,
        myViewHolder: LocalViewHolder
    ) {
        if (local.liked) {
            myViewHolder.getWishButton()
                .setImageResource(R.drawable.no_love_inset)
            myViewHolder.getWishButton().scaleType =
                ImageView.ScaleType.FIT_CENTER
        } else {
            myViewHolder.getWishButton().setImageResource(R.drawable.love_inset)
            myViewHolder.getWishButton().scaleType =
                ImageView.ScaleType.FIT_CENTER
        }
    }

    /**
     * Picks one of four outcomes for the Connect button. The owner's own card opens
     * StartLocalDialog in edit mode. A connected card fetches the chat room and opens chat. An
     * unconnected card loads payment data first when the pay button is enabled, and otherwise
     * requests the connection at once. The button is disabled for 500 ms before any branch runs,
     * to absorb repeated taps.
     */
    private fun onConnectClick(
        myViewHolder: LocalViewHolder,
        localsAdapter: LocalsAdapter,
        local: Local,
        holder: RecyclerView.ViewHolder,
        position: Int,
        it: View?
    ) {
        myViewHolder.getConnectButton().isEnabled = false
        Handler().postDelayed({
            restoreConnectButton(myViewHolder)
        }, 500L)
        // Marks the home page as the current screen before any branch opens another screen.
        ScreenModel.setHomePage(true)
        ScreenModel.setTripPage(false)
        ScreenModel.setProfilePage(false)
        if (currentUserId == local.localUser.id) {
            val localsDialog = StartLocalDialog()
            // The dialog receives the edit action, this local's id, fragment mode and full screen.
            // The transaction is put on the back stack before show commits it.
            val b = Bundle()
            b.putString("action", "edit")
            b.putInt("localId", local.id)
            b.putString("feature", "fragment")
            b.putBoolean("fullScreen", true)
            localsDialog.arguments = b
            val transaction: FragmentTransaction =
                (myViewHolder.getConnectButton().context as AppCompatActivity).supportFragmentManager.beginTransaction()
            transaction.addToBackStack(null)
            localsDialog.show(transaction, "dialog")
        } else {
            if (local.connected) {
                // Chat opens only once the service calls back, and openChatActivity does nothing
                // when the bundle is null.
                ChatRoomService.fetchChatRoomBundle(local.localUser.id) { bundle ->
                    openChatActivity(holder, local, bundle)
                }
            }
            else {
                if (localsAdapter.eligibility.payButton) {
                    val activity = ((holder as LocalViewHolder).getConnectButton()
                        .context) as AppCompatActivity

                    // The payment intent carries the owner's id, the bind-time position and the
                    // local id under plan_id. It is handed to PaymentDataLoader, whose callback
                    // passes an intent on to onPaymentResult.
                    val intent = Intent(activity, PaymentChoiceActivity::class.java)
                    intent.putExtra("user_id", local.localUser.id)
                        .putExtra("pos", position)
                        .putExtra("plan_id", local.id)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    PaymentDataLoader().loadPaymentData(intent) {
                        onPaymentResult(localsAdapter, local, holder, position, it)
                    }

                } else {
                    // A zero owner id skips the request and shows a toast asking for a restart. A
                    // non-zero id goes on to requestConnection, which writes the same id again.
                    localsAdapter.connectingUserId = local.localUser.id
                    if (localsAdapter.connectingUserId != 0) {
                        val activity = ((holder as LocalViewHolder).getConnectButton()
                            .context) as AppCompatActivity

                        localsAdapter.requestConnection(local, activity, position)
                    } else
                        Toasty.info(FacebookSdk.getApplicationContext(), "Please restart app!", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun restoreConnectButton(myViewHolder: LocalViewHolder) {
        myViewHolder.getConnectButton().isEnabled = true
    }

    /**
     * Opens a private chat with the card's owner using the room id from the bundle, and opens
     * nothing for a null bundle. A bundle without chatroomId gives room id 0, because getInt
     * defaults to zero. The activity is taken from the connect button's context, so chat starts
     * from whichever activity hosts the row.
     */
    private fun openChatActivity(
        holder: RecyclerView.ViewHolder,
        local: Local,
        bundle: Bundle?
    ) {
        if (bundle != null) {
            val name = bundle.getString("name")
            val profilePictureUrl = bundle.getString("picture")
            val chatroomId = bundle.getInt("chatroomId")
            val myViewHolder = (holder as LocalsAdapter.LocalViewHolder)
            (myViewHolder.getConnectButton().context as AppCompatActivity).startActivity(
                Intent(
                    myViewHolder.getConnectButton().context as AppCompatActivity,
                    ChatActivity::class.java
                )
                    .putExtra("operation", 111)
                    .putExtra("other_user_id", local.localUser.id)
                    .putExtra("type", "private")
                    .putExtra("room_id", chatroomId)
                    .putExtra("section", "local")
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            )
        }
    }

    /**
     * The result intent must carry a ModalData under "data"; the cast fails on any other value.
     * With a membership, the connection is requested at once. Without one, the whole intent goes
     * to intentCallback for the host to act on.
     */
    private fun onPaymentResult(
        localsAdapter: LocalsAdapter,
        local: Local,
        holder: RecyclerView.ViewHolder,
        position: Int,
        intent: Intent
    ) {
        val data = intent.getSerializableExtra("data") as ModalData
        if (data.membershipStatus.hasMembership) {
            val activity = (holder as LocalViewHolder).getConnectButton()
                .context as AppCompatActivity
            localsAdapter.requestConnection(local, activity, position)
        } else
            localsAdapter.intentCallback.onIntent(intent)
    }

    /**
     * Records the owner as connectingUserId before asking ConnectDialogs for the chat-room bundle.
     * markConnected later matches rows against that field, not against the local passed here.
     */
    private fun requestConnection(
        local: Local,
        activity: AppCompatActivity,
        position: Int
    ) {
        connectingUserId = local.localUser.id
        ConnectDialogs.loadChatRoomBundle(local.localUser.id) { bundle ->
            onConnectResponse(activity, local, this, bundle)
        }
    }

    /**
     * Shows the success dialog only when the response is true and chatroom_id is non-zero. For
     * example, response true with chatroom_id 0 does nothing, and missing keys read as false and
     * 0, which also does nothing. The dialog's callback then calls markConnected.
     */
    private fun onConnectResponse(
        activity: AppCompatActivity,
        local: Local,
        adapter: LocalsAdapter,
        bundle: Bundle
    ) {
        val response = bundle.getBoolean("response")
        val chatroomId = bundle.getInt("chatroom_id")
        if (response && chatroomId != 0) {
            ConnectDialogs.showPaymentSuccessDialog(
                activity,
                chatroomId,
                local.localUser.pictureUrl,
                local.localUser.name
            ) {
                markConnected(adapter, it)
            }
        }
    }

    /**
     * Every row whose local user matches connectingUserId is marked connected and redrawn, not
     * just the tapped row. connectingUserId is overwritten on each bind and before each connection
     * request, so it holds whichever id was written last.
     */
    private fun markConnected(adapter: LocalsAdapter, it: Boolean) {
        // Scans by index so that each match can be redrawn with notifyItemChanged at its own
        // position. For example, two cards by the same owner at indexes 3 and 7 are both marked
        // and both redrawn.
        var i = 0
        adapter.localsList!!.let {
            while (i < it.size) {
                if (it[i].localUser.id == adapter.connectingUserId) {
                    it[i].connected = true
                    adapter.notifyItemChanged(i)
                }
                i++
            }
        }
    }

    /**
     * Sends the local id as the "local" value, so id 42 becomes "42". The cached liked flag
     * chooses removal or addition. The icon and flag change only in the callbacks, so the view
     * stays as it is while the request is pending.
     */
    private fun onLikeClick(
        local: Local,
        myViewHolder: LocalViewHolder,
        it: View?
    ) {
        val map = HashMap<String, String>()
        map["local"] = local.id.toString()
        if (local.liked) {
            LikeService().removeWishlist({
                onUnlikeSuccess(myViewHolder, local, it)
            }, map)
        } else {
            LikeService().addWishlist({
                onLikeSuccess(myViewHolder, local, it)
            }, map)
        }
    }

    private fun onUnlikeSuccess(
        myViewHolder: LocalViewHolder,
        local: Local,
        it: Boolean
    ) {
        // The icon and liked flag are reset only when the service reports true.
        if (it) {
            myViewHolder.getWishButton().invalidate()
            myViewHolder.getWishButton().setImageDrawable(
                ContextCompat.getDrawable(
                    myViewHolder.getWishButton().context,
                    R.drawable.love_inset
                )
            )
            // Updating the model keeps two later things in step with the icon: the next bind's
            // updateLikeIcon, and the add-or-remove choice on the next tap.
            local.liked = false
        }
    }

    private fun onLikeSuccess(
        myViewHolder: LocalViewHolder,
        local: Local,
        it: Boolean
    ) {
        // The liked state and icon change only when the service reports true. The unlike callback
        // above follows the same rule.
        if (it) {
            myViewHolder.getWishButton().invalidate()
            myViewHolder.getWishButton().setImageDrawable(
                ContextCompat.getDrawable(
                    myViewHolder.getWishButton().context,
                    R.drawable.no_love_inset
                )
            )
            // As in the unlike path, this flag drives both later binds and which service call the
            // next tap makes.
            local.liked = true
        }
    }

    /**
     * Description taps open the detail screen without the 500 ms disable that the title, photo and
     * share handlers apply.
     */
    private fun onLocalClick(
        localsAdapter: LocalsAdapter,
        local: Local,
        position: Int,
        it: View?
    ) {
        localsAdapter.openLocalsActivity(local.id, position)
    }

    /**
     * Disables the share icon for 500 ms and passes the headline and slug to shareLocal, which
     * builds the share text and link from them.
     */
    private fun onShareClick(
        myViewHolder: LocalViewHolder,
        localsAdapter: LocalsAdapter,
        local: Local,
        it: View?
    ) {
        myViewHolder.getShareButton().isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed({
            enableShareButton(
                myViewHolder
            )
        }, 500L)
        val headline = local.headline
        val slug = local.slug
        localsAdapter.shareLocal(headline, slug)
    }

    private fun enableShareButton(myViewHolder: LocalViewHolder) {
        myViewHolder.getShareButton().isEnabled = true
    }

    /**
     * Click counterpart of onProfileTouch. It disables the photo for 500 ms and opens the detail
     * screen through openLocalsActivity with the bind-time position.
     */
    private fun onProfileClick(
        myViewHolder: LocalViewHolder,
        localsAdapter: LocalsAdapter,
        local: Local,
        position: Int,
        it: View?
    ) {
        myViewHolder.getOwnerProfile().isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed({
            restoreProfileButton(
                myViewHolder
            )
        }, 500L)
        localsAdapter.openLocalsActivity(
            local.id,
            position
        )
    }

    private fun restoreProfileButton(myViewHolder: LocalViewHolder) {
        myViewHolder.getOwnerProfile().isEnabled = true
    }

    /**
     * Looks up every card view once, when the holder is created, so binding only reads fields.
     * Property initializers run top to bottom, so connectButton must stay above
     * defaultConnectTint, which reads it.
     */
    inner class LocalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var titleText: TextView =
            itemView.findViewById(R.id.locals_title_text)
        private var locationText: TextView =
            itemView.findViewById(R.id.locals_location_text)
        private var ownerNameText: TextView =
            itemView.findViewById(R.id.local_owner_name_view)
        private var descriptionText: TextView =
            itemView.findViewById(R.id.locals_description_text)
        private var verifiedStatusText: TextView =
            itemView.findViewById(R.id.user_verified_status)
        private var ownerProfile: SimpleDraweeView =
            itemView.findViewById(R.id.locals_owner_profile)
        private var wishButton: ImageView =
            itemView.findViewById(R.id.wish_button)
        private var shareButton: ImageView =
            itemView.findViewById(R.id.share_button)

        fun getConnectButton(): Button {
            return connectButton
        }

        private var connectButton: Button =
            itemView.findViewById(R.id.locals_connect_btn)
        /**
         * The button's tint as inflated. It is kept so that a recycled holder last drawn with the
         * Edit tint can be restored for another owner's card.
         */
        val defaultConnectTint = connectButton.backgroundTintList

        fun getDescriptionText(): TextView {
            return this!!.descriptionText
        }

        fun getIcon1(): ImageView {
            return icon1
        }

        fun getIcon2(): ImageView {
            return icon2
        }

        fun getIcon3(): ImageView {
            return icon3
        }

        fun getIcon4(): ImageView {
            return icon4
        }

        fun getIcon5(): ImageView {
            return icon5
        }

        fun getIcon6(): ImageView {
            return icon6
        }

        /**
         * The six icons map one to one onto service ids 1 to 6 in onBindViewHolder.
         */
        private var icon1: ImageView =
            itemView.findViewById(R.id.icon1)
        private var icon2: ImageView =
            itemView.findViewById(R.id.icon2)
        private var icon3: ImageView =
            itemView.findViewById(R.id.icon3)
        private var icon4: ImageView =
            itemView.findViewById(R.id.icon4)
        private var icon5: ImageView =
            itemView.findViewById(R.id.icon5)
        private var icon6: ImageView =
            itemView.findViewById(R.id.icon6)

        fun getLocationText(): TextView {
            return locationText
        }

        fun getOwnerNameText(): TextView {
            return ownerNameText
        }

        fun getShareButton(): ImageView {
            return shareButton
        }

        fun getOwnerProfile(): SimpleDraweeView {
            return ownerProfile
        }

        fun getTitleText(): TextView {
            return titleText
        }

        fun getVerifiedStatusText(): TextView {
            return verifiedStatusText
        }

        fun getWishButton(): ImageView {
            return wishButton
        }
    }

    /**
     * Builds the detail-screen intent with the local id and list position and passes it to
     * intentCallback, which starts it; this method does not. The transition override then casts
     * context to HomeActivity, so this path needs an adapter created with a HomeActivity context.
     */
    private fun openLocalsActivity(localId: Int, position: Int) {
        val intent = Intent(context, LocalsActivity::class.java)
        intent.putExtra("tracer", 166)
        intent.putExtra("localID", localId)
        intent.putExtra("pos", position)
        UserSendModel.setScreenValue(localId)
        intentCallback.onIntent(intent)

        (context as HomeActivity).overridePendingTransition(R.anim.slide_in_up, R.anim.fade_in)
    }

    /**
     * Sends a plain-text ACTION_SEND through a chooser titled with the headline. The subject
     * embeds the headline, and the body is only the link, made by appending the slug to a fixed
     * locals path.
     */
    private fun shareLocal(headline: String, slug: String) {
        var shareUrl: String? = null
        shareUrl = ("https://www.travelbuddy.example/locals/" + slug)
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(
            Intent.EXTRA_SUBJECT, "Hey! Check out this trip " +
                    headline + " on TravelBuddy."
        )
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)
        shareIntent.type = "text/plain"
        context.startActivity(Intent.createChooser(shareIntent, headline))
    }

    /**
     * Removes every card whose owner id equals creatorUserId. Matches are collected on
     * Dispatchers.Default. Removal, a full notifyDataSetChanged and the true callback happen only
     * after the coroutine ends without error. For example, with owners [5, 9, 5] and creator 5,
     * two cards are removed and one is left. Any failure, including cancellation after
     * onDetachedFromRecyclerView, reports false and leaves the list untouched.
     */
    fun updateBlockOfUser(creatorUserId: Int, apiCallback: BooleanCallback) {
        val tempArrayList = ArrayList<Local>()
        var numOfCards = 0
        scope.launch {
            withContext(Dispatchers.Default) {
                for (i in localsList!!.indices) {
                    if (localsList!![i].localUser.id == creatorUserId) {
                        tempArrayList.add(localsList!![i])
                        numOfCards++
                    }
                }
            }
        }.invokeOnCompletion {
            if (it != null) {
                Log.e("MyAdapter", "Error updating connection data ", it)
                apiCallback.onChanged(false)
            } else {
                // removeAll drops every element equal to one of the collected items, wherever it
                // sits in the list.
                localsList!!.removeAll(tempArrayList.toList())
                notifyDataSetChanged()
                tempArrayList.clear()
                apiCallback.onChanged(true)
            }
        }
    }

    /**
     * Marks every card of creatorUserId as connected and redraws each one at its index, so those
     * cards read Message when they are bound again. The loop runs on the main thread because it
     * notifies the adapter. A failure or a cancelled scope reports false; otherwise the callback
     * gets true, whether or not any card matched.
     */
    fun updateConnectionsOfUser(creatorUserId: Int, apiCallback: BooleanCallback) {
        scope.launch {
            withContext(Dispatchers.Main) {
                for (i in localsList!!.indices) {
                    if (localsList!![i].localUser.id == creatorUserId) {
                        localsList!![i].connected = true
                        notifyItemChanged(i)
                    }
                }
            }
        }.invokeOnCompletion {
            if (it != null) {
                Log.e("MyAdapter", "Error updating connection data ", it)
                apiCallback.onChanged(false)
            } else {
                apiCallback.onChanged(true)
            }
        }
    }

    /**
     * A null list counts as empty. Otherwise the count equals the list size, because position 0 is
     * given to the header.
     */
    override fun getItemCount(): Int {
        return if (localsList != null) localsList!!.size else 0
    }

    /**
     * Fills a card from localsList at the same position, or fills the header for INFO_TRIPS. Each
     * property that differs between cards is set on every bind, in both its visible and its gone
     * form, because holders are reused across positions.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val itemType = holder.itemViewType
        if (itemType != INFO_TRIPS) {
            if (itemType == TRIP_ITEM) {
                val localsAdapter = this
                val myViewHolder = (holder as LocalViewHolder?)
                val local = localsList!![position]
                UserSendModel.setScreenValue(local.id)
                var heading = local.headline
                // Capitalises the first character using English rules, so "old town walk" becomes
                // "Old town walk". A one-character or empty headline is left as it is.
                if (heading.length > 1) {
                    heading = heading.substring(0, 1)
                        .uppercase(Locale.ENGLISH) +
                            heading.substring(1)
                }
                myViewHolder!!.getTitleText().text = heading
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    myViewHolder.getTitleText().tooltipText = heading
                }
                // A long description keeps its first 57 characters, then "..." and "See more". The
                // red span starts at 60 (57 plus the three dots) and ends at 68, covering exactly
                // "See more". A 200-character description therefore shows 68 characters.
                if (local.description.length > 57) {
                    val str = local.description.subSequence(0, 57).toString()
                    val spannable: Spannable =
                        SpannableString(str + "..." + "See more")
                    spannable.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                myViewHolder.getDescriptionText().context,
                                R.color.colorGafflRed
                            )
                        ),
                        60,
                        "See more".length + 60,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    myViewHolder.getDescriptionText().text = spannable
                } else {
                    // A short description is shown whole, and the span starts where it ends, so
                    // the dots are red too. For example, a 20-character description gives a
                    // 31-character text with positions 20 to 31 coloured.
                    val spannable: Spannable =
                        SpannableString(local.description + "..." + "See more")
                    spannable.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                myViewHolder.getDescriptionText().context,
                                R.color.colorGafflRed
                            )
                        ),
                        local.description.length,
                        spannable.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    myViewHolder.getDescriptionText().text = spannable
                }
                myViewHolder.getDescriptionText().setOnClickListener { localsAdapter.onLocalClick(localsAdapter, local, position, it) }
                myViewHolder.getLocationText().text = local.location
                connectingUserId = local.localUser.id
                // Each service id from 1 to 6 reveals the matching icon. Other ids are ignored,
                // and all icons are hidden first so a recycled card shows only this local's.
                myViewHolder.getIcon1().setVisibility(View.GONE)
                myViewHolder.getIcon2().setVisibility(View.GONE)
                myViewHolder.getIcon3().setVisibility(View.GONE)
                myViewHolder.getIcon4().setVisibility(View.GONE)
                myViewHolder.getIcon5().setVisibility(View.GONE)
                myViewHolder.getIcon6().setVisibility(View.GONE)
                for (service in local.services) {
                    when (service.id) {
                        1 -> myViewHolder!!.getIcon1().setVisibility(View.VISIBLE)
                        2 -> myViewHolder!!.getIcon2().setVisibility(View.VISIBLE)
                        3 -> myViewHolder!!.getIcon3().setVisibility(View.VISIBLE)
                        4 -> myViewHolder!!.getIcon4().setVisibility(View.VISIBLE)
                        5 -> myViewHolder!!.getIcon5().setVisibility(View.VISIBLE)
                        6 -> myViewHolder!!.getIcon6().setVisibility(View.VISIBLE)
                    }
                }
                requestOptions = RequestOptions().centerCrop()
                    .diskCacheStrategy((DiskCacheStrategy.ALL)).error(R.drawable.error_pic_gaffl)
                    .priority(Priority.HIGH)
                if (local.localUser.idVerified) {
                    myViewHolder.getVerifiedStatusText().visibility = View.VISIBLE
                } else {
                    myViewHolder.getVerifiedStatusText().visibility = View.GONE
                }
                myViewHolder.getOwnerNameText().text = local.localUser.name
                myViewHolder.getOwnerProfile().setController(
                    ChatImageLoader
                        .buildController(
                            Uri.parse(
                                local.localUser.pictureUrl
                            )
                        )
                )
                // A touch listener sees each event before the view does. onProfileClick therefore
                // fires only through events that onProfileTouch returns false for.
                myViewHolder.getOwnerProfile().setOnTouchListener { view, motionEvent ->
                    onProfileTouch(
                        myViewHolder!!, localsAdapter, local, view, motionEvent
                    )
                }
                bindPosition = 0
                local.services
                // Posted to the wish button's message queue, so the icon is set after this bind
                // returns rather than during it.
                myViewHolder.getWishButton().post {
                    updateLikeIcon(
                        local,
                        myViewHolder
                    )
                }
                // The owner's own card hides the wish button, reads Edit and takes the edit tint.
                // Other cards restore the wish button and the tint captured when the holder was
                // created, then read Message or Connect according to the connected flag.
                if (currentUserId == local.localUser.id) {
                    myViewHolder.getWishButton().visibility = View.GONE
                    myViewHolder.getConnectButton().text = "Edit"
                    myViewHolder.getConnectButton().backgroundTintList =
                        context.getColorStateList(R.color.edit_btn)
                } else {
                    myViewHolder.getWishButton().visibility = View.VISIBLE
                    myViewHolder.getConnectButton().backgroundTintList =
                        myViewHolder.defaultConnectTint
                    if (local.connected) {
                        myViewHolder.getConnectButton().text = "Message"
                    } else {
                        myViewHolder.getConnectButton().text = "Connect"
                    }
                }
                // Each listener captures this bind's local, holder and position, and the next bind
                // of the holder replaces them.
                myViewHolder.getConnectButton().setOnClickListener { localsAdapter.onConnectClick(
                        myViewHolder, localsAdapter, local, holder, position, it
                    ) }
                myViewHolder.getWishButton().setOnClickListener { localsAdapter.onLikeClick(local, myViewHolder, it) }
                myViewHolder.getShareButton().setOnClickListener { localsAdapter.onShareClick(myViewHolder, localsAdapter, local, it) }
                myViewHolder.getOwnerProfile().setOnClickListener { localsAdapter.onProfileClick(
                        myViewHolder,
                        localsAdapter,
                        local,
                        position,
                        it
                    )
                }
                myViewHolder.getTitleText().setOnClickListener {
                    localsAdapter.onTitleClick(myViewHolder, localsAdapter, local, position, it)
                }
                // The tooltips name the owner, and for icons 3 and 4 also the adapter's location.
                // Like the title tooltip, they are set only on API 26 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    myViewHolder.getIcon1().tooltipText =
                        "Connect with ${local.localUser.name} to meet up for coffee or drink"
                    myViewHolder.getIcon2().tooltipText =
                        "Connect and stay in ${local.localUser.name}'s home"
                    myViewHolder.getIcon3().tooltipText =
                        "Connect with ${local.localUser.name} to know about the hidden gems of ${locationName}"
                    myViewHolder.getIcon4().tooltipText =
                        "Connect with ${local.localUser.name} to explore ${locationName} together"
                    myViewHolder.getIcon5().tooltipText =
                        "Connect and lend ${local.localUser.name}'s vehicle or get a ride"
                    myViewHolder.getIcon6().tooltipText =
                        "Connect and use ${local.localUser.name}'s travel and outdoor equipment"
                }
            }
        } else // location header item
        {
            // A header row only shows "Locals in" followed by the location name.
            val myViewHolder = (holder as LocationViewHolder)
            myViewHolder.getContentLocation().text = "Locals in ${locationName}"
        }
    }

    /**
     * INFO_TRIPS inflates the location header. TRIP_ITEM and any other type inflate the card
     * layout.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        var itemView: View
        if (i == INFO_TRIPS) {
            itemView =
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.location_view_trip, viewGroup, false)
            return LocationViewHolder(itemView)
        } else if (i == TRIP_ITEM) {
            itemView = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.locals_single_view, viewGroup, false)
            return LocalViewHolder(itemView)
        }
        itemView = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.locals_single_view, viewGroup, false)
        return LocalViewHolder(itemView)
    }

    /**
     * Cancelling the scope stops any running update job. The scope cannot be reused, so later
     * update calls complete as cancelled and report false.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        scope.cancel()
    }

    /**
     * Position 0 is always the header and every other position is a card, so the list entry at
     * index 0 is never drawn as a card.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            INFO_TRIPS
        } else {
            TRIP_ITEM
        }
    }

    /**
     * Holds the header's single text view, looked up once at creation.
     */
    inner class LocationViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        private var contentLocation: TextView =
            itemView!!.findViewById(R.id.content_location)

        fun getContentLocation(): TextView {
            return contentLocation
        }

    }

    /**
     * View-type ids that getItemViewType returns and that onCreateViewHolder and onBindViewHolder
     * check.
     */
    companion object {
        private const val TRIP_ITEM = 2
        private const val INFO_TRIPS = 1
    }
}
