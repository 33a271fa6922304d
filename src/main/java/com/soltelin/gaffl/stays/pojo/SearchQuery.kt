/*
 * Keeps a stay search's inputs as strings, with only children and infants nullable; being a plain
 * class, two instances compare equal only by reference.
 */
package com.soltelin.gaffl.stays.pojo

import java.io.Serializable

class SearchQuery(
    val destLocation: String,
    val latitude: String,
    val longitude: String,
    val checkIn: String,
    val checkOut: String,
    val adult: String,
    val room: String,
    val children: String?,
    val infants: String?,
    val type: String,
    val typeId: String,
    val query: String
):Serializable{

}
