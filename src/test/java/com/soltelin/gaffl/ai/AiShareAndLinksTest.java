/*
 * Checks where the cards of a reply lead and what the conversation share sheet sends. The first
 * test creates a user with a trip and a local listing through the server routes and asks about
 * Paris. It taps the hotel, trip and local cards in the reply's horizontal content_list, each of
 * which must start its details screen with the right id. It then shares the conversation and
 * expects a link that ends in the session's slug. The second test checks that a hotel card opens
 * with a check-in date no earlier than today.
 */
package com.soltelin.gaffl.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.ai.views.AiActivity;
import com.soltelin.gaffl.home.view.TripsDetailsActivity;
import com.soltelin.gaffl.locals.views.LocalsActivity;
import com.soltelin.gaffl.stays.StaysDetailsActivity;
import com.soltelin.gaffl.stays.pojo.SearchData;
import com.soltelin.gaffl.stub.HomeRoutes;
import com.soltelin.gaffl.stub.LocalsRoutes;
import com.soltelin.gaffl.stub.Store;
import org.junit.Test;

/** Share a link to the conversation; open the hotel, trip and local a reply links. */
public class AiShareAndLinksTest extends AiTestBase {

  /** Taps the reply's card that names the place (scrolling the horizontal list to each card). */
  private static void tapCard(RecyclerView cards, String name) {
    // Only holders near the scrolled position exist, so each position is scrolled to and laid out
    // in a 480 by 800 box before its holder is read; the loop stops at the first card whose texts
    // contain the name.
    for (int i = 0; i < count(cards); i++) {
      cards.scrollToPosition(i);
      cards.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
          android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
      cards.layout(0, 0, 480, 800);
      RecyclerView.ViewHolder h = cards.findViewHolderForAdapterPosition(i);
      if (h != null && texts(h.itemView).contains(name)) {
        h.itemView.performClick();
        return;
      }
    }
    throw new AssertionError("no card " + name);
  }

  @Test
  public void theConversationLinkIsSharedAndLinkedPlacesOpen() {
    Store.User leo = server.store.addUser("Leo Marchand", "leo@example.com", "secret1");
    leo.picture = server.url() + "uploads/leo.png";
    JsonObject t = new JsonObject();
    t.addProperty("title", "Paris food walk");
    t.addProperty("destination", "Paris, France");
    t.addProperty("start_date", "2027-03-01");
    t.addProperty("end_date", "2027-03-04");
    // addTrip and addLocal return the stored rows, and the screens started from the cards must
    // carry their ids.
    JsonObject trip = HomeRoutes.addTrip(server.store, leo, t);
    JsonObject l = new JsonObject();
    l.addProperty("headline", "Montmartre walks with a painter");
    l.addProperty("location", "Paris, France");
    JsonObject local = LocalsRoutes.addLocal(server.store, leo, l);

    AiActivity ai = openAi();
    RecyclerView chat = chat(ai);
    ask(ai, "Ideas for Paris", "Things to do in Paris");
    int pos = rowWith(chat, "Things to do in Paris");

    RecyclerView cards = row(chat, pos).itemView.findViewById(R.id.content_list);
    tapCard(cards, "Hotel Rive Gauche");
    Intent hotel = started(StaysDetailsActivity.class);
    assertEquals(203, hotel.getIntExtra("stays_id", 0));

    // The content list is looked up again after each tap because row lays the chat out again and
    // may return a new holder.
    cards = row(chat, pos).itemView.findViewById(R.id.content_list);
    tapCard(cards, "Paris food walk");
    assertEquals(trip.get("id").getAsInt(), started(TripsDetailsActivity.class).getIntExtra("tripID", 0));

    cards = row(chat, pos).itemView.findViewById(R.id.content_list);
    tapCard(cards, "Montmartre walks with a painter");
    assertEquals(local.get("id").getAsInt(), started(LocalsActivity.class).getIntExtra("localID", 0));

    ai.findViewById(R.id.item_4).performClick();
    waitFor(() -> sheet(ai, "ShareBottomSheet") != null && sheet(ai, "ShareBottomSheet").getView() != null);
    sheet(ai, "ShareBottomSheet").getView().findViewById(R.id.share_btn).performClick();
    // The share button starts a chooser whose EXTRA_INTENT holds the text with the link.
    Intent share = shadowOf(ai).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    String slug = session(subscribed()).get("slug").getAsString();
    // The link ends in /chat_sessions/ followed by the slug of the current session row.
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/chat_sessions/" + slug));
  }

  @Test
  public void aLinkedHotelOpensForDatesFromToday() {
    AiActivity ai = openAi();
    RecyclerView chat = chat(ai);
    ask(ai, "Ideas for Paris", "Things to do in Paris");
    tapCard(row(chat, rowWith(chat, "Things to do in Paris")).itemView.findViewById(R.id.content_list), "Hotel Rive Gauche");
    SearchData dates = (SearchData) started(StaysDetailsActivity.class).getSerializableExtra("search_data");
    // Check-in is an ISO date string, so comparing it with today's LocalDate string orders the two
    // by date; the check-in is the failure message.
    assertTrue(dates.getCheckIn(), dates.getCheckIn().compareTo(java.time.LocalDate.now().toString()) >= 0);
  }
}
