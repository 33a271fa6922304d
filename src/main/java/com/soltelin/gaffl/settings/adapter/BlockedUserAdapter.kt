/*
 * Shows the caller's list of blocked users, one row each with a name, a round profile picture and
 * an unblock button. The list passed in is shared with the caller and changed in place: a
 * successful unblock removes that user's entry, updates the recycler, shows a snackbar and reports
 * true through apiCallback. A failed unblock leaves the list alone, shows a snackbar and reports
 * false. Rows are built in onCreateViewHolder and filled in bindItem, which also wires the unblock
 * request for that row.
 */
package com.soltelin.gaffl.settings.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.soltelin.gaffl.R
import com.soltelin.gaffl.settings.pojo.BlockedUser
import com.soltelin.gaffl.tools.BooleanCallback
import com.soltelin.gaffl.utility.UserBlocker
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList

/**
 * blockList is not copied, so removals made here are seen by whoever passed it in; apiCallback is
 * told the outcome of every unblock attempt.
 */
class BlockedUserAdapter(
    private val blockList: ArrayList<BlockedUser>,
    private val apiCallback: BooleanCallback
) : RecyclerView.Adapter<BlockedUserAdapter.BlockedUserViewHolder>() {

    override fun getItemCount(): Int {
        return blockList.size
    }

    override fun onBindViewHolder(holder: BlockedUserViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockedUserViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.blocked_users_layout, parent, false)
        return BlockedUserViewHolder(
            view
        )
    }

    /**
     * Fills a row from blockList[position] and captures that user object, not the position, in the
     * click handler, so a later reply still targets the right user.
     */
    private fun bindItem(holder: BlockedUserViewHolder, position: Int) {

        val requestOptions =
            RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.error_pic_gaffl)
                .priority(Priority.HIGH)

        val blockedUser = blockList[position]
        val name = blockedUser.name
        val id = blockedUser.id
        val picture = blockedUser.picture

        holder.userNameView.text = name

        // The load is posted to the view's own queue and then again onto the main looper, so it
        // starts after the current layout pass; fit() sizes the image to the view's measured
        // bounds.
        holder.profilePicView.post {
            Handler(Looper.getMainLooper()).post {
                Picasso.get()
                    .load(picture)
                    .placeholder(R.color.image_background)
                    .fit()
                    .priority(Picasso.Priority.HIGH)
                    .placeholder(R.color.image_background)
                    .error(R.drawable.error_pic_gaffl)
                    .centerCrop()
                    .into(holder.profilePicView)
            }
        }


        // Each tap sends one unblock request for this row's id; tapping twice before a reply sends
        // two requests.
        holder.blockButton.setOnClickListener {
            // Taken while the row is on screen; by the reply it may have been removed.
            val root = holder.userNameView.rootView
            UserBlocker().unblockUser(BooleanCallback {
                if (it) {
                    // Looked up by identity because earlier removals may have shifted positions;
                    // an index of -1 means the user is already gone, and nothing is removed or
                    // notified.
                    val index = blockList.indexOfFirst { user -> user === blockedUser }
                    if (index >= 0) {
                        blockList.removeAt(index)
                        notifyItemRemoved(index)
                        // Rows after the removed one move up by one, so they are asked to rebind.
                        notifyItemRangeChanged(index, blockList.size)
                    }
                    Snackbar.make(
                        root,
                        "$name unblocked.",
                        Snackbar.LENGTH_SHORT
                    ).show()
                    // The owner is told only after the list and the recycler agree.
                    apiCallback.onChanged(true)

                } else
                {
                    Snackbar.make(
                        root,
                        "failed to unblock.",
                        Snackbar.LENGTH_SHORT
                    ).show()
                    apiCallback.onChanged(false)
                }
            }, id)
        }

    }

    /**
     * Looks up the three row views once, when the holder is created, so binding does not search
     * the layout again.
     */
    class BlockedUserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val userNameView: TextView = view.findViewById(R.id.user_name)
        val blockButton: Button = view.findViewById(R.id.block_btn)
        val profilePicView: CircleImageView = view.findViewById(R.id.profile_pic)
    }
}
