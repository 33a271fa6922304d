package com.soltelin.gaffl.instance;

import com.soltelin.gaffl.home.view.HomeActivityInjector;
import com.soltelin.gaffl.trip.StartTripActivityInjector;

/**
 * Lets the activity component inject HomeActivity and StartTripActivity through their injector
 * interfaces.
 */
public abstract class ActivityComponentBase
        implements HomeActivityInjector, StartTripActivityInjector, dagger.hilt.android.components.a,
        dagger.hilt.android.internal.lifecycle.a.a_2, dagger.hilt.android.internal.managers.f.a, dagger.hilt.internal.a {

}
