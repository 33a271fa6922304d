package com.soltelin.gaffl.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity;
import com.soltelin.gaffl.places.PickerSteps;
import com.soltelin.gaffl.profile.view.ProfileActivity;
import com.soltelin.gaffl.stub.Store;
import org.junit.Test;

/** Job 11: travellers near a place, paged; open a profile; connect (membership check); a user without a place. */
public class NearbyTest extends HomeTestBase {

  private View rowOf(RecyclerView list, String name) {
    PickerSteps.laidOut(list);
    for (int i = 0; i < count(list); i++) {
      RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
      if (h != null && texts(h.itemView).contains(name)) return h.itemView;
    }
    throw new AssertionError("no row " + name);
  }

  @Test
  public void nearbyTravellersArePagedOpenedAndConnectionNeedsMembership() {
    Store.User me = signIn("Me Traveller", "me@example.com");
    me.extra.addProperty("location", "Lisbon, Portugal");
    for (int i = 1; i <= 11; i++) member("Lisbon Local " + i, "l" + i + "@example.com").extra.addProperty("location", "Lisbon, Portugal");
    Store.User pierre = member("Pierre Paris", "pierre@example.com");
    pierre.extra.addProperty("location", "Paris, France");

    HomeActivity home = startHome();
    home.findViewById(R.id.btn_nearby).performClick();
    waitFor(() -> home.findViewById(R.id.nearby_recycler_view) != null);
    RecyclerView list = home.findViewById(R.id.nearby_recycler_view);
    waitFor(() -> shows(PickerSteps.laidOut(list), "Lisbon Local 10"));
    assertFalse(shows(list, "Lisbon Local 11"));
    list.scrollBy(0, 100_000);
    waitFor(() -> shows(PickerSteps.laidOut(list), "Lisbon Local 11"));

    rowOf(list, "Lisbon Local 3").findViewById(R.id.nearby_owner_profile).performClick();
    Intent profile = nextStarted();
    assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
    assertEquals(server.store.byEmail("l3@example.com").id, profile.getIntExtra("userID", 0));

    rowOf(list, "Lisbon Local 3").findViewById(R.id.nearby_connect_btn).performClick();
    started(PaymentChoiceActivity.class);

    home.findViewById(R.id.search_text).performClick();
    Intent request = nextStarted();
    shadowOf(home).receiveResult(request, Activity.RESULT_OK, PickerSteps.pick(request, "Paris", "Paris"));
    waitFor(() -> shows(PickerSteps.laidOut(list), "Pierre Paris"));
    assertFalse(shows(list, "Lisbon Local 1"));
    assertTrue(shows(list, "Pierre Paris"));
  }

  @Test
  public void aUserWithoutAPlaceSeesTheNearbyTab() {
    signIn("New Traveller", "new@example.com");
    member("Lisbon Local", "l@example.com").extra.addProperty("location", "Lisbon, Portugal");

    HomeActivity home = startHome();
    home.findViewById(R.id.btn_nearby).performClick();
    waitFor(() -> home.findViewById(R.id.nearby_recycler_view) != null);
    RecyclerView list = home.findViewById(R.id.nearby_recycler_view);
    waitFor(() -> shows(PickerSteps.laidOut(list), "Looks Like You Have No Users in"));
    assertEquals(View.VISIBLE, home.findViewById(R.id.no_users_banner).getVisibility());
  }
}
