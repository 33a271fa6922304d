/*
 * Chat room id, user name and picture; @Keep preserves the field names for JSON mapping.
 */
package com.soltelin.gaffl.chat.model

import androidx.annotation.Keep

@Keep
data class ChatRoomInfo(
    val chat_room_id: Int,
    val user_name: String,
    val user_picture: String
)
