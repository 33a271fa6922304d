/*
 * Holds one named group of amenities, mapped from JSON by Gson field names.
 */
package com.soltelin.gaffl.stays.pojo

import com.google.gson.annotations.SerializedName

data class AllAmenity(

	@field:SerializedName("amenities")
	var amenities: List<Amenity>,

	@field:SerializedName("group_name")
	var groupName: String
)
