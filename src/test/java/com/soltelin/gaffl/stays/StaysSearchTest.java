/*
 * Exercises the search list in StaysFlightsContainerActivity and the search-editing screen against
 * the stub server. searchNewYork is the shared start: it taps the New York tile and waits until
 * the list holds 11 rows, the count the paging and deals checks build on. Other tests open the
 * container from a notification link, edit guests on StaysSearchFreeActivity and read the query it
 * returns, or destroy the container while its request is still in flight.
 */
package com.soltelin.gaffl.stays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.stays.pojo.SearchInfo;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Searching stays by place, dates and guests; the paged results, deals tab and edited search. */
public class StaysSearchTest extends StaysTestBase {

  /**
   * Waits for an exact count of 11, so the returned list is fully loaded rather than merely
   * started.
   */
  private RecyclerView searchNewYork(StaysFlightsContainerActivity activity) {
    tap(activity.findViewById(R.id.nyc));
    RecyclerView list = activity.findViewById(R.id.stays_recycler_view);
    waitFor(() -> items(list) == 11);
    return list;
  }

  @Test
  public void aCityTileListsItsStaysTenAtATimeAndLoadsTheNextPage() {
    startSignedIn("Ann Lee", "ann@example.com");
    StaysFlightsContainerActivity activity = open(StaysFlightsContainerActivity.class, new Intent());
    RecyclerView list = searchNewYork(activity);
    // Row 1, not row 0, holds the first stay here, the same position openFirstStay opens.
    assertTrue(texts(row(list, 1)).contains("Hudson Park Hotel"));

    // Scrolled to the end; the next page may already have replaced the rows when the looper ran.
    list.scrollToPosition(items(list) - 1);
    layout(list);
    // Paging adds two rows, from 11 to 13, and the test waits for that count rather than for a
    // redraw.
    waitFor(() -> items(list) == 13);
    assertTrue(listShows(list, "East Village Hostel"));
  }

  @Test
  public void theDealsTabKeepsOnlyStaysWithADeal() {
    startSignedIn("Ann Lee", "ann@example.com");
    StaysFlightsContainerActivity activity = open(StaysFlightsContainerActivity.class, new Intent());
    RecyclerView list = searchNewYork(activity);
    tap(activity.findViewById(R.id.btn_gaffl_deals));
    // The deals tab narrows the same 11 rows to 5 without a new tile tap.
    waitFor(() -> items(list) == 5);
    assertTrue(listShows(list, "SoHo Garden Hotel"));
    assertFalse(listShows(list, "Brooklyn Bridge Inn"));
  }

  @Test
  public void backFromANotifiedListingReturnsToTheSearch() {
    startSignedIn("Ann Lee", "ann@example.com");
    // The noti extra carries a stays link with place, coordinates and guest counts, so the
    // container shows results at once instead of the search form.
    StaysFlightsContainerActivity activity = open(StaysFlightsContainerActivity.class, new Intent().putExtra("noti",
        "https://gaffl.com/stays?dest_location=New%20York%20City&latitude=40.7128&longitude=-74.006&adult=2&room=1&child=0"));
    RecyclerView list = activity.findViewById(R.id.stays_recycler_view);
    waitFor(() -> items(list) > 1);
    // Back from those results must put StaysSearchFragment into the container's fragment slot.
    activity.getOnBackPressedDispatcher().onBackPressed();
    waitFor(() -> true);
    assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view) instanceof StaysSearchFragment);
  }

  @Test
  public void anEditedSearchCarriesTheChildAgePicked() {
    startSignedIn("Ann Lee", "ann@example.com");
    // The starting search has a child count of zero and null child ages, so any ages in the result
    // can only come from the picker.
    SearchInfo before = new SearchInfo("London", "51.5079", "-0.12", "2030-05-01", "2030-05-03", "Wed", "Fri",
        0L, 0L, "2", "1", "0", null, "city", 1, "true", "May 01 - May 03", "2");
    StaysSearchFreeActivity edit = open(StaysSearchFreeActivity.class,
        new Intent().putExtra("search_init", before));
    tap(edit.findViewById(R.id.guest_container));
    Dialog picker = latestDialog();
    tap(picker.findViewById(R.id.plus_btn_child));
    MaterialSpinner age = picker.findViewById(R.id.child_one_picker);
    ListView ages = (ListView) age.getPopupWindow().getContentView();
    // Picks the age at position 6. The test keeps whatever number the spinner then shows, by
    // stripping every non-digit, instead of assuming a value.
    ages.performItemClick(null, 6, 6);
    String picked = age.getText().toString().replaceAll("\\D", "");
    tap(picker.findViewById(R.id.continue_button));
    // The guest line must already count the added child before the search runs.
    assertEquals("1 Room - 2 Adults - 1 Child", ((TextView) edit.findViewById(R.id.guest_info)).getText().toString());

    tap(edit.findViewById(R.id.search_stays_button));
    // The edited search comes back as a serialized SearchInfo under the query key in the
    // activity's result intent.
    SearchInfo after = (SearchInfo) shadowOf(edit).getResultIntent().getSerializableExtra("query");
    assertEquals(picked, after.getChildAges());
    assertEquals("1", after.getChild());
  }

  @Test
  public void leavingBeforeTheStaysArriveIsSafe() {
    startSignedIn("Ann Lee", "ann@example.com");
    // A controller is built so the activity can be torn down right after the tile tap, while the
    // search request is still out.
    ActivityController<StaysFlightsContainerActivity> search =
        Robolectric.buildActivity(StaysFlightsContainerActivity.class, new Intent()).setup();
    tap(search.get().findViewById(R.id.nyc));
    search.pause().stop().destroy();
    OkHttpClient client = (OkHttpClient) RetrofitClient.getClient(context()).callFactory();
    // The test has no assertion: it passes if nothing throws once the request ends with its
    // activity gone, followed by one more waitFor.
    waitFor(() -> client.dispatcher().runningCallsCount() == 0);
    waitFor(() -> true);
  }
}
