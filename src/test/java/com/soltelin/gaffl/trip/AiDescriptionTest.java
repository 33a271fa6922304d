/*
 * Opens the edit wizard for a trip the signed-in user owns, goes from its overview to the title
 * and description step, and presses the AI button. The rich editor's HTML must then name the
 * trip's type in lower case, its destination and its title.
 */
package com.soltelin.gaffl.trip;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.stub.Store;
import jp.wasabeef.richeditor.RichEditor;
import org.junit.Test;

/** Job 17: "Write with AI" fills the description with one written from the trip's own fields. */
public class AiDescriptionTest extends TripTestBase {

  @Test
  public void writeWithAiFillsTheDescription() {
    Store.User me = signIn("Me Traveller", "me@example.com");
    JsonObject trip = trip(me, "Alps week", "Chamonix, France", "Adventure Travel", 9);
    StartTripActivity wizard = editFromDetails(trip);
    Fragment overview = step(wizard, "overview");
    waitFor(() -> text(overview, R.id.trip_name_view).equals("Alps week"));
    view(overview, R.id.trip_description_view).performClick();

    Fragment details = step(wizard, "trip_details");
    view(details, R.id.generate_button).performClick();
    // The button's label turning to "Regenerate" marks that the generated text has arrived, so the
    // editor is read only after it.
    waitFor(() -> text(details, R.id.ai_gen_text).equals("Regenerate"));
    String html = ((RichEditor) view(details, R.id.editor)).getHtml();
    assertTrue(html, html.contains("adventure travel") && html.contains("Chamonix, France") && html.contains("Alps week"));
  }
}
