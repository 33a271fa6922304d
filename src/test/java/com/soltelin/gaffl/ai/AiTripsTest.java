/*
 * Follows an AI plan from the chat to publishing. openMyTrips opens the MyTripBottomSheet from
 * item_2 and waits for its AiTripListFragment; starting a trip there asks for a title and creates
 * a plan from the chat's reply with three activities. The test then opens the plan's
 * TripDescFragment in the same sheet and deletes one activity and edits another through a popup
 * and a RichEditor dialog. Each change is checked in the server's plans row. Finally the test
 * publishes, which starts StartTripActivity with the plan id.
 */
package com.soltelin.gaffl.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.ai.views.AiActivity;
import com.soltelin.gaffl.ai.views.AiTripListFragment;
import com.soltelin.gaffl.ai.views.TripDescFragment;
import com.soltelin.gaffl.trip.StartTripActivity;
import jp.wasabeef.richeditor.RichEditor;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Create an AI plan from the chat, browse my AI trips, edit and delete activities, publish. */
public class AiTripsTest extends AiTestBase {

  private JsonObject plan(String title) {
    for (JsonObject p : server.store.table("plans")) if (title.equals(p.get("title").getAsString())) return p;
    return null;
  }

  private <T extends Fragment> T child(DialogFragment sheet, Class<T> cls) {
    // Returns the first child fragment of the given class that already has a view, or null, so it
    // can be polled until the screen is laid out.
    for (Fragment f : sheet.getChildFragmentManager().getFragments()) if (cls.isInstance(f) && f.getView() != null) return cls.cast(f);
    return null;
  }

  private DialogFragment openMyTrips(AiActivity ai) {
    ai.findViewById(R.id.item_2).performClick();
    waitFor(() -> sheet(ai, "MyTripBottomSheet") != null && child(sheet(ai, "MyTripBottomSheet"), AiTripListFragment.class) != null);
    return sheet(ai, "MyTripBottomSheet");
  }

  @Test
  public void anAiPlanIsMadeFromTheChatThenEditedTrimmedAndPublished() throws Exception {
    AiActivity ai = openAi();
    ask(ai, "What to do in Paris?", "Things to do in Paris");

    DialogFragment trips = openMyTrips(ai);
    child(trips, AiTripListFragment.class).getView().findViewById(R.id.start_trip_ai_btn).performClick();
    // The title form is shown under the FeedbackModalBottomSheet tag.
    waitFor(() -> sheet(ai, "FeedbackModalBottomSheet") != null && sheet(ai, "FeedbackModalBottomSheet").getView() != null);
    View create = sheet(ai, "FeedbackModalBottomSheet").getView();
    ((EditText) create.findViewById(R.id.trip_title)).setText("Paris long weekend");
    create.findViewById(R.id.start_trip_btn).performClick();
    waitFor(() -> plan("Paris long weekend") != null && sheet(ai, "MyTripBottomSheet") == null);
    // Creating the plan closes the MyTripBottomSheet; things is the activities array of the first
    // category, and later waits read this same array as the server edits it.
    JsonArray things = plan("Paris long weekend").getAsJsonArray("activity_list").get(0).getAsJsonObject().getAsJsonArray("activities");
    assertEquals(3, things.size());

    trips = openMyTrips(ai);
    RecyclerView list = child(trips, AiTripListFragment.class).getView().findViewById(R.id.my_trips_list);
    waitFor(() -> count(list) == 1);
    shown(list);
    assertTrue(texts(list).contains("Paris long weekend"));
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card).performClick();
    // trips is reassigned above, so it is copied into a local the lambdas can capture.
    DialogFragment sheet = trips;
    waitFor(() -> child(sheet, TripDescFragment.class) != null);
    View desc = child(sheet, TripDescFragment.class).getView();
    RecyclerView categories = desc.findViewById(R.id.trip_desc_list);
    shown(categories);
    RecyclerView activities = categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.activity_recycler);
    shown(activities);
    assertTrue(texts(activities).toString(), texts(activities).toString().contains("Louvre"));

    // The row's delete_btn opens a menu popup with Copy, Delete and Edit instead of deleting at
    // once.
    activities.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_btn).performClick();
    PopupWindow popup = shadowOf((android.app.Application) context()).getLatestPopupWindow();
    assertEquals(java.util.List.of("Copy", "Delete", "Edit"), texts(popup.getContentView()));
    popup.getContentView().findViewById(R.id.delete_btn).performClick();
    // Deleting removes the activity both from the server's array and from the list, going from 3
    // to 2.
    waitFor(() -> things.size() == 2);
    assertEquals(2, count(activities));

    shown(activities);
    activities.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_btn).performClick();
    shadowOf((android.app.Application) context()).getLatestPopupWindow().getContentView().findViewById(R.id.edit_btn).performClick();
    Dialog editor = ShadowDialog.getLatestDialog();
    RichEditor text = editor.findViewById(R.id.editor);
    // What the editor's page reports as the user types (RichEditor's callback URL).
    shadowOf(text).getWebViewClient().shouldOverrideUrlLoading(text, "re-callback://Montmartre%20at%20sunrise");
    // The decoded text of the callback becomes the editor's content, so completing saves
    // Montmartre at sunrise as the first activity's description.
    editor.findViewById(R.id.action_complete).performClick();
    waitFor(() -> things.get(0).getAsJsonObject().get("description").getAsString().equals("Montmartre at sunrise"));

    desc.findViewById(R.id.publish_btn).performClick();
    Intent publish = started(StartTripActivity.class);
    // Publishing passes the action ai and the plan id to StartTripActivity.
    assertEquals("ai", publish.getStringExtra("action"));
    assertEquals(plan("Paris long weekend").get("id").getAsInt(), publish.getIntExtra("plan_id", 0));
  }
}
