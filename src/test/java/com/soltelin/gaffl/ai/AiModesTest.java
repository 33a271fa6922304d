/*
 * Checks that the browsing and basic mode buttons write browsing_mode into the server's chat
 * session row and swap which toggles are visible, and that reset starts a new session. subscribed
 * reads the session id from the socket subscription, so comparing it with the first id shows
 * whether reset created a new session. After reset, the old row must be inactive and the chat must
 * no longer show earlier replies.
 */
package com.soltelin.gaffl.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.ai.views.AiActivity;
import org.junit.Test;

/** Switch between browsing and basic mode; reset the chat. */
public class AiModesTest extends AiTestBase {

  @Test
  public void switchingModesUpdatesTheSessionAndResetStartsANewOne() {
    AiActivity ai = openAi();
    String first = subscribed();
    RecyclerView chat = chat(ai);
    View browse = ai.findViewById(R.id.browse_inactive);
    waitFor(() -> browse.getVisibility() == View.VISIBLE);

    browse.performClick();
    // Browsing writes browsing_mode 1; basic writes 2, as the next wait checks.
    waitFor(() -> session(first).get("browsing_mode").getAsInt() == 1);
    assertEquals(View.VISIBLE, ai.findViewById(R.id.toggle_browsing).getVisibility());
    assertEquals(View.VISIBLE, ai.findViewById(R.id.basic_inactive).getVisibility());

    ask(ai, "Sights in London", "Things to do in London");
    assertEquals(View.VISIBLE, ai.findViewById(R.id.toggle_card_tb).getVisibility());

    ai.findViewById(R.id.toggle_basic_tb).performClick();
    waitFor(() -> session(first).get("browsing_mode").getAsInt() == 2);

    ai.findViewById(R.id.reset_btn).performClick();
    // Reset subscribes under a new id; the null check covers a moment with no subscription.
    waitFor(() -> subscribed() != null && !subscribed().equals(first));
    assertFalse(session(first).get("active").getAsBoolean());
    assertTrue(session(subscribed()).get("active").getAsBoolean());
    assertEquals(View.VISIBLE, ai.findViewById(R.id.toggle_card).getVisibility());
    assertFalse(shows(chat, "Things to do in London"));

    ask(ai, "Sights in Paris", "Things to do in Paris");
    assertNotEquals(first, subscribed());
  }
}
