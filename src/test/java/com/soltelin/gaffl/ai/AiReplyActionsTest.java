/*
 * Exercises the buttons on each reply and checks their effect in the server's chat_histories rows
 * and in Android services. Like and dislike flip the reply's flags, the feedback sheet stores its
 * text in feedback, copy fills the clipboard, the share popup starts a chooser, and tell me more
 * posts a follow-up. lastReply takes the newest assistant row before each action, and the later
 * waits read that same object as the server updates it. Two tests cover the feedback sheet when
 * the screen is recreated and when the sheet is closed before the server answers.
 */
package com.soltelin.gaffl.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.ai.views.AiActivity;
import org.junit.Test;

/** Like, dislike with written feedback, copy, share an item, "tell me more". */
public class AiReplyActionsTest extends AiTestBase {

  /**
   * Scans the whole table and keeps the last assistant row, which is the newest reply when rows
   * are kept in insertion order; returns null if there is none.
   */
  private JsonObject lastReply() {
    JsonObject last = null;
    for (JsonObject h : server.store.table("chat_histories")) if ("assistant".equals(h.get("msg_role").getAsString())) last = h;
    return last;
  }

  /** Dislikes the London reply and waits for the feedback sheet; returns the disliked reply. */
  private JsonObject dislikeLondon(AiActivity ai) {
    ask(ai, "What to see in London?", "Things to do in London");
    JsonObject reply = lastReply();
    // rowWith finds the last row showing the reply, and row lays the list out so its holder exists
    // before the dislike button is tapped.
    row(chat(ai), rowWith(chat(ai), "Things to do in London")).itemView.findViewById(R.id.dislike_btn).performClick();
    waitFor(() -> reply.get("dislike").getAsBoolean());
    waitFor(() -> sheet(ai, "FeedbackModalBottomSheet") != null && sheet(ai, "FeedbackModalBottomSheet").getView() != null);
    return reply;
  }

  @Test
  public void repliesCanBeRatedCopiedSharedAndExpanded() {
    AiActivity ai = openAi();
    RecyclerView chat = chat(ai);
    ask(ai, "What to see in London?", "Things to do in London");
    JsonObject reply = lastReply();
    int pos = rowWith(chat, "Things to do in London");

    row(chat, pos).itemView.findViewById(R.id.like_btn).performClick();
    waitFor(() -> reply.get("like").getAsBoolean());

    row(chat, pos).itemView.findViewById(R.id.dislike_btn).performClick();
    // Disliking a reply that was liked must also clear like.
    waitFor(() -> reply.get("dislike").getAsBoolean() && !reply.get("like").getAsBoolean());
    waitFor(() -> sheet(ai, "FeedbackModalBottomSheet") != null && sheet(ai, "FeedbackModalBottomSheet").getView() != null);
    ((EditText) sheet(ai, "FeedbackModalBottomSheet").getView().findViewById(R.id.reason_description_et))
        .setText("Too short, name some museums");
    sheet(ai, "FeedbackModalBottomSheet").getView().findViewById(R.id.feedback_btn).performClick();
    // feedback starts as JSON null, so isJsonNull tells when the server has stored the text.
    waitFor(() -> !reply.get("feedback").isJsonNull());
    assertEquals("Too short, name some museums", reply.get("feedback").getAsString());

    row(chat, pos).itemView.findViewById(R.id.copy_btn).performClick();
    ClipboardManager clipboard = (ClipboardManager) ai.getSystemService(Context.CLIPBOARD_SERVICE);
    assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("Tower of London"));

    RecyclerView items = row(chat, pos).itemView.findViewById(R.id.msg_list);
    // Each reply holds an inner msg_list; the first item's more button opens a PopupWindow, which
    // the application's shadow returns as the latest popup.
    items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more_btn).performClick();
    PopupWindow popup = shadowOf((android.app.Application) context()).getLatestPopupWindow();
    popup.getContentView().findViewById(R.id.share).performClick();
    // Sharing starts a chooser, and its EXTRA_INTENT carries the actual share intent with the item
    // text.
    Intent chooser = shadowOf(ai).getNextStartedActivity();
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Tower of London"));

    // The inner list is fetched again through row, which lays the chat out anew, before the second
    // popup opens.
    items = row(chat, pos).itemView.findViewById(R.id.msg_list);
    items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more_btn).performClick();
    shadowOf((android.app.Application) context()).getLatestPopupWindow().getContentView().findViewById(R.id.tell_me_more).performClick();
    // Tell me more sends a follow-up shown with the prefix Tell me more:, and the test waits for
    // the reply that adds the detail.
    waitFor(() -> shows(chat, "nine centuries of crown jewels and ravens."));
    assertTrue(shows(chat, "Tell me more:"));
  }

  @Test
  public void theFeedbackSheetComesBackWhenTheScreenIsRecreatedAndStillSends() {
    AiActivity first = openAi();
    JsonObject reply = dislikeLondon(first);

    // recreate destroys and rebuilds the activity as a configuration change does, so the sheet
    // must be restored by the new activity's fragment manager.
    AiActivity ai = aiScreen.recreate().get();
    waitFor(() -> sheet(ai, "FeedbackModalBottomSheet") != null && sheet(ai, "FeedbackModalBottomSheet").getView() != null);
    ((EditText) sheet(ai, "FeedbackModalBottomSheet").getView().findViewById(R.id.reason_description_et))
        .setText("Add opening hours");
    sheet(ai, "FeedbackModalBottomSheet").getView().findViewById(R.id.feedback_btn).performClick();
    // Sending also closes the sheet, so the test waits for both.
    waitFor(() -> !reply.get("feedback").isJsonNull() && sheet(ai, "FeedbackModalBottomSheet") == null);
    assertEquals("Add opening hours", reply.get("feedback").getAsString());
  }

  @Test
  public void closingTheFeedbackSheetBeforeTheAnswerArrivesIsHarmless() {
    AiActivity ai = openAi();
    JsonObject reply = dislikeLondon(ai);
    View form = sheet(ai, "FeedbackModalBottomSheet").getView();
    ((EditText) form.findViewById(R.id.reason_description_et)).setText("Name some museums");
    form.findViewById(R.id.feedback_btn).performClick();
    form.findViewById(R.id.close_button).performClick();
    // The sheet is gone before the server's answer is handled.
    ai.getSupportFragmentManager().executePendingTransactions();
    assertNull(sheet(ai, "FeedbackModalBottomSheet"));
    waitFor(() -> !reply.get("feedback").isJsonNull());
    // settle lets any late handling of the answer run; after that the sheet must still be absent.
    settle();
    assertNull(sheet(ai, "FeedbackModalBottomSheet"));
    assertEquals("Name some museums", reply.get("feedback").getAsString());
  }
}
