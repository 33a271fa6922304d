/*
 * Chat list animator that reuses the same view holder for item changes, so updated rows redraw in
 * place.
 */
package com.soltelin.gaffl.chat.view

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class ChatListItemAnimator : DefaultItemAnimator() {

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true;
    }
}
