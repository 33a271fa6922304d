/*
 * Checks the viewed-trips and viewed-locals screen, fed by rows in the store's views table. A
 * title tap opens trip details with the trip's id, and the heart adds a wishlist row and then
 * removes it again; the trip and local lists are each read after their tab is shown.
 */
package com.soltelin.gaffl.liked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.home.view.TripsDetailsActivity;
import com.soltelin.gaffl.stub.Store;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Trips and locals I viewed: listed, opened, liked and unliked. */
public class ViewsTest extends LikedTestBase {

  @Test
  public void viewedTripsAndLocalsCanBeOpenedLikedAndUnliked() {
    startSignedIn();
    Robolectric.buildActivity(HomeActivity.class, started(HomeActivity.class)).setup();
    Store.User leo = member("Leo Marchand", "leo@example.com");
    JsonObject tram = trip(leo, "Lisbon tram tour", "Lisbon, Portugal");
    JsonObject wine = local(leo, "Porto wine walks", "Porto, Portugal");
    // Views are keyed by the column the list reads, plan_id for trips and local_id for locals,
    // with the ids of the rows just created.
    view(me, "plan_id", tram.get("id").getAsInt());
    view(me, "local_id", wine.get("id").getAsInt());

    ViewsActivity views = Robolectric.buildActivity(ViewsActivity.class).setup().get();
    RecyclerView trips = views.findViewById(R.id.recycler_viewed_trips);
    waitFor(() -> count(trips) == 1);
    assertTrue(shown(trips).contains("Lisbon tram tour"));

    row(trips, 0).findViewById(R.id.ft_title_text).performClick();
    // The title tap must start TripsDetailsActivity with the trip's id in the int extra "tripID".
    assertEquals(tram.get("id").getAsInt(), started(TripsDetailsActivity.class).getIntExtra("tripID", 0));

    row(trips, 0).findViewById(R.id.wish_button).performClick();
    waitFor(() -> liked(me, "plan_id", tram));
    // After the like is stored, the row's heart must be redrawn from no_love_inset; Robolectric's
    // shadow reports the resource a drawable was created from.
    waitFor(() -> shadowOf(((android.widget.ImageView) row(trips, 0).findViewById(R.id.wish_button)).getDrawable())
        .getCreatedFromResId() == R.drawable.no_love_inset);
    // A second tap on the same heart must delete the wishlist row it created.
    row(trips, 0).findViewById(R.id.wish_button).performClick();
    waitFor(() -> !liked(me, "plan_id", tram));

    views.findViewById(R.id.locals).performClick();
    RecyclerView locals = views.findViewById(R.id.recycler_viewed_locals);
    waitFor(() -> count(locals) == 1);
    assertTrue(shown(locals).contains("Porto wine walks"));
    // Liking works from the locals list too, writing a wishlist row keyed by local_id.
    row(locals, 0).findViewById(R.id.wish_button).performClick();
    waitFor(() -> liked(me, "local_id", wine));
  }
}
