/*
 * Shows a list of viewed local listings as cards. Each card has a headline, a shortened
 * description, a location, service icons, the owner's avatar and name, and like, share and connect
 * buttons. The list and the membership flag are read once from the ViewData passed to the
 * constructor. bindLocal fills each recycled row and wires its listeners, resetting anything a
 * previous row may have changed. The connect button leads to the edit dialog, to chat, to a
 * payment-data load, or to a chat-room bundle whose success dialog marks the owner's cards
 * connected. Local screens and unpaid payment results go to the host through intentCallback, while
 * updateConnectionsOfUser and updateBlockOfUser run on a main-thread scope that is cancelled when
 * the adapter is detached.
 */
package com.soltelin.gaffl.liked.adapter

import com.soltelin.gaffl.home.view.HomeActivity
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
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
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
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
import com.soltelin.gaffl.liked.ViewsActivity
import com.soltelin.gaffl.liked.pojo.ViewData
import com.soltelin.gaffl.liked.pojo.ViewedLocal
import com.soltelin.gaffl.locals.views.LocalsActivity
import com.soltelin.gaffl.locals.views.StartLocalDialog
import com.soltelin.gaffl.payment.model.ModalData
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity
import com.soltelin.gaffl.payment.view.PaymentDataLoader
import com.soltelin.gaffl.profile.model.UserSendModel
import com.soltelin.gaffl.tools.BooleanCallback
import com.soltelin.gaffl.tools.IntentCallback
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * getItemCount treats a null list as empty, but the bind and update methods use viewedLocals with
 * !!, so they need a non-null list.
 */
class ViewedLocalsAdapter(
    private val mContext: Context, likedData: ViewData,
    private var intentCallback: IntentCallback
) :
    RecyclerView.Adapter<ViewedLocalsAdapter.MyViewHolder>() {
    /**
     * Refers to the list inside likedData, so the connected flags and removals made here change
     * that same list object.
     */
    private val viewedLocals: ArrayList<ViewedLocal>?
    private val hasMembership: Boolean
    /**
     * Shared by bindLocal, the connect path and the dialog callback. updateConnectedState picks
     * cards by its current value, so it must be set just before that call, as the dialog callback
     * does.
     */
    private var ownerUserId: Int? = null
    /**
     * Read once when the adapter is built, so later changes to HomeActivity.currentUserId are not
     * seen here.
     */
    private var currentUserId = HomeActivity.currentUserId
    /**
     * Used by the update methods. After onDetachedFromRecyclerView cancels it, new launches
     * complete at once as cancelled, and their callbacks receive false.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Built anew in every bindLocal before the avatar load is posted, so the !! in loadAvatar
     * finds it set.
     */
    private var requestOptions: RequestOptions? = null

    init {
        viewedLocals = likedData.viewedLocals
        hasMembership = likedData.paymentStatus.hasMembership
    }

        /**
         * Every row inflates locals_single_view, and the view-type argument i is not read.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
            val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.locals_single_view, viewGroup, false)
            return MyViewHolder(itemView)
        }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // A cancelled scope stays cancelled, so update calls made after detaching report false
        // instead of changing rows.
        scope.cancel()
    }

    /**
     * Fills one row from viewedLocals[i] and replaces its listeners. Because holders are reused,
     * the icons, wish visibility, share margin and connect tint are set on every path.
     */
    @SuppressLint("SetTextI18n")

    private fun bindLocal(myViewHolder: MyViewHolder, i: Int) {
        val local = viewedLocals!![i]
        UserSendModel.setScreenValue(local.id)
        // Upper-cases the first character, e.g. "city walk" becomes "City walk". The headline must
        // not be empty, because substring(0, 1) throws on an empty string.
        myViewHolder.title.text = local.headline.substring(0, 1).uppercase(Locale.getDefault()) +
                local.headline.substring(1)
        // Over 57 characters: the first 57 are kept and "...See more" is added, 68 characters in
        // all. The span from 60 to 68 colors only "See more", e.g. a 120-character description
        // shows 57 characters, plain dots, then red "See more".
        if (local.description.length > 57) {
            val span =
                SpannableString(local.description.subSequence(0, 57).toString() + "...See more")
            span.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        myViewHolder.description.context,
                        R.color.colorGafflRed
                    )
                ), 60, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            myViewHolder.description.text = span
        } else {
            // 57 characters or fewer: the whole text gets the suffix, and the span starts at the
            // description's length, so the dots are colored too. For a 20-character description,
            // indices 20 to 30 are red.
            val span = SpannableString(local.description + "...See more")
            span.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        myViewHolder.description.context,
                        R.color.colorGafflRed
                    )
                ), local.description.length, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            myViewHolder.description.text = span
        }
        myViewHolder.description.setOnClickListener { openLocalFromDescription(local, it) }

        myViewHolder.location.text = local.location
        // Set on every bind, so until the connect path or dialog callback sets it again, it holds
        // the owner of the row bound most recently.
        ownerUserId = local.localUser.id
        // All six icons are hidden first because the holder may still show a previous row's icons.
        // The loop then shows one icon per service id from 1 to 6, and other ids show nothing; ids
        // 2 and 5 leave icon2 and icon5 visible.
        myViewHolder.icon1.visibility = View.GONE
        myViewHolder.icon2.visibility = View.GONE
        myViewHolder.icon3.visibility = View.GONE
        myViewHolder.icon4.visibility = View.GONE
        myViewHolder.icon5.visibility = View.GONE
        myViewHolder.icon6.visibility = View.GONE
        for (i1 in local.services.indices) {
            val service = local.services[i1]
            when (service.id) {
                1 -> {
                    myViewHolder.icon1.visibility = View.VISIBLE
                }
                2 -> {
                    myViewHolder.icon2.visibility = View.VISIBLE
                }
                3 -> {
                    myViewHolder.icon3.visibility = View.VISIBLE
                }
                4 -> {
                    myViewHolder.icon4.visibility = View.VISIBLE
                }
                5 -> {
                    myViewHolder.icon5.visibility = View.VISIBLE
                }
                6 -> {
                    myViewHolder.icon6.visibility = View.VISIBLE
                }
            }
        }


        // Glide request options
        requestOptions =RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(R.drawable.error_pic_gaffl)
                .priority(Priority.HIGH)

        if (local.localUser.idVerified) {
            myViewHolder.verifiedStatus.visibility = View.VISIBLE
        } else {
            myViewHolder.verifiedStatus.visibility = View.GONE
        }

        myViewHolder.ownerName.text = local.localUser.name

        // Defers the avatar load twice on the main thread: first through the view's queue, then
        // through a main-looper Handler. requestOptions is assigned above, before either runs.
        myViewHolder.ownerProfile.post {
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                loadAvatar(myViewHolder, local)
            }
        }

        // Moving a finger over the avatar shows the owner's name. Lifting hides it and returns
        // false, so the view's own touch handling, including the click listener set below, still
        // gets the event. A mouse or stylus button press instead opens TripsDetailsActivity for
        // this local.
        myViewHolder.ownerProfile.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    myViewHolder.ownerName.visibility = View.VISIBLE
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_BUTTON_PRESS -> {
                    myViewHolder.ownerProfile.isEnabled = false
                    // Disables the avatar for 500 ms so quick repeated presses cannot start the
                    // screen twice; the same debounce guards the connect, share and title buttons.
                    Handler().postDelayed({ myViewHolder.ownerProfile.isEnabled = true }, 500)
                    myViewHolder.ownerName.visibility = View.GONE
                    val intent = Intent(mContext, TripsDetailsActivity::class.java)

                    intent.putExtra("tracer", 166)
                    intent.putExtra("tripID", local.id)
                    UserSendModel.setScreenValue(local.id)
                    // mContext must be an AppCompatActivity here, or the cast throws
                    // ClassCastException.
                    mContext.startActivity(intent)
                    (mContext as AppCompatActivity).overridePendingTransition(
                        R.anim.enter_right_to_left,
                        R.anim.blank
                    )
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_UP -> {
                    myViewHolder.ownerName.visibility = View.GONE
                    return@setOnTouchListener false
                }
            }
            false
        }
        // Tapping the description opens this local's LocalsActivity screen through
        // openLocalsActivity.
        myViewHolder.description.setOnClickListener { view: View ->
            openLocalFromDetails(
                local,
                view
            )
        }
        // The like icon is applied in a posted runnable, so it appears after this binding pass
        // returns.
        myViewHolder.wishButton.post { bindLikeIcon(local, myViewHolder) }


        // This local val shadows the field of the same name, so the comparison uses this row's
        // owner, not the shared value.
        val ownerUserId = local.localUser.id
        // Own local: the like button is hidden and the share button moves up to a 21 px top margin
        // (setTopMargin takes raw pixels). The connect button becomes Edit with the edit tint.
        if (currentUserId == ownerUserId) {
            myViewHolder.wishButton.visibility = View.GONE
            setTopMargin(myViewHolder.shareButton, 21)

            myViewHolder.connectButton.text = "Edit"
            myViewHolder.connectButton.backgroundTintList =
                mContext.getColorStateList(R.color.edit_btn)
        } else {
            // Someone else's local: the margin and tint captured when the holder was created are
            // restored, undoing changes an own-local row may have made.
            myViewHolder.wishButton.visibility = View.VISIBLE
            setTopMargin(myViewHolder.shareButton, myViewHolder.defaultShareTopMargin)
            myViewHolder.connectButton.backgroundTintList = myViewHolder.defaultConnectTint

            if (local.connected) {
                myViewHolder.connectButton.text = "Message"

            } else {
                myViewHolder.connectButton.text = "Connect"

            }

        }

        // Checks run in order: own local opens the edit dialog, an existing connection opens chat,
        // and no membership loads payment data first. Otherwise a chat-room bundle is requested,
        // unless the owner id is 0, which only shows a toast.
        myViewHolder.connectButton.setOnClickListener {
            myViewHolder.connectButton.isEnabled = false
            Handler().postDelayed({ myViewHolder.connectButton.isEnabled = true }, 500)
            // Marks the home page as current in ScreenModel before any branch runs.
            ScreenModel.setHomePage(true)
            ScreenModel.setTripPage(false)
            ScreenModel.setProfilePage(false)
            val currentUserId = this.currentUserId
            val userId = local.localUser.id

            if (currentUserId != userId) {
                if (local.connected) {
                    // openChat opens nothing when the fetched bundle is null.
                    ChatRoomService.fetchChatRoomBundle(local.localUser.id) { bundle ->
                        openChat(myViewHolder, local, bundle)
                    }
                } else if (!hasMembership) {
                    // loadPaymentData gets paymentIntent and calls back with an intent, and
                    // onPaymentResult then chooses between the chat room and the host's
                    // intentCallback.
                    val loader = PaymentDataLoader()

                    val paymentIntent = Intent(mContext, PaymentChoiceActivity::class.java)
                        .putExtra("user_id", local.localUser.id)
                        .putExtra("plan_id", local.id)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

                    loader.loadPaymentData(paymentIntent) { intent ->
                        onPaymentResult(local, myViewHolder, intent)
                    }
                } else {
                    this.ownerUserId = local.localUser.id
                    // An owner id of 0 ends the flow with an error toast instead of a chat-room
                    // request.
                    if (this.ownerUserId == 0) {
                        Toasty.error(
                            FacebookSdk.getApplicationContext(),
                            "Please restart app!",
                            Toasty.LENGTH_SHORT
                        )
                            .show()
                    } else {
                        // The cast needs the button's context to be an AppCompatActivity.
                        openChatRoom(local, myViewHolder.connectButton.context as AppCompatActivity)
                    }
                }

            } else {
                // Own local: open the edit dialog
                val dialogFragment = StartLocalDialog()

                val bundle = Bundle()
                bundle.putString("action", "edit")
                bundle.putInt("localId", local.id)
                bundle.putString("feature", "local")
                bundle.putBoolean("fullScreen", true)
                dialogFragment.arguments = bundle

                // Any fragment already tagged "dialog" is removed in the same transaction, so a
                // single dialog with that tag remains. addToBackStack lets Back pop the whole
                // transaction.
                val ft =
                    (mContext as AppCompatActivity).supportFragmentManager.beginTransaction()
                val prev: Fragment? =
                    mContext.supportFragmentManager.findFragmentByTag("dialog")
                if (prev != null) {
                    ft.remove(prev)
                }
                ft.addToBackStack(null)

                dialogFragment.show(ft, "dialog")
            }
        }


        // The toggle direction comes from local.liked, which onLikeResult and onUnlikeResult
        // update once the service answers.
        myViewHolder.wishButton.setOnClickListener {
            onLikeClick(local, myViewHolder)
        }


        // Shares a link built from the slug, using the headline in the subject text and as the
        // chooser title.
        myViewHolder.shareButton.setOnClickListener {
            myViewHolder.shareButton.isEnabled = false
            Handler().postDelayed({ myViewHolder.shareButton.isEnabled = true }, 500)
            shareLocal(local.headline, local.slug)

        }

        // A plain tap on the avatar opens the local's screen, the same target as the title.
        myViewHolder.ownerProfile.setOnClickListener {
            myViewHolder.ownerProfile.isEnabled = false
            Handler().postDelayed({ myViewHolder.ownerProfile.isEnabled = true }, 500)
            openLocalsActivity(local.id)
        }


        myViewHolder.title.setOnClickListener {
            myViewHolder.title.isEnabled = false
            Handler().postDelayed({ myViewHolder.title.isEnabled = true }, 500)
            openLocalsActivity(local.id)
        }



    }

    /**
     * Caches the row's views. defaultShareTopMargin and defaultConnectTint come from the freshly
     * inflated layout so bindLocal can restore them when the holder is reused.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.locals_title_text)
        var location: TextView = itemView.findViewById(R.id.locals_location_text)
        var ownerName: TextView = itemView.findViewById(R.id.local_owner_name_view)
        var description: TextView = itemView.findViewById(R.id.locals_description_text)
        var verifiedStatus: TextView = itemView.findViewById(R.id.user_verified_status)
        var ownerProfile: ImageView = itemView.findViewById(R.id.locals_owner_profile)
        var wishButton: ImageView = itemView.findViewById(R.id.wish_button)
        var shareButton: ImageView = itemView.findViewById(R.id.share_button)
        var cardView: CardView = itemView.findViewById(R.id.cardView_locals)
        var connectButton: Button = itemView.findViewById(R.id.locals_connect_btn)
        val defaultShareTopMargin =
            (shareButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        val defaultConnectTint = connectButton.backgroundTintList

        // services
        var icon1: ImageView = itemView.findViewById(R.id.icon1)
        var icon2: ImageView = itemView.findViewById(R.id.icon2)
        var icon3: ImageView = itemView.findViewById(R.id.icon3)
        var icon4: ImageView = itemView.findViewById(R.id.icon4)
        var icon5: ImageView = itemView.findViewById(R.id.icon5)
        var icon6: ImageView = itemView.findViewById(R.id.icon6)

    }

    override fun getItemCount(): Int {
        return viewedLocals?.size ?: 0
    }

    private fun onPaymentResult(
        local: ViewedLocal,
        holder: MyViewHolder,
        intent: Intent
    ) {
        // Reads the ModalData stored under "data" in the returned intent; this throws if the extra
        // is missing or of another type.
        val modalData = intent.getSerializableExtra("data") as ModalData

        // With a membership now, the flow goes on to the chat room. Otherwise the intent is handed
        // to the host through intentCallback.
        if (modalData.membershipStatus.hasMembership) {
            openChatRoom(local, holder.connectButton.context as AppCompatActivity)
        } else {
            intentCallback.onIntent(intent)
        }
    }

    /**
     * Nothing happens unless "response" is true and "chatroom_id" is non-zero. Missing keys read
     * as false and 0, so an empty bundle also stops here.
     */
    private fun handleChatRoomBundle(
        activity: AppCompatActivity,
        local: ViewedLocal,
        bundle: Bundle
    ) {
        val hasConnections = bundle.getBoolean("response")
        val chatRoomId = bundle.getInt("chatroom_id")

        if (!hasConnections || chatRoomId == 0) return

        ConnectDialogs.showPaymentSuccessDialog(
            activity,
            chatRoomId,
            local.localUser.pictureUrl,
            local.localUser.name
        ) { connected ->
            ownerUserId = local.localUser.id
            // Runs when the success dialog reports back, after ownerUserId is set to this local's
            // owner, so the right cards are marked.
            updateConnectedState(connected)
        }
    }

    /**
     * Marks every card whose owner id equals the shared ownerUserId as connected and redraws each
     * one, so all of that owner's cards switch to Message. If owner 7 has cards at positions 0 and
     * 3, both are notified.
     */
    private fun updateConnectedState(connected: Boolean) {
        viewedLocals!!.forEachIndexed { index, data ->
            if (data.localUser.id == ownerUserId) {
                viewedLocals[index].connected = true
                notifyItemChanged(index)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun openLocalFromDescription(local: ViewedLocal, view: View) {
        openLocalsActivity(local.id)
    }

    @SuppressLint("SetTextI18n")
    private fun openLocalFromDetails(local: ViewedLocal, view: View) {
        openLocalsActivity(local.id)
    }


    /**
     * A liked local shows no_love_inset and an unliked one shows love_inset, both scaled with
     * FIT_CENTER.
     */
    @SuppressLint("SetTextI18n")
    private fun bindLikeIcon(local: ViewedLocal, myViewHolder: MyViewHolder) {
        if (local.liked) {
            myViewHolder.wishButton.setImageResource(R.drawable.no_love_inset)
            myViewHolder.wishButton.scaleType = ImageView.ScaleType.FIT_CENTER
        } else {
            myViewHolder.wishButton.setImageResource(R.drawable.love_inset)
            myViewHolder.wishButton.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    /**
     * Sends the local's id under the key "local" and calls removeWishlist or addWishlist according
     * to the current liked flag, using a new LikeService for each click.
     */
    private fun onLikeClick(local: ViewedLocal, myViewHolder: MyViewHolder) {
        val data = HashMap<String, String>().apply {
            put("local", local.id.toString())
        }

        if (local.liked) {
            LikeService().removeWishlist({ unliked ->
                onUnlikeResult(myViewHolder, local, unliked)
            }, data)
        } else {
            LikeService().addWishlist({ liked ->
                onLikeResult(myViewHolder, local, liked)
            }, data)
        }
    }

    /**
     * Icon and flag change only when the service reports success, so a failed request leaves the
     * card as it was.
     */
    @SuppressLint("SetTextI18n")
    private fun onUnlikeResult(myViewHolder: MyViewHolder, local: ViewedLocal, unliked: Boolean) {
        if (unliked) {
            myViewHolder.wishButton.setImageResource(R.drawable.love_inset)
            local.liked = false
        }
    }

    /**
     * Mirrors onUnlikeResult: only a successful add switches to no_love_inset and sets liked to
     * true.
     */
    @SuppressLint("SetTextI18n")
    private fun onLikeResult(myViewHolder: MyViewHolder, local: ViewedLocal, liked: Boolean) {
        if (liked) {
            myViewHolder.wishButton.setImageResource(R.drawable.no_love_inset)
            local.liked = true
        }
    }

    /**
     * The intent goes to the host through intentCallback instead of being started here, and the
     * transition is applied right after. mContext must be a ViewsActivity, or the cast throws.
     */
    private fun openLocalsActivity(localId: Int) {
        val intent = Intent(mContext, LocalsActivity::class.java)
            .putExtra("tracer", 166)
            .putExtra("localID", localId)

        UserSendModel.setScreenValue(localId)
        intentCallback.onIntent(intent)

        (mContext as ViewsActivity).overridePendingTransition(R.anim.slide_in_up, R.anim.fade_in)
    }

    private fun shareLocal(title: String, slug: String) {
        val shareMessage = "https://www.wanderpal.example/locals/$slug"
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_SUBJECT, "Hey! Check out this trip $title on WanderPal.")
            putExtra(Intent.EXTRA_TEXT, shareMessage)
            type = "text/plain"
        }
        val chooser = Intent.createChooser(shareIntent, title)
        mContext.startActivity(chooser)
    }


    /**
     * Requests the owner's chat-room bundle and passes it to handleChatRoomBundle along with the
     * activity taken from the button.
     */
    private fun openChatRoom(local: ViewedLocal, activity: AppCompatActivity) {
        ConnectDialogs.loadChatRoomBundle(local.localUser.id) { bundle ->
            handleChatRoomBundle(activity, local, bundle)
        }
    }

    /**
     * Clears any request still bound to this reused ImageView before loading, so a previous row's
     * picture cannot land here. Using the application instance means the load is not tied to the
     * Activity's lifecycle, and thumbnail(0.5f) shows a half-size version first.
     */
    private fun loadAvatar(myViewHolder: MyViewHolder , local: ViewedLocal) {
        Glide.with(MyApp.getInstance())
                .clear(myViewHolder.ownerProfile)
        Glide.with(MyApp.getInstance())
                .load(local.localUser.pictureUrl)
                .apply(requestOptions!!)
                .thumbnail(0.5f)
                .into(myViewHolder.ownerProfile)


    }

    /**
     * Opens ChatActivity with the room id read from "chatroomId", the owner's id and section
     * "view". A null bundle opens nothing.
     */
    @SuppressLint("SetTextI18n")
    private fun openChat(myViewHolder: MyViewHolder, local: ViewedLocal, bundle: Bundle?) {
        if (bundle != null) {
            bundle.getString("name")
            bundle.getString("picture")

            val roomId = bundle.getInt("chatroomId")
            val activity = (myViewHolder.connectButton.context) as AppCompatActivity
            val intent = Intent(myViewHolder.connectButton.context, ChatActivity::class.java).putExtra(
                "operation",
                111
            )
                .putExtra("other_user_id", local.localUser.id)
                .putExtra("type", "private")
                .putExtra("room_id", roomId)
                .putExtra("section", "view")
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivity(intent)
        }
    }

    /**
     * Marks every card owned by creatorUserId as connected on the main thread, then calls
     * apiCallback with true. It reports false if the job failed or was cancelled, including after
     * the scope was cancelled on detach.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateConnectionsOfUser(creatorUserId: Int, apiCallback: BooleanCallback) {
        scope.launch {
            withContext(Dispatchers.Main) {
                for (i in 0 until viewedLocals!!.size) {
                    val localUserId = viewedLocals[i].localUser.id
                    // Update the adapter data here
                    if (localUserId != null) {
                        if(localUserId==creatorUserId) {
                            viewedLocals[i].connected = true
                            notifyItemChanged(i)
                        }
                    }
                }
            }
        }.invokeOnCompletion { throwable ->
            if (throwable != null) {
                Log.e("MyAdapter", "Error updating connection data ", throwable)
                apiCallback.onChanged(false)
            } else {
                apiCallback.onChanged(true)
            }
        }
    }



    /**
     * Collects creatorUserId's cards on the IO dispatcher and removes them only once the job has
     * completed normally, then reports true. On failure or cancellation nothing is removed and
     * false is reported; if owner 9 has cards at positions 1 and 4, both go and the list shrinks
     * by two.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateBlockOfUser(creatorUserId: Int, apiCallback: BooleanCallback) {
        val tempArrayList = ArrayList<ViewedLocal>()
        var numOfCards = 0

        scope.launch {
            withContext(Dispatchers.IO) {
                for (i in 0 until viewedLocals!!.size) {

                    val localUserId = viewedLocals[i].localUser.id
                    // Update the adapter data here
                    if (localUserId != null) {
                        if(localUserId==creatorUserId) {
                            tempArrayList.add(viewedLocals[i])
                            numOfCards += 1
                        }

                    }
                }
            }
        }.invokeOnCompletion { throwable ->
            if (throwable != null) {
                Log.e("MyAdapter", "Error updating connection data ", throwable)
                apiCallback.onChanged(false)
            } else {
                // removeAll drops every element equal to a collected one. notifyDataSetChanged
                // redraws the whole list because the positions after each removed card shift.
                viewedLocals!!.removeAll(tempArrayList.toList())
                notifyDataSetChanged()
                tempArrayList.clear()
                apiCallback.onChanged(true)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            bindLocal(holder, position)
    }



    companion object {
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_ITEM = 2

        /**
         * Replaces only the top margin with a pixel value and keeps the other three. The view's
         * layout params must be MarginLayoutParams, or the cast throws.
         */
        fun setTopMargin(v: View, px: Int) {
            val lp = v.layoutParams as ViewGroup.MarginLayoutParams
            lp.setMargins(lp.leftMargin, px, lp.rightMargin, lp.bottomMargin)
        }
    }
}
