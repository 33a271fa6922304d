// Stand-in of the app's backend (stubs/): push devices and notifications (HomeApi.registerDevice,
// notification/repository/NotificationApi, LikedApi.trackAppPush).
// A device registration keeps the push token with the device details (table "devices", one row per
// token) and answers ActionResponse {success, device:{id}}; "mark all as read" marks the user's
// rows of table "notifications" read and answers UniResponse {success}; opening a push is recorded
// in table "push_opens".
package com.soltelin.gaffl.stub;

import com.google.gson.JsonObject;
import okhttp3.mockwebserver.MockResponse;

final class NotificationRoutes implements Routes {
  private static final String API = "api/android/";

  @Override
  public MockResponse handle(Req req, Store store) {
    boolean ours = req.is("POST", API + "devices") || req.is("POST", API + "notifications/mark_all_as_read")
        || req.is("POST", API + "app_pushes/{}/track");
    if (!ours) return null;
    if (req.user == null) return Json.unauthorized();
    if (req.is("POST", API + "devices")) return registerDevice(req, store);
    if (req.is("POST", API + "notifications/mark_all_as_read")) return markAllAsRead(req, store);
    return trackOpen(req, store);
  }

  private MockResponse registerDevice(Req req, Store store) {
    JsonObject body = req.json();
    String token = Cable.str(body, "token");
    if (token == null || token.isEmpty()) return Json.status(422, Json.result(false, "No token"));
    JsonObject device = null;
    synchronized (store.table("devices")) {
      for (JsonObject row : store.table("devices")) if (token.equals(Cable.str(row, "token"))) device = row;
      if (device == null) {
        device = new JsonObject();
        device.addProperty("id", store.nextId());
        store.table("devices").add(device);
      }
      for (String key : body.keySet()) device.add(key, body.get(key));
      device.addProperty("user_id", req.user.id);
    }
    JsonObject answer = Json.result(true, null);
    JsonObject id = new JsonObject();
    id.addProperty("id", device.get("id").getAsInt());
    answer.add("device", id);
    return Json.ok(answer);
  }

  private MockResponse markAllAsRead(Req req, Store store) {
    synchronized (store.table("notifications")) {
      for (JsonObject row : store.table("notifications")) {
        if (Integer.toString(req.user.id).equals(Cable.str(row, "user_id"))) row.addProperty("is_read", true);
      }
    }
    return Json.ok(Json.result(true, null));
  }

  private MockResponse trackOpen(Req req, Store store) {
    JsonObject open = new JsonObject();
    open.addProperty("id", store.nextId());
    open.addProperty("push_id", Integer.parseInt(req.seg(0)));
    open.addProperty("user_id", req.user.id);
    open.addProperty("opened_at", System.currentTimeMillis() / 1000);
    store.table("push_opens").add(open);
    return Json.ok(Json.result(true, null));
  }
}
