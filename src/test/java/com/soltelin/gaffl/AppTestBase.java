package com.soltelin.gaffl;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.stub.BackendServer;
import com.soltelin.gaffl.stub.Cable;
import com.soltelin.gaffl.stub.Store;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests: the backend stand-in runs in-process and the app points at it
 * ("gaffl.server"); the app's process-wide singletons are reset, as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
  protected BackendServer server;

  @Before
  public void startServer() throws Exception {
    server = new BackendServer().start();
  }

  @After
  public void stopServer() throws Exception {
    server.shutdown();
    resetSingletons();
  }

  /** The app's process-wide singletons, as a new process has them. */
  protected static void resetSingletons() throws Exception {
    resetStatic("org.greenrobot.eventbus.EventBus", "defaultInstance");
    resetStatic("com.soltelin.gaffl.rest.RetrofitClient", "retrofit");
    resetStatic("com.soltelin.gaffl.db.AppDatabase", "INSTANCE");
    resetStatic("com.soltelin.gaffl.websockets.WebSocketManager", "receiverRegistered");
    resetStatic("com.soltelin.gaffl.websockets.WebSocketManager", "webSocket");
    resetStatic("androidx.localbroadcastmanager.content.LocalBroadcastManager", "mInstance");
  }

  private static void resetStatic(String cls, String field) throws Exception {
    Field f = Class.forName(cls).getDeclaredField(field);
    f.setAccessible(true);
    f.set(null, f.getType() == boolean.class ? Boolean.FALSE : null);
  }

  protected Context context() {
    return ApplicationProvider.getApplicationContext();
  }

  /** A user in the stand-in, signed in on this device as the app's login leaves the prefs. */
  /** The identifier of a socket subscription of the user's to the channel, or null. */
  protected JsonObject subscription(int userId, String channel) {
    for (Cable.CableSession s : server.cable.sessionsOf(userId)) {
      for (JsonObject id : s.subscriptions.values()) {
        if (channel.equals(Cable.str(id, "channel"))) return id;
      }
    }
    return null;
  }

  protected Store.User signIn(String name, String email) {
    Store.User u = server.store.addUser(name, email, "secret1");
    u.confirmed = true;
    context().getSharedPreferences("gaffl_pref", Context.MODE_PRIVATE).edit()
        .putBoolean("isEmailTokenExist", true)
        .putString("email_token", u.token)
        .putString("username", u.email)
        .putString("user_id", String.valueOf(u.id))
        .commit();
    return u;
  }

  /** Runs the main looper until the condition holds (network answers arrive on other threads). */
  protected void waitFor(BooleanSupplier condition) {
    waitUntil(condition, null, 20);
  }

  /**
   * Runs the main looper until the condition holds, for at most the given seconds. With a step, the
   * looper's clock moves on by it each round, so delayed posts run as on a device.
   */
  public static void waitUntil(BooleanSupplier condition, Duration step, int seconds) {
    long end = System.currentTimeMillis() + seconds * 1000L;
    while (System.currentTimeMillis() < end) {
      if (step == null) {
        shadowOf(Looper.getMainLooper()).idle();
      } else {
        shadowOf(Looper.getMainLooper()).idleFor(step);
      }
      if (condition.getAsBoolean()) return;
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    throw new AssertionError("condition not met in " + seconds + " s");
  }

  /** The texts of the visible TextViews (buttons included) under a view. */
  protected static List<String> texts(View root) {
    List<String> out = new ArrayList<>();
    collect(root, out);
    return out;
  }

  private static void collect(View v, List<String> out) {
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      out.add(((TextView) v).getText().toString());
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
    }
  }

  /** Waits until the app starts an activity of this class (other starts before it are passed over). */
  protected static Intent started(Class<?> cls) {
    Intent[] found = new Intent[1];
    try {
      waitUntil(() -> {
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
          if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
            found[0] = i;
            return true;
          }
        }
        return false;
      }, null, 20);
    } catch (AssertionError e) {
      throw new AssertionError(cls.getSimpleName() + " was not started");
    }
    return found[0];
  }

  /** The activity the app asked to start next, or null. */
  protected static Intent nextStarted() {
    return shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
  }
}
