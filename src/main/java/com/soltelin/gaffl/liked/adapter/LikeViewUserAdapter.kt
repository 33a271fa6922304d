/*
 * Turns a list of GUser entries into a RecyclerView where position 0 is a header and every later
 * position is a user card. Whether mEligibility has a membership decides if a card shows a clear
 * photo with a connect button, or a blurred, dimmed, disabled one. Taps on the photo, title or age
 * line open a profile through mIntentCallback. The connect button either opens an existing chat,
 * sends a non-member through payment data loading, or loads a chat room and shows a success dialog
 * whose callback marks the user connected. The companion helpers and updateConnectionsOfUser flag
 * matching entries in mLikeList as connected and refresh their rows, while updateBlockOfUser
 * removes matching entries; selectedUserId is shared state written by binding and click handling
 * and read by onConnectionChanged.
 */
package com.soltelin.gaffl.liked.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.facebook.FacebookSdk
import com.soltelin.gaffl.R
import com.soltelin.gaffl.chat.service.ChatRoomService
import com.soltelin.gaffl.chat.view.ChatActivity
import com.soltelin.gaffl.connects.ConnectDialogs
import com.soltelin.gaffl.databinding.LocationViewTripBinding
import com.soltelin.gaffl.databinding.UserSingleViewBinding
import com.soltelin.gaffl.home.model.ScreenModel
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.liked.pojo.GUser
import com.soltelin.gaffl.liked.pojo.PaymentStatus
import com.soltelin.gaffl.payment.model.ModalData
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity
import com.soltelin.gaffl.payment.view.PaymentDataLoader
import com.soltelin.gaffl.profile.model.UserSendModel
import com.soltelin.gaffl.profile.view.ProfileActivity
import com.soltelin.gaffl.tools.BlurUtil
import com.soltelin.gaffl.tools.BooleanCallback
import com.soltelin.gaffl.tools.IntentCallback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import es.dmoral.toasty.Toasty
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * mLikeList backs both the header and the user rows: index 0 sits under the header row and is
 * never bound as a user, so real users start at index 1.
 */
class LikeViewUserAdapter(
    private val mContext: Context,
    private val mEligibility: PaymentStatus,
    private val mLikeList: ArrayList<GUser>?,
    private val likesMode: Boolean,
    private val mIntentCallback: IntentCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Launches start on the main thread. The list scan in updateBlockOfUser switches to Dispatchers.Default.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Holds the two view type ids and static helpers that receive the adapter explicitly, so
     * dialog callbacks can reach its list and selectedUserId.
     */
    companion object {
        private val VIEW_TYPE_HEADER = 1
        private val VIEW_TYPE_USER = 2

        // Reads "response" and "chatroom_id" from the bundle and shows the success dialog only
        // when both are set; for example response true with chatroom_id 0 shows nothing and leaves
        // the row as it was.
        private fun handleChatResponse(
            appCompatActivity: AppCompatActivity,
            like: GUser,
            adapter: LikeViewUserAdapter,
            bundle: Bundle
        ) {
            val response = bundle.getBoolean("response")
            val chatroomId = bundle.getInt("chatroom_id")
            if (response && chatroomId != 0) {
                ConnectDialogs.showPaymentSuccessDialog(
                    appCompatActivity, chatroomId,
                    like.userPictureUrl, like.userName,
                    BooleanCallback { connected ->
                        adapter.selectedUserId = like.userId
                        onConnectionChanged(adapter, connected)
                    }
                )
            }
        }

        // Walks the list with a manual index and, for each entry whose userId equals
        // selectedUserId, sets connected to true and refreshes that row, so the next bind labels
        // its button "Message"; the !! throws NullPointerException if the adapter was built with a
        // null list.
        private fun onConnectionChanged(adapter: LikeViewUserAdapter, connected: Boolean) {
            var i = 0
            for (user in adapter.mLikeList!!) {
                if (user.userId == adapter.selectedUserId) {
                    adapter.mLikeList[i].connected = true
                    adapter.notifyItemChanged(i)
                }
                i++
            }
        }
    }

    /**
     * Read once at construction; a row whose userId equals this value gets an "Edit" button
     * instead of Connect or Message.
     */
    private var currentUserId: Int = HomeActivity.currentUserId
    private var glideOptions: RequestOptions? = null
    /**
     * Written during every user bind, by the connect listener and by the dialog callback, so it
     * holds whichever of these ran last.
     */
    private var selectedUserId: Int? = null

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    /**
     * The count includes the header slot, so a null list gives no rows at all, not even the
     * header, and a list of size 1 gives only the header.
     */
    override fun getItemCount(): Int {
        return mLikeList?.size ?: 0
    }

    /**
     * Only position 0 is the header; a list of 4 entries yields the header plus user rows for
     * indices 1, 2 and 3.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            // This is the header
            return VIEW_TYPE_HEADER
        }
        // This is a user item
        return VIEW_TYPE_USER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_HEADER -> {
                val headerViewHolder = holder as HeaderViewHolder
                // Bind data to the header view

                if (likesMode) {

                    // A size of 1 means the list holds only the header slot, so there are no users
                    // to show.
                    if (mLikeList!!.size == 1) {
                        headerViewHolder.headerText.text = "Looks Like You Have No Likes Yet"
                    } else {
                        headerViewHolder.headerText.text = "People Who Liked You"
                    }

                } else {

                    if (mLikeList!!.size == 1) {
                        headerViewHolder.headerText.text = "Looks Like You Have No Views Yet"
                    } else {
                        headerViewHolder.headerText.text = "People Who Viewed You"
                    }

                }

            }
            VIEW_TYPE_USER -> {
                val myViewHolder = holder as LikeViewHolder
                // The adapter position indexes the list directly, which works because the header
                // slot occupies index 0 of the same list.
                val like = mLikeList!![position]
                UserSendModel.setScreenValue(like.userId)

                // Uppercases only the first character, so "maya" becomes "Maya"; substring(0, 1)
                // throws StringIndexOutOfBoundsException when userName is empty.
                val firstLetter = like.userName.substring(0, 1)
                val capitalizedFirstLetter = firstLetter.uppercase(Locale.getDefault())
                val userNameWithCapital = capitalizedFirstLetter + like.userName.substring(1)
                myViewHolder.titleText.text = userNameWithCapital

                var age = ""
                var gender = ""
                // The safe-call comparison is true only when userAge is non-null.
                if (like.userAge?.toString() != null) {
                    age = like.userAge.toString()
                }
                if (0 < like.userGender.length) {
                    gender = like.userGender
                }
                // Visibility is reset first because a recycled holder may still be GONE from an
                // earlier row with neither age nor gender. For example, gender "Female" with age
                // 27 gives "Female, 27", age alone gives "27", gender alone gives the gender, and
                // neither hides the view.
                myViewHolder.genderAgeText.visibility = View.VISIBLE
                if (0 < age.length) {
                    if (0 < gender.length) {
                        age = "$gender, $age"
                    }
                    myViewHolder.genderAgeText.text = age
                } else if (0 < gender.length) {
                    myViewHolder.genderAgeText.text = gender
                } else {
                    myViewHolder.genderAgeText.visibility = View.GONE
                }
                myViewHolder.locationText.text = like.userLocation
                // Overwritten on each bind, so after scrolling it points at the last bound row,
                // not at a tapped one.
                selectedUserId = like.userId
                // Each badge branch sets both VISIBLE and GONE so a recycled holder never keeps
                // the previous user's badges; the email badge is shown for every user.
                myViewHolder.emailIcon.visibility = View.VISIBLE
                if (like.userGoogle) {
                    myViewHolder.googleIcon.visibility = View.VISIBLE
                } else {
                    myViewHolder.googleIcon.visibility = View.GONE
                }
                if (like.userFacebook) {
                    myViewHolder.facebookIcon.visibility = View.VISIBLE
                } else {
                    myViewHolder.facebookIcon.visibility = View.GONE
                }
                if (like.userPhoneVerified) {
                    myViewHolder.phoneIcon.visibility = View.VISIBLE
                } else {
                    myViewHolder.phoneIcon.visibility = View.GONE
                }
                if (like.userlinkedin) {
                    myViewHolder.linkedinIcon.visibility = View.VISIBLE
                } else {
                    myViewHolder.linkedinIcon.visibility = View.GONE
                }
                // Blurs with radius 25 through BlurUtil and recycles the source, as Picasso's
                // Transformation contract requires when a new bitmap is returned; the key "blur()"
                // keeps blurred results apart from unblurred ones in Picasso's cache for the same
                // URL.
                val blurTransformation: Transformation = object : Transformation {
                    override fun transform(source: Bitmap): Bitmap {
                        val blurred = BlurUtil.blurBitmap(mContext, source, 25)
                        source.recycle()
                        return blurred
                    }

                    override fun key(): String {
                        return "blur()"
                    }
                }
                glideOptions = RequestOptions().centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).error(R.drawable.error_pic_gaffl)
                    .priority(Priority.HIGH) // Set the priority
                if (like.idVerified) {
                    myViewHolder.verifiedStatusText.visibility = View.VISIBLE
                } else {
                    myViewHolder.verifiedStatusText.visibility = View.GONE
                }
                myViewHolder.nameText.text = like.userName

                // Both posts run on the main thread and delay the load until the view has been
                // laid out, so fit() can size the image to the view's measured bounds.
                myViewHolder.profileImage.post {
                    val handler = Handler(
                        Looper.getMainLooper()
                    )
                    handler.post {
                        // Members get the photo fitted to the view; non-members get a 270 by 250
                        // resized copy run through the blur transformation.
                        if (mEligibility.hasMembership) {
                            Picasso.get()
                                .load(like.userPictureUrl)
                                .placeholder(R.color.image_background)
                                .fit()
                                .priority(Picasso.Priority.HIGH)  // LOW | NORMAL | HIGH
                                .error(R.drawable.error_pic_gaffl)
                                .centerCrop()
                                .into(myViewHolder.profileImage)
                        } else {
                            Picasso.get()
                                .load(like.userPictureUrl)
                                .placeholder(R.color.image_background)
                                .resize(270, 250)
                                .centerCrop()
                                .priority(Picasso.Priority.HIGH)  // LOW | NORMAL | HIGH
                                .error(R.drawable.error_pic_gaffl)
                                .centerCrop()
                                .transform(blurTransformation)
                                .into(myViewHolder.profileImage)
                        }
                    }
                }

                // Unlike the photo and title listeners, this one opens the profile straight away,
                // with no 500 ms tap lock.
                myViewHolder.genderAgeText.setOnClickListener {
                    openProfile(
                        like.userId!!,
                        position
                    )
                }
                // Rows that do not belong to the current user restore the tint captured when the
                // holder was created, so a recycled holder that showed "Edit" does not keep the
                // edit_btn tint.
                if (currentUserId == like.userId) {
                    myViewHolder.connectButton.setText("Edit")
                    myViewHolder.connectButton.backgroundTintList =
                        mContext.getColorStateList(R.color.edit_btn)
                } else {
                    myViewHolder.connectButton.backgroundTintList = myViewHolder.defaultConnectTint
                    if (like.connected) {
                        myViewHolder.connectButton.setText("Message")
                    } else {
                        myViewHolder.connectButton.setText("Connect")
                    }
                }
                // New listeners are built on every bind so they carry this bind's GUser and
                // position.
                myViewHolder.connectButton.setOnClickListener(
                    ConnectClickListener(
                        myViewHolder,
                        like,
                        this,
                        holder,
                        position
                    )
                )
                myViewHolder.profileImage.setOnClickListener(
                    ImageClickListener(
                        myViewHolder,
                        this,
                        like,
                        position
                    )
                )
                myViewHolder.titleText.setOnClickListener(
                    NameClickListener(
                        myViewHolder,
                        this,
                        like,
                        position
                    )
                )

                // For non-members the overlay covers the card, the button and name are hidden, and
                // the photo is disabled and dimmed to 20% opacity, so its click listener does not
                // fire.
                if (mEligibility.hasMembership) {
                    myViewHolder.blurView.visibility = View.GONE
                    myViewHolder.connectButton.visibility = View.VISIBLE
                    myViewHolder.nameText.visibility = View.VISIBLE
                    myViewHolder.profileImage.isEnabled = true
                } else {
                    // Create a blur effect using BlurMaskFilter
                    myViewHolder.blurView.visibility = View.VISIBLE
                    myViewHolder.connectButton.visibility = View.GONE
                    myViewHolder.nameText.visibility = View.GONE
                    myViewHolder.profileImage.isEnabled = false
                    myViewHolder.profileImage.alpha = 0.2f

                    // The radius is a third of the verified label's text size in pixels; for
                    // example a 42 px text size gives a 14 px radius, and SOLID keeps glyph
                    // interiors solid while blurring outside their edges.
                    val radius =
                        myViewHolder.verifiedStatusText.textSize / 3 // Adjust the blur radius as needed
                    val blurMaskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.SOLID)
                    myViewHolder.nameText.getPaint().setMaskFilter(blurMaskFilter)
                }
            }
        }
    }

    /**
     * Any view type other than the header falls back to the user card layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_HEADER) {
            val itemBinding =
                LocationViewTripBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return HeaderViewHolder(itemBinding)
        } else if (viewType == VIEW_TYPE_USER) {
            val itemBinding =
                UserSingleViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LikeViewHolder(itemBinding)
        } else {
            val itemBinding =
                UserSingleViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LikeViewHolder(itemBinding)
        }
    }

    inner class HeaderViewHolder(itemBinding: LocationViewTripBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val headerText: TextView = itemBinding.contentLocation
    }

    /**
     * Caches the card's views once per holder so binding does not look them up again.
     */
    inner class LikeViewHolder(itemBinding: UserSingleViewBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        var nameText: TextView
        var titleText: TextView
        var genderAgeText: TextView
        var locationText: TextView
        var profileImage: ImageView
        var connectButton: Button
        var verifiedStatusText: TextView
        var emailIcon: ImageView
        var googleIcon: ImageView
        var facebookIcon: ImageView
        var phoneIcon: ImageView
        var linkedinIcon: ImageView
        var cardView: CardView
        var verLabel: TextView
        var blurView: ImageView
        /**
         * Captured from the freshly inflated button before any bind changes it, so it always holds
         * the layout's own tint.
         */
        val defaultConnectTint = itemBinding.likesConnectBtn.backgroundTintList

        init {
            nameText = itemBinding.likeOwnerNameView
            titleText = itemBinding.likesTitleText
            genderAgeText = itemBinding.likesDescriptionText
            locationText = itemBinding.likesLocationText
            profileImage = itemBinding.likesOwnerProfile
            cardView = itemBinding.cardView
            connectButton = itemBinding.likesConnectBtn
            verifiedStatusText = itemBinding.userVerifiedStatus
            emailIcon = itemBinding.verifiedEmail
            googleIcon = itemBinding.verifiedGoogle
            facebookIcon = itemBinding.verifiedFacebook
            phoneIcon = itemBinding.verifiedPhone
            linkedinIcon = itemBinding.verifiedLinkedin
            verLabel = itemBinding.verifiedText
            blurView = itemBinding.blurView
        }
    }

    /**
     * Locks the photo for 500 ms before opening the profile, so quick repeated taps open only one
     * profile.
     */
    class ImageClickListener(
        private val viewHolder: LikeViewHolder,
        private val adapter: LikeViewUserAdapter,
        private val like: GUser,
        private val pos: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            viewHolder.profileImage.isEnabled = false
            val handler = Handler()
            handler.postDelayed(
                ReEnableImageRunnable(viewHolder),
                500
            )

            adapter.openProfile(like!!.userId!!, pos)
        }

        private class ReEnableImageRunnable(private val viewHolder: LikeViewHolder) : Runnable {
            override fun run() {
                viewHolder.profileImage.isEnabled = true
            }
        }
    }

    /**
     * Same 500 ms tap lock as the photo listener, applied to the title text.
     */
    class NameClickListener(
        private val viewHolder: LikeViewHolder,
        private val adapter: LikeViewUserAdapter,
        private val like: GUser,
        private val pos: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            viewHolder.titleText.isEnabled = false
            val handler = Handler()
            handler.postDelayed(
                ReEnableNameRunnable(viewHolder),
                500
            )
            adapter.openProfile(like!!.userId!!, pos)
        }

        private class ReEnableNameRunnable(private val viewHolder: LikeViewHolder) : Runnable {
            override fun run() {
                viewHolder.titleText.isEnabled = true
            }
        }
    }

    /**
     * Collects every entry whose userId equals creatorUserId on Dispatchers.Default, then removes
     * them in the completion handler so removal waits for the whole scan. For example [header,
     * A(5), B(7), C(5)] with creatorUserId 5 leaves [header, B]. If the coroutine fails or is
     * cancelled, the list is untouched and the callback gets false.
     */
    fun updateBlockOfUser(creatorUserId: Int, apiCallback: BooleanCallback) {
        val tempArrayList = ArrayList<GUser>()
        var numOfCards = 0

        scope.launch {
            withContext(Dispatchers.Default) {
                for (i in mLikeList!!.indices) {
                    if (mLikeList.get(i).userId != null && mLikeList.get(i).userId!! == creatorUserId) {
                        tempArrayList.add(mLikeList.get(i))
                        numOfCards++
                    }
                }
            }
        }.invokeOnCompletion { throwable ->
            if (throwable != null) {
                Log.e(
                    "MyAdapter",
                    "Error updating connection data ",
                    throwable
                )
                apiCallback.onChanged(false)
            } else {
                // Removes entries by element equality using a copied list, then redraws every row
                // since positions after each removed entry shift.
                mLikeList!!.removeAll(tempArrayList.toList())
                notifyDataSetChanged()
                tempArrayList.clear()
                apiCallback.onChanged(true)
            }
        }
    }

    /**
     * Scans on the main thread, sets connected to true on each matching entry and refreshes that
     * row, then reports true; a failure or a cancellation of scope reaches the completion handler
     * as a throwable and reports false.
     */
    fun updateConnectionsOfUser(creatorUserId: Int, apiCallback: BooleanCallback) {
        scope.launch {
            withContext(Dispatchers.Main) {
                for (i in 0 until mLikeList!!.size) {
                    if (mLikeList.get(i).userId != null && mLikeList.get(i).userId!! == creatorUserId) {
                        mLikeList.get(i).connected = true
                        notifyItemChanged(i)
                    }
                }
            }
        }.invokeOnCompletion { throwable: Throwable? ->
            if (throwable != null) {
                Log.e(
                    "MyAdapter",
                    "Error updating connection data ",
                    throwable
                )
                apiCallback.onChanged(false)
            } else {
                apiCallback.onChanged(true)
            }
        }
    }

    /**
     * The tap target changes with state. An existing connection opens chat, a non-member goes to
     * payment, and a member who is not connected loads a chat room.
     */
    class ConnectClickListener(
        private val viewHolder: LikeViewHolder,
        private val like: GUser,
        private val adapter: LikeViewUserAdapter,
        private val eViewHolder: RecyclerView.ViewHolder,
        private val pos: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // The button stays disabled for 500 ms so a double tap cannot start two chat or
            // payment flows.
            viewHolder.connectButton.isEnabled = false
            val handler = Handler()
            handler.postDelayed(
                ReEnableConnectRunnable(viewHolder),
                500
            )
            ScreenModel.setHomePage(true)
            ScreenModel.setTripPage(false)
            ScreenModel.setProfilePage(false)
            if (like.connected) {
                // The chat opens only if the fetched bundle is non-null; a null bundle leaves the
                // tap with no visible effect.
                ChatRoomService.fetchChatRoomBundle(like.userId!!) { bundle: Bundle? ->
                    openChatFromBundle(
                        viewHolder,
                        like!!, bundle
                    )
                }
            } else if (!adapter.mEligibility.hasMembership) {
                // The intent carries the target user id and the row position, and
                // PaymentDataLoader hands its resulting intent to handlePaymentResult.
                val paymentChoiceIntent = Intent(
                    (eViewHolder as LikeViewHolder).connectButton.context as AppCompatActivity,
                    PaymentChoiceActivity::class.java
                )
                paymentChoiceIntent.putExtra("user_id", like!!.userId!!)
                    .putExtra("pos", pos)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

                PaymentDataLoader()
                    .loadPaymentData(paymentChoiceIntent) { intent: Intent ->
                        handlePaymentResult(
                            adapter,
                            like, viewHolder,
                            intent
                        )
                    }
            } else {
                adapter.selectedUserId = like!!.userId
                // Only a userId of exactly 0 reaches the restart toast; any other value starts the
                // chat flow.
                if (adapter.selectedUserId == null || adapter.selectedUserId != 0) {
                    adapter.startChatWithUser(like, viewHolder.connectButton.context as AppCompatActivity)
                } else {
                    Toasty.info(FacebookSdk.getApplicationContext(), "Please restart app!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        private class ReEnableConnectRunnable(private val viewHolder: LikeViewHolder) : Runnable {
            override fun run() {
                viewHolder.connectButton.isEnabled = true
            }
        }

        companion object {
            /**
             * Reads the room id under "chatroomId", not the "chatroom_id" key used by
             * handleChatResponse, and opens ChatActivity as a private chat tagged with the "like"
             * section.
             */
            private fun openChatFromBundle(viewHolder: LikeViewHolder, like: GUser, bundle: Bundle?) {
                bundle?.let {
                    val name = bundle.getString("name")
                    val pic = bundle.getString("picture")
                    val chatroomId = bundle.getInt("chatroomId")
                    (viewHolder.connectButton.context as AppCompatActivity)
                        .startActivity(
                            Intent(viewHolder.connectButton.context as AppCompatActivity, ChatActivity::class.java)
                                .putExtra("operation", 111)
                                .putExtra(
                                    "other_user_id",
                                    like!!.userId!!
                                )
                                .putExtra("type", "private")
                                .putExtra("room_id", chatroomId)
                                .putExtra("section", "like")
                                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        )
                }
            }

            /**
             * The cast throws if the result has no "data" extra. A membership that is now active
             * goes straight to the chat flow; otherwise the result intent is passed to
             * mIntentCallback for the host to handle.
             */
            private fun handlePaymentResult(
                adapter: LikeViewUserAdapter,
                like: GUser, viewHolder: LikeViewHolder,
                result: Intent
            ) {
                val modalDataResponse = result.getSerializableExtra("data") as ModalData
                if (modalDataResponse.membershipStatus.hasMembership) {
                    adapter.startChatWithUser(like, viewHolder.connectButton.context as AppCompatActivity)
                } else {
                    adapter.mIntentCallback.onIntent(result)
                }
            }
        }
    }

    /**
     * The bundle is force-unwrapped, so a null result from loadChatRoomBundle throws instead of
     * reaching handleChatResponse.
     */
    private fun startChatWithUser(like: GUser, appCompatActivity: AppCompatActivity) {
        ConnectDialogs.loadChatRoomBundle(like.userId!!) { bundle: Bundle? ->
            handleChatResponse(
                appCompatActivity,
                like, this, bundle!!
            )
        }
    }

    /**
     * The host launches the profile through mIntentCallback. The transition override casts
     * mContext to HomeActivity, so the adapter must be created with a HomeActivity context or a
     * tap throws ClassCastException.
     */
    private fun openProfile(userId: Int, pos: Int) {
        val profileIntent = Intent(mContext, ProfileActivity::class.java)
        profileIntent.putExtra("userID", userId).putExtra("isOtherUser", true)
        profileIntent.putExtra("pos", pos)
        UserSendModel.setScreenValue(125)
        mIntentCallback.onIntent(profileIntent)
        (mContext as HomeActivity).overridePendingTransition(R.anim.slide_in_up, R.anim.fade_in)
    }
}
