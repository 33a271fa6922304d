package com.soltelin.gaffl.chat.service

import com.soltelin.gaffl.chat.adapter.MessageListAdapter
import com.soltelin.gaffl.chat.model.Message
import com.soltelin.gaffl.db.MessageViewModel

/**
 * Looks up messages in the adapter's list by id or token and keeps the list
 * and the local DB in step when messages are deleted, saved or seen.
 */
class MessageListIndexer(private val adapter: MessageListAdapter) {

    /** Position of the message whose id equals [messageId]. */
    private fun findIndexOfMessageId(messageId: Int?): Int? {
        // A null messageId never matches, because messages without an id are skipped.
        adapter.getMessages().forEachIndexed { i, v ->
            if (v.id != null && v.id == messageId) return i
        }
        return null
    }

    /** Position of the message whose id equals [id], or `null`. */
    fun findIndexOfMessage(id: Int): Int? {
        adapter.getMessages().forEachIndexed { i, v ->
            if (v.id == id) return i
        }
        return null
    }

    /** Position of the message matching by id or by (case-insensitive) token. */
    fun findIndexOfMessage(id: Int, token: String?): Int? {
        // A null token matches nothing by token, so only the id can match then.
        adapter.getMessages().forEachIndexed { i, v ->
            if (v.id == id || v.token?.equals(token, ignoreCase = true) == true) return i
        }
        return null
    }

    /** Updates each deleted message in the view model, then in the adapter's list. */
    fun deleteMessages(msgViewModel: MessageViewModel, deletedMessages: List<Number>) {
        // The DB is updated even when the message is not in the adapter's list.
        if (deletedMessages.isNotEmpty()) {
            deletedMessages.forEach {
                // Fractional ids are truncated, so 12.0 becomes 12.
                val messageId = it.toInt()
                msgViewModel.updateDeletedMessage(messageId)
                val index = findIndexOfMessageId(messageId)
                if (index != null) adapter.markMessageRemoved(index)
            }
        }
    }

    /** Stamp each message with [chatRoomId] and persist the batch to local DB. */
    fun assignChatRoomAndSave(
        msgViewModel: MessageViewModel,
        messages: List<Message>,
        chatRoomId: Int
    ) {
        // This changes the passed Message objects in place, so callers see the new chatRoomId too.
        messages.forEach {
            it.chatRoomId = chatRoomId
        }
        msgViewModel.saveMessageList(messages)
    }

    /** Mark every message with status "sent" as seen in the view model and the list. */
    fun deleteSentMessagesFromDB(msgViewModel: MessageViewModel) {
        adapter.getMessages().forEachIndexed { i, v ->
            if (v.status.equals("sent")) {
                // A "sent" message must carry an id, or this throws.
                msgViewModel.updateSeenStatus(v.id!!)
                adapter.markSeen(i)
            }
        }
    }
}
