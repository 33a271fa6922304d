/*
 * Drives home's likes and views tabs, both shown by LikedFragment, first for a user without a
 * membership and then after paying. Likers come from wishlist rows on the user's own trip, and
 * viewers from a views row keyed by user_id. Scrolling to the end loads one more page, and a local
 * broadcast "LIKE_VIEW_INTENT" with action_flag "payment", sent after has_membership is set on the
 * user, makes the fragment drop the upgrade banner and reload.
 */
package com.soltelin.gaffl.liked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity;
import com.soltelin.gaffl.stub.Store;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Who liked me and who viewed me, paged; non-members see the upgrade prompt until they pay. */
public class WhoLikedMeTest extends LikedTestBase {

  @Test
  public void theLikesTabOffersNoneOfTheFindControls() {
    startSignedIn();
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(HomeActivity.class)).setup().get();
    // btn_local shows on home's first screen; after switching to likes the search field and
    // btn_local hide while the profile picture stays.
    assertTrue(home.findViewById(R.id.btn_local).isShown());
    show(home, R.id.navigation_likes);
    assertFalse(home.findViewById(R.id.search_text).isShown());
    assertFalse(home.findViewById(R.id.btn_local).isShown());
    assertTrue(home.findViewById(R.id.profile_pic).isShown());
  }

  @Test
  public void likersArePagedAndRevealedOnceTheUserPays() {
    startSignedIn();
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(HomeActivity.class)).setup().get();
    JsonObject walk = trip(me, "Rome night walk", "Rome, Italy");
    // With 11 likers, the first load fills 11 rows, and scrolling past the end adds one more,
    // giving 12.
    for (int i = 1; i <= 11; i++) like(member("Fan " + i, "fan" + i + "@example.com"), "plan_id", walk);
    Store.User viewer = member("Vera Viewer", "vera@example.com");
    view(viewer, "user_id", me.id);

    LikedFragment likes = show(home, R.id.navigation_likes);
    RecyclerView list = likes.getView().findViewById(R.id.liker_recycler_view);
    waitFor(() -> count(list) == 11);
    assertEquals(View.VISIBLE, likes.getView().findViewById(R.id.no_payment_banner).getVisibility());
    assertTrue(texts(likes.getView()).contains("SEE WHO LIKED YOU"));
    // A large scrollBy reaches the end of the list, which is what asks for the next page.
    list.scrollBy(0, 100_000);
    waitFor(() -> count(list) == 12);

    likes.getView().findViewById(R.id.payment_btn).performClick();
    assertNotNull(started(PaymentChoiceActivity.class).getSerializableExtra("data"));

    // Membership is set on the user in the store before the broadcast, so the reload reads the
    // paid state; the list then holds 11 rows with the eleventh fan's name readable.
    me.extra.addProperty("has_membership", true);
    LocalBroadcastManager.getInstance(context()).sendBroadcast(new Intent("LIKE_VIEW_INTENT").putExtra("action_flag", "payment"));
    waitFor(() -> likes.getView().findViewById(R.id.no_payment_banner).getVisibility() == View.GONE && count(list) == 11);
    shown(list);
    assertTrue(texts(list).contains("Fan 11"));

    LikedFragment views = show(home, R.id.navigation_views);
    RecyclerView viewers = views.getView().findViewById(R.id.liker_recycler_view);
    // The views tab reuses the same fragment and list id; one viewer gives 2 rows.
    waitFor(() -> count(viewers) == 2);
    shown(viewers);
    assertTrue(texts(viewers).contains("Vera Viewer"));
  }

  @Test
  public void aPageIsAddedOnceHoweverOftenTheListScrollsWhileItLoads() {
    startSignedIn();
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(HomeActivity.class)).setup().get();
    JsonObject walk = trip(me, "Rome night walk", "Rome, Italy");
    for (int i = 1; i <= 11; i++) like(member("Fan " + i, "fan" + i + "@example.com"), "plan_id", walk);

    RecyclerView list = show(home, R.id.navigation_likes).getView().findViewById(R.id.liker_recycler_view);
    waitFor(() -> count(list) == 11);
    // Reaching the end, stepping back and reaching it again fires the end-of-list check several
    // times while one page is still loading.
    list.scrollBy(0, 100_000);
    list.scrollBy(0, -1);
    list.scrollBy(0, 1);
    // A fixed 1.5 s wait, not a condition, because the check is that no second copy of the page
    // arrives: the count must stay at 12, not 13.
    long end = System.currentTimeMillis() + 1500;
    waitFor(() -> System.currentTimeMillis() > end);
    assertEquals(12, count(list));
  }
}
