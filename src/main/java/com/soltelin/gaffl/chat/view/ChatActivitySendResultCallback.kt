/*
 * Turns a send result into local UI and storage updates, but only when the result is exactly 0; a
 * null or any other code leaves the adapter and the database untouched. The same tempMsg object is
 * shown in the adapter and supplies the stored row's grouping flags.
 */
package com.soltelin.gaffl.chat.view

import com.soltelin.gaffl.chat.model.InstantMessage
import com.soltelin.gaffl.chat.model.Message
import com.soltelin.gaffl.chat.model.MessagePictures
import com.soltelin.gaffl.chat.service.ChatServiceHelper2
import java.util.Date

/**
 * When the send result is 0, adds the message to the adapter
 * and stores it through the activity's view model.
 */
internal class ChatActivitySendResultCallback(
    private val activity: ChatActivity,
    private val tempMsg: Message,
    private val instantMessage: InstantMessage
) : (Int?) -> Unit {

    override fun invoke(result: Int?) {
        onSendResult(result)
    }

    fun onSendResult(result: Int?) {
        if (result != null && result == 0) {
            val adapter = activity.messageListAdapter
            adapter.addMessage(activity, tempMsg)
            // The stored row is built from instantMessage with status "sent" and a second
            // timestamp taken from the current time through ChatServiceHelper2.dateFormat. Two
            // flags are false, and showDate, firstMsg and lastMsg are copied from tempMsg, so the
            // saved message groups the same way as the one just added to the list.
            activity.viewModel.insert(
                Message(
                    instantMessage.id,
                    instantMessage.msgType,
                    instantMessage.token,
                    instantMessage.text,
                    "sent",
                    instantMessage.sender,
                    instantMessage.msgTime,
                    ChatServiceHelper2.dateFormat.format(Date()),
                    MessagePictures(instantMessage.pictures),
                    activity.currentUserId,
                    false,
                    false,
                    tempMsg.showDate,
                    tempMsg.firstMsg,
                    tempMsg.lastMsg
                )
            )
        }
    }
}
