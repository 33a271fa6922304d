// Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging,
// not served): a push's data payload, read from the Bundle the platform delivers (every extra
// except the Google/Firebase ones becomes a data entry), as the real class does.
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
  private final Bundle bundle;
  private Map<String, String> data;

  public RemoteMessage(Bundle bundle) {
    this.bundle = bundle == null ? new Bundle() : bundle;
  }

  /** The message's data payload (key/value pairs the server sent). */
  public Map<String, String> getData() {
    if (data == null) {
      Map<String, String> map = new HashMap<>();
      for (String key : bundle.keySet()) {
        Object value = bundle.get(key);
        if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
            && !key.equals("from") && !key.equals("collapse_key") && !key.equals("message_type")) {
          map.put(key, (String) value);
        }
      }
      data = Collections.unmodifiableMap(map);
    }
    return data;
  }

  public String getFrom() {
    return bundle.getString("from");
  }

  /** Builds a message to send: its data payload. */
  public static final class Builder {
    private final Bundle bundle = new Bundle();

    public Builder(String to) {
      bundle.putString("google.to", to);
    }

    public Builder addData(String key, String value) {
      bundle.putString(key, value);
      return this;
    }

    public Builder setData(Map<String, String> data) {
      for (Map.Entry<String, String> e : data.entrySet()) bundle.putString(e.getKey(), e.getValue());
      return this;
    }

    public RemoteMessage build() {
      return new RemoteMessage(new Bundle(bundle));
    }
  }

  Bundle toBundle() {
    return new Bundle(bundle);
  }
}
