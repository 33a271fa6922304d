/*
 * Covers the trip owner's AI activity groups on the trip details page. A single "Things To Do"
 * category is appended to the trip's activity_list, and its activities sit in a JsonArray the
 * caller keeps, so tests can read the stored list as the page changes it. The tests toggle the
 * group's privacy switch and delete and edit rows through each row's popup menu. They check that
 * rows and indexes follow the stored list after every change, that the group goes away with its
 * last activity, and that a cancelled trip hides the switch.
 */
package com.soltelin.gaffl.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.home.view.TripsDetailsActivity;
import com.soltelin.gaffl.stub.Store;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import jp.wasabeef.richeditor.RichEditor;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Job 9: the owner switches a trip's AI activities public or private and deletes one. */
public class TripActivitiesTest extends HomeTestBase {

  /**
   * The owner's trip (cancelled or not) with one "Things To Do" group of these AI activities
   * (stored in items), opened from its details page: the list of groups, once the group shows.
   */
  private RecyclerView openActivities(boolean canceled, JsonArray items, String... descriptions) {
    // The signed-in user creates the trip, which makes them its owner.
    Store.User me = signIn("Me Traveller", "me@example.com");
    JsonObject t = trip(me, "Lisbon food walk", "Lisbon, Portugal", "Explore Cities", 3);
    // Set on the stored trip after creation, before the page reads it.
    t.addProperty("canceled", canceled);
    JsonObject category = new JsonObject();
    category.addProperty("id", server.store.nextId());
    category.addProperty("name", "Things To Do");
    category.add("plan_id", t.get("id"));
    // Every group and activity starts public. The switch is checked for a public group, and
    // turning it off reports the change to private.
    category.addProperty("is_private", false);
    for (String d : descriptions) {
      JsonObject item = new JsonObject();
      item.addProperty("id", server.store.nextId());
      item.addProperty("description", d);
      item.addProperty("private", false);
      items.add(item);
    }
    category.add("activities", items);
    // The category is appended to the activity_list array already present on the trip.
    t.getAsJsonArray("activity_list").add(category);

    // Brings the app to its signed-in state before the details page is built directly from a trip
    // id.
    startHome();
    Intent i = new Intent(context(), TripsDetailsActivity.class).putExtra("tripID", t.get("id").getAsInt());
    TripsDetailsActivity a = Robolectric.buildActivity(TripsDetailsActivity.class, i).setup().get();
    RecyclerView groups = a.findViewById(R.id.trip_activity_list);
    // One child in the groups list means the category is loaded and laid out.
    waitFor(() -> groups.getChildCount() == 1);
    return groups;
  }

  @Test
  public void ownerTogglesAndDeletesActivities() {
    JsonArray items = new JsonArray();
    RecyclerView groups = openActivities(false, items, "Ride tram 28", "Sunset at the castle");
    RecyclerView rows = groups.getChildAt(0).findViewById(R.id.activity_recycler);
    assertTrue(shows(rows, "Sunset at the castle"));

    SwitchCompat visibility = groups.getChildAt(0).findViewById(R.id.switch_on_off);
    assertTrue(visibility.isChecked());
    // Turning the switch off makes the group private: an alert confirms it, and the first stored
    // activity's private flag turns true.
    visibility.performClick();
    waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    assertTrue(shows(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "Privacy changed to private."));
    assertTrue(items.get(0).getAsJsonObject().get("private").getAsBoolean());

    // The row's delete_btn only opens a popup menu; the menu's own delete_btn removes the activity
    // from both the stored array and the list.
    rows.getChildAt(0).findViewById(R.id.delete_btn).performClick();
    PopupWindow popup = Shadows.shadowOf((Application) context()).getLatestPopupWindow();
    popup.getContentView().findViewById(R.id.delete_btn).performClick();
    waitFor(() -> items.size() == 1);
    assertEquals("Sunset at the castle", items.get(0).getAsJsonObject().get("description").getAsString());
    waitFor(() -> rows.getAdapter().getItemCount() == 1);
    assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.description)).getText().toString().contains("Sunset"));
  }

  /** Taps the row's menu button, then the menu's item. */
  private void menu(RecyclerView rows, int row, int item) {
    // Waits for the holder because the list may not be laid out again yet after a change.
    waitFor(() -> rows.findViewHolderForAdapterPosition(row) != null);
    rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.delete_btn).performClick();
    Shadows.shadowOf((Application) context()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
  }

  /** The descriptions of the rows on screen (null for a row not laid out yet). */
  private static List<String> shown(RecyclerView rows) {
    // A null entry never equals a stored description. So waits comparing shown with stored hold
    // until every row is laid out.
    List<String> out = new ArrayList<>();
    for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
      RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
      out.add(row == null ? null : ((TextView) row.itemView.findViewById(R.id.description)).getText().toString());
    }
    return out;
  }

  private static List<String> stored(JsonArray items) {
    List<String> out = new ArrayList<>();
    for (int i = 0; i < items.size(); i++) out.add(items.get(i).getAsJsonObject().get("description").getAsString());
    return out;
  }

  @Test
  public void rowMenuActsOnTheRowTappedAfterDeletes() throws Exception {
    JsonArray items = new JsonArray();
    RecyclerView groups = openActivities(false, items, "Ride tram 28", "Sunset at the castle", "Pasteis in Belem");
    RecyclerView rows = groups.getChildAt(0).findViewById(R.id.activity_recycler);

    // Deleting the first of three leaves two, and the second row's index reads 2, so indexes
    // renumber from 1 after a delete.
    menu(rows, 0, R.id.delete_btn);
    waitFor(() -> items.size() == 2);
    waitFor(() -> stored(items).equals(shown(rows)));
    assertEquals("2", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.index)).getText().toString());
    // Position 1 now holds the third original activity. The stored text must change for that entry
    // and match the screen, which shows the menu acted on the tapped row.
    menu(rows, 1, R.id.edit_btn);
    RichEditor editor = ShadowDialog.getLatestDialog().findViewById(R.id.editor);
    // The rich editor reports its content through a re-callback URL. Passing one to its
    // WebViewClient sets the text as typing would, and spaces become %20 because URLEncoder writes
    // them as +.
    Shadows.shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + URLEncoder.encode("Pasteis de nata", "UTF-8").replace("+", "%20"));
    ShadowDialog.getLatestDialog().findViewById(R.id.action_complete).performClick();
    waitFor(() -> stored(items).contains("Pasteis de nata") && stored(items).equals(shown(rows)));

    menu(rows, 0, R.id.delete_btn);
    waitFor(() -> items.size() == 1);
    waitFor(() -> stored(items).equals(shown(rows)));
    // With one activity left, the group stays.
    assertEquals(1, groups.getAdapter().getItemCount());
    menu(rows, 0, R.id.delete_btn);
    waitFor(() -> items.size() == 0);
    // Deleting the last activity removes the whole group.
    waitFor(() -> groups.getAdapter().getItemCount() == 0);
  }

  @Test
  public void aCancelledTripShowsNoPrivacySwitch() {
    RecyclerView groups = openActivities(true, new JsonArray(), "Ride tram 28");
    // isShown is false when the view or any of its parents is not visible.
    assertFalse(groups.getChildAt(0).findViewById(R.id.switch_on_off).isShown());
  }
}
