/*
 * Shows one blog post in two WebViews, with a cover image, title and update time, and may offer a
 * review dialog after a viewing delay. onCreate reads the launch extras and fetches the post
 * either by slug or by numeric id through HomeApi. The async callback fills the views and wraps
 * each HTML part in a styled page. Each resume restarts the review timer from the saved elapsed
 * time, and pause cancels it. Links tapped inside the main WebView open outside the app.
 */
package com.soltelin.gaffl.home.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.home.model.BlogView;
import com.soltelin.gaffl.home.repository.HomeApi;
import com.soltelin.gaffl.home.service.NotificationService;
import com.soltelin.gaffl.instance.MyApp;
import com.soltelin.gaffl.review.ReviewDialogFragment;
import com.soltelin.gaffl.review.ReviewEligibilityChecker;
import com.soltelin.gaffl.review.model.Eligibility;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.tools.PrefsHelper;
import com.soltelin.gaffl.tools.WebErrorHandler;

import es.dmoral.toasty.Toasty;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlogActivity extends AppCompatActivity {
    private WebView webView;
    private WebView webViewTwo;
    private ImageView blogCover;
    private TextView titleView, publishTimeView;
    /**
     * Starts empty, so the loadThumbnail(blogUrl) call in onCreate loads nothing on the slug path;
     * on the id path it uses the blog_url extra if one is present.
     */
    private String blogUrl = "";
    /**
     * Zero means no id was supplied, because Bundle.getInt returns 0 for a missing key.
     */
    private int blogId;
    /**
     * A new Handler is assigned on each review check, and onPause removes the runnable from
     * whichever one is current.
     */
    private Handler handler;
    private Runnable reviewRunnable;
    private SharedPreferences preferences;

    private void onTryButtonClick(View v) {
        navigateHome();
    }

    private void onTryGaflButtonClick(View v) {
        navigateHome();
    }

    private void onBackButtonClick(View v) {
        finish();
    }
    /**
     * Opens the dialog only when the user is eligible and the activity can still commit a
     * fragment, because showing a DialogFragment after its state is saved throws
     * IllegalStateException. The review id is passed as the "review_id" argument.
     */
    private Unit showReviewDialog(Eligibility response) {
        if (response.getReviewEligibility().getEligible() && !isFinishing() && !getSupportFragmentManager().isStateSaved()) {

            ReviewDialogFragment dialogFragment = new ReviewDialogFragment();
            Bundle data = new Bundle();
            data.putInt("review_id", response.getReviewEligibility().getReviewId());
            dialogFragment.setArguments(data);
            dialogFragment.show(getSupportFragmentManager(), "review_dialog");
        }
        // The Kotlin callback expects Unit, and the caller ignores this value.
        return null;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);
        this.preferences = PrefsHelper.getAppPreferences();
        ((Button) findViewById(R.id.try_button)).setOnClickListener(this::onTryButtonClick);
        ((Button) findViewById(R.id.try_gaffl_button)).setOnClickListener(this::onTryGaflButtonClick);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(getColor(R.color.image_background));

        // With no extras, nothing is fetched, but the WebViews are still configured below.
        if (getIntent().getExtras() != null) {
            String blogSlug = getIntent().getExtras().getString("slug");
            // A missing "noti_id" reads as 0, so a push is tracked only when a real notification
            // id was passed.
            int notiId = getIntent().getExtras().getInt("noti_id");
            if (notiId != 0) {
                NotificationService notificationService = new NotificationService();
                notificationService.trackAppPush(notiId);
            }
            // The slug takes precedence, and blog_id and blog_url are read only when no slug is
            // given.
            if (blogSlug != null) {
                loadBlogBySlug(blogSlug);
            } else {
                blogId = getIntent().getExtras().getInt("blog_id");
                blogUrl = getIntent().getExtras().getString("blog_url");
                if (blogId != 0) {
                    loadBlogById(blogId);
                } else {
                    // finish() does not stop the rest of onCreate, so the views below are still
                    // bound and configured.
                    Toasty.info(this, "Blog id not available!", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
        // Binding views after the fetch calls works because Retrofit delivers enqueue callbacks
        // later, on the main thread, once onCreate has returned.
        webView = findViewById(R.id.web_view);
        webViewTwo = findViewById(R.id.web_view_two);
        blogCover = findViewById(R.id.blog_cover);
        titleView = findViewById(R.id.title);
        publishTimeView = findViewById(R.id.publish_time);
        WebSettings webSettings = webView.getSettings();
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Link taps are routed through UrlOpeningWebClient; only webView gets these settings,
        // while webViewTwo keeps its defaults.
        webView.setWebViewClient(new BlogActivity.UrlOpeningWebClient());
        webView.setWebChromeClient(new WebChromeClient());
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        loadThumbnail(blogUrl);
        findViewById(R.id.back_button).setOnClickListener(this::onBackButtonClick);
        // Created once here and reused by every schedule, so removeCallbacks in onPause can match
        // it.
        reviewRunnable = new Runnable() {
            @Override
            public void run() {
                requestEligibility();
            }
        };

    }
    public void navigateHome() {
        Intent intent = new Intent(BlogActivity.this, HomeActivity.class);
        intent.putExtra("action_flag", "trip");
        // The HomeActivity is started with action_flag "trip" and request code 111, and this
        // activity then closes itself.
        startActivityForResult(intent, 111);
        finish();
    }

    @Override
    protected void onPause() {
        // Drops a pending review check so it cannot fire while the activity is in the background;
        // onResume schedules it again.
        handler.removeCallbacks(reviewRunnable);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkReviewEligibility();
    }

    public void checkReviewEligibility() {
        handler = new Handler(Looper.getMainLooper());
        // The review is due after 60 seconds, and the elapsed time is stored in seconds. For
        // example, a saved value of 45 gives (60 - 45) * 1000 = 15000 ms of delay, a saved 0 waits
        // 60000 ms, and 60 or more asks at once.
        long firstLaunchTime = 60;
        long savedTimeLapse = preferences.getLong("timeLapsedForReview", 0);
        long timeTillPopUpInMillis = (firstLaunchTime - savedTimeLapse) * 1000;
        if (savedTimeLapse >= firstLaunchTime) {
            requestEligibility();
        } else {
            scheduleReviewCheck(timeTillPopUpInMillis);
        }
    }

    /**
     * Replaces the handler that checkReviewEligibility just created, then posts the shared
     * runnable after the computed delay.
     */
    private void scheduleReviewCheck(long timeTillPopUpInMillis) {
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(reviewRunnable, timeTillPopUpInMillis);
    }

    public void requestEligibility() {
        // The lambda returns null to satisfy the Kotlin Unit return type, and the response is
        // passed straight to showReviewDialog.
        ReviewEligibilityChecker eligibilityChecker = new ReviewEligibilityChecker(response -> {
            showReviewDialog(response);
            return null;
        });
        eligibilityChecker.fetchEligibility();
    }

    /**
     * Fetches the post with the current username and auth token from AuthActivity. Only a 200
     * response with a body fills the screen; any other status is ignored silently, and only a
     * transport failure shows a toast.
     */
    private void loadBlogById(int blogId) {
        HomeApi homeApi = RetrofitClient
                .getClient(getApplicationContext())
                .create(HomeApi.class);
        Call<BlogView> blogCall = homeApi.getBlogPostById(blogId, AuthActivity.currentUsername, AuthActivity.authToken);
        blogCall.enqueue(new Callback<BlogView>() {
            @Override
            public void onResponse(Call<BlogView> call, Response<BlogView> response) {
                if (response.code() == 200 && response.body() != null) {
                    String html = response.body().getPost().getContent();
                    String secondHtml = response.body().getPost().getSecondContent();
                    String coverImage;
                    titleView.setText(response.body().getPost().getTitle());
                    coverImage = response.body().getPost().getThumbnail();
                    // A null thumbnail leaves whatever cover is already loaded.
                    if (coverImage != null) {
                        loadThumbnail(coverImage);
                    }
                    publishTimeView.setText("Last updated - " + response.body().getPost().getLastUpdate());
                    // Each part is wrapped in a body with 15px side and top padding and an
                    // RGB(250,250,250) background, using EB Garamond loaded from Google Fonts. The
                    // second part goes into webViewTwo with nearly the same styling.
                    String htmlString = "<link href='https://fonts.googleapis.com/css2?family=EB+Garamond:ital,wght@0,400;0,700;1,400;1,700&display=swap' rel='stylesheet'><body style='margin:0;position: relative;    min-height: 1px;    padding-top: 15px;    padding-right: 15px;    padding-left: 15px;background-color:RGB(250,250,250);margin-bottom: 0px;'><div class=\"blog-content first-content\" style=\"background-color:RGB(250,250,250);text-align:center;font-family:'EB Garamond', Garamond, serif;text-align: left;\">"
                            + html + "</div></body>";
                    String htmlStringTwo = "<link href='https://fonts.googleapis.com/css2?family=EB+Garamond:ital,wght@0,400;0,700;1,400;1,700&display=swap' rel='stylesheet'><body style='margin:0;position: relative;\n" +
                            "    min-height: 1px;\n" +
                            "    padding-top: 15px;    padding-right: 15px;\n" +
                            "background-color:RGB(250,250,250);    padding-left: 15px;'><div class=\"blog-content first-content\" style=\"background-color:RGB(250,250,250);text-align:center;font-family:'EB Garamond', Garamond, serif;text-align: left;\">"
                            + secondHtml + "</div></body>";
                    // A null base URL means relative links in the content do not resolve against
                    // any site.
                    webView.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null);
                    webViewTwo.loadDataWithBaseURL(null, htmlStringTwo, "text/html", "UTF-8", null);
                }
            }

            @Override
            public void onFailure(Call<BlogView> call, Throwable t) {
                Toast.makeText(BlogActivity.this, "Data loading failed!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as loadBlogById except for the endpoint, which looks the post up by slug; here the
     * cover is loaded before the title is set.
     */
    private void loadBlogBySlug(String blogSlug) {
        HomeApi homeApi = RetrofitClient
                .getClient(getApplicationContext())
                .create(HomeApi.class);
        Call<BlogView> blogCall = homeApi.getBlogBySlug(blogSlug, AuthActivity.currentUsername, AuthActivity.authToken);
        blogCall.enqueue(new Callback<BlogView>() {
            @Override
            public void onResponse(Call<BlogView> call, Response<BlogView> response) {
                if (response.code() == 200 && response.body() != null) {
                    String html = response.body().getPost().getContent();
                    String secondHtml = response.body().getPost().getSecondContent();
                    String coverImage;
                    coverImage = response.body().getPost().getThumbnail();
                    if (coverImage != null) {
                        loadThumbnail(coverImage);
                    }
                    titleView.setText(response.body().getPost().getTitle());
                    publishTimeView.setText("Last updated - " + response.body().getPost().getLastUpdate());
                    String htmlString = "<link href='https://fonts.googleapis.com/css2?family=EB+Garamond:ital,wght@0,400;0,700;1,400;1,700&display=swap' rel='stylesheet'><body style='margin:0;position: relative;    min-height: 1px;    padding-top: 15px;    padding-right: 15px;    padding-left: 15px;background-color:RGB(250,250,250);margin-bottom: 0px;'><div class=\"blog-content first-content\" style=\"background-color:RGB(250,250,250);text-align:center;font-family:'EB Garamond', Garamond, serif;text-align: left;\">"
                            + html + "</div></body>";
                    String htmlStringTwo = "<link href='https://fonts.googleapis.com/css2?family=EB+Garamond:ital,wght@0,400;0,700;1,400;1,700&display=swap' rel='stylesheet'><body style='margin:0;position: relative;\n" +
                            "    min-height: 1px;\n" +
                            "    padding-top: 15px;    padding-right: 15px;\n" +
                            "background-color:RGB(250,250,250);    padding-left: 15px;'><div class=\"blog-content first-content\" style=\"background-color:RGB(250,250,250);text-align:center;font-family:'EB Garamond', Garamond, serif;text-align: left;\">"
                            + secondHtml + "</div></body>";
                    webView.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null);
                    webViewTwo.loadDataWithBaseURL(null, htmlStringTwo, "text/html", "UTF-8", null);
                }
            }

            @Override
            public void onFailure(Call<BlogView> call, Throwable t) {
                Toast.makeText(BlogActivity.this, "Data loading failed!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Null or empty URLs are skipped. Otherwise the load is posted through the view's queue and
     * then the main looper, so it runs on the UI thread after blogCover is laid out.
     */
    private void loadThumbnail(String coverImage) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.error_pic_gaffl)
                .priority(Priority.HIGH);
        if (coverImage != null && !coverImage.isEmpty()) {
            blogCover.post(() -> {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first cancels any earlier request into blogCover, so a later
                        // cover cannot be overwritten by a slower earlier load.
                        Glide.with(MyApp.Companion.getInstance()).clear(blogCover);
                        // The image is center-cropped and fully disk-cached, a half-size thumbnail
                        // shows first, and the error drawable appears if the load fails.
                        Glide
                                .with(MyApp.Companion.getInstance())
                                .load(coverImage)
                                .apply(options)
                                .thumbnail(0.5f)
                                .into(blogCover);
                    }
                });
            });
        }
    }

    private class UrlOpeningWebClient extends WebErrorHandler {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Only http and https URLs are sent to an ACTION_VIEW intent, so a system app handles
            // them outside this WebView.
            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                // Returning true stops the WebView from navigating itself.
                return true;
            }
            // Other schemes, and a null URL, are left to the WebView to load.
            return false;
        }
    }

}
