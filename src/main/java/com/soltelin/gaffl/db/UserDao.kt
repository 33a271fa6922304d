package com.soltelin.gaffl.db

import com.soltelin.gaffl.chat.model.OtherUser

/**
 * All three are suspend functions; UserDaoImpl delivers their results through the continuation.
 */
interface UserDao {
    suspend fun insertUser(otherUser: OtherUser)

    suspend fun updateUser(otherUser: OtherUser)

    suspend fun getUser(id: Int): OtherUser?
}
