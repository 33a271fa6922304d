/*
 * Loads the signed-in user's viewed plans and viewed locals from the server and shows them in two
 * swipe-to-refresh lists, with a pair of toggle buttons choosing which list is visible. onCreate
 * binds the views and starts the first fetch. When the fetch succeeds, new adapters are built for
 * whichever lists are non-empty. Adapters open detail screens through one shared result launcher,
 * and the "action" each screen returns ("connect" or "block") is sent back to both adapters by
 * user id. Each onResume reads a stored elapsed-seconds value and either asks for review
 * eligibility at once or posts a delayed runnable on the main looper, which onPause removes.
 */
package com.soltelin.gaffl.liked;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.liked.adapter.ViewedLocalsAdapter;
import com.soltelin.gaffl.liked.adapter.ViewedTripsAdapter;
import com.soltelin.gaffl.liked.pojo.ViewData;
import com.soltelin.gaffl.liked.services.LikedApi;
import com.soltelin.gaffl.review.ReviewDialogFragment;
import com.soltelin.gaffl.review.ReviewEligibilityChecker;
import com.soltelin.gaffl.review.model.Eligibility;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.tools.PrefsHelper;
import com.soltelin.gaffl.tools.RecyclerScrollListener;

import java.util.ArrayList;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewsActivity extends AppCompatActivity {
    private ImageButton backButton;
    private ToggleButton tripsToggle;
    private ToggleButton localsToggle;
    private RecyclerView viewedTripsList;
    private RecyclerView viewedLocalsList;
    private ViewedTripsAdapter tripsAdapter;
    private ViewedLocalsAdapter localsAdapter;
    /**
     * Replaced on each bind with whatever the response holds, including null.
     * handleUserActionResult checks these fields before using an adapter, because an adapter is
     * only created when its list was non-empty.
     */
    private ArrayList viewedPlans;
    private ArrayList viewedLocals;
    private CardView noLocalsBanner;
    private CardView noTripsBanner;
    private Button beLocalButton;
    private Button startTripButton;
    /**
     * Registered in onCreate and handed to the adapters through launchTripResult and
     * launchLocalResult, so every detail screen's result reaches handleUserActionResult.
     */
    private ActivityResultLauncher activityResultLauncher;
    private SwipeRefreshLayout tripsSwipeLayout;
    private SwipeRefreshLayout localsSwipeLayout;
    /**
     * Reassigned by checkReviewPrompt and scheduleReviewCheck. onPause removes the pending
     * runnable through whichever handler this field holds last, which is the one that posted it.
     */
    private Handler handler;
    private Runnable reviewCheckRunnable;
    private SharedPreferences prefs;

    /**
     * Returns Unit (here null) because the eligibility checker takes a Kotlin function. The dialog
     * is shown only if the user is eligible, the activity is not finishing, and the fragment state
     * is not yet saved, since showing a dialog after state is saved throws IllegalStateException.
     */
    private Unit showReviewDialog(Eligibility eligibility) {
        if (eligibility.getReviewEligibility().getEligible() && !isFinishing()
                && !getSupportFragmentManager().isStateSaved()) {
            ReviewDialogFragment dialog = new ReviewDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("review_id", eligibility.getReviewEligibility().getReviewId());
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "review_dialog");
        }
        return null;
    }

    /**
     * true shows the trips layout and hides the locals one, and false does the reverse, so exactly
     * one list is visible at a time.
     */
    private void showSwipeLayout(boolean show) {
        if (show) {
            tripsSwipeLayout.setVisibility(View.VISIBLE);
            localsSwipeLayout.setVisibility(View.GONE);
        } else {
            localsSwipeLayout.setVisibility(View.VISIBLE);
            tripsSwipeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Posts reviewCheckRunnable, which is created in onCreate, so it exists before the first
     * onResume reaches this point.
     */
    private void scheduleReviewCheck(long delayInMillis) {
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(reviewCheckRunnable, delayInMillis);
    }

    public void requestReview() {
        // The checker fetches eligibility on its own and passes the result to showReviewDialog.
        ReviewEligibilityChecker checker = new ReviewEligibilityChecker(eligibility -> showReviewDialog(eligibility));
        checker.fetchEligibility();
    }

    public void checkReviewPrompt() {
        handler = new Handler(Looper.getMainLooper());
        // Stored count of seconds, defaulting to 0 when the key is absent.
        long lapsed = prefs.getLong("timeLapsedForReview", 0L);
        // Remaining wait in milliseconds; for example, lapsed 45 gives (60 - 45) * 1000 = 15000
        // ms. When lapsed is 60 or more this value goes negative, but it is not used on that
        // branch.
        long delayInMillis = (60L - lapsed) * 1000L;

        // Ask for a review once 60 seconds have passed, otherwise wait for the remaining time
        if (lapsed >= 60L) {
            requestReview();
        } else {
            scheduleReviewCheck(delayInMillis);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_views);
        prefs = PrefsHelper.getAppPreferences();

        beLocalButton = findViewById(R.id.be_local_btn);
        startTripButton = findViewById(R.id.start_trip_btn);
        Window window = getWindow();
        // Without this flag, setNavigationBarColor has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(getColor(R.color.image_background));
        bindViews();
        fetchViewData();
        activityResultLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            handleUserActionResult(result);
                        });

        tripsToggle.setOnClickListener(v -> onTripsToggleClicked(v));
        localsToggle.setOnClickListener(v -> onLocalsToggleClicked(v));
        tripsToggle.setSelected(true);
        localsToggle.setSelected(false);
        showSwipeLayout(true);

        // A longer pull of 500 pixels is needed before a refresh fires.
        tripsSwipeLayout.setDistanceToTriggerSync(500);
        tripsSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared at once, and the fetch then reloads both lists together,
                // because one request returns plans and locals alike.
                tripsSwipeLayout.setRefreshing(false);
                fetchViewData();
                RecyclerScrollListener listener =  nullCheckActivity(ViewsActivity.this);

            }
        });
        localsSwipeLayout.setDistanceToTriggerSync(500);
        localsSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                localsSwipeLayout.setRefreshing(false);
                fetchViewData();
                RecyclerScrollListener listener = nullCheckActivity(ViewsActivity.this);
            }
        });
        backButton.setOnClickListener(v -> onBackClicked(v));
        startTripButton.setOnClickListener(v -> onStartTripClicked(v));
        beLocalButton.setOnClickListener(v -> onBeLocalClicked(v));

        reviewCheckRunnable = new Runnable() {
            @Override
            public void run() {
                requestReview();
            }
        };

    }

    @Override
    protected void onPause() {
        // Cancels the delayed review request so it cannot fire while paused. handler is always set
        // because onResume calls checkReviewPrompt first.
        handler.removeCallbacks(reviewCheckRunnable);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen starts the review timing check again.
        checkReviewPrompt();
    }

    private static RecyclerScrollListener nullCheckActivity(ViewsActivity viewsActivity) {
        return null;
    }

    /**
     * Opens home in "local" mode under request code 111 and finishes this screen, so no result
     * comes back here.
     */
    private void openHomeForLocal() {
        Intent intent = new Intent(ViewsActivity.this, HomeActivity.class);
        intent.putExtra("n_flag", "local");
        startActivityForResult(intent, 111);
        finish();
    }

    private void openHomeForTrip() {
        Intent intent = new Intent(ViewsActivity.this, HomeActivity.class);
        intent.putExtra("n_flag", "trip");
        startActivityForResult(intent, 111);
        finish();
    }

    /**
     * A new adapter is attached only when a list has items. For an empty or null list, the
     * previous adapter, if any, stays attached. The trips adapter receives the membership flag
     * from the payment status, while the locals adapter receives the whole ViewData.
     */
    private void bindViewData(ViewData viewData) {
        localsSwipeLayout.setRefreshing(false);
        localsSwipeLayout.setRefreshing(false);
        viewedPlans = new ArrayList<>();
        viewedPlans.clear();
        viewedPlans = viewData.getViewedPlans();
        if (viewedPlans != null && viewedPlans.size() > 0) {
            DefaultItemAnimator animator = new DefaultItemAnimator();
            tripsAdapter = new ViewedTripsAdapter(this, viewData.getViewedPlans(), viewData.getPaymentStatus().getHasMembership(), this::launchTripResult);

            // The trips list runs without item animations, while the locals list below uses the
            // default animator.
            viewedTripsList.setItemAnimator(null);
            viewedTripsList.scrollToPosition(-1);
            viewedTripsList.setHasFixedSize(true);
            viewedTripsList.setAdapter(tripsAdapter);
            // Keeps up to 10 off-screen item views ready for reuse.
            viewedTripsList.setItemViewCacheSize(10);
            viewedTripsList.setDrawingCacheEnabled(true);
            viewedTripsList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        }

        viewedLocals = new ArrayList<>();
        viewedLocals.clear();
        viewedLocals = viewData.getViewedLocals();
        if (viewedLocals != null && viewedLocals.size() > 0) {
            DefaultItemAnimator animator = new DefaultItemAnimator();
            localsAdapter = new ViewedLocalsAdapter(this, viewData, this::launchLocalResult);
            viewedLocalsList.setItemAnimator(animator);
            viewedLocalsList.setHasFixedSize(true);
            viewedLocalsList.setAdapter(localsAdapter);
            viewedLocalsList.setItemViewCacheSize(10);
            viewedLocalsList.setDrawingCacheEnabled(true);
            viewedLocalsList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        }
    }

    private void fetchViewData() {
        LikedApi api = RetrofitClient.getClient(getApplicationContext()).create(LikedApi.class);
        // Credentials come from AuthActivity's static fields. Retrofit delivers these callbacks on
        // the main thread, so the views can be touched directly.
        api.getViewedByYou(AuthActivity.currentUsername, AuthActivity.authToken).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Only a 200 response is bound. Any other status code is dropped without a
                // message.
                if (response.code() == 200) {
                    ViewData viewData = (ViewData) response.body();
                    bindViewData(viewData);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                localsSwipeLayout.setRefreshing(false);
                localsSwipeLayout.setRefreshing(false);
                // The failure toast is the only feedback here; the lists keep their previous
                // contents.
                Toast.makeText(getApplicationContext(), "Data loading failed!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void bindViews() {
        backButton = findViewById(R.id.back_button);
        tripsToggle = findViewById(R.id.trips);
        localsToggle = findViewById(R.id.locals);
        noLocalsBanner = findViewById(R.id.no_locals_banner);
        noTripsBanner = findViewById(R.id.no_trips_banner);
        viewedTripsList = findViewById(R.id.recycler_viewed_trips);
        viewedLocalsList = findViewById(R.id.recycler_viewed_locals);
        tripsSwipeLayout = findViewById(R.id.swipeLayout);
        localsSwipeLayout = findViewById(R.id.swipeLocalLayout);
    }

    /**
     * Both launch methods use the same launcher, so results from either list are handled in the
     * same place.
     */
    private void launchTripResult(Intent intent) {
        activityResultLauncher.launch(intent);
    }

    private void launchLocalResult(Intent intent) {
        activityResultLauncher.launch(intent);
    }

    /**
     * The block callbacks only write a log line; the adapter does the list update itself.
     */
    private static void onLocalsBlocked(boolean b) {
        System.out.println("removed blocked users");
    }

    private static void onTripsBlocked(boolean b) {
        System.out.println("removed blocked users");
    }

    /**
     * The update flag is ignored; only the position is used.
     */
    private void notifyTripChanged(int pos, boolean b) {
        viewedTripsList.smoothScrollToPosition(pos);
    }

    /**
     * Scrolls the trips list to the returned position and ignores the flag, just like
     * notifyTripChanged.
     */
    private void notifyTripChangedAfterConnect(int pos, boolean b) {
        viewedTripsList.smoothScrollToPosition(pos);
    }

    /**
     * Acts only on RESULT_OK. "pos" and "user_id" default to 0. For "connect", the locals adapter
     * is updated only when userId is non-zero, but the trips adapter is updated whenever plans
     * exist. Both callbacks scroll the trips list to pos.
     */
    private void handleUserActionResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            String action = intent.getStringExtra("action");
            int pos = intent.getIntExtra("pos", 0);
            int userId = intent.getIntExtra("user_id", 0);
            // For example, action "block" with user_id 42 calls updateBlockOfUser(42) on each
            // adapter whose list is non-empty.
            switch (action) {
                case "connect":
                    if (userId != 0) {
                        if (viewedLocals != null && viewedLocals.size() > 0) {
                            localsAdapter.updateConnectionsOfUser(userId, updated -> {
                                notifyTripChanged(pos, updated);
                            });
                        }
                    }
                    if (viewedPlans != null && viewedPlans.size() > 0) {
                        tripsAdapter.updateConnectionsOfUser(userId, updated -> {
                            notifyTripChangedAfterConnect(pos, updated);
                        });
                    }
                    break;
                case "block":
                    if (userId != 0) {
                        if (viewedLocals != null && viewedLocals.size() > 0) {
                            localsAdapter.updateBlockOfUser(userId, ViewsActivity::onLocalsBlocked);
                        }
                    }
                    if (viewedPlans != null && viewedPlans.size() > 0) {
                        tripsAdapter.updateBlockOfUser(userId, ViewsActivity::onTripsBlocked);
                    }

                    break;

                default:
                    break;
            }


        }
    }
    /**
     * Does nothing if trips is already selected. Otherwise it shows the trips list, moves the
     * selection, and colours the active tab red and the other grey.
     */
    private void onTripsToggleClicked(View v) {
        if(!tripsToggle.isSelected()) {
            showSwipeLayout(true);
            tripsToggle.setSelected(true);
            localsToggle.setSelected(false);
            tripsToggle.setTextColor(getColor(R.color.colorGafflRed));
            localsToggle.setTextColor(getColor(R.color.grey_700));
        }
    }
    /**
     * Acts only while trips is selected, meaning locals is not yet the active tab.
     */
    private void onLocalsToggleClicked(View v) {
        if(tripsToggle.isSelected()) {
            showSwipeLayout(false);
            tripsToggle.setSelected(false);
            localsToggle.setSelected(true);
            localsToggle.setTextColor(getColor(R.color.colorGafflRed));
            tripsToggle.setTextColor(getColor(R.color.grey_700));
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Opens home in "trip" mode and closes this screen.
     */
    private void onStartTripClicked(View v) {
        openHomeForTrip();
    }

    private void onBeLocalClicked(View v) {
        openHomeForLocal();
    }
}
