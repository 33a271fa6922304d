/*
 * Robolectric tests of the blog page inside HomeActivity. The first test lists posts, narrows them
 * to a place returned from LocationPickerActivity, opens one post in BlogActivity and follows its
 * button back to HomeActivity. The second shuts the server down to check that failed loads show a
 * toast and hide the spinner, both on opening the page and after a place is picked. count and
 * shows read the list; PickerSteps.laidOut lays it out first so rows exist.
 */
package com.soltelin.gaffl.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.example.kloadingspin.KLoadingSpin;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.home.view.BlogActivity;
import com.soltelin.gaffl.home.view.BlogFragment;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.places.LocationPickerActivity;
import com.soltelin.gaffl.places.PickerSteps;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Jobs 12, 13, 21: the blog list, filtered by a picked place; reading a post. */
public class BlogTest extends HomeTestBase {

  @Test
  public void blogPostsAreListedFilteredByPlaceAndRead() {
    signIn("Me Traveller", "me@example.com");
    HomeActivity home = startHome();
    home.findViewById(R.id.btn_blog).performClick();
    waitFor(() -> home.findViewById(R.id.blog_recycler_view) != null);
    RecyclerView list = home.findViewById(R.id.blog_recycler_view);
    waitFor(() -> count(list) == 5); // the tips header, then the four posts
    assertTrue(shows(PickerSteps.laidOut(list), "Sydney's coastal walks"));

    home.findViewById(R.id.search_text).performClick();
    Intent request = nextStarted();
    assertEquals(LocationPickerActivity.class.getName(), request.getComponent().getClassName());
    // PickerSteps.pick builds the picker's result for Bali, and receiveResult delivers it against
    // the same request Intent.
    Intent picked = PickerSteps.pick(request, "Bali", "Bali");
    shadowOf(home).receiveResult(request, Activity.RESULT_OK, picked);
    // Two rows are the tips header plus the single Bali post, which is why position 1 is opened
    // below.
    waitFor(() -> count(list) == 2);
    assertTrue(shows(PickerSteps.laidOut(list), "Finding travel buddies in Bali"));
    assertFalse(shows(list, "Sydney's coastal walks"));

    list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.blog_title_text).performClick();
    BlogActivity post = follow(BlogActivity.class);
    waitFor(() -> shows(post.getWindow().getDecorView(), "Finding travel buddies in Bali"));
    // The post body goes into the web view through loadDataWithBaseURL, so its data must contain
    // the post's text.
    String page = shadowOf((WebView) post.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
    assertTrue(page.contains("co-working cafes"));

    post.findViewById(R.id.try_button).performClick();
    Intent tryIt = nextStarted();
    assertEquals(HomeActivity.class.getName(), tryIt.getComponent().getClassName());
    // The try button returns to HomeActivity with action_flag "trip".
    assertEquals("trip", tryIt.getStringExtra("action_flag"));
  }

  /** The spinner of the blog page on show, once that page is up. */
  private KLoadingSpin blogSpinner(HomeActivity home) {
    // A one-element array carries the fragment out of the lambda; the wait lasts until
    // frame_container holds a BlogFragment whose view exists.
    Fragment[] page = new Fragment[1];
    waitFor(() -> (page[0] = home.getSupportFragmentManager().findFragmentById(R.id.frame_container))
        instanceof BlogFragment && page[0].getView() != null);
    return page[0].requireView().findViewById(R.id.spinner_view);
  }

  @Test
  public void blogRequestsThatCannotReachTheServerStopTheSpinner() throws Exception {
    signIn("Me Traveller", "me@example.com");
    HomeActivity home = startHome();
    // The server is shut down before the blog page opens, so its first request fails.
    server.shutdown();
    home.findViewById(R.id.btn_blog).performClick();
    KLoadingSpin spinner = blogSpinner(home);
    waitFor(() -> ShadowToast.showedToast("Data loading failed!"));
    assertFalse(spinner.isSpinnerVisible());

    // The toast record is cleared so the next wait needs a new toast, not the one from the first
    // failure.
    ShadowToast.reset();
    home.findViewById(R.id.search_text).performClick();
    Intent request = nextStarted();
    // The result carries only a "location" string, which is enough to start a filtered reload.
    shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("location", "Bali, Indonesia"));
    // The spinner must already show right after the result is handled, before the failed request
    // comes back.
    assertTrue(spinner.isSpinnerVisible());
    waitFor(() -> ShadowToast.showedToast("Data loading failed!"));
    assertFalse(spinner.isSpinnerVisible());
  }
}
