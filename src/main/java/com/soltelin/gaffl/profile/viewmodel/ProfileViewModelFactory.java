package com.soltelin.gaffl.profile.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.soltelin.gaffl.profile.repository.ProfileRepository;

/**
 * Factory Class for <code>ProfileViewModel</code>.
 */
public class ProfileViewModelFactory implements ViewModelProvider.Factory {

  private Application application;
  private ProfileRepository repository;

  /**
   * ViewModelFactory Constructor.
   *
   * @param application Application
   */
  public ProfileViewModelFactory(Application application, ProfileRepository repository) {
    this.application = application;
    this.repository = repository;
  }

  /**
   * This API creates and returns ViewModel.
   *
   * @param modelClass Class
   * @return View Model
   */
  @Override
  public ViewModel create(Class modelClass) {
    // modelClass is ignored: every request gets a ProfileViewModel, and all of them share the one
    // repository passed to this factory.
    return new ProfileViewModel(application, repository);
  }
}
