package com.soltelin.gaffl.trip;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Base for StartTripActivity. inject() casts to that class, so any other subclass throws
 * ClassCastException.
 */
public abstract class HiltTripActivity extends androidx.appcompat.app.d
    implements dagger.hilt.internal.b {
  private final Object componentLock = new Object();

  private volatile dagger.hilt.android.internal.managers.a componentManager;

  private boolean injected = false;

  HiltTripActivity() {
    super();
    // Registered in the constructor so injection runs on the first context-available callback.
    addContextListener();
  }

  private void addContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.d() {
      @Override
      public void a(@NonNull Context context) {
        inject();
      }
    });
  }

  public final dagger.hilt.android.internal.managers.a getComponentManager() {
    // Double-checked locking. The field must stay volatile so other threads see a fully built
    // manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.a createComponentManager() {
    return new dagger.hilt.android.internal.managers.a(this);
  }

  protected void inject() {
    // The guard keeps injection to a single run, even if the callback fires again.
    if (!injected) {
      injected = true;
      StartTripActivityInjector injector = (StartTripActivityInjector) i();
      StartTripActivity activity = ((StartTripActivity) dagger.hilt.internal.d.a(this));
      injector.inject(activity);
    }
  }

  @Override
  public final Object i() {
    return getComponentManager().i();
  }

  @NonNull
  @Override
  public androidx.lifecycle.Q.b getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a.a(this, super.getDefaultViewModelProviderFactory());
  }
}
