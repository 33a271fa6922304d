/*
 * Creates view models that carry the application and repository given to the constructor, so
 * HomeViewModel can get the repository it needs.
 */
package com.soltelin.gaffl.home.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.soltelin.gaffl.home.repository.TripPlacesRepository;

public class HomeViewModelFactory implements ViewModelProvider.Factory {
    private Application application;
    private TripPlacesRepository repository;


    public HomeViewModelFactory(Application application, TripPlacesRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    @Override
    public ViewModel create(Class modelClass) {
        // modelClass is ignored, so every request gets a new HomeViewModel.
        return new HomeViewModel(application, repository);
    }
}
