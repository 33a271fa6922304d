// Stand-in of the app's backend (stubs/): app-review prompts (review/ReviewApi). Each user has one
// review row ("app_reviews" {id, user_id, platform, skip_count, posted, ignore, feedback}). The
// user is asked while they have not posted a review, not asked never to be asked again, and have
// skipped fewer than three times. A PATCH records the answer: skip, posted, ignore, feedback.
package com.soltelin.gaffl.stub;

import com.google.gson.JsonObject;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;

final class ReviewRoutes implements Routes {
  private static final String API = "api/android/";
  static final int MAX_SKIPS = 3;

  @Override
  public MockResponse handle(Req req, Store store) {
    if (!req.path.startsWith("/" + API + "app_reviews")) return null;
    if (req.user == null) return Json.unauthorized();
    if (req.is("GET", API + "app_reviews/eligible")) return Json.ok(eligibility(review(store, req.user, req.q("platform"))));
    if (req.is("PATCH", API + "app_reviews/{}")) return update(req, store);
    return null;
  }

  static JsonObject review(Store store, Store.User u, String platform) {
    List<JsonObject> t = store.table("app_reviews");
    synchronized (t) {
      for (JsonObject r : t) if (LikedRoutes.num(r, "user_id") == u.id) return r;
      JsonObject r = new JsonObject();
      r.addProperty("id", store.nextId());
      r.addProperty("user_id", u.id);
      r.addProperty("platform", platform == null ? "android" : platform);
      r.addProperty("skip_count", 0);
      r.addProperty("posted", false);
      r.addProperty("ignore", false);
      r.add("feedback", null);
      t.add(r);
      return r;
    }
  }

  private static boolean bool(JsonObject o, String k) {
    return o.has(k) && o.get(k).isJsonPrimitive() && o.get(k).getAsBoolean();
  }

  /** Eligibility: {review_eligibility:{eligible, review_id, skip_count}}. */
  private static JsonObject eligibility(JsonObject r) {
    JsonObject e = new JsonObject();
    int skips = r.get("skip_count").getAsInt();
    e.addProperty("eligible", !bool(r, "posted") && !bool(r, "ignore") && skips < MAX_SKIPS);
    e.add("review_id", r.get("id"));
    e.addProperty("skip_count", skips);
    JsonObject o = new JsonObject();
    o.add("review_eligibility", e);
    return o;
  }

  /** {"app_review":{platform, skip, posted, ignore[, feedback]}} on the user's own review. */
  private MockResponse update(Req req, Store store) {
    JsonObject r = store.find("app_reviews", HomeRoutes.intOf(req.seg(0)));
    if (r == null || LikedRoutes.num(r, "user_id") != req.user.id) return Json.status(404, Json.result(false, "Not found"));
    JsonObject body = req.json().has("app_review") ? req.json().getAsJsonObject("app_review") : new JsonObject();
    if (bool(body, "skip")) r.addProperty("skip_count", r.get("skip_count").getAsInt() + 1);
    if (bool(body, "posted")) r.addProperty("posted", true);
    if (bool(body, "ignore")) r.addProperty("ignore", true);
    String feedback = Cable.str(body, "feedback");
    if (feedback != null) r.addProperty("feedback", feedback);
    if (Cable.str(body, "platform") != null) r.addProperty("platform", Cable.str(body, "platform"));
    return Json.ok(Json.result(true, feedback != null ? "Thanks for your feedback" : "Saved"));
  }
}
