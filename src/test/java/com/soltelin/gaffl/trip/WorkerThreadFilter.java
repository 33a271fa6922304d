package com.soltelin.gaffl.trip;

import android.widget.Filter;
import java.util.concurrent.FutureTask;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Robolectric's ShadowFilter runs performFiltering on the main thread; Android runs it on a worker
 * thread (the Places lookup there refuses the main thread). This one filters on a worker and
 * publishes on the main thread, still before filter() returns.
 */
@Implements(Filter.class)
public class WorkerThreadFilter {
  @RealObject private Filter real;

  @Implementation
  protected void filter(CharSequence constraint, Filter.FilterListener listener) {
    FutureTask<Object> work = new FutureTask<>(() -> ReflectionHelpers.callInstanceMethod(real, "performFiltering",
        ClassParameter.from(CharSequence.class, constraint)));
    new Thread(work, "Filter").start();
    Object results;
    try {
      results = work.get();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
    try {
      ReflectionHelpers.callInstanceMethod(real, "publishResults", ClassParameter.from(CharSequence.class, constraint),
          ClassParameter.from(Class.forName("android.widget.Filter$FilterResults"), results));
    } catch (ClassNotFoundException e) {
      throw new RuntimeException(e);
    }
    if (listener != null) listener.onFilterComplete((Integer) ReflectionHelpers.getField(results, "count"));
  }
}
