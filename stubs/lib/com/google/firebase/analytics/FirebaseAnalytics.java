// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served): keeps the
// user id and the logged events in memory instead of sending them to Google.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
  public static final class Param {
    public static final String ITEM_CATEGORY = "item_category";
    public static final String ITEM_NAME = "item_name";
    public static final String ITEM_ID = "item_id";
    public static final String CURRENCY = "currency";
    public static final String TRANSACTION_ID = "transaction_id";
    public static final String VALUE = "value";
    public static final String SCREEN_NAME = "screen_name";
  }

  public static final class Event {
    public static final String PURCHASE = "purchase";
    public static final String SCREEN_VIEW = "screen_view";
    public static final String ADD_TO_CART = "add_to_cart";
  }

  private static FirebaseAnalytics instance;
  private String userId;
  private final List<String> events = new ArrayList<>();

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) instance = new FirebaseAnalytics();
    return instance;
  }

  public void setUserId(String id) {
    userId = id;
  }

  /**
   * Only the name is stored, and the parameters reach just the Logcat line; no names are checked,
   * while Firebase Analytics drops events with invalid or reserved names.
   */
  public void logEvent(String name, Bundle params) {
    events.add(name);
    Log.d("FirebaseAnalytics", name + " " + params + " user=" + userId);
  }
}
