/*
 * Runs a chat screen with an assistant. onCreate fetches the chat session through AiChatHelper,
 * sets up the mode toggles, the limit banner and the message list, and then loadHistories fills
 * AiAdapter and subscribes the session id on WebSocketManager. Outgoing text goes through
 * sendUserMessage, which appends a local "user" entry and sends it over the socket. Replies arrive
 * as local broadcasts that messageReceiver turns into History entries. The fields limitReached and
 * plusMember gate the send button, prompt chips, option picker and most chat actions: when the
 * limit is hit and the user is not a plus member, the payment flow opens instead of sending. The
 * receiver and socket subscription follow onResume/onPause, and the EventBus registration follows
 * onStart/onStop.
 */
package com.soltelin.gaffl.ai.views

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.soltelin.gaffl.R
import com.soltelin.gaffl.ai.adapter.AiAdapter
import com.soltelin.gaffl.ai.adapter.PromptAdapter
import com.soltelin.gaffl.ai.model.ChatActions
import com.soltelin.gaffl.ai.model.ChatSessions
import com.soltelin.gaffl.ai.model.History
import com.soltelin.gaffl.ai.model.Message
import com.soltelin.gaffl.ai.model.MsgContent
import com.soltelin.gaffl.ai.model.UnlimitedResponse
import com.soltelin.gaffl.ai.services.AiChatHelper
import com.soltelin.gaffl.databinding.ActivityAiBinding
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.payment.model.ModalData
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity
import com.soltelin.gaffl.payment.view.PaymentDataLoader
import com.soltelin.gaffl.tools.HtmlUtils
import com.soltelin.gaffl.tools.PrefsHelper
import com.soltelin.gaffl.walkme.TooltipBuilder
import com.soltelin.gaffl.websockets.WebSocketManager
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import es.dmoral.toasty.Toasty

/**
 * Besides being an Activity, it is the callback target for AiAdapter (onChatAction) and
 * OptionPickerSheet (onOptionSelected), so taps inside the list and the picker sheet come back
 * here.
 */
class AiActivity :
    AppCompatActivity(),
    AiAdapter.OnChatActionListener,
    LifecycleObserver,
    OptionPickerSheet.OnOptionSelectedListener
{

    private lateinit var binding: ActivityAiBinding
    private lateinit var layoutManager: LinearLayoutManager
    // Assigned only in the item_2 bottom-navigation handler; onMessageEvent reads it when a
    // "close_bottom" event arrives.
    private lateinit var myTripsBottomSheet: TripListSheet
    // plusDiscount and plusPrice come from fetchChatSessions and are only passed on to
    // PaymentBottomSheet in openPaymentFlow.
    private var plusDiscount = 0
    private var plusPrice = 0.0
    // Null until fetchChatSessions returns; its value then chooses whether the browsing or the
    // book toggle starts out active.
    private var browsingEnabled: Boolean? = null
    // When true, every check of the form "limitReached && !plusMember" lets the message through.
    // Set by the session fetch or by a successful "unlimited_key" fragment result.
    private var plusMember = false
    // Only feeds the first banner text in onCreate; set to -1 after an unlimited purchase
    // succeeds.
    private var promptCount: Int? = 0
    // Share slug from the session; shareChat does nothing while it is null or empty.
    private var slug: String? = null
    private lateinit var aiAdapter: AiAdapter
    private var preferences: SharedPreferences? = null
    // Whole session response, kept so openTripAction can hand it to TripDescriptionBottomSheet.
    private var chatSession: ChatSessions? = null
    // 0 means no socket subscription: onPause, onResume and loadHistories skip
    // subscribe/unsubscribe for 0. sendUserMessage and the reset handler use it with !!, so they
    // need it non-null.
    private var sessionId: Int? = 0
    private var browsingMode: Int? = null
    // bookSelected and browsingSelected mirror which mode is active; the tab buttons recolor and
    // post a mode change only when their own flag is false.
    private var bookSelected= false
    private var browsingSelected = false
    // Denominator of the banner text; set only for non-plus members in the fetch callback.
    private var dailyLimit: Int? = 0
    // Starts as true, so until the fetch answers, the gated paths open the payment flow. After
    // that, each assistant reply recomputes it from the reply's promptLimit.
    private var limitReached = true
    // Shared by both tooltip methods; each call replaces the previous tooltip object.
    private lateinit var basicToolTip: SimpleTooltip
    // Registered in onResume for the "MyServiceAiMessaging" action and unregistered in onPause. It
    // switches on the int extra "id", which defaults to 0 and so matches no branch when it is
    // missing.
    private val messageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getIntExtra("id", 0)) {
                3532 -> {
                    // Assistant reply: copies role, id, walkme flag and text parts from the
                    // Message payload into a new History, with like/dislike starting false.
                    val message = intent.getParcelableExtra<Message>("MyServiceAiMessagingPayload")
                    if (message?.role.equals("assistant")) {
                        val history = History()
                        history.msgRole = message?.role
                        history.userId = message?.id
                        history.setPicture("")
                        history.setLike(false)
                        history.setDislike(false)
                        history.setWalkme(message?.walkme == true)
                        history.setId(message?.id)
                        // jsonContent, listItems and bottomContent are copied only when present,
                        // so a History keeps its own defaults for the missing parts.
                        if (message?.jsonContent != null) {
                            history.setJsonContent(message.jsonContent)
                        }
                        val msgContent = MsgContent()

                        msgContent.topContent = message?.text?.topContent
                        if (message?.text?.listItems != null) {
                            msgContent.listItems = message.text?.listItems
                        }
                        if (message?.text?.bottomContent != null) {
                            msgContent.bottomContent = message.text?.bottomContent
                        }
                        history.msgContent = msgContent
                        // A null promptLimit compares unequal to 0, so it leaves limitReached
                        // false; only an explicit 0 sets it true.
                        limitReached = message?.promptLimit == 0
                        // For example, promptLimit 3 and dailyLimit 10 give "Daily Limit: 3/10
                        // Prompts Remaining. Go Unlimited!". A null value is rendered as the text
                        // "null" by string concatenation.
                        val textLimit = "Daily Limit: " +
                                message?.promptLimit +
                                "/" +
                                dailyLimit +
                                " Prompts Remaining. Go Unlimited!"

                        val spannableStringLimit = SpannableString(textLimit)
                        // The span covers the whole string, from 0 to its length, with no span
                        // flags.
                        spannableStringLimit.setSpan(
                            UnderlineSpan(),
                            0,
                            spannableStringLimit.length,
                            0
                        ) // make the text underlined
                        binding.dailyLimit.text = spannableStringLimit
                        // removeLastItem runs before the reply is added, so when the "loading"
                        // entry from the user branch is the last item, the reply takes its place.
                        aiAdapter.removeLastItem()
                        aiAdapter.addMessage(this@AiActivity, history)
                        // The pay bubble is added after the reply, so it lands below it.
                        if (limitReached) sendPayMessage()
                    } else if (message?.role.equals("user")) {
                        val history = History()
                        history.msgRole = "assistant"
                        history.userId = 0
                        history.setPicture("")
                        history.setLike(false)
                        history.setDislike(false)
                        val msgContent = MsgContent()
                        msgContent.topContent = "loading"
                        history.msgContent = msgContent
                        aiAdapter.addMessage(this@AiActivity, history)
                        binding.toggleCard.visibility = View.GONE
                        binding.toggleCardTb.visibility = View.VISIBLE
                        hidePlaceholder()
                    }
                }

                // Suggested follow-up prompts: a list of strings from getMessage. A non-empty list
                // shows the chip row, rebuilds it and scrolls the chat list to its end; an empty
                // list hides the row.
                4566 -> {
                    val messages = intent.getParcelableExtra<Message>("MyServiceAiMessagingPayload")?.getMessage()
                    if (messages?.size!! > 0) {
                        binding.relatedText.setVisibility(View.VISIBLE)
                        binding.promptList.setVisibility(View.VISIBLE)
                        // configureRecycler creates a new PromptAdapter on each call, so earlier
                        // chips are replaced rather than merged.
                        configureRecycler(messages)
                        layoutManager.smoothScrollToPosition(
                            binding.aiRecyclerview,
                            null,
                            aiAdapter.itemCount
                        )
                    } else {
                        binding.relatedText.setVisibility(View.GONE)
                        binding.promptList.setVisibility(View.GONE)
                    }
                }

                // Same placeholder as the user-echo branch but with topContent "browse"; AiAdapter
                // decides how such an entry is drawn.
                4569 -> {
                    val history = History()
                    history.msgRole = "assistant"
                    history.userId = 0
                    history.setPicture("")
                    history.setLike(false)
                    history.setDislike(false)
                    val msgContent = MsgContent()
                    msgContent.topContent = "browse"
                    history.msgContent = msgContent
                    aiAdapter.addMessage(this@AiActivity, history)
                    binding.toggleCard.visibility = View.GONE
                    binding.toggleCardTb.visibility = View.VISIBLE
                    hidePlaceholder()
                }
            }
        }
    }

    // isTabTooltip chooses the anchor: toggle_card_tb for the compact tab toggle, toggle_card for
    // the large card. The title is then overwritten and the button section hidden before showing.
    private fun showBasicTooltip(isTabTooltip: Boolean) {
        basicToolTip = if (isTabTooltip) {
            TooltipBuilder.instance.buildAiBrowsingTooltip(
                this,
                R.id.toggle_card_tb,
                R.string.basic_subtitle,
                80
            )
        } else {
            TooltipBuilder.instance.buildAiBrowsingTooltip(
                this,
                R.id.toggle_card,
                R.string.basic_subtitle,
                80
            )
        }

        val title = basicToolTip.findViewById<TextView>(R.id.title)
        title.text = getString(R.string.basic_title)
        basicToolTip.findViewById<View>(R.id.button_section).visibility = View.GONE
        basicToolTip.show()
    }

    // Same construction as showBasicTooltip; only the title string set afterwards differs.
    private fun showBrowsingTooltip(isTabTooltip: Boolean) {
        basicToolTip = if (isTabTooltip) {
            TooltipBuilder.instance.buildAiBrowsingTooltip(
                this,
                R.id.toggle_card_tb,
                R.string.basic_subtitle,
                80
            )
        } else {
            TooltipBuilder.instance.buildAiBrowsingTooltip(
                this,
                R.id.toggle_card,
                R.string.basic_subtitle,
                80
            )
        }

        val title = basicToolTip.findViewById<TextView>(R.id.title)
        title.text = getString(R.string.browsing_title)
        basicToolTip.findViewById<View>(R.id.button_section).visibility = View.GONE
        basicToolTip.show()
    }

    // Fills the adapter for a session and then takes over newSessionId. Order matters: history
    // first, then an optional pay bubble at the end, then sessionId and the socket subscription.
    private fun loadHistories(list: ArrayList<History>, newSessionId: Int) {
        if (list.size > 0) {
            aiAdapter.chatList = list
            // Lets the pool keep as many view-type-0 holders as there are entries; for example, 25
            // history items allow up to 25 pooled holders.
            binding.aiRecyclerview.recycledViewPool.setMaxRecycledViews(0, list.size)
        } else {
            // With no history, a single "prompt" entry with empty content is shown. The send
            // button relies on this: a chat list holding only this "prompt" entry has it removed
            // before the first message.
            val history = History()
            history.msgRole = "prompt"
            history.setPicture("")
            val msgContent = MsgContent()
            history.msgContent = msgContent
            history.userId = 0
            val chatList = ArrayList<History>()
            chatList.add(history)
            aiAdapter.chatList = chatList
            aiAdapter.notifyDataSetChanged()
        }
        // Appended after the history so the pay bubble is the last item for a non-plus member who
        // is at the limit.
        if (limitReached && !plusMember) {
            sendPayMessage()
        }
        // Assigned before subscribing so onPause and onResume later work on the same id. On reset,
        // the old id was already unsubscribed by the caller.
        sessionId = newSessionId
        if (sessionId != 0) {
            WebSocketManager.subscribeAiChat(sessionId!!)
        }
    }

    // Builds the horizontal suggestion row. A chip tap either opens the payment flow or sends the
    // chip text as a user message, and on the send path the row is hidden.
    private fun configureRecycler(list: ArrayList<String>?) {
        val layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.promptList.layoutManager = layoutManager
        binding.promptList.itemAnimator = DefaultItemAnimator()
        (binding.promptList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.promptList.setHasFixedSize(true)
        val aiShortcutAdapter = PromptAdapter()
        binding.promptList.adapter = aiShortcutAdapter
        aiShortcutAdapter.setItems(list)
        aiShortcutAdapter.setOnPromptClickListener { prompt ->
            if (limitReached && !plusMember) {
                openPaymentFlow()
            } else {
                // Haptic feedback runs before the empty check, so an empty chip still vibrates.
                val vibrationHelper = VibrationHelper(this)
                vibrationHelper.vibrate()
                if (prompt.isNotEmpty()) {
                    // Clear input
                    sendUserMessage(prompt)
                    binding.messageInput.clearComposingText()
                    // The sent text comes from the chip, yet the input field is cleared too, so
                    // anything typed there is dropped.
                    binding.messageInput.setText(null)
                } else {
                    Toasty.info(applicationContext, "Message is empty!", Toast.LENGTH_SHORT)
                        .show()
                }
                // The row is hidden whether or not a message was sent.
                binding.relatedText.visibility = View.GONE
                binding.promptList.visibility = View.GONE
            }
        }
    }


    // Asks PaymentDataLoader to prepare the PaymentChoiceActivity intent. The callback expects the
    // result intent to carry a ModalData under "data". Members get item_3 relabeled and a
    // PaymentBottomSheet built from sessionId, plusPrice and plusDiscount; everyone else is sent
    // to the prepared activity.
    private fun openPaymentFlow() {
        val requester = PaymentDataLoader()
        requester.loadPaymentData(
            Intent(this, PaymentChoiceActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        ) { result ->
            val model = result?.getSerializableExtra("data") as ModalData
            if (model.membershipStatus.hasMembership) {
                val item = binding.bottomNavigation.menu.findItem(R.id.item_3)
                item.icon = AppCompatResources.getDrawable(this, R.drawable.ic_ai_payment)
                item.title = "Unlimited AI"
                PaymentBottomSheet(sessionId.toString(), plusPrice, plusDiscount)
                    .show(
                        supportFragmentManager,
                        "ModalBottomSheet"
                    )
            } else {
                startActivity(result)
            }
        }
    }

    // Same loading step as openPaymentFlow, but members only get the item_3 relabel and no sheet.
    // It is called from the fetch callback for non-plus members, so the payment screen opens on
    // entry when ModalData reports no membership.
    private fun openUnlimitedPayment() {
        val requester = PaymentDataLoader()
        requester.loadPaymentData(
            Intent(this, PaymentChoiceActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        ) { result ->
            val model = result?.getSerializableExtra("data") as ModalData
            if (!model.membershipStatus.hasMembership) {
                startActivity(result)
            } else {
                val item = binding.bottomNavigation.menu.findItem(R.id.item_3)
                item.icon = AppCompatResources.getDrawable(this, R.drawable.ic_ai_payment)
                item.title = "Unlimited AI"
            }
        }
    }

    private fun hidePlaceholder() {
        binding.logo.visibility = View.GONE
        binding.logo2.visibility = View.GONE
    }

    // The adapter is created here but attached to the RecyclerView only inside the fetch callback.
    // Broadcasts that arrive earlier still change aiAdapter's data.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiBinding.inflate(
            layoutInflater
        )
        val view: View = binding.root
        setContentView(view)
        preferences = PrefsHelper.getAppPreferences()
        // ADJUST_RESIZE shrinks the window for the keyboard so the input row stays above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        layoutManager = LinearLayoutManager(this)
        // Stacking from the end fills the list from the bottom, so a short chat sits next to the
        // input.
        layoutManager.setStackFromEnd(true)
        binding.aiRecyclerview.layoutManager = layoutManager
        aiAdapter = AiAdapter(this)
        binding.backBtn.setOnClickListener { view ->
            finish()
        }
        // resetChat yields a new session id. The old id is unsubscribed first, then loadHistories
        // with an empty list shows the starter "prompt" entry and subscribes the new id.
        binding.resetBtn.setOnClickListener { v ->
            AiChatHelper.resetChat(sessionId.toString()) { given ->
                val list = ArrayList<History>()
                WebSocketManager.unsubscribeAiChat(sessionId!!)
                loadHistories(list, given.newSessionId.toInt())
                showNoHistory()
                binding.promptList.visibility = View.GONE
                binding.relatedText.visibility = View.GONE
            }
        }
        // PaymentBottomSheet reports here under "unlimited_key". On success the screen switches to
        // unlimited mode: banner and item_3 removed, flags cleared and the pay bubble taken out of
        // the list.
        supportFragmentManager.setFragmentResultListener(
            "unlimited_key",
            this
        ) { requestKey: String, bundle: Bundle ->
            val unlimitedResponse =
                bundle.getSerializable("unlimited") as UnlimitedResponse
            if (unlimitedResponse.success) {
                binding.dailyLimit.visibility = View.GONE
                binding.bottomNavigation.menu.removeItem(R.id.item_3)
                plusMember = true
                promptCount = -1
                limitReached = false
                aiAdapter.removePayBubble()
            }
        }
        binding.promptBtn.setOnClickListener { view ->
            val modal = OptionPickerSheet(this)
            modal.show(supportFragmentManager, "ModalBottomSheet")
        }
        // Placeholder banner before the fetch. With the initial values promptCount 0 and
        // dailyLimit 0 it reads "Daily Limit: 0/0 Prompts Remaining. Go Unlimited!".
        val textLimit = "Daily Limit: " +
                promptCount +
                "/" +
                dailyLimit +
                " Prompts Remaining. Go Unlimited!"

        val spannableStringLimit = SpannableString(textLimit)
        spannableStringLimit.setSpan(
            UnderlineSpan(),
            0,
            spannableStringLimit.length,
            0
        ) // make the text underlined
        binding.dailyLimit.text = spannableStringLimit
        // Copies the session state into the fields first, because the toggle setup, the banner,
        // openPaymentFlow and loadHistories below all read them.
        AiChatHelper.fetchChatSessions { ch ->
            plusMember = ch.plusMember
            limitReached = ch.chatSession.limitReached
            promptCount = ch.chatSession.getPromptCount()
            slug = ch.chatSession.getSlug()
            browsingEnabled = ch.chatSession.browsingEnabled
            browsingMode = ch.chatSession.browsingMode
            plusPrice = ch.plusPrice.toDouble()
            plusDiscount = ch.plusDiscount.toInt()
            // browsingEnabled must be non-null here. Browsing mode shows toggleBrowsing and
            // basicInactive in the large card and gives the browsing tab button the highlight
            // color.
            if (browsingEnabled!!) {
                binding.toggleBrowsing.visibility = View.VISIBLE
                binding.basicInactive.visibility = View.VISIBLE
                binding.toggleBasic.visibility = View.GONE
                binding.browseInactive.visibility = View.GONE
                bookSelected = false
                browsingSelected = true
                binding.toggleBrowsingTb.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorGafflRed
                    )
                )
                binding.toggleBrowsingTb.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorWhite
                    )
                )
                binding.toggleBasicTb.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorWhite
                    )
                )
                binding.toggleBasicTb.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorBlack
                    )
                )
            } else {
                binding.toggleBasic.visibility = View.VISIBLE
                binding.browseInactive.visibility = View.VISIBLE
                binding.toggleBrowsing.visibility = View.GONE
                binding.basicInactive.visibility = View.GONE
                bookSelected = true
                browsingSelected = false
                binding.toggleBasicTb.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorGafflRed
                    )
                )
                binding.toggleBasicTb.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorWhite
                    )
                )
                binding.toggleBrowsingTb.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorWhite
                    )
                )
                binding.toggleBrowsingTb.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorBlack
                    )
                )
            }
            chatSession = ch
            sessionId = ch.chatSession.getId()
            // Plus members get no banner and no item_3. Others get dailyLimit, the real banner
            // text and an immediate openUnlimitedPayment call.
            if (plusMember) {
                binding.dailyLimit.visibility = View.GONE
                binding.bottomNavigation.menu.removeItem(R.id.item_3)
            } else {
                dailyLimit = ch.chatSession.getDailyLimit()
                // For example, getRemainingPrompt 4 and getDailyLimit 10 give "Daily Limit: 4/10
                // Prompts Remaining. Go Unlimited!".
                val limitText = "Daily Limit: " +
                        ch.chatSession.getRemainingPrompt() +
                        "/" +
                        ch.chatSession.getDailyLimit() +
                        " Prompts Remaining. Go Unlimited!"

                val spannableString = SpannableString(limitText)
                spannableString.setSpan(
                    UnderlineSpan(),
                    0,
                    spannableString.length,
                    0
                ) // make the text underlined
                binding.dailyLimit.text = spannableString
                openUnlimitedPayment()
            }
            binding.aiRecyclerview.itemAnimator = DefaultItemAnimator()
            (binding.aiRecyclerview.itemAnimator as SimpleItemAnimator)
                .supportsChangeAnimations = false
            binding.aiRecyclerview.setHasFixedSize(true)
            binding.aiRecyclerview.adapter = aiAdapter
            val histories = ch.histories
            // An empty history shows the large toggle card and placeholder logos; otherwise the
            // compact tab toggle is shown and the logos are hidden.
            if (histories.size == 0) {
                binding.toggleCard.visibility = View.VISIBLE
                binding.toggleCardTb.visibility = View.GONE
                showPlaceholder()
            } else {
                binding.toggleCard.visibility = View.GONE
                binding.toggleCardTb.visibility = View.VISIBLE
                hidePlaceholder()
            }
            // Runs last, so the pay bubble (if any) follows the loaded history and the socket
            // subscription starts only once the session is known.
            loadHistories(histories, ch.chatSession.getId().toInt())
        }
        // Scrolls the chat list to its end whenever the adapter reports inserted items, which
        // keeps new messages in view.
        aiAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                layoutManager.smoothScrollToPosition(
                    binding.aiRecyclerview,
                    null,
                    aiAdapter.itemCount
                )
            }
        })
        // Touching the list hides the keyboard. Returning false leaves the touch unconsumed, so
        // the RecyclerView still scrolls.
        binding.aiRecyclerview.setOnTouchListener { v: View, event: MotionEvent ->
            val imm =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
            false
        }
        // Tapping the already-active option in the large card only shows its tooltip; the mode
        // stays the same.
        binding.toggleBrowsing.setOnClickListener { v -> showBrowsingTooltip(false) }
        binding.toggleBasic.setOnClickListener { v -> showBasicTooltip(false) }
        // Tapping the inactive browsing option switches the card to browsing, updates both flags
        // and posts "browsing" to the server. The response callback is empty.
        binding.browseInactive.setOnClickListener { v ->
            showBrowsingTooltip(false)
            binding.toggleBrowsing.visibility = View.VISIBLE
            binding.basicInactive.visibility = View.VISIBLE
            binding.toggleBasic.visibility = View.GONE
            binding.browseInactive.visibility = View.GONE
            bookSelected = false
            browsingSelected = true
            if (sessionId != null) {
                AiChatHelper.updateChatMode(sessionId!!, "browsing") { aiChatToggleResponse -> }
            }
        }
        // Mirror of the handler above for book mode, posting "book".
        binding.basicInactive.setOnClickListener { v ->
            showBasicTooltip(false)
            binding.toggleBasic.visibility = View.VISIBLE
            binding.browseInactive.visibility = View.VISIBLE
            binding.toggleBrowsing.visibility = View.GONE
            binding.basicInactive.visibility = View.GONE
            bookSelected = true
            browsingSelected = false
            if (sessionId != null) {
                AiChatHelper.updateChatMode(sessionId!!, "book") { aiChatToggleResponse -> }
            }
        }
        // Tab version: recolors, shows the tooltip and posts the mode only when browsing was not
        // already selected. The flags are set on every tap.
        binding.toggleBrowsingTb.setOnClickListener { v: View? ->
            if (!browsingSelected) {
                binding.toggleBrowsingTb.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorGafflRed
                    )
                )
                binding.toggleBrowsingTb.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorWhite
                    )
                )
                binding.toggleBasicTb.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorWhite
                    )
                )
                binding.toggleBasicTb.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorBlack
                    )
                )
                showBrowsingTooltip(true)
                if (sessionId != null) {
                    AiChatHelper.updateChatMode(
                        sessionId!!,
                        "browsing"
                    ) { aiChatToggleResponse -> }
                }
            }
            browsingSelected = true
            bookSelected = false
        }
        // Mirror of the browsing tab handler for book mode.
        binding.toggleBasicTb.setOnClickListener { v: View? ->
            if (!bookSelected) {
                binding.toggleBasicTb.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorGafflRed
                    )
                )
                binding.toggleBasicTb.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorWhite
                    )
                )
                binding.toggleBrowsingTb.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorWhite
                    )
                )
                binding.toggleBrowsingTb.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorBlack
                    )
                )
                showBasicTooltip(true)
                if (sessionId != null) {
                    AiChatHelper.updateChatMode(
                        sessionId!!,
                        "book"
                    ) { aiChatToggleResponse -> }
                }
            }
            bookSelected = true
            browsingSelected = false
        }
        // The button is disabled while the handler runs and re-enabled at its end, on both the
        // payment and the send path.
        binding.sendButton.setOnClickListener { v ->
            binding.sendButton.isEnabled = false
            val imm =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
            if (limitReached && !plusMember) {
                openPaymentFlow()
            } else {
                // Vibrates before the empty check, so an empty send still gives feedback.
                VibrationHelper(this).vibrate()
                // Get user input
                val userInput = binding.messageInput.text.toString()
                if (userInput.isNotEmpty()) {
                    // A single "prompt" entry is the starter prompt; drop it before the first message
                    if (aiAdapter.chatList.size == 1 && aiAdapter.chatList[0].msgRole.equals("prompt")) {
                        aiAdapter.chatList.removeAt(0)
                        aiAdapter.notifyItemRemoved(0)
                    }
                    // Send user message to the chat adapter
                    sendUserMessage(userInput)

                    // Clear input
                    binding.messageInput.clearComposingText()
                    binding.messageInput.setText(null)
                } else {
                    Toasty.info(applicationContext, "Message is empty!", Toast.LENGTH_SHORT)
                        .show()
                }
            }
            binding.sendButton.isEnabled = true
        }
        binding.dailyLimit.setOnClickListener { v -> openPaymentFlow() }
        // The true at the end of each branch is the value of the when, which is discarded. The
        // listener returns result, which stays true for the four known ids and is false only for
        // other ids.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            var result: Boolean
            result = true
            when (item.itemId) {
                R.id.item_1 -> {
                    finish()
                    true
                }

                R.id.item_2 -> {
                    myTripsBottomSheet =
                        TripListSheet(sessionId) { userMessage ->
                            aiAdapter.removeSingleItem()
                            sendUserMessage(userMessage)
                        }
                    myTripsBottomSheet.show(supportFragmentManager, "MyTripBottomSheet")
                    true
                }

                R.id.item_3 -> {
                    openPaymentFlow()
                    true
                }

                R.id.item_4 -> {
                    shareChat()
                    true
                }

                else -> {
                    result = false
                }
            }
            result
        }
        binding.bottomNavigation.menu



    }

    // Sticky and on the main thread: the last sticky String event is delivered as soon as onStart
    // registers this activity. Only "close_bottom" has an effect, dismissing the trip sheet.
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String) {
        event.equals("AiChatAppChannel", ignoreCase = true)
        if (event.equals("close_bottom", ignoreCase = true)) {
            myTripsBottomSheet.dismiss()
        }
    }

    // Counterpart of onResume. While paused, broadcasts on this action no longer reach
    // messageReceiver and the session is unsubscribed.
    override fun onPause() {
        if (sessionId != null && sessionId != 0) {
            WebSocketManager.unsubscribeAiChat(sessionId!!)
        }
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(messageReceiver)
        super.onPause()
    }

    // Runs whenever the options menu is prepared and keeps the item_1 entry of the bottom
    // navigation non-checkable.
    public override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        binding.bottomNavigation.menu.findItem(R.id.item_1).setCheckable(false)

        // You can return false if you don't want the menu to be displayed.
        return super.onPrepareOptionsMenu(menu)
    }

    // On the first resume sessionId still holds its initial 0, so the subscription is skipped here
    // and made by loadHistories once the fetch returns.
    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            messageReceiver,
            IntentFilter("MyServiceAiMessaging")
        )
        if (sessionId != null && sessionId != 0) {
            WebSocketManager.subscribeAiChat(sessionId!!)
        }
    }

    // onStart and onStop bound the period in which onMessageEvent receives events.
    public override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    // Takes both flags from the server's chat object rather than flipping them locally, then
    // redraws position i.
    private fun applyLikeReaction(message: History, activity: AiActivity, i: Int, r: ChatActions) {
        message.setLike(r.chat.getLike())
        message.setDislike(r.chat.getDislike())
        activity.aiAdapter.updateChatItem(i, message)
    }

    // Applies the server flags in the same way as applyLikeReaction.
    private fun applyDislikeReaction(message: History, activity: AiActivity, i: Int, r: ChatActions) {
        message.setLike(r.chat.getLike())
        message.setDislike(r.chat.getDislike())
        activity.aiAdapter.updateChatItem(i, message)
    }

    // Sets action "paste" on the item and redraws it at position i; called 800 ms after a copy.
    private fun markCopied(message: History, activity: AiActivity, i: Int) {
        message.action = "paste"
        activity.aiAdapter.updateChatItem(i, message)
    }


    private fun shareChat() {
        if (slug != null && slug!!.isNotEmpty()) {
            val modal = ShareChatSheet(slug!!)
            modal.show(supportFragmentManager, "ShareBottomSheet")
        }
    }

    private fun showPlaceholder() {
        binding.logo.visibility = View.VISIBLE
        binding.logo2.visibility = View.VISIBLE
    }


    // Opened on every dislike, at the same time as the dislike request.
    private fun showFeedbackSheet(messageId: String) {
        val modal = FeedbackSheet(messageId)
        modal.show(supportFragmentManager, "FeedbackModalBottomSheet")
    }

    // Used after a reset: large toggle card back, tab toggle hidden, logos shown.
    private fun showNoHistory() {
        binding.toggleCard.visibility = View.VISIBLE
        binding.toggleCardTb.visibility = View.GONE
        showPlaceholder()
    }

    // Appends a "pay" entry. A tap on it comes back through onChatAction and opens the payment
    // flow.
    private fun sendPayMessage() {
        val history = History()
        history.msgRole = "pay"
        history.setPicture("")
        val msgContent = MsgContent()
        history.msgContent = msgContent
        history.userId = 0
        aiAdapter.addMessage(this, history)
    }

    // chatSession is null until the fetch returns, so an early tap passes null to the sheet.
    private fun openTripAction(mySlug: String) {
        val modal = TripDescriptionBottomSheet(mySlug, chatSession)
        modal.show(supportFragmentManager, "TripActionBottomSheet")
    }

    // Appends the message locally first and then sends it over the socket. The reply comes back
    // through messageReceiver. sessionId must be non-null here.
    private fun sendUserMessage(message: String) {
        // Create a History entry for the user's message
        val userMessage = History()
        userMessage.setMsgRole("user")
        userMessage.userId = HomeActivity.currentUserId
        userMessage.setPicture(HomeActivity.userPicture)
        val msgContent = MsgContent()
        msgContent.topContent = message
        userMessage.msgContent = msgContent

        // Add the user message to the chat adapter
        aiAdapter.addMessage(this@AiActivity, userMessage)

        // Send the user's message to the backend
        WebSocketManager.sendAiChatMessage(sessionId!!, message)
    }

    // i is the item's adapter position. Assistant entries dispatch on their action, while "pay"
    // and "prompt" entries dispatch on their role; other roles are ignored.
    override fun onChatAction(message: History, i: Int) {
        if (message.msgRole.equals("assistant")) {
            when (message.action) {
                "add_por" -> {
                    // For "add_por" the top text itself is used as the trip slug.
                    val mySlug = message.msgContent.topContent
                    openTripAction(mySlug)
                }
                "prompt" -> {
                    if (limitReached && !plusMember) {
                        openPaymentFlow()
                    } else {
                        aiAdapter.removeSingleItem()
                        val prompt = message.msgContent.topContent
                        sendUserMessage(prompt)
                    }
                    // Position 0 is redrawn whether or not the prompt was sent.
                    aiAdapter.notifyItemChanged(0)
                }
                "add" -> {
                    // The server answer to addToTrip is used as the slug for the trip sheet.
                    AiChatHelper.addToTrip(
                        message.id.toInt()
                    ) { aiResponse -> openTripAction(aiResponse) }
                }
                "copy" -> {
                    // The clipboard is filled at once; the "paste" state is applied 800 ms later.
                    Handler(Looper.getMainLooper()).postDelayed(
                        { markCopied(message, this@AiActivity, i) },
                        800
                    )
                    val clipboard =
                        getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    val copyText: String = if (message.msgContent.listItems == null) {
                        message.msgContent.topContent
                    } else {
                        // With list items, top text, list and bottom text are joined by newlines;
                        // the list enters through string concatenation, so its toString form is
                        // copied.
                        message.msgContent.topContent + "\n" + message.msgContent.listItems + "\n" + message.msgContent.bottomContent
                    }
                    // The joined text goes through HtmlUtils.stripHtml before it is put on the
                    // clipboard as plain text labelled "Ai Reply".
                    val text = HtmlUtils.stripHtml(copyText)
                    val clip = ClipData.newPlainText("Ai Reply", text)
                    clipboard.setPrimaryClip(clip)
                }
                "like" -> {
                    AiChatHelper.likeMessage(
                        message.id.toString()
                    ) { r -> applyLikeReaction(message, this, i, r) }
                }
                "dislike" -> {
                    showFeedbackSheet(message.id.toString())
                    AiChatHelper.dislikeMessage(
                        message.id.toString()
                    ) { r -> applyDislikeReaction(message, this, i, r) }
                }
                "share" -> {
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.putExtra(Intent.EXTRA_TEXT, message.msgContent.topContent)
                    sendIntent.type = "text/plain"
                    // The chooser shares only the top text, as plain text.
                    startActivity(Intent.createChooser(sendIntent, "AI Share"))
                }
                "tell_me" -> {
                    if (limitReached && !plusMember) {
                        openPaymentFlow()
                    } else {
                        // Follow-up requests send the reply's top text prefixed with "Tell me
                        // more: ".
                        sendUserMessage("Tell me more: " + message.msgContent.topContent)
                    }
                }
            }
        } else if (message.msgRole.equals("pay")) {
            openPaymentFlow()
        } else if (message.msgRole.equals("prompt")) {
            // Unlike the "prompt" action above, this path redraws position 0 first and removes
            // nothing before sending.
            aiAdapter.notifyItemChanged(0)
            if (limitReached && !plusMember) {
                openPaymentFlow()
            } else {
                val prompt = message.msgContent.topContent
                sendUserMessage(prompt)
            }
        }
    }
    // Called by OptionPickerSheet with the chosen text; uses the same limit gate as the send
    // button before removeSingleItem and the send.
    override fun onOptionSelected(message: String) {
        if (limitReached && !plusMember) {
            openPaymentFlow()
        } else {
            aiAdapter.removeSingleItem()
            sendUserMessage(message)
        }
    }
    // Wraps the system Vibrator obtained from the given context for a one-time pattern.
    class VibrationHelper(context: Context) {
        private val vibrator: Vibrator =
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        fun vibrate() {
            val pattern = longArrayOf(100)
            // A repeat index of -1 plays the pattern once without looping.
            vibrator.vibrate(pattern, -1)
        }
    }
}
