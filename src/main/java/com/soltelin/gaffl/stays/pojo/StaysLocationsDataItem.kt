/*
 * Describes one location suggestion; built in Kotlin, the label defaults to empty and both
 * coordinates to zero, while type and value may be null.
 */
package com.soltelin.gaffl.stays.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StaysLocationsDataItem(

	@field:SerializedName("label")
	var label: String = "",

	@field:SerializedName("lat")
	var lat: Double = 0.0,

	@field:SerializedName("lon")
	var lon: Double = 0.0,

	@field:SerializedName("type")
	var type: String?,

	@field:SerializedName("value")
	var value: Int?
):Serializable
