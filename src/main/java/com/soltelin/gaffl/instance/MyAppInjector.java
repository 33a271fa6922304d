/*
 * Declares the single hook that injects dependencies into a MyApp instance.
 */
package com.soltelin.gaffl.instance;

public interface MyAppInjector {
    void inject(MyApp app);
}
