/*
 * Builds a NotificationApi proxy from the shared Retrofit client and creates two empty LiveData
 * holders when the repository is constructed.
 */
package com.soltelin.gaffl.notification.repository;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.soltelin.gaffl.rest.RetrofitClient;

/**
 * Holds two MutableLiveData instances and a NotificationApi built once in the constructor.
 */
public class NotificationRepository {
    private MutableLiveData notificationsLiveData;
    private MutableLiveData markReadLiveData;
    private NotificationApi api;
    private Application application;
    private boolean isInitialized = false;

    public NotificationRepository(Application application) {
        this.application = application;
        if (notificationsLiveData == null) {
            notificationsLiveData = new MutableLiveData();
            markReadLiveData = new MutableLiveData();
        }

        // Uses the application context, which outlives any single Activity that might create this
        // repository.
        api = RetrofitClient.getClient(application.getApplicationContext())
                .create(NotificationApi.class);

    }
}
