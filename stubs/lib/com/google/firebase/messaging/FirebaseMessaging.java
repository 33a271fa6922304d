// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase:
// firebase-messaging, not served): the device's registration token. The first getToken() makes
// one and, as the platform does, hands it to the app's messaging service (onNewToken).
package com.google.firebase.messaging;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

public final class FirebaseMessaging {
  private static FirebaseMessaging instance;
  private final Context context;
  private String token;

  private FirebaseMessaging(Context context) {
    this.context = context;
  }

  public static synchronized FirebaseMessaging getInstance() {
    if (instance == null) instance = new FirebaseMessaging(currentApplication());
    return instance;
  }

  public synchronized Task<String> getToken() {
    if (token == null) {
      token = UUID.randomUUID().toString().replace("-", "");
      Intent intent = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", token);
      List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
          new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.getPackageName()), 0);
      if (!services.isEmpty()) {
        intent.setClassName(context, services.get(0).serviceInfo.name);
        context.startService(intent);
      }
    }
    return Tasks.forResult(token);
  }

  /** The running application, as FirebaseApp finds it. */
  private static Context currentApplication() {
    try {
      Method m = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
      return (Application) m.invoke(null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Default FirebaseApp is not initialized", e);
    }
  }
}
