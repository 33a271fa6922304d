/*
 * Shows the user's liked locals in a RecyclerView, one card per LikedLocal, and wires each card's
 * controls to screens and services. bindLocalView fills a recycled LocalViewHolder, resetting each
 * view state it toggles. It captures the row's LikedLocal and position in click listeners that
 * open the local screen, share it, remove it from the wishlist, or run a chat, connect, payment or
 * edit flow chosen by ownership, connection and membership. Local-screen and payment launches go
 * through intentCallback, while chat and share start activities directly. localsList is shared by
 * removeLocal, handleConnectResponse and the two update methods, which edit it and notify the
 * adapter from a coroutine scope cancelled when the adapter leaves its RecyclerView.
 */
package com.soltelin.gaffl.liked.adapter

import com.soltelin.gaffl.home.view.HomeActivity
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
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.liked.LikesActivity
import com.soltelin.gaffl.liked.pojo.LikedData
import com.soltelin.gaffl.liked.pojo.LikedLocal
import com.soltelin.gaffl.locals.views.LocalsActivity
import com.soltelin.gaffl.locals.views.StartLocalDialog
import com.soltelin.gaffl.payment.model.ModalData
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity
import com.soltelin.gaffl.payment.view.PaymentDataLoader
import com.soltelin.gaffl.profile.model.UserSendModel
import com.soltelin.gaffl.tools.BooleanCallback
import com.soltelin.gaffl.tools.IntentCallback
import es.dmoral.toasty.Toasty
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LikedLocalsAdapter(
    private val mContext: Context,
    likedData: LikedData,
    private var intentCallback: IntentCallback
) :
    RecyclerView.Adapter<LikedLocalsAdapter.LocalViewHolder>() {
    /**
     * The backing list, taken from likedData when the adapter is built; a null list shows zero
     * rows, but the binding and update paths assert it is non-null.
     */
    private val localsList: ArrayList<LikedLocal>? = likedData.likedLocals
    /**
     * Read once at construction; a row whose owner id equals it is treated as the user's own local
     * and gets the Edit button.
     */
    private var currentUserId: Int = HomeActivity.currentUserId
    private var glideOptions: RequestOptions? = null
    /**
     * Overwritten on every bind and again in the member connect branch, so it holds the owner id
     * of whichever row was touched last.
     */
    private var pendingUserId: Int? = null
    /**
     * Membership snapshot from likedData at construction; the non-member branch re-checks it
     * through loaded payment data before asking the user to pay.
     */
    private val hasMembership: Boolean
    private val scope: CoroutineScope

    companion object {
        private const val TYPE_ONE = 1
        private const val TYPE_TWO = 2

        /**
         * Changes only the top margin of the view's existing params and keeps the other three; the
         * cast throws if the parent does not use MarginLayoutParams.
         */
        fun setTopMargin(v: View, topMargin: Int) {
            val params: ViewGroup.MarginLayoutParams =
                v.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                params.leftMargin,
                topMargin,
                params.rightMargin,
                params.bottomMargin
            )
        }
    }

    /**
     * Every row uses the same layout, so the view type argument is ignored.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): LocalViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        return LocalViewHolder(inflater.inflate(R.layout.locals_single_view, viewGroup, false))
    }

    /**
     * Every listener set here captures this row's local and its position at bind time, so a row
     * must be rebound after the list shifts for those positions to stay correct.
     */
    fun bindLocalView(holder: LocalViewHolder, position: Int) {
        val local = localsList!![position]

        UserSendModel.setScreenValue(local.id.toInt())


        // 1. Headline Capitalization (pehla letter Uppercase)
        holder.titleText.text = local.headline.substring(0, 1).uppercase(Locale.getDefault()) + local.headline.substring(1)

        // 2. Description: 57 characters tak, phir "See more"
        if (local.description.length > 57) {
            // For a 70-character description this is the first 57 characters, then "..." at
            // indices 57 to 59 and "See more" at 60 to 67, so the red span from 60 to 68 covers
            // exactly "See more".
            val spannableString = SpannableString(local.description.subSequence(0, 57).toString() + "..." + "See more")
            val color = ContextCompat.getColor(holder.descriptionText.context, R.color.colorGafflRed)
            spannableString.setSpan(ForegroundColorSpan(color), 57 + 3, 57 + 3 + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.descriptionText.text = spannableString
        } else {
            // Short descriptions get the same suffix; for a 20-character text the span runs from
            // 20 to 31, colouring "...See more" together.
            val spannableString = SpannableString(local.description + "..." + "See more")
            val color = ContextCompat.getColor(holder.descriptionText.context, R.color.colorGafflRed)
            spannableString.setSpan(ForegroundColorSpan(color), local.description.length, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.descriptionText.text = spannableString
        }

        // 3. Description Click
        holder.descriptionText.setOnClickListener { v -> onLocalClick(local, position, v) }

        // 4. Location
        holder.locationText.text = local.location

        // 5. Global Variable Mapping (Pending UserId for logic)
        pendingUserId = local.localUser.id

        // 6. Glide Options
        glideOptions = RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .error(R.drawable.error_pic_gaffl)
            .priority(Priority.HIGH)

        // 7. Verification Status UI Logic
        if (local.localUser.idVerified) {
            // Both branches set visibility because recycled holders keep the state left by their
            // previous row.
            holder.verifiedStatus.visibility = View.VISIBLE
        } else {
            holder.verifiedStatus.visibility = View.GONE
        }

        // 8. Owner Name & Service Icons Binding
        holder.ownerNameView.text = local.localUser.name
        // All six icons are hidden first, so a recycled card shows only the services of the local
        // now bound.
        holder.icon1.visibility = View.GONE
        holder.icon2.visibility = View.GONE
        holder.icon3.visibility = View.GONE
        holder.icon4.visibility = View.GONE
        holder.icon5.visibility = View.GONE
        holder.icon6.visibility = View.GONE
        // Service ids 1 to 6 each reveal one icon; any other id is ignored, and a repeated id just
        // sets the same icon visible again.
        for (service in local.services) {
            when (service.id) {
                1 -> holder.icon1.visibility = View.VISIBLE
                2 -> holder.icon2.visibility = View.VISIBLE
                3 -> holder.icon3.visibility = View.VISIBLE
                4 -> holder.icon4.visibility = View.VISIBLE
                5 -> holder.icon5.visibility = View.VISIBLE
                6 -> holder.icon6.visibility = View.VISIBLE
            }
        }

        // 9. Profile Image Loading (post ke andar main Handler par)
        holder.ownerProfileImage.post {
            // The load runs after the view's own queue and then the main looper. Clearing first
            // cancels any request still pending for this ImageView, so a recycled card does not
            // end up with the previous owner's picture.
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                Glide.with(MyApp.getInstance()).clear(holder.ownerProfileImage)
                Glide.with(MyApp.getInstance()).load(local.localUser.pictureUrl)
                    .apply(glideOptions!!)
                    .thumbnail(.5f)
                    .into(holder.ownerProfileImage)
            }
        }

        // 10. Profile Touch Interaction (Show/Hide name and Open Screen)
        holder.ownerProfileImage.setOnTouchListener { _, event ->
            when (event.action) {
                // Press and move events are consumed here, so the view's own handling never sees
                // them.
                MotionEvent.ACTION_BUTTON_PRESS -> {
                    holder.ownerNameView.visibility = View.GONE
                    openLocalsScreen(local.id.toInt(), position)
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_MOVE -> {
                    holder.ownerNameView.visibility = View.VISIBLE
                    return@setOnTouchListener true
                }
                // Up and every other action fall through to false, so the view still handles them,
                // including the click listener set near the end of this method.
                MotionEvent.ACTION_UP -> {
                    holder.ownerNameView.visibility = View.GONE
                }
            }
            false
        }

        // 11. Description Click Listener
        holder.descriptionText.setOnClickListener {
            // This listener replaces the one set in step 3. Disabling the view for 500 ms ignores
            // repeated taps, so only one local screen opens.
            holder.descriptionText.isEnabled = false
            android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({ holder.descriptionText.isEnabled = true }, 500)
            openLocalsScreen(local.id.toInt(), position)
        }

        // 12. User Wish (Like) Button Icon Set karein
        holder.wishButton.post { setLovedIcon(holder) }

        // 13. Logic: User khud ki location dekh raha hai toh "Edit" dikhao, warna "Message" ya "Connect"
        if (currentUserId != local.localUser.id) {
            // The other-owner branch restores the share margin and connect tint captured when the
            // holder was created, undoing any own-local styling from an earlier bind.
            holder.wishButton.visibility = View.VISIBLE
            setTopMargin(holder.shareButton, holder.defaultShareTopMargin)
            holder.connectButton.backgroundTintList = holder.defaultConnectTint
            holder.connectButton.text = if (local.connected) "Message" else "Connect"
        } else {
            holder.wishButton.visibility = View.GONE
            // The own-local branch hides the wish button and moves the share button up to a fixed
            // top margin of 21 pixels, since setMargins takes pixels.
            setTopMargin(holder.shareButton, 21)
            holder.connectButton.text = "Edit"
            holder.connectButton.backgroundTintList = mContext.getColorStateList(R.color.edit_btn)
        }

        // 14. Connect / Message / Edit Button Workflow
        holder.connectButton.setOnClickListener {
            // The 500 ms disable stops a double tap from starting two chat, payment or connect
            // flows.
            holder.connectButton.isEnabled = false
            android.os.Handler().postDelayed({ holder.connectButton.isEnabled = true }, 500)
            ScreenModel.setHomePage(true)
            ScreenModel.setTripPage(false)
            ScreenModel.setProfilePage(false)

            // Four outcomes: a connected other owner opens chat, a non-member goes through payment
            // data, a member connects directly, and the user's own local opens the edit dialog.
            if (currentUserId != local.localUser.id) {
                if (local.connected) {
                    // User is already connected, open the Chat Room
                    ChatRoomService.fetchChatRoomBundle(local.localUser.id!!) { bundle ->
                        if (bundle != null) {
                            // Only the room id from the bundle is put into the chat intent; if the
                            // service returns no bundle, the tap does nothing.
                            val userName = bundle.getString("name")
                            val userPic = bundle.getString("picture")
                            val roomId = bundle.getInt("chatroomId")

                            (holder.connectButton.context as AppCompatActivity).startActivity(
                                Intent(holder.connectButton.context as AppCompatActivity, ChatActivity::class.java)
                                    .putExtra("operation", 111)
                                    .putExtra("other_user_id", local.localUser.id!!)
                                    .putExtra("type", "private")
                                    .putExtra("room_id", roomId)
                                    .putExtra("section", "local")
                                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            )
                        }
                    }
                } else if (!hasMembership) {
                    // Not a member: payment data load karke aage decide karo
                    val intent = Intent(mContext, PaymentChoiceActivity::class.java)
                        .putExtra("user_id", local.localUser.id!!)
                        .putExtra("pos", position)
                        .putExtra("plan_id", local.id.toInt())
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

                    // The loaded result replaces the snapshot: if it now shows membership, the
                    // connect flow starts; otherwise the payment intent is passed to
                    // intentCallback.
                    PaymentDataLoader().loadPaymentData(intent) { receivedIntent ->
                        val payData: ModalData = receivedIntent.getSerializableExtra("data") as ModalData
                        if (payData.membershipStatus.hasMembership) {
                            // Membership active -> connect flow start
                            startConnect(local, holder.connectButton.context as AppCompatActivity)
                        } else {
                            // Intent callback ko de do
                            intentCallback.onIntent(receivedIntent)
                        }
                    }
                } else {
                    // Member hai: seedha connect flow
                    pendingUserId = local.localUser.id
                    // An owner id of 0 stops the connect and only shows a toast.
                    if (pendingUserId == 0) {
                        Toasty.info(FacebookSdk.getApplicationContext(), "Please restart app!", Toast.LENGTH_SHORT).show()
                    } else {
                        startConnect(
                            local,
                            (holder.connectButton.context as AppCompatActivity)
                        )
                    }
                }
            } else {
                // Apna local: edit dialog kholo
                val dialog = StartLocalDialog()
                // Opens the edit dialog with this local's id. Any fragment already tagged "dialog"
                // is removed in the same transaction, so only one such dialog is shown, and the
                // transaction goes on the back stack.
                val bundle = Bundle()
                bundle.putString("action", "edit")
                bundle.putInt("localId", local.id.toInt())
                bundle.putString("feature", "local")
                bundle.putBoolean("fullScreen", true)
                dialog.arguments = bundle
                val transaction = (mContext as AppCompatActivity).supportFragmentManager.beginTransaction()
                val previous = mContext.supportFragmentManager.findFragmentByTag("dialog")
                if (previous != null) {
                    transaction.remove(previous)
                }
                transaction.addToBackStack(null)
                dialog.show(transaction, "dialog")
            }
        }

        // 15. Remove Like / Bookmark Click
        holder.wishButton.setOnClickListener { view -> onDeleteClick(view, holder, local, position) }

        // 16. Share Button Click
        holder.shareButton.setOnClickListener {
            holder.shareButton.isEnabled = false
            android.os.Handler().postDelayed({ holder.shareButton.isEnabled = true }, 500)
            shareLocal(local.headline, local.slug)
        }

        holder.ownerProfileImage.setOnClickListener {
            holder.ownerProfileImage.isEnabled = false
            android.os.Handler().postDelayed({ holder.ownerProfileImage.isEnabled = true }, 500)
            openLocalsScreen(local.id.toInt(), position)
        }

        holder.titleText.setOnClickListener {
            holder.titleText.isEnabled = false
            android.os.Handler().postDelayed({ holder.titleText.isEnabled = true }, 500)
            openLocalsScreen(local.id.toInt(), position)
        }
    }

    /**
     * Returns 0 when likedData carried no list.
     */
    override fun getItemCount(): Int {
        return localsList?.size ?: 0
    }

    /**
     * After this cancel, coroutines launched by the update methods finish as cancelled, and their
     * callbacks report false.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        scope.cancel()
    }

    /**
     * Holds the card's views, found once per inflated layout and then reused across rows.
     */
    inner class LocalViewHolder(view: View) : RecyclerView.ViewHolder(
        view) {
        val ownerNameView: TextView
        val titleText: TextView
        val descriptionText: TextView
        val locationText: TextView
        val ownerProfileImage: ImageView
        private val cardView: CardView
        val wishButton: ImageView
        val connectButton: Button
        val shareButton: ImageView
        val verifiedStatus: TextView
        val icon1: ImageView
        val icon2: ImageView
        val icon3: ImageView
        val icon4: ImageView
        val icon5: ImageView
        val icon6: ImageView

        init {
            ownerNameView = view.findViewById(R.id.local_owner_name_view)
            titleText = view.findViewById(R.id.locals_title_text)
            descriptionText = view.findViewById(R.id.locals_description_text)
            locationText = view.findViewById(R.id.locals_location_text)
            ownerProfileImage = view.findViewById(R.id.locals_owner_profile)
            cardView = view.findViewById(R.id.cardView_locals)
            wishButton = view.findViewById(R.id.wish_button)
            connectButton = view.findViewById(R.id.locals_connect_btn)
            shareButton = view.findViewById(R.id.share_button)
            verifiedStatus = view.findViewById(R.id.user_verified_status)
            icon1 = view.findViewById(R.id.icon1)
            icon2 = view.findViewById(R.id.icon2)
            icon3 = view.findViewById(R.id.icon3)
            icon4 = view.findViewById(R.id.icon4)
            icon5 = view.findViewById(R.id.icon5)
            icon6 = view.findViewById(R.id.icon6)
        }

        /**
         * These two defaults must stay after the init block, which assigns shareButton and
         * connectButton; they record the inflated layout's values before any bind changes them.
         */
        val defaultShareTopMargin: Int =
            (shareButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        val defaultConnectTint = connectButton.backgroundTintList
    }

    init {
        hasMembership = likedData.paymentStatus.hasMembership
        // Jobs start on the main thread. The scan in updateConnectionsOfUser switches to
        // Dispatchers.Default.
        scope = CoroutineScope(Dispatchers.Main)
    }

    override fun onBindViewHolder(holder: LocalViewHolder, position: Int) {
        bindLocalView(holder, position)
    }

    private fun onLocalClick(local: LikedLocal, position: Int, view: View) {
        openLocalsScreen(local.id.toInt(), position)
    }

    /**
     * Does nothing unless the bundle reports a true response and a non-zero chatroom_id; otherwise
     * it shows the success dialog for that room.
     */
    private fun handleConnectResponse(activity: AppCompatActivity, local: LikedLocal, adapter: LikedLocalsAdapter, bundle: Bundle) {
        val response = bundle.getBoolean("response")
        val roomId = bundle.getInt("chatroom_id")

        if (!response || roomId == 0) { return }

        val localPic = local.localUser.pictureUrl
        val localName = local.localUser.name

        ConnectDialogs.showPaymentSuccessDialog(
            activity,
            roomId,
            localPic,
            localName
        ) {
            // After the success dialog, every row owned by the connected local's user is marked
            // connected and redrawn.
            adapter.localsList!!.forEachIndexed { index, liked ->
                if (liked.localUser.id == local.localUser.id) {
                    adapter.localsList!![index].connected = true
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    private fun setLovedIcon(holder: LocalViewHolder) {
        holder.wishButton.setImageDrawable(
            ContextCompat.getDrawable(
                this.mContext,
                R.drawable.ic_loved
            )
        )
    }

    /**
     * Asks LikeService to remove this local by id; the row is dropped only after the result
     * arrives in removeLocal.
     */
    private fun onDeleteClick(view: View, holder: LocalViewHolder, local: LikedLocal, position: Int) {
        val wishData: Map<String, String> = mapOf("local" to local.id.toString())
        LikeService().removeWishlist({ success -> removeLocal(local, success) }, wishData)
    }

    private fun removeLocal(local: LikedLocal, success: Boolean) {
        // Finds the row by identity rather than by the bound position, which may be stale after
        // earlier removals; a local no longer in the list gives -1 and nothing changes.
        val position = localsList!!.indexOfFirst { it === local }
        if (success && position >= 0) {
            localsList.removeAt(position)
            // The range change rebinds the rows after the removed one, so their listeners capture
            // their new positions.
            this.notifyItemRemoved(position)
            this.notifyItemRangeChanged(position, localsList.size)
        }

    }

    /**
     * Builds the intent and hands it to intentCallback rather than starting it here. The cast
     * requires the adapter to have been created with a LikesActivity context.
     */
    private fun openLocalsScreen(localID: Int, pos: Int) {
        val intent = Intent(mContext, LocalsActivity::class.java)
            .putExtra("tracer", 166)
            .putExtra("localID", localID)
            .putExtra("pos", pos)

        UserSendModel.setScreenValue(localID)
        intentCallback.onIntent(intent)

        (mContext as LikesActivity).overridePendingTransition(
            R.anim.slide_in_up, R.anim.fade_in
        )
    }

    /**
     * Sends a plain-text share containing the local's link built from its slug, with the title in
     * the subject, through a chooser titled with the local's headline.
     */
    private fun shareLocal(title: String, slug: String) {
        val link = "https://www.tripmates.example/locals/$slug"
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_SUBJECT,
                "Hey! Check out this trip $title on TripMates."
            )
            putExtra(
                Intent.EXTRA_TEXT, link
            )
            type = "text/plain"
        }

        val shareIntent = Intent.createChooser(sendIntent, title)
        mContext.startActivity(shareIntent)
    }

    /**
     * Drops every row whose owner is creatorUserId and reports the outcome through apiCallback.
     */
    fun updateBlockOfUser(creatorUserId: Int, apiCallback: BooleanCallback) {
        // Matches are collected on the main thread and removed together once the job finishes, so
        // the list is not changed while it is scanned.
        val removeListOfData: ArrayList<LikedLocal> = ArrayList()
        var i = 0
        scope.launch {
            withContext(Dispatchers.Main) {
                val localSize = localsList!!.size
                for (returnPosition in 0 until localSize) {
                    val id = localsList[returnPosition].localUser.id
                    if (id == creatorUserId) {
                        removeListOfData.add(localsList[returnPosition])
                        i++
                    }
                }
            }
        }.invokeOnCompletion {
            // A failed or cancelled job, including one cancelled by onDetachedFromRecyclerView,
            // reports false and leaves the list unchanged.
            if (it != null) {
                Log.e("MyAdapter", "Error updating connection data ", it)
                // Notify error for the entire update operation
                apiCallback.onChanged(false)
            } else {
                // Removal uses removeAll, so matching depends on LikedLocal equality, and a full
                // refresh follows because the removed rows may be scattered.
                localsList!!.removeAll(removeListOfData.toList())
                this@LikedLocalsAdapter.notifyDataSetChanged()
                removeListOfData.clear()
                apiCallback.onChanged(true)
            }
        }
    }

    /**
     * Marks every row owned by creatorUserId as connected so it shows "Message", refreshing each
     * matching row on the main thread as soon as it is found.
     */
    fun updateConnectionsOfUser(creatorUserId: Int, apiCallback: BooleanCallback) {
        val job = scope.launch {
            withContext(Dispatchers.Default) {
                val localSize = localsList!!.size
                for (returnPosition in 0 until localSize) {
                    val id = localsList[returnPosition].localUser.id
                    if (id == creatorUserId) {
                        withContext(Dispatchers.Main) {
                            localsList[returnPosition].connected = true
                            notifyItemChanged(returnPosition)
                        }
                    }
                }
            }
        }
        // True only when the whole scan completes; an exception or cancellation reports false, and
        // any rows already refreshed stay connected.
        job.invokeOnCompletion {
            if (it != null) {
                Log.e("MyAdapter", "Error updating connection data ", it)
                // Notify error for the entire update operation
                apiCallback.onChanged(false)
            } else {
                apiCallback.onChanged(true)
            }

        }
    }

    /**
     * Requires a non-null owner id; the returned chat room bundle goes to handleConnectResponse
     * together with this adapter.
     */
    private fun startConnect(local: LikedLocal, activity: AppCompatActivity) {
        val localUser = local.localUser
        val userId = localUser.id!!
        ConnectDialogs.loadChatRoomBundle(userId) { bundle ->
            handleConnectResponse(activity, local, this, bundle)
        }
    }


}
