/*
 * HiltTripFragment.inject casts its generated component to this interface and calls inject on it.
 */
package com.soltelin.gaffl.trip;

public interface TripOverviewFragmentInjector {
  void inject(TripOverviewFragment instance);
}
