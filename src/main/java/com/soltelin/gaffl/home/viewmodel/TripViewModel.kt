/*
 * Forwards each search to TripRepository, starting a new request every call.
 */
package com.soltelin.gaffl.home.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.soltelin.gaffl.home.model.PlaceName
import com.soltelin.gaffl.home.repository.TripRepository

/**
 * Place suggestions for the legacy trip form.
 */
class TripViewModel(application: Application, private val repository: TripRepository) :
    AndroidViewModel(application) {

    /**
     * The returned LiveData is new per term and stays empty if the request fails.
     */
    fun getPlaces(search: String): LiveData<ArrayList<PlaceName>> = repository.getPlaces(search)
}
