/*
 * Gson model of one blocked entry, read from the JSON keys id, name and picture.
 */
package com.soltelin.gaffl.settings.pojo

import com.google.gson.annotations.SerializedName

data class BlockedUser(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("picture")
    val picture: String
)
