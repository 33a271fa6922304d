/*
 * Opens the edit wizard for a trip the signed-in user owns, starting from the trip's details, and
 * works through its overview and steps. The tests cover renaming and saving, reopening the details
 * step after Back, editing the destination and removing an extra stop, dates picked in a time zone
 * west of UTC, Back right after typing, and a new trip from home after leaving an edit. Saved
 * values are read from the plan JsonObject each test created, so they rely on the server updating
 * that row in place.
 */
package com.soltelin.gaffl.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.Chip;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.home.view.TripsDetailsActivity;
import com.soltelin.gaffl.stub.Store;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Job 18: the owner edits a trip from its overview and saves it. */
public class EditTripTest extends TripTestBase {

  @Test
  public void ownerRenamesTheTripFromItsOverview() {
    Store.User me = signIn("Me Traveller", "me@example.com");
    JsonObject trip = trip(me, "Lisbon food walk", "Lisbon, Portugal", "Explore Cities", 5);
    StartTripActivity wizard = editFromDetails(trip);

    Fragment overview = step(wizard, "overview");
    waitFor(() -> text(overview, R.id.trip_name_view).equals("Lisbon food walk"));
    assertEquals("Explore Cities", text(overview, R.id.trip_type_view));
    // Tapping the title on the overview opens the title and description step.
    view(overview, R.id.trip_name_view).performClick();

    Fragment details = step(wizard, "trip_details");
    ((TextView) view(details, R.id.title_et)).setText("Lisbon food and fado walk");
    TextView next = view(details, R.id.next_btn);
    // While editing, the details step's button reads "Overview" and leads back to it instead of on
    // to the next step.
    assertEquals("Overview", next.getText().toString());
    next.performClick();

    // Returning replaces the overview with a new fragment, so the test waits until the tag points
    // at another instance before looking it up again.
    waitFor(() -> wizard.getSupportFragmentManager().findFragmentByTag("overview") != overview);
    Fragment again = step(wizard, "overview");
    waitFor(() -> text(again, R.id.trip_name_view).equals("Lisbon food and fado walk"));
    // The dates step only has to appear; the save below is sent through the overview instance
    // found before it opened.
    view(again, R.id.date_edit_icon).performClick();
    stepOf(wizard, TripDatesFragment.class);
    view(again, R.id.next_btn).performClick();

    waitFor(() -> trip.get("title").getAsString().equals("Lisbon food and fado walk"));
    // Saving an edit keeps the trip published.
    assertFalse(trip.get("unpublished").getAsBoolean());
    Intent next2 = started(TripsDetailsActivity.class);
    assertEquals(trip.get("id").getAsInt(), next2.getIntExtra("tripID", 0));
  }

  /**
   * The title and description step opens again after Back. Native graphics, as on a device: a
   * recycled bitmap can't be compressed.
   */
  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void detailsStepOpensAgainAfterBack() {
    Store.User me = signIn("Me Traveller", "me@example.com");
    JsonObject trip = trip(me, "Lisbon food walk", "Lisbon, Portugal", "Explore Cities", 5);
    StartTripActivity wizard = editFromDetails(trip);
    Fragment overview = step(wizard, "overview");
    waitFor(() -> text(overview, R.id.trip_name_view).equals("Lisbon food walk"));
    // Three rounds, so a failure that only shows on the second or a later reopen is caught.
    for (int i = 0; i < 3; i++) {
      view(overview, R.id.trip_name_view).performClick();
      Fragment details = step(wizard, "trip_details");
      assertEquals("Lisbon food walk", text(details, R.id.title_et));
      wizard.getOnBackPressedDispatcher().onBackPressed();
      // Each round waits until Back has removed the details step before tapping the title again.
      waitFor(() -> wizard.getSupportFragmentManager().findFragmentByTag("trip_details") == null);
    }
  }

  /** The overview after the destination editor shows the destination just picked. */
  @Test
  public void overviewAfterTheDestinationEditorShowsTheNewDestination() {
    Store.User me = signIn("Me Traveller", "me@example.com");
    JsonObject trip = trip(me, "Lisbon food walk", "Lisbon, Portugal", "Explore Cities", 5);
    StartTripActivity wizard = editFromDetails(trip);
    Fragment overview = step(wizard, "overview");
    // The overview lists places by their short name, "Lisbon" for "Lisbon, Portugal".
    waitFor(() -> texts(view(overview, R.id.places)).contains("Lisbon"));
    view(overview, R.id.gl_edit_icon).performClick();
    Fragment destination = step(wizard, "trip_destination");
    pickPlace(view(destination, R.id.going_location_et), "Par");
    view(destination, R.id.next_btn).performClick();
    waitFor(() -> true);
    // The list must hold only the new destination, so the old one has to be gone.
    assertEquals(List.of("Paris"), texts(view(step(wizard, "overview"), R.id.places)));
  }

  /** The destination editor keeps the suggestion tapped in the narrowed list and drops the stop closed. */
  @Test
  public void destinationEditorSavesTheTappedPlaceAndNotTheClosedStop() {
    Store.User me = signIn("Me Traveller", "me@example.com");
    JsonObject trip = trip(me, "Lisbon food walk", "Lisbon, Portugal", "Explore Cities", 5);
    JsonObject stop = new JsonObject();
    stop.addProperty("id", 7);
    stop.addProperty("name", "Porto, Portugal");
    JsonArray stops = new JsonArray();
    stops.add(stop);
    // One extra stop, with server id 7, which the editor should show as a chip and then drop.
    trip.add("more_places", stops);
    StartTripActivity wizard = editFromDetails(trip);
    Fragment overview = step(wizard, "overview");
    waitFor(() -> texts(view(overview, R.id.places)).contains("Porto"));
    view(overview, R.id.gl_edit_icon).performClick();
    Fragment destination = step(wizard, "trip_destination");

    AutoCompleteTextView field = view(destination, R.id.going_location_et);
    field.setText("In");
    // "In" must first bring more than one suggestion, so that the next text can narrow the list.
    waitFor(() -> field.getAdapter() != null && field.getAdapter().getCount() > 1);
    field.setText("Ind"); // the list narrows to "Kolkata, India" before the new answer comes
    // A ListView is made only to hand the adapter to the click listener, which is called with
    // position 0, the first entry of the narrowed list, in place of a real tap.
    ListView list = new ListView(field.getContext());
    list.setAdapter(field.getAdapter());
    field.getOnItemClickListener().onItemClick(list, null, 0, 0);
    ((Chip) ((ViewGroup) view(destination, R.id.chip_group)).getChildAt(0)).performCloseIconClick();
    PlanViewModel model = new androidx.lifecycle.ViewModelProvider(wizard).get(PlanViewModel.class);
    // Next is pressed only after the model has dropped Porto, so the save can't include the closed
    // stop.
    waitUntil(() -> !model.getOtherDestination().contains("Porto"), Duration.ofMillis(50), 20);
    view(destination, R.id.next_btn).performClick();

    waitFor(() -> wizard.getSupportFragmentManager().findFragmentByTag("overview") != overview);
    view(step(wizard, "overview"), R.id.next_btn).performClick();
    // The stand-in writes the destination before the stops, so the saved trip is awaited whole.
    waitFor(() -> trip.get("destination").getAsString().equals("Kolkata, India")
        && trip.getAsJsonArray("more_places").size() == 0);
  }

  /** West of UTC, the dates saved are the days picked. */
  @Test
  public void datesPickedWestOfUtcAreSavedAsPicked() throws Exception {
    TimeZone zone = TimeZone.getDefault();
    // The date picker works in UTC midnights; New York is four or five hours behind UTC, so a UTC
    // midnight formatted there falls on the previous evening and would save the day before the one
    // picked.
    TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
    try {
      Store.User me = signIn("Me Traveller", "me@example.com");
      JsonObject trip = trip(me, "Lisbon food walk", "Lisbon, Portugal", "Explore Cities", 5);
      StartTripActivity wizard = editFromDetails(trip);
      Fragment overview = step(wizard, "overview");
      waitFor(() -> text(overview, R.id.trip_name_view).equals("Lisbon food walk"));
      view(overview, R.id.date_edit_icon).performClick();
      Fragment dates = stepOf(wizard, TripDatesFragment.class);
      view(dates, R.id.start_date_tv).performClick();
      pickDates(dates.getParentFragmentManager(), 10, 14);
      view(dates, R.id.next_btn).performClick();

      waitFor(() -> wizard.getSupportFragmentManager().findFragmentByTag("overview") != overview);
      view(step(wizard, "overview"), R.id.next_btn).performClick();
      SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
      utc.setTimeZone(TimeZone.getTimeZone("UTC"));
      // The expected day is today's UTC midnight plus 10 days of 86,400,000 ms, formatted in UTC,
      // matching the offset 10 passed to pickDates.
      String picked = utc.format(MaterialDatePicker.todayInUtcMilliseconds() + 10 * 86_400_000L);
      waitFor(() -> trip.get("start_date").getAsString().equals(picked));
    } finally {
      // Restored in finally so later tests run in the usual zone even if this one fails.
      TimeZone.setDefault(zone);
    }
  }

  /** Back at once after typing a title; the save alert it posted does not run on the gone view. */
  @Test
  public void backRightAfterTypingATitleDoesNotCrash() {
    Store.User me = signIn("Me Traveller", "me@example.com");
    JsonObject trip = trip(me, "Lisbon food walk", "Lisbon, Portugal", "Explore Cities", 5);
    StartTripActivity wizard = editFromDetails(trip);
    Fragment overview = step(wizard, "overview");
    waitFor(() -> text(overview, R.id.trip_name_view).equals("Lisbon food walk"));
    view(overview, R.id.trip_name_view).performClick();
    ((TextView) view(step(wizard, "trip_details"), R.id.title_et)).setText("Lisbon food and fado walk");
    // Back comes straight after the text change, before any delayed work it started has run.
    wizard.getOnBackPressedDispatcher().onBackPressed();
    // Two seconds of main-looper time let delayed posts run after the view is gone; the test
    // passes if none throws and the details step is gone.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertNull(wizard.getSupportFragmentManager().findFragmentByTag("trip_details"));
  }

  /** Back out of a trip's edit, then a new trip from home: it starts empty, on to its origin step. */
  @Test
  public void newTripAfterAnEditLeftWithBackStartsEmpty() {
    Store.User me = signIn("Me Traveller", "me@example.com");
    JsonObject trip = trip(me, "Lisbon food walk", "Lisbon, Portugal", "Explore Cities", 5);
    // The edited trip gets an origin, so state leaking into the next wizard would show as a filled
    // origin field.
    trip.addProperty("origin_location", "Porto, Portugal");
    StartTripActivity wizard = editFromDetails(trip);
    Fragment overview = step(wizard, "overview");
    waitFor(() -> text(overview, R.id.trip_name_view).equals("Lisbon food walk"));
    wizard.getOnBackPressedDispatcher().onBackPressed();
    // Back on the overview ends the edit and finishes the wizard.
    assertTrue(wizard.isFinishing());

    HomeActivity home = startHome();
    ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_start_trip);
    Fragment type = stepOf(home, PlanTypeFragment.class);
    // The type step shows "Next" with no check icon, so no edit-mode state came over from the
    // finished wizard.
    assertEquals("Next", text(type, R.id.next_btn));
    assertFalse(view(type, R.id.ce_check_icon).isShown());
    view(type, R.id.road_btn).performClick();
    view(type, R.id.next_btn).performClick();
    Fragment origin = step(home, "trip_origin");
    // The origin field is empty, not "Porto, Portugal" from the edit.
    assertEquals("", text(origin, R.id.current_location_et));
  }
}
