// Stand-in of the app's backend (stubs/): the AI travel agent (ai/services/ChatApiService and the
// AiChatAppChannel socket). A user has one open chat session (table "chat_sessions"); its messages
// are "chat_histories" rows; the agent (AiAgent) answers each message sent over the socket. Prompts
// are counted per user and day ("ai_usage") against the daily limit unless the session was upgraded
// to Plus, which only members can buy and which takes a payment Stripe confirmed. Trips the chat
// builds are "plans" rows (ai_trip true) whose activity_list holds categories of activities.
package com.soltelin.gaffl.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import okhttp3.mockwebserver.MockResponse;

final class AiRoutes implements Routes {
  private static final String API = "api/android/";
  static final int DAILY_LIMIT = 5;
  static final double PLUS_PRICE = 4.99;
  static final int PLUS_DISCOUNT = 20;

  private final Store store;
  private final AiAgent agent;

  AiRoutes(Store store) {
    this.store = store;
    this.agent = new AiAgent(store);
  }

  @Override
  public void register(Cable cable) {
    cable.allow("AiChatAppChannel", (s, id) -> {
      JsonObject session = findSession(Cable.str(id, "chat_session_id"));
      return session != null && session.get("user_id").getAsInt() == s.user.id;
    });
    cable.on("AiChatAppChannel/send_message", (s, id, data) -> sendMessage(s, id, data));
  }

  @Override
  public MockResponse handle(Req req, Store store) {
    if (!req.path.contains("/chat_sessions") && !req.path.contains("/chat_histories") && !req.path.contains("/activities")) {
      return null;
    }
    if (req.user == null) return Json.unauthorized();
    if (req.is("GET", API + "chat_sessions")) return Json.ok(sessions(current(req.user), req.user));
    if (req.is("GET", API + "chat_sessions/my_trips")) return Json.ok(myTrips(req.user));
    if (req.is("GET", API + "chat_sessions/{}/browsing")) return browsing(req);
    if (req.is("GET", API + "chat_sessions/{}/reset")) return reset(req);
    if (req.is("POST", API + "chat_sessions/{}/ai_plan")) return aiPlan(req);
    if (req.is("GET", API + "chat_sessions/{}/create_plus_intent")) return plusIntent(req);
    if (req.is("GET", API + "chat_sessions/{}/upgrade_to_plus")) return upgrade(req);
    if (req.is("GET", API + "chat_histories/{}/like")) return react(req, true);
    if (req.is("GET", API + "chat_histories/{}/dislike")) return react(req, false);
    if (req.is("PATCH", API + "chat_histories/{}/feedback")) return feedback(req);
    if (req.is("GET", API + "chat_histories/{}/html_content")) return htmlContent(req);
    if (req.is("POST", API + "activities")) return addActivity(req);
    if (req.is("PUT", API + "activities/{}")) return updateActivity(req);
    if (req.is("DELETE", API + "activities/{}")) return deleteActivity(req);
    if (req.is("POST", API + "activities/{}/privacy")) return togglePrivacy(req);
    return null;
  }

  // ---- sessions ----

  private JsonObject findSession(String id) {
    if (id == null) return null;
    try {
      return store.find("chat_sessions", Integer.parseInt(id));
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /** The user's open session, created on first use. */
  private JsonObject current(Store.User u) {
    synchronized (store.table("chat_sessions")) {
      for (JsonObject s : store.table("chat_sessions")) {
        if (s.get("user_id").getAsInt() == u.id && s.get("active").getAsBoolean()) return s;
      }
      return newSession(u);
    }
  }

  private JsonObject newSession(Store.User u) {
    JsonObject s = new JsonObject();
    s.addProperty("id", store.nextId());
    s.addProperty("user_id", u.id);
    s.addProperty("slug", UUID.randomUUID().toString().substring(0, 8));
    s.addProperty("browsing_mode", 2);
    s.addProperty("plus", false);
    s.addProperty("active", true);
    store.table("chat_sessions").add(s);
    return s;
  }

  /** A member: a running membership (PaymentRoutes), or the extra "has_membership" flag. */
  static boolean isMember(Store.User u) {
    return PaymentRoutes.hasMembership(u)
        || (u != null && u.extra.has("has_membership") && u.extra.get("has_membership").getAsBoolean());
  }

  private JsonObject usage(int userId) {
    String today = LocalDate.now().toString();
    synchronized (store.table("ai_usage")) {
      for (JsonObject row : store.table("ai_usage")) {
        if (row.get("user_id").getAsInt() == userId && today.equals(Cable.str(row, "date"))) return row;
      }
      JsonObject row = new JsonObject();
      row.addProperty("id", store.nextId());
      row.addProperty("user_id", userId);
      row.addProperty("date", today);
      row.addProperty("count", 0);
      store.table("ai_usage").add(row);
      return row;
    }
  }

  private int remaining(JsonObject session) {
    return Math.max(0, DAILY_LIMIT - usage(session.get("user_id").getAsInt()).get("count").getAsInt());
  }

  private static boolean plus(JsonObject session) {
    return session.get("plus").getAsBoolean();
  }

  private JsonObject sessionJson(JsonObject s) {
    JsonObject o = new JsonObject();
    int remaining = remaining(s);
    o.add("id", s.get("id"));
    o.add("user_id", s.get("user_id"));
    o.add("slug", s.get("slug"));
    o.addProperty("daily_limit", DAILY_LIMIT);
    o.addProperty("prompt_count", plus(s) ? -1 : DAILY_LIMIT - remaining);
    o.addProperty("remaining_prompt", remaining);
    o.addProperty("limit_reached", !plus(s) && remaining == 0);
    o.addProperty("browsing_mode", s.get("browsing_mode").getAsInt());
    o.addProperty("browsing_enabled", s.get("browsing_mode").getAsInt() == 1);
    return o;
  }

  /** ChatSessions: the session, the user's trips, the Plus price and the session's histories. */
  private JsonObject sessions(JsonObject s, Store.User u) {
    JsonObject o = new JsonObject();
    o.add("chat_session", sessionJson(s));
    o.add("trips", trips(u));
    o.addProperty("plus_price", PLUS_PRICE);
    o.addProperty("plus_discount", PLUS_DISCOUNT);
    o.addProperty("is_plus_member", plus(s));
    JsonArray histories = new JsonArray();
    synchronized (store.table("chat_histories")) {
      for (JsonObject h : store.table("chat_histories")) {
        if (h.get("session_id").getAsInt() == s.get("id").getAsInt()) histories.add(historyJson(h));
      }
    }
    o.add("histories", histories);
    return o;
  }

  private MockResponse browsing(Req req) {
    JsonObject s = findSession(req.seg(0));
    if (s == null || s.get("user_id").getAsInt() != req.user.id) return Json.status(404, Json.result(false, "Not found"));
    s.addProperty("browsing_mode", req.qInt("mode", 2) == 1 ? 1 : 2);
    return Json.ok(sessions(s, req.user));
  }

  private MockResponse reset(Req req) {
    JsonObject s = findSession(req.seg(0));
    if (s == null || s.get("user_id").getAsInt() != req.user.id) return Json.status(404, Json.result(false, "Not found"));
    JsonObject fresh;
    synchronized (store.table("chat_sessions")) {
      s.addProperty("active", false);
      fresh = newSession(req.user);
      fresh.add("browsing_mode", s.get("browsing_mode"));
    }
    JsonObject o = new JsonObject();
    o.add("new_session_id", fresh.get("id"));
    return Json.ok(o);
  }

  // ---- messages over the socket ----

  private void sendMessage(Cable.CableSession socket, JsonObject identifier, JsonObject data) {
    JsonObject s = findSession(Cable.str(identifier, "chat_session_id"));
    if (s == null) return;
    String text = Cable.str(data, "text");
    JsonObject match = Cable.channel("AiChatAppChannel", "chat_session_id", s.get("id").getAsInt());
    if (!plus(s) && remaining(s) == 0) {
      JsonObject refusal = new JsonObject();
      refusal.addProperty("top_content", "You have used all " + DAILY_LIMIT + " prompts for today. Go Unlimited to keep planning.");
      refusal.add("list_items", new JsonArray());
      JsonObject reply = new JsonObject();
      reply.add("text", refusal);
      JsonObject h = saveHistory(s, "assistant", reply.getAsJsonObject("text"), new JsonArray(), null);
      JsonObject msg = message(h, s, "ai_message");
      msg.addProperty("hard_limit", true);
      msg.addProperty("prompt_limit", 0);
      socket.transmit(match, msg);
      return;
    }
    JsonObject count = usage(socket.user.id);
    if (!plus(s)) count.addProperty("count", count.get("count").getAsInt() + 1);
    JsonObject userText = new JsonObject();
    userText.addProperty("top_content", text);
    JsonObject userHistory = saveHistory(s, "user", userText, null, HomeRoutes.picture(socket.user));
    socket.transmit(match, message(userHistory, s, "ai_message"));
    if (s.get("browsing_mode").getAsInt() == 1) {
      JsonObject browse = new JsonObject();
      browse.addProperty("flag", "browser");
      socket.transmit(match, browse);
    }
    JsonObject reply = agent.reply(text);
    JsonObject h = saveHistory(s, "assistant", reply.getAsJsonObject("text"), reply.getAsJsonArray("json_content"), null);
    JsonObject msg = message(h, s, "ai_message");
    if (plus(s)) {
      msg.add("prompt_limit", null);
    } else {
      msg.addProperty("prompt_limit", remaining(s));
    }
    socket.transmit(match, msg);
    JsonObject prompts = new JsonObject();
    prompts.addProperty("flag", "prompts");
    prompts.add("message", agent.prompts(text));
    socket.transmit(match, prompts);
  }

  private JsonObject saveHistory(JsonObject s, String role, JsonObject content, JsonArray cards, String picture) {
    JsonObject h = new JsonObject();
    h.addProperty("id", store.nextId());
    h.add("session_id", s.get("id"));
    h.add("user_id", s.get("user_id"));
    h.addProperty("msg_role", role);
    h.add("msg_content", content);
    h.add("json_content", cards == null || cards.size() == 0 ? null : cards);
    h.addProperty("picture", picture);
    h.addProperty("like", false);
    h.addProperty("dislike", false);
    h.add("feedback", null);
    store.table("chat_histories").add(h);
    return h;
  }

  /** An ai.model.Message: {flag, id, session_id, user_id, role, text, json_content, walkme}. */
  private static JsonObject message(JsonObject h, JsonObject s, String flag) {
    JsonObject m = new JsonObject();
    m.addProperty("flag", flag);
    m.add("id", h.get("id"));
    m.add("session_id", s.get("id"));
    m.add("user_id", h.get("user_id"));
    m.add("role", h.get("msg_role"));
    m.add("text", h.get("msg_content"));
    m.add("json_content", h.get("json_content"));
    m.add("user_image", h.get("picture"));
    m.addProperty("walkme", false);
    return m;
  }

  private static JsonObject historyJson(JsonObject h) {
    JsonObject o = new JsonObject();
    for (String k : new String[] {"id", "user_id", "msg_content", "json_content", "picture", "msg_role", "like", "dislike"}) {
      o.add(k, h.get(k));
    }
    o.addProperty("walkme", false);
    return o;
  }

  // ---- reactions ----

  private JsonObject ownHistory(Req req) {
    try {
      JsonObject h = store.find("chat_histories", Integer.parseInt(req.seg(0)));
      return h != null && h.get("user_id").getAsInt() == req.user.id ? h : null;
    } catch (NumberFormatException e) {
      return null;
    }
  }

  private static JsonObject chat(JsonObject h) {
    JsonObject c = new JsonObject();
    c.add("id", h.get("id"));
    c.add("feedback", h.get("feedback"));
    c.add("like", h.get("like"));
    c.add("dislike", h.get("dislike"));
    JsonObject o = new JsonObject();
    o.add("chat", c);
    return o;
  }

  private MockResponse react(Req req, boolean like) {
    JsonObject h = ownHistory(req);
    if (h == null) return Json.status(404, Json.result(false, "Not found"));
    String key = like ? "like" : "dislike";
    boolean on = !h.get(key).getAsBoolean();
    h.addProperty(key, on);
    if (on) h.addProperty(like ? "dislike" : "like", false);
    return Json.ok(chat(h));
  }

  private MockResponse feedback(Req req) {
    JsonObject h = ownHistory(req);
    if (h == null) return Json.status(404, Json.result(false, "Not found"));
    JsonObject body = req.json();
    String text = body.has("chat_history") ? Cable.str(body.getAsJsonObject("chat_history"), "feedback") : null;
    if (text == null || text.trim().isEmpty()) return Json.status(422, Json.result(false, "Feedback can't be blank"));
    h.addProperty("feedback", text);
    return Json.ok(chat(h));
  }

  /** The reply as HTML: the top text, the list items and the bottom text. */
  private MockResponse htmlContent(Req req) {
    JsonObject h = ownHistory(req);
    if (h == null) return Json.status(404, Json.result(false, "Not found"));
    JsonObject c = h.getAsJsonObject("msg_content");
    StringBuilder html = new StringBuilder();
    if (Cable.str(c, "top_content") != null) html.append("<p>").append(Cable.str(c, "top_content")).append("</p>");
    if (c.has("list_items") && c.get("list_items").isJsonArray() && c.getAsJsonArray("list_items").size() > 0) {
      html.append("<ul>");
      for (JsonElement e : c.getAsJsonArray("list_items")) html.append(e.getAsString().replace("<li class=\"gad\">", "<li>"));
      html.append("</ul>");
    }
    JsonObject o = new JsonObject();
    JsonObject ch = new JsonObject();
    ch.add("id", h.get("id"));
    ch.addProperty("html_content", html.toString());
    o.add("chat_history", ch);
    return Json.ok(o);
  }

  // ---- trips and activities ----

  private JsonArray trips(Store.User u) {
    JsonArray out = new JsonArray();
    synchronized (store.table("plans")) {
      for (JsonObject p : store.table("plans")) {
        if (Cable.str(p, "creator_id") == null || p.get("creator_id").getAsInt() != u.id) continue;
        // As the app's Trip reads it: the trip with the names of its activity categories.
        JsonObject t = p.deepCopy();
        JsonArray icons = new JsonArray();
        if (p.has("activity_list") && p.get("activity_list").isJsonArray()) {
          for (JsonElement c : p.getAsJsonArray("activity_list")) icons.add(Cable.str(c.getAsJsonObject(), "name"));
        }
        t.add("acitivity_icons", icons);
        out.add(t);
      }
    }
    return out;
  }

  private JsonObject myTrips(Store.User u) {
    JsonObject o = new JsonObject();
    o.add("trips", trips(u));
    return o;
  }

  private JsonObject newPlan(Store.User u, String title) {
    JsonObject p = new JsonObject();
    int id = store.nextId();
    p.addProperty("id", id);
    p.addProperty("title", title);
    p.addProperty("slug", title.toLowerCase().replaceAll("[^a-z0-9]+", "-") + "-" + id);
    p.addProperty("description", "");
    p.add("place_name", null);
    AiAgent.Place place = agent.placeIn(title);
    if (place != null) p.addProperty("place_name", place.name + ", " + place.country);
    p.addProperty("creator_id", u.id);
    p.addProperty("user_id", u.id);
    p.addProperty("ai_trip", true);
    p.addProperty("trip_type", "traveler");
    p.add("start_date", null);
    p.add("end_date", null);
    p.add("activity_list", new JsonArray());
    store.table("plans").add(p);
    return p;
  }

  /** The category of the plan with this name, created when missing. */
  private JsonObject category(JsonObject plan, String name) {
    JsonArray list = plan.getAsJsonArray("activity_list");
    for (JsonElement e : list) {
      if (name.equals(Cable.str(e.getAsJsonObject(), "name"))) return e.getAsJsonObject();
    }
    JsonObject c = new JsonObject();
    c.addProperty("id", store.nextId());
    c.addProperty("name", name);
    c.add("plan_id", plan.get("id"));
    c.addProperty("is_private", false);
    c.add("activities", new JsonArray());
    list.add(c);
    return c;
  }

  private JsonObject addItem(JsonObject category, String description) {
    JsonObject item = new JsonObject();
    item.addProperty("id", store.nextId());
    item.addProperty("description", description);
    item.addProperty("private", category.get("is_private").getAsBoolean());
    category.getAsJsonArray("activities").add(item);
    return item;
  }

  private static MockResponse planCreated(JsonObject plan) {
    JsonObject o = Json.result(true, null);
    o.add("plan_id", plan.get("id"));
    return Json.ok(o);
  }

  /** {activity:{name, plan_id?, description}, new_plan_title?}: into a trip of the user's, or a new one. */
  private MockResponse addActivity(Req req) {
    JsonObject body = req.json();
    JsonObject a = body.has("activity") && body.get("activity").isJsonObject() ? body.getAsJsonObject("activity") : new JsonObject();
    String name = Cable.str(a, "name");
    String description = Cable.str(a, "description");
    if (name == null || description == null || description.trim().isEmpty()) {
      return Json.status(422, Json.result(false, "Activity needs a category and a description"));
    }
    JsonObject plan;
    if (Cable.str(a, "plan_id") != null) {
      plan = store.find("plans", a.get("plan_id").getAsInt());
      if (plan == null || plan.get("creator_id").getAsInt() != req.user.id) return Json.status(404, Json.result(false, "Trip not found"));
      if (!plan.has("activity_list") || !plan.get("activity_list").isJsonArray()) plan.add("activity_list", new JsonArray());
    } else {
      String title = Cable.str(body, "new_plan_title");
      if (title == null || title.trim().isEmpty()) return Json.status(422, Json.result(false, "Trip title can't be blank"));
      plan = newPlan(req.user, title.trim());
    }
    addItem(category(plan, name), description);
    return planCreated(plan);
  }

  /** A trip built from the session's replies: their lists, under the category each asks about. */
  private MockResponse aiPlan(Req req) {
    JsonObject s = findSession(req.seg(0));
    if (s == null || s.get("user_id").getAsInt() != req.user.id) return Json.status(404, Json.result(false, "Not found"));
    String title = req.q("new_plan_title");
    if (title == null || title.trim().isEmpty()) return Json.status(422, Json.result(false, "Trip title can't be blank"));
    JsonObject plan = newPlan(req.user, title.trim());
    List<JsonObject> replies = new ArrayList<>();
    synchronized (store.table("chat_histories")) {
      for (JsonObject h : store.table("chat_histories")) {
        if (h.get("session_id").getAsInt() == s.get("id").getAsInt() && "assistant".equals(Cable.str(h, "msg_role"))) replies.add(h);
      }
    }
    for (JsonObject h : replies) {
      JsonObject c = h.getAsJsonObject("msg_content");
      String top = String.valueOf(Cable.str(c, "top_content"));
      if (!c.has("list_items") || c.getAsJsonArray("list_items").size() == 0) continue;
      String cat = top.contains("eat") ? "Places To Eat" : top.contains("itinerary") ? "Itineraries" : "Things To Do";
      if (plan.get("place_name").isJsonNull()) {
        AiAgent.Place place = agent.placeIn(top);
        if (place != null) plan.addProperty("place_name", place.name + ", " + place.country);
      }
      for (JsonElement e : c.getAsJsonArray("list_items")) addItem(category(plan, cat), e.getAsString().replaceAll("<[^>]+>", ""));
    }
    return planCreated(plan);
  }

  /** The activity with this id in one of the user's trips: {plan, category, item}, or null. */
  private JsonObject[] activity(Req req) {
    int id;
    try {
      id = Integer.parseInt(req.seg(0));
    } catch (NumberFormatException e) {
      return null;
    }
    synchronized (store.table("plans")) {
      for (JsonObject p : store.table("plans")) {
        if (!p.has("activity_list") || !p.get("activity_list").isJsonArray()) continue;
        for (JsonElement ce : p.getAsJsonArray("activity_list")) {
          JsonObject c = ce.getAsJsonObject();
          for (JsonElement ie : c.getAsJsonArray("activities")) {
            if (ie.getAsJsonObject().get("id").getAsInt() == id) {
              if (p.get("creator_id").getAsInt() != req.user.id) return null;
              return new JsonObject[] {p, c, ie.getAsJsonObject()};
            }
          }
        }
      }
    }
    return null;
  }

  private MockResponse updateActivity(Req req) {
    JsonObject[] found = activity(req);
    if (found == null) return Json.status(404, Json.result(false, "Activity not found"));
    JsonObject body = req.json();
    String description = body.has("activity") ? Cable.str(body.getAsJsonObject("activity"), "description") : null;
    if (description == null || description.trim().isEmpty()) return Json.status(422, Json.result(false, "Description can't be blank"));
    found[2].addProperty("description", description);
    return Json.ok(Json.result(true, "Activity updated"));
  }

  private MockResponse deleteActivity(Req req) {
    JsonObject[] found = activity(req);
    if (found == null) return Json.status(404, Json.result(false, "Activity not found"));
    found[1].getAsJsonArray("activities").remove(found[2]);
    if (found[1].getAsJsonArray("activities").size() == 0) found[0].getAsJsonArray("activity_list").remove(found[1]);
    return Json.ok(Json.result(true, "Activity removed"));
  }

  /** Makes the activity's category private or public (both ways). */
  private MockResponse togglePrivacy(Req req) {
    JsonObject[] found = activity(req);
    if (found == null) return Json.status(404, Json.result(false, "Activity not found"));
    boolean now = !found[1].get("is_private").getAsBoolean();
    found[1].addProperty("is_private", now);
    for (JsonElement e : found[1].getAsJsonArray("activities")) e.getAsJsonObject().addProperty("private", now);
    return Json.ok(Json.result(true, now ? "Private" : "Public"));
  }

  // ---- Plus for a session ----

  private MockResponse plusIntent(Req req) {
    JsonObject s = findSession(req.seg(0));
    if (s == null || s.get("user_id").getAsInt() != req.user.id) return Json.status(404, Json.result(false, "Not found"));
    if (!isMember(req.user)) return Json.status(403, Json.result(false, "Plus is for members only"));
    // The payment intent id, its client secret, the ephemeral key and the customer id are all made
    // up here from the store's counter, the user's id and a short random string, and no request
    // goes to Stripe, whereas Stripe itself creates these objects and gives each a random id of
    // its own.
    int n = store.nextId();
    JsonObject intent = new JsonObject();
    intent.addProperty("id", "pi_" + n);
    intent.addProperty("client_secret", "pi_" + n + "_secret_" + UUID.randomUUID().toString().substring(0, 8));
    JsonObject row = new JsonObject();
    row.addProperty("id", n);
    row.addProperty("intent", "pi_" + n);
    row.add("session_id", s.get("id"));
    row.addProperty("user_id", req.user.id);
    row.addProperty("amount", PLUS_PRICE * (100 - PLUS_DISCOUNT) / 100);
    store.table("plus_intents").add(row);
    JsonObject o = new JsonObject();
    o.addProperty("ephemeral_key", "ek_" + UUID.randomUUID().toString().substring(0, 8));
    o.addProperty("customer_id", "cus_" + req.user.id);
    o.add("payment_intent", intent);
    o.add("cards", new JsonArray());
    return Json.ok(o);
  }

  /** Upgrades the session once Stripe confirms the intent was paid (asked as the real backend asks Stripe). */
  private MockResponse upgrade(Req req) {
    JsonObject s = findSession(req.seg(0));
    if (s == null || s.get("user_id").getAsInt() != req.user.id) return Json.status(404, Json.result(false, "Not found"));
    String intent = req.q("intent");
    JsonObject row = null;
    synchronized (store.table("plus_intents")) {
      for (JsonObject r : store.table("plus_intents")) {
        if (String.valueOf(intent).equals(Cable.str(r, "intent")) && r.get("session_id").getAsInt() == s.get("id").getAsInt()) row = r;
      }
    }
    JsonObject o = new JsonObject();
    JsonObject membership = new JsonObject();
    membership.addProperty("has_membership", isMember(req.user));
    boolean paid = row != null && isMember(req.user) && com.stripe.android.StripeStandIn.isSucceeded(intent);
    membership.addProperty("success", paid);
    if (paid) s.addProperty("plus", true);
    o.add("membership", membership);
    o.addProperty("success", paid);
    return Json.ok(o);
  }
}
