/*
 * Gives one recent search as a destination name with its latitude and longitude as doubles.
 */
package com.soltelin.gaffl.stays.pojo

import com.google.gson.annotations.SerializedName

data class RecentSearche(

	@field:SerializedName("destination")
	var destination: String,

	@field:SerializedName("lat")
	var lat: Double,

	@field:SerializedName("lon")
	var lon: Double
)
