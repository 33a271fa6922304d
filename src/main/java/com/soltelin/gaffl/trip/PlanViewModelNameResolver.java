package com.soltelin.gaffl.trip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Abstract and static-only, so this class is never instantiated directly.
 */
public abstract class PlanViewModelNameResolver implements Factory {
  // Returns the PlanViewModel key, checked against null.
  public static String resolvePlanViewModelName() {
    return Preconditions.checkNotNullFromProvides(ViewModelClassNames.planViewModelName());
  }
}
