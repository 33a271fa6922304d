package com.soltelin.gaffl.instance;

import android.app.Application;

public abstract class HiltMyApp extends Application implements dagger.hilt.internal.b {
  private boolean injected = false;

  /**
   * The supplier builds the singleton component from HiltComponents, passing this application into
   * the module.
   */
  private final dagger.hilt.android.internal.managers.d componentManager = new dagger.hilt.android.internal.managers.d(new dagger.hilt.android.internal.managers.e() {
    @Override
    public Object get() {
      return HiltComponents.builder()
          .applicationModule(new dagger.hilt.android.internal.modules.a(HiltMyApp.this))
          .build();
    }
  });

  public final dagger.hilt.android.internal.managers.d getComponentManager() {
    return componentManager;
  }

  protected void inject() {
    // The flag makes repeated inject() calls a no-op after the first one.
    if (!injected) {
      injected = true;
      ((MyAppInjector) i())
          .inject(((MyApp) dagger.hilt.internal.d.a(this)));
    }
  }

  @Override
  public final Object i() {
    return getComponentManager().i();
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate().
    inject();
    super.onCreate();
  }
}
