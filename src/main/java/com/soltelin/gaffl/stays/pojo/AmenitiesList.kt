/*
 * Wraps the grouped amenity lists read from the "all_amenities" JSON key.
 */
package com.soltelin.gaffl.stays.pojo

import com.google.gson.annotations.SerializedName

data class AmenitiesList(

	@field:SerializedName("all_amenities")
	var allAmenities: List<AllAmenity>
)
