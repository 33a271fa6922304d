/*
 * Shows the user's chat threads and connections in two switchable lists. Both lists load page by
 * page through ChatApi, and local broadcasts keep them current. onViewCreated sets the repository
 * and layout managers before the first load. onResume registers the receiver and reloads page one,
 * and onPause and onDestroyView remove the receiver again. loadChats and loadConnections share one
 * SwipeRefreshLayout spinner as their busy flag, which the scroll listeners check before asking
 * for the next page. The receiver edits chatThreads and connectionList in place and tells the
 * adapters which rows changed, so each list and its adapter must keep the same order.
 */
package com.soltelin.gaffl.chat.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.FacebookSdk
import com.google.android.material.snackbar.Snackbar
import com.soltelin.gaffl.R
import com.soltelin.gaffl.ai.views.AiActivity
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.chat.adapter.ThreadListAdapter
import com.soltelin.gaffl.chat.adapter.UserAdapter
import com.soltelin.gaffl.chat.model.ChatThread
import com.soltelin.gaffl.chat.model.Connections
import com.soltelin.gaffl.chat.model.MessageStatus
import com.soltelin.gaffl.chat.model.OtherUser
import com.soltelin.gaffl.chat.model.PagingModel
import com.soltelin.gaffl.chat.model.User
import com.soltelin.gaffl.chat.model.Thread
import com.soltelin.gaffl.chat.pmodel.Message
import com.soltelin.gaffl.chat.repository.ChatApi
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.payment.model.ModalData
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity
import com.soltelin.gaffl.payment.view.PaymentDataLoader
import com.soltelin.gaffl.profile.model.UserSendModel
import com.soltelin.gaffl.rest.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList

/**
 * Receives row taps through OnThreadClickListener, because setupChatList passes this fragment to
 * each new ThreadListAdapter.
 */
class ChatListFragment : Fragment(), ThreadListAdapter.OnThreadClickListener {
    /**
     * Set in onCreateView and filled from the aiChat part of a chat page response.
     */
    private lateinit var aiLastMsg: TextView
    /**
     * Made visible by a broadcast with id 693 or by a payment result that shows a membership; no
     * code here sets it back to hidden.
     */
    private lateinit var aiCard: ConstraintLayout

    private var chatsToggle: ToggleButton? = null
    private var connectionToggle: ToggleButton? = null
    private var loadingBanner: TextView? = null
    /**
     * Row index read by notifyThreadChanged; the receiver writes it just before each call.
     */
    private var threadPosition = 0

    /**
     * Set from each connections page; once true, the connection scroll listener stops asking for
     * more pages.
     */
    private var connectionsLastPage = false
    /**
     * True once the current scan in the message branch finds the room; it is reset after each
     * scan, so the next broadcast starts unmatched.
     */
    private var threadMatched = false
    private var connectionCountBeforeLoad = 0

    /**
     * Registered as a field so the launcher exists before the fragment starts, which
     * registerForActivityResult requires; the grant result is not used.
     */
    @SuppressLint("ObsoleteSdkInt")
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
    }


    /**
     * Runs on the main thread and changes the lists in place, so it depends on the lists and
     * adapters that the loads have built.
     */
    private val updateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onReceive(context: Context, intent: Intent) {
            // All four registered actions arrive here. The "id" extra picks the kind of update,
            // and a missing id (0) matches no branch.
            when (intent.getIntExtra("id", 0)) {
                // Online status: the User from the intent replaces currentUser, its lastSeen and
                // status go to the matching connection, and that connection moves to the top.
                111 -> {
                    currentUser = intent.getParcelableExtra("online_status_payload")

                    for (i in connectionList!!.indices) {
                        if (connectionList!![i].id == currentUser!!.id) {
                            connectionList!![i].lastSeen = currentUser!!.lastSeen
                            connectionList!![i].onlineStatus = currentUser!!.onlineStatus
                            // Moving row i to 0 shifts rows 0 to i-1 down by one. For i = 3 the
                            // match goes to the top and rows 0 to 2 become 1 to 3, so the next
                            // line refreshes four rows.
                            connectionList!!.add(0, connectionList!!.removeAt(i))

                            connectionAdapter!!.notifyItemRangeChanged(0, i + 1)
                            break
                        }
                    }

                    // The chat scan runs on the main thread, where the receiver is called. Each
                    // match stores its index in threadPosition and calls notifyThreadChanged,
                    // which reads that field at once.
                    run {
                        // Every private thread with this user gets the new status, because the
                        // loop does not stop at the first match.
                        for (i in chatThreads!!.indices) {
                            if (chatThreads!![i].roomType.equals("private", ignoreCase = true)
                                && chatThreads!![i].userId == currentUser!!.id
                            ) {
                                val thread = chatThreads!![i]
                                thread.setOnlineStatus(currentUser!!.onlineStatus)
                                chatThreads!![i] = thread
                                threadPosition = i
                                notifyThreadChanged()
                            }
                        }
                    }
                }
                // New message: it either starts a new thread at the top or updates the thread of
                // its room.
                222 -> {
                    val message = intent.getParcelableExtra<Message>("chat_list_update")
                    // Set before any change so that updated rows reuse their view holder.
                    chatRecyclerView!!.itemAnimator = ChatListItemAnimator()
                    // A message flagged as first in its room is prepended without searching for an
                    // existing thread.
                    if (message != null && message.isFirst_msg) {
                        println("size before " + chatThreads!!.size)
                        val thread = Thread()
                        // This preview always uses the sender's name, unlike the match branch
                        // below, which writes "You:" for the current user's own messages.
                        thread.setLastMsg(message.userName + ": " + message.text)
                        thread.setLastMsgTime(message.msgTime)
                        thread.setChatRoomId(message.chatRoomId)
                        thread.setOnlineStatus(true)
                        thread.setUserPicture(message.profileImage)
                        thread.setRoomType(message.roomType)
                        thread.setUserId(message.sender)
                        thread.setLastMsgSeen(false)

                        // get small picture url
                        val pictureName = message.profileImage
                        // For a picture path ending in 12345photo.jpg, the last segment is
                        // 12345photo.jpg. substring(5) drops its first five characters, and
                        // "small" is put in front, giving smallphoto.jpg in the sender's folder.
                        // The last segment must have at least five characters, or substring
                        // throws.
                        val nameParts = pictureName.split("/").toTypedArray()
                        var sName = nameParts[nameParts.size - 1].substring(5)
                        sName = "small$sName"
                        thread.setSmallPicture(
                            "https://app-staging.storage.example/uploads/user/picture/"
                                    + message.sender + "/" + sName
                        )
                        thread.setUserName(message.userName)
                        thread.setUnreadCount(message.newMessagesCount)
                        // The fragment's list and the adapter are both prepended, so their indices
                        // stay equal for the position-based updates.
                        chatThreads!!.add(0, thread)
                        chatAdapter!!.prependThread(thread)

                        chatRecyclerView!!.scrollToPosition(0)
                    } else if (chatThreads != null) {
                        if (chatThreads!!.size > 0) {
                            // the size is checked on every pass because a new thread may be prepended
                            var i = 0
                            // With three threads and no match, the counter reaches 3 at index 2,
                            // so the new thread is prepended only after the last thread has been
                            // checked.
                            messageCounter = 0
                            while (i < chatThreads!!.size) {
                                // A new thread is prepended only once messageCounter equals the
                                // list size. The counter starts at zero for each scan and is also
                                // reset when a new thread is prepended.
                                messageCounter++
                                if (chatThreads!![i].chatRoomId == message!!.chatRoomId) {
                                    threadMatched = true
                                    val matchedThread = chatThreads!![i]
                                    matchedThread.userName = message.userName
                                    matchedThread.lastMsg =
                                        if (message.sender == HomeActivity.currentUserId) "You: " + message.text else message.userName + ": " + message.text
                                    matchedThread.lastMsgTime = message.msgTime
                                    matchedThread.onlineStatus = true
                                    matchedThread.lastMsgSeen = false
                                    // Each matched message adds one to the unread count shown on
                                    // its row.
                                    matchedThread.unreadCount = (matchedThread.unreadCount.toInt() + 1)

                                    // A thread already at the top is updated in its own row; a
                                    // thread further down moves to the top, and the adapter gets
                                    // the whole reordered list.
                                    if (i == 0) {
                                        chatThreads!![0] = matchedThread
                                        chatAdapter!!.updateThread(0, matchedThread)
                                    } else {
                                        chatThreads!!.removeAt(i)
                                        chatThreads!!.add(0, matchedThread)

                                        chatAdapter!!.replaceThreads(chatThreads!!)
                                    }
                                    // Room ids are taken as unique in the list, so the scan stops
                                    // at the first match.
                                    break
                                } else {
                                    if (!threadMatched) {
                                        if (messageCounter == chatThreads!!.size) {
                                            messageCounter = 0
                                            val thread = Thread()
                                            thread.setLastMsg(message.userName + ": " + message.text)
                                            thread.setLastMsgTime(message.msgTime)
                                            thread.setChatRoomId(message.chatRoomId)
                                            thread.setOnlineStatus(true)
                                            thread.setUserPicture(message.profileImage)
                                            thread.setRoomType(message.roomType)
                                            thread.setUserId(message.sender)
                                            thread.setLastMsgSeen(false)

                                            // get small picture url
                                            val pictureName = message.profileImage
                                            val nameParts =
                                                pictureName.split("/").toTypedArray()
                                            var sName = nameParts[nameParts.size - 1].substring(5)
                                            sName = "small$sName"
                                            thread.setSmallPicture(
                                                "https://app-staging.storage.example/uploads/user/picture/"
                                                        + message.sender + "/" + sName
                                            )
                                            thread.setUserName(message.userName)
                                            thread.setUnreadCount(message.newMessagesCount)
                                            chatThreads!!.add(0, thread)
                                            chatAdapter!!.prependThread(thread)

                                            chatRecyclerView!!.scrollToPosition(0)
                                        }
                                    }
                                }
                                i++
                            }
                            // Cleared after the scan so that an earlier match does not make a
                            // later broadcast skip the prepend.
                            threadMatched = false
                        } else {
                            // An empty list has nothing to match, so page one is fetched from the
                            // server instead of building a thread locally.
                            loadChats(true)
                        }
                    }
                }
                // Seen status: the private thread of the given room is marked seen, and only its
                // row is redrawn.
                444 -> {
                    val status = intent.getParcelableExtra<MessageStatus>("status_service")
                    for (i in chatThreads!!.indices) {
                        if (chatThreads!![i].roomType.equals("private", ignoreCase = true)
                            && chatThreads!![i].chatRoomId == status!!.chatRoomId
                        ) {
                            chatThreads!![i].setLastMsgSeen(true)
                            chatRecyclerView!!.adapter!!.notifyItemChanged(i)
                            break
                        }
                    }
                }
                // Shows the AI chat card without reading any payload.
                693 -> {
                    aiCard.visibility = View.VISIBLE
                }
            }
        }
    }

    /* UI items */
    private var chatRecyclerView: RecyclerView? = null
    private var connectionRecyclerView: RecyclerView? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var tripFilterLayout: View? = null
    private var localFilterLayout: View? = null

    /* adapters & data models */
    private var chatAdapter: ThreadListAdapter? = null
    private var connectionAdapter: UserAdapter? = null
    private var chatThreads: ArrayList<Thread>? = null
    private var connectionList: ArrayList<User>? = null
    private var pendingThreads: ArrayList<Thread>? = null
    private var currentUser: User? = null

    /* rest variables & layout items */
    private var chatRepository: ChatApi? = null
    private var chatLayoutManager: LinearLayoutManager? = null
    private var connectionLayoutManager: LinearLayoutManager? = null
    private var connectionScrollPosition = 0
    private var restoreScroll = false

    /* paging */
    private val pageSize = 5
    private val firstPage = 1
    private var chatPage = firstPage
    private var connectionPage = firstPage
    private var chatLastPage = false
    private var messageCounter = 0

    /* call */
    private var connectionsCall: Call<Connections>? = null
    private var chatCall: Call<ChatThread>? = null

    companion object {}

    /**
     * Marks the row read in the adapter before ChatActivity opens. The activity then starts
     * without animation and gets the room id, the other user's id and an OtherUser built from the
     * thread's user fields.
     */
    override fun onThreadClick(thread: Thread, position: Int) {
        chatAdapter?.markRead(thread, position)
        val otherUser =
            OtherUser(thread.getUserId(), thread.getUserName(), thread.getUserPicture())
        requireActivity().startActivity(
            Intent(requireContext(), ChatActivity::class.java)
                .putExtra("room_id", thread.getChatRoomId().toInt())
                .putExtra("other_user_id", thread.getUserId().toInt())
                .putExtra("type", "private")
                .putExtra("section", "chatlist")
                .putExtra("other_user", otherUser)
                .putExtra("operation", 111)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        )

    }

    /**
     * Finds the views, creates empty lists, requests payment data and wires the toggles; the lists
     * are filled by the loads started in onViewCreated and onResume.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val chatView = inflater.inflate(R.layout.chat_list_fragment, container, false)
        chatRecyclerView = chatView.findViewById(R.id.recycler_chatList)
        aiCard = chatView.findViewById(R.id.card_content)
        aiLastMsg = chatView.findViewById(R.id.last_msgg)
        connectionRecyclerView = chatView.findViewById(R.id.recycler_connectionList)
        swipeRefresh = chatView.findViewById(R.id.swipeLayout)
        val toggleGroup = chatView.findViewById<RadioGroup>(R.id.toggles)
        chatsToggle = chatView.findViewById(R.id.chats)
        connectionToggle = chatView.findViewById(R.id.connection)
        loadingBanner = chatView.findViewById(R.id.loading_banner)
        // The lists are created here so the receiver finds them before the first page arrives,
        // since it uses them with !!.
        chatThreads = ArrayList()
        connectionList = ArrayList()
        pendingThreads = ArrayList()
        // Payment data is requested each time the view is created, and the result goes to
        // onPaymentResult.
        PaymentDataLoader().loadPaymentData(
            Intent(
                requireActivity(),
                PaymentChoiceActivity::class.java
            ).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        ) { data: Intent -> onPaymentResult(data) }

        // Acts only when chats is not already selected, so tapping the active toggle starts no
        // extra load.
        chatsToggle?.setOnClickListener { v: View? ->
            if (!chatsToggle?.isSelected!!) {
                showChatsOrConnections(true)
                chatsToggle?.isSelected = true
                connectionToggle?.isSelected = false
                chatsToggle?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.chat_title
                    )
                )
                connectionToggle?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.grey_700
                    )
                )
            }
        }
        // Checks the chats toggle rather than its own, because the two are kept opposite: it acts
        // only while chats is selected.
        connectionToggle?.setOnClickListener { v: View? ->
            if (chatsToggle?.isSelected!!) {
                showChatsOrConnections(false)
                chatsToggle?.isSelected = false
                connectionToggle?.isSelected = true
                connectionToggle?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.chat_title
                    )
                )
                chatsToggle?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.grey_700
                    )
                )
            }
        }
        return chatView
    }

    override fun onDestroyView() {
        // Unregistering removes the receiver from all four actions registered in onResume.
        LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext())
            .unregisterReceiver(updateReceiver)
        super.onDestroyView()
    }

    /**
     * Stops broadcast handling while the fragment is not resumed. Updates sent in the meantime are
     * not replayed; the page-one reload in onResume covers them.
     */
    override fun onPause() {
        LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext())
            .unregisterReceiver(updateReceiver)
        super.onPause()
    }

    /**
     * Each resume subscribes the web socket to the current user's counter and seen status before
     * the receiver is registered for its four actions.
     */
    override fun onResume() {
        super.onResume()
        MyApp.instance.webSocketClient!!.subscribeMobileAppCounter(HomeActivity.currentUserId)
        MyApp.instance.webSocketClient!!.subscribeMessageSeenStatus(HomeActivity.currentUserId)
        // Registered on resume and removed again on pause, so updates arrive while resumed.
        LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext())
            .registerReceiver(updateReceiver, IntentFilter("myServiceMessage"))
        LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext())
            .registerReceiver(updateReceiver, IntentFilter("myServiceOnlineStatus"))
        LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext())
            .registerReceiver(updateReceiver, IntentFilter("myServicePaidStatus"))
        LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext())
            .registerReceiver(updateReceiver, IntentFilter("instant_message"))
        // These layouts belong to the host activity and stay hidden while this list shows; if the
        // activity has none, findViewById returns null, which the safe calls allow.
        tripFilterLayout = requireActivity().findViewById(R.id.trip_filter_layout)
        localFilterLayout = requireActivity().findViewById(R.id.local_filter_layout)
        tripFilterLayout?.visibility = View.GONE
        localFilterLayout?.visibility = View.GONE
        // A hard refresh on each resume resets to page one, so the list shows the newest state.
        loadChats(true)
    }

    @SuppressLint("InlinedApi", "ObsoleteSdkInt")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chatLayoutManager = LinearLayoutManager(context)
        connectionLayoutManager = LinearLayoutManager(context)
        chatRepository =
            RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(ChatApi::class.java)
        chatsToggle!!.isSelected = true
        chatsToggle!!.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.chat_title
            )
        )
        connectionToggle!!.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_700
            )
        )
        // Only the chats toggle has just been selected, so only the first call runs, and it starts
        // the chat load.
        if (chatsToggle!!.isSelected) showChatsOrConnections(true)
        if (connectionToggle!!.isSelected) showChatsOrConnections(false)

        // If the permission is granted, only a log line follows. After a prior refusal, a snackbar
        // points to app settings; otherwise the system prompt is shown.
        val permission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.POST_NOTIFICATIONS
        )
        if (permission == PackageManager.PERMISSION_GRANTED) {
            Log.e("CHAT_LIST", "onCreate: PERMISSION GRANTED")
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            Snackbar.make(requireView(), "Notification blocked", Snackbar.LENGTH_LONG)
                .setAction("Settings") { v -> openAppSettings(v) }
                .show()
        } else {
            Log.e("CHAT_LIST", "onCreate: ask for permissions")

            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions are
            // not asked.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)

            }
        }

        aiCard.setOnClickListener(View.OnClickListener {
            openAiChat(it)
        })
        // The pull must travel 500 px before a refresh starts.
        swipeRefresh!!.setDistanceToTriggerSync(500)
        swipeRefresh!!.setOnRefreshListener { onRefresh() }

        chatRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isChatListEnd()) {
                    // A page still loading (the spinner shows) is not asked for again.
                    if (!chatLastPage && !swipeRefresh!!.isRefreshing) {
                        loadChats(false)
                    }
                }
            }
        })

        connectionRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Same end check as the chat list; connectionsLastPage stops it after the final
                // page.
                if (isConnectionListEnd()) {
                    if (!connectionsLastPage && !swipeRefresh!!.isRefreshing) {
                        loadConnections(false)
                    }
                }
            }
        })
    }

    /**
     * Fetches one page of connections with the stored username and token and appends it to
     * connectionList; the running spinner makes the scroll listener wait.
     */
    private fun loadConnections(hardRefresh: Boolean) {
        swipeRefresh!!.isRefreshing = true
        // A hard refresh only resets the page number: users already in connectionList stay, and
        // the new page is added after them.
        if (hardRefresh) connectionPage = firstPage

        // The banner marks loading of later pages; page one uses only the spinner.
        if (connectionPage != 1) loadingBanner!!.visibility = View.VISIBLE

        connectionsCall = chatRepository!!.getConnections(AuthActivity.currentUsername, AuthActivity.authToken, connectionPage)

        connectionsCall?.enqueue(object : Callback<Connections?> {
            override fun onResponse(
                call: Call<Connections?>,
                response: Response<Connections?>,
            ) {
                // Only status 200 is handled; for any other status the spinner and banner stay as
                // they are.
                if (response.code() == 200) {
                    connectionCountBeforeLoad = connectionList!!.size

                    val connections = response.body()

                    val pendingConnections = connections!!.users
                    connectionsLastPage = connections.lastPage

                    connectionList!!.addAll(pendingConnections)

                    if (connectionPage != firstPage) {
                        // Scroll target after a later page: 15 users after loading page 3 gives
                        // position 12.
                        connectionScrollPosition = connectionList!!.size - connectionPage
                        restoreScroll = true
                    }
                    // The adapter is rebuilt over the whole list, and connectionPage then points
                    // at the next page to ask for.
                    refreshConnections(connectionList)
                    swipeRefresh!!.isRefreshing = false
                    connectionPage++

                    loadingBanner!!.visibility = View.GONE
                }
            }

            // The page number is kept on failure, so the next scroll to the end asks for the same
            // page.
            override fun onFailure(call: Call<Connections?>, t: Throwable) {
                Toast.makeText(FacebookSdk.getApplicationContext(), "Data loading failed!", Toast.LENGTH_SHORT)
                    .show()
                swipeRefresh!!.isRefreshing = false
                loadingBanner!!.visibility = View.GONE
            }
        })
    }

    /**
     * Fetches one page of threads, passing "no-cache", the stored username and token, and the page
     * number. Page one replaces chatThreads and rebuilds the adapter; later pages are appended to
     * both.
     */
    private fun loadChats(hardRefresh: Boolean) {
        swipeRefresh!!.isRefreshing = true
        if (hardRefresh) chatPage = firstPage

        if (chatPage != 1) loadingBanner!!.visibility = View.VISIBLE

        // chatPage is read when the call is built, so a later change does not affect this request;
        // its answer is placed by the page it asked for, as loads can overlap (onViewCreated and
        // onResume both load).
        val requestedPage = chatPage
        chatCall = chatRepository!!.getMessages("no-cache", AuthActivity.currentUsername, AuthActivity.authToken, chatPage)

        chatCall?.enqueue(object : Callback<ChatThread?> {
            override fun onResponse(call: Call<ChatThread?>, response: Response<ChatThread?>) {
                if (response.isSuccessful) {
                    if (response.code() == 200) {

                        PagingModel.setPageCount(firstPage)

                        if (response.body() != null) {
                            pendingThreads = response.body()!!.threads
                            chatLastPage = response.body()!!.lastPage

                            // The AI chat preview is updated only when the response includes
                            // aiChat.
                            if (response.body()!!.aiChat != null) {
                                aiLastMsg.text = response.body()!!.aiChat.lastMsg
                            }

                            val isFirstPage = requestedPage == 1

                            if (isFirstPage) {
                                // The response list itself becomes chatThreads, so the receiver's
                                // in-place edits act on it.
                                chatThreads = pendingThreads
                                setupChatList()
                            } else {
                                /* notify adapter and add new data */
                                chatThreads!!.addAll(pendingThreads!!)
                                // appendThreads adds to the adapter the same page just added to
                                // chatThreads, which keeps both in one order.
                                if (chatAdapter != null) chatAdapter!!.appendThreads(pendingThreads!!)
                                loadingBanner!!.visibility = View.GONE
                            }

                            // A page 2 answer that is not the last sets chatPage to 3, even if
                            // another load changed chatPage meanwhile. On the last page chatPage
                            // stays, and chatLastPage stops the scroll listener.
                            if (!chatLastPage) chatPage = requestedPage + 1
                        }
                        swipeRefresh!!.isRefreshing = false
                    }
                }
            }

            // Failure also calls setDataLoadFailed(true) on UserSendModel; chatPage is unchanged,
            // so a retry asks for the same page.
            override fun onFailure(call: Call<ChatThread?>, t: Throwable) {
                Toast.makeText(activity, "Data loading failed!", Toast.LENGTH_SHORT)
                    .show()
                UserSendModel.setDataLoadFailed(true)
                swipeRefresh!!.isRefreshing = false
            }
        })
    }

    /**
     * An empty user list leaves the current adapter as it is; a non-empty list rebuilds it.
     */
    private fun refreshConnections(threads: ArrayList<User>?) {

        /* update the adapter */
        if (threads!!.size > 0) setupConnectionList(threads)
    }

    /**
     * Builds a new UserAdapter over the given list for each page and scrolls to the stored
     * position once restoreScroll is set. No code here clears restoreScroll, so later rebuilds
     * scroll too. A null list or a detached fragment shows an info toast instead.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setupConnectionList(threads: ArrayList<User>?) {
        if (threads != null && context != null) {
            connectionAdapter = UserAdapter(requireContext(), threads)
            connectionRecyclerView!!.setItemAnimator(DefaultItemAnimator())
            connectionRecyclerView!!.setHasFixedSize(true)
            connectionRecyclerView!!.setAdapter(connectionAdapter)
            connectionRecyclerView!!.layoutManager = connectionLayoutManager
            connectionRecyclerView!!.isDrawingCacheEnabled = true
            connectionRecyclerView!!.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
            connectionAdapter!!.notifyDataSetChanged()
            if (restoreScroll) connectionRecyclerView!!.scrollToPosition(connectionScrollPosition)
        } else {
            es.dmoral.toasty.Toasty.info(FacebookSdk.getApplicationContext(), "No Connections available", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Called for page one only. A new ThreadListAdapter with this fragment as click listener is
     * filled with chatThreads, and up to 20 off-screen rows are kept as views.
     */
    private fun setupChatList() {
        chatAdapter = ThreadListAdapter(this)
        chatRecyclerView!!.layoutManager = chatLayoutManager
        chatRecyclerView!!.adapter = chatAdapter
        chatAdapter!!.appendThreads(chatThreads!!)
        chatRecyclerView!!.itemAnimator = DefaultItemAnimator()
        chatRecyclerView!!.setHasFixedSize(true)
        chatRecyclerView!!.adapter = chatAdapter
        chatRecyclerView!!.setItemViewCacheSize(20)
        chatRecyclerView!!.isDrawingCacheEnabled = true
        chatRecyclerView!!.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
    }

    private fun isConnectionListEnd(): Boolean {
        val layoutManager = connectionRecyclerView!!.layoutManager as LinearLayoutManager?
        val lastVisible = layoutManager!!.findLastVisibleItemPosition()
        return lastVisible >= connectionAdapter!!.itemCount - 1
    }

    /**
     * True when the last visible row is the adapter's last item. With an empty adapter both sides
     * are -1 (NO_POSITION, and 0 - 1), so an empty list counts as being at its end.
     */
    private fun isChatListEnd(): Boolean {
        val layoutManager = chatRecyclerView!!.layoutManager as LinearLayoutManager?
        val lastVisible = layoutManager!!.findLastVisibleItemPosition()
        return lastVisible >= chatAdapter!!.itemCount - 1
    }

    /**
     * Reads the ModalData extra stored under "data"; the AI card is shown only for a membership.
     */
    private fun onPaymentResult(data: Intent) {
        val paymentData = data.getSerializableExtra("data") as ModalData?

        if (paymentData != null) {
            if (paymentData.membershipStatus.hasMembership) {
                aiCard.visibility = View.VISIBLE

            }
        }
    }

    /**
     * Switches which list is visible and loads its next page without a hard refresh, so the page
     * counter continues from earlier loads.
     */
    private fun showChatsOrConnections(showChats: Boolean) {
        if (showChats) {
            chatRecyclerView!!.visibility = View.VISIBLE
            connectionRecyclerView!!.visibility = View.GONE
            loadChats(false)
        } else {
            connectionRecyclerView!!.visibility = View.VISIBLE
            chatRecyclerView!!.visibility = View.GONE
            loadConnections(false)
        }
    }

    /**
     * Opens the system app details screen for the package id, where notifications can be allowed
     * again; NEW_TASK starts it as its own task.
     */
    private fun openAppSettings(view: View) {

        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = Uri.fromParts("package", "com.soltelin.gaffl", null)
        intent.data = uri
        startActivity(intent)
    }

    private fun openAiChat(view: View?) {
        startActivity(
            Intent(requireContext(), AiActivity::class.java)
        )
    }

    /**
     * Refreshes the row at threadPosition, so callers must set that field first; before
     * setupChatList has built an adapter, it does nothing.
     */
    private fun notifyThreadChanged() {
        if (chatAdapter != null) chatAdapter!!.notifyItemChanged(threadPosition)
    }

    /**
     * The spinner is turned off here and at once turned back on by loadChats, so afterward it
     * shows the running request.
     */
    private fun onRefresh() {
        swipeRefresh!!.isRefreshing = false
        loadChats(true)
    }

}
