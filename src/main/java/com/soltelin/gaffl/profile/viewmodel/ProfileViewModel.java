package com.soltelin.gaffl.profile.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.soltelin.gaffl.profile.model.User;

import com.soltelin.gaffl.profile.repository.ProfileRepository;

/**
 * View model for User Profile.
 */
public class ProfileViewModel extends AndroidViewModel {

  /**
   * Supplied by ProfileViewModelFactory. Every method below hands straight to it, so caching and
   * threading are whatever the repository does.
   */
  private ProfileRepository repository;

  /**
   * View model constructor.
   *
   * @param application Application
   */
  public ProfileViewModel(Application application, ProfileRepository repository) {
    super(application);
    this.repository = repository;
  }

  /**
   * Returns the repository's loaded-state flag for the profile.
   *
   * @return LiveData (Boolean) loaded state
   */
  public LiveData<Boolean> getLoadedState() {
    return repository.getLoadedState();
  }

  /**
   * Loads the profile of the given user through the repository.
   *
   * @return Load Profile
   */
  public LiveData<User> getProfileById(int userId) {
    return repository.fetchProfile(userId);
  }

  /**
   * Same as getProfileById, but the profile is looked up by username.
   */
  public LiveData<User> getProfileByUsername(String username) {
    return repository.fetchProfileByKey(username);
  }

  public LiveData<User> getOwnProfile() {
    return repository.fetchOwnProfile();
  }
}
