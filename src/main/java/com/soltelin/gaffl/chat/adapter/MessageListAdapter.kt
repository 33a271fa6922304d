/*
 * Feeds a RecyclerView with a chat conversation held in one ArrayList of Message, and picks one of
 * five row layouts from each message's msgType and whether its userId matches the current user id.
 * Callers pass chat details through setChatInfo and the list through setMessages. Later calls
 * change that same list and announce each change: appending a sent message, prepending a page, or
 * updating status, id, time and pictures once a send is confirmed. Binding turns each message into
 * its bubble, date header, status icon and spacing, and loads avatars and up to four thumbnails
 * through Glide. Remote thumbnails are fetched on IO threads and applied only if the imageUrls map
 * still links the view to the same url, because recycled views are rebound while fetches are still
 * running.
 */
package com.soltelin.gaffl.chat.adapter

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.soltelin.gaffl.R
import com.soltelin.gaffl.chat.model.Message
import com.soltelin.gaffl.chat.model.MessagePictures
import com.soltelin.gaffl.chat.view.ChatActivity
import com.soltelin.gaffl.databinding.ConversationNoticeBinding
import com.soltelin.gaffl.databinding.MyConversationLayoutBinding
import com.soltelin.gaffl.databinding.MyConversationPicturesBinding
import com.soltelin.gaffl.databinding.OthersConversationLayoutBinding
import com.soltelin.gaffl.databinding.OthersPictureViewBinding
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.tools.BooleanCallback
import com.soltelin.gaffl.tools.ImageGalleryFragment
import com.soltelin.gaffl.tools.PrefsHelper
import com.soltelin.gaffl.tools.TextEncoder
import com.google.android.material.progressindicator.CircularProgressIndicator
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Taps on text bubbles go to mListener with the message and its adapter position at tap time. Taps
 * on picture tiles are handled inside the adapter by opening an ImageGalleryFragment dialog.
 */
class MessageListAdapter(private var mListener: MessageClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The live backing list. addMessage appends new messages at the end and addNewPageItems
     * inserts pages at index 0. Every position passed to the mark and hide methods indexes this
     * list, so it must match the positions already announced to the RecyclerView.
     */
    private var messages = ArrayList<Message>()
    private var chatId = 0

    /**
     * Options for the other user's avatar only: an error image on failure, a color placeholder
     * while loading, no fade, center crop, high priority, and disk caching of both source and
     * transformed data. Thumbnails use their own options, built on each loadImages call.
     */
    private val requestOptions: RequestOptions =
        RequestOptions()
            .error(R.drawable.error_pic_gaffl)
            .placeholder(R.color.trip_back)
            .dontAnimate()
            .transform(CenterCrop())
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.ALL)

    /**
     * Loaded into the avatar on every bind of an incoming row. It stays empty until setChatInfo
     * runs.
     */
    private var otherUserProfilePic = ""

    // The remote url each picture view is currently waiting for, read and written on the main thread.
    private val imageUrls = WeakHashMap<ImageView, String>()

    private var otherUserId = 0
    private val prefs: SharedPreferences? = PrefsHelper.getAppPreferences()
    /**
     * Read once at construction. The preference holds a string, so the missing-key default "0"
     * parses to 0 and a non-numeric value throws NumberFormatException. The !! calls require both
     * prefs and the stored value to be non-null. setChatInfo overwrites this field later.
     */
    private var currentUserId: Int = prefs!!.getString("user_id", "0")!!.toInt()

    /**
     * Sets the ids and avatar url used while binding. Nothing is notified here, so rows already
     * bound keep the layout chosen under the previous currentUserId until they are rebound.
     */
    fun setChatInfo(otherUserId: Int, pOtherUserProfilePic: String, currentUserId: Int, chatId: Int) {
        this.otherUserProfilePic = pOtherUserProfilePic
        this.otherUserId = otherUserId
        this.currentUserId = currentUserId
        this.chatId = chatId
    }

    /**
     * Keeps the caller's list object itself, so later changes made on either side affect both. No
     * change is announced, so the caller must notify the RecyclerView before the new contents
     * show.
     */
    fun setMessages(messages: ArrayList<Message>) {
        this.messages = messages
    }

    /**
     * Only text rows read hideMsg, so they redraw with the removed-message text and grey tints. A
     * picture message at this position redraws unchanged. An out-of-range position throws
     * IndexOutOfBoundsException.
     */
    fun hideMessage(messagePosition: Int) {
        messages[messagePosition].hideMsg = true
        notifyItemChanged(messagePosition)
    }

    /**
     * Sets the same flag as hideMessage and has the same effect on the row.
     */
    fun markMessageRemoved(messagePosition: Int) {
        messages[messagePosition].hideMsg = true
        notifyItemChanged(messagePosition)
    }

    /**
     * Only own text rows show status, as the icon drawn beside their time label.
     */
    fun markSeen(position: Int) {
        // An out-of-range position throws.
        messages[position].status = "seen"
        notifyItemChanged(position)
    }

    /**
     * key becomes the message's id, and msgAt becomes its sentAt in seconds, as formatTime
     * expects.
     */
    fun markSent(position: Int, msgAt: Long, key: Int) {
        messages[position].status = "sent"
        messages[position].id = key
        messages[position].sentAt = msgAt
        // One notify after all three fields are set, so the row rebinds once with the new icon and
        // time.
        notifyItemChanged(position)
    }

    /**
     * Like markSent, but it also clears local, so the pictures load as remote urls instead of
     * device Uris, and it swaps in the confirmed picture list.
     */
    fun markSentWithPictures(
        position: Int,
        msgAt: Long,
        key: Int,
        messagePictures: MessagePictures
    ) {
        messages[position].status = "sent"
        messages[position].id = key
        messages[position].sentAt = msgAt
        messages[position].local = false
        messages[position].messagePictures = messagePictures
        notifyItemChanged(position)
    }

    // Finds the message by its server id or local token, searching from the newest, and marks it as sent
    fun updateMessageStatus(
        msgTime: Long,
        msgId: Int,
        messagePictures: MessagePictures,
        token: String
    ) {
        // The scan runs on the main thread, where the list is changed and notifyItemChanged must
        // run.
        CoroutineScope(Dispatchers.Main).launch {
            // The scan runs from the end and stops at the first match, so only the newest matching
            // message is updated. If nothing matches, the call changes nothing.
            for (j in messages.size - 1 downTo 0) {
                val currentMess = messages[j]
                // Either test alone is enough: a non-null id equal to msgId, or a non-null token
                // equal to token ignoring case. A message with neither field set never matches.
                if ((currentMess.id != null && currentMess.id == msgId) || (currentMess.token != null && currentMess.token.equals(token, ignoreCase = true))) {
                    currentMess.status = "sent"
                    currentMess.id = msgId
                    // sentAt takes msgTime as given, and formatTime reads it as seconds.
                    currentMess.sentAt = msgTime
                    currentMess.local = false
                    currentMess.messagePictures = messagePictures
                    // The coroutine already runs on the main dispatcher, so this withContext does
                    // not switch threads.
                    withContext(Dispatchers.Main) {
                        notifyItemChanged(j)
                    }
                    break
                }
            }
        }
    }

    /**
     * Receives taps on text bubbles only. Picture taps open gallery dialogs inside the adapter.
     */
    interface MessageClickListener {
        fun onMessageClick(message: Message, position: Int)
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * "text" and "picture" each split into own or other by comparing userId with currentUserId,
     * and "notice" has a single layout. A null userId counts as another user's message. Any other
     * msgType throws, so the list may hold only these three. onBindViewHolder repeats the same
     * tests and casts the holder, so the two methods must stay in step.
     */
    override fun getItemViewType(position: Int): Int {
        val message = messages[position]
        return when (message.msgType) {
            "text" -> {
                if (message.userId != null && message.userId == currentUserId) {
                    MessageTypes.MY_MSG_VIEW.type
                } else MessageTypes.OTHERS_MSG_VIEW.type
            }
            "notice" -> {
                MessageTypes.NOTICE.type
            }
            "picture" -> {
                if (message.userId != null && message.userId == loggedInUserId()) {
                    MessageTypes.MY_PICTURE_MSG_VIEW.type
                } else MessageTypes.OTHERS_MSG_PICTURE_VIEW.type
            }
            else -> throw IllegalStateException("Unknown item type")
        }
    }

    /**
     * Each binding is inflated without attaching it to parent, because the RecyclerView attaches
     * the row itself. The viewType values come from getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            MessageTypes.MY_MSG_VIEW.type -> {
                MyMessageViewHolder(
                    MyConversationLayoutBinding.inflate(inflater, parent, false)
                )
            }
            MessageTypes.OTHERS_MSG_VIEW.type -> {
                OthersMessageViewHolder(
                    OthersConversationLayoutBinding.inflate(inflater, parent, false)
                )
            }
            MessageTypes.MY_PICTURE_MSG_VIEW.type -> {
                MyPictureViewHolder(
                    MyConversationPicturesBinding.inflate(inflater, parent, false)
                )
            }
            MessageTypes.OTHERS_MSG_PICTURE_VIEW.type -> {
                OthersPictureViewHolder(
                    OthersPictureViewBinding.inflate(inflater, parent, false)
                )
            }
            MessageTypes.NOTICE.type -> {
                NoticeViewHolder(
                    ConversationNoticeBinding.inflate(inflater, parent, false)
                )
            }
            else -> throw IllegalStateException("Unknown view type")
        }
    }

    /**
     * The same msgType and sender tests as in getItemViewType decide the cast. A mismatch between
     * them, such as currentUserId changing between the two calls, raises ClassCastException.
     * Because holders are recycled, the text branches set visibility, tint and text in both arms
     * of every showDate, hideMsg and sender check.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messages[position]
        when (message.msgType) {
            "text" -> {
                if (message.userId != null && message.userId == loggedInUserId()) {
                    val viewHolder = holder as MyMessageViewHolder
                    val messageStatus: String = message.status
                    // The status icon is drawn at the start of the time label. The hideMsg branch
                    // below clears it again.
                    viewHolder.binding.myTime.setCompoundDrawablesWithIntrinsicBounds(
                        getStatusIcon(messageStatus), 0, 0, 0
                    )
                    // The trim predicate strips leading and trailing characters at or below space,
                    // including tabs, newlines and other control characters, before encoding.
                    viewHolder.binding.myMessage.text = TextEncoder.encode(message.message.trim { it <= ' ' })
                    viewHolder.binding.myTime.text = formatTime(message.sentAt)
                    // showDate controls only the header text here. The gap visibility set in this
                    // block is overwritten by the sender check just below.
                    if (message.showDate) {
                        viewHolder.binding.messageDate.text =
                            message.msgDate
                        viewHolder.binding.messageDate.visibility = VISIBLE
                        viewHolder.binding.gap.visibility = VISIBLE
                    } else {
                        viewHolder.binding.messageDate.visibility = GONE
                        viewHolder.binding.gap.visibility = GONE
                    }
                    // The gap ends up visible only when the previous message has a different
                    // userId. Position 0 has no previous message, so it never gets a gap. For
                    // example, a reply that follows the other user's message gets a gap even
                    // without a date header.
                    if (position != 0 && messages[position - 1].userId != message.userId) {
                        viewHolder.binding.gap.visibility = VISIBLE
                    } else {
                        viewHolder.binding.gap.visibility = GONE
                    }
                    // A removed message keeps its bubble but shows fixed text, grey bubble and
                    // time tints, and no time or status icon.
                    if (message.hideMsg) {
                        viewHolder.binding.myMessage.text = TextEncoder.encode("this message was removed")
                        viewHolder.binding.messageLayout.backgroundTintList = ContextCompat.getColorStateList(
                            viewHolder.binding.messageLayout.context, R.color.grey_600
                        )
                        viewHolder.binding.myMessage.setTextColor(
                            ContextCompat.getColor(
                                viewHolder.binding.myMessage.context,
                                R.color.colorWhite
                            )
                        )
                        viewHolder.binding.myTime.text = ""
                        viewHolder.binding.myTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        viewHolder.binding.myTime.backgroundTintList = ContextCompat.getColorStateList(
                            viewHolder.binding.myTime.context, R.color.grey_600
                        )
                    } else {
                        // Restores the red tints that a recycled holder may still carry from a
                        // removed message.
                        viewHolder.binding.messageLayout.backgroundTintList = ContextCompat.getColorStateList(
                            viewHolder.binding.messageLayout.context, R.color.colorGafflRed
                        )
                        viewHolder.binding.myTime.backgroundTintList = ContextCompat.getColorStateList(
                            viewHolder.binding.myTime.context, R.color.colorGafflRed
                        )
                    }
                    viewHolder.binding.myMessage.setOnClickListener {
                        // The listener captures this message and reads its position at click time.
                        val currentPosition = viewHolder.adapterPosition
                        // NO_POSITION means the holder is no longer tied to an adapter row, for
                        // example after removal, so the tap is dropped.
                        if (currentPosition != RecyclerView.NO_POSITION) {
                            mListener.onMessageClick(message, currentPosition)
                        }
                    }
                } else {
                    val viewHolder = holder as OthersMessageViewHolder
                    // A new target is created on each bind and draws the avatar into this holder's
                    // profileImage. Glide is started from the application instance, so the request
                    // follows the application's lifecycle, not a screen's.
                    val target: CustomTarget<Bitmap> = OthersMessageImageTarget(viewHolder)
                    Glide.with(MyApp.instance)
                        .asBitmap().load(otherUserProfilePic).apply(
                            requestOptions
                        ).into(target)
                    // With a date header, the avatar is made visible here. The sender check below
                    // still decides its final visibility.
                    if (message.showDate) {
                        viewHolder.binding.msgDate.text = message.msgDate
                        viewHolder.binding.msgDate.visibility = VISIBLE
                        viewHolder.binding.profileImage.visibility = VISIBLE
                    } else {
                        viewHolder.binding.msgDate.visibility = GONE
                        viewHolder.binding.gap.visibility = GONE
                    }
                    // Final avatar rule: visible when the sender differs from the previous row or
                    // the list holds fewer than 20 messages, otherwise INVISIBLE, which keeps its
                    // space so bubbles stay aligned. For example, row 25 of 30 with the same
                    // sender as row 24 hides it, and row 0 of a 10-message list shows it.
                    if (position != 0 && messages[position - 1].userId != message.userId) {
                        viewHolder.binding.profileImage.visibility = VISIBLE
                        viewHolder.binding.gap.visibility = VISIBLE
                    } else if (messages.size < 20) {
                        // hiding profile pics
                        viewHolder.binding.gap.visibility = GONE
                        viewHolder.binding.profileImage.visibility = VISIBLE
                    } else {
                        viewHolder.binding.profileImage.visibility = INVISIBLE
                        viewHolder.binding.gap.visibility = GONE
                    }
                    viewHolder.binding.senderMessage.text = TextEncoder.encode(message.message.trim { it <= ' ' })
                    viewHolder.binding.othersTime.text = formatTime(message.sentAt)
                    // Same tap handling as own bubbles: the captured message is reported with the
                    // holder's position at tap time.
                    viewHolder.binding.senderMessage.setOnClickListener {
                        val currentPosition = viewHolder.adapterPosition
                        if (currentPosition != RecyclerView.NO_POSITION) {
                            mListener.onMessageClick(message, currentPosition)
                        }
                    }
                    // Same removed-message treatment as for own rows. Grey replaces the white
                    // tints, and the text color is not changed.
                    if (message.hideMsg) {
                        viewHolder.binding.senderMessage.text =
                            TextEncoder.encode("this message was removed")
                        viewHolder.binding.msgLayout.backgroundTintList =
                            ContextCompat.getColorStateList(
                                viewHolder.binding.msgLayout.context,
                                R.color.grey_600
                            )
                        viewHolder.binding.othersTime.text = ""
                        viewHolder.binding.othersTime.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            0,
                            0
                        )
                        viewHolder.binding
                            .othersTime.backgroundTintList = ContextCompat.getColorStateList(
                            viewHolder.binding.othersTime.context, R.color.grey_600
                        )
                    } else {
                        // Restores the white tints that a recycled holder may still carry from a
                        // removed message.
                        viewHolder.binding.msgLayout.backgroundTintList = ContextCompat.getColorStateList(
                            viewHolder.binding.msgLayout.context, R.color.material_white
                        )
                        viewHolder.binding.othersTime.backgroundTintList = ContextCompat.getColorStateList(
                            viewHolder.binding.othersTime.context, R.color.material_white
                        )
                    }
                }
            }
            "picture" -> {
                if (message.userId != null && message.userId == loggedInUserId()) {
                    val viewHolder = holder as MyPictureViewHolder
                    // The picture count picks the layout. One picture uses the single view, two or
                    // three fill that many grid tiles, and four or more fill all four tiles and
                    // show the remaining label.
                    val pictures: ArrayList<String> = message.messagePictures.pictures
                    when (pictures.size) {
                        0 -> {}
                        1 -> {
                            viewHolder.binding.multiPicView.visibility = GONE
                            val finalPic = pictures[0]
                            viewHolder.binding.singlePicView.visibility = VISIBLE
                            viewHolder.binding.imageloader.visibility = VISIBLE
                            // Single-picture rows show their time in timeViewOne, and grid rows
                            // use timeViewTwo.
                            viewHolder.binding.timeViewOne.text = formatTime(message.sentAt)
                            // message.local decides whether each url loads as a device Uri or is
                            // fetched as a remote bitmap.
                            loadImages(
                                message.local,
                                finalPic,
                                viewHolder.binding.imageloader,
                                viewHolder.binding.singleProgress
                            )
                        }
                        2 -> {
                            val picOne = pictures[0]
                            val picTwo = pictures[1]
                            loadImages(
                                message.local,
                                picOne, viewHolder.binding.imageOne, viewHolder.binding.oneProgress
                            )
                            loadImages(
                                message.local,
                                picTwo, viewHolder.binding.imageTwo, viewHolder.binding.twoProgress
                            )
                            // Hides the single loader, the unused third and fourth tiles and the
                            // label, all of which a recycled holder may have shown for a different
                            // count.
                            viewHolder.binding.multiPicView.visibility = VISIBLE
                            viewHolder.binding.imageloader.visibility = GONE
                            viewHolder.binding.remainingPic.visibility = GONE
                            viewHolder.binding.imageOne.visibility = VISIBLE
                            viewHolder.binding.imageTwo.visibility = VISIBLE
                            viewHolder.binding.imageThree.visibility = GONE
                            viewHolder.binding.imageFour.visibility = GONE
                            viewHolder.binding.timeViewTwo.text = formatTime(message.sentAt)
                        }
                        3 -> {
                            val picOne = pictures[0]
                            val picTwo = pictures[1]
                            loadImages(
                                message.local,
                                picOne, viewHolder.binding.imageOne, viewHolder.binding.oneProgress
                            )
                            loadImages(
                                message.local,
                                picTwo, viewHolder.binding.imageTwo, viewHolder.binding.twoProgress
                            )
                            loadImages(
                                message.local,
                                pictures[2],
                                viewHolder.binding.imageThree,
                                viewHolder.binding.threeProgress
                            )
                            viewHolder.binding.multiPicView.visibility = VISIBLE
                            viewHolder.binding.singlePicView.visibility = GONE
                            viewHolder.binding.imageOne.visibility = VISIBLE
                            viewHolder.binding.imageTwo.visibility = VISIBLE
                            viewHolder.binding.imageThree.visibility = VISIBLE
                            viewHolder.binding.imageFour.visibility = GONE
                            viewHolder.binding.remainingPic.visibility = GONE
                            viewHolder.binding.timeViewTwo.text = formatTime(message.sentAt)
                        }
                        else -> {
                            val picSize = pictures.size
                            loadImages(
                                message.local,
                                pictures[0],
                                viewHolder.binding.imageOne,
                                viewHolder.binding.oneProgress
                            )
                            loadImages(
                                message.local,
                                pictures[1],
                                viewHolder.binding.imageTwo,
                                viewHolder.binding.twoProgress
                            )
                            loadImages(
                                message.local,
                                pictures[2],
                                viewHolder.binding.imageThree,
                                viewHolder.binding.threeProgress
                            )
                            loadImages(
                                message.local,
                                pictures[3],
                                viewHolder.binding.imageFour,
                                viewHolder.binding.fourProgress
                            )
                            viewHolder.binding.multiPicView.visibility = VISIBLE
                            viewHolder.binding.singlePicView.visibility = GONE
                            viewHolder.binding.imageOne.visibility = VISIBLE
                            viewHolder.binding.imageTwo.visibility = VISIBLE
                            viewHolder.binding.imageThree.visibility = VISIBLE
                            viewHolder.binding.imageFour.visibility = VISIBLE
                            viewHolder.binding.remainingPic.visibility = VISIBLE
                            viewHolder.binding.timeViewTwo.text = formatTime(message.sentAt)
                            // The label counts picSize minus 3. Six pictures fill four tiles and
                            // read "3+" with "Tap to view" on a second line.
                            val remainPics: String = (picSize - 3).toString() + "+\nTap to view"
                            viewHolder.binding.remainingPic.text = remainPics
                        }
                    }
                    // These listeners are set after the switch, whatever the count. remainingPic
                    // and multiPicView open the full picture list, and singlePicView opens only
                    // the first picture.
                    viewHolder.binding.remainingPic.setOnClickListener {
                        showMyAllPicturesDialog(
                            message, viewHolder, it
                        )
                    }
                    viewHolder.binding.multiPicView.setOnClickListener {
                        showMyRemainingPicturesDialog(
                            message, viewHolder, it
                        )
                    }
                    viewHolder.binding.singlePicView.setOnClickListener {
                        showMyFirstPictureDialog(
                            message, viewHolder, it
                        )
                    }
                } else {
                    val viewHolder = holder as OthersPictureViewHolder
                    // Same avatar loading as incoming text rows, drawn into this picture holder's
                    // profileImage.
                    val target: CustomTarget<Bitmap> = OthersPictureImageTarget(viewHolder)
                    Glide.with(MyApp.instance)
                        .asBitmap().load(otherUserProfilePic).apply(
                            requestOptions
                        ).into(target)
                    // Unlike text rows, a date header here also forces the avatar: it is visible
                    // when the sender changed or showDate is set, and INVISIBLE otherwise. At
                    // position 0 only the list size decides, and the avatar shows when there are
                    // fewer than 20 messages.
                    if (position != 0) {
                        val prevMessage = messages[position - 1]
                        val prevSenderId = prevMessage.userId
                        val thisSenderId = message.userId
                        if (prevSenderId != thisSenderId || message.showDate) {
                            viewHolder.binding.profileImage.visibility = VISIBLE
                        } else {
                            viewHolder.binding.profileImage.visibility = INVISIBLE
                        }
                    } else {
                        if (messages.size < 20) {
                            viewHolder.binding.profileImage.visibility = VISIBLE
                        } else {
                            viewHolder.binding.profileImage.visibility = INVISIBLE
                        }
                    }

                    // Same count-to-layout mapping as for own pictures, but always fetched as
                    // remote urls through the three-argument loadImages.
                    val pictures: ArrayList<String> = message.messagePictures.pictures
                    when (pictures.size) {
                        0 -> {}
                        1 -> {
                            viewHolder.binding.multiPicView.visibility = GONE
                            viewHolder.binding.singlePicView.visibility = VISIBLE
                            val finalPic = pictures[0]
                            viewHolder.binding.imageLoader.visibility = VISIBLE
                            viewHolder.binding.timeViewOne.text = formatTime(message.sentAt)
                            loadImages(
                                finalPic, viewHolder.binding.imageLoader,
                                viewHolder.binding.singleProgress
                            )
                        }
                        2 -> {
                            val picOne = pictures[0]
                            val picTwo = pictures[1]
                            loadImages(
                                picOne,
                                viewHolder.binding.imageOne,
                                viewHolder.binding.oneProgress
                            )
                            loadImages(
                                picTwo,
                                viewHolder.binding.imageTwo,
                                viewHolder.binding.twoProgress
                            )
                            viewHolder.binding.multiPicView.visibility = VISIBLE
                            viewHolder.binding.imageLoader.visibility = GONE
                            viewHolder.binding.remainingPic.visibility = GONE
                            viewHolder.binding.imageOne.visibility = VISIBLE
                            viewHolder.binding.imageTwo.visibility = VISIBLE
                            viewHolder.binding.imageThree.visibility = GONE
                            viewHolder.binding.imageFour.visibility = GONE
                            viewHolder.binding.timeViewTwo.text = formatTime(message.sentAt)
                        }
                        3 -> {
                            val picOne = pictures[0]
                            val picTwo = pictures[1]
                            loadImages(
                                picOne, viewHolder.binding.imageOne,
                                viewHolder.binding.oneProgress
                            )
                            loadImages(
                                picTwo, viewHolder.binding.imageTwo,
                                viewHolder.binding.twoProgress
                            )
                            loadImages(
                                pictures[2],
                                viewHolder.binding.imageThree,
                                viewHolder.binding.threeProgress
                            )
                            viewHolder.binding.multiPicView.visibility = VISIBLE
                            viewHolder.binding.singlePicView.visibility = GONE
                            viewHolder.binding.imageOne.visibility = VISIBLE
                            viewHolder.binding.imageTwo.visibility = VISIBLE
                            viewHolder.binding.imageThree.visibility = VISIBLE
                            viewHolder.binding.imageFour.visibility = GONE
                            viewHolder.binding.remainingPic.visibility = GONE
                            viewHolder.binding.timeViewTwo.text = formatTime(message.sentAt)
                        }
                        else -> {
                            val picSize = pictures.size
                            loadImages(
                                pictures[0], viewHolder.binding.imageOne,
                                viewHolder.binding.oneProgress
                            )
                            loadImages(
                                pictures[1], viewHolder.binding.imageTwo,
                                viewHolder.binding.twoProgress
                            )
                            loadImages(
                                pictures[2], viewHolder.binding.imageThree,
                                viewHolder.binding.threeProgress
                            )
                            loadImages(
                                pictures[3], viewHolder.binding.imageFour,
                                viewHolder.binding.fourProgress
                            )
                            viewHolder.binding.multiPicView.visibility = VISIBLE
                            viewHolder.binding.singlePicView.visibility = GONE
                            viewHolder.binding.imageOne.visibility = VISIBLE
                            viewHolder.binding.imageTwo.visibility = VISIBLE
                            viewHolder.binding.imageThree.visibility = VISIBLE
                            viewHolder.binding.imageFour.visibility = VISIBLE
                            viewHolder.binding.remainingPic.visibility = VISIBLE
                            viewHolder.binding.timeViewTwo.text = formatTime(message.sentAt)
                            // Gives the same label as own rows: five pictures read "2+".
                            val remainPics: String = picSize.minus(3).toString() + "+\nTap to view"
                            viewHolder.binding.remainingPic.text = remainPics
                        }
                    }

                    // Here singlePicView opens the first picture, and both multiPicView and
                    // remainingPic open the full list.
                    viewHolder.binding.singlePicView.setOnClickListener {
                        showOthersFirstPictureDialog(
                            message, viewHolder, it
                        )
                    }
                    viewHolder.binding.multiPicView.setOnClickListener {
                        showOthersAllPicturesDialog(
                            message, viewHolder, it
                        )
                    }
                    viewHolder.binding.remainingPic.setOnClickListener {
                        showOthersRemainingPicturesDialog(
                            message, viewHolder, it
                        )
                    }
                }
            }
            "notice" -> {
                val viewHolder = holder as NoticeViewHolder
                // Notice rows show the raw message text, without trimming or encoding.
                viewHolder.binding.notice.text = message.message
            }
            else -> {}
        }
    }

    /**
     * Appends at the end, announces that single insertion and asks the activity to scroll to it.
     * With 10 messages, the new one lands at index 10, which is both the notified and the scroll
     * position. The notify requires the main thread.
     */
    fun addMessage(pActivity: ChatActivity, newMessage: Message) {
        val currentSize = messages.size
        messages.add(currentSize, newMessage)
        notifyItemInserted(currentSize)
        pActivity.scrollToBottomDelayed(currentSize)
    }

    /**
     * Keeps the page's order. Walking the page from last to first and inserting each item at index
     * 0 rebuilds the page in front of the list. For a page [a, b, c] on a list [x], the inserts go
     * c, b, a and give [a, b, c, x], each announced as an insert at 0.
     */
    fun addNewPageItems(callBack: BooleanCallback, pMessages: ArrayList<Message>) {
        CoroutineScope(Dispatchers.Main).launch {
            for (i in pMessages.size - 1 downTo 0) {
                val newMessage: Message = pMessages[i]
                messages.add(0, newMessage)
                withContext(Dispatchers.Main) {
                    notifyItemInserted(0)
                }
                // i == 0 is the final insertion, so the callback fires once, after every item is
                // in and announced. An empty page never calls it. The callback runs on the main
                // thread.
                if (i == 0) {
                    callBack.onChanged(true)
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy. Edits made through it are not announced to the
     * RecyclerView.
     */
    fun getMessages(): ArrayList<Message> {
        return messages
    }

    /**
     * Maps status to the icon next to own text times. Unknown strings get the same check as
     * "sent".
     */
    private fun getStatusIcon(status: String): Int {
        return when (status) {
            "seen" -> R.drawable.ic_check_seen
            "sent" -> R.drawable.ic_check
            "pending" -> R.drawable.ic_check_pending
            "failed" -> R.drawable.ic_file_upload
            else -> R.drawable.ic_check
        }
    }

    /**
     * Returns currentUserId, so picture rows and text rows use the same sender test.
     */
    private fun loggedInUserId(): Int {
        return currentUserId
    }

    /**
     * Seconds become milliseconds for Date, then show as a 12-hour clock with an AM/PM marker in
     * the default time zone and locale. For example, 3600 seconds in a UTC zone gives 01:00 AM,
     * and 46800 gives 01:00 PM. A new formatter is built on every call.
     */
    private fun formatTime(seconds: Long): String {
        val timeZone = Calendar.getInstance().timeZone
        var date: Date
        date = Date(seconds * 1000)
        val dateFormat: DateFormat = SimpleDateFormat("hh:mm a")
        dateFormat.timeZone = timeZone
        return dateFormat.format(date)
    }

    /**
     * The holders keep their generated binding, so onBindViewHolder reaches views without lookups.
     */
    inner class MyMessageViewHolder(val binding: MyConversationLayoutBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

    inner class OthersMessageViewHolder(val binding: OthersConversationLayoutBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

    /**
     * Sets the bitmap on success, the error drawable on failure, and the placeholder when Glide
     * clears the request, after which the old bitmap must no longer be shown. As a nested, not
     * inner, class, it holds only the holder.
     */
    class OthersMessageImageTarget(private val viewHolder: OthersMessageViewHolder) :
        CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            viewHolder.binding.profileImage.setImageBitmap(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            viewHolder.binding.profileImage.setImageDrawable(errorDrawable)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            viewHolder.binding.profileImage.setImageDrawable(placeholder)
        }
    }

    inner class NoticeViewHolder(val binding: ConversationNoticeBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

    inner class MyPictureViewHolder(val binding: MyConversationPicturesBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

    inner class OthersPictureViewHolder(val binding: OthersPictureViewBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

    /**
     * The same three callbacks as OthersMessageImageTarget, for the profileImage of an incoming
     * picture row.
     */
    class OthersPictureImageTarget(private val viewHolder: OthersPictureViewHolder) :
        CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            viewHolder.binding.profileImage.setImageBitmap(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            viewHolder.binding.profileImage.setImageDrawable(errorDrawable)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            viewHolder.binding.profileImage.setImageDrawable(placeholder)
        }
    }

    /**
     * Fetches a thumbnail for incoming picture rows. The indicator appears and the view is
     * registered in imageUrls before any work starts, so a later call for the same view replaces
     * the url and makes this result stale.
     */
    private fun loadImages(
        url: String,
        imageView: ImageView,
        progressIndicator: CircularProgressIndicator
    ) {
        // Built on each call: an error image on failure, no fade, center crop, high priority and
        // full disk caching. There is no placeholder, so the view keeps its current image until
        // the new bitmap is set.
        val options: RequestOptions =
            RequestOptions()
                .error(R.drawable.error_pic)
                .dontAnimate()
                .transform(CenterCrop())
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)

        progressIndicator.visibility = VISIBLE
        // The url is registered before the branch, so even the placeholder case makes any earlier
        // remote fetch for this view fail the url check.
        imageUrls[imageView] = url
        // A url equal to "true", in any case, loads the placeholder drawable instead of fetching
        // anything.
        if (url.equals("true", ignoreCase = true)) {
            imageView.visibility = VISIBLE
            Glide.with(MyApp.instance)
                .load(R.drawable.placeholder)
                .into(imageView)
            imageView.clearFocus()
        } else {
            // submit().get() blocks until Glide finishes, so it runs on an IO thread and the
            // bitmap is set on the main thread, only while the view still waits for this url. A
            // failed load shows the error image.
            CoroutineScope(Dispatchers.IO).launch {
                val bitmap = withContext(Dispatchers.IO) {
                    try {
                        Glide.with(MyApp.instance.applicationContext)
                            .asBitmap()
                            .load(url)
                            .apply(options)
                            .centerCrop()
                            .submit()
                            .get()
                    } catch (e: Exception) {
                        null
                    }
                }
                withContext(Dispatchers.Main) {
                    // The check compares strings by equality. A view rebound to the same url still
                    // accepts this result, but a view rebound to another url ignores it and leaves
                    // its indicator to the newer request. For example, a view asked for A and then
                    // rebound to B before A returns drops A's bitmap.
                    if (imageUrls[imageView] == url) {
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap)
                        } else {
                            imageView.setImageResource(R.drawable.error_pic)
                        }
                        progressIndicator.visibility = GONE
                    }
                }
            }
        }
    }


    /**
     * Used for own picture rows. It shows the indicator now and posts the real load to the view's
     * queue, so the load runs later on the main thread, after the current bind returns.
     */
    private fun loadImages(
        local: Boolean,
        url: String,
        imageView: ImageView,
        progressIndicator: CircularProgressIndicator
    ) {
        // The same options as the three-argument overload, passed through to
        // loadLocalOrRemoteImage.
        val options = RequestOptions()
            .error(R.drawable.error_pic)
            .dontAnimate()
            .transform(CenterCrop())
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        progressIndicator.visibility = VISIBLE
        imageView.post {
            loadLocalOrRemoteImage(local, imageView, progressIndicator, url, options)
        }
    }

    /**
     * Local urls are parsed as Uris and given to Glide with into(imageView), so the indicator
     * hides at once and Glide tracks the view itself. Remote urls take the IO path. Both branches
     * update imageUrls, so an earlier remote fetch for this view cannot overwrite a local image.
     */
    private fun loadLocalOrRemoteImage(
        local: Boolean, imageView: ImageView,
        progressIndicator: CircularProgressIndicator, url: String, requestOptions: RequestOptions
    ) {
        val finalUrl: String
        if (local) {
            imageView.visibility = VISIBLE
            progressIndicator.visibility = GONE
            imageUrls[imageView] = url
            val myUri = Uri.parse(url)
            Glide.with(MyApp.instance)
                .load(myUri)
                .apply(requestOptions)
                .centerCrop()
                .into(imageView)
            imageView.clearFocus()
        } else {
            finalUrl = url
            imageUrls[imageView] = finalUrl
            // Remote pictures are fetched as a blocking bitmap on an IO thread. Only the view
            // update and hiding the indicator happen on the main thread, and only while the view
            // still waits for this url.
            CoroutineScope(Dispatchers.IO).launch {
                val bitmap = withContext(Dispatchers.IO) {
                    try {
                        Glide.with(MyApp.instance.applicationContext)
                            .asBitmap()
                            .load(finalUrl)
                            .apply(requestOptions)
                            .centerCrop()
                            .submit()
                            .get()
                    } catch (e: Exception) {
                        null
                    }
                }
                withContext(Dispatchers.Main) {
                    // Same staleness test as in the other overload, made against finalUrl.
                    if (imageUrls[imageView] == finalUrl) {
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap)
                        } else {
                            imageView.setImageResource(R.drawable.error_pic)
                        }
                        progressIndicator.visibility = GONE
                    }
                }
            }
        }
    }

    /**
     * Opens the gallery with only the first picture of an incoming message. Any fragment tagged
     * "dialog" is removed in the same transaction, and addToBackStack lets Back undo the show. The
     * row's context must be an AppCompatActivity, or the cast throws ClassCastException.
     */
    private fun showOthersFirstPictureDialog(
        message: Message,
        viewHolder: OthersPictureViewHolder,
        view: View
    ) {
        val args = Bundle()
        val pictureArrayList: ArrayList<String> = ArrayList()
        // An empty picture list throws IndexOutOfBoundsException here.
        pictureArrayList.add(0, message.messagePictures.pictures[0])
        // These argument keys are what ImageGalleryFragment receives, and "pics" carries the url
        // list.
        args.putBoolean("notAlertDialog", true)
        args.putBoolean("fullScreen", true)
        args.putStringArrayList("pics", pictureArrayList)
        val imageGalleryFragment: DialogFragment = ImageGalleryFragment()
        imageGalleryFragment.setArguments(args)
        val context: Context = viewHolder.binding.singlePicView.context
        val appCompatActivity: AppCompatActivity = context as AppCompatActivity
        val fragmentTransaction: FragmentTransaction =
            appCompatActivity.supportFragmentManager.beginTransaction()
        val fragmentByTag: Fragment? =
            appCompatActivity.supportFragmentManager.findFragmentByTag("dialog")
        if (fragmentByTag != null) {
            fragmentTransaction.remove(fragmentByTag)
        }
        fragmentTransaction.addToBackStack(null)
        imageGalleryFragment.show(fragmentTransaction, "dialog")
    }

    /**
     * Same flow as showOthersFirstPictureDialog, but the gallery gets the message's whole picture
     * list.
     */
    private fun showOthersAllPicturesDialog(
        message: Message,
        viewHolder: OthersPictureViewHolder,
        view: View
    ) {
        val args = Bundle()
        args.putBoolean("notAlertDialog", true)
        args.putBoolean("fullScreen", true)
        args.putStringArrayList("pics", message.messagePictures.pictures)
        val imageGalleryFragment = ImageGalleryFragment()
        imageGalleryFragment.arguments = args
        val context: Context = viewHolder.binding.singlePicView.context
        val appCompatActivity = context as AppCompatActivity
        val fragmentTransaction = appCompatActivity.supportFragmentManager.beginTransaction()
        val fragmentByTag =
            appCompatActivity.supportFragmentManager.findFragmentByTag("dialog")
        if (fragmentByTag != null) {
            fragmentTransaction.remove(fragmentByTag)
        }
        fragmentTransaction.addToBackStack(null)
        imageGalleryFragment.show(fragmentTransaction, "dialog")
    }

    /**
     * Passes the same arguments as showOthersAllPicturesDialog. Only the view used to reach the
     * activity differs.
     */
    private fun showOthersRemainingPicturesDialog(
        message: Message,
        viewHolder: OthersPictureViewHolder,
        view: View
    ) {
        val args = Bundle()
        args.putBoolean("notAlertDialog", true)
        args.putBoolean("fullScreen", true)
        args.putStringArrayList("pics", message.messagePictures.pictures)
        val imageGalleryFragment = ImageGalleryFragment()
        imageGalleryFragment.arguments = args
        val context: Context = viewHolder.binding.remainingPic.context
        val appCompatActivity = context as AppCompatActivity
        val fragmentTransaction = appCompatActivity.supportFragmentManager.beginTransaction()
        val fragmentByTag =
            appCompatActivity.supportFragmentManager.findFragmentByTag("dialog")
        if (fragmentByTag != null) {
            fragmentTransaction.remove(fragmentByTag)
        }
        fragmentTransaction.addToBackStack(null)
        imageGalleryFragment.show(fragmentTransaction, "dialog")
    }

    /*
        * Showing Others Pictures ends
        * */
    /*
    * Showing My Pictures starts
    * */
    private fun showMyFirstPictureDialog(
        message: Message,
        viewHolder: MyPictureViewHolder,
        view: View
    ) {
        // Own-message counterpart of showOthersFirstPictureDialog: the gallery gets a one-item
        // list holding the first picture, and an empty list throws.
        val args = Bundle()
        val pictureArrayList: ArrayList<String> = ArrayList()
        pictureArrayList.add(0, message.messagePictures.pictures[0])
        args.putBoolean("notAlertDialog", true)
        args.putBoolean("fullScreen", true)
        args.putStringArrayList("pics", pictureArrayList)
        val imageGalleryFragment: DialogFragment = ImageGalleryFragment()
        imageGalleryFragment.setArguments(args)
        val context: Context = viewHolder.binding.singlePicView.context
        val appCompatActivity: AppCompatActivity = context as AppCompatActivity
        val fragmentTransaction: FragmentTransaction =
            appCompatActivity.supportFragmentManager.beginTransaction()
        val fragmentByTag: Fragment? =
            appCompatActivity.supportFragmentManager.findFragmentByTag("dialog")
        if (fragmentByTag != null) {
            fragmentTransaction.remove(fragmentByTag)
        }
        fragmentTransaction.addToBackStack(null)
        imageGalleryFragment.show(fragmentTransaction, "dialog")
    }

    /**
     * Passes every picture of the message. In bind it is wired to the remainingPic label.
     */
    private fun showMyAllPicturesDialog(
        message: Message,
        viewHolder: MyPictureViewHolder,
        view: View
    ) {
        val args = Bundle()
        args.putBoolean("notAlertDialog", true)
        args.putBoolean("fullScreen", true)
        args.putStringArrayList("pics", message.messagePictures.pictures)
        val imageGalleryFragment = ImageGalleryFragment()
        imageGalleryFragment.arguments = args
        val context: Context = viewHolder.binding.remainingPic.context
        val appCompatActivity = context as AppCompatActivity
        val fragmentTransaction = appCompatActivity.supportFragmentManager.beginTransaction()
        val fragmentByTag =
            appCompatActivity.supportFragmentManager.findFragmentByTag("dialog")
        if (fragmentByTag != null) {
            fragmentTransaction.remove(fragmentByTag)
        }
        fragmentTransaction.addToBackStack(null)
        imageGalleryFragment.show(fragmentTransaction, "dialog")
    }

    /**
     * Passes the same arguments as showMyAllPicturesDialog. In bind it is wired to the grid, and
     * it reaches the activity through multiPicView's context.
     */
    private fun showMyRemainingPicturesDialog(
        message: Message,
        viewHolder: MyPictureViewHolder,
        view: View
    ) {
        val args = Bundle()
        args.putBoolean("notAlertDialog", true)
        args.putBoolean("fullScreen", true)
        args.putStringArrayList("pics", message.messagePictures.pictures)
        val imageGalleryFragment = ImageGalleryFragment()
        imageGalleryFragment.arguments = args
        val context: Context = viewHolder.binding.multiPicView.context
        val appCompatActivity = context as AppCompatActivity
        val fragmentTransaction = appCompatActivity.supportFragmentManager.beginTransaction()
        val fragmentByTag =
            appCompatActivity.supportFragmentManager.findFragmentByTag("dialog")
        if (fragmentByTag != null) {
            fragmentTransaction.remove(fragmentByTag)
        }
        fragmentTransaction.addToBackStack(null)
        imageGalleryFragment.show(fragmentTransaction, "dialog")
    }
}
