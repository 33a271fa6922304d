/*
 * Covers TripsDetailsActivity: opening a trip from the home list and by slug, the wishlist,
 * sharing, the owner cancelling, inviting a traveller bound for the same place, the pending
 * payment dialog, and the review sheet for a pending trip, also after recreation. open starts the
 * signed-in app, builds the page from an intent with the trip id and pending flag, and waits for
 * the title. alert returns the newest showing AlertDialog, since other dialogs can be up at the
 * same time. Results are checked on screen and in the server store's tables.
 */
package com.soltelin.gaffl.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import java.util.List;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.home.view.TripsDetailsActivity;
import com.soltelin.gaffl.stub.Store;
import com.soltelin.gaffl.tools.PaymentPendingFragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 3-7 and 10: a trip's page, the wishlist, sharing, cancelling, inviting, pending review. */
public class TripDetailsTest extends HomeTestBase {

  /** The app started signed in, then a trip's page opened as a notification opens it. */
  private TripsDetailsActivity open(JsonObject trip, boolean pending) {
    // Run only to take the app through sign-in; the home screen it returns is not used.
    startHome();
    Intent i = new Intent(context(), TripsDetailsActivity.class).putExtra("tripID", trip.get("id").getAsInt())
        .putExtra("pending", pending);
    TripsDetailsActivity a = Robolectric.buildActivity(TripsDetailsActivity.class, i).setup().get();
    // A non-empty title means the trip has been fetched and bound.
    waitFor(() -> ((TextView) a.findViewById(R.id.trip_title)).length() > 0);
    return a;
  }

  /** The newest showing alert; the app-review prompt may come up at any time beside it. */
  private static AlertDialog alert() {
    // Walks from the newest shown dialog back and skips those no longer showing. Returns null when
    // no AlertDialog is up.
    List<Dialog> shown = ShadowDialog.getShownDialogs();
    for (int i = shown.size() - 1; i >= 0; i--) {
      if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) return (AlertDialog) shown.get(i);
    }
    return null;
  }

  @Test
  public void tripOpensFromTheListAndBySlug() {
    signIn("Me Traveller", "me@example.com");
    Store.User ana = member("Ana Lima", "ana@example.com");
    // The title is stored in lower case, while the waits below expect it capitalized on the page.
    JsonObject t = trip(ana, "lisbon food walk", "Lisbon, Portugal", "Explore Cities", 3);

    HomeActivity home = startHome();
    RecyclerView list = home.findViewById(R.id.find_trips_recycler_view);
    waitFor(() -> count(list) == 2);
    // Tapping the title in the trip's row asks for the details page, which follow then starts from
    // the recorded intent.
    list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ft_title_text).performClick();
    TripsDetailsActivity details = follow(TripsDetailsActivity.class);
    waitFor(() -> shows(details.findViewById(R.id.main_scroll), "Lisbon food walk"));
    // A viewer not connected with the creator sees a placeholder for hidden details and a Connect
    // button.
    assertTrue(shows(details.findViewById(R.id.main_scroll), "(Connect with Ana Lima to see this)"));
    assertTrue(shows(details.findViewById(R.id.bottom_holder), "Connect"));
    assertEquals("Live", ((TextView) details.findViewById(R.id.trip_review)).getText().toString());
    // Opening the page records exactly one row in plan_views.
    assertEquals(1, server.store.table("plan_views").size());

    // The same trip, opened by its slug alone with no trip id.
    Intent bySlug = new Intent(context(), TripsDetailsActivity.class).putExtra("slug", t.get("slug").getAsString());
    TripsDetailsActivity again = Robolectric.buildActivity(TripsDetailsActivity.class, bySlug).setup().get();
    waitFor(() -> shows(again.findViewById(R.id.main_scroll), "Lisbon food walk"));
  }

  @Test
  public void wishlistAddsAndRemovesTheTrip() {
    Store.User me = signIn("Me Traveller", "me@example.com");
    JsonObject t = trip(member("Ana Lima", "ana@example.com"), "Alps week", "Chamonix, France", "Adventure Travel", 9);
    TripsDetailsActivity a = open(t, false);

    ImageView heart = a.findViewById(R.id.wish_button_trip_details);
    heart.performClick();
    // The heart's drawable shows the state: no_love_inset after adding to the wishlist, love_inset
    // after removing.
    waitFor(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.no_love_inset);
    assertEquals(1, server.store.table("wishlists").size());
    assertEquals(me.id, server.store.table("wishlists").get(0).get("user_id").getAsInt());
    heart.performClick();
    waitFor(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.love_inset);
    assertTrue(server.store.table("wishlists").isEmpty());
  }

  @Test
  public void shareSendsTheTripLink() {
    signIn("Me Traveller", "me@example.com");
    JsonObject t = trip(member("Ana Lima", "ana@example.com"), "Alps week", "Chamonix, France", "Adventure Travel", 9);
    TripsDetailsActivity a = open(t, false);

    a.findViewById(R.id.share_trip).performClick();
    Intent chooser = nextStarted();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    // The shared text is the trip's web address ending in its slug.
    assertEquals("https://www.trippal.example/trips/" + t.get("slug").getAsString(), send.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void ownerCancelsTheTrip() {
    Store.User me = signIn("Me Traveller", "me@example.com");
    JsonObject t = trip(me, "Coast drive", "Porto, Portugal", "Road Trip", 4);
    TripsDetailsActivity a = open(t, false);

    // Cancelling shows a confirm alert, then a second alert once the store marks the trip
    // canceled. Comparing with confirm tells the two apart.
    a.findViewById(R.id.cancel_trip_btn).performClick();
    AlertDialog confirm = alert();
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitFor(() -> t.get("canceled").getAsBoolean() && alert() != null && alert() != confirm);
    alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // contentEquals compares the shown CharSequence directly, whether or not it is a plain String.
    waitFor(() -> "Cancelled".contentEquals(((TextView) a.findViewById(R.id.trip_review)).getText()));
    assertEquals("Cancelled", ((TextView) a.findViewById(R.id.join_btn)).getText().toString());
  }

  @Test
  public void ownerInvitesATravellerGoingThere() {
    Store.User me = signIn("Me Traveller", "me@example.com");
    Store.User ben = member("Ben Okafor", "ben@example.com");
    // Another member's trip to the same place makes them a traveller the owner can invite.
    trip(ben, "Lisbon nights", "Lisbon, Portugal", "Explore Cities", 6);
    JsonObject mine = trip(me, "Lisbon food walk", "Lisbon, Portugal", "Explore Cities", 5);
    TripsDetailsActivity a = open(mine, false);

    RecyclerView travellers = a.findViewById(R.id.recyclerView_nearby_users);
    // Waits for a laid-out child as well as the count, because the invite button is read from the
    // child view.
    waitFor(() -> count(travellers) == 1 && travellers.getChildCount() == 1);
    assertTrue(shows(travellers, "Ben Okafor"));
    travellers.getChildAt(0).findViewById(R.id.invite_btn).performClick();
    waitFor(() -> server.store.table("plan_invites").size() == 1);
    assertEquals(ben.id, server.store.table("plan_invites").get(0).get("user_id").getAsInt());
    // Once its only traveller is invited, the list is hidden.
    waitFor(() -> a.findViewById(R.id.recyclerView_nearby_users).getVisibility() != android.view.View.VISIBLE);
  }

  @Test
  public void anUnpaidPaymentOfTheTripShowsThePendingPaymentDialog() {
    Store.User me = signIn("Me Traveller", "me@example.com");
    // An unpaid transaction for this user and trip, which should bring up PaymentPendingFragment
    // under the tag dialog.
    JsonObject t = trip(me, "Coast drive", "Porto, Portugal", "Road Trip", 4), unpaid = new JsonObject();
    unpaid.addProperty("id", server.store.nextId());
    unpaid.addProperty("user_id", me.id);
    unpaid.add("trip_id", t.get("id"));
    unpaid.addProperty("paid", false);
    server.store.table("transactions").add(unpaid);
    startHome();
    Intent i = new Intent(context(), TripsDetailsActivity.class).putExtra("tripID", t.get("id").getAsInt());
    TripsDetailsActivity a = Robolectric.buildActivity(TripsDetailsActivity.class, i).setup().get();
    waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("dialog") instanceof PaymentPendingFragment);
    Fragment dialog = a.getSupportFragmentManager().findFragmentByTag("dialog");
    // The fragment gets the transaction id as a string argument.
    assertEquals(unpaid.get("id").getAsString(), dialog.requireArguments().getString("transaction_id"));
  }

  @Test
  public void pendingTripShowsTheReviewSheet() {
    Store.User me = signIn("Me Traveller", "me@example.com");
    JsonObject t = trip(me, "New trip", "Lisbon, Portugal", "Explore Cities", 5);
    // With approval_status pending the page shows In Review, and the pending extra makes it open
    // the review sheet.
    t.addProperty("approval_status", "pending");
    TripsDetailsActivity a = open(t, true);

    assertEquals("In Review", ((TextView) a.findViewById(R.id.trip_review)).getText().toString());
    Fragment sheet = a.getSupportFragmentManager().findFragmentByTag("TripPendingBottomSheet");
    assertNotNull(sheet);
    waitFor(() -> sheet.getView() != null);
    TextView notice = sheet.getView().findViewById(R.id.sub_title);
    assertTrue(notice.getText().toString().contains(me.email));
    assertFalse(sheet.getView().findViewById(R.id.continue_btn).isEnabled());
    Dialog d = ((androidx.fragment.app.DialogFragment) sheet).getDialog();
    assertTrue(d.isShowing());
  }

  @Test
  public void theReviewSheetComesBackWhenTheScreenIsRecreated() {
    Store.User me = signIn("Me Traveller", "me@example.com");
    JsonObject t = trip(me, "New trip", "Lisbon, Portugal", "Explore Cities", 5);
    t.addProperty("approval_status", "pending");
    startHome();
    Intent i = new Intent(context(), TripsDetailsActivity.class).putExtra("tripID", t.get("id").getAsInt())
        .putExtra("pending", true);
    ActivityController<TripsDetailsActivity> screen = Robolectric.buildActivity(TripsDetailsActivity.class, i).setup();
    waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("TripPendingBottomSheet") != null);

    // Recreation destroys and rebuilds the activity. The sheet is looked up on the new instance,
    // so it must come back with the email text and a showing dialog.
    screen.recreate();
    Fragment sheet = screen.get().getSupportFragmentManager().findFragmentByTag("TripPendingBottomSheet");
    assertNotNull(sheet);
    waitFor(() -> sheet.getView() != null);
    assertTrue(((TextView) sheet.getView().findViewById(R.id.sub_title)).getText().toString().contains(me.email));
    assertTrue(((androidx.fragment.app.DialogFragment) sheet).getDialog().isShowing());
  }
}
