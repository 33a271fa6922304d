/*
 * Robolectric tests of one conversation in ChatActivity. openConversationWithBob seeds a room with
 * one message from Bob, opens it from Ana's chat list and stores the controller, activity and
 * message list in fields that the helpers and tests share. Bob then acts through ChatPeer's socket
 * or REST calls, and assertions read the adapter's Message list, the shown texts or the server's
 * store. AppProviders is reset after each test.
 */
package com.soltelin.gaffl.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.shafi.basic_image_picker.model.BasicImageData;
import com.soltelin.gaffl.AppTestBase;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.chat.adapter.MessageListAdapter;
import com.soltelin.gaffl.chat.model.Message;
import com.soltelin.gaffl.chat.view.ChatActivity;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.instance.MyApp;
import com.soltelin.gaffl.profile.view.ProfileActivity;
import com.soltelin.gaffl.stub.Store;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ConversationTest extends AppTestBase {
  @After
  public void resetProviders() throws Exception {
    AppProviders.reset();
  }

  private Store.User me;
  private ChatPeer bob;
  private int room;
  /**
   * The controller is kept so a test can take the activity through pause, stop and destroy and
   * then reopen the conversation.
   */
  private ActivityController<ChatActivity> controller;
  private ChatActivity chat;
  private RecyclerView list;

  /** Bob has written; Ana opens the conversation from her chat list and sees its history. */
  private void openConversationWithBob() throws Exception {
    me = signIn("Ana Lima", "ana@example.com");
    bob = new ChatPeer(server, "Bob Stone", "bob@example.com");
    room = bob.roomWith(me.id);
    bob.say(room, "Hi Ana");
    HomeActivity home = ChatListTest.openChats();
    RecyclerView threads = home.findViewById(R.id.recycler_chatList);
    waitFor(() -> threads.getAdapter() != null && threads.getAdapter().getItemCount() == 1);
    // Tapping the thread's container starts ChatActivity; the next line builds it from the Intent
    // that was started.
    ChatListTest.row(threads, 0).itemView.findViewById(R.id.container).performClick();
    controller = Robolectric.buildActivity(ChatActivity.class, started(ChatActivity.class)).setup();
    chat = controller.get();
    list = chat.findViewById(R.id.messagesRecyclerView);
    waitFor(() -> shown().contains("Hi Ana"));
  }

  private List<Message> messages() {
    // Reads the adapter's own Message list, so statuses and ids can be checked without laying out
    // rows.
    return ((MessageListAdapter) list.getAdapter()).getMessages();
  }

  /** The texts the conversation shows (the list laid out first). */
  private List<String> shown() {
    // An empty result before the adapter loads lets waitFor conditions call shown() right away.
    if (list.getAdapter() == null || list.getAdapter().getItemCount() == 0) return Collections.emptyList();
    // row is called only for its measure and layout, so texts finds bound rows.
    ChatListTest.row(list, 0);
    return texts(list);
  }

  private Message last() {
    // This throws IndexOutOfBoundsException if the conversation has no messages.
    return messages().get(messages().size() - 1);
  }

  private JsonObject stored(int id) {
    return server.store.find("messages", id);
  }

  @Test
  public void twoMembersExchangeMessagesWithTypingAndReceipts() throws Exception {
    openConversationWithBob();
    bob.connect();
    bob.subscribe("MobileAppChatRoomsChannel", "chat_room_id", room);

    EditText input = chat.findViewById(R.id.message_input);
    input.setText("Hello Bob");
    chat.findViewById(R.id.send_button).performClick();
    // A one-element array lets the lambda hand the matched frame back out, since captured locals
    // must be effectively final.
    JsonObject[] frame = new JsonObject[1];
    waitFor(() -> (frame[0] = bob.poll(m -> "instant_message".equals(ChatPeer.str(m, "flag")))) != null);
    JsonObject got = frame[0];
    assertEquals("Hello Bob", ChatPeer.str(got, "text"));
    assertEquals(me.id, got.get("sender").getAsInt());
    int mine = got.get("id").getAsInt();
    // The local message must turn "sent" and take the id the server gave it, which Bob saw in the
    // broadcast.
    waitFor(() -> "sent".equals(last().getStatus()) && Integer.valueOf(mine).equals(last().getId()));

    bob.act(room, "typing", "user_id", bob.user.id, "chat_room_id", room, "status", true);
    TextView typing = chat.findViewById(R.id.typing_view);
    // The typing line uses the typer's name, e.g. "Bob Stone is typing...".
    waitFor(() -> typing.getVisibility() == View.VISIBLE && typing.getText().toString().equals("Bob Stone is typing..."));

    bob.act(room, "read_message", "id", mine);
    waitFor(() -> "seen".equals(last().getStatus()));

    bob.act(room, "send_message", "token", "tok42", "message", "How are you?", "chat_room_id", room);
    waitFor(() -> "How are you?".equals(last().getMessage()));
    // After showing Bob's message the app must also mark it seen on the server, checked through
    // the stored row.
    waitFor(() -> "seen".equals(stored(last().getId()).get("status").getAsString()));
    bob.close();
  }

  @Test
  public void theOtherMemberSeesWhenOneStartsTyping() throws Exception {
    openConversationWithBob();
    bob.connect();
    bob.subscribe("MobileAppChatRoomsChannel", "chat_room_id", room);

    ((EditText) chat.findViewById(R.id.message_input)).setText("H");
    // Typing even one character broadcasts a "typing" frame with status "started" and Ana's user
    // id.
    waitFor(() -> bob.poll(m -> "typing".equals(ChatPeer.str(m, "flag")) && "started".equals(ChatPeer.str(m, "status"))
        && m.get("user_id").getAsInt() == me.id) != null);
    bob.close();
  }

  /** A small PNG in the app's files, as a picker hands it over. */
  private File picture(String name) throws Exception {
    // The 8 by 8 RGB PNG is written into the activity's files directory, where the picker results
    // below point.
    File f = new File(chat.getFilesDir(), name);
    ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
    return f;
  }

  @Test
  public void picturesFromTheGalleryAndThePhotoPickerAreUploaded() throws Exception {
    openConversationWithBob();
    File picked = picture("trip.png");
    File second = picture("beach.png");

    chat.findViewById(R.id.image_button).performClick();
    assertEquals(View.VISIBLE, chat.findViewById(R.id.bottomSheet_image).getVisibility());
    chat.findViewById(R.id.gallery_btn).performClick();
    // The gallery button starts an activity for result, and that same Intent is answered with a
    // BasicImageData extra holding the file's name, path and URI.
    Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
    shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("BasicImageData",
        new BasicImageData("trip.png", picked.getAbsolutePath(), Uri.fromFile(picked).toString())));
    waitFor(() -> "sent".equals(last().getStatus()) && last().getMessagePictures().getPictures().get(0).startsWith("http"));
    String url = last().getMessagePictures().getPictures().get(0);
    // The stored file is keyed by the last path segment of the uploaded URL, and its byte count
    // must equal the picked file's.
    assertEquals(picked.length(), server.store.files.get(url.substring(url.lastIndexOf('/') + 1)).length);

    chat.findViewById(R.id.image_button).performClick();
    chat.findViewById(R.id.camera_btn).performClick();
    Intent photos = shadowOf(chat).getNextStartedActivityForResult().intent;
    Intent result = new Intent();
    // The photo picker returns its choices as ClipData; two items must give a single message with
    // two pictures.
    result.setClipData(new ClipData("photos", new String[] {"image/png"}, new ClipData.Item(Uri.fromFile(picked))));
    result.getClipData().addItem(new ClipData.Item(Uri.fromFile(second)));
    shadowOf(chat).receiveResult(photos, Activity.RESULT_OK, result);
    waitFor(() -> "sent".equals(last().getStatus()) && last().getMessagePictures().getPictures().size() == 2
        && last().getMessagePictures().getPictures().get(1).startsWith("http"));
  }

  @Test
  public void aMembersProfileOpensTheirChatRoom() throws Exception {
    me = signIn("Ana Lima", "ana@example.com");
    bob = new ChatPeer(server, "Bob Stone", "bob@example.com");
    room = bob.roomWith(me.id);
    Robolectric.buildActivity(AuthActivity.class).setup();
    ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, new Intent(context(), ProfileActivity.class)
        .putExtra("userID", bob.user.id).putExtra("isOtherUser", true)).setup().get();
    TextView message = profile.findViewById(R.id.connect_btn);
    // The profile button only reads "Message" (case ignored) once the profile has loaded, so it is
    // awaited before the click.
    AppProviders.waitAdvancing(() -> message.getText().toString().equalsIgnoreCase("Message"));
    message.performClick();
    AppProviders.waitAdvancing(() -> {
      // Started intents are consumed one by one; intents for other activities are skipped, and a
      // ChatActivity intent passes only if its room and other user are Bob's.
      for (Intent i = nextStarted(); i != null; i = nextStarted()) {
        if (i.getComponent() != null && ChatActivity.class.getName().equals(i.getComponent().getClassName())) {
          return i.getIntExtra("room_id", 0) == room && i.getIntExtra("other_user_id", 0) == bob.user.id;
        }
      }
      return false;
    });
  }

  @Test
  public void aMessageIsCopiedReportedAndDeletedForOneself() throws Exception {
    openConversationWithBob();
    Message hi = messages().get(0);
    View text = ChatListTest.row(list, 0).itemView.findViewById(R.id.sender_message);

    // Tapping the message text opens the action buttons, which is why each action below starts
    // with a tap.
    text.performClick();
    chat.findViewById(R.id.copy_btn).performClick();
    ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("Hi Ana", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

    text.performClick();
    chat.findViewById(R.id.report_btn).performClick();
    android.app.Dialog dialog = ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.reason_dialog_et)).setText("Rude words");
    dialog.findViewById(R.id.report_button_dialog).performClick();
    waitFor(() -> !server.store.table("message_reports").isEmpty());
    // The report must name the tapped message's id in message_reports.
    assertEquals(hi.getId().intValue(), server.store.table("message_reports").get(0).get("message_id").getAsInt());

    text.performClick();
    chat.findViewById(R.id.remove_btn).performClick();
    waitFor(() -> messages().get(0).getHideMsg());
    // Removing is only for oneself: the stored message lists Ana's id in hidden_for, and the row
    // shows a removed notice in place of the text.
    assertTrue(stored(hi.getId()).getAsJsonArray("hidden_for").toString().contains(String.valueOf(me.id)));
    waitFor(() -> shown().contains("this message was removed"));
  }

  @Test
  public void aPendingMessageIsResentWhenTheConversationOpensAgain() throws Exception {
    openConversationWithBob();
    bob.connect();
    bob.subscribe("MobileAppChatRoomsChannel", "chat_room_id", room);
    Message pending = new Message();
    pending.setMessage("Still there?");
    pending.setToken("tok-pending");
    pending.setStatus("pending");
    pending.setMsgType("text");
    pending.setChatRoomId(room);
    pending.setUserId(me.id);
    // The DAO's insert is a Kotlin suspend function, so it is called from Java through runBlocking
    // with the continuation as its last argument.
    kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> MyApp.Companion.getInstance().getDatabase().messageDao()
            .insertMessages(Collections.singletonList(pending), cont));
    controller.pause().stop().destroy();
    // Reopening the conversation with the same Intent should resend the pending row, which Bob
    // receives with its original token.
    Robolectric.buildActivity(ChatActivity.class, chat.getIntent()).setup();
    JsonObject[] frame = new JsonObject[1];
    AppProviders.waitAdvancing(() -> (frame[0] = bob.poll(m -> "Still there?".equals(ChatPeer.str(m, "text")))) != null);
    assertEquals("tok-pending", ChatPeer.str(frame[0], "token"));
    bob.close();
  }
}
