/*
 * Abstract per-fragment component type that joins the trip overview injection hook with the
 * fragment view-model factory entry point.
 */
package com.soltelin.gaffl.instance;

import com.soltelin.gaffl.trip.TripOverviewFragmentInjector;

public abstract class FragmentComponentBase
        implements TripOverviewFragmentInjector, dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

}
