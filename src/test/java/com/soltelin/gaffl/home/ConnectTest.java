/*
 * Checks the connect button on another member's trip in the home list. With no shared chat room,
 * the button reads Connect, and tapping it starts PaymentChoiceActivity with the creator, the trip
 * and a data extra, without creating a room. With a private room holding both users seeded in
 * chat_rooms, the button reads Message and opens ChatActivity for that room and the other user.
 */
package com.soltelin.gaffl.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.chat.view.ChatActivity;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity;
import com.soltelin.gaffl.stub.Store;
import org.junit.Test;

/** Job 2: connecting with a trip's creator goes through the membership check; a connection opens the chat. */
public class ConnectTest extends HomeTestBase {

  /**
   * Both tests read the button from the row at position 1. The wait covers two things: the adapter
   * holding exactly two items, and that row having a bound holder.
   */
  private RecyclerView tripsOf(HomeActivity home) {
    RecyclerView list = home.findViewById(R.id.find_trips_recycler_view);
    waitFor(() -> count(list) == 2 && list.findViewHolderForAdapterPosition(1) != null);
    return list;
  }

  @Test
  public void connectWithoutMembershipOpensThePlans() {
    signIn("Me Traveller", "me@example.com");
    Store.User ana = member("Ana Lima", "ana@example.com");
    JsonObject t = trip(ana, "Lisbon food walk", "Lisbon, Portugal", "Explore Cities", 3);

    RecyclerView list = tripsOf(startHome());
    TextView connect = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.trip_connect_button);
    assertEquals("Connect", connect.getText().toString());
    connect.performClick();
    Intent plans = started(PaymentChoiceActivity.class);
    // getIntExtra falls back to 0, so a missing extra shows up as a failed comparison rather than
    // an exception.
    assertEquals(ana.id, plans.getIntExtra("user_id", 0));
    assertEquals(t.get("id").getAsInt(), plans.getIntExtra("plan_id", 0));
    assertNotNull(plans.getSerializableExtra("data"));
    // Going through the plans screen must not open a chat room yet.
    assertTrue(server.store.table("chat_rooms").isEmpty());
  }

  @Test
  public void messageOpensTheChatWithAConnectedCreator() {
    Store.User me = signIn("Me Traveller", "me@example.com");
    Store.User ana = member("Ana Lima", "ana@example.com");
    trip(ana, "Lisbon food walk", "Lisbon, Portugal", "Explore Cities", 3);
    // A private room listing both users, which makes the app show the creator as already
    // connected.
    JsonObject room = new JsonObject();
    room.addProperty("id", server.store.nextId());
    JsonArray members = new JsonArray();
    members.add(me.id);
    members.add(ana.id);
    room.add("user_ids", members);
    room.addProperty("room_type", "private");
    server.store.table("chat_rooms").add(room);

    RecyclerView list = tripsOf(startHome());
    TextView message = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.trip_connect_button);
    assertEquals("Message", message.getText().toString());
    message.performClick();
    Intent chat = started(ChatActivity.class);
    assertEquals(room.get("id").getAsInt(), chat.getIntExtra("room_id", 0));
    assertEquals(ana.id, chat.getIntExtra("other_user_id", 0));
  }
}
