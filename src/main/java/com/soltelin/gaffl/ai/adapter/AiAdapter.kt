/*
 * Feeds a chat RecyclerView from chatList, choosing one of four layouts per entry by its msgRole
 * string ("prompt", "assistant", "pay", "user"). Binding turns taps on suggestion chips, the pay
 * button and the like, dislike, copy and add buttons into a History handed to the
 * OnChatActionListener with the row's position, so the hosting screen does the real work. Nested
 * list and card adapters report back through onAction and onContentClick, and onContentClick
 * starts screens with subContext, which is captured while an assistant bubble is bound. The add,
 * remove and replace helpers change chatList and then send the matching notify call, which keeps
 * RecyclerView in step with the list.
 */
package com.soltelin.gaffl.ai.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.soltelin.gaffl.R
import com.soltelin.gaffl.ai.model.AiMessageTypes
import com.soltelin.gaffl.ai.model.History
import com.soltelin.gaffl.ai.model.JsonContent
import com.soltelin.gaffl.ai.model.MsgContent
import com.soltelin.gaffl.ai.views.AiActivity
import com.soltelin.gaffl.databinding.AiPayLayoutBinding
import com.soltelin.gaffl.databinding.AiPromptLayoutBinding
import com.soltelin.gaffl.databinding.AiReplyLayoutBinding
import com.soltelin.gaffl.databinding.AiUserLayoutBinding
import com.soltelin.gaffl.home.view.TripsDetailsActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.locals.views.LocalsActivity
import com.soltelin.gaffl.stays.StaysDetailsActivity
import com.soltelin.gaffl.stays.pojo.SearchData
import com.soltelin.gaffl.tools.HtmlUtils
import com.soltelin.gaffl.tools.PrefsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Also implements the two child-adapter callbacks, so rows inside an assistant bubble route their
 * taps back through this adapter to mListener or to new screens.
 */
class AiAdapter(private val mListener: OnChatActionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), AiResponseAdapter.OnItemActionListener,
    JsonContentAdapter.OnContentClickListener {

    /**
     * Backing list for every row; an entry's index is its adapter position, and its msgRole must
     * be one of the four handled roles, or getItemViewType throws IllegalStateException.
     */
    var chatList: ArrayList<History> = ArrayList()

    /**
     * Assigned from the message header's context when a finished assistant bubble is bound, before
     * that bubble's card adapter is created; onContentClick starts activities from it and casts it
     * to AiActivity.
     */
    private lateinit var subContext: Context

    /**
     * May be null; it is read only for the stored user name shown in the prompt row.
     */
    private val prefs = PrefsHelper.getAppPreferences()

    /**
     * Shared by all rows, so the walkme popup appears at most once per adapter instance even when
     * several entries have isWalkme set.
     */
    private var walkmeTipShown = false

    inner class PromptHolder(val binding: AiPromptLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class AssistantHolder(val binding: AiReplyLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class UserHolder(val binding: AiUserLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class PayHolder(val binding: AiPayLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return chatList.size
    }

    /**
     * The values returned here are the ones onCreateViewHolder matches, so a new role needs a case
     * here, there and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (chatList[position].msgRole) {
            "prompt" -> {
                AiMessageTypes.PROMPT_MSG_VIEW.type
            }

            "assistant" -> {
                AiMessageTypes.ASSISTANT_MSG_VIEW.type
            }

            "pay" -> {
                AiMessageTypes.PAY_MSG_VIEW.type
            }

            "user" -> {
                AiMessageTypes.USER_MSG_VIEW.type
            }

            else -> throw IllegalStateException("Unknown item type")
        }
    }

    /**
     * Holders are recycled, so every visibility, icon and listener is set again on each bind; each
     * listener captures the chat and position of this bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chat = chatList[position]
        when (chat.msgRole) {
            "prompt" -> {
                val binding = (holder as PromptHolder).binding

                // Falls back to the default when no name is stored; if prefs is null, name is null
                // and the !! below throws.
                val name = prefs?.getString("name", "NOMADER")

                val welcomeText =
                    "Hi ${name}, I’m an AI Travel Agent built by the NOMAD Team to answer all your travel questions, and help you plan your perfect trip. Where are you planning to go next?"

                // bold the closing question, which starts 126 characters after the name
                val secondBoldSpanRange = 126 + name!!.length to welcomeText.length

                val spannableString = buildBoldSpannable(welcomeText, listOf(secondBoldSpanRange))


                // One MsgContent is shared by all seven chips; the chip tapped last writes its
                // text into topContent, and that object becomes this prompt entry's msgContent.
                val msgContent = MsgContent()

                binding.apply {
                    message.text = spannableString

                    // Each chip sends its own label as the message text together with the prompt
                    // row's position.
                    buildRoadTrip.setOnClickListener {
                        msgContent.topContent = buildRoadTrip.text.toString()
                        chat.msgContent = msgContent
                        mListener.onChatAction(chat, position)
                    }

                    findRestaurants.setOnClickListener {
                        msgContent.topContent = findRestaurants.text.toString()
                        chat.msgContent = msgContent
                        mListener.onChatAction(chat, position)
                    }

                    coolThings.setOnClickListener {
                        msgContent.topContent = coolThings.text.toString()
                        chat.msgContent = msgContent
                        mListener.onChatAction(chat, position)
                    }

                    hikingGearsList.setOnClickListener {
                        msgContent.topContent = hikingGearsList.text.toString()
                        chat.msgContent = msgContent
                        mListener.onChatAction(chat, position)
                    }

                    hikingTrails.setOnClickListener {
                        msgContent.topContent = hikingTrails.text.toString()
                        chat.msgContent = msgContent
                        mListener.onChatAction(chat, position)
                    }

                    travelItinerary.setOnClickListener {
                        msgContent.topContent = travelItinerary.text.toString()
                        chat.msgContent = msgContent
                        mListener.onChatAction(chat, position)
                    }

                    uniqueExperience.setOnClickListener {
                        msgContent.topContent = uniqueExperience.text.toString()
                        chat.msgContent = msgContent
                        mListener.onChatAction(chat, position)
                    }
                }

            }

            "user" -> {
                val binding = (holder as UserHolder).binding

                // The request is tied to the application instance rather than to this row's view;
                // the placeholder is a colour and the error is a drawable, and both reach
                // PictureTarget.
                Glide.with(MyApp.instance)
                    .asBitmap()
                    .load(chat.picture)
                    .placeholder(R.color.trip_back)
                    .error(
                        ContextCompat
                            .getDrawable(binding.msg.context, R.drawable.error_pic_gaffl)
                    )
                    .into(PictureTarget(binding = binding))
                binding.msg.text = chat.msgContent.topContent
            }

            "pay" -> {
                val binding = (holder as PayHolder).binding
                // The pay row passes its History through unchanged, with no action set here.
                binding.payButton.setOnClickListener {
                    mListener.onChatAction(chat, position)
                }
            }

            "assistant" -> {
                val binding = (holder as AssistantHolder).binding
                // The topContent values "loading" and "browse" show an animation in place of the
                // bubble, and both checks first require msgContent to be non-null.
                if (chat.msgContent != null && chat.msgContent.topContent.equals("loading")) {
                    binding.animView.visibility = View.VISIBLE
                    binding.browseText.visibility = View.GONE
                    binding.animationView.setAnimation(R.raw.dot_animation)
                    binding.animationView.playAnimation()
                    binding.bubble.visibility = View.GONE
                } else if (chat.msgContent != null && chat.msgContent.topContent.equals("browse")) {
                    binding.animView.visibility = View.VISIBLE
                    binding.browseText.visibility = View.VISIBLE
                    binding.animationView.setAnimation(R.raw.earth_anime)
                    binding.animationView.playAnimation()
                    binding.bubble.visibility = View.GONE
                } else {
                    binding.bubble.visibility = View.VISIBLE

                    // chat.action remains "copy" after a copy tap, so the check icon survives
                    // rebinding until another button overwrites the action.
                    if (chat.action == "copy") {
                        binding.copyBtn.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.copyBtn.context,
                                R.drawable.copy_check_ai
                            )
                        )
                    } else {
                        binding.copyBtn.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.copyBtn.context,
                                R.drawable.clipboard
                            )
                        )
                    }
                    subContext = binding.msgHeader.context
                    // Stops any animation a recycled holder may still be playing from an earlier
                    // loading or browse bind.
                    binding.animationView.cancelAnimation()
                    binding.animView.visibility = View.GONE

                    if (chat.msgContent != null) {
                        // Without listItems the whole reply is the header's HTML; otherwise the
                        // header and footer are each run through HtmlUtils.stripHtml before
                        // Html.fromHtml, and the items go to a nested list.
                        if (chat.msgContent?.listItems == null) {
                            binding.msgHeader.text =
                                Html.fromHtml(chat.msgContent?.topContent)
                            binding.msgList.visibility = View.GONE
                            binding.msgFooter.visibility = View.GONE
                            binding.msgHeader.visibility = View.VISIBLE
                        } else {
                            if (chat.msgContent?.topContent != null) {
                                binding.msgHeader.text =
                                    Html.fromHtml(HtmlUtils.stripHtml(chat.msgContent.topContent))
                                binding.msgHeader.visibility = View.VISIBLE
                            } else {
                                binding.msgHeader.visibility = View.GONE
                            }

                            if (chat.msgContent?.bottomContent != null) {
                                binding.msgFooter.text =
                                    Html.fromHtml(HtmlUtils.stripHtml(chat.msgContent.bottomContent))
                                binding.msgFooter.visibility = View.VISIBLE
                            } else {
                                binding.msgFooter.visibility = View.GONE
                            }
                            // An empty listItems hides the nested list, and a null one is already
                            // handled by the branch above.
                            if (chat.msgContent?.listItems!!.size > 0) {
                                // A new AiResponseAdapter is created on every bind with this
                                // adapter as its listener, so taps on its rows arrive at onAction;
                                // it receives a copy of listItems.
                                val listAdapter = AiResponseAdapter(this)
                                binding.msgList.setHasFixedSize(true)
                                binding.msgList.layoutManager =
                                    LinearLayoutManager(binding.msgList.context)
                                binding.msgList.adapter = listAdapter
                                listAdapter.appendItems(ArrayList(chat.msgContent!!.listItems))

                                binding.msgList.visibility = View.VISIBLE
                            } else {
                                binding.msgList.visibility = View.GONE
                            }
                        }
                    }

                    // Cards scroll horizontally, and taps on them come back to onContentClick.
                    if (chat.jsonContent != null) {
                        binding.bubbleContent.visibility = View.VISIBLE
                        binding.contentList.layoutManager = LinearLayoutManager(
                            binding.bubble.context, LinearLayoutManager.HORIZONTAL, false
                        )
                        val contentAdapter = JsonContentAdapter(this)
                        binding.contentList.itemAnimator = DefaultItemAnimator()
                        binding.contentList.adapter = contentAdapter
                        contentAdapter.addItems(chat.jsonContent!!)
                    } else {
                        binding.bubbleContent.visibility = View.GONE
                    }
                }

                // The tint reflects chat.like at bind time; a click does not change it, so the
                // colour only updates when the row is bound again.
                if (chat.like) {
                    binding.likeBtn.setColorFilter(
                        ContextCompat.getColor(
                            binding.likeBtn.context, R.color.colorGafflRed
                        ), PorterDuff.Mode.SRC_IN
                    )
                } else {
                    binding.likeBtn.setColorFilter(
                        ContextCompat.getColor(binding.likeBtn.context, R.color.like_btn),
                        PorterDuff.Mode.SRC_IN
                    )
                }

                // Like, dislike, copy and add each write their name into chat.action and forward
                // the same History object with its position.
                binding.likeBtn.setOnClickListener {
                    onLikeClick(chat, this, position, it)
                }

                if (chat.dislike) {
                    binding.dislikeBtn.setColorFilter(
                        ContextCompat.getColor(
                            binding.dislikeBtn.context, R.color.colorGafflRed
                        ), PorterDuff.Mode.SRC_IN
                    )
                } else {
                    binding.dislikeBtn.setColorFilter(
                        ContextCompat.getColor(binding.dislikeBtn.context, R.color.like_btn),
                        PorterDuff.Mode.SRC_IN
                    )
                }
                binding.dislikeBtn.setOnClickListener {
                    onDislikeClick(chat, this, position, it)
                }

                binding.copyBtn.setOnClickListener {
                    onCopyClick(holder, chat, this, position, it)
                }

                binding.addBtn.setOnClickListener {
                    onAddClick(chat, this, position, it)
                }

                // Waits one second and shows the tip only if none has been shown yet and the
                // holder is still attached and still at the same position, so a recycled or
                // detached holder never gets the popup.
                if (chat.isWalkme) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (!walkmeTipShown && holder.binding.root.isAttachedToWindow &&
                            holder.adapterPosition == position
                        ) {
                            walkmeTipShown = true
                            showWalkmeTip(holder, this)
                        }
                    }, 1000L)
                }
            }

        }

    }

    /**
     * Inflates with attachToRoot false, as RecyclerView adds the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            AiMessageTypes.PROMPT_MSG_VIEW.type -> {
                val binding = AiPromptLayoutBinding.inflate(inflater, parent, false)
                PromptHolder(binding)
            }

            AiMessageTypes.ASSISTANT_MSG_VIEW.type -> {
                val binding = AiReplyLayoutBinding.inflate(inflater, parent, false)
                AssistantHolder(binding)
            }

            AiMessageTypes.USER_MSG_VIEW.type -> {
                val binding = AiUserLayoutBinding.inflate(inflater, parent, false)
                UserHolder(binding)
            }

            AiMessageTypes.PAY_MSG_VIEW.type -> {
                val binding = AiPayLayoutBinding.inflate(inflater, parent, false)
                PayHolder(binding)
            }

            else -> {
                throw IllegalStateException("Unknown view type")
            }
        }
    }

    /**
     * Glide target that writes the loaded bitmap, the placeholder on clear, or the error drawable
     * on failure into the row's profileImage.
     */
    private class PictureTarget(private val binding: AiUserLayoutBinding) :
        CustomTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
        ) {
            binding.profileImage.setImageBitmap(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            binding.profileImage.setImageDrawable(
                placeholder
            )
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            binding.profileImage.setImageDrawable(
                errorDrawable
            )
        }
    }

    /**
     * Appends at the end: with five entries the new one goes to index 5 and only that insertion is
     * announced; pActivity is not read.
     */
    fun addMessage(pActivity: AiActivity, newMessage: History) {
        val index = chatList.size
        chatList.add(index, newMessage)
        notifyItemInserted(index)

    }

    /**
     * Requires a non-empty list, since on an empty one the index is -1 and removeAt throws; the
     * range notify rebinds the rows from the removed index onward so their captured positions
     * refresh.
     */
    fun removeLastItem() {
        val index = chatList.size - 1
        chatList.removeAt(index)
        notifyItemRemoved(index)
        notifyItemRangeChanged(index, chatList.size)
    }

    /**
     * Leaves chatList untouched, so the caller must already have changed the entry at index; the
     * chat payload still leads to a full onBindViewHolder because only the two-argument bind is
     * overridden.
     */
    fun updateChatItem(index: Int, chat: History) {
        notifyItemChanged(index, chat)
    }

    /**
     * Swaps the last row as a removal followed by an insertion at the same index, and requires a
     * non-empty list for the same reason as removeLastItem.
     */
    fun replaceLastMessage(newMessage: History) {
        val index = chatList.size - 1
        chatList.removeAt(index)
        notifyItemRemoved(index)
        chatList.add(index, newMessage)
        notifyItemInserted(index)
    }

    /**
     * Only acts when the single item present is the "prompt" entry; otherwise nothing happens.
     */
    fun removeSingleItem() {
        if (chatList.size == 1 && chatList[0].msgRole.equals("prompt")) {
            chatList.removeAt(0)
            notifyItemRemoved(0)
            // With the list now empty this range has zero items.
            notifyItemRangeChanged(0, chatList.size)
        }
    }


    /**
     * Opens a screen chosen by the card's action string, passing the card id as an Int extra; any
     * other action string does nothing.
     */
    override fun onContentClick(listItem: JsonContent, position: Int) {
        when (listItem.action) {
            "local" -> {
                // Both the local and trip branches cast subContext to AiActivity to set the
                // slide-up transition, so it must come from an AiActivity.
                subContext.startActivity(
                    Intent(subContext, LocalsActivity::class.java).putExtra(
                        "tracer", 166
                    ).putExtra("localID", listItem.id.toInt())
                )
                (subContext as AiActivity)
                    .overridePendingTransition(R.anim.slide_in_up, R.anim.fade_in)
            }

            "trip" -> {
                subContext.startActivity(
                    Intent(
                        subContext, TripsDetailsActivity::class.java
                    ).putExtra("to", "trip_details").putExtra(
                        "tracer", 166
                    ).putExtra("tripID", listItem.id.toInt())
                )
                (subContext as AiActivity)
                    .overridePendingTransition(R.anim.slide_in_up, R.anim.fade_in)
            }

            "hotel" -> {
                // Hotel cards open stay details with a default search: check-in today, check-out
                // one month later, and fixed values 2, 1, 0 and "0".
                subContext.startActivity(
                    Intent(subContext, StaysDetailsActivity::class.java).putExtra(
                        "stays_id", listItem.id.toInt()
                    ).putExtra(
                        "search_data", SearchData(
                            defaultStayDates().first,
                            defaultStayDates().second,
                            2,
                            1,
                            0,
                            "0"
                        )
                    )
                )
            }
        }
    }

    /**
     * Wraps a nested-row action in a fresh assistant History whose topContent is the row's data;
     * action strings other than the three handled here are dropped.
     */
    override fun onAction(action: String, data: String?, position: Int) {
        val history = History()
        history.msgRole = "assistant"
        history.msgContent = MsgContent().apply { topContent = data }

        when (action) {
            "tell_me" -> {
                history.action = "tell_me"
                mListener.onChatAction(history, position)
            }

            "add_por" -> {
                history.action = "add_por"
                mListener.onChatAction(history, position)
            }

            "share" -> {
                history.action = "share"
                mListener.onChatAction(history, position)
            }
        }
    }

    /**
     * Uses the device's default time zone; Calendar.add clamps to the end of the month, so a
     * check-in on the 31st before a 30-day month checks out on the 30th.
     */
    private fun defaultStayDates(): Pair<String, String> {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val calendar = Calendar.getInstance()
        val checkIn = format.format(calendar.time)
        calendar.add(Calendar.MONTH, 1)
        return checkIn to format.format(calendar.time)
    }

    /**
     * Anchors to this row's add button; the popup is focusable because the last constructor
     * argument is true, so it takes touches until dismissed.
     */
    private fun showWalkmeTip(holder: AssistantHolder, adapter: AiAdapter) {
        val anchor: View = holder.binding.root.findViewById(R.id.add_btn)

        val inflater = holder.binding.root.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val popupView = inflater.inflate(R.layout.layout_target, null)

        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            elevation = 10f
        }

        val horizontalOffset = 0
        // Lifts the popup 80 pixels above the normal drop-down position below the anchor.
        val verticalOffset = -80

        PopupWindowCompat.showAsDropDown(
            popupWindow, anchor, horizontalOffset, verticalOffset, Gravity.START
        )

        PopupWindowCompat.setWindowLayoutType(
            popupWindow, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Must follow showAsDropDown, because the popup's root view carries WindowManager layout
        // params only once the popup window exists.
        adapter.dimWindowBehind(popupWindow, anchor)
    }


    /**
     * Adds FLAG_DIM_BEHIND to the popup's own window so everything beneath it darkens by half,
     * then sets the anchor fully opaque.
     */
    private fun dimWindowBehind(popupWindow: PopupWindow, anchorView: View) {
        val container = popupWindow.contentView.rootView
        val windowManager = popupWindow.contentView.context
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val params = container.layoutParams as WindowManager.LayoutParams
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        params.dimAmount = 0.5f // 0 = no dim, 1 = full dim
        windowManager.updateViewLayout(container, params)

        anchorView.alpha = 1f
    }

    /**
     * Swaps to the check icon at once instead of waiting for a rebind, and leaves the action
     * "copy" on chat so later binds keep that icon.
     */
    private fun onCopyClick(
        holder: AssistantHolder, chat: History, adapter: AiAdapter, position: Int, it: View?
    ) {
        holder.binding.copyBtn.setImageDrawable(
            ContextCompat.getDrawable(holder.binding.copyBtn.context, R.drawable.copy_check_ai)
        )
        chat.action = "copy"
        adapter.mListener.onChatAction(chat, position)
    }

    /**
     * Overwrites any earlier action on chat; the dislike tint is not changed here.
     */
    private fun onDislikeClick(
        chat: History, adapter: AiAdapter, position: Int, it: View?
    ) {
        chat.action = "dislike"
        adapter.mListener.onChatAction(chat, position)
    }

    /**
     * Forwards the add request with the row's position; the view argument is not used.
     */
    private fun onAddClick(
        chat: History, adapter: AiAdapter, position: Int, it: View?
    ) {
        chat.action = "add"
        adapter.mListener.onChatAction(chat, position)
    }

    /**
     * Overwrites any earlier action on chat; the like tint is not changed here.
     */
    private fun onLikeClick(
        chat: History, adapter: AiAdapter, position: Int, it: View?
    ) {
        chat.action = "like"
        adapter.mListener.onChatAction(chat, position)
    }

    /**
     * The single callback for every row event; the History's msgRole and action show which row and
     * button produced it.
     */
    interface OnChatActionListener {
        fun onChatAction(history: History, position: Int)
    }

    fun removePayBubble() {
        // The search, removal and notifications all run on Main, where chatList is changed and
        // RecyclerView updates must happen.
        CoroutineScope(Dispatchers.Main).launch {
            // Unit when no pay bubble exists; parsing it then fails and nothing is removed
            val itemPosition = withContext(Dispatchers.Main) {
                // Only the first pay entry is found and removed.
                val index = chatList.indexOfFirst { it.msgRole == "pay" }
                if (index >= 0) index else Unit
            }
            withContext(Dispatchers.Main) {
                try {
                    val position = itemPosition.toString().toInt()
                    chatList.removeAt(position)
                    notifyItemRemoved(position)
                    // Rebinds the rows after the removed one so the positions captured in their
                    // listeners are refreshed.
                    notifyItemRangeChanged(position, chatList.size)
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Each pair gives a start (inclusive) and an end (exclusive); SPAN_EXCLUSIVE_EXCLUSIVE keeps
     * text inserted at either edge from becoming bold.
     */
    private fun buildBoldSpannable(
        fullText: String, boldRanges: List<Pair<Int, Int>>
    ): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(fullText)
        for ((start, end) in boldRanges) {
            spannable.setSpan(
                StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }


}
