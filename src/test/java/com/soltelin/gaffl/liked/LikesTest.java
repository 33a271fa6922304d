/*
 * Checks the liked-trips and liked-locals screen and home's likes tab against rows written
 * straight into the server store's tables. Each test signs in through startSignedIn, seeds trips,
 * locals and wishlist rows, builds the activity with Robolectric, then polls with waitFor, because
 * every list fills from an asynchronous call. Rows are reached through row and shown from
 * LikedTestBase, which lay the list out at a fixed size so that view holders exist. The checks
 * cover the intents a button starts, wishlist rows that disappear, the blur overlay's visibility
 * and geometry, and an answer that arrives after the screen is destroyed.
 */
package com.soltelin.gaffl.liked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.locals.views.LocalsFragment;
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.stub.Store;
import com.soltelin.gaffl.trip.StartTripActivity;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Trips and locals I liked: open the list, connect (paywall), edit my own trip, remove a like. */
public class LikesTest extends LikedTestBase {

  @Test
  public void likedTripsAndLocalsAreListedAndActedOn() {
    startSignedIn();
    // Home is built from the intent that the sign-in start launched, so the signed-in home exists
    // before LikesActivity opens.
    Robolectric.buildActivity(HomeActivity.class, started(HomeActivity.class)).setup();
    Store.User leo = member("Leo Marchand", "leo@example.com");
    JsonObject tram = trip(leo, "Lisbon tram tour", "Lisbon, Portugal");
    JsonObject mine = trip(me, "My Porto weekend", "Porto, Portugal");
    JsonObject wine = local(leo, "Porto wine walks", "Porto, Portugal");
    // Two liked trips, one by another member and one of my own, so the list holds a row for each
    // kind of connect button.
    like(me, "plan_id", tram);
    like(me, "plan_id", mine);
    like(me, "local_id", wine);

    LikesActivity likes = Robolectric.buildActivity(LikesActivity.class).setup().get();
    RecyclerView trips = likes.findViewById(R.id.recycler_liked_trips);
    // The count is polled because the liked trips arrive asynchronously after setup.
    waitFor(() -> count(trips) == 2);
    assertTrue(shown(trips).contains("Lisbon tram tour"));
    // Row order is not assumed: tramRow is 0 when row 0 shows the tram title and 1 otherwise, and
    // mineRow is the other row (1 - 0 = 1, or 1 - 1 = 0).
    int tramRow = texts(row(trips, 0)).contains("Lisbon tram tour") ? 0 : 1;
    int mineRow = 1 - tramRow;

    // On my own trip the connect button reads "Edit Trip" and starts StartTripActivity with action
    // "edit" and the trip's id as plan_id.
    TextView edit = row(trips, mineRow).findViewById(R.id.trip_connect_button);
    assertEquals("Edit Trip", edit.getText().toString());
    edit.performClick();
    Intent editTrip = started(StartTripActivity.class);
    assertEquals("edit", editTrip.getStringExtra("action"));
    assertEquals(mine.get("id").getAsInt(), editTrip.getIntExtra("plan_id", 0));

    // On another member's trip the same button goes to the payment choice screen instead, carrying
    // a serializable "data" extra.
    row(trips, tramRow).findViewById(R.id.trip_connect_button).performClick();
    assertNotNull(started(PaymentChoiceActivity.class).getSerializableExtra("data"));

    // The heart tap must both delete the wishlist row in the store and shrink the list to one row,
    // so both conditions are polled together.
    row(trips, tramRow).findViewById(R.id.wish_button).performClick();
    waitFor(() -> !liked(me, "plan_id", tram) && count(trips) == 1);
    assertFalse(shown(trips).contains("Lisbon tram tour"));

    likes.findViewById(R.id.locals).performClick();
    // The locals page is inflated only after its tab is tapped, so its RecyclerView is waited for
    // before it is read.
    waitFor(() -> likes.findViewById(R.id.locals_recycler_view) != null);
    RecyclerView locals = likes.findViewById(R.id.locals_recycler_view);
    waitFor(() -> count(locals) == 1);
    assertTrue(shown(locals).contains("Porto wine walks"));
  }

  @Test
  public void beALocalOpensHomesLocalsTab() {
    startSignedIn();
    started(HomeActivity.class);
    LikesActivity likes = Robolectric.buildActivity(LikesActivity.class).setup().get();
    likes.findViewById(R.id.locals).performClick();
    // With no liked locals, the locals page shows be_local_btn; isShown also requires every parent
    // to be visible.
    waitFor(() -> likes.findViewById(R.id.be_local_btn) != null && likes.findViewById(R.id.be_local_btn).isShown());
    likes.findViewById(R.id.be_local_btn).performClick();
    // The intent the button started is built into a real home screen, which must open with
    // LocalsFragment in the frame container.
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(HomeActivity.class)).setup().get();
    assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof LocalsFragment);
  }

  @Test
  public void backOnTheFirstTabClosesTheScreen() {
    startSignedIn();
    started(HomeActivity.class);
    LikesActivity likes = Robolectric.buildActivity(LikesActivity.class).setup().get();
    // Back on the first tab, with nothing stacked, must finish the activity; the always-true
    // waitFor lets pending main-thread work run before isFinishing is read.
    likes.getOnBackPressedDispatcher().onBackPressed();
    waitFor(() -> true);
    assertTrue(likes.isFinishing());
  }

  @Test
  public void aNonMemberSeesWhoLikedThemUnderTheBlur() {
    startSignedIn();
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(HomeActivity.class)).setup().get();
    // One member likes one of my trips; the likes list then holds 2 rows, and the fan is at
    // position 1.
    like(member("Fan One", "fan@example.com"), "plan_id", trip(me, "Rome night walk", "Rome, Italy"));
    RecyclerView list = show(home, R.id.navigation_likes).getView().findViewById(R.id.liker_recycler_view);
    waitFor(() -> count(list) == 2);
    View fan = row(list, 1);
    // Without a membership, the fan's row shows the blur overlay, and its rectangle must contain
    // both the name and the profile picture, while the verification badge and all six icons stay
    // hidden.
    assertEquals(View.VISIBLE, fan.findViewById(R.id.blur_view).getVisibility());
    Rect blur = box(fan, R.id.blur_view);
    assertTrue(blur.contains(box(fan, R.id.likes_title_text)) && blur.contains(box(fan, R.id.likes_owner_profile)));
    assertEquals(View.GONE, fan.findViewById(R.id.verified_google).getVisibility());
    for (int icon : new int[] {R.id.icon1, R.id.icon2, R.id.icon3, R.id.icon4, R.id.icon5, R.id.icon6})
      assertEquals(View.GONE, fan.findViewById(icon).getVisibility());

    // A tap on the covered name lands on the overlay: no profile opens.
    Rect name = box(fan, R.id.likes_title_text);
    // A down and an up event at the name's centre go through dispatchTouchEvent rather than
    // performClick, so the row's own hit-testing decides which view takes the tap; nextStarted
    // returning null shows that nothing opened.
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      fan.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, name.exactCenterX(), name.exactCenterY(), 0));
    }
    waitFor(() -> true);
    assertNull(nextStarted());
  }

  @Test
  public void likedTripsAnsweringAfterTheScreenClosedDoNotCrash() {
    startSignedIn();
    started(HomeActivity.class);
    like(me, "plan_id", trip(member("Leo Marchand", "leo@example.com"), "Lisbon tram tour", "Lisbon, Portugal"));
    // A slow server: the list's answer waits (on the plans it reads) until the screen is closed.
    synchronized (server.store.table("plans")) {
      ActivityController<LikesActivity> likes = Robolectric.buildActivity(LikesActivity.class).setup();
      likes.get().findViewById(R.id.back_button).performClick();
      likes.pause().stop().destroy();
    }
    OkHttpClient client = (OkHttpClient) RetrofitClient.getClient(context()).callFactory();
    // The test passes once OkHttp reports no running call and the main thread has had a pass, with
    // nothing thrown.
    waitFor(() -> client.dispatcher().runningCallsCount() == 0);
    waitFor(() -> true);
  }

  /** Where a view of the row lies, in the row's coordinates. */
  private static Rect box(View row, int id) {
    // The rectangle starts at the view's own size at the origin, and
    // offsetDescendantRectToMyCoords shifts it by each parent's offset up to the row, so boxes of
    // different children can be compared with contains.
    View v = row.findViewById(id);
    Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
    ((ViewGroup) row).offsetDescendantRectToMyCoords(v, r);
    return r;
  }
}
