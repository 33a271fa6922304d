/*
 * Carries the success flag and bundle string returned by a rate check.
 */
package com.soltelin.gaffl.stays.pojo

import com.google.gson.annotations.SerializedName

data class CheckRate(

	@field:SerializedName("ppn_bundle")
	var ppnBundle: String,

	@field:SerializedName("success")
	var success: Boolean
)
