// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase:
// firebase-messaging, not served). As on the platform, the app's service is declared in the
// manifest with the action com.google.firebase.MESSAGING_EVENT and is started with an intent per
// event: a data message (its extras are the payload) reaches onMessageReceived, a new
// registration token (action com.google.firebase.messaging.NEW_TOKEN, extra "token") reaches
// onNewToken. Events are handled one at a time on a background thread, as the real service does.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {
  public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
  public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

  private final ExecutorService executor = Executors.newSingleThreadExecutor();
  private int pending;

  public void onMessageReceived(RemoteMessage message) {}

  public void onNewToken(String token) {}

  public void onDeletedMessages() {}

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public final int onStartCommand(Intent intent, int flags, int startId) {
    if (intent == null) return START_NOT_STICKY;
    synchronized (this) {
      pending++;
    }
    executor.execute(() -> {
      try {
        handle(intent);
      } finally {
        synchronized (this) {
          if (--pending == 0) stopSelf(startId);
        }
      }
    });
    return START_REDELIVER_INTENT;
  }

  private void handle(Intent intent) {
    if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
      onNewToken(intent.getStringExtra("token"));
    } else if (ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
      if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
        onDeletedMessages();
      } else {
        onMessageReceived(new RemoteMessage(intent.getExtras()));
      }
    }
  }

  @Override
  public void onDestroy() {
    executor.shutdown();
    super.onDestroy();
  }
}
