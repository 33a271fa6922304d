package com.soltelin.gaffl.db;

import androidx.lifecycle.LiveData;

import com.soltelin.gaffl.chat.model.Message;
import com.soltelin.gaffl.chat.model.MessagePictures;

import java.util.List;

/**
 * Methods taking a Continuation are suspend functions and return their result through it. The rest
 * return directly and block the calling thread. getAllMessages returns LiveData, which re-emits
 * when message_table changes.
 */
public interface MessageDao {
    List getMessageList(int id);

    void deleteAll();

    Object updateMessagePictures(String str, int id, MessagePictures messagePictures, boolean flag, kotlin.coroutines.Continuation continuation);

    Object getMessages(int id, kotlin.coroutines.Continuation continuation);

    Object getMessageById(int id, kotlin.coroutines.Continuation continuation);

    int countMessages(int first, int second);

    Object getLastMessage(kotlin.coroutines.Continuation continuation);

    LiveData getAllMessages();

    int getUnreadCount(int id);

    Object insertMessages(List list, kotlin.coroutines.Continuation continuation);

    Message getMessage(int id);

    Object deleteMessages(int first, int second, kotlin.coroutines.Continuation continuation);

    Object getMessagesByChatRoom(int id, kotlin.coroutines.Continuation continuation);

    int getMessageCount(int id);

    Object deleteChatRoomMessages(int id, kotlin.coroutines.Continuation continuation);

    Object insertMessage(Message message, kotlin.coroutines.Continuation continuation);

    Object upsertMessage(Message message, kotlin.coroutines.Continuation continuation);

    Object deleteMessage(Message message, kotlin.coroutines.Continuation continuation);

    Object updateMessageStatus(String str, int id, kotlin.coroutines.Continuation continuation);
}
