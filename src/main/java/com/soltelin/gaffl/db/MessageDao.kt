package com.soltelin.gaffl.db

import androidx.lifecycle.LiveData
import com.soltelin.gaffl.chat.model.Message
import com.soltelin.gaffl.chat.model.MessagePictures

/**
 * The suspend functions return their result through a continuation (MessageDaoImpl runs them
 * through CoroutinesRoom). The rest return directly and block the calling thread. observeMessages
 * returns LiveData, which re-emits when message_table changes.
 */
interface MessageDao {
    fun getMessages(chatRoomId: Int): List<Message>

    fun deleteAll()

    suspend fun updateMessage(token: String?, messageId: Int, messagePictures: MessagePictures?, isLocal: Boolean)

    suspend fun hideMessage(messageId: Int)

    suspend fun markAsSeen(messageId: Int)

    fun countMessagesWithId(messageId: Int, chatRoomId: Int): Int

    suspend fun getPendingMessages(): List<Message>

    fun observeMessages(): LiveData<List<Message>>

    fun getMessageCount(chatRoomId: Int): Int

    suspend fun insertMessages(messages: @JvmSuppressWildcards List<Message>)

    fun getMessage(chatRoomId: Int): Message?

    suspend fun getLastMessageFromOthers(chatRoomId: Int, userId: Int): Message?

    suspend fun deleteSentMessagesInRoom(chatRoomId: Int)

    fun getLastMessageId(chatRoomId: Int): Int

    suspend fun deleteAllMessagesInRoom(chatRoomId: Int)

    suspend fun updateMessageEntry(message: Message)

    suspend fun deleteMessage(message: Message)

    suspend fun upsertMessage(message: Message)

    suspend fun updateMessageStatus(token: String?, id: Int)
}
