/*
 * Shows liked trips or liked locals in one container, with two toggle buttons acting as tabs that
 * swap fragments. It may also offer a review dialog. Each resume reads a stored time value and
 * either asks ReviewEligibilityChecker at once or posts a delayed runnable on the main looper, and
 * onPause removes that runnable. onCreate must create the runnable before the first onResume, and
 * onResume must set the handler before onPause uses it.
 */
package com.soltelin.gaffl.liked;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soltelin.gaffl.R;
import com.soltelin.gaffl.review.ReviewDialogFragment;
import com.soltelin.gaffl.review.ReviewEligibilityChecker;
import com.soltelin.gaffl.review.model.Eligibility;
import com.soltelin.gaffl.tools.PrefsHelper;

import kotlin.Unit;

public class LikesActivity extends AppCompatActivity {
    /**
     * Their selected flags record the visible tab: trips selected means the trips fragment is
     * showing.
     */
    private ToggleButton tripsToggle, localsToggle;
    ImageButton backButton;
    private SharedPreferences preferences;
    private Handler handler;
    private Runnable reviewCheckRunnable;

    private void bindViews() {
        tripsToggle = findViewById(R.id.trips);
        localsToggle = findViewById(R.id.locals);
    }

    private void showTrips(View v) {
        // Acts only when trips is not already shown, so tapping the active tab does not rebuild
        // its fragment.
        if (!tripsToggle.isSelected()) {
            showTabFragment(true);
            tripsToggle.setSelected(true);
            localsToggle.setSelected(false);
            tripsToggle.setTextColor(getColor(R.color.colorGafflRed));
            localsToggle.setTextColor(getColor(R.color.grey_700));
        }
    }

    private void showLocals(View v) {
        // The two flags are always set as an opposite pair, so trips being selected means locals
        // is not showing yet.
        if (tripsToggle.isSelected()) {
            showTabFragment(false);
            tripsToggle.setSelected(false);
            localsToggle.setSelected(true);
            localsToggle.setTextColor(getColor(R.color.colorGafflRed));
            tripsToggle.setTextColor(getColor(R.color.grey_700));
        }
    }

    private void closeScreen(View v) {
        finish();
    }

    private Unit showReviewDialog(Eligibility eligibility) {
        // Nothing is shown when not eligible, or when the activity is finishing or its state is
        // already saved, which avoids a fragment transaction on a closing or stopped screen.
        if (!eligibility.getReviewEligibility().getEligible()) {
            return null;
        }

        if (!this.isFinishing() && !getSupportFragmentManager().isStateSaved()) {
            ReviewDialogFragment reviewDialogFragment = new ReviewDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("review_id", eligibility.getReviewEligibility().getReviewId());
            reviewDialogFragment.setArguments(bundle);

            reviewDialogFragment.show(getSupportFragmentManager(), "review_dialog");
        }

        return null;
    }

    private void showTabFragment(boolean isShowTripsFragment) {
        if (isShowTripsFragment) {
            Fragment tripsFragment = new LikedTripsFragment();
            Bundle bundle = new Bundle();
            // Both tabs get the same api argument; only the fragment class and the tag differ.
            bundle.putString("api", "like");
            tripsFragment.setArguments(bundle);
            replaceFragment(tripsFragment, "TRIPS_YOU_LIKED");
        } else {
            Fragment localsFragment = new LikedLocalsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("api", "like");
            localsFragment.setArguments(bundle);
            replaceFragment(localsFragment, "LOCALS_YOU_LIKED");
        }
    }

    private void scheduleReviewCheck(long delayMilliseconds) {
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(reviewCheckRunnable, delayMilliseconds);
    }

    public void replaceFragment(Fragment targetFragment, String tag) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only an entering fragment slides in from the right. Exit and pop-enter use no animation,
        // and pop-exit uses the blank animation.
        transaction.setCustomAnimations(R.anim.enter_right_to_left, 0, 0, R.anim.blank);
        // replace removes whatever fragment is in the container, and no back-stack entry is added,
        // so the previous tab is discarded.
        transaction.replace(R.id.container, targetFragment, tag);
        // This lets the switch go through even after state is saved, but the change can be lost if
        // state is restored.
        transaction.commitAllowingStateLoss();
    }

    public void checkReviewEligibility() {
        // The handler is set on every path, so onPause after a resume always has one to clear.
        handler = new Handler(Looper.getMainLooper());

        long lastPermissionTime = preferences.getLong("timeLapsedForReview", 0L);
        final int INITIAL_TIME_DELAY = 60;
        // The stored value is treated as seconds against a 60 threshold. A stored 20 gives (60 -
        // 20) * 1000 = 40000 ms, and the default 0 gives 60000 ms.
        long timeIntervalInMillis = (INITIAL_TIME_DELAY - lastPermissionTime) * 1000;

        // Ask right away once the delay has passed, otherwise wait for the remaining time
        if (lastPermissionTime >= INITIAL_TIME_DELAY) {
            requestEligibility();
        } else {
            scheduleReviewCheck(timeIntervalInMillis);
        }
    }

    public void requestEligibility() {
        // Each call builds a new checker and passes showReviewDialog as the callback for its
        // result.
        new ReviewEligibilityChecker(this::showReviewDialog).fetchEligibility();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_view);

        backButton = findViewById(R.id.back_button);
        preferences = PrefsHelper.getAppPreferences();

        Window window = getWindow();
        // setNavigationBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(getColor(R.color.image_background));

        bindViews();
        tripsToggle.setOnClickListener(this::showTrips);
        localsToggle.setOnClickListener(this::showLocals);
        tripsToggle.setSelected(true);
        localsToggle.setSelected(false);
        showTabFragment(true);
        backButton.setOnClickListener(this::closeScreen);

        // Created here, before the first onResume, so scheduleReviewCheck and onPause always get
        // this runnable and never null.
        reviewCheckRunnable = new Runnable() {
            @Override
            public void run() {
                requestEligibility();
            }
        };
    }

    @Override
    protected void onPause() {
        // Cancels any pending delayed check while paused; the next onResume works out the delay
        // again and reschedules.
        handler.removeCallbacks(reviewCheckRunnable);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkReviewEligibility();
    }
}
