package com.soltelin.gaffl.home.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.helper.AuthLinkHandler;
import com.soltelin.gaffl.chat.view.ChatListFragment;
import com.soltelin.gaffl.liked.LikedFragment;
import com.soltelin.gaffl.locals.views.LocalsFragment;
import com.soltelin.gaffl.payment.model.ModalData;
import com.soltelin.gaffl.payment.view.PaymentDataLoader;
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity;
import com.soltelin.gaffl.profile.model.UserSendModel;
import com.soltelin.gaffl.profile.repository.ProfileRepository;
import com.soltelin.gaffl.profile.view.ProfileActivity;
import com.soltelin.gaffl.tools.PrefsHelper;
import com.soltelin.gaffl.trip.PlanTypeFragment;
import com.soltelin.gaffl.home.service.NotificationService;
import com.soltelin.gaffl.flights.WebViewActivity;
import com.soltelin.gaffl.walkme.WalkMeTour;

/**
 * The home screen: the app bar (search, the trips/locals/nearby/blog buttons, their filter rows)
 * over the tab container R.id.frame_container, and the bottom navigation. The trips tab shows at
 * start; a notification's n_flag or an action_flag picks another screen.
 */
public class HomeActivity extends HiltBaseActivity {
    public static int currentUserId;
    public static final int defaultUserId = 0;
    public static String userPicture;
    public static boolean refreshOnResume;
    public static final boolean isReleaseMode = true;

    public View mainButtonLayout;
    public TextView searchText;
    private AppBarLayout appBarLayout;
    private BottomNavigationView navigation;

    /** "hello WORLD" -> "Hello WORLD": the first letter of each word upper-cased. */
    public static String capitalizeWords(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        boolean start = true;
        for (char c : text.toCharArray()) {
            out.append(start ? Character.toUpperCase(c) : c);
            start = Character.isWhitespace(c);
        }
        return out.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        SharedPreferences prefs = PrefsHelper.getAppPreferences();
        currentUserId = Integer.parseInt(prefs.getString("user_id", String.valueOf(defaultUserId)));
        appBarLayout = findViewById(R.id.app_bar_layout);
        mainButtonLayout = findViewById(R.id.mainButtonLayout);
        searchText = findViewById(R.id.search_text);
        navigation = findViewById(R.id.navigation);
        navigation.setOnItemSelectedListener(item -> {
            int id = item.getItemId();
            if (id == R.id.navigation_find_trips) {
                showFindTrips();
            } else if (id == R.id.navigation_start_trip) {
                startTripCreation();
            } else if (id == R.id.navigation_msg) {
                hideAppBar();
                showFragment(new ChatListFragment());
            } else if (id == R.id.navigation_likes || id == R.id.navigation_views) {
                showLiked(id == R.id.navigation_likes);
            }
            return true;
        });
        findViewById(R.id.profile_pic).setOnClickListener(v -> {
            UserSendModel.setScreenValue(125);
            startActivity(new Intent(this, ProfileActivity.class).putExtra("isOtherUser", false));
        });
        new ProfileRepository(getApplication()).fetchOwnProfile().observe(this, user -> userPicture = user.getThumbnail());
        if (savedInstanceState == null) {
            route(getIntent());
            // The guided tour is offered once: the prompt's answer is kept.
            if (!prefs.contains("walkme_answered")) {
                new WalkMeTour().showPromptDialog(1, this, answer -> prefs.edit().putBoolean("walkme_answered", answer).apply());
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        route(intent);
    }

    /**
     * Opens what the extras ask for: the likes or views tab for their notices, the locals tab for a
     * local notice or "be a local" (frgToLoad 200), the trip wizard, a pushed page in the web view,
     * else the trips tab (an activity notice, frgToLoad 188 back from a trip page). A push's noti_id
     * is tracked as opened; an unsubscribe link opens its dialog.
     */
    private void route(Intent intent) {
        String nFlag = intent.getStringExtra("n_flag");
        String location = intent.getStringExtra("location");
        int notiId = intent.getIntExtra("noti_id", 0);
        if (notiId != 0) {
            new NotificationService().trackAppPush(notiId);
        }
        if ("like".equals(nFlag) || "plan_view".equals(nFlag)) {
            navigation.setSelectedItemId("like".equals(nFlag) ? R.id.navigation_likes : R.id.navigation_views);
        } else if ("start_local".equals(nFlag) || "weekly_local".equals(nFlag) || "local".equals(nFlag)
                || "local".equals(intent.getStringExtra("filter")) || intent.getIntExtra("frgToLoad", 0) == 200) {
            Fragment fragment = new LocalsFragment();
            Bundle args = new Bundle();
            args.putString("location", location);
            fragment.setArguments(args);
            ((android.widget.RadioButton) findViewById(R.id.btn_local)).setChecked(true);
            showFragment(fragment);
        } else if ("start_trip".equals(nFlag)) {
            startTripCreation();
        } else if ("custom_push".equals(nFlag) && intent.getStringExtra("url") != null) {
            showFindTrips();
            startActivity(new Intent(this, WebViewActivity.class).putExtra("url", intent.getStringExtra("url")));
        } else {
            showFindTrips();
        }
        AuthLinkHandler.openUnsubscribe(this, intent.getData());
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }

    public void showFindTrips() {
        showAppBar();
        navigation.setVisibility(View.VISIBLE);
        ((android.widget.RadioButton) findViewById(R.id.btn_trip)).setChecked(true);
        Fragment fragment = new FindTripsFragment();
        Bundle args = new Bundle();
        args.putString("location", getIntent().getStringExtra("location"));
        fragment.setArguments(args);
        showFragment(fragment);
    }

    /** Who liked the user (isLike) or who viewed them, in the tab container. */
    private void showLiked(boolean isLike) {
        showAppBar();
        // The search field and the find buttons belong to the find lists, which show them again.
        mainButtonLayout.setVisibility(View.GONE);
        searchText.setVisibility(View.GONE);
        Fragment fragment = new LikedFragment();
        Bundle args = new Bundle();
        args.putBoolean("isLike", isLike);
        fragment.setArguments(args);
        showFragment(fragment);
    }

    /** The trip wizard's first step in the tab container, as StartTripActivity does for "create". */
    public void startTripCreation() {
        hideAppBar();
        Fragment fragment = new PlanTypeFragment();
        Bundle args = new Bundle();
        args.putString("action", "create");
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment)
                .addToBackStack(null).commit();
    }

    public void showAppBar() {
        appBarLayout.setVisibility(View.VISIBLE);
    }

    public void hideAppBar() {
        appBarLayout.setVisibility(View.GONE);
    }

    /** The membership plans, opened only for a user without membership (PaymentDataLoader). */
    public void openUnlimitedPlans() {
        new PaymentDataLoader().fetchPaymentData(result -> {
            if (result == null || result.getSerializableExtra("data") == null) {
                return;
            }
            ModalData data = (ModalData) result.getSerializableExtra("data");
            if (!data.getMembershipStatus().getHasMembership() && data.getPricingPlans().size() > 0) {
                startActivity(new Intent(this, PaymentChoiceActivity.class).putExtra("data", data));
            }
        });
    }

    /** The unread-message count on the chats item; 0 removes the badge. */
    public void setMessagesBadge(int count) {
        if (count > 0) {
            navigation.getOrCreateBadge(R.id.navigation_msg).setNumber(count);
        } else {
            navigation.removeBadge(R.id.navigation_msg);
        }
    }
}
