package com.soltelin.gaffl.home.repository

import android.app.Application
import androidx.lifecycle.LiveData
import com.soltelin.gaffl.home.model.PlaceName

/**
 * Place-name search for the profile place picker, through the trip pickers' repository.
 */
class PlacesRepository(application: Application) {
    private val places = TripPlacesRepository(application)

    fun getPlaces(search: String): LiveData<ArrayList<PlaceName>> = places.searchPlaces(search)
}
