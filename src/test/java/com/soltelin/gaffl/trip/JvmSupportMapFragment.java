package com.soltelin.gaffl.trip;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import java.lang.reflect.Proxy;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the Maps SDK's renderer, which lives in the Play services app and can't load on the
 * JVM (so getMapAsync never answers): the map becomes ready on the main thread, as on a device, with
 * a GoogleMap whose engine accepts every call and draws nothing.
 */
@Implements(SupportMapFragment.class)
public class JvmSupportMapFragment {

  @Implementation
  public void getMapAsync(OnMapReadyCallback callback) {
    CameraUpdateFactory.zza(engine(ICameraUpdateFactoryDelegate.class));
    GoogleMap map = new GoogleMap(engine(IGoogleMapDelegate.class));
    new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
  }

  /** An engine part: interfaces it hands out are engine parts too, numbers are 0, the rest null. */
  private static <T> T engine(Class<T> type) {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
      Class<?> r = m.getReturnType();
      if (r == boolean.class) return false;
      if (r == int.class) return 0;
      if (r == long.class) return 0L;
      if (r == float.class) return 0f;
      if (r == double.class) return 0d;
      return r.isInterface() ? engine(r) : null;
    }));
  }
}
