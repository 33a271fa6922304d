// Stand-in of the app's backend (stubs/): chat (chat/repository/ChatApi, HomeApi.getSmallProfile)
// and the socket's chat channels (websockets/WebSocketManager).
// Private rooms of two members (table "chat_rooms"), their messages (table "messages"), reports
// ("message_reports"). REST: the chat list (threads, paged, with unread counts and online state),
// connections (the members one shares a room with), a conversation (thread_chat, paged, newest page
// first; reading it marks the other's messages seen), the room with a member (created on first
// ask), posting a text or pictures (multipart files or data-URI text parts), deleting a message for
// oneself, reporting it, a member's small profile. The list's AI card shows the last message of the
// member's open AI session (AiRoutes).
// Socket: MobileAppChatRoomsChannel{chat_room_id} (members only) takes send_message, typing,
// ack_message, read_message, check_message (complete when the room holds messages the member sees),
// get_last_msg, synch_msg; a new message reaches the room
// (flag instant_message) and both members' MobileAppCounterChannel{user_id} (flag message); a read
// reaches the sender's MessageSeenStatusChannel{user_id} (flag seen_status); OnlineStatusChannel
// tells every subscriber who comes and goes (flag online_status).
package com.soltelin.gaffl.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import okhttp3.mockwebserver.MockResponse;

final class ChatRoutes implements Routes {
  private static final String API = "api/android/";
  private static final int THREADS_PER_PAGE = 10;
  private static final int MESSAGES_PER_PAGE = 20;
  private static final String ROOM_CHANNEL = "MobileAppChatRoomsChannel";

  private final Store store;
  private Cable cable;
  /** When each member was last seen online ("hh:mm a"). */
  private final Map<Integer, String> lastSeen = new ConcurrentHashMap<>();

  ChatRoutes(Store store) {
    this.store = store;
  }

  @Override
  public MockResponse handle(Req req, Store store) {
    boolean ours = req.path.startsWith("/" + API + "messages") || req.is("GET", API + "users/{}/small_profile");
    if (!ours) return null;
    if (req.user == null) return Json.unauthorized();
    if (req.is("GET", API + "messages")) return threads(req);
    if (req.is("GET", API + "messages/connections")) return connections(req);
    if (req.is("GET", API + "messages/thread_chat")) return conversation(req);
    if (req.is("GET", API + "messages/chat_room")) return chatRoom(req);
    if (req.is("POST", API + "messages")) return post(req);
    if (req.is("POST", API + "messages/{}/delete")) return deleteForSelf(req);
    if (req.is("POST", API + "messages/{}/report")) return report(req);
    if (req.is("GET", API + "users/{}/small_profile")) return smallProfile(req);
    return null;
  }

  // ---- REST ----

  private MockResponse threads(Req req) {
    int me = req.user.id;
    List<JsonObject> rooms = new ArrayList<>();
    for (JsonObject room : roomsOf(me)) if (lastVisible(room, me) != null) rooms.add(room);
    rooms.sort(Comparator.comparingInt((JsonObject r) -> lastVisible(r, me).get("id").getAsInt()).reversed());
    int page = Math.max(1, req.qInt("page", 1));
    JsonArray threads = new JsonArray();
    for (JsonObject room : slice(rooms, page, THREADS_PER_PAGE)) threads.add(thread(room, me));
    JsonObject o = Json.result(true, null);
    o.add("threads", threads);
    o.add("ai_chat", aiChat(me));
    o.addProperty("first_page", page == 1);
    o.addProperty("last_page", page * THREADS_PER_PAGE >= rooms.size());
    return Json.ok(o);
  }

  /** The AI card: the last message of the member's open AI session (AiRoutes), without markup; or null. */
  private JsonObject aiChat(int me) {
    JsonObject last = null;
    for (JsonObject h : new ArrayList<>(store.table("chat_histories"))) {
      JsonObject s = store.find("chat_sessions", h.get("session_id").getAsInt());
      if (s != null && s.get("user_id").getAsInt() == me && s.get("active").getAsBoolean()) last = h;
    }
    String text = last == null ? null : Cable.str(last.getAsJsonObject("msg_content"), "top_content");
    if (text == null) return null;
    JsonObject ai = new JsonObject();
    ai.addProperty("last_msg", text.replaceAll("<[^>]+>", ""));
    return ai;
  }

  private JsonObject thread(JsonObject room, int me) {
    Store.User other = store.users.get(otherMember(room, me));
    JsonObject last = lastVisible(room, me);
    JsonObject t = new JsonObject();
    t.addProperty("chat_room_id", room.get("id").getAsInt());
    t.addProperty("user_id", other.id);
    t.addProperty("user_name", other.name);
    t.addProperty("user_picture", picture(other));
    t.addProperty("small_picture", picture(other));
    t.addProperty("room_type", "private");
    t.addProperty("unread_count", unread(room, me));
    boolean mine = last.get("sender").getAsInt() == me;
    t.addProperty("last_msg_seen", mine && "seen".equals(last.get("status").getAsString()));
    t.addProperty("online_status", cable.isOnline(other.id));
    t.addProperty("active", !other.deletionRequested);
    t.addProperty("last_msg", (mine ? "You: " : "") + preview(last));
    t.addProperty("last_msg_time", last.get("created_at").getAsLong());
    t.addProperty("pending_transaction", false);
    t.addProperty("unlimited_badge", false);
    t.addProperty("team_badge", teamBadge(other));
    return t;
  }

  private MockResponse connections(Req req) {
    int me = req.user.id;
    List<Store.User> members = new ArrayList<>();
    for (JsonObject room : roomsOf(me)) {
      Store.User u = store.users.get(otherMember(room, me));
      if (u != null && !members.contains(u)) members.add(u);
    }
    members.sort(Comparator.comparing(u -> u.name));
    int page = Math.max(1, req.qInt("page", 1));
    JsonArray users = new JsonArray();
    for (Store.User u : slice(members, page, THREADS_PER_PAGE)) users.add(member(u));
    JsonObject o = new JsonObject();
    o.add("users", users);
    o.addProperty("first_page", page == 1);
    o.addProperty("last_page", page * THREADS_PER_PAGE >= members.size());
    return Json.ok(o);
  }

  /** A member as chat.model.User ("online") and OtherUser ("online_status") read it. */
  private JsonObject member(Store.User u) {
    JsonObject o = new JsonObject();
    o.addProperty("id", u.id);
    o.addProperty("name", u.name);
    o.addProperty("picture", picture(u));
    o.addProperty("small_picture", picture(u));
    o.add("title", null);
    o.addProperty("online", cable.isOnline(u.id));
    o.addProperty("online_status", cable.isOnline(u.id));
    o.addProperty("last_seen", lastSeen.getOrDefault(u.id, "a while ago"));
    o.addProperty("unlimited_badge", false);
    o.addProperty("team_badge", teamBadge(u));
    return o;
  }

  private MockResponse conversation(Req req) {
    int me = req.user.id;
    Store.User other = store.users.get(req.qInt("id", 0));
    if (other == null || other.id == me) return Json.status(404, Json.result(false, "No such member"));
    JsonObject room = roomBetween(me, other.id);
    List<JsonObject> all = messagesOf(room, me);
    int page = Math.max(1, req.qInt("page", 1));
    // Pages count back from the newest message; each page is shown oldest first.
    int end = Math.max(0, all.size() - (page - 1) * MESSAGES_PER_PAGE);
    int start = Math.max(0, end - MESSAGES_PER_PAGE);
    JsonArray messages = new JsonArray();
    for (int i = start; i < end; i++) messages.add(message(all.get(i), i == 0 ? null : all.get(i - 1)));
    if (page == 1) markSeen(room, me);
    JsonObject o = new JsonObject();
    o.add("user", member(req.user));
    o.add("other_user", member(other));
    o.addProperty("chat_room_id", room.get("id").getAsInt());
    o.add("messages", messages);
    o.addProperty("first_page", page == 1);
    o.addProperty("last_page", start == 0);
    o.addProperty("last_message", start == 0);
    return Json.ok(o);
  }

  private MockResponse chatRoom(Req req) {
    Store.User other = store.users.get(req.qInt("user_id", 0));
    if (other == null) return Json.status(404, Json.result(false, "No such member"));
    if (other.id == req.user.id) return Json.status(422, Json.result(false, "You can't chat with yourself"));
    JsonObject room = roomBetween(req.user.id, other.id);
    JsonObject o = new JsonObject();
    o.addProperty("chat_room_id", room.get("id").getAsInt());
    o.addProperty("user_name", other.name);
    o.addProperty("user_picture", picture(other));
    return Json.ok(o);
  }

  private MockResponse post(Req req) {
    JsonObject m = req.json().has("message") && req.json().get("message").isJsonObject()
        ? req.json().getAsJsonObject("message") : null;
    String roomId = m != null ? Cable.str(m, "chat_room_id") : req.fields.get("message[chat_room_id]");
    JsonObject room = roomId == null ? null : room(Integer.parseInt(roomId));
    if (room == null || !isMember(room, req.user.id)) return Json.status(404, Json.result(false, "No such chat room"));
    JsonObject row;
    if (m != null) {
      String text = Cable.str(m, "text");
      if (text == null || text.trim().isEmpty()) return Json.status(422, failure("Message is empty"));
      row = store(room, req.user, "text", text, Cable.str(m, "token"), null);
    } else {
      JsonArray pictures = new JsonArray();
      for (int i = 0; ; i++) {
        String part = "message[message_pictures_attributes][" + i + "][image]";
        if (!req.fields.containsKey(part)) break;
        String url = req.saveFile(store, part);
        if (url == null) url = dataUri(req, req.fields.get(part));
        if (url == null) return Json.status(422, failure("Picture " + i + " is not an image"));
        pictures.add(url);
      }
      if (pictures.size() == 0) return Json.status(422, failure("No pictures"));
      row = store(room, req.user, "picture", null, req.fields.get("message[token]"), pictures);
    }
    JsonObject sent = new JsonObject();
    sent.addProperty("id", row.get("id").getAsInt());
    sent.add("token", row.get("token"));
    sent.add("pictures", row.has("pictures") ? row.get("pictures") : new JsonArray());
    sent.addProperty("created_at", row.get("created_at").getAsLong());
    JsonObject o = Json.result(true, null);
    o.add("message", sent);
    return Json.ok(o);
  }

  private String dataUri(Req req, String value) {
    if (value == null || !value.startsWith("data:image/") || !value.contains(";base64,")) return null;
    try {
      byte[] bytes = Base64.getMimeDecoder().decode(value.substring(value.indexOf(";base64,") + 8));
      return req.link("/uploads/" + store.saveFile(bytes, "picture.png"));
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

  private MockResponse deleteForSelf(Req req) {
    JsonObject row = store.find("messages", Integer.parseInt(req.seg(0)));
    if (row == null || !isMember(room(row.get("chat_room_id").getAsInt()), req.user.id)) {
      return Json.status(404, failure("No such message"));
    }
    synchronized (row) {
      row.getAsJsonArray("hidden_for").add(req.user.id);
    }
    return Json.ok(Json.result(true, null));
  }

  private MockResponse report(Req req) {
    JsonObject row = store.find("messages", Integer.parseInt(req.seg(0)));
    if (row == null || !isMember(room(row.get("chat_room_id").getAsInt()), req.user.id)) {
      return Json.status(404, failure("No such message"));
    }
    String reason = Cable.str(req.json(), "reason");
    if (reason == null || reason.trim().length() < 6) return Json.status(422, failure("Give a reason"));
    JsonObject r = new JsonObject();
    r.addProperty("id", store.nextId());
    r.addProperty("message_id", row.get("id").getAsInt());
    r.addProperty("user_id", req.user.id);
    r.addProperty("reason", reason);
    store.table("message_reports").add(r);
    return Json.ok(Json.result(true, null));
  }

  private MockResponse smallProfile(Req req) {
    Store.User u = store.users.get(Integer.parseInt(req.seg(0)));
    if (u == null) return Json.status(404, Json.result(false, "No such member"));
    JsonObject user = new JsonObject();
    user.addProperty("id", u.id);
    user.addProperty("name", u.name);
    user.addProperty("picture", picture(u));
    user.addProperty("team_badge", teamBadge(u));
    user.addProperty("online", cable.isOnline(u.id));
    JsonObject o = Json.result(true, null);
    o.add("user", user);
    return Json.ok(o);
  }

  private static JsonObject failure(String error) {
    JsonObject o = Json.result(false, null);
    JsonObject info = new JsonObject();
    info.addProperty("error", error);
    o.add("info", info);
    return o;
  }

  // ---- socket ----

  @Override
  public void register(Cable cable) {
    this.cable = cable;
    cable.allow(ROOM_CHANNEL, (s, id) -> {
      String roomId = Cable.str(id, "chat_room_id");
      JsonObject room = roomId == null || !roomId.matches("\\d+") ? null : room(Integer.parseInt(roomId));
      return room != null && isMember(room, s.user.id);
    });
    cable.on(ROOM_CHANNEL + "/send_message", (s, id, data) -> {
      JsonObject room = room(Integer.parseInt(Cable.str(id, "chat_room_id")));
      String text = Cable.str(data, "message");
      if (text == null || text.trim().isEmpty()) return;
      store(room, s.user, "text", text, Cable.str(data, "token"), null);
    });
    cable.on(ROOM_CHANNEL + "/typing", (s, id, data) -> {
      JsonObject typing = new JsonObject();
      typing.addProperty("flag", "typing");
      typing.addProperty("status", "true".equals(Cable.str(data, "status")) ? "started" : "stopped");
      typing.addProperty("user", s.user.name);
      typing.addProperty("user_id", s.user.id);
      cable.broadcast(Cable.channel(ROOM_CHANNEL, "chat_room_id", Cable.str(id, "chat_room_id")), typing);
    });
    cable.on(ROOM_CHANNEL + "/ack_message", (s, id, data) -> {
      JsonObject row = messageFor(s, id, data);
      if (row != null && "sent".equals(row.get("status").getAsString())) row.addProperty("status", "delivered");
    });
    cable.on(ROOM_CHANNEL + "/read_message", (s, id, data) -> {
      JsonObject row = messageFor(s, id, data);
      if (row != null && row.get("sender").getAsInt() != s.user.id) {
        row.addProperty("status", "seen");
        seenBy(row.get("sender").getAsInt(), row.get("chat_room_id").getAsInt());
      }
    });
    cable.on(ROOM_CHANNEL + "/check_message", (s, id, data) -> {
      JsonObject check = new JsonObject();
      check.addProperty("flag", "check_msg");
      check.addProperty("chat_room_id", Cable.str(id, "chat_room_id"));
      check.addProperty("is_complete", !messagesOf(room(intOf(id, "chat_room_id")), s.user.id).isEmpty());
      check.addProperty("receiver_id", s.user.id);
      s.transmit(Cable.channel(ROOM_CHANNEL, "chat_room_id", Cable.str(id, "chat_room_id")), check);
    });
    cable.on(ROOM_CHANNEL + "/get_last_msg", (s, id, data) -> {
      JsonObject room = room(Integer.parseInt(Cable.str(id, "chat_room_id")));
      JsonArray deleted = new JsonArray();
      for (JsonObject row : store.table("messages")) {
        if (row.get("chat_room_id").getAsInt() == room.get("id").getAsInt() && hiddenFor(row, s.user.id)) {
          deleted.add(row.get("id").getAsInt());
        }
      }
      JsonObject last = new JsonObject();
      last.addProperty("flag", "last_msg");
      last.addProperty("chat_room_id", room.get("id").getAsInt());
      last.addProperty("user_id", s.user.id);
      last.add("deleted_msg", deleted);
      s.transmit(Cable.channel(ROOM_CHANNEL, "chat_room_id", room.get("id").getAsString()), last);
    });
    cable.on(ROOM_CHANNEL + "/synch_msg", (s, id, data) -> {
      JsonObject room = room(Integer.parseInt(Cable.str(id, "chat_room_id")));
      List<JsonObject> all = messagesOf(room, s.user.id);
      int newest = all.isEmpty() ? 0 : all.get(all.size() - 1).get("id").getAsInt();
      int known = Math.max(intOf(data, "first_msg_id"), intOf(data, "last_msg_id"));
      JsonObject sync = new JsonObject();
      sync.addProperty("flag", "synch_msg");
      sync.addProperty("chat_room_id", room.get("id").getAsInt());
      sync.addProperty("is_synch", known == newest);
      sync.addProperty("receiver_id", s.user.id);
      s.transmit(Cable.channel(ROOM_CHANNEL, "chat_room_id", room.get("id").getAsString()), sync);
    });
    cable.on("OnlineStatusChannel/subscribed", (s, id, data) -> online(s.user, true));
    cable.on("OnlineStatusChannel/unsubscribed", (s, id, data) -> {
      for (Cable.CableSession other : cable.sessionsOf(s.user.id)) {
        if (other != s) return;
      }
      lastSeen.put(s.user.id, new SimpleDateFormat("hh:mm a").format(new Date()));
      online(s.user, false);
    });
  }

  private void online(Store.User u, boolean online) {
    JsonObject o = new JsonObject();
    o.addProperty("flag", "online_status");
    o.addProperty("id", u.id);
    o.addProperty("online", online);
    o.addProperty("last_seen", online ? "now" : lastSeen.getOrDefault(u.id, "a while ago"));
    cable.broadcast(Cable.channel("OnlineStatusChannel", null, null), o);
  }

  private JsonObject messageFor(Cable.CableSession s, JsonObject id, JsonObject data) {
    int messageId = intOf(data, "id");
    JsonObject row = store.find("messages", messageId);
    String room = Cable.str(id, "chat_room_id");
    return row != null && row.get("chat_room_id").getAsString().equals(room) ? row : null;
  }

  private static int intOf(JsonObject o, String key) {
    String v = Cable.str(o, key);
    try {
      return v == null ? 0 : Integer.parseInt(v);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /** Keeps a new message and tells the room and both members' chat lists. */
  private JsonObject store(JsonObject room, Store.User sender, String type, String text, String token, JsonArray pictures) {
    int roomId = room.get("id").getAsInt();
    boolean first = lastVisible(room, sender.id) == null && lastVisible(room, otherMember(room, sender.id)) == null;
    JsonObject row = new JsonObject();
    row.addProperty("id", store.nextId());
    row.addProperty("chat_room_id", roomId);
    row.addProperty("sender", sender.id);
    row.addProperty("msg_type", type);
    row.addProperty("text", text);
    row.addProperty("token", token);
    if (pictures != null) row.add("pictures", pictures);
    row.addProperty("status", "sent");
    row.addProperty("created_at", System.currentTimeMillis() / 1000);
    row.add("hidden_for", new JsonArray());
    store.table("messages").add(row);

    List<JsonObject> all = messagesOf(room, sender.id);
    JsonObject previous = all.size() > 1 ? all.get(all.size() - 2) : null;
    JsonObject shown = message(row, previous);
    JsonObject instant = new JsonObject();
    instant.addProperty("flag", "instant_message");
    instant.addProperty("id", row.get("id").getAsInt());
    instant.addProperty("sender", sender.id);
    instant.addProperty("user_id", sender.id);
    instant.addProperty("chat_room_id", roomId);
    instant.addProperty("msg_type", type);
    instant.addProperty("token", token);
    instant.addProperty("text", text);
    instant.addProperty("msg_time", row.get("created_at").getAsLong());
    instant.add("msg_date", shown.get("msg_date"));
    instant.add("pictures", pictures == null ? new JsonArray() : pictures);
    instant.add("show_date", shown.get("show_date"));
    instant.add("first_msg", shown.get("first_msg"));
    instant.add("last_msg", shown.get("last_msg"));
    instant.add("is_first", shown.get("first_msg"));
    instant.addProperty("is_last", true);
    instant.addProperty("image", pictures != null);
    cable.broadcast(Cable.channel(ROOM_CHANNEL, "chat_room_id", roomId), instant);

    for (JsonElement member : room.getAsJsonArray("user_ids")) {
      int userId = member.getAsInt();
      JsonObject update = new JsonObject();
      update.addProperty("flag", "message");
      update.addProperty("new_messages_count", unreadTotal(userId));
      update.addProperty("msg_id", row.get("id").getAsInt());
      update.addProperty("sender", sender.id);
      update.addProperty("user_name", sender.name);
      update.addProperty("profile_image", picture(sender));
      update.addProperty("text", preview(row));
      update.addProperty("msg_type", type);
      update.addProperty("room_type", "private");
      update.addProperty("chat_room_id", roomId);
      update.addProperty("msg_time", row.get("created_at").getAsLong());
      update.addProperty("first_msg", first);
      update.addProperty("image", pictures != null);
      cable.broadcast(Cable.channel("MobileAppCounterChannel", "user_id", userId), update);
    }
    return row;
  }

  /** A stored message as chat.model.Message reads it, seen from its room. */
  private JsonObject message(JsonObject row, JsonObject previous) {
    SimpleDateFormat day = new SimpleDateFormat("dd-MM-yyyy");
    String date = day.format(new Date(row.get("created_at").getAsLong() * 1000));
    JsonObject m = new JsonObject();
    m.addProperty("id", row.get("id").getAsInt());
    m.add("msg_type", row.get("msg_type"));
    m.add("token", row.get("token"));
    m.add("message", row.get("text"));
    m.addProperty("hide_msg", false);
    m.add("status", row.get("status"));
    m.addProperty("user_id", row.get("sender").getAsInt());
    m.addProperty("sent_at", row.get("created_at").getAsLong());
    if (row.has("pictures")) {
      JsonObject pictures = new JsonObject();
      pictures.add("pictures", row.get("pictures"));
      m.add("message_pictures", pictures);
    }
    m.addProperty("msg_date", date);
    boolean newRun = previous == null || previous.get("sender").getAsInt() != row.get("sender").getAsInt();
    m.addProperty("first_msg", newRun);
    m.addProperty("last_msg", false);
    m.addProperty("show_date", previous == null
        || !day.format(new Date(previous.get("created_at").getAsLong() * 1000)).equals(date));
    m.addProperty("chat_room_id", row.get("chat_room_id").getAsInt());
    m.addProperty("local", false);
    return m;
  }

  // ---- rooms ----

  private JsonObject room(int id) {
    return store.find("chat_rooms", id);
  }

  private synchronized JsonObject roomBetween(int a, int b) {
    for (JsonObject room : store.table("chat_rooms")) {
      if (isMember(room, a) && isMember(room, b)) return room;
    }
    JsonObject room = new JsonObject();
    room.addProperty("id", store.nextId());
    JsonArray ids = new JsonArray();
    ids.add(a);
    ids.add(b);
    room.add("user_ids", ids);
    room.addProperty("room_type", "private");
    room.addProperty("created_at", System.currentTimeMillis() / 1000);
    store.table("chat_rooms").add(room);
    return room;
  }

  private List<JsonObject> roomsOf(int userId) {
    List<JsonObject> out = new ArrayList<>();
    synchronized (store.table("chat_rooms")) {
      for (JsonObject room : store.table("chat_rooms")) if (isMember(room, userId)) out.add(room);
    }
    return out;
  }

  private static boolean isMember(JsonObject room, int userId) {
    if (room == null) return false;
    for (JsonElement e : room.getAsJsonArray("user_ids")) if (e.getAsInt() == userId) return true;
    return false;
  }

  private static int otherMember(JsonObject room, int me) {
    for (JsonElement e : room.getAsJsonArray("user_ids")) if (e.getAsInt() != me) return e.getAsInt();
    return me;
  }

  private static boolean hiddenFor(JsonObject row, int userId) {
    for (JsonElement e : row.getAsJsonArray("hidden_for")) if (e.getAsInt() == userId) return true;
    return false;
  }

  /** The room's messages that userId still sees, oldest first. */
  private List<JsonObject> messagesOf(JsonObject room, int userId) {
    List<JsonObject> out = new ArrayList<>();
    int roomId = room.get("id").getAsInt();
    synchronized (store.table("messages")) {
      for (JsonObject row : store.table("messages")) {
        if (row.get("chat_room_id").getAsInt() == roomId && !hiddenFor(row, userId)) out.add(row);
      }
    }
    out.sort(Comparator.comparingInt(r -> r.get("id").getAsInt()));
    return out;
  }

  private JsonObject lastVisible(JsonObject room, int userId) {
    List<JsonObject> all = messagesOf(room, userId);
    return all.isEmpty() ? null : all.get(all.size() - 1);
  }

  private int unread(JsonObject room, int me) {
    int n = 0;
    for (JsonObject row : messagesOf(room, me)) {
      if (row.get("sender").getAsInt() != me && !"seen".equals(row.get("status").getAsString())) n++;
    }
    return n;
  }

  private int unreadTotal(int userId) {
    int n = 0;
    for (JsonObject room : roomsOf(userId)) n += unread(room, userId);
    return n;
  }

  /** Marks the other member's messages in the room read by me, and tells their sender. */
  private void markSeen(JsonObject room, int me) {
    boolean changed = false;
    for (JsonObject row : messagesOf(room, me)) {
      if (row.get("sender").getAsInt() != me && !"seen".equals(row.get("status").getAsString())) {
        row.addProperty("status", "seen");
        changed = true;
      }
    }
    if (changed) seenBy(otherMember(room, me), room.get("id").getAsInt());
  }

  private void seenBy(int sender, int roomId) {
    JsonObject seen = new JsonObject();
    seen.addProperty("flag", "seen_status");
    seen.addProperty("chat_room_id", roomId);
    cable.broadcast(Cable.channel("MessageSeenStatusChannel", "user_id", sender), seen);
  }

  private static String preview(JsonObject row) {
    return "picture".equals(row.get("msg_type").getAsString()) ? "Photo" : row.get("text").getAsString();
  }

  /** The member's picture URL; members without one get the server's default avatar. */
  private String picture(Store.User u) {
    if (u.picture != null) return u.picture;
    String base = System.getProperty("gaffl.server", "http://127.0.0.1/");
    return base + "uploads/default-avatar.png";
  }

  private static boolean teamBadge(Store.User u) {
    return u.extra.has("team_badge") && u.extra.get("team_badge").getAsBoolean();
  }

  private static <T> List<T> slice(List<T> all, int page, int size) {
    int from = Math.min(all.size(), (page - 1) * size);
    return all.subList(from, Math.min(all.size(), from + size));
  }
}
