package com.soltelin.gaffl.instance;

import com.soltelin.gaffl.trip.TripOverviewFragmentInjector;

/**
 * Fragment-level base; adds TripOverviewFragmentInjector so that fragment can be injected.
 */
public abstract class FragmentComponentBase
        implements TripOverviewFragmentInjector, dagger.hilt.android.components.c,
        dagger.hilt.android.internal.lifecycle.a.b, dagger.hilt.internal.a {

}
