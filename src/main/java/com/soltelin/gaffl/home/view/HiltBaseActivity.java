/*
 * Supplies the Hilt activity base for HomeActivity. It lazily creates one ActivityComponentManager
 * and injects HomeActivity once the context is available. Its ViewModel factory is passed through
 * HiltViewModelExtras together with the intent extras.
 */
package com.soltelin.gaffl.home.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

abstract class HiltBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked lazy creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * The listener is registered in the constructor, so injection runs when the activity context
     * becomes available.
     */
    HiltBaseActivity() {
        registerContextListener();
        com.soltelin.gaffl.instance.HiltViewModelExtras.enable(this);
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltBaseActivity.this.inject();
            }
        });
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // The second null check inside the lock ensures only one manager is ever
                    // created, even under concurrent first calls.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }
    protected void inject() {
        // The flag makes repeated context callbacks inject only once.
        if (!injected) {
            injected = true;
            ((HomeActivityInjector) generatedComponent()).injectHomeActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // A null intent passes null extras to the wrapper.
        return com.soltelin.gaffl.instance.HiltViewModelExtras.wrap(dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()), this, getIntent() == null ? null : getIntent().getExtras());
    }

    // Delegates to the component manager.
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
