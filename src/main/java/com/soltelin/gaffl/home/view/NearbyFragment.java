/*
 * Shows a paged list of nearby users fetched through Retrofit's HomeApi, with a location picker,
 * pull-to-refresh, load-more on scroll, and radio buttons that swap in other fragments.
 * onViewCreated wires the views, builds the location filter and calls startLoad(true). startLoad
 * sets the page, and loadNearbyUsers enqueues the request. A successful response goes to
 * showNearby, which appends to displayedUsers and rebuilds the adapter, and then the page counter
 * advances. The shared fields page, loading and currentCall decide whether a scroll may fetch more
 * and which responses count. Results of activities started from list rows come back through
 * actionLauncher and update the adapter.
 */
package com.soltelin.gaffl.home.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.kloadingspin.KLoadingSpin;
import com.facebook.FacebookSdk;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.constants.LinkedinAuthConfig;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.home.adapter.NearbyUserAdapter;
import com.soltelin.gaffl.home.model.Nearby;
import com.soltelin.gaffl.home.model.NearbyUser;
import com.soltelin.gaffl.home.repository.HomeApi;
import com.soltelin.gaffl.locals.views.LocalsFragment;
import com.soltelin.gaffl.places.LocationPickerActivity;
import com.soltelin.gaffl.profile.model.UserSendModel;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.tools.PrefsHelper;

import java.util.ArrayList;
import java.util.Locale;

import es.dmoral.toasty.Toasty;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NearbyFragment extends Fragment {
    private SharedPreferences prefs;
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView nearbyRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NearbyUserAdapter adapter;
    /**
     * Next page to request. A value of 1 means a fresh load that clears the list, and it advances
     * by one after each successful 200 response with a body.
     */
    private int page;

    // TODO: Rename and change types of parameters
    private String param1;
    private String param2;
    /**
     * Users from the most recent response only. The scroll listener checks its size to decide
     * whether more pages may exist.
     */
    private ArrayList<NearbyUser> nearbyUsers;
    private KLoadingSpin spinner;
    private TextView searchText;
    private String location;
    private LinearLayoutManager layoutManager;
    private int userId;
    private RadioButton tripButton, nearbyButton, localButton, blogButton;
    private View noUsersBanner;
    private View mainButtonLayout;
    private View tripFilterLayout;
    private View localFilterLayout;
    private CheckBox filterButton;
    private final int mode = 1;
    /**
     * Captured in onAttach and used on a 401 response to start AuthActivity.
     */
    private Context context;

    /**
     * Accumulated rows backing the adapter across pages. After a first-page load it starts with a
     * placeholder user whose id is 0.
     */
    private ArrayList<NearbyUser> displayedUsers;
    private ActivityResultLauncher<Intent> actionLauncher;

    /**
     * True while a request is in flight, which stops the scroll listener from starting a second
     * page load.
     */
    private boolean loading;
    /**
     * The latest request enqueued. Callbacks for any other call are dropped, so a refresh or a new
     * location supersedes an older request still in flight.
     */
    private Call<Nearby> currentCall;
    /**
     * Index 0 holds the location string sent to the API, or an empty string when no location
     * filter applies.
     */
    private ArrayList locationArgs;


    public NearbyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    private void showSpinner() {
        spinner.changeSpinnerDimension(50, 10);
        spinner.startAnimation();
        spinner.setIsVisible(true);
    }

    private void hideSpinner() {
        spinner.stopAnimation();
    }

    /**
     * Renders one page of results and records the location the server reports as current.
     */
    private void showNearby(Nearby nearby) {
        searchText.setText(nearby.getCurrentLocation());
        nearbyUsers = new ArrayList<>();
        nearbyUsers.clear();
        nearbyUsers = nearby.getNearbyUsers();
        location = nearby.getCurrentLocation();


        // An empty page after the first adds nothing. The first page is processed even when empty,
        // so an old list is always reset.
        if (nearbyUsers.size() != 0 || page == 1) {

            // On page 1 the old rows are dropped and a placeholder with id 0 goes in front of the
            // real users, so nearbyUsers also contains the placeholder here.
            if (page == 1) {
                displayedUsers.clear();
                NearbyUser user = new NearbyUser();
                user.setId(0);
                nearbyUsers.add(0, user);
                displayedUsers.addAll(nearbyUsers);
            } else {
                displayedUsers.addAll(nearbyUsers);
            }


            // Because of the placeholder, a size of 1 means no real users. For example, an empty
            // first page leaves [placeholder], and the banner is shown.
            if (displayedUsers.size() <= 1) {
                noUsersBanner.setVisibility(View.VISIBLE);
            } else {
                noUsersBanner.setVisibility(View.GONE);
            }


            // Index where this page's rows start. For example, 11 rows already shown plus a new
            // page of 10 gives 21 - 10 = 11. On page 1 the placeholder is counted in both sizes,
            // so the result is 0.
            int pos = (displayedUsers.size() - nearbyUsers.size());

            DefaultItemAnimator defaultAnimator = new DefaultItemAnimator();


            // A new adapter is built over the whole accumulated list on every page. launchIntent
            // lets rows start activities whose results return to handleActionResult.
            adapter = new NearbyUserAdapter(requireContext(), displayedUsers, nearby.getCurrentLocation(), this::launchIntent);

            nearbyRecyclerView.setItemAnimator(defaultAnimator);
            adapter.notifyItemRangeInserted(pos, displayedUsers.size());

            // Aims at the last row of the previous page; with pos 11 it targets row 10.
            nearbyRecyclerView.scrollToPosition(pos - 1);
            nearbyRecyclerView.setHasFixedSize(true);

            nearbyRecyclerView.setAdapter(adapter);
            nearbyRecyclerView.setItemViewCacheSize(10);
            nearbyRecyclerView.setDrawingCacheEnabled(true);
            nearbyRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        }
        // The spinner is only shown for page 1, so only page 1 hides it here.
        if (page == 1) {
            hideSpinner();
        }

    }

    /**
     * Every path through the current call's callbacks clears loading. Stale callbacks return early
     * and leave that to the newer call.
     */
    private void loadNearbyUsers() {
        loading = true;
        if (page == 1) {
            showSpinner();
        }

        String args = (String) locationArgs.get(0);
        HomeApi homeApi = RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(HomeApi.class);
        UserSendModel.isUpdateCache();
        // Sends the page number, the location filter and the static username and token held by
        // AuthActivity.
        Call<Nearby> call = homeApi.getNearbyUsers(page,
                args, AuthActivity.currentUsername, AuthActivity.authToken);
        currentCall = call;
        call.enqueue(new Callback<Nearby>() {
            @Override
            public void onResponse(Call<Nearby> call, Response<Nearby> response) {
                // Ignores responses from a superseded request so they cannot append rows or change
                // the page counter.
                if (call != currentCall) {
                    return;
                }
                if (response.code() == 200) {
                    if (response.body() != null) {
                        showNearby(response.body());
                        // The page advances only after a body is shown, so a failed or empty
                        // response repeats the same page on the next attempt.
                        page++;
                    }
                    loading = false;

                } else if (response.code() == 401) {
                    Toasty.info(FacebookSdk.getApplicationContext(), "Please Re-login!", Toast.LENGTH_SHORT).show();
                    // On 401 the stored token flag, token, username and password are cleared
                    // before the auth screen is started as a new task.
                    prefs.edit().putBoolean("isEmailTokenExist", false).putString("email_token", "").putString("username", "").putString("password", "").apply();
                    context.startActivity(new Intent(context, AuthActivity.class).putExtra("frgToLoad", 126).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    loading = false;

                } else {
                    // Any other status leaves the page unchanged and only ends the loading state.
                    loading = false;
                    if (page == 1) {
                        hideSpinner();
                    }
                }
            }

            @Override
            public void onFailure(Call<Nearby> call, Throwable t) {
                if (call != currentCall) {
                    return;
                }
                Toast.makeText(getActivity(), "Data loading failed!", Toast.LENGTH_SHORT).show();
                loading = false;
                if (page == 1) {
                    hideSpinner();
                }
            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_nearby, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Looks these views up in the hosting activity, not in this fragment's layout. It does nothing
     * while the fragment is detached, which would leave the fields null for the code that follows.
     */
    private void findViews() {
        if (getActivity() != null) {
            searchText = getActivity().findViewById(R.id.search_text);
            mainButtonLayout = getActivity().findViewById(R.id.mainButtonLayout);
            tripFilterLayout = getActivity().findViewById(R.id.trip_filter_layout);
            tripButton = getActivity().findViewById(R.id.btn_trip);
            localButton = getActivity().findViewById(R.id.btn_local);
            nearbyButton = getActivity().findViewById(R.id.btn_nearby);
            blogButton = getActivity().findViewById(R.id.btn_blog);
            filterButton = getActivity().findViewById(R.id.btn_filter);
            localFilterLayout = getActivity().findViewById(R.id.local_filter_layout);
            searchText.setVisibility(View.VISIBLE);
            filterButton.setVisibility(View.GONE);

        }

    }

    private ActivityResultLauncher<Intent> launchLocationPicker;

    private void launchIntent(Intent intent) {
        actionLauncher.launch(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before mainButtonLayout, searchText and filterButton are used below.
        findViews();
        // Created before the first load because showNearby appends to it.
        displayedUsers = new ArrayList<>();

        layoutManager = new LinearLayoutManager(getActivity());
        noUsersBanner = view.findViewById(R.id.no_users_banner);
        nearbyRecyclerView = view.findViewById(R.id.nearby_recycler_view);
        spinner = (KLoadingSpin) view.findViewById(R.id.spinner_view);
        nearbyRecyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout = view.findViewById(R.id.swipeLayout);
        prefs = PrefsHelper.getAppPreferences();
        // A stored user_id that is not numeric makes parseInt throw NumberFormatException; a
        // missing value gives 0.
        userId = Integer.parseInt(prefs.getString("user_id", "0"));

        if (getArguments() != null) {
            location = getArguments().getString("location");
        } else {
            location = "";
        }
        locationArgs = new ArrayList<>();

        // The location argument is used as a filter only when LinkedinAuthConfig.loginInProgress
        // is true; otherwise the request goes out with an empty location.
        if (LinkedinAuthConfig.loginInProgress != null && (boolean) LinkedinAuthConfig.loginInProgress) {
            locationArgs.add(0, location);
        } else {
            locationArgs.add(0, "");
        }
        locationArgs.add(1, "");

        mainButtonLayout.setVisibility(View.VISIBLE);

        Locale locale = new Locale("en");
        // Changes the default locale for the whole process, not only for this fragment.
        Locale.setDefault(locale);


        startLoad(true);
        // Both launchers are registered here, and launchIntent and openLocationPicker rely on them
        // being set first.
        launchLocationPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onLocationPicked);

        searchText.setOnClickListener((View v) -> {
            openLocationPicker(launchLocationPicker, v);
        });
        actionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::handleActionResult);

        filterButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    localFilterLayout.setVisibility(View.VISIBLE);
                } else {
                    localFilterLayout.setVisibility(View.GONE);
                }
            }
        });

        nearbyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int currentLastVisible = layoutManager.findLastVisibleItemPosition();

                // Loads more only if the last response held at least 10 entries, no request is in
                // flight, and the last row is visible. On page 1 the placeholder counts toward
                // that size. For example, 9 users plus the placeholder is 10 entries, so 10 rows
                // are shown; last visible 9 >= 10 - 1 triggers page 2.
                if (nearbyUsers.size() >= 10 && !loading && currentLastVisible >= totalItemCount - 1) {
                    Toast.makeText(getActivity(), "loading more nearby", Toast.LENGTH_SHORT).show();
                    startLoad(false);
                }
            }
        });

        swipeRefreshLayout.setDistanceToTriggerSync(500);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the pull indicator at once. The fresh load shows the fragment's own
                // spinner instead.
                swipeRefreshLayout.setRefreshing(false);
                startLoad(true);
            }
        });

        tripButton.setOnClickListener((View v) -> {
            onTripsChecked(v);
        });
        localButton.setOnClickListener((View v) -> {
            onLocalChecked(v);
        });

        blogButton.setOnClickListener((View v) -> {
            onBlogChecked(v);
        });


    }

    /**
     * Stores the picked location as the filter, sets loginInProgress so later loads and tab
     * switches pass it on, hides the keyboard if a view has focus, then reloads from page 1.
     */
    private void onLocationPicked(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            String loc = result.getData().getStringExtra("location");
            searchText.setText(loc);
            LinkedinAuthConfig.loginInProgress = true;
            View currentFocus = requireActivity().getCurrentFocus();
            if (currentFocus != null) {
                InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
            locationArgs.set(0, loc);
            startLoad(true);
        }
    }

    private void openLocationPicker(ActivityResultLauncher<Intent> launchLocationPicker,
                                    View v) {

        Intent intent = new Intent(requireActivity(), LocationPickerActivity.class);
        launchLocationPicker.launch(intent);

    }

    /**
     * Handles results of activities started from list rows. The user_id defaults to 0 when absent,
     * and 0 is skipped, which also matches the placeholder's id. Actions other than connect and
     * block are ignored.
     */
    private void handleActionResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            String action = intent.getStringExtra("action");
            int pos = intent.getIntExtra("pos",0);
            int id = intent.getIntExtra("user_id", 0);
            switch (action) {
                case "connect":
                    if (id != 0) {
                        // After the adapter updates that user's connections, the list
                        // smooth-scrolls back to the row position returned in the result.
                        adapter.updateConnectionsOfUser(id, (boolean isRemoved) -> {
                            scrollToPosition(pos, isRemoved);
                        });
                    }
                    break;

                case "block":
                    if (id != 0) {
                        adapter.updateBlockOfUser(id, (boolean isRemoved) -> onUsersRemoved(isRemoved));
                    }
                    break;

            }


        }
    }

    private void scrollToPosition(int pos, boolean isRemoved) {
        nearbyRecyclerView.smoothScrollToPosition(pos);

    }

    private static void onUsersRemoved(boolean isRemoved) {
        System.out.println("removed blocked users");


    }

    /**
     * A fresh load resets page to 1, which makes showNearby clear the list and the spinner show.
     * Otherwise the current page is requested again.
     */
    private void startLoad(boolean freshLoad) {
        if (freshLoad) {
            page = 1;
        }
        loadNearbyUsers();
    }


    /**
     * Acts only when the button became checked. The sibling buttons are unchecked by hand and the
     * local filter panel is hidden before the trips fragment replaces this one.
     */
    private void onTripsChecked(View v) {
        if (((CompoundButton) v).isChecked()) {
            localButton.setChecked(false);
            tripButton.setChecked(true);
            filterButton.setChecked(false);
            nearbyButton.setChecked(false);
            blogButton.setChecked(false);
            localFilterLayout.setVisibility(View.GONE);

            Fragment fragment = new FindTripsFragment();

            Bundle bundle = new Bundle();
            // The location is forwarded only when loginInProgress is true, the same condition used
            // for the request filter.
            if (LinkedinAuthConfig.loginInProgress != null && (boolean) LinkedinAuthConfig.loginInProgress) {
                bundle.putString("location", location);
            }
            fragment.setArguments(bundle);
            showFragment(fragment);


        }
    }


    private void onLocalChecked(View v) {
        if (((CompoundButton) v).isChecked()) {
            localButton.setChecked(true);
            tripButton.setChecked(false);
            filterButton.setChecked(false);
            nearbyButton.setChecked(false);
            blogButton.setChecked(false);
            // Makes the filter toggle visible; its listener shows or hides localFilterLayout.
            filterButton.setVisibility(View.VISIBLE);

            Fragment fragment = new LocalsFragment();

            Bundle bundle = new Bundle();
            if (LinkedinAuthConfig.loginInProgress != null && (boolean) LinkedinAuthConfig.loginInProgress) {
                bundle.putString("location", location);
            }
            fragment.setArguments(bundle);
            showFragment(fragment);

        }
    }

    private void onBlogChecked(View v) {
        if (((CompoundButton) v).isChecked()) {
            localButton.setChecked(false);
            tripButton.setChecked(false);
            filterButton.setChecked(false);
            nearbyButton.setChecked(false);
            blogButton.setChecked(true);

            Fragment fragment = new BlogFragment();
            Bundle bundle = new Bundle();
            if (LinkedinAuthConfig.loginInProgress != null && (boolean) LinkedinAuthConfig.loginInProgress) {
                bundle.putString("location", location);
            } else {
                // Without the flag, the value stored under the location key is
                // LinkedinAuthConfig.accessToken rather than a location.
                bundle.putString("location", LinkedinAuthConfig.accessToken);
            }
            fragment.setArguments(bundle);
            showFragment(fragment);


        }
    }


    /**
     * Replaces the content of frame_container and adds the change to the back stack, so Back
     * returns to this list. commitAllowingStateLoss lets the commit run even after the activity
     * has saved its state. The method does nothing while the fragment is detached.
     */
    public void showFragment(Fragment fragment) {

        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager
                    .beginTransaction();

            transaction.setCustomAnimations(R.anim.enter_right_to_left, 0, 0, R.anim.blank);
            transaction.replace(R.id.frame_container, fragment);
            transaction.addToBackStack("trip_listing_fragment");
            transaction.commitAllowingStateLoss();
        }

    }


}
