/*
 * Covers the home trips list against trips seeded in the server store: paging, pull to refresh,
 * filtering by type and by start date, hiding trips of blocked members, and a weekly trip notice
 * reaching an open HomeActivity. Each test signs in, seeds members and trips through the base
 * helpers, starts home and polls the adapter count with waitFor while results arrive. Every
 * expected count is one more than the trips listed: for example, 2 after the road trip filter
 * leaves a single trip.
 */
package com.soltelin.gaffl.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.stub.Store;
import java.lang.reflect.Field;
import java.util.Calendar;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 1: browse trips page by page, pull to refresh, filter by type and by start date. */
public class FindTripsTest extends HomeTestBase {

  @Test
  public void tripsArePagedRefreshedAndFiltered() throws Exception {
    signIn("Me Traveller", "me@example.com");
    Store.User ana = member("Ana Lima", "ana@example.com");
    // Twelve trips in all, more than one page. The first wait expects 11 items: 10 trips plus the
    // extra item.
    for (int i = 1; i <= 11; i++) trip(ana, "City walk " + i, "Lisbon, Portugal", "Explore Cities", 5 + i);
    trip(ana, "Coast drive", "Porto, Portugal", "Road Trip", 3);

    HomeActivity home = startHome();
    RecyclerView list = home.findViewById(R.id.find_trips_recycler_view);
    waitFor(() -> count(list) == 11);
    assertTrue(shows(list, "City walk 1"));

    // Scrolling far past the end loads the next page, so 12 trips plus the extra item gives 13.
    list.scrollBy(0, 100_000);
    waitFor(() -> count(list) == 13);

    // Added after the first load, so it can only appear after a reload. A count back at 11 with
    // this trip shown means the refresh replaced the list with a new first page instead of
    // appending to it.
    trip(ana, "Market morning", "Lisbon, Portugal", "Explore Cities", 1);
    SwipeRefreshLayout swipe = home.findViewById(R.id.swipeLayout);
    // SwipeRefreshLayout keeps its refresh listener in a private field. Reflection reads it so
    // onRefresh can be called directly, as a completed swipe would call it.
    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    waitFor(() -> count(list) == 11 && shows(list, "Market morning"));

    // The filter panel has to be opened before its road trip option can be tapped.
    home.findViewById(R.id.btn_filter).performClick();
    home.findViewById(R.id.btn_road_trip).performClick();
    waitFor(() -> count(list) == 2);
    assertTrue(shows(list, "Coast drive"));
    assertFalse(shows(list, "City walk"));
  }

  @Test
  public void pickedStartDateFiltersTheListAndBlockedMembersTripsAreLeftOut() {
    Store.User me = signIn("Me Traveller", "me@example.com");
    Store.User ana = member("Ana Lima", "ana@example.com");
    trip(ana, "Spring break", "Lisbon, Portugal", "Explore Cities", 3);
    trip(ana, "Autumn hike", "Chamonix, France", "Adventure Travel", 40);
    Store.User bo = member("Bo Blocked", "bo@example.com"), cy = member("Cy Blocker", "cy@example.com");
    trip(bo, "Hidden walk", "Lisbon, Portugal", "Explore Cities", 2);
    trip(cy, "Hidden ride", "Lisbon, Portugal", "Road Trip", 4);
    // One block in each direction: the signed-in user blocks one member, and another member blocks
    // the signed-in user. Trips of both must be hidden, leaving two trips plus the extra item, 3.
    for (Store.User[] pair : new Store.User[][] {{me, bo}, {cy, me}}) {
      JsonObject row = new JsonObject();
      row.addProperty("user_id", pair[0].id);
      row.addProperty("blocked_id", pair[1].id);
      server.store.table("blocked_users").add(row);
    }

    HomeActivity home = startHome();
    RecyclerView list = home.findViewById(R.id.find_trips_recycler_view);
    waitFor(() -> count(list) == 3);
    assertFalse(shows(list, "Hidden"));
    home.findViewById(R.id.btn_filter).performClick();
    home.findViewById(R.id.btn_filter_date).performClick();
    // The picker is a DialogFragment added under the tag fromDatePicker, and its dialog appears
    // later. So the test waits for the fragment and then for a showing dialog before casting it.
    waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("fromDatePicker") != null);
    DialogFragment picker = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("fromDatePicker");
    waitFor(() -> picker.getDialog() != null && picker.getDialog().isShowing());
    // A start day 30 days ahead keeps the trip starting in 40 days and drops the one starting in
    // 3. That leaves one trip plus the extra item, 2.
    Calendar in30 = Calendar.getInstance();
    in30.add(Calendar.DAY_OF_MONTH, 30);
    DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
    dialog.updateDate(in30.get(Calendar.YEAR), in30.get(Calendar.MONTH), in30.get(Calendar.DAY_OF_MONTH));
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    waitFor(() -> count(list) == 2);
    assertTrue(shows(list, "Autumn hike"));
    assertFalse(shows(list, "Spring break"));
  }

  @Test
  public void aTripNoticeArrivingWhileHomeIsOpenShowsTheTripsOfItsOwnPlace() {
    signIn("Me Traveller", "me@example.com");
    Store.User ana = member("Ana Lima", "ana@example.com");
    trip(ana, "City walk", "Lisbon, Portugal", "Explore Cities", 5);
    trip(ana, "Coast drive", "Porto, Portugal", "Road Trip", 3);
    // Running the launcher records the next activity it asks for. nextStarted then returns that
    // HomeActivity intent, here given a location extra that fills the search box.
    Robolectric.buildActivity(AuthActivity.class).setup();
    ActivityController<HomeActivity> controller =
        Robolectric.buildActivity(HomeActivity.class, nextStarted().putExtra("location", "Lisbon, Portugal")).setup();
    HomeActivity home = controller.get();
    waitFor(() -> "Lisbon, Portugal".equals(home.searchText.getText().toString()));
    // Kept so the wait below can tell that the notice put a different fragment in frame_container.
    Fragment first = home.getSupportFragmentManager().findFragmentById(R.id.frame_container);

    // newIntent delivers the notice to the running activity. Its n_flag and location extras should
    // bring up a new trips tab for Porto, holding one trip plus the extra item, 2.
    controller.newIntent(new Intent(context(), HomeActivity.class).putExtra("n_flag", "weekly_trip")
        .putExtra("location", "Porto, Portugal"));
    waitFor(() -> {
      Fragment tab = home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
      // The new tab's view may not exist yet, so it is checked for null before its list is
      // counted.
      return tab != first && tab.getView() != null && count(tab.getView().findViewById(R.id.find_trips_recycler_view)) == 2;
    });
    assertEquals("Porto, Portugal", home.searchText.getText().toString());
    assertTrue(shows(home.findViewById(R.id.find_trips_recycler_view), "Coast drive"));
  }
}
