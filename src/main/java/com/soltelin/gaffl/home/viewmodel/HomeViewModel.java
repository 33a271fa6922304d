package com.soltelin.gaffl.home.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.z;

import com.soltelin.gaffl.home.repository.TripPlacesRepository;

/**
 * Exposes search results from the injected repository: loadTrips goes through searchDbPlaces,
 * loadLocals through searchPlaces.
 */
public class HomeViewModel extends AndroidViewModel {

    private final TripPlacesRepository repository;

    public HomeViewModel(Application application, TripPlacesRepository repository) {
        super(application);
        this.repository = repository;
    }

    public z loadTrips(String search) {
        return repository.searchDbPlaces(search);
    }

    public z loadLocals(String search) {
        return repository.searchPlaces(search);
    }
}
