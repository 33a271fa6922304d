/*
 * Abstract activity base that adds Hilt dependency injection to StartTripActivity. The constructor
 * registers a listener that calls inject once a context becomes available. inject builds the
 * component on first use through a lazily created ActivityComponentManager and hands the activity
 * to StartTripActivityInjector, once only. The default ViewModel factory is Hilt's activity
 * factory, wrapped by HiltViewModelExtras together with the intent extras.
 */
package com.soltelin.gaffl.trip;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltTripActivity extends AppCompatActivity
    implements GeneratedComponentManager<Object> {
  private final Object componentLock = new Object();

  private volatile ActivityComponentManager componentManager;

  private boolean injected = false;

  HiltTripActivity() {
    super();
    addContextListener();
    com.soltelin.gaffl.instance.HiltViewModelExtras.enable(this);
  }

  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking on componentLock. The volatile field makes other threads see the
    // finished manager, so the manager is created at most once.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated or re-entrant call returns without
      // injecting twice.
      injected = true;
      StartTripActivityInjector injector = (StartTripActivityInjector) generatedComponent();
      // This assumes the runtime subclass is StartTripActivity; any other subclass throws
      // ClassCastException here.
      StartTripActivity activity = ((StartTripActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      injector.inject(activity);
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // When getIntent() is null, null extras are passed to the wrapper.
    return com.soltelin.gaffl.instance.HiltViewModelExtras.wrap(dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()), this, getIntent() == null ? null : getIntent().getExtras());
  }
}
