/*
 * Passes search text straight to TripPlacesRepository and hands back its LiveData lists of
 * PlaceName: loadTrips calls searchDbPlaces and loadLocals calls searchPlaces, with no filtering
 * or caching here.
 */
package com.soltelin.gaffl.home.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.soltelin.gaffl.home.model.PlaceName;
import com.soltelin.gaffl.home.repository.TripPlacesRepository;

import java.util.ArrayList;

public class HomeViewModel extends AndroidViewModel {

    /**
     * The constructor supplies it, so creating this view model needs a factory that passes the
     * repository in.
     */
    private final TripPlacesRepository repository;

    public HomeViewModel(Application application, TripPlacesRepository repository) {
        super(application);
        this.repository = repository;
    }

    public LiveData<ArrayList<PlaceName>> loadTrips(String search) {
        return repository.searchDbPlaces(search);
    }

    public LiveData<ArrayList<PlaceName>> loadLocals(String search) {
        return repository.searchPlaces(search);
    }
}
