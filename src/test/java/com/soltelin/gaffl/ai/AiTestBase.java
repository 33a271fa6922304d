package com.soltelin.gaffl.ai;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.AppTestBase;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.ai.views.AiActivity;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.instance.MyApp;
import com.soltelin.gaffl.stub.Cable;
import com.soltelin.gaffl.stub.Store;
import com.stripe.android.StripeStandIn;
import java.util.List;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The AI travel agent as a member opens it: home, the chats tab, the AI card. */
public abstract class AiTestBase extends AppTestBase {
  protected Store.User me;
  protected HomeActivity home;
  /** The controller of the AI screen openAi opened, to re-create it as the system does. */
  protected ActivityController<AiActivity> aiScreen;

  @After
  public void resetBilling() {
    StripeStandIn.reset();
  }

  protected static void makeMember(Store.User u) {
    u.extra.addProperty("has_membership", true);
  }


  /** Signs a member in, opens home and the chats tab, waits for the socket, taps the AI card. */
  protected AiActivity openAi() {
    me = signIn("Ana Lima", "ana@example.com");
    makeMember(me);
    context().getSharedPreferences("gaffl_pref", 0).edit().putString("name", "Ana").commit();
    Robolectric.buildActivity(AuthActivity.class).setup();
    home = Robolectric.buildActivity(HomeActivity.class, started(HomeActivity.class)).setup().get();
    // The app opens its socket when the process comes to the foreground (ProcessLifecycleOwner,
    // which Robolectric's host does not start); the test makes that call.
    if (server.cable.sessionsOf(me.id).isEmpty()) MyApp.Companion.getInstance().getWebSocketClient().connect();
    waitFor(() -> !server.cable.sessionsOf(me.id).isEmpty());
    home.findViewById(R.id.navigation_msg).performClick();
    waitFor(() -> home.findViewById(R.id.card_content) != null
        && home.findViewById(R.id.card_content).getVisibility() == View.VISIBLE);
    home.findViewById(R.id.card_content).performClick();
    aiScreen = Robolectric.buildActivity(AiActivity.class, started(AiActivity.class)).setup();
    AiActivity ai = aiScreen.get();
    waitFor(() -> subscribed() != null);
    return ai;
  }

  /** The identifier of the socket's AiChatAppChannel subscription, or null. */
  protected String subscribed() {
    JsonObject id = subscription(me.id, "AiChatAppChannel");
    return id == null ? null : Cable.str(id, "chat_session_id");
  }

  /** The chat session row of the server. */
  protected JsonObject session(String id) {
    return server.store.find("chat_sessions", Integer.parseInt(id));
  }

  protected static RecyclerView chat(AiActivity ai) {
    return ai.findViewById(R.id.ai_recyclerview);
  }

  /** Lays the list out tall enough to hold every row and returns its texts. */
  protected static List<String> shown(RecyclerView list) {
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 20000);
    return texts(list);
  }

  protected static boolean shows(RecyclerView list, String text) {
    for (String t : shown(list)) if (t.contains(text)) return true;
    return false;
  }

  /** The row holder at an adapter position, after a layout. */
  protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
    shown(list);
    return list.findViewHolderForAdapterPosition(position);
  }

  protected static int count(RecyclerView list) {
    return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
  }

  /** Types a message and taps send, as the user does. */
  protected void send(AiActivity ai, String text) {
    ((EditText) ai.findViewById(R.id.message_input)).setText(text);
    ai.findViewById(R.id.send_button).performClick();
  }

  /** Sends a message and waits for the agent's reply (the reply names what it answers). */
  protected void ask(AiActivity ai, String text, String replyShows) {
    send(ai, text);
    waitFor(() -> shows(chat(ai), replyShows));
  }

  /** Lets pending answers of the local server arrive (about half a second). */
  protected void settle() {
    long end = System.currentTimeMillis() + 500;
    waitFor(() -> System.currentTimeMillis() > end);
  }

  /** The dialog fragment shown under a tag. */
  protected static DialogFragment sheet(FragmentActivity a, String tag) {
    return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
  }

  /** The position of the last row whose texts contain the text. */
  protected static int rowWith(RecyclerView list, String text) {
    shown(list);
    for (int i = count(list) - 1; i >= 0; i--) {
      RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
      if (h != null) for (String t : texts(h.itemView)) if (t.contains(text)) return i;
    }
    throw new AssertionError("no row shows " + text);
  }

  protected static void assertStarted(Intent intent, Class<?> cls) {
    assertEquals(cls.getName(), intent.getComponent().getClassName());
  }
}
