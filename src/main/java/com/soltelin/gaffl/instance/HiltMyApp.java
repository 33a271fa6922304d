/*
 * Application base that builds the root component lazily through ApplicationComponentManager and
 * injects the app once, at the start of onCreate.
 */
package com.soltelin.gaffl.instance;

import android.app.Application;

public abstract class HiltMyApp extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private boolean injected = false;

  /**
   * The supplier runs when the manager needs the root component. It builds one from HiltComponents
   * and passes this application as the context module.
   */
  private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
    @Override
    public Object get() {
      return HiltComponents.builder()
          .applicationModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(HiltMyApp.this))
          .build();
    }
  });

  public final dagger.hilt.android.internal.managers.ApplicationComponentManager getComponentManager() {
    return componentManager;
  }

  protected void inject() {
    // The flag makes repeat calls to inject() do nothing after the first.
    if (!injected) {
      injected = true;
      ((MyAppInjector) generatedComponent())
          .inject(((MyApp) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so it is finished before the base class's own startup.
    inject();
    super.onCreate();
  }
}
