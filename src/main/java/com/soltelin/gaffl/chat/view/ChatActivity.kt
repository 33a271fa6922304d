/*
 * Shows one private chat and keeps it in step with a local message database, a REST API and a
 * websocket. When the database has rows for the room, messages load from it and sync runs over the
 * socket; an empty room is fetched page by page over REST instead. New text is shown and saved as
 * a pending row with a random token and sent over the socket, and pictures are uploaded as
 * multipart forms; a later socket echo or REST reply carrying the same token marks that row sent.
 * Socket traffic arrives as local broadcasts handled in messageReceiver, while EventBus events
 * drive subscriptions, reconnects and the resend of pending rows. The room id, other user id and
 * own user id are each resolved through a chain of fallbacks across fields, intent extras,
 * SharedPreferences and static values, and the lifecycle callbacks write and clear those
 * preference keys.
 */
package com.soltelin.gaffl.chat.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.PickMultipleVisualMedia
import androidx.activity.result.contract.PickVisualMedia
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.Transition
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.imagepicker.FileUtils
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.chat.adapter.MessageListAdapter
import com.soltelin.gaffl.chat.model.ConversationList
import com.soltelin.gaffl.chat.model.InstantMessage
import com.soltelin.gaffl.chat.model.Message
import com.soltelin.gaffl.chat.model.MessagePictures
import com.soltelin.gaffl.chat.model.MessageResponse
import com.soltelin.gaffl.chat.model.MessageStatus
import com.soltelin.gaffl.chat.model.OtherUser
import com.soltelin.gaffl.chat.model.SmallProfile
import com.soltelin.gaffl.chat.model.TypingObject
import com.soltelin.gaffl.chat.model.User
import com.soltelin.gaffl.chat.repository.ChatApi
import com.soltelin.gaffl.chat.service.Base64Encoder
import com.soltelin.gaffl.chat.service.ChatServiceHelper2
import com.soltelin.gaffl.chat.service.MessageListIndexer
import com.soltelin.gaffl.databinding.ActivityChatBinding
import com.soltelin.gaffl.db.MessageViewModel
import com.soltelin.gaffl.db.MessageViewModelFactory
import com.soltelin.gaffl.home.repository.HomeApi
import com.soltelin.gaffl.home.service.NotificationService
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.profile.model.UserSendModel
import com.soltelin.gaffl.profile.view.ProfileActivity
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.tools.BooleanCallback
import com.soltelin.gaffl.tools.InternetCheckTask
import com.soltelin.gaffl.tools.PrefsHelper
import com.soltelin.gaffl.tools.RandomStringGenerator
import com.soltelin.gaffl.websockets.ErrorReporter
import com.soltelin.gaffl.websockets.WebSocketManager
import com.google.android.material.snackbar.Snackbar
import com.shafi.basic_image_picker.model.BasicImageData
import com.vanniktech.emoji.EmojiPopup
import java.io.File
import java.util.Date
import java.util.Timer
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity passes itself to MessageListAdapter in onCreate, so taps on a message come back
 * through onMessageClick below.
 */
class ChatActivity : AppCompatActivity(), androidx.lifecycle.LifecycleObserver, MessageListAdapter.MessageClickListener {
    /**
     * Trace text started in onCreate, only when the intent has extras, and extended by every call
     * to getOtherUserId.
     */
    private lateinit var debugData: String
    private var otherUser: OtherUser? = null
    private lateinit var messageListAdapter: MessageListAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var binding: ActivityChatBinding

    /**
     * True from the first text change of a typing burst until stopWriting runs, so only one
     * "started" typing event goes out per burst.
     */
    private var isWriting = false
    /**
     * Set together with isWriting so that afterTextChanged schedules exactly one delayed
     * stopWriting per burst.
     */
    private var writingPending = false
    /**
     * Read from the "operation" extra; only the value 111 makes onCreate take room_id from the
     * intent.
     */
    private var operation = 0

    private lateinit var pickMultipleMedia: ActivityResultLauncher<PickVisualMediaRequest>

    /**
     * Zero means not yet resolved, which makes getRoomId fall back to the intent, the preferences
     * and currentRoomId.
     */
    private var roomId = 0
    /**
     * Filled from the "other_user_id" extra, where getInt gives 0 when it is absent;
     * getOtherUserId treats 0 as unresolved.
     */
    private var otherUserId: Int? = null
    /**
     * When non-null and non-zero, getMyUserId returns this ahead of the stored user id.
     */
    private var userIdOverride: Int? = null
    /**
     * Set by refreshConversation and cleared when its request finishes, so scrolling cannot start
     * a second page request while one is running.
     */
    private var isLoading = false
    private var emojiShown = false
    /**
     * Next REST page to request. It is reset to defaultPage for an initial load, set to 2 after a
     * database load and increased by one after each 200 response.
     */
    private var page = 0

    // set while the connection is lost, so the socket is reconnected once it is back
    private var connectionLost = false
    /**
     * Copied from the server's lastPage flag; once true, scrolling to the top stops requesting
     * pages and later pages are not added.
     */
    private var isLastPage = false
    private var firstPageFlag: Boolean? = null
    /**
     * Latest stored message id for the room, observed after the chat channel event; it is the
     * upper bound sent with a sync request.
     */
    private var firstMsgId: Int? = null
    /**
     * Id of the last incoming message flagged isLast. At sync time it falls back to firstMsgId
     * when still null.
     */
    private var lastMsgId: Int? = null
    private var activityLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Runs InternetCheckTask every 5 s while the connection is lost; it is cancelled and cleared
     * once the connection is back.
     */
    private var connectionTimer: Timer? = null
    private var prefs: SharedPreferences? = null
    /**
     * Last result of the legacy image picker, handed back to it as its origin list on the next
     * launch.
     */
    private var selectedImages = ArrayList<com.esafirm.imagepicker.model.Image>()

    /**
     * Page 1 is the page whose response sets the header, the chat info and the stored
     * conversation.
     */
    private val defaultPage: Int = 1
    private val permissionRequestCode = 200

    /**
     * Built straight from the factory when the activity object is constructed, so each activity
     * instance gets its own view model.
     */
    private val messageViewModel: MessageViewModel =
        MessageViewModelFactory(MyApp.instance.repository).create(MessageViewModel::class.java)

    /**
     * Registered in a field initializer, which happens before the activity is started, as
     * registerForActivityResult requires.
     */
    private val pickImageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onBasicImagePicked(result)
        }

    /**
     * Used only by showOtherUserHeader: center-cropped, high priority, cached on disk in all
     * forms, with an error image and a color placeholder.
     */
    private val requestOptions = RequestOptions()
        .error(R.drawable.error_pic_gaffl)
        .placeholder(R.color.trip_back)
        .dontAnimate()
        .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop())
        .priority(Priority.HIGH)
        .diskCacheStrategy(DiskCacheStrategy.ALL)

    /**
     * Registered for the "instant_message" and "myServiceOnlineStatus" actions in onResume and
     * unregistered in onPause, so socket broadcasts are handled only while the activity is
     * resumed.
     */
    private val messageReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        @SuppressLint("SetTextI18n")
        override fun onReceive(context: Context, intent: Intent) {

            // The "id" extra selects the handler; a missing id gives 0, which matches no branch
            // and is ignored.
            when (intent.getIntExtra("id", 0)) {

                // Instant message: an echo of the user's own message confirms a pending one, while
                // a message from the other user is acknowledged and added.
                333 -> {
                    val instantMessageLoad = intent.getParcelableExtra<InstantMessage>("instant_message_load")
                    if (instantMessageLoad != null) {
                        // The server echo of our own send carries the same token that
                        // sendTextMessage or a picture upload created, so the pending bubble and
                        // its database row can be matched and marked sent.
                        if (getMyUserId() == instantMessageLoad.sender) {
                            val msgType = instantMessageLoad.msgType
                            if (msgType.equals("text", ignoreCase = true)) {
                                val indexWithId = MessageListIndexer(messageListAdapter)
                                    .findIndexOfMessage(instantMessageLoad.id, instantMessageLoad.token)
                                // A null index means the bubble is not in the adapter, for example
                                // after the list was rebuilt; the database row is still updated
                                // below.
                                if (indexWithId != null) {
                                    messageListAdapter.markSent(indexWithId, instantMessageLoad.msgTime,
                                        instantMessageLoad.id)
                                }
                                // A null token is passed on as an empty string.
                                messageViewModel.updateSpecificMessage(instantMessageLoad.token ?: "", instantMessageLoad.id)
                            } else if (msgType.equals("picture", ignoreCase = true)) {
                                val messagePictures = MessagePictures(instantMessageLoad.pictures)
                                // A picture echo is applied only when it carries at least one
                                // picture URL.
                                if (messagePictures.pictures.size > 0) {
                                    val indexWithId = MessageListIndexer(messageListAdapter)
                                        .findIndexOfMessage(instantMessageLoad.id, instantMessageLoad.token)
                                    if (indexWithId != null) {
                                        messageListAdapter.markSentWithPictures(indexWithId, instantMessageLoad.msgTime,
                                            instantMessageLoad.id, messagePictures)
                                    }
                                    messageViewModel.updateSpecificPictureMessage(instantMessageLoad.token,
                                        instantMessageLoad.id,
                                        messagePictures,
                                        false)
                                }
                            }
                        } else if (instantMessageLoad.sender == getOtherUserId()) {
                            // Ack and read receipts go out as soon as the broadcast arrives,
                            // before the database check below.
                            WebSocketManager.sendAckMessage(instantMessageLoad.id, getRoomId())
                            WebSocketManager.sendReadMessage(instantMessageLoad.id, getRoomId())
                            val message = Message().apply {
                                id = instantMessageLoad.id
                                message = instantMessageLoad.text
                                status = "sent"
                                token = instantMessageLoad.token
                                msgDate = instantMessageLoad.msgDate
                                msgType = instantMessageLoad.msgType
                                sentAt = instantMessageLoad.msgTime
                                userId = instantMessageLoad.sender
                                showDate = instantMessageLoad.showDate
                                firstMsg = instantMessageLoad.firstMsg
                                lastMsg = instantMessageLoad.lastMsg
                                firstMsg = instantMessageLoad.isFirst
                                hideMsg = false
                            }
                            // Records the id used as the lower bound of a later sync, see the 160
                            // branch.
                            if (instantMessageLoad.isLast) {
                                lastMsgId = instantMessageLoad.id
                            }
                            // Picture URLs are attached only when the payload marks itself as an
                            // image.
                            if (instantMessageLoad.isImage) {
                                message.messagePictures = MessagePictures(instantMessageLoad.pictures)
                            }
                            // The bubble is added only when the database reports zero stored
                            // messages with this id in the room, which keeps a message already
                            // loaded from storage from appearing twice.
                            messageViewModel
                                .doMessageExist(instantMessageLoad.id, getRoomId())
                                .observe(this@ChatActivity) { existing ->
                                    if (existing == 0) {
                                        messageListAdapter.addMessage(this@ChatActivity, message)
                                    }
                                }
                        }
                    }
                }

                // Message status broadcast: on each one the indexer's deleteSentMessagesFromDB
                // runs against the view model.
                444 -> {
                    val instantMessageStatus = intent.getParcelableExtra<MessageStatus>("status_service")
                    MessageListIndexer(messageListAdapter).deleteSentMessagesFromDB(messageViewModel)
                }
                // Last-message payload: its deleted-message list is applied only when the
                // payload's userId equals the user's own id and the list is non-empty.
                777 -> {
                    val instantMessageObject = intent.getParcelableExtra<InstantMessage>("myServiceLastMessagePayload")
                    val myUserId = getMyUserId()
                    if (myUserId != 0) {
                        val userId = instantMessageObject?.userId
                        if (userId!! == myUserId) {
                            val deletedMessageList = instantMessageObject!!.deletedMsg
                            if (deletedMessageList.size > 0) {
                                MessageListIndexer(messageListAdapter)
                                    .deleteMessages(messageViewModel, deletedMessageList)
                            }
                        }
                    } else {
                        // A zero user id means no id could be resolved, so only an error code is
                        // logged.
                        ChatServiceHelper2.logChatError("00008")
                    }
                }
                // Typing payload: shown when the typing user is unknown or is not the current
                // user. A "stopped" event hides the indicator 3 s later instead of at once.
                888 -> {
                    val typingObject = intent.getParcelableExtra<TypingObject>("myServiceTypingPayload")
                    val myUserId = getMyUserId()
                    val typingUserId = typingObject!!.userId
                    if (typingUserId == null || myUserId != typingUserId) {
                        if (typingObject.status.equals("started", true)) {
                            binding.typingView.visibility = View.VISIBLE
                            binding.typingView.text = typingObject.user + " is typing..."
                            findViewById<View>(R.id.bar).visibility = View.VISIBLE
                        } else {
                            val mainLooper = Looper.getMainLooper()
                            val handler = Handler(mainLooper)
                            handler.postDelayed({ hideTyping() }, 3000)
                        }
                    }
                }
                999 -> {
                    // message deleted payload
                    val messageObject = intent.getParcelableExtra<InstantMessage>("myServiceMessageDeletedPayload")
                    // Deletion payload: applied only when the payload's userId is the current
                    // user. The row is marked deleted in the database and the bubble hidden, but
                    // only if the bubble is present in the adapter.
                    val myUserId = getMyUserId()
                    if (myUserId == messageObject!!.userId.toInt()) {
                        val indexWithId =
                            MessageListIndexer(messageListAdapter).findIndexOfMessage(messageObject.msgId.toInt())
                        if (indexWithId != null) {
                            messageViewModel.updateDeletedMessage(messageObject.msgId.toInt())
                            messageListAdapter.hideMessage(indexWithId)
                        }
                    }
                }
                // Online status changes only the header dot, and only for the user this chat is
                // with.
                111 -> {
                    val onlineStatusPayload = intent.getParcelableExtra<User>("online_status_payload")
                    val myOtherUserId = getOtherUserId()
                    val payloadId = onlineStatusPayload!!.id
                    if (payloadId != null && payloadId == myOtherUserId) {
                        if (onlineStatusPayload.onlineStatus) {
                            binding.onlineStatus.setBackgroundResource(R.drawable.user_online)
                        } else {
                            binding.onlineStatus.setBackgroundResource(R.drawable.user_offline)
                        }
                    }
                }
                160 -> {
                    // sync messages
                    val messageObject = intent.getParcelableExtra<InstantMessage>("myServiceCheckMessagePayload")
                    // Sync is requested only when the payload is complete and addressed to the
                    // current user. Example: lastMsgId null and firstMsgId 42 gives a sync range
                    // from 42 to 42; if both are null the debug text is reported instead.
                    val isComplete = messageObject?.isComplete
                    if (isComplete!! && messageObject!!.receiverId == getMyUserId()) {
                        if (lastMsgId == null) {
                            lastMsgId = firstMsgId
                        }
                        val data = "sync data: LAST_MSG_ID $lastMsgId FIRST_MSG_ID $firstMsgId" +
                                " myUserID ${getUserIdOverride()} ${getRoomId()} ${getRoomIdPublic()}"

                        if (lastMsgId != null && firstMsgId != null) {
                            WebSocketManager.sendSynchMessages(getRoomId(), lastMsgId!!, firstMsgId!!,
                                getMyUserId())
                        } else {
                            ErrorReporter().report(data)
                        }
                    }
                }
                // Sync result: when the payload says the room is not in sync and it is addressed
                // to the current user, every stored message of the room is deleted and page 1 is
                // fetched again from REST.
                159 -> {
                    val messageObject = intent.getParcelableExtra<InstantMessage>("myServiceSyncMessagePayload")
                    val myUserId = getMyUserId()
                    if (myUserId != 0) {
                        val isSynch = messageObject?.isSynch
                        if (!isSynch!! && messageObject!!.receiverId == myUserId) {
                            messageViewModel.deleteChatroomMessages(getRoomId())
                            refreshConversation(true)
                        }
                    } else {
                        ChatServiceHelper2.logChatError("00009")
                    }
                }
            }
        }
    }

    /**
     * Reads the intent, shows the header, wires up the input, the emoji popup, paging and pickers,
     * and registers the result launchers; loading of messages begins later, from the EventBus
     * events.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before anything below touches a view.
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefs = PrefsHelper.getAppPreferences()
        val window = this.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = this.getColor(R.color.image_background)
        // The keyboard stays hidden on entry, and the window resizes for it so the input bar stays
        // visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        layoutManager = LinearLayoutManager(this)
        // The list fills from the bottom, so the newest messages are in view when it first lays
        // out.
        layoutManager.stackFromEnd = true
        binding.messagesRecyclerView.layoutManager = layoutManager
        messageListAdapter = MessageListAdapter(this)
        if (intent.extras != null) {
            debugData = "intent extra is not null. "
            operation = intent.extras!!.getInt("operation")
            otherUserId = intent.extras!!.getInt("other_user_id")
            debugData += "other user id is ${otherUserId}. "
            otherUser = intent.extras!!.getParcelable("other_user")
            debugData += "other user object id is ${otherUser?.id?.toString() ?: "null"}. "
            // Stored so that other code and later lookups can read the open chat's partner from
            // preferences.
            prefs!!.edit().putInt("other_user_id", getOtherUserId()).apply()
            // For any other operation roomId stays 0 and getRoomId resolves it through its
            // fallbacks.
            if (operation == 111) {
                roomId = intent.extras!!.getInt("room_id")
                prefs?.edit()?.putInt("room_id", getRoomId())?.apply()
                // The static currentRoomId is set only here and cleared in onPause and onDestroy.
                currentRoomId = getRoomId()
            }

            // Restores the static credentials used by every REST call in this class when the
            // "isEmailTokenExist" flag is stored.
            val isEmailTokenExist = prefs?.getBoolean("isEmailTokenExist", false)!!
            if (isEmailTokenExist) {
                val username = prefs?.getString("username", "default_token")
                val emailToken = prefs?.getString("email_token", "default_token")
                AuthActivity.currentUsername = username
                AuthActivity.authToken = emailToken
            }

            val notiId = intent.extras!!.getInt("noti_id")
            // A non-zero notification id is reported as an opened push.
            if (notiId != 0) {
                NotificationService().trackAppPush(notiId)
            }
        }
        // The header first shows the user object passed in the intent; loadOtherUser then replaces
        // it with fresh server data.
        if (otherUser != null) {
            showOtherUserHeader(otherUser!!)
        }
        loadOtherUser()
        WebSocketManager.isChatOpen = true

        // The popup is bound to the message input; the button therefore starts with the emoji
        // icon.
        val emojiPopup = EmojiPopup.Builder.fromRootView(binding.root).build(binding.messageInput)
        if (!emojiPopup.isShowing) {
            binding.emojicon.setImageResource(R.drawable.emoji_btn_pic)
        }

        binding.profileImage.setOnClickListener {
            // The click is ignored for 500 ms, so a double tap cannot open the profile twice.
            binding.profileImage.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({
                binding.profileImage.isEnabled = true
            }, 500)
            openProfile()
        }

        binding.emojicon.setOnClickListener {
            // The icon swap follows emojiShown, which this listener flips on each click, rather
            // than the popup's own state.
            emojiPopup.toggle()
            if (emojiShown) {
                emojiShown = false
                binding.emojicon.setImageResource(R.drawable.emoji_btn_pic)
            } else {
                emojiShown = true
                binding.emojicon.setImageResource(R.drawable.ic_keyboard)
            }
        }

        // When the opened profile returns RESULT_OK, this chat finishes with RESULT_OK as well.
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }

        binding.messagesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Paging is triggered when item 0 is visible, the list holds at least 20 items,
                // and no request is running or finished at the last page. Example: 25 items,
                // scrolled to the top, page 2 next → page 2 is requested.
                if (isAtTop()) {
                    if (messageListAdapter.itemCount >= 20 && !isLastPage && !isLoading) {
                        refreshConversation(false)
                    }
                }
            }
        })

        binding.sendButton.setOnClickListener {
            // The button is disabled at once to block a double send; the text itself is read only
            // after the database answers.
            binding.sendButton.isEnabled = false
            val lastIdData = messageViewModel
                .getLastMessageId(getRoomId())
            // Only the first emission is used, then the observer is removed; the last stored
            // message id is passed as the third argument, which sendTextMessage appends to the
            // token.
            lastIdData.observe(this) { firstId ->
                    lastIdData.removeObservers(this)
                    sendTextMessage(getRoomId(), binding.messageInput.text.toString(), firstId ?: 0)
                }
        }
        // The system photo picker allows at most 2 items; an empty result means the picker was
        // closed.
        pickMultipleMedia = registerForActivityResult(PickMultipleVisualMedia(2)) { uris ->
            // Callback is invoked after the user selects media items or closes the photo picker.
            if (uris.isNotEmpty()) {
                Log.d("PhotoPicker", "Number of items selected: ${uris.size}")
                uploadUriPictures(uris)
            } else {
                Log.d("PhotoPicker", "No media selected")
            }
        }
        binding.bottomSheetImage.setOnClickListener {
            binding.bottomSheetImage.visibility = View.GONE
        }
        binding.imageButton.setOnClickListener { onAttachClick() }
        binding.backButton.setOnClickListener { onBackPressed() }

        // Sending starts disabled until the text watcher sees non-blank text.
        binding.sendButton.isEnabled = false
        binding.sendButton.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.send_msg_disabled))

        binding.messageInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                // One start per burst: isWriting stays true until stopWriting runs. The start
                // event is sent only when the change inserts characters (p3 is that
                // count).
                if (!isWriting) {
                    // p3 is the number of inserted characters, so a pure deletion starts the burst
                    // without sending a typing event.
                    if (p3 != 0) {
                        WebSocketManager.sendTyping(getRoomId(), getMyUserId(), true)
                    }
                    println("writing started!")
                    isWriting = true
                    writingPending = true
                }
            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                // Whitespace-only text keeps the send button disabled.
                val txt = p0.toString().trim()
                if (txt.isEmpty()) {
                    binding.sendButton.isEnabled = false
                    binding.sendButton.setImageDrawable(
                        AppCompatResources.getDrawable(
                            this@ChatActivity,
                            R.drawable.send_msg_disabled
                        )
                    )
                } else {
                    binding.sendButton.isEnabled = true
                    binding.sendButton.setImageDrawable(
                        AppCompatResources.getDrawable(
                            this@ChatActivity,
                            R.drawable.ic_send_message_button
                        )
                    )
                }
            }

            override fun afterTextChanged(p0: Editable) {
                // Each burst ends 1 s after its first change, whatever typing follows. Example:
                // keys at 0 s, 0.3 s and 0.8 s send "started" at 0 s and "stopped" at 1 s, and a
                // key at 1.2 s starts a new burst.
                if (writingPending) {
                    writingPending = false
                    Handler(Looper.getMainLooper()).postDelayed({ stopWriting() }, 1000)
                }
            }
        })
        binding.bottomSheet.setOnClickListener { binding.bottomSheet.visibility = View.GONE }
    }

    /**
     * Clearing isWriting lets the next keystroke send a new "started" event.
     */
    private fun stopWriting() {
        WebSocketManager.sendTyping(getRoomId(), getMyUserId(), false)
        println("writing stopped!")
        isWriting = false
    }

    /**
     * Hides both the typing text and the bar view shown by the 888 branch.
     */
    private fun hideTyping() {
        binding.typingView.visibility = View.GONE
        binding.typingView.text = ""
        findViewById<View>(R.id.bar).visibility = View.GONE
    }

    private fun loadOtherUser() {
        fetchOtherUserProfile(getOtherUserId())
    }

    /**
     * On a successful reply with a user, that user is stored, the header is redrawn, and the badge
     * and online dot are set; failures are ignored and the intent data stays on screen.
     */
    private fun fetchOtherUserProfile(userId: Int) {
        RetrofitClient.getClient(MyApp.instance).create(HomeApi::class.java)
            .getSmallProfile(userId, AuthActivity.currentUsername, AuthActivity.authToken)
            .enqueue(object : Callback<SmallProfile> {
                override fun onResponse(call: Call<SmallProfile>, response: Response<SmallProfile>) {
                    if (response.isSuccessful) {
                        val profile = response.body()
                        val user = profile?.user
                        if (user != null) {
                            val otherUser = OtherUser().apply {
                                this.id = user.id
                                this.name = user.name
                                this.picture = user.picture
                            }
                            messageViewModel.insertUser(otherUser)
                            showOtherUserHeader(otherUser)
                            if (user.teamBadge) {
                                binding.officialTag.visibility = View.VISIBLE
                                // The whole label is underlined by spanning from 0 to its length.
                                val string = SpannableString("From EXAMPLECO")
                                string.setSpan(UnderlineSpan(), 0, string.length, 0)
                                binding.officialTag.text = string
                            } else {
                                binding.officialTag.visibility = View.GONE
                            }
                            if (user.onlineStatus) {
                                binding.onlineStatus.setBackgroundResource(R.drawable.user_online)
                            } else {
                                binding.onlineStatus.setBackgroundResource(R.drawable.user_offline)
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<SmallProfile>, t: Throwable) {
                }
            })
    }

    /**
     * The server's room id replaces the local one; non-empty message lists are saved to the
     * database and shown.
     */
    private fun onConversationLoaded(conversation: ConversationList) {
        roomId = conversation.chatRoomId.toInt()
        binding.profileImage.visibility = View.VISIBLE
        if (conversation.otherUser.onlineStatus) {
            binding.onlineStatus.setBackgroundResource(R.drawable.user_online)
        } else {
            binding.onlineStatus.setBackgroundResource(R.drawable.user_offline)
        }
        if (conversation.messages.size > 0) {
            Log.d(TAG, "populateRecyclerView: messages not 0")
            populateMessages(true, conversation.messages)
        }
    }

    /**
     * Glide is given the application context, so the load is not tied to this activity's
     * lifecycle. Chat info reaches the adapter only when the user's own id is known.
     */
    @SuppressLint("CheckResult")
    private fun showOtherUserHeader(user: OtherUser) {
        Glide.with(MyApp.instance).asBitmap().load(user.picture).apply(requestOptions)
            .into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.profileImage.setImageBitmap(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    binding.profileImage.setImageDrawable(errorDrawable)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    binding.profileImage.setImageDrawable(placeholder)
                }
            })

        binding.chatTitle.text = user.name
        val myUserId = getMyUserId()
        if (myUserId != 0) {
            messageListAdapter.setChatInfo(user.id.toInt(), user.picture, myUserId, getRoomId())
        } else {
            ChatServiceHelper2.logChatError("00005")
        }
    }

    /**
     * True only when adapter position 0 is the first visible item.
     */
    private fun isAtTop(): Boolean {
        val childCount = binding.messagesRecyclerView.childCount
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val itemCount = messageListAdapter.itemCount
        return firstVisiblePosition == 0
    }

    /**
     * Sets page to 2 so that the next scroll-triggered request skips page 1. The observer stays
     * attached, so every change to the room's rows rebuilds the whole list, reversed before
     * display.
     */
    private fun loadMessagesFromDb() {
        firstPageFlag = true
        page = 2
        val messageList = messageViewModel.chatRoomMessages(getRoomId())
        messageList.observe(this) { dataList ->
            val list = dataList as ArrayList<Message>
            list.reverse()
            populateMessages(
                false,
                list
            )
        }
        // After the local load, the server is asked to check this room for the current user.
        WebSocketManager.sendCheckMessage(getRoomId(), getMyUserId())
    }

    private fun scrollTo(position: Int) {
        // Places the item 20 px below the top edge rather than merely making it visible.
        layoutManager.scrollToPositionWithOffset(position, 20)
    }

    /**
     * Public and posted 100 ms later, so the scroll runs after the main-thread work that called
     * it, such as an adapter update.
     */
    fun scrollToBottomDelayed(position: Int) {
        Handler(Looper.getMainLooper()).postDelayed({
            scrollTo(
                position
            )
        }, 100)
    }

    /**
     * Asks for location, camera and storage under request code 200, which
     * onRequestPermissionsResult checks.
     */
    private fun requestPermissions() {
        requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            permissionRequestCode
        )
    }

    private fun showDialog(message: String, okListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton("OK", okListener)
            .setNegativeButton("Cancel", null)
            .create()
            .show()
    }

    /**
     * An empty result array means the request was interrupted and nothing is shown. Results follow
     * the request order, so index 0 is location and index 1 is camera.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            if (grantResults.isNotEmpty()) {
                val locAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val camAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED
                if (locAccepted && camAccepted) Snackbar.make(
                    binding.root,
                    "Permission Granted, Now you can access location data and camera.",
                    Snackbar.LENGTH_LONG
                ).show()
                else {
                    Snackbar.make(
                        binding.root,
                        "Permission Denied, You cannot access location data and camera.",
                        Snackbar.LENGTH_LONG
                    ).show()
                    // The retry dialog is offered only when the system says a rationale should be
                    // shown, and it asks again for location and camera only.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        showDialog("You need to allow access to both the permissions") { _, _ ->
                            requestPermissions(
                                arrayOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.CAMERA
                                ),
                                permissionRequestCode
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results the legacy picker claims become an upload; every result is still passed to
        // super.
        if (com.esafirm.imagepicker.features.ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            val pickedImages = com.esafirm.imagepicker.features.ImagePicker.getImages(data)
            selectedImages = pickedImages as ArrayList<com.esafirm.imagepicker.model.Image>
            uploadSelectedPictures(selectedImages)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Clears the keys that mark an open chat, so no room stays recorded after leaving.
        isActive = false
        prefs!!.edit().putInt("other_user_id", 0).putInt("room_id", 0).putInt("match_id", 0).apply()
        // When this is the only activity in its task, AuthActivity is started first so that
        // leaving does not close the app.
        if (isTaskRoot) {
            startActivity(Intent(this, AuthActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            finish()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // Clears the static room and the same preference keys as a back press, for exits that skip
        // onBackPressed.
        currentRoomId = null
        prefs!!.edit().putInt("other_user_id", 0).putInt("room_id", 0).putInt("match_id", 0).apply()
        super.onDestroy()
    }

    /**
     * With insert true, the list is first given the room id and saved. The adapter is reattached
     * and replaced on each call, and the view pool and cache are sized to the list, so 50 messages
     * allow 50 cached views; an empty list sets both to 0.
     */
    private fun populateMessages(insert: Boolean, list: ArrayList<Message>) {
        if (insert) {
            MessageListIndexer(messageListAdapter).assignChatRoomAndSave(messageViewModel, list, getRoomId())
        }
        binding.messagesRecyclerView.itemAnimator = DefaultItemAnimator()
        (binding.messagesRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.messagesRecyclerView.setHasFixedSize(true)
        binding.messagesRecyclerView.adapter = messageListAdapter
        messageListAdapter.setMessages(list)
        binding.messagesRecyclerView.recycledViewPool.setMaxRecycledViews(0, list.size)
        binding.messagesRecyclerView.setItemViewCacheSize(list.size)
    }

    /**
     * The three buttons are rebound on every tap, so each one acts on the message and position
     * tapped last.
     */
    override fun onMessageClick(message: Message, position: Int) {
        binding.removeBtn.visibility = View.VISIBLE
        binding.reportBtn.visibility = View.VISIBLE
        ChatServiceHelper2.hideKeyboard(this, binding.messageInput)
        binding.messageInput.clearFocus()
        binding.bottomSheet.visibility = View.VISIBLE
        binding.removeBtn.setOnClickListener { onDeleteClick(message, position) }
        binding.copyBtn.setOnClickListener { onCopyClick(message) }
        binding.reportBtn.setOnClickListener { onReportClick(message) }
    }

    /**
     * Sticky, so an event posted before onStart registered the subscriber is still delivered.
     * "MobileAppChatRoomsChannel" enables the input and starts the count observer that drives
     * loading, while "SocketStart" subscribes and keeps the input blocked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: String) {
        when {
            event.equals("MobileAppChatRoomsChannel", true) -> {
                // Keeps firstMsgId equal to the latest stored id, the upper bound of a later sync.
                messageViewModel
                    .getLastMessageId(getRoomId())
                    .observe(this) { latestMsgId ->
                        firstMsgId = latestMsgId
                    }

                binding.messageInput.hint = "Type a message"
                binding.messageInput.isFocusableInTouchMode = true
                binding.messageInput.isFocusable = true
                // The observer stays attached, so onMessageCountChanged runs again each time the
                // room's row count changes, including after each saved send.
                messageViewModel
                    .getChatroomMessageCount(getRoomId())
                    .observe(this) { latestCount ->
                        onMessageCountChanged(latestCount)
                    }
            }

            event.equals("SocketStart", true) -> {
                val instance = MyApp.instance
                instance.webSocketClient!!.subscribeChatRoom(getRoomId())
                instance.setNeedsReconnect(false)
                val myUserId = getMyUserId()
                if (myUserId != 0) {
                    instance.webSocketClient!!.subscribeMessageSeenStatus(myUserId)
                } else {
                    ChatServiceHelper2.logChatError("00003")
                }

                binding.messageInput.hint = "Connecting..."
                // Input stays unfocusable with a "Connecting..." hint until the channel event
                // re-enables it.
                binding.messageInput.isFocusable = false
            }
        }
    }

    /**
     * Null or a non-zero count means rows may exist: the last message is requested, the list loads
     * from the database when the adapter is empty or a check message is sent otherwise, and
     * pending rows are resent 2 s later. A count of 0 fetches page 1 from REST instead.
     */
    private fun onMessageCountChanged(latestCount: Int?) {
        if (latestCount == null || latestCount != 0) {
            val myUserId = getMyUserId()
            if (myUserId != 0) {
                WebSocketManager.sendGetLastMessage(getRoomId(), myUserId)
            } else {
                ChatServiceHelper2.logChatError("00004")
            }
            if (messageListAdapter.itemCount == 0) {
                loadMessagesFromDb()
            } else {
                if (myUserId != 0) {
                    WebSocketManager.sendCheckMessage(getRoomId(), myUserId)
                } else {
                    ChatServiceHelper2.logChatError("00007")
                }
            }
            // resend messages still pending in the database
            Handler(Looper.getMainLooper()).postDelayed({
                // The first emission resends every pending message with its original token, so the
                // server echo updates the same row. The observer is attached only 2 s after the
                // count change.
                val pendingData = messageViewModel.getAllPendingMessages()
                // Only the first emission is used; removing the observer keeps later database
                // changes from sending the same messages again.
                pendingData.observe(this) { pendingMessages ->
                        pendingData.removeObservers(this)
                        for (pendingMessage in pendingMessages) {
                            sendMessageToServer(pendingMessage)
                        }
                    }
            }, 2000)
        } else {
            refreshConversation(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(state: Boolean) {
        // true means the connection is lost. InternetCheckTask then runs every 5 s on a Timer
        // kept until the connection is back. When back online, the room is subscribed again and the user
        // subscription follows 500 ms later.
        if (state) {
            connectionLost = true
            binding.internetStatus.visibility = View.VISIBLE
            // Any earlier timer is cancelled first, so only one check loop runs at a time.
            connectionTimer?.cancel()
            connectionTimer = Timer()
            connectionTimer!!.schedule(InternetCheckTask(this), 0L, 5000L)
        } else {
            binding.internetStatus.visibility = View.GONE
            if (connectionLost) {
                connectionLost = false
                // The socket is reconnected only after a loss was recorded, not on every "online"
                // event.
                MyApp.instance.webSocketClient?.connect()
            }
            // The room is subscribed again on every "online" event; the client must exist, because
            // of the !!.
            MyApp.instance.webSocketClient!!.subscribeChatRoom(getRoomId())
            binding.messageInput.isFocusableInTouchMode = true
            binding.messageInput.isFocusable = true
            Handler(Looper.getMainLooper()).postDelayed({ connectSocket() }, 500)
            connectionTimer?.cancel()
            connectionTimer = null
        }
    }

    /**
     * Subscribes to read receipts for the current user; with no resolved id only an error code is
     * logged.
     */
    private fun connectSocket() {
        val myUserId = getMyUserId()
        if (myUserId != 0) {
            MyApp.instance.webSocketClient!!.subscribeMessageSeenStatus(myUserId)
        } else {
            ChatServiceHelper2.logChatError("00003")
        }
    }

    /**
     * With isInitial true the request starts at page 1; otherwise it asks for the current page.
     * Example: the initial load requests page 1 and leaves page at 2, then scrolling to the top
     * requests 2 and then 3.
     */
    private fun refreshConversation(isInitial: Boolean) {
        isLoading = true
        // With no other user id no request is sent and only an error code is logged.
        if (getOtherUserId() == 0) {
            ChatServiceHelper2.logChatError("00002")
        } else {
            if (isInitial) {
                page = defaultPage
            }
            val retrofitService = RetrofitClient.getClient(MyApp.instance).create(ChatApi::class.java)
            // The chat is requested as "private" by the other user's id, with a "no-cache" value
            // and the static credentials.
            val conversationCall = retrofitService.getThreadChat("private", getOtherUserId(), page, null, "no-cache",
                AuthActivity.currentUsername, AuthActivity.authToken)
            conversationCall?.enqueue(object : Callback<ConversationList> {
                override fun onFailure(call: Call<ConversationList>, t: Throwable) {
                    Toast.makeText(this@ChatActivity, "Data loading failed!", Toast.LENGTH_SHORT).show()
                    UserSendModel.setDataLoadFailed(true)
                    isLoading = false
                }

                override fun onResponse(call: Call<ConversationList>, response: Response<ConversationList>) {
                    // Only a 200 reply is used; any other code leaves page and isLastPage
                    // unchanged and just clears isLoading.
                    if (response.code() == 200) {
                        UserSendModel.setUpdateCache(false)
                        val data = response.body()
                        if (data != null) {
                            // The page field is read when the reply arrives, so only a reply that
                            // arrives while page is still 1 rebuilds the header and the
                            // conversation.
                            if (page == 1) {
                                messageViewModel.insertUser(data.otherUser)
                                // Posted to the view so the load starts on the UI thread, with no
                                // disk or memory cache for this 100×100 image.
                                binding.profileImage.post {
                                    Glide.with(MyApp.instance).load(data.otherUser.picture).override(100, 100)
                                        .placeholder(R.color.trip_back)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .skipMemoryCache(true)
                                        .into(binding.profileImage)
                                }
                                binding.chatTitle.text = data.otherUser.name
                                if (data.otherUser.teamBadge) {
                                    binding.officialTag.visibility = View.VISIBLE
                                    val string = SpannableString("From EXAMPLECO")
                                    string.setSpan(UnderlineSpan(), 0, string.length, 0)
                                    binding.officialTag.text = string
                                } else {
                                    binding.officialTag.visibility = View.GONE
                                }
                                messageListAdapter
                                    .setChatInfo(
                                        data.otherUser.id.toInt(),
                                        data.otherUser.picture,
                                        data.user.id.toInt(),
                                        data.chatRoomId.toInt()
                                    )
                                onConversationLoaded(data)
                            } else if (!isLastPage) {
                                // Later pages are added to the existing list, and then a scroll is
                                // posted to the position equal to the new item count.
                                messageViewModel.insertUser(data.otherUser)
                                messageListAdapter.addNewPageItems(BooleanCallback { isScrollAtBottom: Boolean ->
                                    scrollToBottomDelayed(
                                        messageListAdapter.itemCount
                                    )
                                }, data.messages)
                            }
                            // Set after the branch above, so the reply that reports the last page
                            // is still added.
                            isLastPage = data.lastPage
                            firstPageFlag = data.firstPage
                            page += 1
                        }
                    }
                    isLoading = false
                }
            })
        }
    }

    /**
     * The bubble is hidden and the row marked deleted only after the server confirms.
     */
    private fun onDeleteConfirmed(isDeleted: Boolean, message: Message, position: Int) {
        if (isDeleted) {
            es.dmoral.toasty.Toasty.success(this, "Message Deleted!", Toast.LENGTH_SHORT).show()
            messageListAdapter.hideMessage(position)
            messageViewModel.updateDeletedMessage(message.id.toInt())
        }
    }

    /**
     * The token is a random string followed by the third argument, e.g. "abc" and 57 give "abc57".
     * The bubble is added at once, a pending row is saved with the current room id, and the text
     * goes over the socket; the server echo with that token marks it sent. Empty text only
     * re-enables the button and shows a toast.
     */
    @SuppressLint("SetTextI18n")
    fun sendTextMessage(roomId: Int, messageText: String, otherUserId: Int) {
        if (messageText.isNotEmpty()) {
            val messageToken = RandomStringGenerator().nextString() + otherUserId
            val message = Message().apply {
                message = messageText
                token = messageToken
                msgType = "text"
                status = "pending"
                sentAt = System.currentTimeMillis() / 1000
                userId = getMyUserId()
                hideMsg = false
                showDate = false
                firstMsg = false
                lastMsg = false
                msgDate = ChatServiceHelper2.getDateFormat().format(Date())
            }
            messageListAdapter.addMessage(this, message)
            //store message into db
            messageViewModel.saveMessage(
                Message(
                    message.id,
                    message.msgType,
                    message.token,
                    message.message,
                    "pending",
                    message.userId,
                    message.sentAt,
                    message.msgDate,
                    null,
                    getRoomId(),
                    true,
                    false,
                    message.showDate,
                    message.firstMsg,
                    message.lastMsg
                )
            )
            // The socket message uses the roomId argument, while the stored row uses getRoomId().
            WebSocketManager.sendChatMessage(roomId, messageText, messageToken)
            binding
                .messageInput.clearComposingText()
            binding
                .messageInput.setText(null)
            binding.sendButton.isEnabled = true
        } else {
            binding.sendButton.isEnabled = true
            es.dmoral.toasty.Toasty.info(applicationContext, "Message is empty!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Resends a stored pending text over the socket with its original token and room, so the echo
     * updates the same row. The input box is cleared only if it still holds that text.
     */
    private fun sendMessageToServer(pendingMessage: Message) {
        // A stored row with a null message text would send null as the socket text.
        val message = pendingMessage.message
        val message2 = Message().apply {
            this.message = message
            token = pendingMessage.token
            msgType = "text"
            status = "pending"
            sentAt = System.currentTimeMillis() / 1000
            val myUserId = getMyUserId()
            if (myUserId != 0) {
                userId = myUserId
            } else {
                ChatServiceHelper2.logChatError("00006")
            }
            hideMsg = false
            msgDate = ChatServiceHelper2.getDateFormat().format(Date())
        }
        // Uses the room stored on the row, so a pending message goes to its own room even when
        // another chat is open.
        WebSocketManager.sendChatMessage(pendingMessage.chatRoomId.toInt(), message, pendingMessage.token)
        if (binding.messageInput.text.toString() == message) {
            binding
                .messageInput.clearComposingText()
            binding
                .messageInput.setText(null)
        }
    }

    /**
     * Shows a pending picture bubble with the local URIs and saves a pending row, then uploads the
     * form. On success the row and the bubble are matched by token and given the server's picture
     * URLs; a failure is only printed and the row stays pending.
     */
    private fun sendPictureMessage(body: MultipartBody, messageToken: String, pictureUris: ArrayList<String>) {
        val chatApi = RetrofitClient.getClient(applicationContext).create(ChatApi::class.java)
        val message = Message()
        message.local = true
        message.messagePictures = MessagePictures(pictureUris)
        message.status = "pending"
        message.msgType = "picture"
        message.msgDate = ChatServiceHelper2.getDateFormat().format(Date())
        message.sentAt = Date().time / 1000
        val myUserId = getMyUserId()
        if (myUserId != 0) {
            message.userId = myUserId
        } else {
            ChatServiceHelper2.logChatError("00003")
        }
        message.token = messageToken
        message.hideMsg = false
        messageListAdapter.addMessage(this, message)
        messageViewModel.saveMessage(
            Message(
                message.id,
                message.msgType,
                message.token,
                null,
                "pending",
                message.userId,
                message.sentAt,
                message.msgDate,
                message.messagePictures,
                getRoomId(),
                true,
                false,
                message.showDate,
                message.firstMsg,
                message.lastMsg
            )
        )
        // The multipart body already holds the room id and the same token that is stored on the
        // row.
        chatApi.sendMessage(AuthActivity.currentUsername, AuthActivity.authToken, body)
            .enqueue(object : Callback<MessageResponse> {
                override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                    println("Error verification" + t.message)
                }

                override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
                    if (response.isSuccessful) {
                        val messageResponse = response.body()
                        if (messageResponse != null && messageResponse.success) {
                            val pictures = MessagePictures(messageResponse.message.pictures)
                            messageViewModel.updateSpecificPictureMessage(messageResponse.message.token,
                                messageResponse.message.id.toInt(), pictures, false)
                            // createdAt is converted to Int and then Long before it reaches the
                            // adapter.
                            messageListAdapter.updateMessageStatus(messageResponse.message.createdAt.toInt().toLong(),
                                messageResponse.message.id.toInt(), pictures, messageResponse.message.token)
                        } else {
                            // The server's error text is shown when present; otherwise a fixed
                            // message is shown.
                            val error = if (messageResponse != null && messageResponse.info != null)
                                messageResponse.info.error else "Error Occurred try again."
                            es.dmoral.toasty.Toasty.error(applicationContext, error, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            })
    }

    /**
     * Each picture becomes a file part indexed by its position, so two images give the parts
     * [0][image] and [1][image] beside the room id and token fields.
     */
    private fun uploadSelectedPictures(images: List<com.esafirm.imagepicker.model.Image>) {
        val messageToken = RandomStringGenerator().nextString()
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        builder.addFormDataPart("message[chat_room_id]", getRoomId().toString())
        builder.addFormDataPart("message[token]", messageToken)
        val pictureUris = ArrayList<String>()
        for (i in images.indices) {
            val image = images[i]
            pictureUris.add(i, image.uri.toString())
            val file = FileUtils.getFile(this, images[i].uri)
            builder.addFormDataPart(
                "message[message_pictures_attributes][$i][image]",
                image.name,
                file.asRequestBody("image/*".toMediaTypeOrNull())
            )
        }
        sendPictureMessage(builder.build(), messageToken, pictureUris)
    }

    /**
     * Each picture is read fully into memory and sent as a Base64 data-URL text field with a fixed
     * image/png prefix, not as a file part. A stream that cannot be opened makes the !! throw.
     */
    private fun uploadUriPictures(uris: List<Uri>) {
        val messageToken = RandomStringGenerator().nextString()
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        builder.addFormDataPart("message[chat_room_id]", getRoomId().toString())
        builder.addFormDataPart("message[token]", messageToken)
        val pictureUris = ArrayList<String>()
        for (i in uris.indices) {
            val uri = uris[i]
            pictureUris.add(i, uri.toString())
            val inputStream = contentResolver.openInputStream(uri)
            val partName = "message[message_pictures_attributes][$i][image]"
            val bytes = inputStream?.readBytes()!!
            builder.addFormDataPart(partName, "data:image/png;base64," + Base64Encoder.encode(bytes))
            inputStream!!.close()
        }
        sendPictureMessage(builder.build(), messageToken, pictureUris)
    }

    /**
     * Sends a single picture as part index 0 from the file path, while the bubble shows the
     * picker's URI string.
     */
    private fun uploadBasicImage(data: BasicImageData) {
        val messageToken = RandomStringGenerator().nextString()
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        builder.addFormDataPart("message[chat_room_id]", getRoomId().toString())
        builder.addFormDataPart("message[token]", messageToken)
        val file = File(data.path)
        builder.addFormDataPart(
            "message[message_pictures_attributes][0][image]",
            file.name,
            file.asRequestBody("image/*".toMediaTypeOrNull())
        )
        val pictureUris = ArrayList<String>()
        pictureUris.add(0, data.uri)
        sendPictureMessage(builder.build(), messageToken, pictureUris)
    }

    /**
     * The picked image arrives as a Serializable extra keyed by the BasicImageData class's simple
     * name; cancelled picks are ignored.
     */
    private fun onBasicImagePicked(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            if (result.resultCode == RESULT_OK) {
                val data = result.data!!
                val imageData = data.getSerializableExtra(BasicImageData::class.java.simpleName) as BasicImageData
                uploadBasicImage(imageData)
            }
        }
    }

    /**
     * The profile is opened through activityLauncher, so a RESULT_OK from it also closes this
     * chat.
     */
    private fun openProfile() {
        val profileUserId = getOtherUserId()
        if (profileUserId != 0) {
            val intent = Intent(this, ProfileActivity::class.java)
                .putExtra("userID", profileUserId)
                .putExtra("isOtherUser", true)
                .putExtra("isChat", true)
            UserSendModel.setScreenValue(125)
            activityLauncher!!.launch(intent)
        } else {
            ChatServiceHelper2.logChatError("00001")
        }
    }

    /**
     * A non-zero field is returned directly; 0 is replaced by the int stored under "sam" in
     * preferences. Precondition: otherUserId must not be null, or the !! throws.
     */
    private fun getOtherUserId(): Int {
        return if (otherUserId != null && otherUserId != 0) {
            debugData += "getting user id from func else $otherUserId. "
            otherUserId!!
        } else {
            var id = otherUserId
            debugData += "getting user id from func if $id. "
            if (id != null && id == 0) {
                id = prefs!!.getInt("sam", 0)
            }
            id!!
        }
    }

    /**
     * Public read of the raw field, which may be 0 when getRoomId would still find a room.
     */
    fun getRoomIdPublic(): Int {
        return roomId
    }

    fun getUserIdOverride(): Int? {
        return userIdOverride
    }

    /**
     * Resolution order: the field, then the "room_id" extra, then the "room_id" preference, then
     * currentRoomId, then 0. Example: field 0, no extra, preference 15 gives 15. The intent must
     * carry extras, or the !! throws.
     */
    private fun getRoomId(): Int {
        var room = roomId
        if (room == 0) {
            val value = intent.extras!!.getInt("room_id", 0)
            if (value != 0) {
                return value
            }
            room = prefs!!.getInt("room_id", 0)
            if (room == 0) {
                if (currentRoomId != null && currentRoomId == 0) {
                    ChatServiceHelper2.logChatError("00010")
                }
                return currentRoomId ?: 0
            }
        }
        return room
    }

    /**
     * Order: a non-zero override, then the "user_id" preference parsed as Int with "0" as its
     * default, then HomeActivity.currentUserId. A stored value that is not a number makes toInt
     * throw.
     */
    private fun getMyUserId(): Int {
        userIdOverride?.let {
            if (it != 0) return it
        }
        val storedUserId = prefs!!.getString("user_id", "0")!!.toInt()
        return if (storedUserId != 0) {
            storedUserId
        } else {
            HomeActivity.currentUserId
        }
    }

    private fun onAttachClick() {
        // When the system photo picker exists, the sheet offers two routes: the gallery button
        // opens the basic picker, and the camera button opens the system picker for up to 2
        // images. Otherwise the legacy picker is used, if permissions allow, and its result comes
        // back in onActivityResult.
        if (PickVisualMedia.isPhotoPickerAvailable()) {
            binding.bottomSheetImage.visibility = View.VISIBLE
            binding.galleryBtn.setOnClickListener {
                onGalleryClick()
            }
            binding.cameraBtn.setOnClickListener {
                onCameraClick()
            }
        } else if (ChatServiceHelper2.hasRequiredPermissions()) {
            // The legacy picker allows up to 2 images, excludes video, offers the camera, and
            // starts from the previous selection.
            com.esafirm.imagepicker.features.ImagePicker.create(this).folderMode(true)
                .toolbarFolderTitle("Folder")
                .toolbarImageTitle("Tap to select")
                .toolbarArrowColor(Color.BLACK)
                .includeVideo(false)
                .limit(2)
                .showCamera(true)
                .imageDirectory("Camera")
                .origin(selectedImages)
                .enableLog(false)
                .start()
        } else {
            requestPermissions()
        }
    }

    private fun onGalleryClick() {
        com.shafi.basic_image_picker.util.ImageUtilHelper.create(this, pickImageLauncher, ChatActivityPickerConfig)
        binding.bottomSheetImage.visibility = View.GONE
    }

    private fun onCameraClick() {
        pickMultipleMedia.launch(
            PickVisualMediaRequest(
                PickVisualMedia.ImageOnly
            )
        )
        binding.bottomSheetImage.visibility = View.GONE
    }

    private fun onDeleteClick(message: Message, position: Int) {
        binding.bottomSheet.visibility = View.GONE
        // Deletion is for the current user only; the result is handled in onDeleteConfirmed.
        ChatServiceHelper2.deleteMessageForSelf(message.id.toInt()) { isDeleted: Boolean ->
            onDeleteConfirmed(isDeleted, message, position)
        }
    }

    private fun onCopyClick(message: Message) {
        binding.bottomSheet.visibility = View.GONE
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The message text serves as both the clip label and the clip content.
        val clipData = ClipData.newPlainText(message.message, message.message)
        clipboard.setPrimaryClip(clipData)
        es.dmoral.toasty.Toasty.success(this, "Copied!", Toast.LENGTH_SHORT).show()
    }

    private fun onReportClick(message: Message) {
        binding.bottomSheet.visibility = View.GONE
        ChatServiceHelper2.showReportDialog(this, message.id.toInt())
    }

    override fun onStart() {
        super.onStart()
        // EventBus events are delivered only between onStart and onStop, which is when
        // onMessageEvent can touch the views.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The same receiver handles both actions and is removed once in onPause.
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            messageReceiver,
            IntentFilter("instant_message")
        )
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            messageReceiver,
            IntentFilter("myServiceOnlineStatus")
        )

        // The resolved room is stored under both "room_id" and "match_id".
        prefs!!.edit()
            .putInt("room_id", getRoomId())
            .putInt("match_id", getRoomId())
            .apply()
    }

    override fun onPostResume() {
        super.onPostResume()
        // Reads back the value onResume just stored, so the field holds the resolved room from
        // here on.
        roomId = prefs!!.getInt("room_id", 0)
        otherUserId = getOtherUserId()
        prefs!!.edit().putInt("match_id", getRoomId()).apply()
    }

    override fun onPause() {
        isActive = false
        // The room is unsubscribed while paused; it is subscribed again by the "SocketStart" and
        // "online" events.
        MyApp.instance.webSocketClient!!.unsubscribeChatRoom(getRoomId())
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(messageReceiver)
        currentRoomId = null
        // Only "match_id" is cleared here; "room_id" and "other_user_id" survive until a back
        // press or onDestroy.
        prefs!!.edit().putInt("match_id", 0).apply()
        super.onPause()
    }

    companion object {
        private const val TAG = "CHAT_ACTIVITY"
        private var isActive = false

        /**
         * Exposed as a plain static field; onCreate sets it only for operation 111, and onPause
         * and onDestroy clear it.
         */
        @JvmField
        var currentRoomId: Int? = null
    }
}
