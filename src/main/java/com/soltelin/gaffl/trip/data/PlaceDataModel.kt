package com.soltelin.gaffl.trip.data

/** One Places autocomplete suggestion: its place id and its full text. */
data class PlaceDataModel(val placeId: String?, val fullText: String)
