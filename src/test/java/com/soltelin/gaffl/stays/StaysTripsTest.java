/*
 * Follows a paid booking into My trips and the trip's page, then works on the booked stay there.
 * bookAndOpenMyTrips pays for the first New York stay and follows the success dialog's My trips
 * button. tripBookings goes on into TripsDetailsActivity and returns its stays list once both the
 * single booking and the review dialog are in. Store rows are read once and checked again after
 * the taps, since the stub server changes them in place. The last test stands apart: a searched
 * city must reappear in the location picker.
 */
package com.soltelin.gaffl.stays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.chat.view.ChatActivity;
import com.soltelin.gaffl.home.view.TripsDetailsActivity;
import com.soltelin.gaffl.places.StaysLocationPickerActivity;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.stripe.android.StripeStandIn;
import java.time.Duration;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** My trips after a booking, the trip's bookings (cancel, privacy, receipt, support) and recent searches. */
public class StaysTripsTest extends StaysTestBase {

  /** Books the first New York stay under a new trip and opens My trips from the success dialog. */
  private MyTripsActivity bookAndOpenMyTrips() {
    // Payment must succeed for the success dialog, and its My trips button, to appear.
    StripeStandIn.setPays(true);
    ActivityController<StaysBookingActivity> booking = openBooking(R.id.nyc);
    tap(booking.get().findViewById(R.id.payment_button));
    waitFor(() -> latestDialog() != null && latestDialog().findViewById(R.id.my_trips_btn) != null);
    tap(latestDialog().findViewById(R.id.my_trips_btn));
    // The booking screen is destroyed after the tap, and the intent that tap started is read next.
    booking.destroy();
    MyTripsActivity trips = openNext(MyTripsActivity.class);
    RecyclerView list = trips.findViewById(R.id.recycler);
    // Only one trip exists, the one this booking created.
    waitFor(() -> items(list) == 1);
    return trips;
  }

  private RecyclerView tripBookings() {
    MyTripsActivity trips = bookAndOpenMyTrips();
    // Each call of tripBookings makes a fresh booking, so row 0 is always that booking's trip.
    tap(row(trips.findViewById(R.id.recycler), 0).findViewById(R.id.details_button));
    TripsDetailsActivity trip = openNext(TripsDetailsActivity.class);
    RecyclerView stays = trip.findViewById(R.id.stays_recycler);
    // The page also offers a new user the app review; its dialog comes up after a minute on the
    // page, once its answer is in.
    waitUntil(() -> items(stays) == 1 && trip.getSupportFragmentManager().findFragmentByTag("review_dialog") != null,
        Duration.ofSeconds(1), 20);
    return stays;
  }

  @Test
  public void myTripsListsTheTripTheBookingMade() {
    startSignedIn("Ann Lee", "ann@example.com");
    RecyclerView list = bookAndOpenMyTrips().findViewById(R.id.recycler);
    assertTrue(listShows(list, "A trip to New York City"));
    assertTrue(listShows(list, "1 Stays"));
  }

  @Test
  public void aTripsBookingIsCancelledAndMadePrivate() {
    startSignedIn("Ann Lee", "ann@example.com");
    RecyclerView stays = tripBookings();
    JsonObject row = server.store.table("hotel_bookings").get(0);
    // Row 0 is the only booking, and its summary must read the night and guest counts it was
    // booked with.
    assertTrue(texts(row(stays, 0)).contains("1 Nights, 2 Adult, 0 Children"));

    tap(row(stays, 0).findViewById(R.id.switch_on_off));
    // The app's answer: its "Privacy changed" notice.
    waitFor(() -> latestDialog() instanceof android.app.AlertDialog && latestDialog().isShowing());
    // The same JsonObject read before the tap now holds public false, because the server changes
    // store rows in place.
    assertFalse(row.get("public").getAsBoolean());

    tap(row(stays, 0).findViewById(R.id.cancel_booking_btn));
    // Cancelling asks for confirmation in an appcompat AlertDialog, and its positive button sends
    // the request.
    tap(((androidx.appcompat.app.AlertDialog) latestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    // The status label is looked up again on every check because the row may be rebound when the
    // answer arrives.
    waitFor(() -> "Booking Cancelled".contentEquals(((TextView) row(stays, 0).findViewById(R.id.booking_status_value)).getText()));
    assertEquals("Cancelled", row.get("status").getAsString());
  }

  @Test
  public void aBookingStaysAsItWasWhenItsCancelCannotReachTheServer() throws Exception {
    startSignedIn("Ann Lee", "ann@example.com");
    RecyclerView stays = tripBookings();
    // The status text is saved before the server goes down, so it can be compared afterwards.
    String status = ((TextView) row(stays, 0).findViewById(R.id.booking_status_value)).getText().toString();
    server.shutdown();
    tap(row(stays, 0).findViewById(R.id.cancel_booking_btn));
    tap(((androidx.appcompat.app.AlertDialog) latestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    OkHttpClient client = (OkHttpClient) RetrofitClient.getClient(context()).callFactory();
    // Waits until the failed cancel call is no longer running, then runs waitFor once more before
    // reading the row.
    waitFor(() -> client.dispatcher().runningCallsCount() == 0);
    waitFor(() -> true);
    assertEquals(status, ((TextView) row(stays, 0).findViewById(R.id.booking_status_value)).getText().toString());
    // A failed cancel must leave the button enabled as well as the status as it was.
    assertTrue(row(stays, 0).findViewById(R.id.cancel_booking_btn).isEnabled());
  }

  @Test
  public void theReceiptShowsTheBookingAndOpensTheSupportChat() {
    startSignedIn("Ann Lee", "ann@example.com");
    RecyclerView stays = tripBookings();
    tap(row(stays, 0).findViewById(R.id.view_receipt));
    ReceiptActivity receipt = openNext(ReceiptActivity.class);
    // The receipt loads its booking after it opens, so the test waits for the hotel name.
    waitFor(() -> "Hudson Park Hotel".contentEquals(((TextView) receipt.findViewById(R.id.name_label)).getText()));
    assertEquals("Ann Lee", ((TextView) receipt.findViewById(R.id.guest_name_info)).getText().toString());

    tap(receipt.findViewById(R.id.gaffl_cus_sup_app_info));
    Intent chat = nextStarted();
    assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    // The chat must be started with a room id other than zero, the default read here when the
    // extra is missing.
    assertFalse(chat.getIntExtra("room_id", 0) == 0);
  }

  @Test
  public void aSearchedPlaceComesBackAsARecentChip() {
    startSignedIn("Ann Lee", "ann@example.com");
    StaysFlightsContainerActivity search = open(StaysFlightsContainerActivity.class, new Intent());
    // Searching a place is what records it, so the results are awaited before the picker opens.
    tap(search.findViewById(R.id.paris));
    RecyclerView results = search.findViewById(R.id.stays_recycler_view);
    waitFor(() -> items(results) > 1);

    StaysLocationPickerActivity picker = open(StaysLocationPickerActivity.class,
        new Intent().putExtra("search_type", "stay"));
    // The picker opened for stays must show the searched place among its texts, as the recent
    // chip.
    waitFor(() -> texts(picker.getWindow().getDecorView()).contains("Paris"));
  }
}
