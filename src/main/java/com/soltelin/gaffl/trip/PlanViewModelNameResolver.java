package com.soltelin.gaffl.trip;

import dagger.internal.e;
import dagger.internal.h;

/**
 * Abstract and static-only, so this class is never instantiated directly.
 */
public abstract class PlanViewModelNameResolver implements e {
  // Returns the PlanViewModel key, checked against null.
  public static String resolvePlanViewModelName() {
    return (String) h.d(ViewModelClassNames.planViewModelName());
  }
}
