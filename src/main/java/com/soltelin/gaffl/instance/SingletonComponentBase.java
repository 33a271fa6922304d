package com.soltelin.gaffl.instance;

/**
 * Root type returned by HiltComponents.Builder.build(); carries the MyApp injector.
 */
public abstract class SingletonComponentBase
        implements MyAppInjector, dagger.hilt.android.flags.a.a_2, dagger.hilt.android.internal.managers.b.b_2,
        dagger.hilt.internal.a {
}
