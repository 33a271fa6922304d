package com.soltelin.gaffl.db

import com.soltelin.gaffl.chat.model.Message
import com.soltelin.gaffl.chat.model.MessagePictures
import com.soltelin.gaffl.chat.model.OtherUser

/**
 * Every method delegates to a DAO of the one database and suspends, so callers need a coroutine.
 */
class MessageRepository(private val database: AppDatabase) {

    suspend fun countMessages(chatId: Int, userId: Int): Int {
        return database.messageDao().countMessages(chatId, userId)
    }
    suspend fun loadAllChats(): List<Message> {
        return database.messageDao().observeMessages()
    }
    suspend fun loadChat(chatIds: Int): List<Message> {
        return database.messageDao().getMessages(chatIds)
    }
    /**
     * Elements of the returned list may be null, so callers must handle each one.
     */
    suspend fun loadMessageList(): List<Message?> {
        return database.messageDao().getLastMessage()
    }
    suspend fun deleteChat(chatId: Int,) {
       return database.messageDao().getMessageCount(chatId)
    }
    suspend fun deleteMessage(messageId : Int){
        return database.messageDao().getMessagesByChatRoom(messageId)
    }
    suspend fun getChatMembers(chatId : Int): List<Message>{
        return database.messageDao().getMessage(chatId)
    }

    // Function to load messages from chat ID
    suspend fun loadMessagesByChat(chatId: Int, senderId: Int): List<Message> {
        return database.messageDao().deleteMessages(chatId, chatId)
    }

    suspend fun isRead(chatId: Int): Int {
        return database.messageDao().getUnreadCount(chatId)
    }

    suspend fun isPending(messageId: Int): Boolean {
        return database.messageDao().isMessagePending(messageId)
    }

    /**
     * Returns null when no matching user is stored.
     */
    suspend fun loadUser(userId: Int): OtherUser? {
        return database.userDao().getUser(userId)
    }

    // Method to save all messages
    suspend fun saveMessages(message: List<Message>) {
        // The whole list goes to the DAO in a single call.
        database.messageDao().insertMessages(message)
    }

    suspend fun removeMessage(message: Int) {
        database.messageDao().getMessageById(message)
    }

    // Method to save a single message
    suspend fun insertMessage(message: Message) {
        database.messageDao().upsertMessage(message)
    }

    // Method to save a single message
    suspend fun updateMessage(message: Message) {
        database.messageDao().insertMessage(message)
    }

    /**
     * The status string is passed to the DAO unchanged.
     */
    suspend fun updateMessageStatus(status: String, messageId: Int) {
        database.messageDao().updateMessageStatus(status, messageId)
    }

    suspend fun deleteMessage(messageId: Message) {
        database.messageDao().deleteMessage(messageId)
    }

    suspend fun clearMessages(messageId: Int) {
        database.messageDao().markAsRead(messageId)
    }

    // Method to update a message's text, pictures and pending state
    suspend fun sendMessageWithPictures(
        message: String?,
        messageId: Int,
        messagePictures: MessagePictures?,
        isPending: Boolean
    ) {
        // The text and pictures are nullable and are passed through as given, together with the
        // pending flag.
        database.messageDao().updateMessage(
            message,
            messageId,
            messagePictures,
            isPending
        )
    }

    suspend fun deleteUser(user: OtherUser) {
        database.userDao().insertUser(user)
    }

    suspend fun saveUser(user: OtherUser) {
        database.userDao().updateUser(user)
    }
}
