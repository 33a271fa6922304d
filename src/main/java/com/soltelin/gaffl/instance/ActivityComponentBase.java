/*
 * Abstract per-activity component type that joins the home and start-trip injection hooks with
 * entry points for view-model factories and fragment component builders.
 */
package com.soltelin.gaffl.instance;

import com.soltelin.gaffl.home.view.HomeActivityInjector;
import com.soltelin.gaffl.trip.StartTripActivityInjector;

public abstract class ActivityComponentBase
        implements HomeActivityInjector, StartTripActivityInjector, dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

}
