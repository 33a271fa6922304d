// Tests of the backend stand-in (stubs/server): accounts over REST and the ActionCable socket.
package com.soltelin.gaffl.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltelin.gaffl.authentication.helper.AuthApiService;
import com.soltelin.gaffl.authentication.model.AuthResponse;
import com.soltelin.gaffl.authentication.model.UserObject;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each test gets a fresh BackendServer and drives it over HTTP, either with raw OkHttp requests or
 * through the app's own Retrofit AuthApiService bound to the server's URL.
 */
public class BackendServerTest {
  /**
   * Shared by call, signUp and the socket test; app() builds its own Retrofit, which makes its own
   * client because none is passed to the builder.
   */
  private final OkHttpClient http = new OkHttpClient();
  /**
   * Reassigned before every test, so no account or socket subscription carries over from one test
   * to the next.
   */
  private BackendServer server;

  @Before
  public void setUp() throws Exception {
    // start() returns the started server, whose url() is the base of every request below.
    server = new BackendServer().start();
  }

  @After
  public void tearDown() throws Exception {
    // @After runs even when a test fails, so a failed assertion doesn't leave the server running.
    server.shutdown();
  }

  /**
   * Runs the request synchronously and checks the status before parsing, so a wrong status fails
   * on the code rather than on an error body that isn't a JSON object; try-with-resources closes
   * the response.
   */
  private JsonObject call(Request request, int expectedCode) throws Exception {
    try (Response r = http.newCall(request).execute()) {
      assertEquals(expectedCode, r.code());
      return JsonParser.parseString(r.body().string()).getAsJsonObject();
    }
  }

  /**
   * Registers an account with the same multipart form the app sends, with a three-byte PNG as the
   * picture; only the email varies, so each test uses its own address, and the reply carries the
   * account under "user".
   */
  private JsonObject signUp(String email) throws Exception {
    RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("name", "Ann Lee").addFormDataPart("email", email)
        .addFormDataPart("password", "secret1").addFormDataPart("gender", "female")
        .addFormDataPart("picture", "me.png", RequestBody.create(new byte[] {1, 2, 3}, MediaType.get("image/png")))
        .build();
    // The path is appended straight to url(), which relies on url() ending in '/', as Retrofit
    // also demands of a base URL.
    return call(new Request.Builder().url(server.url() + "api/android/registrations").post(body).build(), 200);
  }

  /** The app's own REST interface for accounts, on the stand-in's URL. */
  private AuthApiService app() {
    return new Retrofit.Builder().baseUrl(server.url()).addConverterFactory(GsonConverterFactory.create())
        .build().create(AuthApiService.class);
  }

  @Test
  public void signUpThenLoginReturnsTheStoredUser() throws Exception {
    // Each text field becomes a text/plain part keyed by its form name, the map shape the
    // interface's multipart method takes.
    Map<String, RequestBody> form = new HashMap<>();
    for (String[] f : new String[][] {{"name", "Ann Lee"}, {"email", "ann@example.com"}, {"password", "secret1"}, {"gender", "female"}}) {
      form.put(f[0], RequestBody.create(f[1], MediaType.get("text/plain")));
    }
    MultipartBody.Part picture = MultipartBody.Part.createFormData("picture", "me.png",
        RequestBody.create(new byte[] {1, 2, 3}, MediaType.get("image/png")));
    // Signs up through the app's interface, so the test covers the same request encoding the app
    // uses, not only the raw form in signUp.
    AuthResponse.UserBean signedUp = app().registerUserWithFile(form, picture).execute().body().getUser();
    retrofit2.Response<AuthResponse> login = app().createSession(new UserObject("ann@example.com", "secret1")).execute();
    assertEquals(200, login.code());
    AuthResponse.UserBean user = login.body().getUser();
    // Login must return the account made at sign-up, with the same id and the same token rather
    // than a new one.
    assertEquals(signedUp.getId(), user.getId());
    assertEquals("Ann Lee", user.getName());
    assertEquals(signedUp.getAuthentication_token(), user.getAuthentication_token());
    // The same email with a wrong password must be refused with 401.
    assertEquals(401, app().createSession(new UserObject("ann@example.com", "wrong")).execute().code());
  }

  @Test
  public void aBadTokenGets401() throws Exception {
    // The account exists, so the 401 below comes from the wrong token and not from an unknown
    // email.
    signUp("bob@example.com");
    assertEquals(401, app().cancelAccountDeletion("bob@example.com", "wrong").execute().code());
  }

  @Test
  public void aBroadcastReachesTheSocketSubscriber() throws Exception {
    // The socket identifies the user by the raw account id sent as the Authorization header.
    int id = signUp("cy@example.com").getAsJsonObject("user").get("id").getAsInt();
    BlockingQueue<JsonObject> frames = new LinkedBlockingQueue<>();
    WebSocket ws = http.newWebSocket(new Request.Builder().url(server.url() + "cable")
        .header("Authorization", String.valueOf(id)).build(), new WebSocketListener() {
          @Override
          public void onMessage(WebSocket webSocket, String text) {
            JsonObject f = JsonParser.parseString(text).getAsJsonObject();
            // Ping frames are dropped so the queue holds only the frames asserted on, in arrival
            // order; frames with no "type", such as broadcasts, are kept.
            if (!f.has("type") || !"ping".equals(f.get("type").getAsString())) frames.add(f);
          }
        });
    // poll returns null after five seconds, so a missing frame fails at once instead of hanging
    // the test.
    assertEquals("welcome", frames.poll(5, TimeUnit.SECONDS).get("type").getAsString());
    // The identifier is a JSON string carried inside the JSON command; the confirmation and the
    // broadcast must echo it character for character, since it is compared as a string.
    String identifier = "{\"channel\":\"MobileAppCounterChannel\",\"user_id\":\"" + id + "\"}";
    JsonObject subscribe = new JsonObject();
    subscribe.addProperty("command", "subscribe");
    subscribe.addProperty("identifier", identifier);
    ws.send(subscribe.toString());
    JsonObject confirm = frames.poll(5, TimeUnit.SECONDS);
    assertEquals("confirm_subscription", confirm.get("type").getAsString());
    assertEquals(identifier, confirm.get("identifier").getAsString());

    JsonObject message = new JsonObject();
    message.addProperty("flag", "counter");
    // broadcast returns how many subscribers it reached, so 1 means this one socket got it on the
    // channel built from the same name, key and user id as the subscription.
    assertEquals(1, server.cable.broadcast(Cable.channel("MobileAppCounterChannel", "user_id", id), message));
    JsonObject got = frames.poll(5, TimeUnit.SECONDS);
    assertEquals(identifier, got.get("identifier").getAsString());
    // The broadcast arrives with the payload nested under "message", next to the subscription's
    // identifier.
    assertEquals("counter", got.getAsJsonObject("message").get("flag").getAsString());
    // 1000 is the normal-closure status code.
    ws.close(1000, null);
  }
}
