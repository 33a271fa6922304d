/*
 * Abstract view-model component type that exposes the map of view-model providers through its
 * entry-point interface.
 */
package com.soltelin.gaffl.instance;

public abstract class ViewModelComponentBaseImpl implements dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {}
