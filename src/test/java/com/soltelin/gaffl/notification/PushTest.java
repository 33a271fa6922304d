/*
 * Tests the app's push handling by resolving its messaging service from the manifest and starting
 * it with a MESSAGING_EVENT or NEW_TOKEN intent, then reading posted notifications from
 * Robolectric's NotificationManager shadow. push adds a title, a body and an increasing
 * app_push_id, delivers the event and returns the one new notification, and target takes the last
 * saved intent of that notification's content PendingIntent. Tests map each push type to its
 * screen, open home's likes and views tabs, restart as after the process ended, blur unpaid
 * pictures, skip the open chat room, record opens, register tokens with bounded retries, mark
 * notifications read and survive an unreadable picture.
 */
package com.soltelin.gaffl.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.AppTestBase;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.instance.MyApp;
import com.soltelin.gaffl.liked.LikedFragment;
import com.soltelin.gaffl.notification.view.NotificationActionActivity;
import com.soltelin.gaffl.notification.view.NotifyActivity;
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.stub.HomeRoutes;
import com.soltelin.gaffl.stub.Store;
import com.squareup.picasso.PicassoProvider;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import javax.imageio.ImageIO;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

public class PushTest extends AppTestBase {
  /**
   * Incremented by each push, so after any push it equals the last app_push_id sent.
   */
  private int pushes;

  /** A 40x40 picture the stand-in serves, as the push's "icon". */
  private String icon(String name) throws Exception {
    // An all-black 40x40 PNG is stored under the name in the store's files, and the returned URL
    // serves it under uploads/.
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", png);
    server.store.files.put(name, png.toByteArray());
    return server.url() + "uploads/" + name;
  }

  /** Delivers an event to the messaging service the manifest declares, as the platform does. */
  private void deliver(Intent event) throws Exception {
    Context app = context();
    // The query asks the package manager which service handles MESSAGING_EVENT in this package,
    // and exactly one must match.
    List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
        new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
    assertEquals(1, services.size());
    @SuppressWarnings("unchecked")
    Class<? extends Service> cls = (Class<? extends Service>) Class.forName(services.get(0).serviceInfo.name);
    // create then startCommand runs the service's lifecycle with the event as its start intent.
    Robolectric.buildService(cls, event).create().startCommand(0, 1);
  }

  /** Pushes a data message; returns the notification it posts. */
  private Notification push(String... keyValues) throws Exception {
    Intent event = new Intent("com.google.firebase.MESSAGING_EVENT");
    // The defaults go in first, so a later pair with the same key replaces them; keyValues must
    // have an even length, or keyValues[i + 1] is read past the end.
    event.putExtra("title", "Title").putExtra("body", "Body").putExtra("app_push_id", String.valueOf(++pushes));
    for (int i = 0; i < keyValues.length; i += 2) event.putExtra(keyValues[i], keyValues[i + 1]);
    // The earlier list is snapshotted so that the notification this push adds can be picked out
    // once the count grows.
    List<Notification> before = notifications();
    deliver(event);
    waitFor(() -> notifications().size() > before.size());
    for (Notification n : notifications()) if (!before.contains(n)) return n;
    throw new AssertionError("no new notification");
  }

  private List<Notification> notifications() {
    return shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
  }

  /** The screen the notification opens (the last intent of its back stack). */
  private static Intent target(Notification n) {
    // A content intent built as a back stack saves several intents; the last one is the screen the
    // tap shows.
    Intent[] stack = shadowOf(n.contentIntent).getSavedIntents();
    return stack[stack.length - 1];
  }

  private static void assertOpens(Notification n, String activity, String extra, Object value) {
    Intent i = target(n);
    // The short class name loses its leading dot, so ".home.view.HomeActivity" compares as
    // "home.view.HomeActivity"; extras compare with equals, so the expected type matters, such as
    // the Integer 7 for localID against the String "plan_view" for n_flag.
    assertEquals(activity, i.getComponent().getShortClassName().replaceFirst("^\\.", ""));
    if (extra != null) assertEquals(value, i.getExtras().get(extra));
  }

  @Test
  public void eachFamilyOfPushOpensItsScreen() throws Exception {
    signIn("Ana Lima", "ana@example.com");
    String pic = icon("p.png");
    String two = pic + "," + icon("q.png");
    assertOpens(push("type", "plan_view", "view_id", "3", "icon", pic, "paid", "true"), "home.view.HomeActivity", "n_flag", "plan_view");
    // An icon value may hold two comma-separated URLs; local_like opens home with n_flag "like".
    assertOpens(push("type", "local_like", "like_id", "4", "icon", two), "home.view.HomeActivity", "n_flag", "like");
    assertOpens(push("type", "activity", "icon", two), "home.view.HomeActivity", "n_flag", "activity");
    assertOpens(push("type", "big_notification", "action", "unlimited", "endpoint", "x", "icon", pic), "notification.view.NotificationActionActivity", null, null);
    assertOpens(push("type", "basic_notification", "action", "trips", "endpoint", "x", "icon", pic), "home.view.HomeActivity", null, null);
    assertOpens(push("type", "verify", "action", "verify", "icon", pic), "verification.VerificationActivity", null, null);
    assertOpens(push("type", "membership", "icon", pic), "notification.view.NotificationActionActivity", null, null);
    assertOpens(push("type", "become_local", "icon", pic), "home.view.HomeActivity", "n_flag", "start_local");
    assertOpens(push("type", "start_trip", "icon", pic), "home.view.HomeActivity", "n_flag", "start_trip");
    assertOpens(push("type", "weekly_local_update", "action", "local_details", "local_id", "7", "icon", pic), "locals.views.LocalsActivity", "localID", 7);
    assertOpens(push("type", "weekly_trip_update", "location", "Lisbon", "icon", pic), "home.view.HomeActivity", "n_flag", "weekly_trip");
    assertOpens(push("type", "local_approval", "listing_id", "8", "icon", pic), "locals.views.LocalsActivity", "localID", 8);
    assertOpens(push("type", "trip_approval", "listing_id", "9", "icon", pic), "home.view.TripsDetailsActivity", "tripID", 9);
    assertOpens(push("type", "similar_trip", "plan_id", "10", "icon", pic), "home.view.TripsDetailsActivity", "tripID", 10);
    assertOpens(push("type", "blog", "blog_id", "11", "icon", pic), "home.view.BlogActivity", "blog_id", 11);
    assertOpens(push("type", "nearby_users", "user_id", "12", "icon", pic), "profile.view.ProfileActivity", "userID", 12);
    assertOpens(push("type", "new_local", "local_id", "13", "icon", pic), "locals.views.LocalsActivity", "localID", 13);
    // A chat message opens ChatActivity with the room id parsed to the int 314.
    assertOpens(push("type", "message", "chat_room_id", "314", "sender", "15", "badge", "1", "icon", pic), "chat.view.ChatActivity", "room_id", 314);
  }

  @Test
  public void likeAndViewPushesOpenHomesLikesAndViewsTabs() throws Exception {
    signIn("Ana Lima", "ana@example.com");
    Robolectric.setupContentProvider(PicassoProvider.class);
    Robolectric.buildActivity(AuthActivity.class).setup();
    String pic = icon("p.png");
    // A plan like opens the likes tab with isLike true; a plan view opens the views tab with
    // isLike false.
    assertOpensTab(push("type", "plan_like", "like_id", "4", "icon", pic + "," + icon("q.png")), R.id.navigation_likes, true);
    assertOpensTab(push("type", "plan_view", "view_id", "3", "icon", pic, "paid", "true"), R.id.navigation_views, false);
  }

  @Test
  public void aLikePushTappedWhileTheAppIsNotRunningListsTheLikersSignedIn() throws Exception {
    Store.User me = signIn("Ana Lima", "ana@example.com");
    JsonObject trip = new JsonObject();
    trip.addProperty("title", "Rome night walk");
    Store.User fan = server.store.addUser("Fan One", "fan@example.com", "secret1");
    fan.gender = "Female";
    fan.dateOfBirth = "1994-03-02";
    JsonObject like = new JsonObject();
    like.addProperty("user_id", fan.id);
    like.addProperty("plan_id", HomeRoutes.addTrip(server.store, me, trip).get("id").getAsInt());
    // The wishlist row is added by hand, giving the likers list one fan after its header.
    server.store.table("wishlists").add(like);
    Robolectric.setupContentProvider(PicassoProvider.class);
    Notification n = push("type", "plan_like", "like_id", "4", "icon", icon("p.png"));

    // The app's process ends; the tap starts a new one (MyApp, then the push's screen).
    resetSingletons();
    AuthActivity.currentUsername = null;
    AuthActivity.authToken = null;
    AuthActivity.currentUserId = 0;
    MyApp.Companion.getInstance().onCreate();
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, target(n)).setup().get();
    RecyclerView likers = home.findViewById(R.id.liker_recycler_view);
    // The list's header, then Fan One.
    waitFor(() -> likers.getAdapter() != null && likers.getAdapter().getItemCount() == 2);
    // The default of false makes this pass only if the flag is stored as true.
    assertTrue(context().getSharedPreferences("gaffl_pref", Context.MODE_PRIVATE).getBoolean("isEmailTokenExist", false));
  }

  private static void assertOpensTab(Notification n, int tab, boolean isLike) {
    // Home is built from the notification's own intent and must show LikedFragment with the
    // matching isLike argument and the matching bottom tab selected.
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, target(n)).setup().get();
    Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    assertTrue(shown instanceof LikedFragment);
    assertEquals(isLike, shown.requireArguments().getBoolean("isLike"));
    assertEquals(tab, ((BottomNavigationView) home.findViewById(R.id.navigation)).getSelectedItemId());
  }

  @Test
  public void picturesAreBlurredUnlessPaidAndTheOpenRoomIsNotNotified() throws Exception {
    signIn("Ana Lima", "ana@example.com");
    String pic = icon("p.png");
    Notification paid = push("type", "membership", "icon", pic, "paid", "true");
    Notification unpaid = push("type", "membership", "icon", pic, "paid", "false");
    // A paid push keeps the picture as it came; an unpaid one is shrunk to 100 px and blurred.
    assertEquals(40, largeIcon(paid).getWidth());
    assertNotEquals(40, largeIcon(unpaid).getWidth());

    // match_id 21 marks room 21 as open, so the message for room 21 must post nothing and only the
    // later start_trip push adds one.
    context().getSharedPreferences("gaffl_pref", Context.MODE_PRIVATE).edit().putInt("match_id", 21).commit();
    int before = notifications().size();
    deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("type", "message").putExtra("title", "Bob")
        .putExtra("body", "Hi").putExtra("app_push_id", "99").putExtra("chat_room_id", "21").putExtra("sender", "5")
        .putExtra("icon", pic));
    push("type", "start_trip", "icon", pic);
    assertEquals(before + 1, notifications().size());
  }

  private Bitmap largeIcon(Notification n) {
    Icon icon = n.getLargeIcon();
    // A missing large icon fails here instead of throwing later; the icon is read back as a bitmap
    // to measure its width.
    assertNotNull(icon);
    return ((android.graphics.drawable.BitmapDrawable) icon.loadDrawable(context())).getBitmap();
  }

  @Test
  public void anUpsellPushOpensThePlansAndIsTrackedAsOpened() throws Exception {
    signIn("Ana Lima", "ana@example.com");
    Robolectric.buildActivity(AuthActivity.class).setup();
    Intent open = target(push("type", "membership", "icon", icon("p.png"), "paid", "true"));
    Robolectric.buildActivity(NotificationActionActivity.class, open).setup();
    waitFor(() -> !server.store.table("push_opens").isEmpty());
    // Opening the plans screen from the push must record one push_opens row whose push_id is the
    // last app_push_id sent, then start the payment choice.
    assertEquals(pushes, server.store.table("push_opens").get(0).get("push_id").getAsInt());
    started(PaymentChoiceActivity.class);
  }

  @Test
  public void aNewPushTokenIsRegisteredWithTheServer() throws Exception {
    Store.User me = signIn("Ana Lima", "ana@example.com");
    Robolectric.buildActivity(AuthActivity.class).setup();
    // The new token must be posted as a devices row for the signed-in user, and the row's id
    // stored as device_noti_id.
    deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "tok-1"));
    waitFor(() -> context().getSharedPreferences("gaffl_pref", Context.MODE_PRIVATE).contains("device_noti_id"));
    JsonObject device = server.store.table("devices").get(0);
    assertEquals("tok-1", device.get("token").getAsString());
    assertEquals(me.id, device.get("user_id").getAsInt());
    assertEquals(device.get("id").getAsString(),
        context().getSharedPreferences("gaffl_pref", Context.MODE_PRIVATE).getString("device_noti_id", null));
  }

  @Test
  public void aNewPushTokenThatCannotReachTheServerIsSentAtMostFourTimes() throws Exception {
    signIn("Ana Lima", "ana@example.com");
    // The dispatcher is taken before shutdown, so afterwards every request fails and only retries
    // can add calls.
    Dispatcher calls = ((OkHttpClient) RetrofitClient.getClient(context()).callFactory()).dispatcher();
    server.shutdown();
    // The app logs each request (OkHttp's BASIC level) as one "--> POST <url>" line.
    AtomicInteger sent = new AtomicInteger();
    Handler count = new Handler() {
      @Override public void publish(LogRecord r) {
        // Only request lines for the devices endpoint are counted, so other requests made
        // meanwhile do not change the count.
        if (r.getMessage().startsWith("--> POST") && r.getMessage().contains("/api/android/devices")) sent.incrementAndGet();
      }
      @Override public void flush() {}
      @Override public void close() {}
    };
    Logger log = Logger.getLogger(OkHttpClient.class.getName());
    log.addHandler(count);
    try {
      deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "tok-1"));
      // Settled: no request in flight and no failure waiting on the main thread to send another.
      waitFor(() -> sent.get() > 0 && calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    } finally {
      // The handler is removed even on failure, so later tests' requests are not counted.
      log.removeHandler(count);
    }
    // The failing registration must be sent exactly four times and then stop.
    assertEquals(4, sent.get());
  }

  @Test
  public void theNotificationCentreMarksAllRead() throws Exception {
    Store.User me = signIn("Ana Lima", "ana@example.com");
    JsonObject n = new JsonObject();
    n.addProperty("id", 1);
    n.addProperty("user_id", me.id);
    n.addProperty("is_read", false);
    // One unread notification row; mark-all-read must flip its is_read in the store while the
    // label stays on screen.
    server.store.table("notifications").add(n);
    Robolectric.buildActivity(AuthActivity.class).setup();
    NotifyActivity centre = Robolectric.buildActivity(NotifyActivity.class).setup().get();
    centre.findViewById(R.id.tvMarkAllAsRead).performClick();
    waitFor(() -> n.get("is_read").getAsBoolean());
    assertTrue(texts(centre.getWindow().getDecorView()).contains("Mark all as read"));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void aPushWhosePictureCannotBeReadPostsNothingAndLaterPushesStillShow() throws Exception {
    signIn("Ana Lima", "ana@example.com");
    // Native graphics mode makes bitmap decoding real, so these text bytes fail to decode as a
    // picture.
    server.store.files.put("bad.png", "not a picture".getBytes());
    // On a device an exception that reaches the main thread's handler ends the app.
    List<Throwable> crashes = new ArrayList<>();
    Thread main = Thread.currentThread();
    Thread.UncaughtExceptionHandler platform = main.getUncaughtExceptionHandler();
    // Exceptions that reach the main thread's handler are collected instead of ending the run, and
    // the platform's handler is put back in finally.
    main.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
    try {
      int before = notifications().size();
      deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("type", "membership").putExtra("title", "Plans")
          .putExtra("body", "Go unlimited").putExtra("app_push_id", "98").putExtra("paid", "true")
          .putExtra("icon", server.url() + "uploads/bad.png"));
      // A later push must still post its notification, and the unreadable one none, so the count
      // grows by exactly one.
      push("type", "start_trip", "icon", icon("p.png"));
      assertEquals(before + 1, notifications().size());
    } finally {
      main.setUncaughtExceptionHandler(platform);
    }
    // Comparing with an empty list prints any collected exceptions when the check fails.
    assertEquals(new ArrayList<Throwable>(), crashes);
  }
}
