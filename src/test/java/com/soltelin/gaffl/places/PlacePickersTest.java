/*
 * Checks the place pickers from a signed-in home screen. The stay-location activity returns its
 * choice as a serializable extra, while the meetup, place-search and GafflPlaces dialogs hand
 * theirs to a callback. Each picker is driven by typing a query and tapping a result, after which
 * the test reads back names and coordinates.
 */
package com.soltelin.gaffl.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.soltelin.gaffl.AppTestBase;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.places.models.GafflPlaces;
import com.soltelin.gaffl.stays.pojo.StaysLocationsDataItem;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 22, 23: the stay-location picker, and the Google Places pickers on the Places stand-in. */
public class PlacePickersTest extends AppTestBase {

  /**
   * Types the query into the dialog's search box and, once the list has filled, taps the first
   * result row, so the query has to bring the wanted place to the top.
   */
  private static Map<String, String> pickIn(Dialog dialog, String query, String name) {
    ((SearchView) dialog.findViewById(R.id.meetup_location_input)).setQuery(query, false);
    RecyclerView results = dialog.findViewById(R.id.recycler_view);
    PickerSteps.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
    PickerSteps.laidOut(results);
    results.findViewHolderForAdapterPosition(0).itemView.performClick();
    return null;
  }

  @Test
  public void placesArePickedForStaysAndFromThePlacesService() {
    signIn("Me Traveller", "me@example.com");
    // Setting up the auth screen with a signed-in user starts home; that intent is taken so home
    // opens as the app itself opens it.
    Robolectric.buildActivity(AuthActivity.class).setup();
    Intent homeIntent = nextStarted();
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();

    Intent stay = new Intent(home, StaysLocationPickerActivity.class).putExtra("search_type", "stay");
    Intent picked = PickerSteps.pick(stay, "Lond", "London");
    StaysLocationsDataItem location = (StaysLocationsDataItem) picked.getSerializableExtra("location");
    assertEquals("London", location.getLabel());
    // Coordinates are compared within a tolerance of 0.1 degrees, not exactly.
    assertEquals(51.5, location.getLat(), 0.1);

    // One-element arrays let the callbacks hand the picked map out of their lambdas; the test then
    // waits until the slot is filled.
    final HashMap<String, String>[] meetup = new HashMap[1];
    new LocationInputDialog(home).show(map -> meetup[0] = map);
    pickIn(ShadowDialog.getLatestDialog(), "Kolk", "Kolkata");
    PickerSteps.waitFor(() -> meetup[0] != null);
    // The meetup dialog reports the full place description as its name, with the coordinates as
    // strings.
    assertEquals("Kolkata, Kolkata, West Bengal, India", meetup[0].get("name"));
    assertEquals(22.57, Double.parseDouble(meetup[0].get("lat")), 0.01);

    final HashMap<String, String>[] place = new HashMap[1];
    new PlaceSearchDialog(home).show(map -> place[0] = map);
    pickIn(ShadowDialog.getLatestDialog(), "Rome", "Rome");
    PickerSteps.waitFor(() -> place[0] != null);
    assertNotNull(place[0].get("lat"));
    assertEquals(12.49, Double.parseDouble(place[0].get("lng")), 0.01);
  }

  @Test
  public void theGafflPlacesDialogSearchesAndPassesOnTheTappedPlace() {
    signIn("Me Traveller", "me@example.com");
    Robolectric.buildActivity(AuthActivity.class).setup();
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, nextStarted()).setup().get();

    final Object[] picked = new Object[1];
    new GafflPlaces(home).showLocationDialog(place -> picked[0] = place);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    pickIn(dialog, "Kolk", "Kolkata");
    PickerSteps.waitFor(() -> picked[0] != null);
    assertTrue(((String) picked[0]).startsWith("Kolkata"));
    // Tapping a place also closes the dialog.
    assertFalse(dialog.isShowing());
  }
}
