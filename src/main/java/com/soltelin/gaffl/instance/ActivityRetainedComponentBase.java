package com.soltelin.gaffl.instance;

/**
 * Base of the component returned by ActivityRetainedComponentBuilder.a() in HiltComponents.
 */
public abstract class ActivityRetainedComponentBase
        implements dagger.hilt.android.components.b, dagger.hilt.android.internal.managers.a.a_2,
        dagger.hilt.android.internal.managers.b.d, dagger.hilt.internal.a {
}
