/*
 * Tests ForceUpdateActivity, opened with the force_update extra. When the update is optional, skip
 * is visible and finishes the screen. When it is forced, skip is hidden, back does not finish, and
 * update starts a view intent for the store page.
 */
package com.soltelin.gaffl.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.soltelin.gaffl.AppTestBase;
import com.soltelin.gaffl.R;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The update prompt: skippable unless forced; update opens the store page. */
public class ForceUpdateTest extends AppTestBase {

  private ForceUpdateActivity open(boolean forced) {
    Intent i = new Intent(context(), ForceUpdateActivity.class).putExtra("force_update", forced);
    return Robolectric.buildActivity(ForceUpdateActivity.class, i).setup().get();
  }

  @Test
  public void anOptionalUpdateCanBeSkipped() {
    ForceUpdateActivity prompt = open(false);
    View skip = prompt.findViewById(R.id.skipButton);
    assertEquals(View.VISIBLE, skip.getVisibility());
    skip.performClick();
    assertTrue(prompt.isFinishing());
  }

  @Test
  public void aForcedUpdateOnlyOpensTheStore() {
    ForceUpdateActivity prompt = open(true);
    assertFalse(prompt.findViewById(R.id.skipButton).getVisibility() == View.VISIBLE);
    // With a forced update, back press is ignored: the activity stays open.
    prompt.onBackPressed();
    assertFalse(prompt.isFinishing());
    prompt.findViewById(R.id.updateButton).performClick();
    Intent store = nextStarted();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    // The market URI names the app's own package as the details id.
    assertEquals("market://details?id=com.soltelin.gaffl", store.getDataString());
  }
}
