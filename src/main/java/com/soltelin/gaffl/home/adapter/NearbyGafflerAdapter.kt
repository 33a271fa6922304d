/*
 * Binds a list of nearby users for a trip into cards with a name, travel status, photo, a
 * connect/message button and an invite button. Connect opens an existing chat room for connected
 * users; otherwise it either checks membership through payment data first or asks for a chat room
 * directly, and a granted room removes the card from the list. Invite calls the trip join endpoint
 * through Retrofit and reloads trip details in the hosting TripsDetailsActivity. Profile and
 * payment screens are handed to the caller through intentCallback rather than started here.
 */
package com.soltelin.gaffl.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.facebook.FacebookSdk
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.chat.service.ChatRoomService
import com.soltelin.gaffl.chat.view.ChatActivity
import com.soltelin.gaffl.connects.ConnectDialogs
import com.soltelin.gaffl.home.model.NearbyGaffler
import com.soltelin.gaffl.home.model.ScreenModel
import com.soltelin.gaffl.home.repository.TripApi
import com.soltelin.gaffl.home.view.TripsDetailsActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.payment.model.ModalData
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity
import com.soltelin.gaffl.payment.view.PaymentDataLoader
import com.soltelin.gaffl.profile.model.UserSendModel
import com.soltelin.gaffl.profile.view.ProfileActivity
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.tools.IntentCallback
import es.dmoral.toasty.Toasty
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * mContext is cast to TripsDetailsActivity after a successful invite, so the adapter must be built
 * with that activity as its context; mNearbyGafflers is changed in place when a chat room is
 * granted.
 */
class NearbyGafflerAdapter(private val mContext: Context, private val mNearbyGafflers: ArrayList<NearbyGaffler>,
                           private val tripId: Int, private val mTripsDetailsActivity: TripsDetailsActivity,
                           private val requiresPayment : Boolean, private val intentCallback: IntentCallback) : RecyclerView.Adapter<NearbyGafflerAdapter.NearbyViewHolder>() {
    /**
     * Set only on the non-payment connect path from the tapped user's id; 0 there is treated as a
     * missing id and the user is asked to restart.
     */
    private var userId = 0
    private var connected = false
    private var requestOptions: RequestOptions? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): NearbyGafflerAdapter.NearbyViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val view = layoutInflater.inflate(R.layout.nearby_user_sample, viewGroup, false)
        return NearbyViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(myViewHolder: NearbyGafflerAdapter.NearbyViewHolder, i: Int) {
        val nearbyGaffler = mNearbyGafflers[i]
        connected = nearbyGaffler.isConnected
        myViewHolder.nameView.text = nearbyGaffler.name
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            myViewHolder.nameView.tooltipText = nearbyGaffler.name
        }
        myViewHolder.travelingToView.text = nearbyGaffler.travelStatus
        val picture_url = nearbyGaffler.pictureUrl
        // Centre-cropped then fitted, cached on disk, with a colour placeholder while loading and
        // an error image on failure.
        requestOptions = RequestOptions()
            .centerCrop().fitCenter() .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.color.trip_back)
            .error(R.drawable.error_pic_gaffl)
            .priority(Priority.HIGH)
        // Loading through the application instance ties the request to the app's lifecycle rather
        // than this view's activity; a half-size thumbnail is shown first.
        Glide.with(MyApp.instance)
            .load(picture_url)
            .apply(requestOptions!!)
            .thumbnail(0.5f)
            .into(myViewHolder.profileImage)
        // Recycled holders may still show "invited" from an earlier row, so the label is reset to
        // the layout text captured in the holder's init.
        myViewHolder.inviteButton.text = myViewHolder.inviteDefaultText
        if (nearbyGaffler.isConnected) {
            myViewHolder.connectButton.text = "MESSAGE"
        } else {
            myViewHolder.connectButton.text = "CONNECT"
        }
        myViewHolder.connectButton.setOnClickListener { // handle connection/chat here!
            onConnectClicked(myViewHolder, nearbyGaffler, i)
        }
        myViewHolder.inviteButton.setOnClickListener(View.OnClickListener { sendInvite(nearbyGaffler, myViewHolder)})
        myViewHolder.profileImage.setOnClickListener(View.OnClickListener { openProfile(nearbyGaffler, i) })
    }

    override fun getItemCount(): Int {
        return mNearbyGafflers.size
    }

    inner class NearbyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView
        val travelingToView: TextView
        val profileImage: ImageView

        val connectButton: Button
        val inviteButton :Button
        val inviteDefaultText: CharSequence

        init {
            nameView = view.findViewById(R.id.user_name)
            travelingToView = view.findViewById(R.id.travelingTo)
            profileImage = view.findViewById(R.id.user_profile_pic)
            connectButton = view.findViewById(R.id.connect_and_chat_btn)
            inviteButton = view.findViewById(R.id.invite_btn)
            inviteDefaultText = inviteButton.text
        }
    }

    /**
     * Sends the invite for this card's user with the adapter's trip id and the credentials held on
     * AuthActivity; the reply is handled asynchronously by InviteResponseCallback.
     */
    private fun sendInvite(nearbyGaffler: NearbyGaffler, myViewHolder: NearbyViewHolder) {
        // Invite API
        val userID = nearbyGaffler.id
        val retro = RetrofitClient.getClient(mContext)
        val tripApi = retro.create(TripApi::class.java)
        val call = tripApi.joinInvites(tripId, userID, AuthActivity.currentUsername, AuthActivity.authToken)
        call.enqueue(InviteResponseCallback(myViewHolder, this))
    }

    /**
     * Remembers which user the holder showed when the call was made, because by the time the
     * response arrives the holder may have been recycled for another row.
     */
    private class InviteResponseCallback(myViewHolder: NearbyViewHolder, nearbyGafflerAdapter: NearbyGafflerAdapter) : Callback<Any?> {
        private val holder: NearbyViewHolder
        private val adapter: NearbyGafflerAdapter
        private val invitedGaffler: NearbyGaffler?

        override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
            if (response.isSuccessful) { // update the ui with invited button after successful invitation
                // Relabels only if the holder's current position still holds the same object
                // (identity check), so a recycled holder is not marked; getOrNull gives null for
                // NO_POSITION (-1).
                if (invitedGaffler != null && adapter.mNearbyGafflers.getOrNull(holder.adapterPosition) === invitedGaffler) {
                    holder.inviteButton.text = "invited"
                }

                // Trip details are reloaded after any successful invite, whether or not the label
                // changed.
                val tripDetailsContext :TripsDetailsActivity = adapter.mContext as TripsDetailsActivity
                tripDetailsContext.loadTripDetails(adapter.getTripId());
            }
        }

        override fun onFailure(call: Call<Any?>, t: Throwable) {
            Toast.makeText(adapter.mContext, "Data loading failed!", Toast.LENGTH_SHORT).show()
        }

        init {
            holder = myViewHolder
            adapter = nearbyGafflerAdapter
            // Read at construction, on the tap, while the holder's position still matches the
            // tapped row.
            invitedGaffler = nearbyGafflerAdapter.mNearbyGafflers.getOrNull(myViewHolder.adapterPosition)
        }
    }

    /**
     * Disables the button for 500 ms to absorb repeated taps, then sets the screen flags so the
     * trip page is marked current before any navigation.
     */
    private fun onConnectClicked(myViewHolder: NearbyViewHolder, nearbyGaffler: NearbyGaffler, i: Int) {

        myViewHolder.connectButton.isEnabled = false;
        Handler().postDelayed({

            myViewHolder.connectButton.isEnabled = true;
        }, 500);

        TripsDetailsActivity.editRequested = true
        ScreenModel.setProfilePage(false)
        ScreenModel.setHomePage(false)
        ScreenModel.setTripPage(true)

        if (nearbyGaffler.isConnected) { // if already connected, index to the chatroom directly

            // ChatActivity opens with the room id once a non-null bundle comes back.
            ChatRoomService.fetchChatRoomBundle(nearbyGaffler.id) { bundle: Bundle? ->
                if (bundle != null) {
                    bundle.getString("name")
                    bundle.getString("picture")
                    val chatroomId = bundle.getInt("chatroomId")
                    (myViewHolder.connectButton.context as AppCompatActivity).startActivity(
                        Intent(myViewHolder.connectButton.context as AppCompatActivity, ChatActivity::class.java)
                            .putExtra("operation", 111)
                            .putExtra("other_user_id", nearbyGaffler.id)
                            .putExtra("type", "private")
                            .putExtra("room_id", chatroomId)
                            .putExtra("section", "trip")
                            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    )
                }
            }
        } else {


            // With payment required, PaymentDataLoader returns the PaymentChoiceActivity intent
            // carrying a ModalData "data" extra; members skip payment and go straight to a chat
            // room request, others get the payment intent passed to the caller.
            if (requiresPayment){

                Intent(mContext, PaymentChoiceActivity::class.java)
                    .putExtra("user_id",nearbyGaffler.id)
                    .putExtra("pos", i)
                    .putExtra("plan_id", 0)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    .let {
                        PaymentDataLoader().loadPaymentData(it){ intent->

                            val modal =intent.getSerializableExtra("data") as ModalData

                            if(modal.membershipStatus.hasMembership){

                                val context = (myViewHolder.connectButton.context) as AppCompatActivity
                                requestChatRoom(nearbyGaffler, context, i)

                            }else{

                                intentCallback.onIntent(intent)
                            }

                        }
                    }
            }else{


                userId = nearbyGaffler.id




                // The info toast uses the Facebook SDK's application context rather than the
                // adapter's.
                if (userId != 0){
                    val context = (myViewHolder.connectButton.context) as AppCompatActivity
                    requestChatRoom(nearbyGaffler, context, i)
                }else{
                    Toasty.info(FacebookSdk.getApplicationContext(), "Please restart app!", Toast.LENGTH_SHORT).show()
                }


            }
        }
    }


    /**
     * Sets the screen value to 125, then hands the caller an intent with the user id, row position
     * and other-user flag to start.
     */
    private fun openProfile(nearbyGaffler: NearbyGaffler, i: Int) {
        val intent: Intent = Intent(mContext, ProfileActivity::class.java)
            .putExtra("userID", nearbyGaffler.id)
            .putExtra("pos", i)
            .putExtra("isOtherUser", true)

        UserSendModel.setScreenValue(125)

        intentCallback.onIntent(intent)
    }


    /**
     * The success dialog shows only when the bundle's "response" is true and "chatroom_id" is
     * non-zero; the dialog's callback removes the card.
     */
    private fun requestChatRoom(nearbyGaffler: NearbyGaffler, context: AppCompatActivity, pos: Int){
        ConnectDialogs.loadChatRoomBundle(nearbyGaffler.id){ bundle : Bundle ->
            val response: Boolean = bundle.getBoolean("response")
            val chatroomId : Int = bundle.getInt("chatroom_id")

            if (response){
                if (chatroomId != 0){
                    ConnectDialogs.showPaymentSuccessDialog(context, chatroomId, nearbyGaffler.pictureUrl, nearbyGaffler.name){
                        // Example: removing row 2 of 5 leaves 4 rows; notifyItemRemoved(2)
                        // animates the gap and notifyItemRangeChanged(2, 2) rebinds rows 2 and 3
                        // so their click handlers capture the new positions; pos is the index
                        // captured at bind time.
                        mNearbyGafflers.removeAt(pos)
                        notifyItemRemoved(pos)
                        notifyItemRangeChanged(pos, mNearbyGafflers.size - pos)
                    }
                }
            }
        }
    }

    /**
     * Used by InviteResponseCallback to reload trip details after an invite.
     */
    fun getTripId(): Int {
        return tripId
    }
}
