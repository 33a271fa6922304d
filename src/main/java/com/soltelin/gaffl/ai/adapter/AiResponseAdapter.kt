/*
 * Shows a list of HTML-formatted AI response strings in a RecyclerView and forwards user actions
 * on them to an OnItemActionListener. Items arrive only through appendItems. onBindViewHolder
 * strips list-item tags, recolours bold text, renders the HTML with clickable links and wires the
 * item's buttons. The "more" button opens a popup from createPopupWindow that sends "tell_me" or
 * "share". The add button sends "add_por" directly. Each action passes the item through
 * HtmlUtils.stripHtml along with the bind-time position.
 */
package com.soltelin.gaffl.ai.adapter

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.FacebookSdk
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.AiPopupBinding
import com.soltelin.gaffl.databinding.ChatListItemBinding
import com.soltelin.gaffl.tools.HtmlUtils

class AiResponseAdapter(
    private val listener: OnItemActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Grows only through appendItems, so its indices always match adapter positions.
     */
    private var contentList: ArrayList<String> = ArrayList()

    // A listener interface to handle item actions such as "tell_me", "share" and "add_por"
    interface OnItemActionListener {
        fun onAction(action: String, content: String?, position: Int)
    }

    // Builds the popup menu offering "tell me more" and share actions for an item
    private fun createPopupWindow(listItem: String, position: Int): PopupWindow {
        // Inflates with the application context obtained from FacebookSdk rather than with a
        // view's context.
        val inflater =
            FacebookSdk.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = AiPopupBinding.inflate(inflater)
        // Sized to its content; the final true makes the popup focusable.
        val popupWindow = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        // A tap on the popup that neither button consumes closes it without sending any action.
        popupWindow.contentView.setOnClickListener {
            popupWindow.dismiss()
        }
        binding.tellMeMore.setOnClickListener {
            listener.onAction("tell_me", HtmlUtils.stripHtml(listItem), position)
            popupWindow.dismiss()
        }
        binding.shareButton.setOnClickListener {
            listener.onAction("share", HtmlUtils.stripHtml(listItem), position)
            popupWindow.dismiss()
        }
        return popupWindow
    }

    override fun getItemCount(): Int {
        return contentList.size
    }


    /**
     * Drops the alpha byte and formats the remaining RGB as six hex digits, e.g. 0xFF336699
     * becomes "#336699".
     */
    fun colorToHex(context: Context, @ColorRes colorId: Int): String {
        val color = ContextCompat.getColor(context, colorId)
        return String.format("#%06X", 0xFFFFFF and color)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemData = contentList[position]
        holder as TextViewHolder
        // Removes each opening li tag with class gad and every closing li tag so only the inner
        // HTML is rendered; the listener calls below still receive the unmodified itemData.
        val itemValue = itemData.replace(Regex("<li class=\"gad\">|</li>"), "")

        // Wraps bold text in a span coloured with the theme's light booking text colour
        fun getBoldStyleDynamic(content: String): String {
            val context = holder.binding.textView.context

            return content
                .replace(
                    "<b>",
                    "<span style=\"font-weight: bold; filter: brightness(0.8) contrast(1.2); color: ${
                        colorToHex(context, R.color.booking_light_text)
                    };\"><b>"
                )
                .replace("</b>", "</span></b>")
        }

        val modifiedHtml = getBoldStyleDynamic(itemValue)
        holder.apply {
            binding.apply {
                textView.text = Html.fromHtml(modifiedHtml)
                // Lets links inside the rendered HTML respond to taps.
                textView.movementMethod = LinkMovementMethod.getInstance()
                moreBtn.setOnClickListener { v ->
                    val popupWindow = createPopupWindow(itemData, position)
                    // Anchors the popup below the tapped button, shifted 30 px right and 30 px up.
                    popupWindow.showAsDropDown(v, 30, -30)
                }
                listAddBtn.setOnClickListener {
                    listener.onAction("add_por", HtmlUtils.stripHtml(itemData), position)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding = ChatListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextViewHolder(binding)
    }

    inner class TextViewHolder(val binding: ChatListItemBinding) :
        RecyclerView.ViewHolder(binding.root)


    // Method to append new items to the contentList
    fun appendItems(data: ArrayList<String>) {
        val prevPos = contentList.size
        contentList.addAll(data)
        /**
         * Notifies only the newly added range, e.g. with 3 existing items and 2 new ones,
         * positions 3 and 4 are inserted.
         */
        notifyItemRangeInserted(prevPos, data.size)
    }
}
