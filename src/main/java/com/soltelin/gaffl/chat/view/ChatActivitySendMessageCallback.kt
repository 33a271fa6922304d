package com.soltelin.gaffl.chat.view

import java.util.Objects

/**
 * Sends the text of the message input through the activity
 * together with the received value.
 */
internal class ChatActivitySendMessageCallback(
    private val activity: ChatActivity
) : (Int) -> Unit {

    override fun invoke(value: Int) {
        sendMessage(value)
    }

    fun sendMessage(connected: Int) {
        val roomId = activity.currentUserId
        // Throws NullPointerException if the input has no text object; an empty input still sends
        // an empty string.
        val messageText = Objects.requireNonNull(activity.binding.messageInput.text)
            .toString()
        activity.sendTextMessage(roomId, messageText, connected)
    }
}
