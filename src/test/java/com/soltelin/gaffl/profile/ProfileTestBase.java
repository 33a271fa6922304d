package com.soltelin.gaffl.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.squareup.picasso.PicassoProvider;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.AppTestBase;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.profile.view.ProfileActivity;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.stub.Store;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;
import okhttp3.OkHttpClient;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The profile and settings screens as the app opens them, for a signed-in user. */
public abstract class ProfileTestBase extends AppTestBase {
  protected Store.User me;

  /** Android creates the manifest's providers at process start; Robolectric leaves Picasso's out. */
  @Before
  public void startPicassoProvider() {
    Robolectric.setupContentProvider(PicassoProvider.class, "com.soltelin.gaffl.com.squareup.picasso");
  }

  /** Signs in and starts the app: AuthActivity sends the user on to HomeActivity. */
  protected Store.User start(String name, String email) {
    me = signIn(name, email);
    // The user has reviewed the app already, so the review prompt stays away from these screens.
    JsonObject review = new JsonObject();
    review.addProperty("id", server.store.nextId());
    review.addProperty("user_id", me.id);
    review.addProperty("platform", "android");
    review.addProperty("skip_count", 0);
    review.addProperty("posted", true);
    server.store.table("app_reviews").add(review);
    Robolectric.buildActivity(AuthActivity.class).setup();
    follow(HomeActivity.class);
    return me;
  }

  protected Store.User member(String name, String email) {
    Store.User u = server.store.addUser(name, email, "secret1");
    u.confirmed = true;
    return u;
  }

  /** A running membership, as a paid transaction leaves it (the test's own setting). */
  protected static void giveMembership(Store.User u, String type) {
    JsonObject m = new JsonObject();
    m.addProperty("plan_id", 1);
    m.addProperty("since", LocalDate.now().toString());
    m.addProperty("expires_on", LocalDate.now().plusMonths(1).toString());
    if (type != null) m.addProperty("membership_type", type);
    u.extra.add("membership", m);
    u.extra.addProperty("has_membership", true);
  }

  /** Starts the activity of this class the app asks for (waiting for the request), as Android would. */
  protected <T extends Activity> T follow(Class<T> cls) {
    return Robolectric.buildActivity(cls, awaitStarted(cls)).setup().get();
  }

  /** Waits until the app starts an activity of this class; the intents before it are dropped. */
  protected Intent awaitStarted(Class<? extends Activity> cls) {
    Intent[] found = new Intent[1];
    try {
      settle(() -> {
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
          if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) found[0] = next;
        }
        return found[0] != null;
      });
    } catch (AssertionError e) {
      throw new AssertionError(cls.getSimpleName() + " was not started");
    }
    return found[0];
  }

  /** The last intent the app started, or null. */
  protected static Intent lastStarted() {
    Intent last = null;
    for (Intent next = nextStarted(); next != null; next = nextStarted()) last = next;
    return last;
  }

  /** The last intent the app started with this action. */
  protected static Intent startedAction(String action) {
    Intent found = null;
    for (Intent next = nextStarted(); next != null; next = nextStarted()) if (action.equals(next.getAction())) found = next;
    assertNotNull(action + " was not started", found);
    return found;
  }

  /** The last intent the app started for an activity of this class. */
  protected static Intent started(Class<?> cls) {
    Intent found = null;
    for (Intent next = nextStarted(); next != null; next = nextStarted()) {
      if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) found = next;
    }
    assertNotNull(cls.getSimpleName() + " was not started", found);
    return found;
  }

  /** The own profile (no extras) or another member's (userID / slug with isOtherUser). */
  protected ProfileActivity openProfile(android.os.Bundle extras) {
    Intent i = new Intent(context(), ProfileActivity.class);
    if (extras != null) i.putExtras(extras);
    ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class, i).setup().get();
    settle(() -> ((TextView) a.findViewById(R.id.title_profile)).length() > 0
        && a.findViewById(R.id.progressBarID).getVisibility() == View.GONE);
    return a;
  }

  /** Runs the main looper with the clock moving (delayed posts run) until the condition holds. */
  protected void settle(BooleanSupplier condition) {
    waitUntil(condition, Duration.ofMillis(50), 15);
  }

  /** Runs until the app's calls have answered and their callbacks have run on the main thread. */
  protected void answered() {
    OkHttpClient client = (OkHttpClient) RetrofitClient.getClient(context()).callFactory();
    settle(() -> client.dispatcher().runningCallsCount() == 0);
    settle(() -> true);
  }

  protected boolean shows(View root, String text) {
    for (String t : texts(root)) if (t.contains(text)) return true;
    return false;
  }

  /** The visible view under root showing exactly this text. */
  protected static View withText(View root, String text) {
    if (root.getVisibility() != View.VISIBLE) return null;
    if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
    if (root instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) root;
      for (int i = 0; i < g.getChildCount(); i++) {
        View v = withText(g.getChildAt(i), text);
        if (v != null) return v;
      }
    }
    return null;
  }

  protected void tapText(View root, String text) {
    View v = withText(root, text);
    assertNotNull("no view shows " + text, v);
    v.performClick();
  }

  /** The newest dialog is the app's AlertDialog on screen (home's tour prompt is a plain Dialog). */
  protected static boolean alertShowing() {
    Dialog d = ShadowDialog.getLatestDialog();
    return d instanceof androidx.appcompat.app.AlertDialog && d.isShowing();
  }

  /** Taps a dialog's button; its listener runs from the dialog's handler. */
  protected static void press(int which) {
    ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The last intent host started for a result that matches, with the ones before it dropped. */
  protected static Intent startedForResult(Activity host, java.util.function.Predicate<Intent> match) {
    Intent found = null;
    for (ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult(); next != null;
        next = shadowOf(host).getNextStartedActivityForResult()) {
      if (match.test(next.intent)) found = next.intent;
    }
    assertNotNull("nothing matching was started for a result", found);
    return found;
  }

  /** Waits until host starts a matching activity for a result; the intents before it are dropped. */
  protected Intent awaitStartedForResult(Activity host, java.util.function.Predicate<Intent> match) {
    Intent[] found = new Intent[1];
    settle(() -> {
      for (ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult(); next != null;
          next = shadowOf(host).getNextStartedActivityForResult()) {
        if (match.test(next.intent)) found[0] = next.intent;
      }
      return found[0] != null;
    });
    return found[0];
  }

  protected static java.util.function.Predicate<Intent> of(Class<? extends Activity> cls) {
    return i -> i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName());
  }

  /** Taps the row of a list that shows this text. */
  protected void tapRow(RecyclerView list, String text) {
    for (int i = 0; i < list.getChildCount(); i++) {
      if (withText(list.getChildAt(i), text) != null) {
        list.getChildAt(i).performClick();
        return;
      }
    }
    throw new AssertionError("no row shows " + text);
  }

  protected static View latestDialogRoot() {
    Dialog d = ShadowDialog.getLatestDialog();
    assertNotNull("no dialog", d);
    return d.getWindow().getDecorView();
  }

  protected static int count(RecyclerView list) {
    return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
  }

  protected static JsonArray ids(int... values) {
    JsonArray a = new JsonArray();
    for (int v : values) a.add(v);
    return a;
  }

  /**
   * The camera step of the image picker: host started ImageUtilActivity for a result; the camera
   * app writes a photo to the file it was given, and the picker's answer goes back to host.
   */
  protected void takePhoto(Activity host) throws IOException {
    Intent picker = startedForResult(host, i -> i.getComponent() != null && i.getComponent().getClassName().endsWith("ImageUtilActivity"));
    Activity util = Robolectric.buildActivity(classOf(picker), picker).setup().get();
    Intent camera = startedForResult(util, i -> MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction()));
    Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    try (FileOutputStream f = new FileOutputStream(new File(out.getPath()))) {
      f.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0x00, 1, 2, 3, 4});
    }
    shadowOf(util).receiveResult(camera, Activity.RESULT_OK, null);
    shadowOf(host).receiveResult(picker, shadowOf(util).getResultCode(), shadowOf(util).getResultIntent());
  }

  @SuppressWarnings("unchecked")
  private static Class<? extends Activity> classOf(Intent intent) {
    try {
      return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }
}
