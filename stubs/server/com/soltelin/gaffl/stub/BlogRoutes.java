// Stand-in of the app's backend (stubs/): the blog (home/repository/HomeApi blog calls). Posts are
// rows of table "blog_posts" {id, slug, title, content, second_content, thumbnail, location,
// created_at}; a few travel posts are shipped (added on first use), a test may add more. The list
// is newest first, filtered by location when one is given; a post comes with up to three related
// posts of the same location.
package com.soltelin.gaffl.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import okhttp3.mockwebserver.MockResponse;

final class BlogRoutes implements Routes {
  private static final String API = "api/android/";

  @Override
  public MockResponse handle(Req req, Store store) {
    if (!req.path.startsWith("/" + API + "blog_posts")) return null;
    if (req.user == null) return Json.unauthorized();
    if (req.is("GET", API + "blog_posts")) return Json.ok(list(store, req.q("location")));
    if (req.is("GET", API + "blog_posts/slug/{}")) return view(store, bySlug(store, req.seg(0)));
    if (req.is("GET", API + "blog_posts/{}")) return view(store, store.find("blog_posts", HomeRoutes.intOf(req.seg(0))));
    return null;
  }

  /** Table "blog_posts", with the shipped posts added on first use. */
  static List<JsonObject> posts(Store store) {
    List<JsonObject> t = store.table("blog_posts");
    synchronized (t) {
      if (t.isEmpty()) {
        add(store, t, "A weekend of markets in London", "London",
            "<p>Start at Borough Market for breakfast, then walk the South Bank to the Tate.</p>",
            "<p>On Sunday, Columbia Road's flower market and a roast in a Hackney pub.</p>", "2026-11-02");
        add(store, t, "Paris on a budget", "Paris",
            "<p>Free museum Sundays, picnic lunches by the Seine and the view from Belleville park.</p>",
            "<p>Stay in the 11th and take the metro everywhere with a weekly pass.</p>", "2026-11-20");
        add(store, t, "Finding travel buddies in Bali", "Bali",
            "<p>Ubud's co-working cafes and yoga schools are the easiest places to meet other travellers.</p>",
            "<p>Share a driver to the Mount Batur sunrise hike to split the cost.</p>", "2026-12-01");
        add(store, t, "Sydney's coastal walks", "Sydney",
            "<p>Bondi to Coogee is the classic, but the Spit to Manly walk is quieter.</p>",
            "<p>Bring water: there is little shade past Clovelly.</p>", "2026-12-08");
      }
    }
    return t;
  }

  private static void add(Store store, List<JsonObject> t, String title, String location, String content, String second,
      String date) {
    JsonObject p = new JsonObject();
    int id = store.nextId();
    p.addProperty("id", id);
    p.addProperty("slug", title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-"));
    p.addProperty("title", title);
    p.addProperty("location", location);
    p.addProperty("content", content);
    p.addProperty("second_content", second);
    p.add("thumbnail", null);
    p.addProperty("created_at", date);
    t.add(p);
  }

  private static JsonObject bySlug(Store store, String slug) {
    for (JsonObject p : new ArrayList<>(posts(store))) if (slug.equals(Cable.str(p, "slug"))) return p;
    return null;
  }

  private static boolean at(JsonObject p, String location) {
    if (location == null || location.trim().isEmpty()) return true;
    String where = location.split(",")[0].trim().toLowerCase(Locale.ROOT);
    return (Cable.str(p, "location") + " " + Cable.str(p, "title")).toLowerCase(Locale.ROOT).contains(where);
  }

  private static JsonObject item(JsonObject p) {
    JsonObject o = new JsonObject();
    for (String k : new String[] {"id", "title", "content", "thumbnail", "created_at"}) o.add(k, p.get(k));
    return o;
  }

  /** Blogs: {blog_posts:[BlogPost]} newest first. */
  private JsonObject list(Store store, String location) {
    List<JsonObject> all = new ArrayList<>(posts(store));
    all.sort((a, b) -> String.valueOf(Cable.str(b, "created_at")).compareTo(String.valueOf(Cable.str(a, "created_at"))));
    JsonArray out = new JsonArray();
    for (JsonObject p : all) if (at(p, location)) out.add(item(p));
    JsonObject o = new JsonObject();
    o.add("blog_posts", out);
    return o;
  }

  /** BlogView: {post:{title, content, second_content, thumbnail, last_update}, related_posts, post_comments}. */
  private MockResponse view(Store store, JsonObject p) {
    if (p == null) return Json.status(404, Json.result(false, "Not found"));
    JsonObject post = new JsonObject();
    for (String k : new String[] {"title", "content", "second_content", "thumbnail"}) post.add(k, p.get(k));
    post.add("last_update", p.get("created_at"));
    JsonArray related = new JsonArray();
    for (JsonObject other : new ArrayList<>(posts(store))) {
      if (other != p && related.size() < 3 && at(other, Cable.str(p, "location"))) related.add(item(other));
    }
    JsonObject o = new JsonObject();
    o.add("post", post);
    o.add("related_posts", related);
    o.add("post_comments", new JsonArray());
    return Json.ok(o);
  }
}
