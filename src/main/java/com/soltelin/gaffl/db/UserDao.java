package com.soltelin.gaffl.db;

import com.soltelin.gaffl.chat.model.OtherUser;

/**
 * Methods taking a Continuation are suspend functions; results arrive through it.
 */
public interface UserDao {
    Object insertUser(OtherUser otherUser, kotlin.coroutines.Continuation continuation);

    Object updateUser(OtherUser otherUser, kotlin.coroutines.Continuation continuation);

    Object getUser(int id, kotlin.coroutines.Continuation continuation);
}
