/*
 * Pairs a success flag with the hotel booking read from "hotel_booking".
 */
package com.soltelin.gaffl.stays.pojo

import com.google.gson.annotations.SerializedName

data class PrivacyResponse(

	@field:SerializedName("hotel_booking")
	var hotelBooking: HotelBooking,

	@field:SerializedName("success")
	var success: Boolean
)
