/*
 * Describes one amenity, the group it belongs to, and whether it carries a fee, as parsed from
 * JSON.
 */
package com.soltelin.gaffl.stays.pojo

import com.google.gson.annotations.SerializedName

data class Amenity(

	@field:SerializedName("amenity_group_id")
	var amenityGroupId: Int,

	@field:SerializedName("has_fee")
	var hasFee: Boolean,

	@field:SerializedName("id")
	var id: Int,

	@field:SerializedName("name")
	var name: String
)
