/*
 * Pairs a hotel with its search data; because this is Serializable, both nested types must be
 * Serializable too for Java serialization to succeed.
 */
package com.soltelin.gaffl.stays.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StaysDetailsData(

	@field:SerializedName("hotel")
	var hotel: Hotel,

	@field:SerializedName("search_data")
	var searchData: SearchData
):Serializable
