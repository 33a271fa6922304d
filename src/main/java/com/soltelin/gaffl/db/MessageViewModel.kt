/*
 * Wraps MessageRepository for UI code. Writes start coroutines on viewModelScope with
 * Dispatchers.IO and return the Job. Those coroutines are cancelled when the ViewModel is cleared.
 * Reads use liveData builders on IO, so each call makes a new LiveData whose block runs once it
 * gains an active observer. Apart from allMessages, each read emits the result of one repository
 * call. A caller that wants fresh data after a write must call the read method again.
 */
package com.soltelin.gaffl.db

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.soltelin.gaffl.chat.model.Message
import com.soltelin.gaffl.chat.model.MessagePictures
import com.soltelin.gaffl.chat.model.OtherUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessageViewModel(private val messageRepository: MessageRepository) : ViewModel() {

    // Never assigned, so it always stays null.
    val dbListener: DbListener? = null

    /**
     * The empty catch drops any repository exception. The returned Job then completes normally, so
     * callers cannot tell a failed clear from a successful one. The same applies to every other
     * write method that has this try/catch.
     */
    fun deleteChatroomMessages(chatRoomId: Int) = viewModelScope.launch(Dispatchers.IO) {
        try {
            messageRepository.clearMessages(chatRoomId)
        } catch (e: Exception) {

        }
    }

    fun updateSeenStatus(messageId: Int) = viewModelScope.launch(Dispatchers.IO) {
        try {
            messageRepository.markAsSeen(messageId)
        } catch (e: Exception) {

        }
    }

    fun updateSpecificMessage(token: String, userId: Int) =
        viewModelScope.launch(Dispatchers.IO) {
            try {
                messageRepository.updateMessageStatus(token, userId)
            } catch (e: Exception) {

            }
        }

    fun updateSpecificPictureMessage(
        token: String,
        userId: Int,
        messagePictures: MessagePictures,
        local: Boolean
    ) =
        viewModelScope.launch(Dispatchers.IO) {
            try {
                messageRepository.sendMessageWithPictures(token, userId, messagePictures, local)
            } catch (e: Exception) {

            }
        }

    fun deleteAllSentOrSeen(chatRoomId: Int) =
        viewModelScope.launch(Dispatchers.IO) {
            try {
                messageRepository.deleteSentMessagesInRoom(chatRoomId)
            } catch (e: Exception) {

            }
        }

    fun saveMessage(message: Message) = viewModelScope.launch(Dispatchers.IO) {
        try {
            messageRepository.insertMessage(message)
        } catch (e: Exception) {

        }
    }

    /**
     * The elements are copied into a new ArrayList before the repository sees them. Later changes
     * to the caller's list therefore cannot affect what is saved. An empty input still reaches
     * saveMessages as an empty list.
     */
    fun saveMessageList(messages: List<Message>) = viewModelScope.launch(Dispatchers.IO) {
        try {
            val data = ArrayList<Message>()
            data.addAll(messages)
            messageRepository.saveMessages(data)
        } catch (e: Exception) {

        }
    }


    /**
     * Unlike the other writes, this call has no try/catch. An exception from deleteMessage leaves
     * the launched coroutine uncaught instead of being dropped.
     */
    fun deleteMessage(message: Message) = viewModelScope.launch(Dispatchers.IO) {
        messageRepository.deleteMessage(message)
    }

    fun updateDeletedMessage(messageId: Int) = viewModelScope.launch(Dispatchers.IO) {
        try {
            messageRepository.deleteChat(messageId)
        } catch (e: Exception) {

        }
    }

    fun updateMessage(message: Message) = viewModelScope.launch(Dispatchers.IO) {
        try {
            messageRepository.updateMessage(message)
        } catch (e: Exception) {

        }
    }

    /**
     * The load runs on IO only after the returned LiveData is observed. Exactly one value is
     * emitted, and observers are not updated when the table changes later.
     */
    fun getAllPendingMessages() = liveData(Dispatchers.IO) {
        val data = messageRepository.loadMessageList()
        emit(data)
    }

    /**
     * Emits whatever loadMessagesByChat returns for this room and user pair. No id is pulled out
     * of the result here.
     */
    fun getOtherUserId(chatRoomId: Int, userId: Int) = liveData(Dispatchers.IO) {
        emit(messageRepository.loadMessagesByChat(chatRoomId, userId))
    }

    /**
     * If getLastMessageId throws, emit is never reached. Observers then get no value at all rather
     * than a null or default.
     */
    fun getLastMessageId(chatRoomId: Int) = liveData(Dispatchers.IO) {
        try {
            emit(messageRepository.getLastMessageId(chatRoomId))

        } catch (e: Exception) {

        }
    }

    fun getLastSentMessage(chatRoomId: Int) = liveData(Dispatchers.IO) {
        emit(messageRepository.getLastSentMessage(chatRoomId))
    }

    /**
     * emitSource forwards every value from the LiveData that loadAllChats returns. This keeps
     * allMessages updating as that source changes, unlike the single-emit readers.
     */
    private val allMessages =
        liveData(Dispatchers.IO) {
            emitSource(
                messageRepository.loadAllChats()
            )
        }

    fun chatRoomMessages(chatRoomId: Int) =
        liveData(Dispatchers.IO) {
            val data = messageRepository.loadChat(chatRoomId)
            emit(data)
        }

    /**
     * Emits the raw count from countMessages for the message and room pair. No boolean is derived
     * here, so observers must read the number themselves.
     */
    fun doMessageExist(messageId: Int, chatRoomId: Int) =
        liveData(Dispatchers.IO) {
            emit(messageRepository.countMessages(messageId, chatRoomId))
        }


    fun getChatroomMessageCount(chatRoomId: Int) =
        liveData(Dispatchers.IO) {
            emit(messageRepository.getMessageCount(chatRoomId))
        }

    fun getUser(userId: Int) =
        liveData(Dispatchers.IO) {
            emit(messageRepository.loadUser(userId))
        }

    fun updateUser(user: OtherUser) = viewModelScope.launch(Dispatchers.IO) {
        try {
            messageRepository.updateUser(user)
        } catch (e: Exception) {

        }
    }

    fun insertUser(user: OtherUser) = viewModelScope.launch(Dispatchers.IO) {
        try {
            messageRepository.insertUser(user)
        } catch (e: Exception) {

        }
    }

}
