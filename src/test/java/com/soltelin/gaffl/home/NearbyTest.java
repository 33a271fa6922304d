/*
 * Covers the nearby travellers tab of HomeActivity, with each user's place set as a location
 * property in their extra object. The tests check paging, opening a profile, connecting through
 * PaymentChoiceActivity and switching place through the place picker. They also check the no users
 * banner for a user without a place and that a member blocked from their profile is removed from
 * the list. Lists are passed through PickerSteps.laidOut before rows are read, so holders exist
 * for the visible positions.
 */
package com.soltelin.gaffl.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity;
import com.soltelin.gaffl.places.PickerSteps;
import com.soltelin.gaffl.profile.view.ProfileActivity;
import com.soltelin.gaffl.stub.Store;
import com.squareup.picasso.PicassoProvider;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 11: travellers near a place, paged; open a profile; connect (membership check); a user without a place; blocking. */
public class NearbyTest extends HomeTestBase {

  /**
   * The name must equal one of the row's texts exactly. Positions without a holder are skipped, so
   * a row that is not laid out fails with an AssertionError instead of returning null.
   */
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
    // Eleven locals share the signed-in user's place. Local 10 shows before scrolling and Local 11
    // only after, so a page holds ten of them.
    for (int i = 1; i <= 11; i++) member("Lisbon Local " + i, "l" + i + "@example.com").extra.addProperty("location", "Lisbon, Portugal");
    // A member in another place, expected to show only after the search place changes.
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
    // The profile intent carries the row's user id under userID, checked against the store's
    // lookup by email.
    assertEquals(server.store.byEmail("l3@example.com").id, profile.getIntExtra("userID", 0));

    rowOf(list, "Lisbon Local 3").findViewById(R.id.nearby_connect_btn).performClick();
    started(PaymentChoiceActivity.class);

    // Tapping the search field starts the place picker for a result. receiveResult hands back a
    // picked place as the picker would, and the list then reloads for that place.
    home.findViewById(R.id.search_text).performClick();
    Intent request = nextStarted();
    shadowOf(home).receiveResult(request, Activity.RESULT_OK, PickerSteps.pick(request, "Paris", "Paris"));
    waitFor(() -> shows(PickerSteps.laidOut(list), "Pierre Paris"));
    // shows matches substrings, so this single check also rules out Locals 10 and 11.
    assertFalse(shows(list, "Lisbon Local 1"));
    assertTrue(shows(list, "Pierre Paris"));
  }

  @Test
  public void aUserWithoutAPlaceSeesTheNearbyTab() {
    // The signed-in user has no location, so the banner shows even though a member with a location
    // exists.
    signIn("New Traveller", "new@example.com");
    member("Lisbon Local", "l@example.com").extra.addProperty("location", "Lisbon, Portugal");

    HomeActivity home = startHome();
    home.findViewById(R.id.btn_nearby).performClick();
    waitFor(() -> home.findViewById(R.id.nearby_recycler_view) != null);
    RecyclerView list = home.findViewById(R.id.nearby_recycler_view);
    waitFor(() -> shows(PickerSteps.laidOut(list), "Looks Like You Have No Users in"));
    assertEquals(View.VISIBLE, home.findViewById(R.id.no_users_banner).getVisibility());
  }

  @Test
  public void blockingAMemberFromTheirProfileDropsThemFromTheList() {
    signIn("Me Traveller", "me@example.com").extra.addProperty("location", "Lisbon, Portugal");
    member("Ben Okafor", "ben@example.com").extra.addProperty("location", "Lisbon, Portugal");
    member("Lia Costa", "lia@example.com").extra.addProperty("location", "Lisbon, Portugal");
    HomeActivity home = startHome();
    home.findViewById(R.id.btn_nearby).performClick();
    waitFor(() -> home.findViewById(R.id.nearby_recycler_view) != null);
    RecyclerView list = home.findViewById(R.id.nearby_recycler_view);
    waitFor(() -> shows(PickerSteps.laidOut(list), "Ben Okafor"));
    rowOf(list, "Ben Okafor").findViewById(R.id.nearby_owner_profile).performClick();
    Intent open = nextStarted();
    // Picasso's provider is registered under the app's authority before ProfileActivity is built,
    // so the library can be used there.
    Robolectric.setupContentProvider(PicassoProvider.class, "com.soltelin.gaffl.com.squareup.picasso");
    ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, open).setup().get();
    // Polls every 50 ms, up to 15 times, for the progress bar to be gone, which marks the profile
    // as loaded.
    waitUntil(() -> profile.findViewById(R.id.progressBarID).getVisibility() == View.GONE, Duration.ofMillis(50), 15);

    // Blocking takes three steps: the menu action opens a reason dialog, its block button leads to
    // a Notice alert, and that alert's positive button finishes the profile.
    shadowOf(profile).clickMenuItem(R.id.action_block);
    Dialog reason = ShadowDialog.getLatestDialog();
    ((EditText) reason.findViewById(R.id.reason_text_field)).setText("Sends spam messages");
    reason.findViewById(R.id.block_btn).performClick();
    waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Notice"));
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitFor(profile::isFinishing);
    // The finished profile's result code and intent are passed to home by hand, as the system
    // would deliver them. Home then reloads without the blocked member.
    shadowOf(home).receiveResult(open, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
    waitFor(() -> !shows(list, "Ben Okafor"));
    assertTrue(shows(list, "Lia Costa"));
  }
}
