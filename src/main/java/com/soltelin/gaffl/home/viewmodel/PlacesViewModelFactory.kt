/*
 * Lets the view model take its repository as a constructor argument.
 */
package com.soltelin.gaffl.home.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.soltelin.gaffl.home.repository.PlacesRepository

class PlacesViewModelFactory(
    private val application: Application,
    private val repository: PlacesRepository
) : ViewModelProvider.Factory {
    /**
     * Returns a PlacesViewModel whatever modelClass asks for; the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PlacesViewModel(application, repository) as T
}
