/*
 * Saves a reply's content into a trip plan through the TripActionBottomSheet and checks the
 * resulting plans rows on the server. pickCategory taps a reply's add button, picks a category and
 * returns the view of the TripSelectFragment shown inside the sheet. From there the user either
 * starts a new trip with a title or picks an existing one from trip_list. Each saved category
 * becomes an entry of the plan's activity_list, holding its name and the reply's activities. The
 * second test recreates the screen in the middle of this flow and expects the sheet to return on
 * the picker.
 */
package com.soltelin.gaffl.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.ai.views.AiActivity;
import com.soltelin.gaffl.ai.views.TripSelectFragment;
import java.util.List;
import org.junit.Test;

/** Save a reply to a trip: a category, then a new trip or an existing one. */
public class AiSaveToTripTest extends AiTestBase {

  private JsonObject myTrip(String title) {
    // Looks through the plans table by title and returns the first match, or null; the waits use
    // the null to tell whether the trip exists yet.
    for (JsonObject p : server.store.table("plans")) if (title.equals(p.get("title").getAsString())) return p;
    return null;
  }

  /** Taps the reply's add button and picks a category; returns the trip picker. */
  private View pickCategory(AiActivity ai, int pos, int categoryButton) {
    row(chat(ai), pos).itemView.findViewById(R.id.add_btn).performClick();
    // The test waits for the category button inside the sheet's view, then settle gives the
    // sheet's content time to load before the tap.
    waitFor(() -> sheet(ai, "TripActionBottomSheet") != null && sheet(ai, "TripActionBottomSheet").getView() != null
        && sheet(ai, "TripActionBottomSheet").getView().findViewById(categoryButton) != null);
    settle();
    DialogFragment sheet = sheet(ai, "TripActionBottomSheet");
    sheet.getView().findViewById(categoryButton).performClick();
    // The picker is a child fragment of the sheet, so it is found in the sheet's child fragment
    // manager, using the sheet instance held from before the tap.
    waitFor(() -> {
      for (Fragment f : sheet.getChildFragmentManager().getFragments()) if (f instanceof TripSelectFragment && f.getView() != null) return true;
      return false;
    });
    for (Fragment f : sheet.getChildFragmentManager().getFragments()) if (f instanceof TripSelectFragment) return f.getView();
    throw new AssertionError();
  }

  /** The trip picker inside the shown save-to-trip sheet, once laid out, or null. */
  private static View picker(AiActivity ai) {
    // Unlike pickCategory, this returns null instead of failing, so it can serve as a waitFor
    // condition after recreation.
    DialogFragment sheet = sheet(ai, "TripActionBottomSheet");
    if (sheet == null || sheet.getView() == null) return null;
    for (Fragment f : sheet.getChildFragmentManager().getFragments()) if (f instanceof TripSelectFragment && f.getView() != null) return f.getView();
    return null;
  }

  @Test
  public void aReplyIsSavedToANewTripAndThenToThatTrip() {
    AiActivity ai = openAi();
    ask(ai, "Museums in Paris", "Things to do in Paris");
    int pos = rowWith(chat(ai), "Things to do in Paris");

    View select = pickCategory(ai, pos, R.id.things_to_do_btn);
    assertTrue(texts(select).contains("Add this Things To Do to your trips."));
    select.findViewById(R.id.start_trip).performClick();
    ((EditText) select.findViewById(R.id.title_input)).setText("Paris in spring");
    select.findViewById(R.id.create_btn).performClick();
    // Creating the trip also closes the sheet, so the test waits for both before reading the new
    // plan.
    waitFor(() -> myTrip("Paris in spring") != null && sheet(ai, "TripActionBottomSheet") == null);
    JsonArray categories = myTrip("Paris in spring").getAsJsonArray("activity_list");
    // The things_to_do_btn category is saved under the name Things To Do, as the first entry of
    // the new plan.
    assertEquals("Things To Do", categories.get(0).getAsJsonObject().get("name").getAsString());
    assertTrue(categories.get(0).getAsJsonObject().getAsJsonArray("activities").get(0).getAsJsonObject()
        .get("description").getAsString().contains("Louvre"));

    View again = pickCategory(ai, pos, R.id.places_to_eat_btn);
    RecyclerView trips = again.findViewById(R.id.trip_list);
    // The member now has exactly one trip, the one just made, so it is the single row of
    // trip_list.
    waitFor(() -> count(trips) == 1);
    shown(trips);
    trips.findViewHolderForAdapterPosition(0).itemView.performClick();
    // Saving a second category to the same trip appends a second activity_list entry, Places To
    // Eat, and keeps the first.
    waitFor(() -> myTrip("Paris in spring").getAsJsonArray("activity_list").size() == 2);
    assertEquals("Places To Eat", myTrip("Paris in spring").getAsJsonArray("activity_list").get(1).getAsJsonObject()
        .get("name").getAsString());
  }

  @Test
  public void theSaveToTripSheetComesBackWhenTheScreenIsRecreatedAndStillSaves() {
    AiActivity first = openAi();
    ask(first, "Museums in Paris", "Things to do in Paris");
    pickCategory(first, rowWith(chat(first), "Things to do in Paris"), R.id.things_to_do_btn);

    AiActivity ai = aiScreen.recreate().get();
    waitFor(() -> picker(ai) != null);
    settle();
    View select = picker(ai);
    // The last child fragment of the restored sheet must be the picker, so the recreated sheet
    // resumes at the step it was on and not at the category choice.
    List<Fragment> screens = sheet(ai, "TripActionBottomSheet").getChildFragmentManager().getFragments();
    assertTrue(screens.get(screens.size() - 1) instanceof TripSelectFragment);
    assertTrue(texts(select).contains("Add this Things To Do to your trips."));
    select.findViewById(R.id.start_trip).performClick();
    ((EditText) select.findViewById(R.id.title_input)).setText("Paris again");
    select.findViewById(R.id.create_btn).performClick();
    waitFor(() -> myTrip("Paris again") != null && sheet(ai, "TripActionBottomSheet") == null);
    assertTrue(myTrip("Paris again").getAsJsonArray("activity_list").get(0).getAsJsonObject()
        .getAsJsonArray("activities").get(0).getAsJsonObject().get("description").getAsString().contains("Louvre"));
  }
}
