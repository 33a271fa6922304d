package com.soltelin.gaffl.stays;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.soltelin.gaffl.R;
import androidx.recyclerview.widget.RecyclerView;
import com.soltelin.gaffl.AppTestBase;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.stub.Store;
import com.stripe.android.StripeStandIn;
import com.braintreepayments.api.BraintreeStandIn;
import org.junit.After;
import org.junit.Before;
import com.squareup.picasso.PicassoProvider;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Signed-in starts and list reading for the stays and payment tests. */
public abstract class StaysTestBase extends AppTestBase {

  /** Robolectric creates no manifest providers; Picasso finds its context through its provider. */
  @Before
  public void startPicasso() {
    Robolectric.setupContentProvider(PicassoProvider.class);
  }

  @After
  public void resetBilling() {
    StripeStandIn.reset();
    BraintreeStandIn.reset();
  }

  /** A signed-in user after the app's real start (AuthActivity keeps the e-mail and token). */
  protected Store.User startSignedIn(String name, String email) {
    Store.User u = signIn(name, email);
    Robolectric.buildActivity(AuthActivity.class).setup();
    nextStarted();
    return u;
  }

  protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
    return Robolectric.buildActivity(cls, intent).setup().get();
  }

  /** Opens the activity the app just asked to start, which must be of cls. */
  protected static <T extends Activity> T openNext(Class<T> cls) {
    Intent next = nextStarted();
    if (next == null || !next.getComponent().getClassName().equals(cls.getName())) {
      throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + next);
    }
    return open(cls, next);
  }

  protected static void tap(View v) {
    v.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected static Dialog latestDialog() {
    return ShadowDialog.getLatestDialog();
  }

  protected static int items(RecyclerView list) {
    return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
  }

  /** Whether some row of the list shows the text, scrolling through it as a user would. */
  protected static boolean listShows(RecyclerView list, String text) {
    for (int i = 0; i < items(list); i++) {
      list.scrollToPosition(i);
      layout(list);
      if (texts(list).contains(text)) return true;
    }
    return false;
  }

  /** The row view at a position, scrolled into view. */
  protected static View row(RecyclerView list, int position) {
    list.scrollToPosition(position);
    layout(list);
    RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
    if (h == null) throw new AssertionError("row " + position + " not shown");
    return h.itemView;
  }

  /** Searches the city behind a tile and opens the stay in the first result row. */
  protected StaysDetailsActivity openFirstStay(int tile) {
    StaysFlightsContainerActivity search = open(StaysFlightsContainerActivity.class, new Intent());
    tap(search.findViewById(tile));
    RecyclerView list = search.findViewById(R.id.stays_recycler_view);
    waitFor(() -> items(list) > 1);
    tap(row(list, 1));
    StaysDetailsActivity details = openNext(StaysDetailsActivity.class);
    waitFor(() -> ((TextView) details.findViewById(R.id.stays_title)).getText().length() > 0);
    return details;
  }

  /** Opens the first stay of a city, its first room's first rate, and fills in the phone number. */
  protected ActivityController<StaysBookingActivity> openBooking(int tile) {
    StaysDetailsActivity details = openFirstStay(tile);
    tap(details.findViewById(R.id.select_room_btn));
    RecyclerView rooms = latestDialog().findViewById(R.id.room_recycler);
    RecyclerView rates = row(rooms, 0).findViewById(R.id.room_list);
    tap(row(rates, 0).findViewById(R.id.book_now_btn));
    Intent next = nextStarted();
    if (next == null || !next.getComponent().getClassName().equals(StaysBookingActivity.class.getName())) {
      throw new AssertionError("booking did not start: " + next);
    }
    ActivityController<StaysBookingActivity> booking = Robolectric.buildActivity(StaysBookingActivity.class, next).setup();
    StaysBookingActivity activity = booking.get();
    waitFor(() -> ((TextView) activity.findViewById(R.id.first_name)).getText().length() > 0
        && activity.findViewById(R.id.payment_button).isEnabled());
    ((TextView) activity.findViewById(R.id.contact_number)).setText("5551234567");
    return booking;
  }

  protected static void layout(View v) {
    shadowOf(Looper.getMainLooper()).idle();
    v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth() > 0 ? v.getWidth() : 1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(v.getHeight() > 0 ? v.getHeight() : 1920, View.MeasureSpec.EXACTLY));
    v.layout(v.getLeft(), v.getTop(), v.getRight() > v.getLeft() ? v.getRight() : v.getLeft() + 1080,
        v.getBottom() > v.getTop() ? v.getBottom() : v.getTop() + 1920);
    shadowOf(Looper.getMainLooper()).idle();
  }
}
