/*
 * Returns a fixed, fully qualified class name string, which PlanViewModelNameResolver null-checks
 * and returns.
 */
package com.soltelin.gaffl.trip;

public abstract class ViewModelClassNames {
  public static String planViewModelName() {
    return "com.soltelin.gaffl.trip.PlanViewModel";
  }
}
