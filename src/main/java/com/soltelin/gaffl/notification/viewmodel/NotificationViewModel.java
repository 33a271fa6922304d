/*
 * AndroidViewModel that keeps a NotificationRepository passed to its constructor; because of that
 * extra argument the default factory cannot build it, so NotificationViewModelFactory supplies it.
 */
package com.soltelin.gaffl.notification.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.soltelin.gaffl.notification.repository.NotificationRepository;

public class NotificationViewModel extends AndroidViewModel {
    private NotificationRepository repository;

    public NotificationViewModel(@NonNull Application application, NotificationRepository repository) {
        super(application);
        this.repository = repository;
    }
}
