/*
 * Exposes one profile as LiveData. Each load method launches in viewModelScope, obtains a LiveData
 * from ProfileRepository and copies every value it emits into _profile. getMyProfile and
 * reloadProfile make the same repository call, while getProfileWithSlug fetches by slug, so
 * whichever source emits last sets what observers see.
 */
package com.soltelin.gaffl.profile.updated

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.profile.model.ProfileResponse
import com.soltelin.gaffl.profile.repository.ProfileRepository
import kotlinx.coroutines.launch

/**
 * The default repository is built from the application instance, so the no-argument constructor
 * needs no factory.
 */
class ProfileViewModel(private val repository: ProfileRepository = ProfileRepository(MyApp.instance)) : ViewModel() {

    private val _profile = MutableLiveData<ProfileResponse>()
    /**
     * Read-only view; only this class writes _profile.
     */
    val profile: LiveData<ProfileResponse> get() = _profile

    fun getMyProfile() {
        viewModelScope.launch {

            val liveData = repository.fetchProfileData()
            // observeForever needs no lifecycle owner, and its callbacks run on the main thread,
            // where setting `.value` is allowed.
            liveData.observeForever { profile ->
                _profile.value = profile
            }
        }
    }
    fun getProfileWithSlug(slug: String) {
        viewModelScope.launch {

            val liveData = repository.fetchProfileDataForSlug(slug)
            liveData.observeForever { profile ->
                _profile.value = profile
            }
        }
    }

    fun reloadProfile() {

        viewModelScope.launch {

            val liveData = repository.fetchProfileData()
            liveData.observeForever { profile ->
                _profile.value = profile
            }
        }
    }
}
