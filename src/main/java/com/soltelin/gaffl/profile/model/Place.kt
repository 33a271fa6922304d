/*
 * Gson-mapped place with a name and numeric place_id; isChecked has no serialized name and starts
 * false.
 */
package com.soltelin.gaffl.profile.model

import com.google.gson.annotations.SerializedName

data class Place(
    @SerializedName("name")
    val name: String,
    @SerializedName("place_id")
    val placeId: Long,
    var isChecked: Boolean = false,
)
