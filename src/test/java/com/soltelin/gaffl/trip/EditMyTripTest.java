/*
 * Opens the older edit form directly, with the plan_id, title and section extras, for a plan the
 * signed-in user owns on the server. The first test waits for the trip's title to load, renames
 * it, and checks that the server's plan row gets the new title with its trip type unchanged, that
 * the form finishes, and that HomeActivity starts next. The second test gives the plan no meetup
 * coordinates and checks that the form still loads the title.
 */
package com.soltelin.gaffl.trip;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.home.view.tripcreate.EditMyTrip;
import com.soltelin.gaffl.stub.Store;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 20: the legacy edit form, started with the extras it reads (plan_id, title, section). */
public class EditMyTripTest extends TripTestBase {

  @Test
  public void formLoadsTheTripAndSavesTheNewTitle() {
    Store.User me = signIn("Me Traveller", "me@example.com");
    JsonObject trip = trip(me, "Porto weekend", "Porto, Portugal", "Road Trip", 6);
    // Meetup coordinates are stored as strings; the second test leaves them out.
    trip.addProperty("meetup_lat", "41.1456");
    trip.addProperty("meetup_long", "-8.6109");
    appStart();
    Intent i = new Intent(context(), EditMyTrip.class).putExtra("plan_id", trip.get("id").getAsInt())
        .putExtra("title", "Porto weekend").putExtra("section", "list");
    // setup() runs the activity through create, start and resume, so the form has begun loading
    // the trip.
    EditMyTrip form = Robolectric.buildActivity(EditMyTrip.class, i).setup().get();

    EditText title = form.findViewById(R.id.trip_name_et);
    waitFor(() -> title.getText().toString().equals("Porto weekend"));
    title.setText("Porto and the Douro valley");
    form.findViewById(R.id.update_trip_button).performClick();

    waitFor(() -> trip.get("title").getAsString().equals("Porto and the Douro valley"));
    // Saving the new title leaves the trip's type as it was.
    assertEquals("Road Trip", trip.get("trip_type").getAsString());
    waitFor(form::isFinishing);
    assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
  }

  @Test
  public void aTripWithoutAMeetupPointOpensInTheForm() {
    Store.User me = signIn("Me Traveller", "me@example.com");
    JsonObject trip = trip(me, "Porto weekend", "Porto, Portugal", "Road Trip", 6);
    appStart();
    Intent i = new Intent(context(), EditMyTrip.class).putExtra("plan_id", trip.get("id").getAsInt())
        .putExtra("title", "Porto weekend").putExtra("section", "list");
    EditMyTrip form = Robolectric.buildActivity(EditMyTrip.class, i).setup().get();

    EditText title = form.findViewById(R.id.trip_name_et);
    waitFor(() -> title.getText().toString().equals("Porto weekend"));
  }
}
