package com.soltelin.gaffl.stays.pojo

import java.io.Serializable

/**
 * Parameters lack val or var, so no value is kept or serialized.
 */
class SearchQuery(
    destLocation: String,
    latitude: String,
    longitude: String,
    checkIn: String,
    checkOut: String,
    adult: String,
    room: String,
    children: String?,
    infants: String?,
    type: String,
    typeId: String,
    query: String
):Serializable{

}
