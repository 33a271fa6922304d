/*
 * Wraps the list of recent searches read from "recent_searches".
 */
package com.soltelin.gaffl.stays.pojo

import com.google.gson.annotations.SerializedName

data class RecenPlaces(

	@field:SerializedName("recent_searches")
	var recentSearches: List<RecentSearche>
)
