/*
 * Robolectric tests of two screens. The first picks the flight form's origin through a Places
 * dialog fragment tagged "dialog", checks the activity's result extras for the chosen place, then
 * switches trip tabs and opens the passenger dialog. The second opens WebViewActivity with a "url"
 * extra and closes it.
 */
package com.soltelin.gaffl.flights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.soltelin.gaffl.AppTestBase;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.places.PickerSteps;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 24 and the web view: the flight search form (origin from the Places picker, trip kind, passengers). */
public class FlightSearchTest extends AppTestBase {

  @Test
  public void theFlightFormTakesAnOriginFromThePlacesPicker() {
    signIn("Me Traveller", "me@example.com");
    FlightSearchActivity flights = Robolectric.buildActivity(FlightSearchActivity.class).setup().get();
    PickerSteps.waitFor(() -> flights.findViewById(R.id.from_airport) != null);

    flights.findViewById(R.id.from_airport).performClick();
    // The fragment is added before its dialog is created, so the wait checks both.
    PickerSteps.waitFor(() -> flights.getSupportFragmentManager().findFragmentByTag("dialog") != null
        && ((DialogFragment) flights.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog() != null);
    DialogFragment search = (DialogFragment) flights.getSupportFragmentManager().findFragmentByTag("dialog");
    ((SearchView) search.getDialog().findViewById(R.id.location_input)).setQuery("Tokyo", false);
    RecyclerView results = search.getDialog().findViewById(R.id.recycler_view);
    PickerSteps.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1);
    // laidOut makes the result row exist before its view holder is looked up and clicked.
    PickerSteps.laidOut(results).findViewHolderForAdapterPosition(0).itemView.performClick();
    PickerSteps.waitFor(() -> shadowOf(flights).getResultIntent() != null);
    Intent origin = shadowOf(flights).getResultIntent();
    assertEquals(Activity.RESULT_OK, shadowOf(flights).getResultCode());
    assertEquals("Tokyo", origin.getStringExtra("name"));
    // The latitude is compared within 0.01, so 35.67 matches the place's stored coordinate.
    assertEquals(35.67, origin.getDoubleExtra("lat", 0), 0.01);

    TabLayout tabs = flights.findViewById(R.id.tab_layout);
    assertEquals(2, tabs.getTabCount());
    tabs.getTabAt(1).select();
    // Selecting the second tab hides the destination field, and the first tab shows it again.
    assertEquals(View.GONE, flights.findViewById(R.id.to_airport).getVisibility());
    tabs.getTabAt(0).select();
    assertEquals(View.VISIBLE, flights.findViewById(R.id.to_airport).getVisibility());

    flights.findViewById(R.id.passenger_picker).performClick();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    // The passenger dialog must be showing and contain the adult counter.
    assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.textView_counter_adult) != null);
  }

  @Test
  public void aWebPageIsShownAndClosed() {
    WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
        new Intent().putExtra("url", "https://www.travelcompanion.example/help")).setup().get();
    WebView page = web.findViewById(R.id.webview);
    // The page loaded must be exactly the URL passed in the "url" extra.
    assertEquals("https://www.travelcompanion.example/help", shadowOf(page).getLastLoadedUrl());
    web.findViewById(R.id.exit_btn).performClick();
    // The exit button finishes the activity.
    assertTrue(web.isFinishing());
  }
}
