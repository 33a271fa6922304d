/*
 * Covers the locals tab of home and LocalsActivity against listings added through LocalsRoutes.
 * Tests browse and filter by service, follow an expired token to the login screen, open a
 * listing's page, connect through the payment choice, create a listing through StartLocalDialog
 * and the places picker, edit an existing one, and check that a new form starts with no service
 * chosen. pickPlace drives whichever picker dialog Robolectric reports as shown, and openForm
 * opens the creation form and dismisses its location prompt with Back.
 */
package com.soltelin.gaffl.locals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.home.HomeTestBase;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.locals.views.LocalsActivity;
import com.soltelin.gaffl.locals.views.StartLocalDialog;
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity;
import com.soltelin.gaffl.places.PickerSteps;
import com.soltelin.gaffl.stub.LocalsRoutes;
import com.soltelin.gaffl.stub.Store;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Locals: browse (filters, 401), a local's page, editing one's listing. */
public class LocalsTest extends HomeTestBase {

  /**
   * Every listing gets the same text and coordinates; the varargs become the service_ids array,
   * which is empty when no service is passed.
   */
  private JsonObject local(Store.User owner, String headline, String location, int... services) {
    JsonObject o = new JsonObject();
    o.addProperty("headline", headline);
    o.addProperty("description", "I will gladly show you the best corners of my town.");
    o.addProperty("location", location);
    o.addProperty("location_lat", 38.72);
    o.addProperty("location_long", -9.14);
    o.addProperty("meetup_point", "Praca do Comercio");
    o.addProperty("meetup_lat", 38.71);
    o.addProperty("meetup_long", -9.13);
    o.addProperty("availability", "Weekends");
    JsonArray ids = new JsonArray();
    for (int s : services) ids.add(s);
    o.add("service_ids", ids);
    return LocalsRoutes.addLocal(server.store, owner, o);
  }

  /**
   * The list is inflated after the tab is tapped, so it is waited for before being returned.
   */
  private RecyclerView openLocalsTab(HomeActivity home) {
    home.findViewById(R.id.btn_local).performClick();
    waitFor(() -> home.findViewById(R.id.locals_recycler_view) != null);
    return home.findViewById(R.id.locals_recycler_view);
  }

  @Test
  public void localsTabListsAndFiltersLocals() {
    signIn("Me Traveller", "me@example.com");
    // Two listings with different service ids; the list then counts 3 rows, one more than the
    // listings.
    local(member("Ana Lima", "ana@example.com"), "Coffee with a Lisbon local", "Lisbon, Portugal", 1);
    local(member("Ben Okafor", "ben@example.com"), "Porto by car", "Porto, Portugal", 5, 4);

    HomeActivity home = startHome();
    RecyclerView list = openLocalsTab(home);
    waitFor(() -> count(list) == 3);
    assertTrue(shows(list, "Coffee with a Lisbon local"));

    // Car share in the filter keeps only the listing created with services 5 and 4, so the count
    // drops from 3 to 2.
    home.findViewById(R.id.btn_filter).performClick();
    home.findViewById(R.id.btn_car_share).performClick();
    waitFor(() -> count(list) == 2);
    assertTrue(shows(list, "Porto by car"));
    assertFalse(shows(list, "Coffee with a Lisbon local"));
  }

  @Test
  public void expiredSessionSendsTheUserToLogIn() {
    Store.User me = signIn("Me Traveller", "me@example.com");
    HomeActivity home = startHome();
    // The token is changed in the store after home has started, so the locals request made by the
    // tab is the first one refused.
    me.token = "expired";
    openLocalsTab(home);
    // The app must start AuthActivity with frgToLoad set to 126.
    waitFor(() -> {
      Intent next = nextStarted();
      return next != null && AuthActivity.class.getName().equals(next.getComponent().getClassName())
          && next.getIntExtra("frgToLoad", 0) == 126;
    });
    // The default of true makes this pass only if the flag was actually stored as false.
    assertFalse(context().getSharedPreferences("gaffl_pref", Context.MODE_PRIVATE).getBoolean("isEmailTokenExist", true));
  }

  @Test
  public void localPageShowsTheListing() {
    signIn("Me Traveller", "me@example.com");
    // The headline is stored lower-case; the page must show it with a capital, "Coffee with a
    // Lisbon local".
    local(member("Ana Lima", "ana@example.com"), "coffee with a Lisbon local", "Lisbon, Portugal", 1, 4);

    HomeActivity home = startHome();
    RecyclerView list = openLocalsTab(home);
    // The single listing sits at position 1, and the holder itself is awaited because it exists
    // only once the list is laid out.
    waitFor(() -> count(list) == 2 && list.findViewHolderForAdapterPosition(1) != null);
    list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.locals_title_text).performClick();
    LocalsActivity page = follow(LocalsActivity.class);
    waitFor(() -> ((TextView) page.findViewById(R.id.locals_title)).length() > 0);
    assertEquals("Coffee with a Lisbon local", ((TextView) page.findViewById(R.id.locals_title)).getText().toString());
    // A viewer who has not connected sees the owner's name in the hidden-detail texts.
    assertTrue(shows(page.findViewById(R.id.main_scroll), "Connect with Ana Lima to meet up for coffee or drink"));
    assertTrue(shows(page.findViewById(R.id.main_scroll), "(Connect with Ana Lima to see this)"));
  }

  @Test
  public void connectWithALocalGoesThroughTheMembershipCheck() {
    signIn("Me Traveller", "me@example.com");
    Store.User ana = member("Ana Lima", "ana@example.com");
    JsonObject l = local(ana, "Coffee with a Lisbon local", "Lisbon, Portugal", 1);
    startHome();
    // The page is opened directly with the listing's id in "localID", as the list's tap would.
    Intent i = new Intent(context(), LocalsActivity.class).putExtra("localID", l.get("id").getAsInt());
    LocalsActivity page = Robolectric.buildActivity(LocalsActivity.class, i).setup().get();
    waitFor(() -> ((TextView) page.findViewById(R.id.locals_title)).length() > 0);

    // On another member's listing the button reads "Connect" and starts the payment choice with
    // the owner's id as user_id and the listing's id as plan_id.
    assertEquals("Connect", ((TextView) page.findViewById(R.id.connect_btn)).getText().toString());
    page.findViewById(R.id.connect_btn).performClick();
    Intent plans = started(PaymentChoiceActivity.class);
    assertEquals(ana.id, plans.getIntExtra("user_id", 0));
    assertEquals(l.get("id").getAsInt(), plans.getIntExtra("plan_id", 0));
  }

  /** Types in the open Places picker dialog and taps its first suggestion. */
  private void pickPlace(String query) {
    PickerSteps.waitFor(() -> picker() != null);
    Dialog picker = picker();
    View search = picker.findViewById(R.id.meetup_location_input);
    // The search field may be the platform SearchView or the AppCompat one, so both branches set
    // the query without submitting it.
    if (search instanceof SearchView) ((SearchView) search).setQuery(query, false);
    else ((androidx.appcompat.widget.SearchView) search).setQuery(query, false);
    RecyclerView results = picker.findViewById(R.id.recycler_view);
    PickerSteps.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
    // laidOut makes the holders exist; tapping the first suggestion must also close the picker.
    PickerSteps.laidOut(results).findViewHolderForAdapterPosition(0).itemView.performClick();
    PickerSteps.waitFor(() -> !picker.isShowing());
  }

  private static Dialog picker() {
    // Returns the first showing dialog that contains the meetup input, or null while none is open.
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      if (d.isShowing() && d.findViewById(R.id.meetup_location_input) != null) return d;
    }
    return null;
  }

  @Test
  public void memberBecomesALocal() {
    Store.User me = signIn("Me Traveller", "me@example.com");
    HomeActivity home = startHome();
    openLocalsTab(home);
    waitFor(() -> home.findViewById(R.id.start_local_fab) != null);
    home.findViewById(R.id.start_local_fab).performClick();
    waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("dialog") != null);
    StartLocalDialog dialog = (StartLocalDialog) home.getSupportFragmentManager().findFragmentByTag("dialog");
    View form = dialog.getView();

    // A location prompt opens first; its positive button leads to the picker, where "Rome" sets
    // the listing's place.
    PickerSteps.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    pickPlace("Rome");
    // After the place is picked, only the service step shows: the coffee button is visible, while
    // its check mark and the headline field are not.
    assertTrue(form.findViewById(R.id.coffee_select_button).isShown());
    assertFalse(form.findViewById(R.id.coffee_check).isShown());
    assertFalse(form.findViewById(R.id.headline_text).isShown());
    // Choosing coffee and pressing next moves to the details page, whose meetup location field
    // opens the picker a second time.
    form.findViewById(R.id.coffee_select_button).performClick();
    form.findViewById(R.id.next_btn).performClick();
    ((TextView) form.findViewById(R.id.headline_text)).setText("Coffee and gelato in Rome");
    ((TextView) form.findViewById(R.id.description_text)).setText("Born in Trastevere, I know every corner of it.");
    ((TextView) form.findViewById(R.id.meetup_time)).setText("Evenings");
    form.findViewById(R.id.meetup_location_text).performClick();
    pickPlace("Kolk");
    form.findViewById(R.id.done_btn).performClick();

    // Done must save exactly one listing for me, with approval_status "pending" and service id 1
    // first, and open its page with the new id.
    waitFor(() -> server.store.table("locals").size() == 1);
    JsonObject saved = server.store.table("locals").get(0);
    assertEquals(me.id, saved.get("user_id").getAsInt());
    assertEquals("Coffee and gelato in Rome", saved.get("headline").getAsString());
    assertEquals("pending", saved.get("approval_status").getAsString());
    assertEquals(1, saved.getAsJsonArray("service_ids").get(0).getAsInt());
    assertEquals(saved.get("id").getAsInt(), started(LocalsActivity.class).getIntExtra("localID", 0));
  }

  @Test
  public void ownerEditsTheListingLoadedFromTheServer() {
    Store.User me = signIn("Me Traveller", "me@example.com");
    // My own listing with services 1 and 6, so the page offers an edit button instead of connect.
    JsonObject l = local(me, "Coffee with a Lisbon local", "Lisbon, Portugal", 1, 6);
    startHome();
    Intent i = new Intent(context(), LocalsActivity.class).putExtra("localID", l.get("id").getAsInt());
    LocalsActivity page = Robolectric.buildActivity(LocalsActivity.class, i).setup().get();
    waitFor(() -> ((TextView) page.findViewById(R.id.locals_title)).length() > 0);

    page.findViewById(R.id.edit_button_local_details).performClick();
    waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("dialog") != null);
    StartLocalDialog dialog = (StartLocalDialog) page.getSupportFragmentManager().findFragmentByTag("dialog");
    TextView headline = dialog.getView().findViewById(R.id.headline_text);
    // The dialog fills the headline from the server asynchronously, so it is awaited before
    // anything is changed.
    waitFor(() -> "Coffee with a Lisbon local".contentEquals(headline.getText()));
    dialog.getView().findViewById(R.id.show_around_select_button).performClick();
    dialog.getView().findViewById(R.id.next_btn).performClick();
    headline.setText("Coffee and a walk in Lisbon");
    dialog.getView().findViewById(R.id.done_btn).performClick();
    // The wait reads l itself, so it passes only when the route updates the stored object in
    // place.
    waitFor(() -> "Coffee and a walk in Lisbon".equals(l.get("headline").getAsString()));
    // Adding show-around to services 1 and 6 appends its id, giving "[1,6,4]".
    assertEquals("[1,6,4]", l.getAsJsonArray("service_ids").toString());
  }

  /** Opens the become-a-local form from the locals tab and closes its location prompt with Back. */
  private View openForm(HomeActivity home) {
    waitFor(() -> home.findViewById(R.id.start_local_fab) != null);
    home.findViewById(R.id.start_local_fab).performClick();
    waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("dialog") != null);
    View form = ((StartLocalDialog) home.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
    PickerSteps.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    // Back closes the location prompt without picking a place, leaving the form on its service
    // step.
    ShadowDialog.getLatestDialog().onBackPressed();
    return form;
  }

  @Test
  public void aNewFormStartsWithNoService() {
    signIn("Me Traveller", "me@example.com");
    HomeActivity home = startHome();
    openLocalsTab(home);
    View first = openForm(home);
    // The first form has coffee chosen and is then skipped; the dialog must be gone before the
    // second one opens.
    first.findViewById(R.id.coffee_select_button).performClick();
    first.findViewById(R.id.skip_btn).performClick();
    waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("dialog") == null);

    View second = openForm(home);
    // The fresh form must not keep the earlier choice: next shows the toast and the headline stays
    // hidden.
    second.findViewById(R.id.next_btn).performClick();
    assertEquals("Select at least 1 Service to proceed!", ShadowToast.getTextOfLatestToast());
    assertFalse(second.findViewById(R.id.headline_text).isShown());
  }
}
