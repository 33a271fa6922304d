/*
 * Covers StaysDetailsActivity as reached from a city tile's first result: the text it fills in
 * from the stub server, the share chooser, the all-amenities and select-room dialogs, and the
 * rooms fetched again after a date pick. Dialogs are read through latestDialog, so a step that
 * should replace a dialog is checked against the one kept before it. Lists are searched with
 * listShows, which scrolls row by row because a RecyclerView lays out only the rows on screen.
 */
package com.soltelin.gaffl.stays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.stays.pojo.SearchInfo;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A stay's details and sharing, all its amenities, and its rooms and rates for other dates. */
public class StaysDetailsTest extends StaysTestBase {

  @Test
  public void aStayShowsItsDetailsAndIsShared() {
    startSignedIn("Ann Lee", "ann@example.com");
    StaysDetailsActivity details = openFirstStay(R.id.nyc);
    assertEquals("Hudson Park Hotel", ((TextView) details.findViewById(R.id.stays_title)).getText().toString());
    assertTrue(texts(details.findViewById(R.id.stays_container)).contains("24-hour reception"));
    assertEquals("Check-in time: 3:00 PM", ((TextView) details.findViewById(R.id.check_in_info)).getText().toString());
    RecyclerView nearby = details.findViewById(R.id.recyclerview_nearby_location);
    assertTrue(listShows(nearby, "Grand Central Terminal"));
    assertTrue(listShows(nearby, "6.167 km"));

    tap(details.findViewById(R.id.share_btn));
    // Sharing starts a chooser, and the send intent to check is the one wrapped in its
    // EXTRA_INTENT. Its text must end in the stay's path, which is built from the hotel name.
    Intent chooser = nextStarted();
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/stays/hudson-park-hotel"));
  }

  @Test
  public void allAmenitiesListTheStaysAmenitiesByGroup() {
    startSignedIn("Ann Lee", "ann@example.com");
    StaysDetailsActivity details = openFirstStay(R.id.nyc);
    tap(details.findViewById(R.id.all_amenities_btn));
    Dialog all = latestDialog();
    RecyclerView groups = all.findViewById(R.id.amenities_recyclerview);
    // The amenity groups arrive from the server after the dialog opens, so the test waits for the
    // adapter to hold rows.
    waitFor(() -> items(groups) > 0);
    assertTrue(listShows(groups, "Comfort"));
    assertTrue(listShows(groups, "Free Wi-Fi"));
  }

  @Test
  public void allAmenitiesShowAnEmptyListWhenTheServerIsDown() throws Exception {
    startSignedIn("Ann Lee", "ann@example.com");
    StaysDetailsActivity details = openFirstStay(R.id.nyc);
    // The server is shut down only after the details have loaded, so the amenities request is the
    // one that fails.
    server.shutdown();
    tap(details.findViewById(R.id.all_amenities_btn));
    Dialog all = latestDialog();
    RecyclerView groups = all.findViewById(R.id.amenities_recyclerview);
    // Waits for an adapter rather than for rows: on failure the dialog must still set one, stay
    // open and show zero groups.
    waitFor(() -> groups.getAdapter() != null);
    assertTrue(all.isShowing());
    assertEquals(0, items(groups));
  }

  @Test
  public void roomsShowTheirRatesAndArePricedAgainForOtherDates() {
    startSignedIn("Ann Lee", "ann@example.com");
    StaysDetailsActivity details = openFirstStay(R.id.nyc);
    tap(details.findViewById(R.id.select_room_btn));
    Dialog rooms = latestDialog();
    RecyclerView list = rooms.findViewById(R.id.room_recycler);
    assertTrue(listShows(list, "Standard Queen Room"));
    assertTrue(listShows(list, "Breakfast Included"));

    // The dates button must start the next screen with the rate extra set to true.
    tap(rooms.findViewById(R.id.materialButton));
    Intent dates = nextStarted();
    assertTrue(dates.getBooleanExtra("rate", false));
    // A different set of dates, with no children, is handed back as if the started screen had
    // returned it under the query key.
    SearchInfo other = new SearchInfo("New York City", "40.71", "-74.0", "2031-01-10", "2031-01-14", "Fri", "Tue",
        0L, 0L, "2", "1", "0", "", "city", 1, "true", "Jan 10 - Jan 14", "2");
    shadowOf(details).receiveResult(dates, Activity.RESULT_OK, new Intent().putExtra("query", other));
    // The rooms are fetched again: the test passes only when a new rooms dialog appears whose
    // dates button shows the new range's label.
    waitFor(() -> latestDialog() != rooms && latestDialog() != null
        && ((Button) latestDialog().findViewById(R.id.materialButton)).getText().toString().contains("Jan 10-Jan 14"));
  }

  @Test
  public void aPpnStayLeftInTheBackgroundShowsNoTimeEndDialogAfterFiveMinutes() {
    startSignedIn("Ann Lee", "ann@example.com");
    // London is searched and row 1 opened by hand, mirroring openFirstStay, because the details
    // screen needs an ActivityController so it can be paused, stopped and destroyed later.
    StaysFlightsContainerActivity search = open(StaysFlightsContainerActivity.class, new Intent());
    tap(search.findViewById(R.id.london));
    RecyclerView list = search.findViewById(R.id.stays_recycler_view);
    waitFor(() -> items(list) > 1);
    tap(row(list, 1));
    ActivityController<StaysDetailsActivity> details =
        Robolectric.buildActivity(StaysDetailsActivity.class, nextStarted()).setup();
    waitFor(() -> ((TextView) details.get().findViewById(R.id.stays_title)).getText().length() > 0);
    // Kept to prove that no dialog appears after the screen is gone.
    Dialog before = latestDialog();
    details.pause().stop().destroy();
    // Advances the main looper's clock by six minutes, past the five in the test name, so any
    // delayed task the details screen posted would have run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
    assertSame(before, latestDialog());
  }
}
