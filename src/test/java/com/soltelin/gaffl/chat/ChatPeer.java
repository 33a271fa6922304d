/*
 * Acts as a second member for the tests. REST calls carry the member's email and token headers and
 * must succeed, and the socket connects to the server's cable endpoint using the member's id as
 * Authorization. Incoming frames are parsed on OkHttp's listener thread and queued, and poll and
 * await consume that queue on the test thread, dropping frames that do not match. connect must
 * come before subscribe or act, because both write to the socket it opens.
 */
package com.soltelin.gaffl.chat;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltelin.gaffl.stub.BackendServer;
import com.soltelin.gaffl.stub.Store;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** Another member on another device: talks to the stand-in over REST and the socket. */
final class ChatPeer {
  final Store.User user;
  private final BackendServer server;
  private final OkHttpClient http = new OkHttpClient();
  /**
   * Filled by the socket listener's thread and drained by poll and await; the blocking queue
   * carries frames between the two threads.
   */
  private final BlockingQueue<JsonObject> frames = new LinkedBlockingQueue<>();
  private WebSocket socket;

  /**
   * Adds a new user to the server's store and marks them confirmed, so they can act without a
   * sign-up step.
   */
  ChatPeer(BackendServer server, String name, String email) {
    this(server, server.store.addUser(name, email, "secret1"));
    user.confirmed = true;
  }

  /** A member who already has an account (e.g. the app's own user on another device). */
  ChatPeer(BackendServer server, Store.User user) {
    this.server = server;
    this.user = user;
  }

  /**
   * The call is synchronous and asserts a 2xx code, putting the code and body into the failure
   * message. Its body must be a JSON object, and try-with-resources closes the response.
   */
  private JsonObject call(Request.Builder request) throws Exception {
    request.header("X-User-Email", user.email).header("X-User-Token", user.token);
    try (Response r = http.newCall(request.build()).execute()) {
      String body = r.body().string();
      assertTrue(r.code() + " " + body, r.isSuccessful());
      return JsonParser.parseString(body).getAsJsonObject();
    }
  }

  /** The private room with a member (made on first ask). */
  int roomWith(int userId) throws Exception {
    // The server answers with chat_room_id, which is read as an int.
    return call(new Request.Builder().url(server.url() + "api/android/messages/chat_room?user_id=" + userId))
        .get("chat_room_id").getAsInt();
  }

  /** Posts a text to the room; returns the message id. */
  int say(int roomId, String text) throws Exception {
    // The text is put into the JSON as it is, so it must already be valid inside a JSON string;
    // the tests only pass plain words.
    String json = "{\"message\":{\"text\":\"" + text + "\",\"chat_room_id\":" + roomId + "}}";
    return call(new Request.Builder().url(server.url() + "api/android/messages")
        .post(RequestBody.create(json, MediaType.get("application/json"))))
        .getAsJsonObject("message").get("id").getAsInt();
  }

  /** Opens the socket as the app does; the server welcomes it. */
  void connect() {
    socket = http.newWebSocket(new Request.Builder().url(server.url() + "cable")
        .header("Authorization", String.valueOf(user.id)).build(), new WebSocketListener() {
          @Override
          public void onMessage(WebSocket webSocket, String text) {
            frames.add(JsonParser.parseString(text).getAsJsonObject());
          }
        });
    // A welcome frame has no object "message", so await tests the frame itself.
    await(f -> "welcome".equals(str(f, "type")));
  }

  /**
   * The identifier is what the subscribe and message commands carry as a string. value is turned
   * into a string, so room 7 gives "chat_room_id":"7", and a null key gives a channel-only
   * identifier.
   */
  private static JsonObject identifier(String channel, String key, Object value) {
    JsonObject id = new JsonObject();
    id.addProperty("channel", channel);
    if (key != null) id.addProperty(key, String.valueOf(value));
    return id;
  }

  void subscribe(String channel, String key, Object value) {
    JsonObject cmd = new JsonObject();
    cmd.addProperty("command", "subscribe");
    cmd.addProperty("identifier", identifier(channel, key, value).toString());
    socket.send(cmd.toString());
    // The loop waits until the server confirms a subscription whose identifier mentions this
    // channel; frames that arrive before the confirmation are discarded.
    await(f -> "confirm_subscription".equals(str(f, "type")) && str(f, "identifier").contains(channel));
  }

  /** Sends an action on the room's channel, as WebSocketManager does. */
  void act(int roomId, String action, Object... keyValues) {
    JsonObject data = new JsonObject();
    data.addProperty("action", action);
    // keyValues are read as key, value pairs with the value turned into a string, so ("id", 5)
    // gives "id":"5"; an odd count throws ArrayIndexOutOfBoundsException.
    for (int i = 0; i < keyValues.length; i += 2) data.addProperty((String) keyValues[i], String.valueOf(keyValues[i + 1]));
    JsonObject cmd = new JsonObject();
    cmd.addProperty("command", "message");
    cmd.addProperty("identifier", identifier("MobileAppChatRoomsChannel", "chat_room_id", roomId).toString());
    cmd.addProperty("data", data.toString());
    socket.send(cmd.toString());
  }

  /** The first received message (frame's "message") that matches, or null; others are dropped. */
  JsonObject poll(Predicate<JsonObject> match) {
    // This never blocks: it drains the queue until a match or empty, and frames it skips are gone
    // for later calls.
    for (JsonObject f = frames.poll(); f != null; f = frames.poll()) {
      // Broadcasts wrap their payload in "message"; other frames, such as welcome, are tested
      // whole.
      JsonObject m = f.has("message") && f.get("message").isJsonObject() ? f.getAsJsonObject("message") : f;
      if (match.test(m)) return m;
    }
    return null;
  }

  /** The next broadcast message (frame's "message") that matches, waiting up to 10 s. */
  JsonObject await(Predicate<JsonObject> match) {
    long end = System.currentTimeMillis() + 10_000;
    try {
      while (System.currentTimeMillis() < end) {
        // Polling in 50 ms slices lets the loop re-check the 10 s deadline even when no frames
        // arrive.
        JsonObject f = frames.poll(50, TimeUnit.MILLISECONDS);
        if (f == null) continue;
        JsonObject m = f.has("message") && f.get("message").isJsonObject() ? f.getAsJsonObject("message") : f;
        if (match.test(m)) return m;
      }
    } catch (InterruptedException e) {
      // The interruption becomes a test failure rather than a checked exception.
      throw new AssertionError(e);
    }
    throw new AssertionError(user.name + " got no matching frame in 10 s");
  }

  static String str(JsonObject o, String key) {
    // This gives null for a missing key or a JSON null; getAsString still throws for objects and
    // arrays.
    return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
  }

  void close() {
    // 1000 is the normal WebSocket close code; nothing is done if connect was never called.
    if (socket != null) socket.close(1000, "bye");
  }
}
