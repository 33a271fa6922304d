// Stand-in of the app's backend (stubs/): profiles (profile/repository/ProfileApi, ApiServices,
// LanguageRepository, home/repository/HomeRepository place names, verification/service,
// utility/BlockedUsersApi).
// A profile is built from the user and what the user keeps in Store.User.extra: headline, about,
// slug, born_in, pronoun, work, went_to, home_base, interests [ids], languages [ids], the verified
// flags (id_verified, facebook_verified, google_verified, linkedin_verified, phone_verified) with
// phone_number / phone_country_code, cover_picture and id_verification ("unverified", "pending").
// Tables: "profile_photos" {id, user_id, url} (3 a user), "explored_places" and
// "bucket_list_places" {id, user_id, place_id, place_name}, views through LikedRoutes.recordView,
// "blocked_users" {id, user_id, blocked_id, reason}, "id_verifications" {id, user_id, face,
// doc_type, docs}. Trips, drafts and local listings are read from the trip and locals tables.
// The trust score adds 10 for the e-mail and 15 for each of: profile picture, basic info (gender
// and home town), profile info (headline and about), interests and about, phone, a social account.
// The AI headline/about writer answers members only and writes from the user's own fields.
package com.soltelin.gaffl.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.mockwebserver.MockResponse;

/**
 * Social callbacks with a user_id go to linkSocial before the sign-in check; other claimed paths
 * need a signed-in user and answer 404 when no handler matches. profile() builds a view from the
 * user, their extra fields and each table read under that table's lock, showing drafts only to the
 * owner. The trust score from status() starts at 10: a picture and a verified phone make 10 + 15 +
 * 15 = 40. Place ids run from 9001 as PLACES indexes. Photo uploads count first, so with two
 * stored, sending two is refused because 4 exceeds 3.
 */
public final class ProfileRoutes implements Routes {
  private static final String API = "api/android/";
  static final int MAX_PHOTOS = 3;
  private static final String DEFAULT_AVATAR = "default-avatar.png";
  private static final List<String> USER_FIELDS = List.of("name", "title", "about", "gender", "date_of_birth");
  private static final List<String> PERSONAL_FIELDS = List.of("home_base", "born_in", "pronoun", "work", "went_to");
  private static final List<String> SOCIAL = List.of("facebook", "google", "linkedin");
  /** Interests the app's picker offers (InitialActivity), by id. */
  private static final String[][] INTERESTS = {{"1", "Hiking"}, {"2", "Traveling"}, {"3", "Backpacking"},
      {"4", "Mountaineering"}, {"5", "Rock Climbing"}, {"6", "Cities"}, {"7", "National Parks"}, {"8", "Camping"},
      {"14", "Technology"}, {"16", "Music"}, {"19", "Movies"}, {"21", "Canoeing"}, {"22", "Cycling"}, {"23", "Diving"},
      {"24", "Fishing"}, {"25", "Kiteboarding"}, {"26", "Kayaking"}, {"27", "Mountain Biking"}, {"28", "Photography"},
      {"29", "Rafting"}, {"30", "Running"}, {"31", "Skiing"}, {"32", "Snowboarding"}, {"33", "Snowshoeing"},
      {"34", "Stand Up Paddle"}, {"35", "Surfing"}, {"36", "Swimming"}, {"37", "Volunteering"}, {"38", "Yoga"},
      {"39", "Paragliding"}};
  private static final String[] LANGUAGES = {"Arabic", "Bengali", "Chinese", "Dutch", "English", "French", "German",
      "Hindi", "Italian", "Japanese", "Korean", "Portuguese", "Russian", "Spanish", "Swedish", "Turkish"};
  /** Place names the destination pickers suggest, with their ids. */
  private static final String[] PLACES = {"Banff, Alberta, Canada", "Barcelona, Catalonia, Spain", "Berlin, Germany",
      "Cape Town, South Africa", "Cusco, Peru", "Dubai, United Arab Emirates", "Hanoi, Vietnam", "Iceland",
      "Kyoto, Japan", "Lisbon, Portugal", "London, United Kingdom", "Marrakesh, Morocco", "Mexico City, Mexico",
      "New York, USA", "Paris, France", "Patagonia, Argentina", "Reykjavik, Iceland", "Rome, Italy",
      "Sydney, Australia", "Tokyo, Japan", "Yosemite National Park, USA"};
  /** Dialling code and ISO code of the countries the phone check knows. */
  private static final String[][] COUNTRIES = {{"1", "US", "United States"}, {"44", "GB", "United Kingdom"},
      {"49", "DE", "Germany"}, {"33", "FR", "France"}, {"91", "IN", "India"}, {"880", "BD", "Bangladesh"},
      {"61", "AU", "Australia"}, {"81", "JP", "Japan"}, {"34", "ES", "Spain"}, {"39", "IT", "Italy"}};
  /** id, question, description, placeholder, record_type, record_attribute, answer_type. */
  private static final String[][] QUESTIONS = {
      {"1", "Where is your home base?", "The city you live in.", "City", "personal_information", "home_base", "location"},
      {"2", "Where did you grow up?", "Your home town.", "Home town", "personal_information", "born_in", "string"},
      {"3", "What is your gender?", "How you identify.", "Gender", "user", "gender", "drop_down"},
      {"4", "What are your pronouns?", "How others should refer to you.", "Pronouns", "personal_information", "pronoun", "drop_down"},
      {"5", "What do you do?", "Your work.", "Work", "personal_information", "work", "text"},
      {"6", "Where did you study?", "Your school or university.", "School", "personal_information", "went_to", "search_model"},
      {"7", "When were you born?", "Only your age is shown.", "yyyy-mm-dd", "user", "date_of_birth", "date"},
      {"8", "Which languages do you speak?", "Pick every language you speak.", "Search languages", "personal_information", "languages", "reference"}};

  @Override
  public MockResponse handle(Req req, Store store) {
    if (req.is("POST", API + "social_omniauth_callbacks")) return linkSocial(req, store);
    boolean ours = req.is("GET", API + "profile") || req.path.startsWith("/" + API + "profile/")
        || req.is("GET", API + "users/{}") || req.is("PUT", API + "users/{}")
        || req.path.startsWith("/" + API + "countries") || req.path.startsWith("/" + API + "phone_verifications")
        || req.is("POST", API + "interests/add_to_user") || req.is("GET", API + "profile_questions")
        || req.is("PUT", API + "personal_informations/{}") || req.is("GET", API + "languages")
        || req.path.startsWith("/" + API + "user_languages") || req.path.startsWith("/" + API + "explored_places")
        || req.path.startsWith("/" + API + "bucket_list_places") || req.is("GET", API + "places/autocomplete")
        || req.path.startsWith("/" + API + "blocked_users") || req.path.startsWith("/" + API + "id_verifications");
    if (!ours) return null;
    if (req.user == null) return Json.unauthorized();
    Store.User me = req.user;
    if (req.is("GET", API + "profile")) return userAnswer(req, store, me, me);
    if (req.is("GET", API + "users/{}")) return showUser(req, store);
    if (req.is("PUT", API + "users/{}")) return updateUser(req, store);
    if (req.is("GET", API + "countries")) return countries();
    if (req.is("GET", API + "countries/country_codes")) return callingCode();
    if (req.is("GET", API + "countries/{}/states")) return Json.ok(new JsonObject());
    if (req.is("POST", API + "phone_verifications/check_number")) return checkNumber(req, store);
    if (req.is("POST", API + "phone_verifications")) return verifyPhone(req, store);
    if (req.is("POST", API + "interests/add_to_user")) return addInterests(req);
    if (req.is("GET", API + "profile_questions")) return questions(req, store);
    if (req.is("PUT", API + "personal_informations/{}")) return personalInfo(req);
    if (req.is("GET", API + "languages")) return languages(req.q("query"));
    if (req.is("POST", API + "user_languages")) return addLanguage(req);
    if (req.is("DELETE", API + "user_languages/{}")) return removeFromList(me, "languages", HomeRoutes.intOf(req.seg(0)));
    if (req.is("GET", API + "explored_places")) return Json.ok(places(store, "explored_places", me.id));
    if (req.is("POST", API + "explored_places")) return addPlace(req, store, "explored_places", "explored_place");
    if (req.is("DELETE", API + "explored_places/{}")) return deleteRow(req, store, "explored_places");
    if (req.is("GET", API + "bucket_list_places")) return Json.ok(places(store, "bucket_list_places", me.id));
    if (req.is("POST", API + "bucket_list_places")) return addPlace(req, store, "bucket_list_places", "bucket_list_place");
    if (req.is("DELETE", API + "bucket_list_places/{}")) return deleteRow(req, store, "bucket_list_places");
    if (req.is("GET", API + "places/autocomplete")) return placeNames(req.q("query"));
    if (req.is("PUT", API + "profile/images")) return uploadImages(req, store);
    if (req.is("POST", API + "profile/pictures")) return uploadPictures(req, store);
    if (req.is("DELETE", API + "profile/pictures/{}")) return deleteRow(req, store, "profile_photos");
    if (req.is("POST", API + "profile/enhance_headline")) return enhance(store, me, true);
    if (req.is("POST", API + "profile/enhance_about")) return enhance(store, me, false);
    if (req.is("GET", API + "blocked_users")) return blockedUsers(store, me);
    if (req.is("POST", API + "blocked_users")) return block(req, store);
    if (req.is("POST", API + "blocked_users/unblock")) return unblock(req, store);
    if (req.is("POST", API + "id_verifications")) return startIdVerification(req, store);
    if (req.is("POST", API + "id_verifications/{}/upload_doc")) return uploadDocuments(req, store);
    return Json.status(404, Json.result(false, "No route for " + req.method + " " + req.path));
  }

  // ---- helpers

  static String str(JsonObject o, String key) {
    return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
  }

  private static boolean blank(String s) {
    return s == null || s.trim().isEmpty();
  }

  static boolean member(Store.User u) {
    return PaymentRoutes.hasMembership(u) || HomeRoutes.isMember(u);
  }

  static String slugOf(Store.User u) {
    String s = str(u.extra, "slug");
    return s != null ? s : HomeRoutes.slug(u.name == null ? "member" : u.name, u.id);
  }

  private static Store.User byIdOrSlug(Store store, String key) {
    int id = HomeRoutes.intOf(key);
    if (id != 0 && store.users.containsKey(id)) return store.users.get(id);
    for (Store.User u : store.users.values()) if (key.equals(slugOf(u))) return u;
    return null;
  }

  private static List<Integer> ids(Store.User u, String key) {
    List<Integer> out = new ArrayList<>();
    if (u.extra.has(key) && u.extra.get(key).isJsonArray()) {
      for (JsonElement e : u.extra.getAsJsonArray(key)) out.add(e.getAsInt());
    }
    return out;
  }

  private static JsonArray array(List<Integer> ids) {
    JsonArray a = new JsonArray();
    for (int i : ids) a.add(i);
    return a;
  }

  static boolean blocked(Store store, int a, int b) {
    synchronized (store.table("blocked_users")) {
      for (JsonObject r : store.table("blocked_users")) {
        int x = r.get("user_id").getAsInt(), y = r.get("blocked_id").getAsInt();
        if ((x == a && y == b) || (x == b && y == a)) return true;
      }
    }
    return false;
  }

  // ---- the profile

  static JsonObject status(Store.User u) {
    JsonObject s = new JsonObject();
    s.addProperty("id_verified", HomeRoutes.bool(u.extra, "id_verified"));
    s.addProperty("facebook", HomeRoutes.bool(u.extra, "facebook_verified"));
    s.addProperty("google", HomeRoutes.bool(u.extra, "google_verified"));
    s.addProperty("linkedin", HomeRoutes.bool(u.extra, "linkedin_verified"));
    s.addProperty("phone_verified", HomeRoutes.bool(u.extra, "phone_verified"));
    s.addProperty("has_profile_picture", !blank(u.picture));
    s.addProperty("basic_info", !blank(u.gender) && !blank(str(u.extra, "born_in")));
    s.addProperty("profile_info", !blank(str(u.extra, "headline")) && !blank(str(u.extra, "about")));
    s.addProperty("interest_and_about", !ids(u, "interests").isEmpty() && !blank(str(u.extra, "about")));
    return s;
  }

  static int points(JsonObject status) {
    int p = 10;
    for (String k : new String[] {"has_profile_picture", "basic_info", "profile_info", "interest_and_about", "phone_verified"}) {
      if (status.get(k).getAsBoolean()) p += 15;
    }
    if (status.get("facebook").getAsBoolean() || status.get("google").getAsBoolean() || status.get("linkedin").getAsBoolean()) p += 15;
    return p;
  }

  private static JsonArray interests(Store.User u) {
    JsonArray a = new JsonArray();
    for (int id : ids(u, "interests")) {
      for (String[] i : INTERESTS) {
        if (Integer.parseInt(i[0]) == id) {
          JsonObject o = new JsonObject();
          o.addProperty("id", id);
          o.addProperty("name", i[1]);
          o.addProperty("check", true);
          a.add(o);
        }
      }
    }
    return a;
  }

  private static JsonObject language(int id) {
    JsonObject o = new JsonObject();
    o.addProperty("label", LANGUAGES[id - 1]);
    o.addProperty("value", id);
    return o;
  }

  private static JsonArray userLanguages(Store.User u) {
    JsonArray a = new JsonArray();
    for (int id : ids(u, "languages")) if (id >= 1 && id <= LANGUAGES.length) a.add(language(id));
    return a;
  }

  private static JsonArray places(Store store, String table, int userId) {
    JsonArray a = new JsonArray();
    synchronized (store.table(table)) {
      for (JsonObject r : store.table(table)) {
        if (r.get("user_id").getAsInt() != userId) continue;
        JsonObject o = r.deepCopy();
        o.remove("user_id");
        a.add(o);
      }
    }
    return a;
  }

  private static JsonArray photos(Store store, int userId) {
    JsonArray a = new JsonArray();
    synchronized (store.table("profile_photos")) {
      for (JsonObject r : store.table("profile_photos")) {
        if (r.get("user_id").getAsInt() != userId) continue;
        JsonObject o = new JsonObject();
        o.add("attachment_id", r.get("id"));
        o.add("large", r.get("url"));
        o.add("original", r.get("url"));
        a.add(o);
      }
    }
    return a;
  }

  private static JsonObject trip(JsonObject p) {
    JsonObject o = new JsonObject();
    o.add("id", p.get("id"));
    o.addProperty("title", HomeRoutes.text(p, "title"));
    String place = str(p, "place_name");
    o.addProperty("place_name", place != null ? place : str(p, "destination"));
    o.addProperty("start_date", str(p, "start_date"));
    o.addProperty("end_date", str(p, "end_date"));
    o.addProperty("date_flexible", HomeRoutes.bool(p, "date_flexible"));
    o.addProperty("approval_status", str(p, "approval_status"));
    o.addProperty("cancelled", HomeRoutes.bool(p, "canceled") || HomeRoutes.bool(p, "cancelled"));
    String end = str(p, "end_date");
    boolean finished = false;
    try {
      finished = end != null && LocalDate.parse(end).isBefore(LocalDate.now());
    } catch (RuntimeException ignored) {
      // an end date in another form counts as not finished
    }
    o.addProperty("finished", finished);
    return o;
  }

  /** The picture of a member who has none: a plain avatar served like the uploads. */
  static String defaultPicture(Req req, Store store) {
    store.files.putIfAbsent(DEFAULT_AVATAR, Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkaPhfDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
    return req.link("/uploads/" + DEFAULT_AVATAR);
  }

  static JsonObject profile(Req req, Store store, Store.User u, Store.User viewer) {
    boolean own = viewer != null && viewer.id == u.id;
    String picture = blank(u.picture) ? defaultPicture(req, store) : u.picture;
    JsonObject o = new JsonObject();
    o.addProperty("id", u.id);
    o.addProperty("name", u.name);
    o.addProperty("headline", HomeRoutes.text(u.extra, "headline"));
    o.addProperty("about", str(u.extra, "about"));
    o.addProperty("picture", picture);
    o.addProperty("thumbnail", picture);
    o.addProperty("cover_picture", str(u.extra, "cover_picture"));
    o.addProperty("slug", slugOf(u));
    String joined = str(u.extra, "joined_in");
    o.addProperty("joined_in", joined != null ? joined : String.valueOf(LocalDate.now().getYear()));
    o.addProperty("born_in", str(u.extra, "born_in"));
    o.addProperty("gender", u.gender);
    o.addProperty("pronoun", str(u.extra, "pronoun"));
    o.addProperty("work", str(u.extra, "work"));
    o.addProperty("went_to", str(u.extra, "went_to"));
    o.addProperty("connected", !own && viewer != null && HomeRoutes.connected(store, viewer.id, u.id));
    o.addProperty("pay_button", !own && !member(viewer));
    String homeBase = str(u.extra, "home_base");
    if (homeBase != null) {
      JsonObject hb = new JsonObject();
      hb.addProperty("place_name", homeBase);
      hb.addProperty("country_flag", (String) null);
      o.add("home_base", hb);
    }
    JsonObject local = null;
    synchronized (store.table("locals")) {
      for (JsonObject l : store.table("locals")) {
        if (l.get("user_id").getAsInt() == u.id) {
          local = new JsonObject();
          local.add("local_id", l.get("id"));
          local.addProperty("local_headline", HomeRoutes.text(l, "headline"));
          local.addProperty("local_description", HomeRoutes.text(l, "description"));
          local.addProperty("local_location", HomeRoutes.text(l, "location"));
        }
      }
    }
    o.addProperty("has_local", local != null);
    o.addProperty("has_local_listing", local != null);
    o.add("local", local);
    o.add("photos", photos(store, u.id));
    o.add("languages", userLanguages(u));
    o.add("interests", interests(u));
    o.add("bucket_list_places", places(store, "bucket_list_places", u.id));
    o.add("explored_places", places(store, "explored_places", u.id));
    JsonArray trips = new JsonArray();
    synchronized (store.table("plans")) {
      for (JsonObject p : store.table("plans")) {
        if (p.has("creator_id") && p.get("creator_id").getAsInt() == u.id && !HomeRoutes.bool(p, "unpublished")) trips.add(trip(p));
      }
    }
    o.add("created_trips", trips);
    JsonObject draft = null;
    if (own) {
      synchronized (store.table("drafts")) {
        for (JsonObject d : store.table("drafts")) {
          if (d.get("user_id").getAsInt() == u.id && !HomeRoutes.bool(d, "closed") && !HomeRoutes.bool(d, "new_draft")) {
            draft = trip(d);
            draft.addProperty("approval_status", "draft");
          }
        }
      }
    }
    o.add("draft_trips", draft);
    JsonObject status = status(u);
    o.add("status", status);
    o.addProperty("points", points(status));
    return o;
  }

  private static MockResponse userAnswer(Req req, Store store, Store.User u, Store.User viewer) {
    JsonObject o = new JsonObject();
    o.add("user", profile(req, store, u, viewer));
    return Json.ok(o);
  }

  private MockResponse showUser(Req req, Store store) {
    Store.User u = byIdOrSlug(store, req.seg(0));
    if (u == null || (u.id != req.user.id && blocked(store, u.id, req.user.id))) {
      return Json.status(404, Json.result(false, "User not found"));
    }
    if (u.id != req.user.id) LikedRoutes.recordView(store, req.user.id, null, null, u.id);
    return userAnswer(req, store, u, req.user);
  }

  /** A profile or question field: the name, or one of the user's extra fields. */
  private static void setField(Store.User u, String key, String value) {
    if (value == null) return;
    switch (key) {
      case "name": if (!blank(value)) u.name = value; break;
      case "gender": u.gender = value; break;
      case "date_of_birth": u.dateOfBirth = value; break;
      case "title": u.extra.addProperty("headline", value); break;
      default: u.extra.addProperty(key, value);
    }
  }

  /**
   * PUT users/{id}: {name, title[, about]}, {"user": {attribute: answer, question_id}}, or a
   * multipart avatar "user[picture]".
   */
  private MockResponse updateUser(Req req, Store store) {
    if (!String.valueOf(req.user.id).equals(req.seg(0))) return Json.status(403, Json.result(false, "Not your profile"));
    if (req.files.containsKey("user[picture]")) {
      req.user.picture = req.saveFile(store, "user[picture]");
      JsonObject o = Json.result(true, "Picture updated.");
      o.add("user", profile(req, store, req.user, req.user));
      return Json.ok(o);
    }
    JsonObject body = req.json();
    JsonObject fields = body.has("user") && body.get("user").isJsonObject() ? body.getAsJsonObject("user") : body;
    for (String key : fields.keySet()) {
      if ("question_id".equals(key) || fields.get(key).isJsonNull() || !fields.get(key).isJsonPrimitive()) continue;
      if (!USER_FIELDS.contains(key)) continue;
      setField(req.user, key, fields.get(key).getAsString());
    }
    JsonObject o = Json.result(true, "Profile updated.");
    o.add("user", profile(req, store, req.user, req.user));
    return Json.ok(o);
  }

  /** PUT personal_informations/{id}: {"personal_information": {attribute: answer, question_id}}. */
  private MockResponse personalInfo(Req req) {
    if (!String.valueOf(req.user.id).equals(req.seg(0))) return Json.status(403, Json.result(false, "Not your profile"));
    JsonObject body = req.json();
    JsonObject fields = body.has("personal_information") ? body.getAsJsonObject("personal_information") : new JsonObject();
    for (String key : fields.keySet()) {
      if ("question_id".equals(key) || !fields.get(key).isJsonPrimitive()) continue;
      if (!PERSONAL_FIELDS.contains(key)) continue;
      setField(req.user, key, fields.get(key).getAsString());
    }
    return Json.ok(Json.result(true, "Saved."));
  }

  private MockResponse questions(Req req, Store store) {
    Store.User u = store.users.get(req.qInt("user_id", req.user.id));
    if (u == null) return Json.status(404, Json.result(false, "User not found"));
    JsonArray list = new JsonArray();
    for (String[] q : QUESTIONS) {
      JsonObject o = new JsonObject();
      o.addProperty("id", Integer.parseInt(q[0]));
      o.addProperty("question", q[1]);
      o.addProperty("description", q[2]);
      o.addProperty("place_holder", q[3]);
      o.addProperty("record_type", q[4]);
      o.addProperty("record_attribute", q[5]);
      o.addProperty("answer_type", q[6]);
      String answer;
      switch (q[5]) {
        case "gender": answer = u.gender; break;
        case "date_of_birth": answer = u.dateOfBirth; break;
        case "languages":
          List<String> names = new ArrayList<>();
          for (JsonElement l : userLanguages(u)) names.add(l.getAsJsonObject().get("label").getAsString());
          answer = names.isEmpty() ? null : String.join(", ", names);
          break;
        default: answer = str(u.extra, q[5]);
      }
      o.addProperty("answer", blank(answer) ? "Not Updated" : answer);
      list.add(o);
    }
    JsonObject o = new JsonObject();
    o.addProperty("user_id", u.id);
    o.addProperty("personal_information_id", u.id);
    o.add("profile_questions", list);
    return Json.ok(o);
  }

  private MockResponse addInterests(Req req) {
    JsonObject body = req.json();
    if (!body.has("interests") || body.getAsJsonArray("interests").size() == 0) {
      return Json.status(422, Json.result(false, "Pick at least one interest"));
    }
    List<Integer> picked = new ArrayList<>();
    for (JsonElement e : body.getAsJsonArray("interests")) {
      int id = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsInt() : e.getAsInt();
      for (String[] i : INTERESTS) if (Integer.parseInt(i[0]) == id && !picked.contains(id)) picked.add(id);
    }
    req.user.extra.add("interests", array(picked));
    return Json.ok(Json.result(true, "Interests saved."));
  }

  // ---- languages and places

  private MockResponse languages(String query) {
    JsonArray a = new JsonArray();
    for (int i = 0; i < LANGUAGES.length; i++) {
      if (blank(query) || LANGUAGES[i].toLowerCase(Locale.ROOT).contains(query.trim().toLowerCase(Locale.ROOT))) a.add(language(i + 1));
    }
    return Json.ok(a);
  }

  private MockResponse addLanguage(Req req) {
    int id = HomeRoutes.intOf(str(req.json(), "language_id"));
    if (id < 1 || id > LANGUAGES.length) return Json.status(422, Json.result(false, "Unknown language"));
    List<Integer> mine = ids(req.user, "languages");
    if (!mine.contains(id)) mine.add(id);
    req.user.extra.add("languages", array(mine));
    return Json.ok(Json.result(true, "Language added."));
  }

  private static MockResponse removeFromList(Store.User u, String key, int id) {
    List<Integer> list = ids(u, key);
    if (!list.remove(Integer.valueOf(id))) return Json.status(404, Json.result(false, "Not in your list"));
    u.extra.add(key, array(list));
    return Json.ok(Json.result(true, "Removed."));
  }

  private MockResponse placeNames(String query) {
    JsonArray a = new JsonArray();
    for (int i = 0; i < PLACES.length; i++) {
      if (blank(query) || PLACES[i].toLowerCase(Locale.ROOT).contains(query.trim().toLowerCase(Locale.ROOT))) {
        JsonObject o = new JsonObject();
        o.addProperty("name", PLACES[i]);
        o.addProperty("place_id", 9000 + i + 1);
        a.add(o);
      }
    }
    return Json.ok(a);
  }

  /** POST explored_places / bucket_list_places: {key: {place_id}} for a known place. */
  private MockResponse addPlace(Req req, Store store, String table, String key) {
    JsonObject body = req.json();
    long placeId = body.has(key) ? body.getAsJsonObject(key).get("place_id").getAsLong() : 0;
    int index = (int) placeId - 9001;
    if (index < 0 || index >= PLACES.length) return Json.status(422, Json.result(false, "Unknown place"));
    JsonObject row = null;
    synchronized (store.table(table)) {
      for (JsonObject r : store.table(table)) {
        if (r.get("user_id").getAsInt() == req.user.id && r.get("place_id").getAsLong() == placeId) row = r;
      }
      if (row == null) {
        row = new JsonObject();
        row.addProperty("id", store.nextId());
        row.addProperty("user_id", req.user.id);
        row.addProperty("place_id", placeId);
        row.addProperty("place_name", PLACES[index].split(",")[0].trim());
        store.table(table).add(row);
      }
    }
    JsonObject place = row.deepCopy();
    place.remove("user_id");
    JsonObject o = Json.result(true, null);
    o.add(key, place);
    return Json.ok(o);
  }

  /** DELETE a row of one's own (places, photos). */
  private MockResponse deleteRow(Req req, Store store, String table) {
    JsonObject row = store.find(table, HomeRoutes.intOf(req.seg(0)));
    if (row == null || row.get("user_id").getAsInt() != req.user.id) return Json.status(404, Json.result(false, "Not found"));
    store.table(table).remove(row);
    return Json.ok(Json.result(true, "Deleted."));
  }

  // ---- pictures

  /** Text fields of a multipart body, repeated names kept in order. */
  private static List<String[]> parts(Req req) {
    List<String[]> out = new ArrayList<>();
    String type = req.header("Content-Type");
    if (type == null || !type.contains("boundary=")) return out;
    String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
    for (String part : req.body.split("--" + Pattern.quote(boundary))) {
      int split = part.indexOf("\r\n\r\n");
      if (split < 0) continue;
      Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, split));
      if (!name.find()) continue;
      String value = part.substring(split + 4);
      if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
      out.add(new String[] {name.group(1), value});
    }
    return out;
  }

  /** Keeps an image sent as "data:image/...;base64,..." and returns its URL, else null. */
  private static String saveDataUrl(Req req, Store store, String dataUrl) {
    int comma = dataUrl == null ? -1 : dataUrl.indexOf(";base64,");
    if (comma < 0) return null;
    byte[] bytes;
    try {
      bytes = Base64.getMimeDecoder().decode(dataUrl.substring(comma + 8).getBytes(StandardCharsets.US_ASCII));
    } catch (IllegalArgumentException e) {
      return null;
    }
    if (bytes.length == 0) return null;
    return req.link("/uploads/" + store.saveFile(bytes, "image.png"));
  }

  private MockResponse uploadImages(Req req, Store store) {
    boolean saved = false;
    for (String[] p : parts(req)) {
      String url = saveDataUrl(req, store, p[1]);
      if (url == null) continue;
      if ("user[profile_image]".equals(p[0])) {
        req.user.picture = url;
        saved = true;
      } else if ("user[cover_image]".equals(p[0])) {
        req.user.extra.addProperty("cover_picture", url);
        saved = true;
      }
    }
    if (!saved) return Json.status(422, Json.result(false, "No image received"));
    JsonObject o = Json.result(true, "Picture updated.");
    o.add("pictures", new JsonArray());
    return Json.ok(o);
  }

  private MockResponse uploadPictures(Req req, Store store) {
    List<String> urls = new ArrayList<>();
    List<String[]> parts = parts(req);
    int have = photos(store, req.user.id).size();
    int sent = 0;
    for (String[] p : parts) if ("user[pictures][]".equals(p[0])) sent++;
    if (sent == 0) return Json.status(422, Json.result(false, "No picture received"));
    if (have + sent > MAX_PHOTOS) {
      return Json.status(422, Json.result(false, "You can have up to " + MAX_PHOTOS + " photos."));
    }
    JsonArray added = new JsonArray();
    for (String[] p : parts) {
      if (!"user[pictures][]".equals(p[0])) continue;
      String url = saveDataUrl(req, store, p[1]);
      if (url == null) continue;
      JsonObject row = new JsonObject();
      row.addProperty("id", store.nextId());
      row.addProperty("user_id", req.user.id);
      row.addProperty("url", url);
      store.table("profile_photos").add(row);
      JsonObject photo = new JsonObject();
      photo.add("attachment_id", row.get("id"));
      photo.addProperty("large", url);
      photo.addProperty("original", url);
      added.add(photo);
      urls.add(url);
    }
    JsonObject o = Json.result(!urls.isEmpty(), urls.isEmpty() ? "No picture received" : "Pictures added.");
    o.add("pictures", added);
    return Json.ok(o);
  }

  // ---- AI writer

  private MockResponse enhance(Store store, Store.User u, boolean headline) {
    if (!member(u)) return Json.status(403, Json.result(false, "The AI writer is a membership benefit."));
    List<String> likes = new ArrayList<>();
    for (JsonElement i : interests(u)) likes.add(i.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT));
    String home = str(u.extra, "home_base");
    String work = str(u.extra, "work");
    JsonArray explored = places(store, "explored_places", u.id);
    String text;
    if (headline) {
      text = (likes.isEmpty() ? "Traveler" : capital(likes.get(0)) + " lover")
          + (home != null ? " from " + home : "") + (work != null ? " | " + work : "");
    } else {
      StringBuilder b = new StringBuilder("Hi, I'm " + (u.name == null ? "a traveler" : u.name.split(" ")[0]));
      if (home != null) b.append(", based in ").append(home);
      b.append(".");
      if (work != null) b.append(" I work as ").append(work).append(".");
      if (!likes.isEmpty()) b.append(" I love ").append(String.join(", ", likes)).append(".");
      if (explored.size() > 0) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : explored) names.add(e.getAsJsonObject().get("place_name").getAsString());
        b.append(" I have been to ").append(String.join(", ", names)).append(".");
      }
      b.append(" Looking for travel buddies for my next trip!");
      text = b.toString();
    }
    JsonObject ai = new JsonObject();
    ai.addProperty("generated_text", text);
    JsonObject o = new JsonObject();
    o.addProperty("success", true);
    o.add("ai_response", ai);
    return Json.ok(o);
  }

  private static String capital(String s) {
    return s.isEmpty() ? s : s.substring(0, 1).toUpperCase(Locale.ROOT) + s.substring(1);
  }

  // ---- countries and phone

  private MockResponse countries() {
    JsonArray a = new JsonArray();
    for (String[] c : COUNTRIES) {
      JsonObject o = new JsonObject();
      o.addProperty("name", c[2]);
      o.addProperty("code", c[1]);
      o.addProperty("calling_code", c[0]);
      a.add(o);
    }
    JsonObject o = new JsonObject();
    o.add("countries", a);
    return Json.ok(o);
  }

  private MockResponse callingCode() {
    JsonObject o = new JsonObject();
    o.addProperty("calling_code", COUNTRIES[0][0]);
    o.addProperty("country_code", COUNTRIES[0][1]);
    return Json.ok(o);
  }

  private static String digits(String s) {
    return s == null ? "" : s.replaceAll("[^0-9]", "");
  }

  /** The other user who verified this number, else null. */
  private static Store.User numberOwner(Store store, String code, String number, Store.User me) {
    for (Store.User u : store.users.values()) {
      if (u.id != me.id && HomeRoutes.bool(u.extra, "phone_verified")
          && digits(str(u.extra, "phone_number")).equals(number) && digits(str(u.extra, "phone_country_code")).equals(code)) {
        return u;
      }
    }
    return null;
  }

  private MockResponse checkNumber(Req req, Store store) {
    JsonObject body = req.json();
    String code = digits(str(body, "country_code"));
    String number = digits(str(body, "phone_number"));
    JsonObject o = new JsonObject();
    JsonObject info = new JsonObject();
    if (code.isEmpty() || number.length() < 5 || number.length() > 14) {
      o.addProperty("success", false);
      info.addProperty("error", "The phone number is not valid.");
    } else if (numberOwner(store, code, number, req.user) != null) {
      o.addProperty("success", false);
      info.addProperty("error", "This phone number is already used by another account.");
    } else {
      o.addProperty("success", true);
    }
    o.add("info", info);
    return Json.ok(o);
  }

  /** POST phone_verifications: the number the app verified by SMS. */
  private MockResponse verifyPhone(Req req, Store store) {
    JsonObject body = req.json();
    String code = digits(str(body, "country_code"));
    String number = digits(str(body, "phone_number"));
    if (code.isEmpty() || number.length() < 5) return Json.status(422, Json.result(false, "The phone number is not valid."));
    if (numberOwner(store, code, number, req.user) != null) {
      return Json.status(422, Json.result(false, "This phone number is already used by another account."));
    }
    req.user.extra.addProperty("phone_country_code", code);
    req.user.extra.addProperty("phone_number", number);
    req.user.extra.addProperty("phone_verified", true);
    JsonObject o = Json.result(true, "Phone number verified.");
    o.add("plan", null);
    return Json.ok(o);
  }

  // ---- social accounts

  /**
   * A social sign-in sent with a member's user_id (the Trust tab) links that account and marks it
   * verified; without user_id it is a sign-in, which the auth routes answer.
   */
  private static MockResponse linkSocial(Req req, Store store) {
    String provider = req.fields.get("provider");
    String userId = req.fields.get("user_id");
    if (userId == null) return null;
    Store.User u = store.users.get(HomeRoutes.intOf(userId));
    if (u == null || provider == null || !SOCIAL.contains(provider) || blank(req.fields.get("uid"))) {
      return Json.status(422, Json.result(false, "Account could not be linked"));
    }
    u.extra.addProperty(provider + "_verified", true);
    return Json.ok(Json.result(true, "Connected."));
  }

  // ---- blocking

  private MockResponse blockedUsers(Store store, Store.User me) {
    JsonArray a = new JsonArray();
    synchronized (store.table("blocked_users")) {
      for (JsonObject r : store.table("blocked_users")) {
        if (r.get("user_id").getAsInt() != me.id) continue;
        Store.User b = store.users.get(r.get("blocked_id").getAsInt());
        if (b == null) continue;
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        o.addProperty("name", b.name);
        o.addProperty("picture", b.picture);
        a.add(o);
      }
    }
    JsonObject o = new JsonObject();
    o.add("blocked_users", a);
    return Json.ok(o);
  }

  private static int blockedId(Req req) {
    JsonObject block = req.json().has("block") ? req.json().getAsJsonObject("block") : new JsonObject();
    return HomeRoutes.intOf(str(block, "user_id_blocked"));
  }

  private MockResponse block(Req req, Store store) {
    int id = blockedId(req);
    if (id == req.user.id || !store.users.containsKey(id)) return Json.status(422, Json.result(false, "No such user"));
    JsonObject block = req.json().getAsJsonObject("block");
    String reason = str(block, "reason");
    if (blank(reason) || reason.trim().length() < 6) return Json.status(422, Json.result(false, "Give a reason"));
    synchronized (store.table("blocked_users")) {
      for (JsonObject r : store.table("blocked_users")) {
        if (r.get("user_id").getAsInt() == req.user.id && r.get("blocked_id").getAsInt() == id) return Json.ok(Json.result(true, "Blocked."));
      }
      JsonObject row = new JsonObject();
      row.addProperty("id", store.nextId());
      row.addProperty("user_id", req.user.id);
      row.addProperty("blocked_id", id);
      row.addProperty("reason", reason.trim());
      store.table("blocked_users").add(row);
    }
    return Json.ok(Json.result(true, "Blocked."));
  }

  private MockResponse unblock(Req req, Store store) {
    int id = blockedId(req);
    JsonObject found = null;
    synchronized (store.table("blocked_users")) {
      for (JsonObject r : store.table("blocked_users")) {
        if (r.get("user_id").getAsInt() == req.user.id && r.get("blocked_id").getAsInt() == id) found = r;
      }
      if (found != null) store.table("blocked_users").remove(found);
    }
    return found == null ? Json.status(404, Json.result(false, "Not blocked")) : Json.ok(Json.result(true, "Unblocked."));
  }

  // ---- ID verification

  private MockResponse startIdVerification(Req req, Store store) {
    String face = req.saveFile(store, "face_img");
    if (face == null) return Json.status(422, Json.result(false, "A selfie is required"));
    JsonObject row = new JsonObject();
    row.addProperty("id", store.nextId());
    row.addProperty("user_id", req.user.id);
    row.addProperty("face", face);
    store.table("id_verifications").add(row);
    JsonObject idv = new JsonObject();
    idv.add("id", row.get("id"));
    JsonObject o = Json.result(true, null);
    o.add("id_verification", idv);
    return Json.ok(o);
  }

  private MockResponse uploadDocuments(Req req, Store store) {
    JsonObject row = store.find("id_verifications", HomeRoutes.intOf(req.seg(0)));
    if (row == null || row.get("user_id").getAsInt() != req.user.id) return Json.status(404, Json.result(false, "Verification not found"));
    String type = req.fields.get("doc_type");
    String first = req.saveFile(store, "doc_img_first");
    String second = req.saveFile(store, "doc_img_second");
    boolean licence = "Driving Licence".equalsIgnoreCase(type);
    if (first == null || (licence && second == null) || !(licence || "Passport".equalsIgnoreCase(type))) {
      return Json.status(422, Json.result(false, "The document photos are missing"));
    }
    JsonArray docs = new JsonArray();
    docs.add(first);
    if (second != null) docs.add(second);
    row.addProperty("doc_type", type);
    row.add("docs", docs);
    req.user.extra.addProperty("id_verification", "pending");
    return Json.ok(Json.result(true, "Verification is under review."));
  }
}
