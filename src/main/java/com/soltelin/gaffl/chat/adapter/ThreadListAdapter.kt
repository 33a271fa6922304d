package com.soltelin.gaffl.chat.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.soltelin.gaffl.R
import com.soltelin.gaffl.chat.model.Thread
import com.soltelin.gaffl.databinding.ChatListLayoutBinding
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.instance.MyApp
import de.hdodenhof.circleimageview.CircleImageView
import es.dmoral.toasty.Toasty
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class ThreadListAdapter(
    private var mListener : OnThreadClickListener
) : RecyclerView.Adapter<ThreadListAdapter.ThreadViewHolder>(){
    private val chatLists: ArrayList<Thread> = ArrayList()

    inner class ThreadViewHolder(val binding : ChatListLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreadListAdapter.ThreadViewHolder {
        val binding = ChatListLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ThreadViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return chatLists.count()
    }

    fun prependThread(thread: Thread){
        chatLists.add(0, thread)
        notifyItemInserted(0)
        notifyItemRangeChanged(0,chatLists.size)
    }

    fun replaceThreads(threads: ArrayList<Thread>?) {
        chatLists.clear()
        chatLists.addAll(threads!!)
        notifyDataSetChanged()
    }

    fun appendThreads(data: ArrayList<Thread>){
        val positionStart = chatLists.size
        chatLists.addAll(data)
        notifyItemRangeInserted(positionStart, data.size)
    }

    fun markRead(thread: Thread, position: Int){
        thread.unreadCount = 0
        this.chatLists[position].unreadCount = 0
        this.notifyItemChanged(position, thread)
    }

    fun updateThread(atPos: Int, thread: Thread){
        this.chatLists[atPos] = thread
        this.notifyItemChanged(atPos, thread)
    }

    override fun onBindViewHolder(holder: ThreadViewHolder, position: Int) {
        val listItem = chatLists[position]
        val lMessageTime =  listItem.lastMsgTime.toLong()

        holder.binding.msgDate.text = formatTime(lMessageTime)
        holder.binding.lastMsg.text = listItem.lastMsg
        holder.binding.titleOfConvo.text = listItem.userName
        val img = listItem.userPicture
        loadProfileImage(img,holder.binding.profileImage,listItem.smallPicture)
        //Handle Double tick
        if (listItem.lastMsgSeen){
            //seen
            holder.binding.lastMsg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_seen, 0, 0,0 )
            holder.binding.lastMsg.compoundDrawablePadding = 4
        }else{
            //unseen
            holder.binding.lastMsg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_list, 0, 0,0 )
        }
        //display team badge
        if (listItem.teamBadge){
            val spanString = SpannableString("From ROAMLY")
            spanString.setSpan(UnderlineSpan(), 0, spanString.length, 0)
            holder.binding.gafflOfficialTag.text = spanString
            holder.binding.gafflOfficialTag.visibility = View.VISIBLE
        }else{
            holder.binding.gafflOfficialTag.visibility = View.GONE
        }

        // Handle Unread Count
        if (listItem.unreadCount.toInt() > 0) {
            holder.binding.tickers.setBackgroundResource(R.drawable.rounded_button)
            holder.binding.tickers.text = "" + listItem.unreadCount
            holder.binding.titleOfConvo.setTextColor(
                holder.binding.profileImage.context.getColor(
                    R.color.colorGafflDeepRed
                )
            )
            val fontOfTitle =
                ResourcesCompat.getFont(holder.binding.profileImage.context, R.font.poppins_semi_bold)
            holder.binding.titleOfConvo.typeface = fontOfTitle
            holder.binding.lastMsg.typeface = fontOfTitle
            (holder.binding.profileImage.context as HomeActivity).setMessagesBadge(0)
        } else {
            holder.binding.tickers.setBackgroundResource(R.color.transparent)
            holder.binding.titleOfConvo.setTextColor(
                holder.binding.profileImage.context.getColor(
                    R.color.grey_700
                )
            )
            holder.binding.tickers.text = ""
            val fontOfTitle =
                ResourcesCompat.getFont(holder.binding.profileImage.context, R.font.poppins)
            holder.binding.titleOfConvo.typeface = fontOfTitle
            val fontOfLastMsg =
                ResourcesCompat.getFont(holder.binding.profileImage.context, R.font.poppins_light)
            holder.binding.lastMsg.typeface = fontOfLastMsg
        }
        if (listItem.onlineStatus){
            holder.binding.onlineStatus.setBackgroundResource(R.drawable.user_online)
        }else{
            holder.binding.onlineStatus.setBackgroundResource(R.drawable.user_offline)
        }

        //Handling OnClick in the contact view
        holder.binding.container.setOnClickListener {
          if (listItem.active){
              mListener.onThreadClick(listItem, position)
          }else{
              Toasty.info(MyApp.instance, "User ${listItem.userName} Deactivated Profile.", Toast.LENGTH_LONG)
                  .show();
          }
        }
    }

    private fun loadProfileImage(url : String?,view : CircleImageView,smallPic:String?) {
        if (url.equals("true",true)){
            view.visibility = View.VISIBLE
            Glide.with(MyApp.instance)
                .load(smallPic)
                .into(view)
            view.clearFocus()
        }else {
            val options = RequestOptions()
                .error(R.drawable.error_pic_gaffl)
                .placeholder(R.color.trip_back)
                .centerCrop()
                .transform(CircleCrop())
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            Glide.with(MyApp.instance)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        view.setImageBitmap(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        view.setImageDrawable(errorDrawable)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        view.setImageDrawable(placeholder)
                    }
                })
        }
    }

    private fun formatTime(timestamp: Long): String {

        val calendar = Calendar.getInstance()
        val tz = calendar.timeZone
        val date = Date(timestamp*1000)
        val dateFormat: DateFormat = SimpleDateFormat("hh:mm a")
        dateFormat.timeZone = tz
        return dateFormat.format(date)
    }

    interface OnThreadClickListener {
        fun onThreadClick(thread: Thread, position: Int)
    }

}
