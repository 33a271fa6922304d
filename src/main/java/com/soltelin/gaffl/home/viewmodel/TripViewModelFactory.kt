/*
 * Lets TripViewModel receive its repository through the constructor.
 */
package com.soltelin.gaffl.home.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.soltelin.gaffl.home.repository.TripRepository

class TripViewModelFactory(
    private val application: Application,
    private val repository: TripRepository
) : ViewModelProvider.Factory {
    /**
     * Always builds a TripViewModel, ignoring modelClass; a mismatch surfaces only where the
     * caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TripViewModel(application, repository) as T
}
