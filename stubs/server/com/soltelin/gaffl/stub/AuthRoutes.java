// Stand-in of the app's backend (stubs/): accounts and sessions (authentication/helper/AuthApiService).
// Sign-up (multipart, picture kept and served at /uploads/), login, logout of one device, e-mail
// check, e-mail confirmation, password reset (request, verify, reset), social sign-in and the
// cancelling of an account deletion. No mail is sent: the confirmation and reset tokens stay on the
// user (Store.User.confirmationToken / resetToken) for a test to read.
// Answers: AuthResponse {success, user:{id,name,email,authentication_token,gender,...,
// already_registered,is_deletion_process}}, EmailCheckServer {success, email_exists}, SimpleResponse
// and Verifier {success, message}.
package com.soltelin.gaffl.stub;

import com.google.gson.JsonObject;
import java.util.UUID;
import okhttp3.mockwebserver.MockResponse;

final class AuthRoutes implements Routes {
  private static final String API = "api/android/";

  @Override
  public MockResponse handle(Req req, Store store) {
    if (req.is("POST", API + "sessions")) return login(req, store);
    if (req.is("DELETE", API + "sessions")) return logout(req, store);
    if (req.is("POST", API + "registrations")) return signUp(req, store);
    if (req.is("GET", API + "check_email")) return checkEmail(req, store);
    if (req.is("GET", API + "confirmation")) return confirm(req, store);
    if (req.is("POST", API + "passwords")) return requestReset(req, store);
    if (req.is("POST", API + "passwords/verify_token")) return verifyResetToken(req, store);
    if (req.is("PUT", API + "passwords")) return resetPassword(req, store);
    if (req.is("POST", API + "social_omniauth_callbacks")) return social(req, store);
    if (req.is("GET", API + "account_delete_requests/cancel")) return cancelDeletion(req);
    if (req.is("PUT", API + "users/{}") && req.files.containsKey("user[picture]")) return changePicture(req, store);
    if (req.is("POST", API + "users/{}/unsubscribe")) return unsubscribe(req, store, false);
    if (req.is("POST", API + "users/{}/unsubscribe_all")) return unsubscribe(req, store, true);
    return null;
  }

  static JsonObject authResponse(Store.User u, boolean alreadyRegistered) {
    JsonObject user = Json.user(u);
    user.addProperty("already_registered", alreadyRegistered);
    JsonObject o = Json.result(true, null);
    o.add("user", user);
    return o;
  }

  private static String token() {
    return UUID.randomUUID().toString().replace("-", "");
  }

  private static boolean validEmail(String email) {
    return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
  }

  /** {"user":{"email","password"}} (UserObject), or the same fields at the top. */
  private MockResponse login(Req req, Store store) {
    JsonObject body = req.json();
    JsonObject creds = body.has("user") && body.get("user").isJsonObject() ? body.getAsJsonObject("user") : body;
    Store.User u = store.byEmail(Cable.str(creds, "email"));
    String password = Cable.str(creds, "password");
    if (u == null || password == null || !password.equals(u.password)) {
      return Json.status(401, Json.result(false, "Invalid email or password."));
    }
    return Json.ok(authResponse(u, true));
  }

  /** Signs one device out: its push registration (table "devices", row id = X-Device-ID) goes. */
  private MockResponse logout(Req req, Store store) {
    if (req.user == null) return Json.unauthorized();
    String device = req.header("X-Device-ID");
    store.table("devices").removeIf(d -> Cable.str(d, "id") != null && Cable.str(d, "id").equals(device)
        && String.valueOf(req.user.id).equals(Cable.str(d, "user_id")));
    return Json.ok(Json.result(true, "Signed out successfully."));
  }

  /** Multipart name, gender, password, email, date_of_birth and (optional) file part picture. */
  private MockResponse signUp(Req req, Store store) {
    String email = req.fields.get("email");
    String password = req.fields.get("password");
    JsonObject errors = new JsonObject();
    if (!validEmail(email)) errors.addProperty("email", "Email is invalid");
    else if (store.byEmail(email) != null) errors.addProperty("email", "Email has already been taken");
    if (password == null || password.length() < 6) errors.addProperty("password", "Password is too short (minimum is 6 characters)");
    if (errors.size() > 0) {
      JsonObject info = new JsonObject();
      info.add("error", errors);
      JsonObject o = Json.result(false, null);
      o.add("info", info);
      return Json.status(422, o);
    }
    Store.User u = store.addUser(req.fields.get("name"), email, password);
    u.gender = req.fields.get("gender");
    u.dateOfBirth = req.fields.get("date_of_birth");
    u.provider = "email";
    u.picture = req.saveFile(store, "picture");
    return Json.ok(authResponse(u, false));
  }

  private MockResponse checkEmail(Req req, Store store) {
    String email = req.q("email");
    if (email == null || email.isEmpty()) return Json.status(422, Json.result(false, "Email is missing"));
    JsonObject o = Json.result(true, null);
    o.addProperty("email_exists", store.byEmail(email) != null);
    return Json.ok(o);
  }

  private MockResponse confirm(Req req, Store store) {
    String t = req.q("confirmation_token");
    for (Store.User u : store.users.values()) {
      if (t != null && t.equals(u.confirmationToken)) {
        u.confirmed = true;
        u.confirmationToken = null;
        JsonObject o = Json.result(true, "Your email address has been successfully confirmed.");
        o.add("user", Json.user(u));
        return Json.ok(o);
      }
    }
    return Json.status(422, Json.result(false, "Confirmation token is invalid"));
  }

  /** {"user":{"email"}}: makes a reset token (the mail's link would carry it). */
  private MockResponse requestReset(Req req, Store store) {
    JsonObject user = req.json().has("user") ? req.json().getAsJsonObject("user") : new JsonObject();
    Store.User u = store.byEmail(Cable.str(user, "email"));
    if (u == null) return Json.ok(Json.result(false, "Email not found"));
    u.resetToken = token();
    return Json.ok(Json.result(true, "You will receive an email with instructions on how to reset your password in a few minutes."));
  }

  private static Store.User byResetToken(Store store, String t) {
    if (t == null) return null;
    for (Store.User u : store.users.values()) if (t.equals(u.resetToken)) return u;
    return null;
  }

  private MockResponse verifyResetToken(Req req, Store store) {
    Store.User u = byResetToken(store, req.q("reset_password_token"));
    if (u == null) return Json.status(422, Json.result(false, "Reset password token is invalid"));
    JsonObject user = new JsonObject();
    user.addProperty("id", u.id);
    user.addProperty("email", u.email);
    user.addProperty("name", u.name);
    JsonObject o = Json.result(true, null);
    o.add("user", user);
    return Json.ok(o);
  }

  /** {"user":{"email","authentication_token":<reset token>,"password"}}: a new password and session token. */
  private MockResponse resetPassword(Req req, Store store) {
    JsonObject user = req.json().has("user") ? req.json().getAsJsonObject("user") : new JsonObject();
    Store.User u = byResetToken(store, Cable.str(user, "authentication_token"));
    if (u == null || !u.email.equalsIgnoreCase(String.valueOf(Cable.str(user, "email")))) {
      return Json.status(422, Json.result(false, "Reset password token is invalid"));
    }
    String password = Cable.str(user, "password");
    if (password == null || password.length() < 6) {
      return Json.status(422, Json.result(false, "Password is too short (minimum is 6 characters)"));
    }
    u.password = password;
    u.resetToken = null;
    u.confirmed = true;
    u.token = token();
    return Json.ok(authResponse(u, true));
  }

  /** Multipart name, email, token, uid, provider, picture (a URL): finds or creates the user. */
  private MockResponse social(Req req, Store store) {
    String provider = req.fields.get("provider");
    String uid = req.fields.get("uid");
    String email = req.fields.get("email");
    if (provider == null || uid == null || uid.isEmpty()) return Json.status(422, Json.result(false, "Provider and uid are required"));
    Store.User u = null;
    for (Store.User x : store.users.values()) {
      if (provider.equals(x.provider) && uid.equals(Cable.str(x.extra, "uid"))) u = x;
    }
    if (u == null && validEmail(email)) u = store.byEmail(email);
    if (u != null) {
      if (u.provider == null || "email".equals(u.provider)) {
        u.provider = provider;
        u.extra.addProperty("uid", uid);
      }
      return Json.ok(authResponse(u, true));
    }
    if (!validEmail(email)) return Json.status(422, Json.result(false, "Email is invalid"));
    u = store.addUser(req.fields.get("name"), email, token());
    u.provider = provider;
    u.confirmed = true;
    u.confirmationToken = null;
    u.extra.addProperty("uid", uid);
    String file = req.saveFile(store, "picture");
    u.picture = file != null ? file : req.fields.get("picture");
    return Json.ok(authResponse(u, false));
  }

  private MockResponse cancelDeletion(Req req) {
    if (req.user == null) return Json.unauthorized();
    req.user.deletionRequested = false;
    JsonObject o = authResponse(req.user, true);
    o.addProperty("message", "Account deletion cancelled.");
    return Json.ok(o);
  }

  /**
   * An e-mail's unsubscribe link (liked/services/LikedApi): one e-mail type, named by the link's
   * token (kept in table "email_unsubscribes"), or all marketing e-mails (user extra
   * "marketing_emails" = false).
   */
  private MockResponse unsubscribe(Req req, Store store, boolean all) {
    if (req.user == null) return Json.unauthorized();
    if (!String.valueOf(req.user.id).equals(req.seg(0))) return Json.status(403, Json.result(false, "Not your account"));
    if (all) {
      req.user.extra.addProperty("marketing_emails", false);
      return Json.ok(Json.result(true, "Unsubscribed from all marketing emails."));
    }
    String token = req.q("token");
    if (token == null || token.isEmpty()) return Json.status(422, Json.result(false, "Token is missing"));
    JsonObject row = new JsonObject();
    row.addProperty("id", store.nextId());
    row.addProperty("user_id", req.user.id);
    row.addProperty("token", token);
    store.table("email_unsubscribes").add(row);
    return Json.ok(Json.result(true, "Unsubscribed."));
  }

  /** The signed-in user's new profile picture (multipart user[picture], the change-avatar screen). */
  private MockResponse changePicture(Req req, Store store) {
    if (req.user == null) return Json.unauthorized();
    if (!String.valueOf(req.user.id).equals(req.seg(0))) return Json.status(403, Json.result(false, "Not your account"));
    req.user.picture = req.saveFile(store, "user[picture]");
    JsonObject o = Json.result(true, "Picture updated.");
    o.add("user", Json.user(req.user));
    return Json.ok(o);
  }
}
