/*
 * Room type converters that store MessagePictures as a JSON string column and read it back with
 * Gson.
 */
package com.soltelin.gaffl.chat.model

import androidx.room.TypeConverter
import com.google.gson.Gson

class MessagePictureConverter {
    @TypeConverter
    fun jsonToList(value: String?): MessagePictures? {
        val gson = Gson()
        return gson.fromJson(value, MessagePictures::class.java)
    }

    @TypeConverter
    fun listToJson(pictures: MessagePictures?): String {
        val gson = Gson()
        return gson.toJson(pictures)
    }
}
