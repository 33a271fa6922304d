/*
 * Robolectric tests of the chats tab in HomeActivity. Each test first seeds rooms and messages
 * through ChatPeer REST calls to the test server, then opens the tab with openChats and checks the
 * list's rows as the app loads them. Before a peer connects or writes, the tests wait until
 * subscription reports that the app's socket has joined the channel concerned, so the server's
 * broadcast actually reaches the app. row lays a RecyclerView out at a fixed size so its view
 * holders exist for inspection. AppProviders is reset after every test.
 */
package com.soltelin.gaffl.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltelin.gaffl.AppTestBase;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.chat.view.ChatActivity;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.stub.Store;
import com.soltelin.gaffl.websockets.WebSocketManager;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ChatListTest extends AppTestBase {
  /**
   * JUnit runs this after every test, failed ones included, so AppProviders state does not carry
   * into the next test.
   */
  @After
  public void resetProviders() throws Exception {
    AppProviders.reset();
  }

  /** The app's start for a signed-in member, then the chats tab. */
  static HomeActivity openChats() throws Exception {
    AppProviders.start();
    Robolectric.buildActivity(AuthActivity.class).setup();
    // HomeActivity is built from the Intent that started(HomeActivity.class) returns, so it gets
    // the same extras the app passed when moving on from the auth screen.
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(HomeActivity.class)).setup().get();
    // The tests below wait on socket subscriptions, so the app's socket must exist before the
    // chats tab is opened.
    AppProviders.waitAdvancing(() -> WebSocketManager.webSocket != null);
    home.findViewById(R.id.navigation_msg).performClick();
    // Idling the main looper runs the tab switch and any work it posted before callers look up the
    // tab's views.
    shadowOf(Looper.getMainLooper()).idle();
    return home;
  }

  /**
   * Measuring and laying out at an exact 480 by 4000 px size makes the RecyclerView bind rows.
   * findViewHolderForAdapterPosition gives null for a position that is not laid out, and 4000 px
   * leaves room for all twelve rows of the first test.
   */
  static RecyclerView.ViewHolder row(RecyclerView list, int position) {
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 4000);
    return list.findViewHolderForAdapterPosition(position);
  }

  @Test
  public void chatListIsPagedWithUnreadCountsAndOnlineStateAndFollowsTheSocket() throws Exception {
    Store.User me = signIn("Ana Lima", "ana@example.com");
    ChatPeer bob = new ChatPeer(server, "Bob Stone", "bob@example.com");
    int bobRoom = bob.roomWith(me.id);
    bob.say(bobRoom, "Hi Ana");
    bob.say(bobRoom, "Are you there?");
    // Eleven more members write once each, so Ana has twelve rooms: the first page holds ten, and
    // scrolling to its last row loads the remaining two.
    for (int i = 0; i < 11; i++) {
      ChatPeer other = new ChatPeer(server, "Member " + i, "m" + i + "@example.com");
      other.say(other.roomWith(me.id), "Hello from " + i);
    }
    HomeActivity home = openChats();
    RecyclerView list = home.findViewById(R.id.recycler_chatList);
    waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
    // The AI card stays hidden here, since Ana has no has_membership flag; the second test sets it
    // and expects the card shown.
    assertEquals(View.GONE, home.findViewById(R.id.card_content).getVisibility());
    // Rows are newest first, so Member 10, who wrote last, comes first and Bob, who wrote first,
    // ends up at position 11.
    assertTrue(texts(row(list, 0).itemView).contains("Member 10"));

    list.scrollToPosition(9);
    waitFor(() -> list.getAdapter().getItemCount() == 12);
    View bobRow = row(list, 11).itemView;
    assertTrue(texts(bobRow).contains("Bob Stone"));
    assertTrue(texts(bobRow).contains("Are you there?"));
    // "2" is Bob's unread count for his two messages "Hi Ana" and "Are you there?".
    assertTrue(texts(bobRow).contains("2"));

    // The app hears who comes and goes once its socket has subscribed to the online channel.
    waitFor(() -> subscription(me.id, "OnlineStatusChannel") != null);
    bob.connect();
    bob.subscribe("OnlineStatusChannel", null, null);
    // The row's online dot changes to the user_online drawable once Bob's subscription is
    // broadcast; the row is looked up again on each check because rebinding can replace the view.
    waitFor(() -> shadowOf(row(list, 11).itemView.findViewById(R.id.online_status).getBackground())
        .getCreatedFromResId() == R.drawable.user_online);

    bob.say(bobRoom, "Ping");
    // A new message moves Bob's room to the top, and its preview is prefixed with the sender's
    // name.
    waitFor(() -> texts(row(list, 0).itemView).contains("Bob Stone: Ping"));
    bob.close();
  }

  @Test
  public void aReadReceiptTicksTheThreadAndMembersSeeTheAiCard() throws Exception {
    Store.User me = signIn("Ana Lima", "ana@example.com");
    me.extra.addProperty("has_membership", true);
    ChatPeer bob = new ChatPeer(server, "Bob Stone", "bob@example.com");
    int room = bob.roomWith(me.id);
    // A ChatPeer built around Ana's own account posts as Ana, and hello keeps the id that Bob
    // later marks as read.
    int hello = new ChatPeer(server, me).say(room, "Hi Bob");
    // An active chat session with one history entry for Ana is what the AI card shows; its
    // top_content holds HTML.
    JsonObject session = new JsonObject(), said = new JsonObject();
    session.addProperty("id", server.store.nextId());
    session.addProperty("user_id", me.id);
    session.addProperty("active", true);
    server.store.table("chat_sessions").add(session);
    said.add("session_id", session.get("id"));
    said.add("msg_content", JsonParser.parseString("{\"top_content\":\"<b>Lisbon</b> in three days\"}"));
    server.store.table("chat_histories").add(said);
    HomeActivity home = openChats();
    RecyclerView list = home.findViewById(R.id.recycler_chatList);
    waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    waitFor(() -> home.findViewById(R.id.card_content).getVisibility() == View.VISIBLE);
    // The card shows the text without tags: "<b>Lisbon</b> in three days" becomes "Lisbon in three
    // days".
    assertEquals("Lisbon in three days", ((TextView) home.findViewById(R.id.last_msgg)).getText().toString());

    // The tick comes over the seen-status channel once the app's socket has subscribed to it.
    waitFor(() -> subscription(me.id, "MessageSeenStatusChannel") != null);
    bob.connect();
    bob.subscribe("MobileAppChatRoomsChannel", "chat_room_id", room);
    bob.act(room, "read_message", "id", hello);
    waitFor(() -> {
      TextView last = row(list, 0).itemView.findViewById(R.id.last_msg);
      // Index 0 of getCompoundDrawables is the left drawable of the preview, where the seen tick
      // appears.
      return shadowOf(last.getCompoundDrawables()[0]).getCreatedFromResId() == R.drawable.ic_check_seen;
    });
    bob.close();
  }

  @Test
  public void aConnectionOpensTheConversation() throws Exception {
    Store.User me = signIn("Ana Lima", "ana@example.com");
    ChatPeer bob = new ChatPeer(server, "Bob Stone", "bob@example.com");
    int room = bob.roomWith(me.id);
    bob.say(room, "Hi Ana");
    HomeActivity home = openChats();
    home.findViewById(R.id.connection).performClick();
    RecyclerView connections = home.findViewById(R.id.recycler_connectionList);
    waitFor(() -> connections.getAdapter() != null && connections.getAdapter().getItemCount() == 1);
    View bobRow = row(connections, 0).itemView;
    assertTrue(texts(bobRow).contains("Bob Stone"));
    bobRow.findViewById(R.id.container_connection).performClick();
    Intent open = started(ChatActivity.class);
    // Tapping the connection row must start ChatActivity for Bob; 0 is only the default used when
    // the extra is missing.
    assertEquals(bob.user.id, open.getIntExtra("other_user_id", 0));
    RecyclerView messages = Robolectric.buildActivity(ChatActivity.class, open).setup().get()
        .findViewById(R.id.messagesRecyclerView);
    // The conversation is built from that same Intent, and its first row must show Bob's earlier
    // "Hi Ana".
    waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() > 0
        && texts(row(messages, 0).itemView).contains("Hi Ana"));
  }

  @Test
  public void aMessageFromAMemberWithoutAPictureReachesTheList() throws Exception {
    Store.User me = signIn("Ana Lima", "ana@example.com");
    ChatPeer bob = new ChatPeer(server, "Bob Stone", "bob@example.com");
    // An empty picture string covers a sender without a profile image.
    bob.user.picture = "";
    int room = bob.roomWith(me.id);
    bob.say(room, "Hi Ana");
    HomeActivity home = openChats();
    RecyclerView list = home.findViewById(R.id.recycler_chatList);
    // The list loads its first page twice (view created, resumed) and each answer replaces it: Bob
    // writes once both answers are in, so a late one can't cover his message.
    Dispatcher calls = ((OkHttpClient) RetrofitClient.getClient(context()).callFactory()).dispatcher();
    waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
        && calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    // The new message only reaches the list if the app's socket is already on the counter channel
    // when Bob writes.
    waitFor(() -> subscription(me.id, "MobileAppCounterChannel") != null);
    bob.say(room, "Ping");
    waitFor(() -> texts(row(list, 0).itemView).contains("Bob Stone: Ping"));
  }
}
