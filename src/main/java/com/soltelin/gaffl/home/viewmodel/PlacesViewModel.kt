/*
 * Holds no state: each search goes straight through the repository as a new request.
 */
package com.soltelin.gaffl.home.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.soltelin.gaffl.home.model.PlaceName
import com.soltelin.gaffl.home.repository.PlacesRepository

/**
 * Place suggestions for the profile place picker.
 */
class PlacesViewModel(application: Application, private val repository: PlacesRepository) :
    AndroidViewModel(application) {

    /**
     * Observers must switch to the returned LiveData for each new term.
     */
    fun getPlaces(search: String): LiveData<ArrayList<PlaceName>> = repository.getPlaces(search)
}
