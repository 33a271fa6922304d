package com.soltelin.gaffl.chat;


import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.test.core.app.ApplicationProvider;
import com.soltelin.gaffl.AppTestBase;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;

/**
 * The content providers the manifest declares, created as the platform does when it starts the
 * app (Robolectric creates them only when first asked). androidx.startup's one starts
 * ProcessLifecycleOwner, whose foreground event connects the socket; that owner and the startup
 * registry are process-wide, so they are reset for the next test's new application.
 */
final class AppProviders {
  private AppProviders() {}

  @SuppressWarnings("unchecked")
  static void start() throws Exception {
    Context app = ApplicationProvider.getApplicationContext();
    PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
    for (ProviderInfo p : info.providers) {
      Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(p.name), p.authority);
    }
  }

  /**
   * Runs the main looper until the condition holds, letting its clock follow real time so delayed
   * work (typing stops, resends, deferred labels) runs as it would on a device.
   */
  static void waitAdvancing(BooleanSupplier condition) {
    AppTestBase.waitUntil(condition, Duration.ofMillis(50), 10);
  }

  static void reset() throws Exception {
    Object owner = ProcessLifecycleOwner.get();
    set(owner, "registry", new LifecycleRegistry((ProcessLifecycleOwner) owner));
    set(owner, "startedCounter", 0);
    set(owner, "resumedCounter", 0);
    set(owner, "pauseSent", true);
    set(owner, "stopSent", true);
    Field instance = Class.forName("androidx.startup.AppInitializer").getDeclaredField("sInstance");
    instance.setAccessible(true);
    instance.set(null, null);
  }

  private static void set(Object target, String name, Object value) throws Exception {
    Field f = target.getClass().getDeclaredField(name);
    f.setAccessible(true);
    f.set(target, value);
  }
}
