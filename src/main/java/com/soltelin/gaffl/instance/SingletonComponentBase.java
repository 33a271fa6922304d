/*
 * Abstract root component type that joins the MyApp injection hook with the entry points used to
 * build retained components.
 */
package com.soltelin.gaffl.instance;

public abstract class SingletonComponentBase
        implements MyAppInjector, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
