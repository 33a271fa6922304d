/*
 * Wraps the app database in suspend methods that pass each call straight to the message or user
 * DAO, with no caching or checks of their own. Callers get either one-shot results or, from
 * loadAllChats, a LiveData that the DAO keeps updating.
 */
package com.soltelin.gaffl.db

import androidx.lifecycle.LiveData
import com.soltelin.gaffl.chat.model.Message
import com.soltelin.gaffl.chat.model.MessagePictures
import com.soltelin.gaffl.chat.model.OtherUser

class MessageRepository(private val database: AppDatabase) {

    suspend fun countMessages(chatId: Int, userId: Int): Int {
        return database.messageDao().countMessagesWithId(chatId, userId)
    }
    /**
     * Returns an observable stream rather than a snapshot, so observers also receive later
     * changes.
     */
    suspend fun loadAllChats(): LiveData<List<Message>> {
        return database.messageDao().observeMessages()
    }
    suspend fun loadChat(chatIds: Int): List<Message> {
        return database.messageDao().getMessages(chatIds)
    }
    suspend fun loadMessageList(): List<Message> {
        return database.messageDao().getPendingMessages()
    }
    /**
     * Forwards to hideMessage rather than a delete query. What happens to the rows depends on that
     * DAO method.
     */
    suspend fun deleteChat(chatId: Int,) {
       return database.messageDao().hideMessage(chatId)
    }
    suspend fun deleteSentMessagesInRoom(chatRoomId : Int){
        return database.messageDao().deleteSentMessagesInRoom(chatRoomId)
    }
    suspend fun getLastSentMessage(chatId : Int): Message?{
        return database.messageDao().getMessage(chatId)
    }

    // Function to load messages from chat ID
    suspend fun loadMessagesByChat(chatId: Int, senderId: Int): Message? {
        return database.messageDao().getLastMessageFromOthers(chatId, senderId)
    }

    suspend fun getMessageCount(chatId: Int): Int {
        return database.messageDao().getMessageCount(chatId)
    }

    suspend fun getLastMessageId(chatRoomId: Int): Int {
        return database.messageDao().getLastMessageId(chatRoomId)
    }

    suspend fun loadUser(userId: Int): OtherUser? {
        return database.userDao().getUser(userId)
    }

    // Method to save all messages
    suspend fun saveMessages(message: List<Message>) {
        database.messageDao().insertMessages(message)
    }

    suspend fun markAsSeen(messageId: Int) {
        database.messageDao().markAsSeen(messageId)
    }

    // Method to save a single message
    suspend fun insertMessage(message: Message) {
        database.messageDao().upsertMessage(message)
    }

    // Method to save a single message
    suspend fun updateMessage(message: Message) {
        database.messageDao().updateMessageEntry(message)
    }

    suspend fun updateMessageStatus(status: String, messageId: Int) {
        database.messageDao().updateMessageStatus(status, messageId)
    }

    /**
     * Takes the whole Message entity, despite the parameter name.
     */
    suspend fun deleteMessage(messageId: Message) {
        database.messageDao().deleteMessage(messageId)
    }

    suspend fun clearMessages(chatRoomId: Int) {
        database.messageDao().deleteAllMessagesInRoom(chatRoomId)
    }

    // Method to update a message's text, pictures and pending state
    suspend fun sendMessageWithPictures(
        message: String?,
        messageId: Int,
        messagePictures: MessagePictures?,
        isPending: Boolean
    ) {
        database.messageDao().updateMessage(
            message,
            messageId,
            messagePictures,
            isPending
        )
    }

    suspend fun insertUser(user: OtherUser) {
        database.userDao().insertUser(user)
    }

    suspend fun updateUser(user: OtherUser) {
        database.userDao().updateUser(user)
    }
}
