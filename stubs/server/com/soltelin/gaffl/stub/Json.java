// Stand-in of the app's backend (stubs/): JSON answers.
package com.soltelin.gaffl.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import okhttp3.mockwebserver.MockResponse;

public final class Json {
  public static final Gson GSON = new GsonBuilder().serializeNulls().create();

  private Json() {}

  public static MockResponse ok(Object body) {
    return status(200, body);
  }

  public static MockResponse status(int code, Object body) {
    String text = body instanceof JsonElement ? body.toString() : GSON.toJson(body);
    return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(text);
  }

  public static MockResponse unauthorized() {
    JsonObject o = new JsonObject();
    o.addProperty("success", false);
    o.addProperty("error", "You need to sign in or sign up before continuing.");
    return status(401, o);
  }

  /** {"success": ok, "message": message} */
  public static JsonObject result(boolean ok, String message) {
    JsonObject o = new JsonObject();
    o.addProperty("success", ok);
    if (message != null) o.addProperty("message", message);
    return o;
  }

  /** A user as the app's models read it. */
  public static JsonObject user(Store.User u) {
    JsonObject o = new JsonObject();
    o.addProperty("id", u.id);
    o.addProperty("name", u.name);
    o.addProperty("email", u.email);
    o.addProperty("authentication_token", u.token);
    o.addProperty("gender", u.gender);
    o.addProperty("date_of_birth", u.dateOfBirth);
    o.addProperty("picture", u.picture);
    o.addProperty("confirmed", u.confirmed);
    o.addProperty("is_deletion_process", u.deletionRequested);
    for (String k : u.extra.keySet()) o.add(k, u.extra.get(k));
    return o;
  }
}
