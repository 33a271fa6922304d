package com.soltelin.gaffl.notification.repository;

import android.app.Application;

import androidx.lifecycle.z;

import com.soltelin.gaffl.rest.RetrofitClient;

/**
 * Holds two z instances and a NotificationApi built once in the constructor.
 */
public class NotificationRepository {
    private z notificationsLiveData;
    private z markReadLiveData;
    private NotificationApi api;
    private Application application;
    private boolean isInitialized = false;

    public NotificationRepository(Application application) {
        this.application = application;
        if (notificationsLiveData == null) {
            notificationsLiveData = new z();
            markReadLiveData = new z();
        }

        // Built from the application context, so the client does not keep an activity alive.
        api = RetrofitClient.getClient(application.getApplicationContext())
                .b(NotificationApi.class);

    }
}
