/*
 * Drives the AI chat screen end to end with the helpers of AiTestBase. openAi signs a member in
 * and opens the screen, and ask types a message and waits until the chat list shows text from the
 * reply. The first test spends the daily quota on typed questions, a suggestion chip and the
 * option sheet, then checks the upgrade offer. The second signs in a user without membership and
 * expects the payment screen. The third checks that a reply echoes a question with a greater-than
 * sign in full.
 */
package com.soltelin.gaffl.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.ai.views.AiActivity;
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Chat with the agent (typed, suggestion chips, option sheet) up to the daily limit. */
public class AiChatTest extends AiTestBase {

  @Test
  public void memberChatsWithTheAgentUntilTheDailyLimitThenGetsThePlusOffer() {
    AiActivity ai = openAi();
    RecyclerView chat = chat(ai);
    // The greeting uses the name Ana, which openAi writes into the gaffl_pref preferences.
    waitFor(() -> shows(chat, "Hi Ana"));

    ask(ai, "What can I do in Paris?", "Things to do in Paris, France");
    assertTrue(shows(chat, "Louvre"));
    TextView limit = ai.findViewById(R.id.daily_limit);
    // The first question uses one of five daily messages, so the counter reads 4/5; the counter
    // text is also the failure message.
    assertTrue(limit.getText().toString(), limit.getText().toString().contains("4/5"));

    RecyclerView chips = ai.findViewById(R.id.prompt_list);
    // Three chips are expected after the reply, and shown lays the list out so that its holders
    // exist for findViewHolderForAdapterPosition.
    waitFor(() -> chips.getVisibility() == View.VISIBLE && count(chips) == 3);
    shown(chips);
    TextView eat = (TextView) chips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.prompt_btn);
    assertEquals("Places to eat in Paris", eat.getText().toString());
    eat.performClick();
    waitFor(() -> shows(chat, "Bouillon Chartier"));

    // The prompt button inside cardView3 opens the ModalBottomSheet; its view must exist before
    // the road trip option can be tapped.
    ai.findViewById(R.id.cardView3).findViewById(R.id.prompt_btn).performClick();
    waitFor(() -> sheet(ai, "ModalBottomSheet") != null && sheet(ai, "ModalBottomSheet").getView() != null);
    sheet(ai, "ModalBottomSheet").getView().findViewById(R.id.build_road_trip).performClick();
    waitFor(() -> shows(chat, "Where would you like to go?"));

    // The Paris question, the chip, the road trip option and these two questions make five
    // messages, so the counter reaches 0/5 and the chat shows the upgrade offer.
    ask(ai, "Hikes near Sydney", "Hiking trails near Sydney");
    ask(ai, "Food in Bangkok", "Places to eat in Bangkok");
    waitFor(() -> limit.getText().toString().contains("0/5"));
    assertTrue(shows(chat, "Upgrade"));

    send(ai, "And Bali?");
    // With the quota spent, a new message opens the ModalBottomSheet with a discount field; each
    // link of the chain is checked so nothing is dereferenced while null.
    waitFor(() -> sheet(ai, "ModalBottomSheet") != null && sheet(ai, "ModalBottomSheet").getView() != null
        && sheet(ai, "ModalBottomSheet").getView().findViewById(R.id.discount) != null);
    assertEquals("Save 20%", ((TextView) sheet(ai, "ModalBottomSheet").getView().findViewById(R.id.discount)).getText().toString());
  }

  @Test
  public void nonMembersOpeningTheAgentGetThePaywall() {
    // Unlike openAi, this user is not made a member; AuthActivity is set up first, and the screen
    // it starts is taken with nextStarted before the AI screen opens.
    me = signIn("Bo Free", "bo@example.com");
    Robolectric.buildActivity(com.soltelin.gaffl.authentication.view.AuthActivity.class).setup();
    nextStarted();
    Robolectric.buildActivity(AiActivity.class).setup();
    // The paywall is PaymentChoiceActivity, started by the AI screen with a serializable data
    // extra.
    assertNotNull(started(PaymentChoiceActivity.class).getSerializableExtra("data"));
  }

  @Test
  public void aReplyKeepsItsTextBeforeAGreaterThanSign() {
    AiActivity ai = openAi();
    // The expected reply holds the whole question, so the text after the > sign must survive
    // rendering.
    ask(ai, "Trips for 2 > 1 week?", "You asked: \"Trips for 2 > 1 week?\"");
  }
}
