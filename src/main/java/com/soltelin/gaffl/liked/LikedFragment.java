/*
 * Shows one list of either the users who liked the current user or the users who viewed them,
 * chosen by the isLike argument. onViewCreated calls refresh(true), which fetches page 1 through
 * LikedApi. Each 200 response goes to populateLikes, which appends the page to displayedUsers and
 * rebuilds the adapter, and a scroll listener asks for the next page once the end is reached.
 * Non-members get an upgrade button and banner, plus sample rows when they have nothing. A local
 * broadcast flagged "payment" reloads from page 1. The adapter starts activities through
 * launchIntent, and their block or connect results are passed back to it.
 */
package com.soltelin.gaffl.liked;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.instance.MyApp;
import com.soltelin.gaffl.liked.adapter.LikeViewUserAdapter;
import com.soltelin.gaffl.liked.pojo.GUser;
import com.soltelin.gaffl.liked.pojo.Liked;
import com.soltelin.gaffl.liked.pojo.PaymentStatus;
import com.soltelin.gaffl.liked.services.LikedApi;
import com.soltelin.gaffl.locals.views.StartLocalDialog;
import com.soltelin.gaffl.payment.model.ModalData;
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity;
import com.soltelin.gaffl.payment.view.PaymentDataLoader;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.tools.AppBarStateChangeListener;
import com.soltelin.gaffl.tools.PrefsHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikedFragment extends Fragment {

    /**
     * Argument key read in onCreate: true lists likes, false lists views.
     */
    private static final String ARG_IS_LIKE = "isLike";
    private Button beLocalButton;
    /**
     * Running total of real likes or views received over all pages. Only onViewCreated resets it,
     * so refresh(true) keeps adding to it. populateLikes tests it against zero to pick the
     * empty-state banner or the sample rows.
     */
    private int itemCount;
    private AppBarLayout appBarLayout;
    private AppBarStateChangeListener appBarListener;
    /**
     * Set true by refresh and back to false in both callbacks of each request, so the scroll
     * listener never starts a second page while one is in flight.
     */
    private boolean isLoading;
    /**
     * Holds only the latest page, with any sample rows and the page-1 placeholder added. The
     * scroll listener's size check reads this list, not displayedUsers.
     */
    private ArrayList likedUsers;
    /**
     * The page number sent to the API. refresh(true) resets it to 1, and
     * each successful response advances it by one.
     */
    private int pageNumber = 0;

    private String userId;

    /**
     * Both layouts belong to the host activity, not this fragment's view, and are hidden while
     * this list is shown.
     */
    private View tripFilterLayout;
    private View localFilterLayout;

    private final int defaultType = 1;

    private SharedPreferences prefs;

    private ArrayList tempUsers;

    private View noLocalsBanner;
    private RecyclerView recyclerView;
    Button paymentButton;
    TextView noPaymentBanner;
    private TextView nothingBanner;
    private LinearLayoutManager layoutManager;
    private ActivityResultLauncher<Intent> resultLauncher;
    private SpannableString bannerText;
    private Button startTripButton;
    private Button connectButton;
    /**
     * Every row shown so far across pages, with the placeholder at index 0. Each new adapter is
     * handed this same list.
     */
    private ArrayList displayedUsers;
    /**
     * Replaced by a new instance on every page that arrives.
     */
    private LikeViewUserAdapter adapter;

    // Blurred sample users shown to non-members when there is nothing to list
    private final String dummyLikedJson = "{\n" +
            "  \"likes\": [\n" +
            "    {\n" +
            "      \"user_id\": 4,\n" +
            "      \"user_name\": \"First Name\",\n" +
            "      \"user_picture_url\": \"https://static.example/dummy-blurred-1.png\",\n" +
            "      \"user_location\": \"User Location\",\n" +
            "      \"user_gender\": \"Gender\",\n" +
            "      \"user_age\": 33,\n" +
            "      \"id_verified\": false,\n" +
            "      \"user_facebook\": false,\n" +
            "      \"user_google\": true,\n" +
            "      \"user_phone_verified\": false,\n" +
            "      \"connected\": false\n" +
            "    },\n" +
            "    {\n" +
            "      \"user_id\": 1,\n" +
            "      \"user_name\": \"First Name\",\n" +
            "      \"user_picture_url\": \"https://static.example/dummy-blurred-2.png\",\n" +
            "      \"user_location\": \"User Location\",\n" +
            "      \"user_gender\": \"Gender\",\n" +
            "      \"user_age\": 20,\n" +
            "      \"id_verified\": false,\n" +
            "      \"user_facebook\": true,\n" +
            "      \"user_google\": true,\n" +
            "      \"user_phone_verified\": true,\n" +
            "      \"connected\": false\n" +
            "    },\n" +
            "    {\n" +
            "      \"user_id\": 2,\n" +
            "      \"user_name\": \"First Name\",\n" +
            "      \"user_picture_url\": \"https://static.example/dummy-blurred-3.png\",\n" +
            "      \"user_location\": \"User Location\",\n" +
            "      \"user_gender\": \"Gender\",\n" +
            "      \"user_age\": 35,\n" +
            "      \"id_verified\": false,\n" +
            "      \"user_facebook\": true,\n" +
            "      \"user_google\": true,\n" +
            "      \"user_phone_verified\": true,\n" +
            "      \"connected\": false\n" +
            "    },\n" +
            "    {\n" +
            "      \"user_id\": 3,\n" +
            "      \"user_name\": \"First Name\",\n" +
            "      \"user_picture_url\": \"https://static.example/dummy-blurred-4.png\",\n" +
            "      \"user_location\": \"User Location\",\n" +
            "      \"user_gender\": \"Gender\",\n" +
            "      \"user_age\": 35,\n" +
            "      \"id_verified\": false,\n" +
            "      \"user_facebook\": false,\n" +
            "      \"user_google\": true,\n" +
            "      \"user_phone_verified\": true,\n" +
            "      \"connected\": false\n" +
            "    }\n" +
            "  ],\n" +
            "  \"payment_status\": {\n" +
            "    \"has_membership\": false,\n" +
            "    \"payment_pending\": false\n" +
            "  },\n" +
            "  \"paging\": {\n" +
            "    \"first_page\": true,\n" +
            "    \"last_page\": true\n" +
            "  }\n" +
            "}";

    /**
     * Unboxed in refresh and populateLikes, so the fragment expects the isLike argument to be
     * supplied.
     */
    private Boolean isLike;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so a payment broadcast can trigger a
        // reload for the whole life of the fragment, not just of its view.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(paymentReceiver, new IntentFilter("LIKE_VIEW_INTENT"));

        if (getArguments() != null) {
            isLike = getArguments().getBoolean(ARG_IS_LIKE);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // bindViews runs here, before onViewCreated uses the views it stores.
        View view = inflater.inflate(R.layout.fragment_like_view, container, false);

        bindViews(view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The app bar belongs to the activity and outlives this view, so the listener added in
        // onViewCreated, which holds paymentButton, must come off here.
        appBarLayout.removeOnOffsetChangedListener(appBarListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(paymentReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        itemCount = 0;

        prefs = PrefsHelper.getAppPreferences();
        displayedUsers = new ArrayList<>();

        tempUsers = new ArrayList<>();

        userId = prefs.getString("user_id", "");

        layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);

        // Looked up in the activity, so the host layout must contain both ids.
        tripFilterLayout = getActivity().findViewById(R.id.trip_filter_layout);
        localFilterLayout = getActivity().findViewById(R.id.local_filter_layout);

        tripFilterLayout.setVisibility(View.GONE);
        localFilterLayout.setVisibility(View.GONE);

        // Starts the page-1 request, which ends in populateLikes.
        refresh(true);

        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleActivityResult);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next page only when no request is in flight, the last row is visible
                // and the latest page held at least 10 entries. A shorter page is taken as the
                // end. The size counts the rows populateLikes adds: a first page of 10 users
                // becomes 11 with the placeholder, so reaching the bottom asks for page 2, while a
                // page of 3 becomes 4 and stops paging.
                if (!isLoading && isLastItemVisible() && (likedUsers.size() >= 10)) {
                    refresh(false);
                }

            }
        });

        paymentButton.setOnClickListener(this::onPaymentClick);
        noPaymentBanner.setOnClickListener(this::onBannerPaymentClick);
        startTripButton.setOnClickListener(this::onStartTripClick);
        connectButton.setOnClickListener(this::onBeLocalClick);
        beLocalButton.setOnClickListener(this::showStartLocalDialog);

        // Kept in appBarListener so onDestroyView can remove it. The margins are raw pixels:
        // bottom 200 when expanded, 20 when collapsed. Any other state name leaves them unchanged.
        appBarLayout.addOnOffsetChangedListener(appBarListener = new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                switch (state.name()) {
                    case "EXPANDED":
                        //expanded
                        setMargins2(paymentButton, 50, 0, 50, 200);
                        break;
                    case "COLLAPSED":
                        //collapsed
                        setMargins2(paymentButton, 50, 0, 50, 20);
                        break;
                }
            }
        });
    }

    public void setMargins2(View view, int left, int top, int right, int bottom) {
        // Does nothing unless the view's layout params support margins. requestLayout is needed
        // for the new margins to take effect.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Runs before pageNumber is advanced, so it reads 1 on the first page. The adapter is
     * rebuilt with every row shown so far.
     */
    private void populateLikes(Liked likedUsers) {

        this.likedUsers = new ArrayList<>();
        this.likedUsers.clear();

        // Liked carries separate likes and views lists, and the mode picks one. The upgrade text
        // and button labels are chosen at the same time.
        if (isLike) {
            itemCount += likedUsers.getLikes().size();
            this.likedUsers = likedUsers.getLikes();
            bannerText = new SpannableString("Upgrade your membership to see who liked you. Click here to upgrade");
            // The span colours "Click here to upgrade": the sentence before it plus its trailing
            // space is 46 characters, and the phrase is 21 long, so it covers 46 to 67, the end of
            // the text.
            bannerText.setSpan(new ForegroundColorSpan(requireContext().getColor(R.color.colorGafflRed)), 46, 67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            paymentButton.setText("SEE WHO LIKED YOU");
            nothingBanner.setText("Start trips or become a local and when someone likes you, we will notify you right away!");
        } else {
            itemCount += likedUsers.getViews().size();
            bannerText = new SpannableString("Upgrade your membership to see who viewed you. Click here to upgrade");
            // "viewed" is one letter longer than "liked", so the same phrase sits one place later,
            // at 47 to 68.
            bannerText.setSpan(new ForegroundColorSpan(requireContext().getColor(R.color.colorGafflRed)), 47, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.likedUsers = likedUsers.getViews();
            paymentButton.setText("SEE WHO VIEWED YOU");
            nothingBanner.setText("Start trips or become a local and when someone views you, we will notify you right away!");
        }

        // Members lose the upgrade prompts, and see the no-locals banner only while no real likes
        // or views have arrived on any page.
        if (likedUsers.getPaymentStatus().getHasMembership()) {
            paymentButton.setVisibility(View.GONE);
            noPaymentBanner.setVisibility(View.GONE);

            if (itemCount == 0) {
                noLocalsBanner.setVisibility(View.VISIBLE);
            } else {
                noLocalsBanner.setVisibility(View.GONE);
            }

        } else {
            noLocalsBanner.setVisibility(View.GONE);
            paymentButton.setVisibility(View.VISIBLE);
            noPaymentBanner.setText(bannerText);


            noPaymentBanner.setVisibility(View.VISIBLE);

            // A non-member with nothing yet gets the four sample users appended. The likes array
            // of the sample is used in both modes.
            if (itemCount == 0) {

                Gson gson = new Gson();

                Liked dummyLiked = gson.fromJson(dummyLikedJson, Liked.class);


                this.likedUsers.addAll(dummyLiked.getLikes());
            }


        }

        // Relies on pageNumber not yet being advanced for this response. The placeholder is also
        // inserted into likedUsers, so the scroll listener's size check counts it.
        if (pageNumber == 1) {

            // First page: start over with a placeholder entry at the top
            displayedUsers.clear();

            GUser dummyUser = new GUser();
            dummyUser.setUserId(0);
            dummyUser.setConnected(false);

            this.likedUsers.add(0, dummyUser);
            displayedUsers.addAll(this.likedUsers);

        } else {
            displayedUsers.addAll(this.likedUsers);
        }

        // Index of the first row of this page. First page of 10: 11 rows shown, 11 in the page, so
        // pos 0. A second page of 10: 21 shown, pos 11.
        int pos = displayedUsers.size() - this.likedUsers.size();

        PaymentStatus paymentStatus = likedUsers.getPaymentStatus();

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();

        // A new adapter over the whole displayedUsers is built for every page, and setAdapter
        // below swaps it in, so all rows are bound again.
        adapter = new LikeViewUserAdapter(requireContext(), paymentStatus, displayedUsers, isLike, this::launchIntent);
        recyclerView.setItemAnimator(itemAnimator);
        adapter.notifyItemRangeInserted(pos, displayedUsers.size());

        // On later pages this brings the last row of the previous page into view, for example row
        // 10 when pos is 11.
        recyclerView.scrollToPosition(pos - 1);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

    }

    /**
     * Builds a LikedApi client for each call and sends the page with the credentials held on
     * AuthActivity. A 200 with a body is shown and advances the page. A 401 signs the user out.
     * Any other code only clears isLoading.
     */
    private void fetchLikes() {

        LikedApi likedApi = RetrofitClient.getClient(MyApp.Companion.getInstance()).create(LikedApi.class);

        // pageNumber goes out as the page number. It is only advanced after a 200 with a body,
        // so a failed page is asked for again on the next scroll.
        likedApi.getLikes(pageNumber, AuthActivity.currentUsername, AuthActivity.authToken).enqueue(new Callback<Liked>() {
            @Override
            public void onResponse(Call<Liked> call, Response<Liked> response) {
                // Cleared before the isAdded return, so a dropped or failed page still lets the
                // next scroll try again.
                isLoading = false;
                // A page that arrives after the fragment has been replaced is dropped.
                if (!isAdded()) return;

                if (response.code() == 200) {
                    if (response.body() != null) {
                        populateLikes(response.body());
                        pageNumber += 1;
                    }
                } else if (response.code() == 401) {
                    Toast.makeText(MyApp.Companion.getInstance(), "Please Re-login!", Toast.LENGTH_SHORT).show();

                    // Clears the stored login values so the app no longer holds them, before
                    // sending the user to AuthActivity.
                    prefs.edit().putBoolean("isEmailTokenExist", false).putString("email_token", "").putString("username", "").putString("password", "").apply();

                    if (isAdded()) requireContext().startActivity(new Intent(getContext(), AuthActivity.class).putExtra("frgToLoad", 126).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }


            @Override
            public void onFailure(Call<Liked> call, Throwable t) {
                isLoading = false;
                // Uses the application context, so the toast can still be shown when the fragment
                // has left its activity.
                Toast.makeText(MyApp.Companion.getInstance(), "Data loading failed!", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Same flow as fetchLikes against the views endpoint: page advance, 401 sign-out and failure
     * toast all work alike, so a change to one belongs in both.
     */
    private void fetchViews() {
        LikedApi likedApi = RetrofitClient.getClient(MyApp.Companion.getInstance()).create(LikedApi.class);

        likedApi.getViews(pageNumber, AuthActivity.currentUsername, AuthActivity.authToken).enqueue(new Callback<Liked>() {
            @Override
            public void onResponse(Call<Liked> call, Response<Liked> response) {
                isLoading = false;
                // A page that arrives after the fragment has been replaced is dropped.
                if (!isAdded()) return;

                if (response.code() == 200) {
                    if (response.body() != null) {
                        populateLikes(response.body());
                        pageNumber += 1;
                    }
                } else if (response.code() == 401) {
                    Toast.makeText(MyApp.Companion.getInstance(), "Please Re-login!", Toast.LENGTH_SHORT).show();

                    prefs.edit().putBoolean("isEmailTokenExist", false).putString("email_token", "").putString("username", "").putString("password", "").apply();

                    if (isAdded()) requireContext().startActivity(new Intent(getContext(), AuthActivity.class).putExtra("frgToLoad", 126).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }


            @Override
            public void onFailure(Call<Liked> call, Throwable t) {
                isLoading = false;
                Toast.makeText(MyApp.Companion.getInstance(), "Data loading failed!", Toast.LENGTH_SHORT).show();
            }

        });

    }

    /**
     * True when the last visible position reaches the adapter's last index. With 11 rows, a last
     * visible position of 10 counts as the end.
     */
    private boolean isLastItemVisible() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastPosition = Objects.requireNonNull(linearLayoutManager).findLastVisibleItemPosition();
        return lastPosition >= adapter.getItemCount() - 1;

    }

    /**
     * Expects each LIKE_VIEW_INTENT broadcast to carry extras. An action_flag of "payment", in any
     * case, reloads from page 1, which fetches fresh payment status and rebuilds the list.
     */
    private final BroadcastReceiver paymentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String hasMembership = intent.getExtras().getString("action_flag");
            if (hasMembership != null) {
                if (hasMembership.equalsIgnoreCase("payment")) {
                    refresh(true);
                }
            }
        }
    };

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.liker_recycler_view);
        paymentButton = view.findViewById(R.id.payment_btn);
        noPaymentBanner = view.findViewById(R.id.no_payment_banner);
        nothingBanner = view.findViewById(R.id.nothing_banner);
        noLocalsBanner = view.findViewById(R.id.no_locals_banner);
        startTripButton = view.findViewById(R.id.start_trip_btn);
        // Taken from the activity, not this view, which is why onDestroyView detaches its
        // listener.
        appBarLayout = getActivity().findViewById(R.id.app_bar_layout);
        beLocalButton = view.findViewById(R.id.be_local_btn);
        connectButton = view.findViewById(R.id.connect_with_travelers);
    }

    /**
     * Passed to each adapter as its launcher, so every result comes back through
     * handleActivityResult.
     */
    private void launchIntent(Intent intent) {
        resultLauncher.launch(intent);
    }

    /**
     * An OK result must carry data with a non-null action, since the switch reads it directly. A
     * missing user_id reads as 0, the placeholder's id, and is skipped. Actions other than block
     * and connect are ignored.
     */
    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {

            Intent intent = result.getData();

            String action = intent.getStringExtra("action");
            int pos = intent.getIntExtra("pos", 0);
            int userId = intent.getIntExtra("user_id", 0);

            switch (action) {
                case "block":

                    if (userId != 0) {
                        adapter.updateBlockOfUser(userId, LikedFragment::logBlockedRemoved);
                    }
                    break;
                case "connect":
                    if (userId != 0) {
                        // After the adapter updates the connection, the list scrolls smoothly back
                        // to the row position the result reported.
                        adapter.updateConnectionsOfUser(userId, newConnected -> scrollToPosition(pos, newConnected));
                    }
                    break;
            }

        }
    }

    /**
     * Only logs, and ignores the flag it is given.
     */
    private static void logBlockedRemoved(boolean newIsBlocked) {
        System.out.println("removed blocked users");
    }

    /**
     * newConnected is not used; only the position matters.
     */
    private void scrollToPosition(int pos, boolean newConnected) {

        recyclerView.smoothScrollToPosition(pos);

    }

    /**
     * Only a first load resets the page. populateLikes clears displayedUsers when it sees page 1,
     * so nothing old is dropped until the response arrives.
     */
    private void refresh(boolean isFirstLoad) {
        if (isFirstLoad) {
            pageNumber = 1;
        }

        isLoading = true;
        if (isLike) {
            fetchLikes();
        } else {
            fetchViews();
        }
    }

    /**
     * Starts whatever intent the loader callback supplies. The extra read into modalData is not
     * used.
     */
    private void onPaymentChoiceResult(Intent intent) {
        ModalData modalData = (ModalData) intent.getSerializableExtra("data");

        startActivity(intent);

    }

    private void onPaymentClick(View view) {

        // Disabled for 500 ms while payment data loads, so repeated taps cannot start the choice
        // screen twice. PaymentButtonEnabler turns it back on.
        paymentButton.setEnabled(false);

        // The no-argument Handler posts to the calling thread's looper, here the main thread,
        // which may touch views.
        new Handler().postDelayed(new PaymentButtonEnabler(this), 500);

        new PaymentDataLoader().loadPaymentData(new Intent(requireActivity(), PaymentChoiceActivity.class).putExtra("section", "like_view").addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION), this::onPaymentChoiceResult);

    }

    private void onBannerPaymentResult(Intent intent) {
        ModalData modalData = (ModalData) intent.getSerializableExtra("data");

        startActivity(intent);

    }

    /**
     * Same guard as onPaymentClick, applied to the banner and undone by NoPaymentBannerEnabler.
     */
    private void onBannerPaymentClick(View view) {

        noPaymentBanner.setEnabled(false);

        new Handler().postDelayed(new NoPaymentBannerEnabler(this), 500);

        new PaymentDataLoader().loadPaymentData(new Intent(requireActivity(), PaymentChoiceActivity.class).putExtra("section", "like_view").addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION), this::onBannerPaymentResult);

    }

    private void onStartTripClick(View view) {

        // Casts the host, so this fragment must live in a HomeActivity.
        HomeActivity homeActivity = (HomeActivity) requireActivity();

        homeActivity.startTripCreation();

    }

    private void onBeLocalClick(View view) {

        // The connect button leads to showFindTrips on the host, not to the local-creation dialog.
        HomeActivity homeActivity = (HomeActivity) requireActivity();

        homeActivity.showFindTrips();

    }

    private void showStartLocalDialog(View view) {

        StartLocalDialog dialog = new StartLocalDialog();

        Bundle bundle = new Bundle();

        bundle.putString("action", "create");
        bundle.putString("feature", "profile");
        bundle.putBoolean("notAlertDialog", true);
        bundle.putBoolean("fullScreen", true);
        dialog.setArguments(bundle);

        // Any fragment already tagged "dialog" is removed in the same transaction before showing,
        // so only one such dialog is open. The back stack entry lets Back dismiss it.
        FragmentTransaction ft = getParentFragmentManager().beginTransaction();
        Fragment prev = getParentFragmentManager().findFragmentByTag("dialog");

        if (prev != null) {
            ft.remove(prev);
        }

        ft.addToBackStack(null);
        dialog.show(ft, "dialog");

    }
}
