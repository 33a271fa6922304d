/*
 * Drives the home screen's trip wizard through each step and checks what every Next writes to the
 * server's draft row: type and origin, destination, dates, then title. Finishing on the meetup
 * step must create a pending plan for the signed-in user, close the draft and open that plan's
 * details. A second test picks a new origin after a first one and checks the draft's
 * origin_place_id is left empty rather than keeping the first place's id.
 */
package com.soltelin.gaffl.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.home.view.TripsDetailsActivity;
import com.soltelin.gaffl.stub.Store;
import org.junit.Test;

/** Job 15: a trip made step by step from the home screen, each step saved on the server's draft. */
public class CreateTripTest extends TripTestBase {

  @Test
  public void tripIsMadeStepByStepAndOpensItsDetails() throws Exception {
    Store.User me = signIn("Me Traveller", "me@example.com");
    HomeActivity home = startHome();
    ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_start_trip);

    Fragment type = stepOf(home, PlanTypeFragment.class);
    // The wizard keeps the server's draft id in the "gaffl_pref" preferences; waiting for it to be
    // nonzero means the draft exists before get(0) reads it as the only draft row.
    waitFor(() -> home.getSharedPreferences("gaffl_pref", Context.MODE_PRIVATE).getInt("draft_id", 0) != 0);
    // Every later check reads this same object, so the test relies on the server updating the
    // stored draft row in place.
    JsonObject draft = server.store.table("drafts").get(0);
    view(type, R.id.road_btn).performClick();
    view(type, R.id.next_btn).performClick();

    Fragment origin = step(home, "trip_origin");
    pickPlace(view(origin, R.id.current_location_et), "Lisb");
    view(origin, R.id.next_btn).performClick();
    // The type chosen on the first step is awaited together with the origin, so the check doesn't
    // depend on which save lands first.
    waitFor(() -> draft.has("origin_location") && draft.get("trip_type").getAsString().equals("Road Trip"));
    assertEquals("Lisbon, Portugal", draft.get("origin_location").getAsString());

    Fragment destination = step(home, "trip_destination");
    pickPlace(view(destination, R.id.going_location_et), "Par");
    view(destination, R.id.next_btn).performClick();
    waitFor(() -> draft.has("destination"));
    assertEquals("Paris, France", draft.get("destination").getAsString());

    Fragment dates = step(home, "trip_dates");
    view(dates, R.id.start_date_tv).performClick();
    // The dates are picked as offsets 10 and 14, and the saved start_date must match what day(10)
    // gives for the same offset.
    pickDates(dates.getParentFragmentManager(), 10, 14);
    view(dates, R.id.next_btn).performClick();
    waitFor(() -> draft.has("start_date") && draft.has("end_date"));
    assertEquals(day(10), draft.get("start_date").getAsString());

    Fragment details = step(home, "trip_details");
    ((TextView) view(details, R.id.title_et)).setText("Lisbon to Paris by car");
    // A description is generated so the finished plan has one; it must mention the destination.
    view(details, R.id.generate_button).performClick();
    waitFor(() -> "Regenerate".contentEquals(((TextView) view(details, R.id.ai_gen_text)).getText()));
    view(details, R.id.next_btn).performClick();
    waitFor(() -> draft.has("title"));

    Fragment meetup = step(home, "trip_meetup");
    pickPlace(view(meetup, R.id.meetup_point_et), "Paris");
    TextView start = view(meetup, R.id.next_btn);
    // The last step's button reads "Start Trip" instead of moving on to another step.
    assertEquals("Start Trip", start.getText().toString());
    start.performClick();

    // The plan's id is assigned by the server, so the new plan is found by its creator.
    waitFor(() -> server.store.table("plans").stream().anyMatch(p -> p.get("creator_id").getAsInt() == me.id));
    JsonObject trip = server.store.table("plans").stream().filter(p -> p.get("creator_id").getAsInt() == me.id).findFirst().get();
    assertEquals("Lisbon to Paris by car", trip.get("title").getAsString());
    assertEquals("Road Trip", trip.get("trip_type").getAsString());
    assertEquals("Paris", trip.get("meetup_point").getAsString());
    // A newly started trip is stored awaiting approval, and its draft is marked closed.
    assertEquals("pending", trip.get("approval_status").getAsString());
    assertTrue(trip.get("description").getAsString().contains("Paris"));
    assertTrue(draft.get("closed").getAsBoolean());
    Intent next = started(TripsDetailsActivity.class);
    // The details screen gets the new plan's id under the "tripID" extra.
    assertEquals(trip.get("id").getAsInt(), next.getIntExtra("tripID", 0));
  }

  /** An origin picked again, now a place the server has no id for: the draft drops the first one's id. */
  @Test
  public void originChangedToAPlaceWithoutIdKeepsNoOldPlaceId() {
    signIn("Me Traveller", "me@example.com");
    HomeActivity home = startHome();
    ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_start_trip);
    Fragment type = stepOf(home, PlanTypeFragment.class);
    waitFor(() -> home.getSharedPreferences("gaffl_pref", Context.MODE_PRIVATE).getInt("draft_id", 0) != 0);
    view(type, R.id.road_btn).performClick();
    view(type, R.id.next_btn).performClick();

    Fragment origin = step(home, "trip_origin");
    pickPlace(view(origin, R.id.current_location_et), "Lisb");
    // London is added to the places table only after the first pick, so it was not among the
    // suggestions for "Lisb".
    JsonObject london = new JsonObject();
    london.addProperty("name", "London, UK");
    london.addProperty("g_place_id", "place_london");
    server.store.table("places").add(london);
    pickPlace(view(origin, R.id.current_location_et), "Lond");
    // Built with the activity as owner, this returns the same PlanViewModel the wizard's fragments
    // use.
    PlanViewModel model = new androidx.lifecycle.ViewModelProvider(home).get(PlanViewModel.class);
    // Next is pressed only once the second pick has reached the model, so the saved origin is
    // London and not Lisbon.
    waitFor(() -> model.getOriginLocation().equals("London, UK"));
    view(origin, R.id.next_btn).performClick();

    JsonObject draft = server.store.table("drafts").get(0);
    waitFor(() -> draft.has("origin_location") && draft.get("origin_location").getAsString().equals("London, UK"));
    // The id field must be present and empty; getAsString would throw if the draft had no such
    // field.
    assertEquals("", draft.get("origin_place_id").getAsString());
  }
}
