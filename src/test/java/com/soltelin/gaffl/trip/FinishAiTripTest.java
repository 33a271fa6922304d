/*
 * Seeds a plan marked as an AI trip, opens the wizard on it with the "ai" action, and walks every
 * step from type to meetup. The saved row must then have ai_trip cleared, the type, origin and
 * destination picked in the wizard, and be published, and the trip's details screen must open
 * next.
 */
package com.soltelin.gaffl.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.home.view.TripsDetailsActivity;
import com.soltelin.gaffl.stub.Store;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 19: a trip the AI agent drafted is finished in the wizard (action "ai") and published. */
public class FinishAiTripTest extends TripTestBase {

  @Test
  public void aiTripIsCompletedAndPublished() throws Exception {
    Store.User me = signIn("Me Traveller", "me@example.com");
    JsonObject ai = new JsonObject();
    ai.addProperty("id", server.store.nextId());
    ai.addProperty("title", "Three days in Rome");
    ai.addProperty("place_name", "Rome, Italy");
    ai.addProperty("creator_id", me.id);
    ai.addProperty("ai_trip", true);
    // The seeded type differs from the one picked later, so the final check shows the wizard
    // replaced it.
    ai.addProperty("trip_type", "traveler");
    server.store.table("plans").add(ai);

    appStart();
    // As the AI screen's "complete your trip" opens it.
    Intent i = new Intent(context(), StartTripActivity.class).putExtra("plan_id", ai.get("id").getAsInt()).putExtra("action", "ai");
    // The wizard is built with the same extras the AI screen's "complete your trip" sends.
    StartTripActivity wizard = Robolectric.buildActivity(StartTripActivity.class, i).setup().get();

    Fragment type = step(wizard, "trip_type");
    PlanViewModel model = new androidx.lifecycle.ViewModelProvider(wizard).get(PlanViewModel.class);
    // The title is awaited in the model before leaving the type step, because the details step
    // must show it filled in.
    waitFor(() -> model.getTripTitle().equals("Three days in Rome"));
    // The city button must be saved as the type "Explore Cities".
    view(type, R.id.city_btn).performClick();
    view(type, R.id.next_btn).performClick();

    Fragment origin = step(wizard, "trip_origin");
    pickPlace(view(origin, R.id.current_location_et), "Berl");
    view(origin, R.id.next_btn).performClick();

    Fragment destination = step(wizard, "trip_destination");
    pickPlace(view(destination, R.id.going_location_et), "Rom");
    view(destination, R.id.next_btn).performClick();

    Fragment dates = step(wizard, "trip_dates");
    view(dates, R.id.start_date_tv).performClick();
    pickDates(dates.getParentFragmentManager(), 20, 23);
    view(dates, R.id.next_btn).performClick();

    Fragment details = step(wizard, "trip_details");
    // The title comes from the AI draft, not from anything typed in the wizard.
    assertEquals("Three days in Rome", ((TextView) view(details, R.id.title_et)).getText().toString());
    view(details, R.id.generate_button).performClick();
    waitFor(() -> text(details, R.id.ai_gen_text).equals("Regenerate"));
    view(details, R.id.next_btn).performClick();

    Fragment meetup = step(wizard, "trip_meetup");
    pickPlace(view(meetup, R.id.meetup_point_et), "Rome");
    view(meetup, R.id.next_btn).performClick();

    // ai_trip turning false marks that the final save has landed, so the other fields are read
    // only after it.
    waitFor(() -> !ai.get("ai_trip").getAsBoolean());
    assertEquals("Explore Cities", ai.get("trip_type").getAsString());
    assertEquals("Rome, Italy", ai.get("destination").getAsString());
    // The origin picked from the "Berl" suggestions is saved as "Berlin, Germany".
    assertEquals("Berlin, Germany", ai.get("origin_location").getAsString());
    assertFalse(ai.get("unpublished").getAsBoolean());
    started(TripsDetailsActivity.class);
  }
}
