/*
 * Drives the booking screen end to end against the stub server's store. Each test signs in,
 * reaches StaysBookingActivity through the shared openBooking or openFirstStay steps, and taps
 * pay. It then reads the store's hotel_bookings and payment_intents tables to see what the server
 * kept. Whether the card is charged is set on StripeStandIn before the tap, and the base class
 * resets it after each test, so a test that needs a payment must set it itself.
 */
package com.soltelin.gaffl.stays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.stripe.android.StripeStandIn;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Booking a room and paying by card; the price re-check before paying a Priceline rate. */
public class StaysBookingTest extends StaysTestBase {

  @Test
  public void aRoomIsBookedOnlyOnceStripeTakesThePayment() {
    startSignedIn("Ann Lee", "ann@example.com");
    ActivityController<StaysBookingActivity> booking = openBooking(R.id.nyc);
    StaysBookingActivity activity = booking.get();
    assertEquals("Hudson Park Hotel", ((TextView) activity.findViewById(R.id.hotel_name)).getText().toString());

    // This first tap runs with StripeStandIn left as reset, so the payment fails and no booking
    // row may be written.
    tap(activity.findViewById(R.id.payment_button));
    // A waitFor whose condition is already true, so whatever waitFor runs before its check happens
    // once more before the table is read.
    waitFor(() -> true);
    assertTrue(server.store.table("hotel_bookings").isEmpty());

    StripeStandIn.setPays(true);
    tap(activity.findViewById(R.id.payment_button));
    // The success dialog is recognised by its banner view, and latestDialog is asked again on each
    // check because a newer dialog may replace the one seen first.
    waitFor(() -> latestDialog() != null && latestDialog().findViewById(R.id.banner) != null);
    assertEquals("Pack Your Bags, Ann Lee", ((TextView) latestDialog().findViewById(R.id.banner)).getText().toString());
    // Row 0 is this booking, since the table was shown empty after the failed tap.
    JsonObject row = server.store.table("hotel_bookings").get(0);
    assertEquals("Confirmed", row.get("status").getAsString());
    // The row's payment intent id is checked against StripeStandIn, which ties the Confirmed
    // status to a charge that went through.
    assertTrue(StripeStandIn.isSucceeded(row.get("payment_intent").getAsString()));
    booking.destroy();
  }

  @Test
  public void aChangedPricelineRateIsCaughtBeforeThePayment() {
    startSignedIn("Ann Lee", "ann@example.com");
    StripeStandIn.setPays(true);
    ActivityController<StaysBookingActivity> booking = openBooking(R.id.london);
    StaysBookingActivity activity = booking.get();
    // The dialog showing before the tap is kept so that the wait below accepts only a dialog
    // opened by the payment tap.
    Dialog before = latestDialog();
    // Store rows are changed in place: the first room of the stay with id 201 now costs 30 more on
    // the server than the rate the open booking screen holds, so a base price of 100 becomes 130.
    for (JsonObject h : server.store.table("stays_hotels")) {
      if (h.get("id").getAsInt() == 201) {
        JsonObject room = h.getAsJsonArray("rooms").get(0).getAsJsonObject();
        room.addProperty("base_price", room.get("base_price").getAsDouble() + 30);
      }
    }
    tap(activity.findViewById(R.id.payment_button));
    waitFor(() -> latestDialog() != before && latestDialog().findViewById(R.id.update_btn) != null);
    assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("The price of this room has changed."));
    // No payment intent the server made may have succeeded, and no booking row may exist, so the
    // price mismatch stops the flow before any charge.
    for (JsonObject pi : server.store.table("payment_intents")) {
      assertFalse(StripeStandIn.isSucceeded(pi.get("id").getAsString()));
    }
    assertTrue(server.store.table("hotel_bookings").isEmpty());
    booking.destroy();
  }

  @Test
  public void aStayGoneBeforeThePaymentIsAskedLeavesTheBookingOpen() {
    startSignedIn("Ann Lee", "ann@example.com");
    StaysDetailsActivity details = openFirstStay(R.id.nyc);
    tap(details.findViewById(R.id.select_room_btn));
    RecyclerView rates = row(latestDialog().findViewById(R.id.room_recycler), 0).findViewById(R.id.room_list);
    // The stay is deleted from the store after its rates were listed but before Book now, so the
    // booking screen opens for a stay the server no longer has.
    server.store.table("stays_hotels").removeIf(h -> h.get("name").getAsString().equals("Hudson Park Hotel"));
    tap(row(rates, 0).findViewById(R.id.book_now_btn));
    StaysBookingActivity booking = openNext(StaysBookingActivity.class);
    OkHttpClient client = (OkHttpClient) RetrofitClient.getClient(context()).callFactory();
    // Waits until the OkHttp client behind RetrofitClient has no calls in flight, so every answer
    // about the missing stay has arrived before the check.
    waitFor(() -> client.dispatcher().runningCallsCount() == 0);
    waitFor(() -> true);
    // The booking activity must still be open after those failed lookups.
    assertFalse(booking.isFinishing());
  }
}
