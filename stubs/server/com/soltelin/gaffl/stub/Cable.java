// Stand-in of the app's backend (stubs/): the ActionCable socket on /cable (websockets/WebSocketManager).
// ActionCable's JSON protocol: on open {"type":"welcome"}, a {"type":"ping","message":<epoch s>}
// every 3 s, "subscribe"/"unsubscribe" commands answered with confirm_subscription (or
// reject_subscription), and "message" commands whose data names an action, dispatched to the
// handler an area registered for "Channel/action". Broadcasts reach each matching subscription as
// {"identifier":"<its identifier string>","message":{...}}.
// The socket's user is the id the app sends in the Authorization header; an unknown id is turned
// away as ActionCable does ({"type":"disconnect","reason":"unauthorized"}).
package com.soltelin.gaffl.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiPredicate;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class Cable {
  /** What a channel does on one action (or on "subscribed" / "unsubscribed"). */
  public interface CableAction {
    void handle(CableSession s, JsonObject identifier, JsonObject data) throws Exception;
  }

  private final Store store;
  private final Map<String, CableAction> actions = new ConcurrentHashMap<>();
  private final Map<String, BiPredicate<CableSession, JsonObject>> guards = new ConcurrentHashMap<>();
  public final List<CableSession> sessions = new CopyOnWriteArrayList<>();
  private Timer pinger;

  Cable(Store store) {
    this.store = store;
    // Identifiers that name a user_id belong to that user alone.
    for (String channel : new String[] {"ServerCommunicationChannel", "MobileAppCounterChannel", "MessageSeenStatusChannel"}) {
      allow(channel, (s, id) -> String.valueOf(s.user.id).equals(str(id, "user_id")));
    }
    on("ServerCommunicationChannel/track", (s, id, data) -> {
      JsonObject row = data.deepCopy();
      row.remove("action");
      row.addProperty("id", store.nextId());
      row.addProperty("user_id", s.user.id);
      row.addProperty("created_at", System.currentTimeMillis() / 1000);
      store.table("tracked_events").add(row);
    });
  }

  /**
   * Registers what "Channel/action" does. Besides the actions the app sends, "Channel/subscribed"
   * runs after a confirmed subscribe and "Channel/unsubscribed" after an unsubscribe or when the
   * socket closes (data is then an empty object).
   */
  public void on(String channelAction, CableAction action) {
    actions.put(channelAction, action);
  }

  /** Who may subscribe to a channel (identifier as parsed); others get reject_subscription. */
  public void allow(String channel, BiPredicate<CableSession, JsonObject> guard) {
    guards.put(channel, guard);
  }

  /**
   * Sends {"identifier":..,"message":message} to every subscription whose identifier holds all of
   * match's properties (values compared as text, so "5" matches 5); returns how many got it.
   */
  public int broadcast(JsonObject match, JsonObject message) {
    int n = 0;
    for (CableSession s : sessions) {
      for (Map.Entry<String, JsonObject> sub : s.subscriptions.entrySet()) {
        if (matches(sub.getValue(), match)) {
          s.transmit(sub.getKey(), message);
          n++;
        }
      }
    }
    return n;
  }

  /** An identifier to match: {"channel":channel, key:value} (key may be null). */
  public static JsonObject channel(String channel, String key, Object value) {
    JsonObject o = new JsonObject();
    o.addProperty("channel", channel);
    if (key != null) o.addProperty(key, String.valueOf(value));
    return o;
  }

  /** The open sessions of one user. */
  public List<CableSession> sessionsOf(int userId) {
    List<CableSession> out = new ArrayList<>();
    for (CableSession s : sessions) if (s.user.id == userId) out.add(s);
    return out;
  }

  public boolean isOnline(int userId) {
    return !sessionsOf(userId).isEmpty();
  }

  private static boolean matches(JsonObject identifier, JsonObject match) {
    for (Map.Entry<String, JsonElement> e : match.entrySet()) {
      String have = str(identifier, e.getKey());
      if (have == null || !have.equals(e.getValue().getAsString())) return false;
    }
    return true;
  }

  /** A property as text, or null. */
  public static String str(JsonObject o, String key) {
    JsonElement e = o == null ? null : o.get(key);
    return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  /** The answer to a request on /cable: the WebSocket upgrade with this user's session. */
  MockResponse upgrade(RecordedRequest request) {
    Store.User user = null;
    try {
      String auth = request.getHeader("Authorization");
      if (auth != null) user = store.users.get(Integer.parseInt(auth.trim()));
    } catch (NumberFormatException ignored) {
      // not a user id: unauthorized below
    }
    return new MockResponse().withWebSocketUpgrade(new CableSession(user));
  }

  synchronized void startPings() {
    if (pinger != null) return;
    pinger = new Timer("cable-ping", true);
    pinger.schedule(new TimerTask() {
      @Override
      public void run() {
        JsonObject ping = new JsonObject();
        ping.addProperty("type", "ping");
        ping.addProperty("message", System.currentTimeMillis() / 1000);
        for (CableSession s : sessions) s.send(ping);
      }
    }, 3000, 3000);
  }

  synchronized void shutdown() {
    if (pinger != null) pinger.cancel();
    pinger = null;
    for (CableSession s : sessions) s.socket.close(1000, "server shutdown");
    // The app's socket retries (and later takes over) on a dropped connection: finish each close handshake.
    long end = System.currentTimeMillis() + 2000;
    while (!sessions.isEmpty() && System.currentTimeMillis() < end) {
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        break;
      }
    }
    sessions.clear();
  }

  /** One open socket: its user, its subscriptions (identifier string → parsed identifier). */
  public final class CableSession extends WebSocketListener {
    public final Store.User user;
    public final Map<String, JsonObject> subscriptions = new ConcurrentHashMap<>();
    WebSocket socket;

    CableSession(Store.User user) {
      this.user = user;
    }

    public void send(JsonObject frame) {
      socket.send(frame.toString());
    }

    /** {"identifier":identifier,"message":message} to this socket. */
    public void transmit(String identifier, JsonObject message) {
      JsonObject frame = new JsonObject();
      frame.addProperty("identifier", identifier);
      frame.add("message", message);
      send(frame);
    }

    /** Sends message on each of this socket's subscriptions that match. */
    public void transmit(JsonObject match, JsonObject message) {
      for (Map.Entry<String, JsonObject> sub : subscriptions.entrySet()) {
        if (matches(sub.getValue(), match)) transmit(sub.getKey(), message);
      }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
      socket = webSocket;
      if (user == null) {
        JsonObject bye = new JsonObject();
        bye.addProperty("type", "disconnect");
        bye.addProperty("reason", "unauthorized");
        bye.addProperty("reconnect", false);
        send(bye);
        webSocket.close(1000, "unauthorized");
        return;
      }
      sessions.add(this);
      JsonObject welcome = new JsonObject();
      welcome.addProperty("type", "welcome");
      send(welcome);
      startPings();
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
      try {
        JsonObject cmd = JsonParser.parseString(text).getAsJsonObject();
        String identifier = str(cmd, "identifier");
        String command = str(cmd, "command");
        if (identifier == null || command == null) return;
        JsonObject id = JsonParser.parseString(identifier).getAsJsonObject();
        String channel = str(id, "channel");
        switch (command) {
          case "subscribe":
            subscribe(identifier, id, channel);
            break;
          case "unsubscribe":
            String key = find(id);
            if (key == null) {
              System.err.println("cable: unsubscribe without a subscription: " + identifier);
            } else {
              subscriptions.remove(key);
              run(channel + "/unsubscribed", id, new JsonObject());
            }
            break;
          case "message":
            if (find(id) == null) {
              System.err.println("cable: message on " + identifier + " without a subscription (ignored)");
              return;
            }
            JsonObject data = JsonParser.parseString(str(cmd, "data")).getAsJsonObject();
            String action = str(data, "action");
            if (!run(channel + "/" + action, id, data)) {
              System.err.println("cable: no handler for " + channel + "/" + action);
            }
            break;
          default:
            System.err.println("cable: unknown command " + command);
        }
      } catch (RuntimeException e) {
        System.err.println("cable: bad frame " + text + ": " + e);
      }
    }

    private void subscribe(String identifier, JsonObject id, String channel) {
      BiPredicate<CableSession, JsonObject> guard = channel == null ? null : guards.get(channel);
      JsonObject answer = new JsonObject();
      answer.addProperty("identifier", identifier);
      if (channel == null || (guard != null && !guard.test(this, id))) {
        answer.addProperty("type", "reject_subscription");
        send(answer);
        return;
      }
      if (find(id) == null) subscriptions.put(identifier, id);
      answer.addProperty("type", "confirm_subscription");
      send(answer);
      run(channel + "/subscribed", id, new JsonObject());
    }

    /** The identifier string of the subscription equal (as JSON) to id, or null. */
    private String find(JsonObject id) {
      for (Map.Entry<String, JsonObject> sub : subscriptions.entrySet()) {
        if (sub.getValue().equals(id)) return sub.getKey();
      }
      return null;
    }

    private boolean run(String name, JsonObject id, JsonObject data) {
      CableAction a = actions.get(name);
      if (a == null) return false;
      try {
        a.handle(this, id, data);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return true;
    }

    private void closed() {
      if (!sessions.remove(this)) return;
      Set<Map.Entry<String, JsonObject>> subs = subscriptions.entrySet();
      for (Map.Entry<String, JsonObject> sub : subs) {
        run(str(sub.getValue(), "channel") + "/unsubscribed", sub.getValue(), new JsonObject());
      }
      subscriptions.clear();
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
      webSocket.close(code, null);
      closed();
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
      closed();
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
      closed();
    }
  }
}
