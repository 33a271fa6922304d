/*
 * Shows the notification screen. onCreate inflates the layout, styles the system bars, and obtains
 * a NotificationViewModel through NotificationViewModelFactory with a new NotificationRepository.
 * While the screen is resumed, a local broadcast receiver listens for "notification_status"
 * intents and puts each carried Feed at the front of an in-memory list; onPause unregisters it.
 * Tapping the mark-all-as-read label sends an authenticated POST through NotificationApi, and a
 * successful reply sets the update-cache flag and calls onNotificationsUpdated. The static
 * isActive flag is set true in onResume and false when the user leaves by back or the home button.
 */
package com.soltelin.gaffl.notification.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.LottieAnimationView;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.notification.model.Feed;
import com.soltelin.gaffl.notification.model.UniResponse;
import com.soltelin.gaffl.notification.repository.NotificationApi;
import com.soltelin.gaffl.notification.repository.NotificationRepository;
import com.soltelin.gaffl.notification.viewmodel.NotificationViewModel;
import com.soltelin.gaffl.notification.viewmodel.NotificationViewModelFactory;
import com.soltelin.gaffl.profile.model.UserSendModel;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.tools.NetworkUtils;
import com.soltelin.gaffl.tools.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotifyActivity extends AppCompatActivity {
    /**
     * Raw list, newest first: only the receiver adds to it, inserting at index 0.
     */
    private List feeds = new ArrayList();
    private TextView statusView;
    /**
     * Taken once from NetworkUtils.checkPermission in onCreate and not refreshed when the screen
     * resumes.
     */
    private boolean hasPermission;
    private TextView markAllAsReadView;
    private NotificationViewModel viewModel;

    /**
     * Last Feed delivered by the receiver; null until the first broadcast arrives.
     */
    private Feed latestFeed;
    LottieAnimationView noNotificationView;

    /**
     * Static, so other code can read it without a reference to the activity; onResume sets it
     * true, and both back and home set it false.
     */
    public static boolean isActive;

    private void setupStatusBar() {
        StatusBarUtils.setStatusBarColor(this, R.color.colorPrimaryDark);
        StatusBarUtils.setLightStatusBar(this);
    }

    private void setupToolbar() {
        setTitle("Notification");
        StatusBarUtils.setupActionBar(this);
    }

    /**
     * Builds a new NotificationApi proxy on every tap and sends the email and token held in
     * AuthActivity's static fields.
     */
    private void onMarkAllAsReadClicked(View v) {
        NotificationApi notificationApi = RetrofitClient.getClient(this)
                .create(NotificationApi.class);
        Call<UniResponse> notificationCall =
                notificationApi.markAllAsRead(AuthActivity.currentUsername, AuthActivity.authToken);
        // The flag is raised before the request goes out, so it stays true unless the failure
        // callback lowers it.
        UserSendModel.setUpdateCache(true);

        enqueueRequest(notificationCall);
    }

    /**
     * Runs the call asynchronously; on Android, Retrofit delivers these callbacks on the main
     * thread, so onNotificationsUpdated can touch views.
     */
    private void enqueueRequest(Call<UniResponse> notificationCall) {
        notificationCall.enqueue(new Callback<UniResponse>() {
            @Override
            public void onResponse(Call<UniResponse> call, Response<UniResponse> response) {
                // Both checks must pass: isSuccessful covers HTTP 2xx and isSuccess covers the
                // server's own flag. For example, a 200 reply whose body reports false leaves the
                // flag as it was set before sending.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    UserSendModel.setUpdateCache(true);
                    onNotificationsUpdated();
                }
            }

            @Override
            public void onFailure(Call<UniResponse> call, Throwable t) {
                // A network or conversion failure lowers the cache flag that was raised before
                // sending.
                UserSendModel.setUpdateCache(false);
            }
        });
    }

    public static void setActive(boolean active) {
        isActive = active;
    }

    /**
     * Registered only between onResume and onPause, so broadcasts sent while the screen is paused
     * are never seen here.
     */
    private final BroadcastReceiver feedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getParcelableExtra returns null when the extra is absent, and that null is then
            // stored in both latestFeed and feeds.
            Feed feed = intent.getParcelableExtra("myServicePayload");
            latestFeed = feed;
            // Inserting at index 0 shifts older entries right: [A, B] plus a new C gives [C, A,
            // B].
            feeds.add(0, feed);
            feeds.size();
        }
    };

    public void onNotificationsUpdated() {
    }

    @Override
    public void onBackPressed() {
        // Clears the flag before the default back handling finishes the activity.
        NotifyActivity.setActive(false);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify);
        noNotificationView = findViewById(R.id.no_notification);
        statusView = findViewById(R.id.notification_status);

        setupToolbar();
        setupStatusBar();

        // A repository is created on every onCreate, but after a configuration change
        // ViewModelProvider returns the existing NotificationViewModel, so this factory and its
        // repository go unused.
        NotificationViewModelFactory viewModelFactory = new NotificationViewModelFactory(
                getApplication(), new NotificationRepository(getApplication())
        );
        viewModel = new androidx.lifecycle.ViewModelProvider(this, viewModelFactory)
                .get(NotificationViewModel.class);
        Window window = this.getWindow();
        // setNavigationBarColor only takes effect when the window draws its own system bar
        // backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(this.getColor(R.color.image_background));
        onNotificationsUpdated();

        hasPermission = NetworkUtils.checkPermission(this);

        markAllAsReadView = findViewById(R.id.tvMarkAllAsRead);
        // The method reference fits View.OnClickListener's single onClick(View) method.
        markAllAsReadView.setOnClickListener(this::onMarkAllAsReadClicked);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item finishes the screen, yet every item returns true and is
        // treated as handled.
        if (item.getItemId() == android.R.id.home) {
            NotifyActivity.setActive(false);
            finish();
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters from the same application-wide LocalBroadcastManager that onResume
        // registered with.
        LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(feedReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NotifyActivity.setActive(true);
        // An IllegalArgumentException here is printed and swallowed, so the screen still resumes
        // with isActive already true.
        try {
            LocalBroadcastManager.getInstance(this.getApplicationContext())
                    .registerReceiver(feedReceiver, new IntentFilter("notification_status"));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
