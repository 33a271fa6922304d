/*
 * Shows a RecyclerView list of nearby users under one header card naming the location, and routes
 * each card's taps to profile, chat, payment or connect flows. Index 0 of mNearbyUsers is always
 * drawn as the header, so user data is read from index 1 onward. The Connect button chooses one of
 * three paths. Connected users open the chat room. Users flagged for payment go through
 * PaymentDataLoader. All others connect through ConnectDialogs, which marks the entry connected
 * and rebinds it. The two public update methods change the shared list in coroutineScope and
 * report success through a BooleanCallback once each coroutine finishes.
 */
package com.soltelin.gaffl.home.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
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
import com.facebook.FacebookSdk
import com.facebook.drawee.view.SimpleDraweeView
import com.soltelin.gaffl.R
import com.soltelin.gaffl.chat.service.ChatRoomService
import com.soltelin.gaffl.chat.view.ChatActivity
import com.soltelin.gaffl.chat.view.ChatImageLoader
import com.soltelin.gaffl.connects.ConnectDialogs
import com.soltelin.gaffl.databinding.LocationViewTripBinding
import com.soltelin.gaffl.databinding.NearbyUserSingleBinding
import com.soltelin.gaffl.home.model.NearbyUser
import com.soltelin.gaffl.home.model.ScreenModel
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.payment.model.ModalData
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity
import com.soltelin.gaffl.payment.view.PaymentDataLoader
import com.soltelin.gaffl.profile.model.UserSendModel
import com.soltelin.gaffl.profile.view.ProfileActivity
import com.soltelin.gaffl.tools.BooleanCallback
import com.soltelin.gaffl.tools.IntentCallback
import es.dmoral.toasty.Toasty
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NearbyUserAdapter(
    private val mContext: Context,
    private val mNearbyUsers: ArrayList<NearbyUser>?,
    private val mLocationName: String,
    private val mIntentCallback: IntentCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    //Variables
    private lateinit var itemBindingUser: NearbyUserSingleBinding
    /**
     * Each of these two bindings holds only the most recently inflated binding of its type. Each
     * view holder keeps its own view references, so these fields are not read during binding.
     */
    private lateinit var itemBindingLocation: LocationViewTripBinding
    /**
     * Compared with each bound user's id to decide whether the card shows "Edit" instead of a
     * connect action.
     */
    private var loggedInUserId: Int = 0
    /**
     * Overwritten on every bind and on every plain connect tap. It is only read in the connect
     * path, where a value of 0 makes the tap show a restart toast instead of connecting.
     */
    private var selectedUserId: Int? = null
    /**
     * Main-thread scope shared by both update methods. It is cancelled when the adapter is
     * detached, and any coroutine launched after that completes at once as cancelled.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Caches the views of one user card so binding does not look them up again for each position.
     */
    inner class UserViewHolder(itemBinding: NearbyUserSingleBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val ownerNameView: TextView = itemBinding.likeOwnerNameView
        val titleView: TextView = itemBinding.nearbyTitleText
        val aboutView: TextView = itemBinding.nearbyDescriptionText
        val locationView: TextView = itemBinding.nearbyLocationText
        val profileImageView: SimpleDraweeView = itemBinding.nearbyOwnerProfile
        val cardView: CardView = itemBinding.cardViewNearby
        val connectButton: Button = itemBinding.nearbyConnectBtn
        val verifiedStatusView: TextView = itemBinding.userVerifiedStatus
        val googleIcon: ImageView = itemBinding.verifiedGoogle
        val facebookIcon: ImageView = itemBinding.verifiedFacebook
        val phoneIcon: ImageView = itemBinding.verifiedPhone
        val linkedinIcon: ImageView = itemBinding.verifiedLinkedin
        val verifiedBadge: TextView = itemBinding.ver
    }

    /**
     * Header card holder, which has only the text naming the location.
     */
    inner class LocationViewHolder(itemBinding: LocationViewTripBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val contentLocationView: TextView = itemBinding.contentLocation
    }

    /**
     * @param pos position of the user in the list
     * @param userId for profile user specification
     */
    private fun openProfile(userId: Int, pos: Int) {
        // Passes userID, isOtherUser and pos extras so the profile screen knows which user it
        // shows and which list position it came from.
        val profileIntent = Intent(mContext, ProfileActivity::class.java)
        profileIntent.putExtra("userID", userId)
            .putExtra("isOtherUser", true)
            .putExtra("pos", pos)
        UserSendModel.setScreenValue(125)
        // The intent is handed to mIntentCallback rather than started here. The cast below means
        // mContext must be a HomeActivity, or this throws ClassCastException.
        mIntentCallback.onIntent(profileIntent)
        (mContext as HomeActivity).overridePendingTransition(R.anim.slide_in_up, R.anim.fade_in)
    }

    override fun getItemCount(): Int {
        // A null list gives zero items, so neither the header nor any card is drawn.
        return mNearbyUsers?.size ?: 0
    }


    override fun getItemViewType(position: Int): Int {
        // Position 0 is reserved for the location header, so a list of size n shows one header and
        // n−1 user cards.
        return if (position == 0) {
            LOCATION_VIEW_TYPE
        } else {
            USER_VIEW_TYPE
        }

    }

    override fun getItemId(position: Int): Long {
        // Returns the default id, so the adapter gives no stable ids.
        return super.getItemId(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == LOCATION_VIEW_TYPE) {
            val viewHolder = holder as LocationViewHolder
            viewHolder.apply {
                // A size of 1 means the list holds only the header entry at index 0, so no user
                // cards follow. For example, [header] shows "Looks Like You Have No Users", while
                // [header, A] shows "Users near you".
                if (mNearbyUsers!!.size == 1) {
                    contentLocationView.text = "Looks Like You Have No Users in $mLocationName"
                } else {
                    contentLocationView.text = "Users near you in $mLocationName"
                }
            }

        } else if (holder.itemViewType == USER_VIEW_TYPE) {
            val viewHolder = holder as UserViewHolder
            // The same position indexes the list directly, which works because index 0 of the list
            // belongs to the header row.
            val currentUser = mNearbyUsers!![position]
            UserSendModel.setScreenValue(currentUser.id)
            viewHolder.apply {
                var userName = mNearbyUsers[position].name
                // Cleared first so that a recycled card does not keep the previous user's title
                // when the name is null.
                titleView.text = null
                if (userName != null) {
                    // Upper-cases only the first character and keeps the rest, so "maria" becomes
                    // "Maria".
                    userName = userName.substring(0, 1).uppercase(Locale.getDefault()) +
                        userName.substring(1)
                    titleView.text = userName
                }

                // Tooltips exist only from API 26 (O) onward.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    titleView.tooltipText = userName
                }

                // INVISIBLE rather than GONE keeps the space of the about text, so cards keep the
                // same layout whether or not there is an about text.
                if (mNearbyUsers[position].about == null) {
                    aboutView.visibility = View.INVISIBLE
                } else {
                    aboutView.visibility = View.VISIBLE
                    aboutView.text = currentUser.about
                }
                locationView.text = "Currently in " + currentUser.currentPlace
                selectedUserId = currentUser.id

                /*add verification icons*/
                googleIcon.visibility = if (currentUser.google) View.VISIBLE else View.GONE
                facebookIcon.visibility = if (currentUser.facebook) View.VISIBLE else View.GONE
                phoneIcon.visibility = if (currentUser.phone) View.VISIBLE else View.GONE
                linkedinIcon.visibility = if (currentUser.linkedin) View.VISIBLE else View.GONE

                if (currentUser.verified) {
                    verifiedStatusView.visibility = View.VISIBLE
                } else
                    verifiedStatusView.visibility = View.GONE


                ownerNameView.text = currentUser.name

                val profileImage = currentUser.profilePic
                // The profile picture string is parsed as a URI and loaded through
                // ChatImageLoader's controller into the drawee view.
                profileImageView.controller =
                    ChatImageLoader.buildController(Uri.parse(profileImage))

                // Tapping the about text opens the same profile as tapping the picture or the
                // title, but without the 500 ms click lock those use.
                aboutView.setOnClickListener {
                    openProfile(currentUser.id, position)
                }


            }


            //Connect Button Click
            if (loggedInUserId == currentUser.id) {
                // The card of the logged-in user itself gets the edit tint. Other cards show
                // "Message" when already connected and "Connect" otherwise, and the click handler
                // below branches on the same flag.
                viewHolder.connectButton.setText("Edit")
                viewHolder.connectButton.backgroundTintList =
                    mContext.getColorStateList(R.color.edit_btn)
            } else {
                if (currentUser.currentUserConnected) {
                    viewHolder.connectButton.setText("Message")
                } else {
                    viewHolder.connectButton.setText("Connect")
                }
            }

            // One listener handles all three connect paths. It is re-created on each bind, so it
            // captures the current user and position.
            viewHolder.connectButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    // Disable the button to prevent it from being clicked multiple times
                    viewHolder.connectButton.isEnabled = false

                    // Enable the button again after half a second
                    val handler = Handler()
                    // Posts the re-enable on the thread that created the Handler, so the button
                    // ignores taps for 500 ms after each click.
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            viewHolder.connectButton.isEnabled = true
                        }
                    }, 500)

                    // Records the home page as the current screen before any chat, payment or
                    // connect flow starts.
                    ScreenModel.setHomePage(true)
                    ScreenModel.setTripPage(false)
                    ScreenModel.setProfilePage(false)

                    // Handle button click logic
                    if (currentUser.currentUserConnected) {
                        // Looks up the existing private room for this user. A null bundle leaves
                        // the tap with no effect, apart from the 500 ms lock.
                        ChatRoomService.fetchChatRoomBundle(currentUser.id,
                            bundleCallback = { bundle ->
                                bundle?.let {
                                    val userName = bundle.getString("name")
                                    val profilePic = bundle.getString("picture")
                                    val chatroomId = bundle.getInt("chatroomId")


                                    (viewHolder.connectButton.context as AppCompatActivity).startActivity(
                                        Intent(
                                            viewHolder.connectButton.context as AppCompatActivity,
                                            ChatActivity::class.java
                                        ).putExtra(
                                            "operation",
                                            111
                                        )
                                            .putExtra("other_user_id", currentUser.id)
                                            .putExtra("type", "private")
                                            .putExtra("room_id", chatroomId)
                                            .putExtra("section", "trip")
                                            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                    )
                                }
                            })

                    } else {

                        // Only users flagged with payButton go through payment. PaymentDataLoader
                        // fills the PaymentChoiceActivity intent and returns it with a ModalData
                        // "data" extra.
                        if (currentUser.payButton) {
                            val paymentIntent: Intent =
                                Intent(
                                    viewHolder.connectButton.context as AppCompatActivity,
                                    PaymentChoiceActivity::class.java
                                ).putExtra(
                                    "user_id",
                                    currentUser.id
                                ).putExtra("pos", position)
                                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)


                            PaymentDataLoader().loadPaymentData(paymentIntent) { newIntent ->
                                // Handle the returned intent here
                                val modalData =
                                    newIntent.getSerializableExtra("data") as ModalData
                                // Non-members are sent to the payment choice screen through
                                // mIntentCallback. Members skip payment and connect at once
                                // through the same path as free users.
                                if (!modalData.membershipStatus.hasMembership) {
                                    mIntentCallback.onIntent(newIntent)
                                } else {
                                    //if member then connect right away.
                                    connectToUser(
                                        currentUser,
                                        viewHolder.connectButton.context as AppCompatActivity,
                                        position
                                    )
                                }
                            }

                        } else {
                            // An id of 0 is treated as not loaded, and the user is asked to
                            // restart instead of sending a connect request.
                            selectedUserId = currentUser.id
                            if (selectedUserId == 0) {
                                Toasty.info(
                                    FacebookSdk.getApplicationContext(),
                                    "Please restart app!",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                connectToUser(
                                    currentUser,
                                    viewHolder.connectButton.context as AppCompatActivity,
                                    position
                                )
                            }
                        }
                    }
                }
            })


            // The profile picture and the title have the same 500 ms click lock before opening the
            // profile, which stops repeated taps from stacking several profile screens.
            viewHolder.profileImageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Disable the button to prevent it from being clicked multiple times
                    viewHolder.profileImageView.isEnabled = false
                    // Enable the button again after half a second
                    val handler = Handler()
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            viewHolder.profileImageView.isEnabled = true
                        }
                    }, 500)

                    openProfile(currentUser.id, position)
                }
            })

            viewHolder.titleView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Disable the button to prevent it from being clicked multiple times
                    viewHolder.titleView.isEnabled = false
                    // Enable the button again after half a second
                    val handler = Handler()
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            viewHolder.titleView.isEnabled = true
                        }
                    }, 500)

                    openProfile(currentUser.id, position)
                }
            })


        }
    }

    /**
     * Function to connect two users together.
     * Pass the sender user current user as well as set the field like 'connected'
     * to translate in adapter into other connect button flipped to message.
     *
     * @param otherUser User that need to be connected with
     * @param activity AppCompatActivity to run for type casing
     * @param position position of the user in recycler view.
     */
    private fun connectToUser(
        otherUser: NearbyUser,
        activity: AppCompatActivity,
        position: Int,
    ) {
        //Get the ChatRoomId.
        val otherUserId = otherUser.id
        // The reply bundle carries a boolean "response" and an int "chatroom_id". The success
        // dialog appears only when response is true and the id is non-zero. Any other reply ends
        // the flow with no message.
        ConnectDialogs.loadChatRoomBundle(otherUserId) { bundle ->
            val response = bundle.getBoolean("response")
            val threadId = bundle.getInt("chatroom_id")
            if (response) {
                if (threadId != 0) {
                    ConnectDialogs.showPaymentSuccessDialog(
                        activity,
                        threadId,
                        otherUser.profilePic,
                        otherUser.name
                    ) {
                        // Runs from the dialog's completion callback. It flips the entry to
                        // connected and rebinds only that row, so its button now reads "Message"
                        // and the next tap opens the chat.
                        mNearbyUsers!![position].currentUserConnected = true
                        notifyItemChanged(position)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Header rows inflate the location layout and all other view types inflate the user card
        // layout. The final branch reuses the last user binding instead of inflating a new one.
        return if (viewType == LOCATION_VIEW_TYPE) {
            itemBindingLocation = LocationViewTripBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup, false
            )
            LocationViewHolder(itemBindingLocation)
        } else if (viewType == USER_VIEW_TYPE) {
            itemBindingUser = NearbyUserSingleBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup, false
            )
            UserViewHolder(itemBindingUser)
        } else {
            UserViewHolder(itemBindingUser)
        }
    }

    //Overriding onDetachedFromRecyclerView
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cancelling here stops pending work in the shared scope. Later calls to the update
        // methods then report false through their callbacks.
        super.onDetachedFromRecyclerView(recyclerView)
        //Cancel Coroutine Scope
        coroutineScope.cancel()
    }

    /**
     * Removes every user with the given id from the list.
     * @param creatorUserId Id of the user to remove
     * @param apiCallback Return a boolean based on the success status
     * @see updateConnectionsOfUser
     */
    fun updateBlockOfUser(creatorUserId: Int, apiCallback: BooleanCallback) {
        // numOfCards counts the matches but is not read after the loop.
        var numOfCards = 0
        val tempArrayList: ArrayList<NearbyUser> = ArrayList()
        coroutineScope.launch {
            // Scans on Dispatchers.Default and only collects the matches. The shared list is
            // changed later, in the completion handler, so it is not modified while the scan runs.
            // For example, [header, A(5), B(7), C(5)] with id 5 collects A and C, and after
            // removal the list is [header, B].
            withContext(Dispatchers.Default) {
                for (i in mNearbyUsers!!.indices) {
                    if (mNearbyUsers[i].id == creatorUserId) {
                        tempArrayList.add(mNearbyUsers[i])
                        numOfCards++
                    }
                }
            }
        }.invokeOnCompletion {
            // A non-null cause means the coroutine failed or was cancelled, for example after the
            // adapter was detached. In that case the list is left unchanged and the callback gets
            // false.
            if (it != null) {
                //There is an error updating the list.
                Log.e("MyAdapter", "Error updating connection data ", it)
                apiCallback.onChanged(false)
            } else {
                // All coroutines completed successfully
                mNearbyUsers!!.removeAll(tempArrayList.toSet())
                notifyDataSetChanged()
                tempArrayList.clear()
                apiCallback.onChanged(true)
            }
        }

    }

    /**
     * Marks every user with the given id as connected.
     * @param creatorUserId Id of the newly connected user
     * @param apiCallback Return a boolean based on the success status
     * @see updateBlockOfUser
     */
    fun updateConnectionsOfUser(creatorUserId: Int, apiCallback: BooleanCallback) {
        // Runs on the main thread because it both changes entries and notifies the adapter. Every
        // entry with a matching id is marked, and each one gets its own notifyItemChanged.
        coroutineScope.launch {
            withContext(Dispatchers.Main) {
                for (i in 0 until mNearbyUsers!!.size) {
                    if (mNearbyUsers[i].id == creatorUserId) {
                        mNearbyUsers[i].currentUserConnected = true
                        notifyItemChanged(i)
                    }
                }

            }
        }.invokeOnCompletion {
            // Reports false if the coroutine failed or the scope was already cancelled. In that
            // case no entry is marked.
            if (it != null) {
                //There is an error updating the list.
                Log.e("MyAdapter", "Error updating connection data ", it)
                apiCallback.onChanged(false)
            } else {
                // All coroutines completed successfully
                apiCallback.onChanged(true)
            }
        }

    }


    /**
     * The header row uses type 1 and user cards use type 2. getItemViewType, onCreateViewHolder
     * and onBindViewHolder all branch on these same two values.
     */
    companion object {
        //Constants
        private val USER_VIEW_TYPE: Int = 2
        private val LOCATION_VIEW_TYPE: Int = 1
    }
}
