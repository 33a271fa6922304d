/*
 * Factory that ViewModelProvider calls when it has no cached NotificationViewModel; it builds one
 * from the stored Application and repository.
 */
package com.soltelin.gaffl.notification.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.soltelin.gaffl.notification.repository.NotificationRepository;

public class NotificationViewModelFactory implements ViewModelProvider.Factory {
    private Application application;
    private NotificationRepository repository;

    public NotificationViewModelFactory(Application application, NotificationRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> instanceClass) {
        // The requested class must be NotificationViewModel. instanceClass is not checked, and the
        // unchecked cast pushes any mismatch to a ClassCastException where the result is used.
        return (T) new NotificationViewModel(application, repository);
    }
}
