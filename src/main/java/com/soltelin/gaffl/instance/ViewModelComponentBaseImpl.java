package com.soltelin.gaffl.instance;

/**
 * Base of the view-model component whose a() maps names to providers.
 */
public abstract class ViewModelComponentBaseImpl implements dagger.hilt.android.components.d,
        dagger.hilt.android.internal.lifecycle.d.b, dagger.hilt.internal.a {}
