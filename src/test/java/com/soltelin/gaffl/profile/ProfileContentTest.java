/*
 * Robolectric tests that drive the profile screen against the in-process stub server. Each test
 * signs in through the base class, writes rows into the server's store tables, opens
 * ProfileActivity and waits with settle until the views reflect that data. It then taps views and
 * checks the intents the app starts or the store rows the app wrote. The photo tests add
 * PhotosFragment to the activity by hand and answer the system picker through pick, which returns
 * ClipData built from files that image writes. The tests share the base class's server and the
 * signed-in user me, so start must run before anything reads me.
 */
package com.soltelin.gaffl.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.home.view.TripsDetailsActivity;
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity;
import com.soltelin.gaffl.profile.view.PhotosFragment;
import com.soltelin.gaffl.profile.view.ProfileActivity;
import com.soltelin.gaffl.profile.view.ProfilePhotoView;
import com.soltelin.gaffl.stub.HomeRoutes;
import com.soltelin.gaffl.trip.StartTripActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Created trips and drafts, the photo gallery, the AI headline writer. */
public class ProfileContentTest extends ProfileTestBase {

  @Test
  public void createdTripsAndTheDraftOpenFromTheTripsTab() {
    // start has to come first, because it sets me and the rows below use me.id as their owner.
    start("Ana Lima", "ana@example.com");
    JsonObject fields = new JsonObject();
    fields.addProperty("title", "coast drive");
    fields.addProperty("destination", "Porto, Portugal");
    // The dates are relative to today, so the trip always lies five to nine days ahead whenever
    // the test runs.
    fields.addProperty("start_date", LocalDate.now().plusDays(5).toString());
    fields.addProperty("end_date", LocalDate.now().plusDays(9).toString());
    // The returned trip carries the id that the details intent must repeat below.
    JsonObject trip = HomeRoutes.addTrip(server.store, me, fields);
    // The draft goes straight into the drafts table with its own id from nextId and both closed
    // and new_draft false.
    JsonObject draft = new JsonObject();
    draft.addProperty("id", server.store.nextId());
    draft.addProperty("user_id", me.id);
    draft.addProperty("closed", false);
    draft.addProperty("new_draft", false);
    draft.addProperty("title", "Half done");
    server.store.table("drafts").add(draft);

    ProfileActivity a = openProfile(null);
    TabLayout tabs = a.findViewById(R.id.tab_layout);
    // Tab index 2 exists only once the pager has built all three tabs, so the test waits for that
    // count before selecting it.
    settle(() -> tabs.getTabCount() == 3);
    tabs.getTabAt(2).select();
    RecyclerView list = a.findViewById(R.id.trips_created_recycler_view);
    // Two rows are expected, one for the created trip and one for the draft.
    settle(() -> list != null && list.getChildCount() == 2);
    assertTrue(shows(a.findViewById(R.id.view_pager), "Trips you created"));
    // The trip was stored as lower-case "coast drive" but the row shows "Coast drive", so the list
    // capitalises the title's first letter.
    tapRow(list, "Coast drive");
    // started drains every pending intent and keeps the last one for this class, so the next call
    // sees only intents from the second tap.
    Intent details = started(TripsDetailsActivity.class);
    assertEquals(trip.get("id").getAsInt(), details.getIntExtra("tripID", 0));
    // The draft row shows "Draft Trip" rather than the draft's stored title.
    tapRow(list, "Draft Trip");
    Intent resume = started(StartTripActivity.class);
    assertEquals(draft.get("id").getAsInt(), resume.getIntExtra("draft_id", 0));
    assertEquals("create", resume.getStringExtra("action"));
  }

  /**
   * Writes a few fixed bytes into the cache directory and returns a file URI; the content is only
   * uploaded, never displayed.
   */
  private static Uri image(Activity a, String name) throws IOException {
    File f = new File(a.getCacheDir(), name);
    try (FileOutputStream out = new FileOutputStream(f)) {
      out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
    }
    return Uri.fromFile(f);
  }

  /**
   * Finds the last intent started for a result without a component, which is the implicit picker
   * request, and answers it with RESULT_OK. At least one URI is required, because the first is
   * read unconditionally.
   */
  private void pick(ProfileActivity a, Uri... uris) {
    Intent picker = startedForResult(a, i -> i.getComponent() == null);
    Intent data = new Intent();
    // The first URI seeds the clip and the loop adds the rest, so two URIs give a two-item clip.
    ClipData clip = ClipData.newRawUri("photos", uris[0]);
    for (int i = 1; i < uris.length; i++) clip.addItem(new ClipData.Item(uris[i]));
    data.setClipData(clip);
    shadowOf(a).receiveResult(picker, Activity.RESULT_OK, data);
  }

  /** The gallery page has no place in the profile's tabs; it is shown in the profile activity here. */
  @Test
  public void photosAreUploadedUpToThreeAndDeleted() throws IOException {
    start("Ana Lima", "ana@example.com");
    ProfileActivity a = openProfile(null);
    PhotosFragment photos = new PhotosFragment();
    // commitNow attaches the fragment at once, so requireView does not throw on the next line.
    a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, photos).commitNow();
    View page = photos.requireView();
    // A visible upload button means the fragment has finished loading the empty gallery.
    settle(() -> page.findViewById(R.id.upload_button).getVisibility() == View.VISIBLE);

    page.findViewById(R.id.upload_button).performClick();
    pick(a, image(a, "one.png"), image(a, "two.png"));
    settle(() -> server.store.table("profile_photos").size() == 2);
    RecyclerView grid = page.findViewById(R.id.photos_recycler);
    // Both the adapter count and the laid-out children must reach 2, so the rows are really drawn.
    settle(() -> count(grid) == 2 && grid.getChildCount() == 2);

    page.findViewById(R.id.add_photo_button).performClick();
    // The gallery already holds 2 photos, and 2 more would make 4, which is over the limit of
    // three. The store staying at 2 shows the whole batch is refused, not trimmed to one.
    pick(a, image(a, "three.png"), image(a, "four.png"));
    // Waiting for the progress bar to go means any upload the pick started has finished before the
    // count is checked.
    settle(() -> page.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
    assertEquals(2, server.store.table("profile_photos").size());

    // Tapping the first cell opens the viewer dialog that holds the photo pager.
    grid.getChildAt(0).performClick();
    settle(() -> latestDialogRoot().findViewById(R.id.photo_pager) != null);
    View viewer = latestDialogRoot();
    // The Delete label can appear after the dialog itself, so the test waits for it.
    settle(() -> withText(viewer, "Delete") != null);
    tapText(viewer, "Delete");
    // Delete opens a separate confirmation dialog, which is now the latest one.
    Dialog confirm = ShadowDialog.getLatestDialog();
    confirm.findViewById(R.id.delete_button).performClick();
    settle(() -> server.store.table("profile_photos").size() == 1);
    // The grid shrinks to one only after the server row is gone and the list reloads.
    settle(() -> count(grid) == 1);
  }

  @Test
  public void leavingThePhotosPageDuringAnUploadKeepsTheAppRunning() throws IOException {
    start("Ana Lima", "ana@example.com");
    ProfileActivity a = openProfile(null);
    PhotosFragment photos = new PhotosFragment();
    a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, photos).commitNow();
    View page = photos.requireView();
    settle(() -> page.findViewById(R.id.upload_button).getVisibility() == View.VISIBLE);

    page.findViewById(R.id.upload_button).performClick();
    pick(a, image(a, "one.png"));
    // The fragment is removed while its upload request is still in flight.
    a.getSupportFragmentManager().beginTransaction().remove(photos).commitNow();
    // The upload still completes on the server even though the page is gone.
    settle(() -> server.store.table("profile_photos").size() == 1);
    // answered waits for the dispatcher to empty and for the callbacks to run on the main thread.
    // A callback that touched the removed fragment would throw here.
    answered();
  }

  @Test
  public void aiHeadlineIsForMembersOnly() {
    start("Ana Lima", "ana@example.com");
    // home_base supplies the place that the generated headline checked below ends with.
    me.extra.addProperty("home_base", "Lisbon");
    me.extra.add("interests", ids(1));
    ProfileActivity a = openProfile(null);
    settle(() -> shows(a.findViewById(R.id.view_pager), "My Bio"));
    a.findViewById(R.id.bio_edit_iv).performClick();
    settle(() -> latestDialogRoot().findViewById(R.id.headline_generate_button) != null);
    Dialog sheet = ShadowDialog.getLatestDialog();
    // A filled name field shows the sheet has bound the loaded profile before any button is
    // pressed.
    settle(() -> "Ana Lima".contentEquals(((EditText) sheet.findViewById(R.id.name)).getText()));

    sheet.findViewById(R.id.headline_generate_button).performClick();
    // nextStarted consumes intents one per call, and each retry checks only the newest one it
    // takes.
    settle(() -> {
      Intent paywall = nextStarted();
      return paywall != null && PaymentChoiceActivity.class.getName().equals(paywall.getComponent().getClassName());
    });
    // Without membership the button leads to the paywall and leaves the headline field empty.
    assertEquals("", ((EditText) sheet.findViewById(R.id.headline)).getText().toString());

    // The membership is granted in the store while the same sheet stays open, and the second tap
    // then fills the headline.
    giveMembership(me, null);
    sheet.findViewById(R.id.headline_generate_button).performClick();
    settle(() -> ((EditText) sheet.findViewById(R.id.headline)).length() > 0);
    assertEquals("Hiking lover from Lisbon", ((EditText) sheet.findViewById(R.id.headline)).getText().toString());
    sheet.findViewById(R.id.save_button).performClick();
    // Saving writes the headline to the store and dismisses the sheet, so the test waits for both.
    settle(() -> me.extra.has("headline") && !sheet.isShowing());
    assertEquals("Hiking lover from Lisbon", me.extra.get("headline").getAsString());
  }

  @Test
  public void thePhotoViewerComesBackWhenTheScreenIsRecreated() {
    start("Ana Lima", "ana@example.com");
    JsonObject photo = new JsonObject();
    photo.addProperty("id", server.store.nextId());
    photo.addProperty("user_id", me.id);
    photo.addProperty("url", server.url() + "uploads/one.png");
    server.store.table("profile_photos").add(photo);
    // The controller is kept rather than only the activity, so the screen can be recreated later.
    ActivityController<ProfileActivity> screen =
        Robolectric.buildActivity(ProfileActivity.class, new Intent(context(), ProfileActivity.class)).setup();
    settle(() -> screen.get().findViewById(R.id.progressBarID).getVisibility() == View.GONE);
    screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PhotosFragment()).commitNow();
    settle(() -> count(screen.get().findViewById(R.id.photos_recycler)) == 1);
    ((RecyclerView) screen.get().findViewById(R.id.photos_recycler)).getChildAt(0).performClick();
    settle(() -> latestDialogRoot().findViewById(R.id.photo_pager) != null);

    // recreate destroys and rebuilds the activity, so the fragments come back from saved state.
    screen.recreate();
    Fragment viewer = null;
    // The viewer is a child of PhotosFragment under the tag "dialog", so the test searches the
    // restored fragments for it.
    for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
      if (f instanceof PhotosFragment) viewer = f.getChildFragmentManager().findFragmentByTag("dialog");
    }
    assertTrue(viewer instanceof ProfilePhotoView);
    Dialog shown = ((DialogFragment) viewer).getDialog();
    settle(() -> shown.isShowing() && shown.findViewById(R.id.photo_pager) != null);
    // The restored pager's adapter again holds the single stored photo.
    assertEquals(1, ((ViewPager2) shown.findViewById(R.id.photo_pager)).getAdapter().getItemCount());
  }
}
