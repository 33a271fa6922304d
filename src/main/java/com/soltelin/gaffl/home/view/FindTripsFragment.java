/*
 * Shows a paged list of trips from the server, filtered by place, date, trip status and activity
 * type, and can switch the container to locals, nearby or blog screens. The filter controls live
 * in the host activity's layout and are bound in onCreateView. Their listeners write into the
 * four-slot filterValues list and call requestTrips, which resets or keeps pageNumber before
 * fetchTrips sends the request. A successful response goes to displayTrips, which appends the page
 * to displayedTrips behind a placeholder row and builds a new adapter. A nested lifecycle observer
 * registers result launchers for the details and location-picker screens, and their results update
 * list items or the place filter.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.kloadingspin.KLoadingSpin;
import com.facebook.FacebookSdk;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.constants.LinkedinAuthConfig;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.home.adapter.FindTripsAdapter;
import com.soltelin.gaffl.home.model.Eligibility;
import com.soltelin.gaffl.home.model.FindTrips;
import com.soltelin.gaffl.home.model.Trips;
import com.soltelin.gaffl.home.repository.HomeApi;
import com.soltelin.gaffl.home.repository.TripPlacesRepository;
import com.soltelin.gaffl.home.viewmodel.HomeViewModel;
import com.soltelin.gaffl.home.viewmodel.HomeViewModelFactory;
import com.soltelin.gaffl.instance.MyApp;
import com.soltelin.gaffl.locals.views.LocalsFragment;
import com.soltelin.gaffl.places.LocationPickerActivity;
import com.soltelin.gaffl.profile.model.UserSendModel;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.tools.PrefsHelper;
import com.soltelin.gaffl.tools.TripDatePickerFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by HomeActivity, because onViewCreated, bindViews and the start button cast the
 * activity to it.
 */
public class FindTripsFragment extends Fragment {

    //UI Components
    private View rootView;

    /**
     * Set in onAttach; used for the layout manager and to start the login screen after a 401
     * response.
     */
    private Context context;
    private RecyclerView recyclerView;

    private Button startTripButton;

    /**
     * Bound from the activity layout, not the fragment's own view, so it outlives this fragment's
     * view.
     */
    public TextView searchText;

    private SwipeRefreshLayout swipeLayout;


    private KLoadingSpin spinner;

    private HomeViewModel viewModel;
    private FindTripsAdapter adapter;


    private CardView noTripsBanner;


    private RadioButton tripRadio;

    private RadioButton localRadio;

    private RadioButton nearbyRadio;

    private RadioButton blogRadio;

    public View tripFilterLayout;
    public View localFilterLayout;

    private CheckBox filterCheckBox;

    private CheckBox upcomingCheckBox;

    private CheckBox ongoingCheckBox;

    private CheckBox adventureTravelCheckBox;

    private CheckBox roadTripCheckBox;

    private CheckBox exploreCitiesCheckBox;

    private CheckBox airportLayoversCheckBox;

    private CheckBox clearFiltersCheckBox;

    private CheckBox dateFilterCheckBox;

    private DateFilterTextWatcher dateFilterTextWatcher;

    //Variables
    private String filter;

    //app preferences
    private SharedPreferences prefs;
    private int userId;

    /**
     * Page numbering starts at 1, matching the value requestTrips(true) writes into pageNumber.
     */
    private final int firstPage = 1;

    /**
     * Next page to request: reset to 1 by requestTrips(true) and incremented only after a 200
     * response with a body has been displayed.
     */
    private int pageNumber;
    /**
     * Holds only the most recently received page; on page 1 it also contains the placeholder row
     * at index 0.
     */
    private ArrayList trips;
    private String location = "";

    /**
     * Accumulated rows across all loaded pages, handed to each new adapter.
     */
    private ArrayList displayedTrips;

    /**
     * True while a request is in flight, so the scroll listener does not start a second load for
     * the same page.
     */
    private boolean loading;

    private LinearLayoutManager layoutManager;


    /**
     * Slot 0 is place, 1 is date, 2 is trip status, 3 is activities, in the order fetchTrips
     * passes them to the API.
     */
    ArrayList filterValues;

    private MyLifecycleObserver lifecycleObserver;

    /**
     * Registers the result launchers with the activity's registry under fixed keys, so each result
     * is sent to its handler by key. Both launchers stay null until onCreate has run.
     */
    class MyLifecycleObserver implements androidx.lifecycle.DefaultLifecycleObserver {

        /**
         * The activity's registry, so the string keys used below are shared with everything else
         * registered on that activity.
         */
        private final ActivityResultRegistry registry;
        /**
         * Assigned in onCreate; launching before the fragment reaches CREATED would use a null
         * launcher.
         */
        private ActivityResultLauncher detailsLauncher, locationLauncher;

        MyLifecycleObserver(ActivityResultRegistry _registry) {
            registry = _registry;
        }

        /**
         * Reads the action, list position and user id that the details screen puts in its result;
         * cancelled results are ignored.
         */
        private void onDetailsResult(ActivityResult res) {
            if (res.getResultCode() == Activity.RESULT_OK) {
                Intent i = res.getData();
                String action = i.getStringExtra("action");
                int pos = i.getIntExtra("pos", 0);
                int user_id = i.getIntExtra("user_id", 0);

                // Only "connect" and "block" are handled; any other action falls through with no
                // effect.
                switch (action) {
                    case "connect":
                        // 0 is the extra's default, so a missing user id skips the adapter update.
                        if (user_id != 0) {
                            adapter.updateConnectionsOfUser(user_id, connected -> {
                                //reload the items of recycler view
                                refreshItemAt(pos, connected);
                            });
                        }
                        break;
                    case "block":
                        if (user_id != 0) {
                            adapter.updateBlockOfUser(user_id, blocked -> logBlockedRemoval(blocked));
                        }
                        break;
                }
            }
        }

        /**
         * Scrolls smoothly to the row whose user's connection state was just updated by the
         * adapter.
         */
        private void refreshItemAt(int pos, boolean isConnected) {
            recyclerView.smoothScrollToPosition(pos);
        }

        private static void logBlockedRemoval(boolean blocked) {
            System.out.println("removed blocked users");
        }

        /**
         * Applies a location chosen in the picker: shows it in the search field, closes the
         * keyboard and reloads from page 1 with it as the place filter.
         */
        private void onLocationResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();

                    String selectedLocation = intent.getStringExtra("location");
                    searchText.setText(selectedLocation);

                    InputMethodManager m = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    m.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
                    // Replaces slot 0 in place; the other three filters keep their current values.
                    filterValues.set(0, selectedLocation);
                    requestTrips(true);
                }
            }
        }

        /**
         * Registering with a lifecycle owner must happen before it reaches STARTED, which is why
         * this runs on the CREATED event.
         */
        @Override
        public void onCreate(LifecycleOwner owner) {
            detailsLauncher = registry.register(
                    "details_action", owner, new ActivityResultContracts.StartActivityForResult(),
                    result -> onDetailsResult(result));

            locationLauncher = registry.register(
                    "location_action", owner, new ActivityResultContracts.StartActivityForResult(),
                    result -> onLocationResult(result));
        }

        public void launchDetails(Intent i) {
            detailsLauncher.launch(i);
        }

        /**
         * Tags the picker request with search_type "trip"; the chosen value comes back through
         * onLocationResult.
         */
        public void launchLocationPicker() {
            Intent intent = new Intent(requireActivity(), LocationPickerActivity.class);
            intent.putExtra("search_type", "trip");

            locationLauncher.launch(intent);
        }
    }

    /**
     * An empty public constructor lets the framework re-create the fragment; inputs arrive through
     * the arguments bundle instead.
     */
    public FindTripsFragment() {
    }

    /**
     * Passed to each new adapter as its click callback, so detail screens are started through
     * detailsLauncher and their results reach onDetailsResult.
     */
    private void startDetailsIntent(Intent i) {
        lifecycleObserver.launchDetails(i);
    }

    private void openLocationPicker(View view) {
        lifecycleObserver.launchLocationPicker();
    }

    /**
     * Switches to nearby mode: clears the other mode buttons and the filter toggle, hides the trip
     * filter panel and swaps in NearbyFragment with the current location.
     */
    void onNearbyChecked(View view) {
        if (((CompoundButton) view).isChecked()) {
            localRadio.setChecked(false);
            tripRadio.setChecked(false);
            filterCheckBox.setChecked(false);
            nearbyRadio.setChecked(true);
            blogRadio.setChecked(false);

            tripFilterLayout.setVisibility(View.GONE);

            Fragment nearbyFragment = new NearbyFragment();
            Bundle args = new Bundle();
            args.putString("location", location);
            nearbyFragment.setArguments(args);

            replaceFragment(nearbyFragment);
        }
    }

    /**
     * Same switch as onNearbyChecked, but selects blog mode and shows BlogFragment.
     */
    void onBlogChecked(View view) {
        if (((CompoundButton) view).isChecked()) {
            localRadio.setChecked(false);
            tripRadio.setChecked(false);
            filterCheckBox.setChecked(false);
            nearbyRadio.setChecked(false);
            blogRadio.setChecked(true);

            tripFilterLayout.setVisibility(View.GONE);

            Fragment blogsFragment = new BlogFragment();
            Bundle args = new Bundle();
            args.putString("location", location);
            blogsFragment.setArguments(args);

            replaceFragment(blogsFragment);
        }
    }

    /**
     * Each activity checkbox rebuilds the whole activity filter from all four boxes, not only the
     * clicked one.
     */
    void onAdventureTravelClicked(View view) {
        updateActivityFilter();
    }

    void onRoadTripClicked(View view) {
        updateActivityFilter();
    }

    void onAirportLayoversClicked(View view) {
        updateActivityFilter();
    }

    void onExploreCitiesClicked(View view) {
        updateActivityFilter();
    }

    /**
     * Resets the controls to Upcoming only with no activities, writes today's date into the date
     * button and reloads page 1.
     */
    void onClearFiltersClicked(View view) {
        upcomingCheckBox.setChecked(true);
        ongoingCheckBox.setChecked(false);

        adventureTravelCheckBox.setChecked(false);
        roadTripCheckBox.setChecked(false);
        airportLayoversCheckBox.setChecked(false);
        exploreCitiesCheckBox.setChecked(false);

        clearFiltersCheckBox.setChecked(false);

        Calendar calendar = Calendar.getInstance();

        int month_value = calendar.get(Calendar.MONTH);
        int year_value = calendar.get(Calendar.YEAR);
        int day_value = calendar.get(Calendar.DAY_OF_MONTH);

        long today = calendar.getTime().getTime();

        // MONTH is zero-based, so 1 is added; neither part is zero-padded, so month index 0 and
        // day 5 give "1/5/" followed by the year, unlike the MM/dd/yyyy text set in onViewCreated.
        String date = (month_value + 1) + "/" + day_value + "/" + year_value;

        dateFilterCheckBox.setText(date);

        // Slot 0, the place, is kept; date, status and activities are sent as empty strings.
        filterValues.set(1, "");
        filterValues.set(2, "");
        filterValues.set(3, "");

        requestTrips(true);
    }

    /**
     * Opens the date picker and attaches a fresh DateFilterTextWatcher to the date button,
     * removing any earlier one first so repeated clicks leave a single watcher.
     */
    void onDateFilterClicked(View view) {
        dateFilterCheckBox.setChecked(true);
        TripDatePickerFragment tripDatePickerFragment = new TripDatePickerFragment();
        tripDatePickerFragment.show(requireActivity().getSupportFragmentManager(), "fromDatePicker");
        dateFilterCheckBox.removeTextChangedListener(dateFilterTextWatcher);
        dateFilterTextWatcher = new DateFilterTextWatcher(this);
        dateFilterCheckBox.addTextChangedListener(dateFilterTextWatcher);
    }

    /**
     * Replaces the activity's frame_container with the given fragment and adds it to the back
     * stack, so Back returns to this list.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_right_to_left, 0, 0, R.anim.blank);
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack("trip_listing_fragment");
        transaction.commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the activity's result registry; adding the observer here lets it receive the
        // fragment's ON_CREATE event and register both launchers in time.
        lifecycleObserver = new MyLifecycleObserver(requireActivity().getActivityResultRegistry());
        getLifecycle().addObserver(lifecycleObserver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The arguments may carry a starting location and a "filter" of "local" or "blog" that
        // onViewCreated acts on.
        rootView = inflater.inflate(R.layout.fragment_find_trips, container, false);

        if (getArguments() != null) {
            location = getArguments().getString("location");
            filter = getArguments().getString("filter");
        } else {
            location = "";
        }

        // Bound here so every activity-level control exists before onViewCreated attaches
        // listeners and sets default states.
        bindViews();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // The date button belongs to the activity and outlives this fragment, so the watcher is
        // detached to stop it calling into a destroyed fragment.
        if (dateFilterTextWatcher != null) {
            dateFilterCheckBox.removeTextChangedListener(dateFilterTextWatcher);
            dateFilterTextWatcher = null;
        }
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.find_trips_recycler_view);
        swipeLayout = view.findViewById(R.id.swipeLayout);
        startTripButton = view.findViewById(R.id.start_trip_btn);
        spinner = view.findViewById(R.id.spinner_view);
        noTripsBanner = view.findViewById(R.id.no_trips_banner);

        // Built slot by slot: place here, then date, status and activities below, all before the
        // first requestTrips.
        filterValues = new ArrayList();
        filterValues.add(0, location);

        displayedTrips = new ArrayList();

        viewModel = new ViewModelProvider(this, new HomeViewModelFactory(MyApp.Companion.getInstance(),
                new TripPlacesRepository(MyApp.Companion.getInstance()))).
                get(HomeViewModel.class);

        prefs = PrefsHelper.getAppPreferences();

        //Setup Layout Manager
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // Locale.setDefault changes the default for the whole process, not only this fragment.
        final String myLocaleString = "en";
        Locale myLocale = new Locale(myLocaleString);
        Locale.setDefault(myLocale);

        // The user id is stored as a string in preferences and is passed to each adapter.
        userId = Integer.parseInt(prefs.getString("user_id", "id_not_available"));

        long today = Calendar.getInstance().getTime().getTime();
        // MM/dd/yyyy is zero-padded, for example "03/07/" followed by the year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", myLocale);
        String todayDate = simpleDateFormat.format(today);
        if (!todayDate.isEmpty()) {
            filterValues.add(1, todayDate);
            dateFilterCheckBox.setText(todayDate);
        }
        filterValues.add(2, "Upcoming");
        filterValues.add(3, "");

        ((HomeActivity) requireActivity()).mainButtonLayout.setVisibility(View.VISIBLE);
        // The first page is requested here, before the listeners below are attached.
        requestTrips(true);

        searchText.setOnClickListener(this::openLocationPicker);

        // Raises the pull distance needed to trigger a refresh to 500 pixels.
        swipeLayout.setDistanceToTriggerSync(500);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh indicator is dismissed at once; the page-1 spinner shown by
                // fetchTrips marks the load instead.
                swipeLayout.setRefreshing(false);
                requestTrips(true);
            }
        });

        // Shows or hides the trip filter panel only while trip mode is selected; in other modes
        // the toggle changes nothing.
        filterCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((CompoundButton) view).isChecked()) {
                    if (tripRadio.isChecked()) {
                        tripFilterLayout.setVisibility(View.VISIBLE);
                        localFilterLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (tripRadio.isChecked()) {
                        tripFilterLayout.setVisibility(View.GONE);
                        localFilterLayout.setVisibility(View.GONE);
                    }
                }
            }
        });


        localRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((CompoundButton) view).isChecked()) {
                    localRadio.setChecked(true);
                    tripRadio.setChecked(false);
                    filterCheckBox.setChecked(false);
                    nearbyRadio.setChecked(false);
                    blogRadio.setChecked(false);

                    tripFilterLayout.setVisibility(View.GONE);

                    Fragment localsFragment = new LocalsFragment();
                    Bundle args = new Bundle();
                    args.putString("location", location);
                    localsFragment.setArguments(args);

                    replaceFragment(localsFragment);
                }
            }
        });


        nearbyRadio.setOnClickListener(view1 -> onNearbyChecked(view1));

        blogRadio.setOnClickListener(view1 -> onBlogChecked(view1));

        // Combines both status boxes into slot 2: both checked gives "Ongoing and Upcoming", one
        // gives its own name, none gives "", and each click reloads page 1.
        upcomingCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((CompoundButton) view).isChecked()) {
                    filterValues.set(2, "Upcoming");
                    if (ongoingCheckBox.isChecked()) {
                        filterValues.set(2, "Ongoing and Upcoming");
                    }
                    requestTrips(true);
                } else {
                    filterValues.set(2, "");
                    if (ongoingCheckBox.isChecked()) {
                        filterValues.set(2, "Ongoing");
                    }
                    requestTrips(true);
                }
            }
        });

        // Mirror of the upcoming listener, so slot 2 holds the same value whichever box was
        // clicked last.
        ongoingCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((CompoundButton) view).isChecked()) {
                    filterValues.set(2, "Ongoing");
                    if (upcomingCheckBox.isChecked()) {
                        filterValues.set(2, "Ongoing and Upcoming");
                    }
                    requestTrips(true);
                } else {
                    filterValues.set(2, "");
                    if (upcomingCheckBox.isChecked()) {
                        filterValues.set(2, "Upcoming");
                    }
                    requestTrips(true);
                }
            }
        });

        adventureTravelCheckBox.setOnClickListener(view1 -> onAdventureTravelClicked(view1));
        roadTripCheckBox.setOnClickListener(view1 -> onRoadTripClicked(view1));
        airportLayoversCheckBox.setOnClickListener(view1 -> onAirportLayoversClicked(view1));
        exploreCitiesCheckBox.setOnClickListener(view1 -> onExploreCitiesClicked(view1));
        clearFiltersCheckBox.setOnClickListener(view1 -> onClearFiltersClicked(view1));
        dateFilterCheckBox.setOnClickListener(view1 -> onDateFilterClicked(view1));

        startTripButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((HomeActivity) requireActivity()).startTripCreation();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // trips holds only the latest page, and on page 1 it includes the placeholder, so
                // a first page of 9 real trips counts as 10 and still allows a further load; any
                // shorter page stops paging.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();

                // load the next page once the end of the list is reached
                if (trips.size() >= 10 && !loading && lastVisibleItemPos >= totalItemCount - 1) {
                    Toast.makeText(FacebookSdk.getApplicationContext(), "loading more trips", Toast.LENGTH_SHORT).show();
                    requestTrips(false);
                }
            }
        });

        // Default state: trip mode, filter panel closed, Upcoming checked, matching the "Upcoming"
        // already in slot 2.
        filterCheckBox.setChecked(false);

        tripRadio.setChecked(true);
        localRadio.setChecked(false);

        upcomingCheckBox.setChecked(true);

        // A "local" or "blog" filter from the arguments immediately replaces this list with that
        // screen.
        if (filter != null) {
            if (filter.equalsIgnoreCase("local")) {
                showLocalTrips();
            } else if (filter.equalsIgnoreCase("blog")) {
                showBlogTrips();
            }
        }
    }

    /**
     * new_ true restarts at page 1, which displayTrips treats as a fresh list; false requests the
     * next page and appends it.
     */
    void requestTrips(boolean new_) {
        if (new_) {
            pageNumber = 1;
        }
        fetchTrips();
    }

    /**
     * Builds slot 3 from the four activity checkboxes, joined with " and ", then reloads page 1.
     */
    private void updateActivityFilter() {
        HashMap hashMapActivities = new HashMap();
        hashMapActivities.put("Adventure travel", adventureTravelCheckBox.isChecked());
        hashMapActivities.put("Road Trip", roadTripCheckBox.isChecked());
        hashMapActivities.put("Airport Layovers", airportLayoversCheckBox.isChecked());
        hashMapActivities.put("Explore Cities", exploreCitiesCheckBox.isChecked());
        // HashMap iteration order is not defined, and each checked name is inserted at the front,
        // so the joined names come out in reverse of that order.
        Iterator iter = hashMapActivities.entrySet().iterator();
        StringBuilder finalFilter = new StringBuilder();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            if ((Boolean) entry.getValue()) {
                String checked = entry.getKey().toString();
                if (iter.hasNext()) {
                    finalFilter.insert(0, checked + " and ");
                } else {
                    finalFilter.insert(0, entry.getKey().toString() + " and ");
                }
            }
            iter.remove();
        }
        // With only Road Trip checked the builder holds "Road Trip and " (14 chars); cutting the
        // last 5 leaves "Road Trip". With nothing checked it stays empty and slot 3 becomes "".
        if (finalFilter.length() > 1) {
            // drop the trailing " and "
            StringBuilder sb = new StringBuilder(finalFilter.substring(0, finalFilter.length() - 5));
            System.out.println(sb);
            filterValues.set(3, sb.toString());
        } else {
            filterValues.set(3, finalFilter.toString());
        }

        requestTrips(true);
    }

    /**
     * The dimension arguments are passed to the spinner unchanged each time it is shown.
     */
    private void showLoadingSpinner() {
        spinner.changeSpinnerDimension(50, 10);
        spinner.startAnimation();
        spinner.setIsVisible(true);
    }

    private void hideLoadingSpinner() {
        spinner.stopAnimation();
    }

    /**
     * Applies one page of results; pageNumber still holds the page just fetched, because
     * onResponse increments it only after this returns.
     */
    private void displayTrips(FindTrips findTrips) {
        trips = new ArrayList();
        trips.clear();
        trips = findTrips.getTrips();
        // The location echoed back in the response filters is written both to location and to
        // LinkedinAuthConfig.accessToken.
        LinkedinAuthConfig.accessToken = location = findTrips.getFilters().getLocation();

        // An empty page after page 1 leaves the current list untouched; page 1 is always redrawn,
        // even when it is empty.
        if (this.trips.size() != 0 || pageNumber == 1) {
            if (pageNumber == 1) {
                displayedTrips.clear();
                // placeholder item kept at the top of the first page
                Trips placeholderTrip = new Trips();
                placeholderTrip.setCreatorId(0);
                placeholderTrip.setId(0);
                placeholderTrip.setConnected(false);
                placeholderTrip.setDateFlexible(false);
                trips.add(0, placeholderTrip);
                displayedTrips.addAll(trips);
            } else displayedTrips.addAll(trips);

            // Only the placeholder present means no trips, so the banner is shown.
            if (displayedTrips.size() <= 1) {
                noTripsBanner.setVisibility(View.VISIBLE);
            } else {
                noTripsBanner.setVisibility(View.GONE);
            }

            // For a second page of 10 after 11 existing rows, displayedTrips has 21 rows and start
            // is 11; on page 1 start is 1, skipping the placeholder.
            int start = displayedTrips.size() - trips.size();
            if (pageNumber == 1) start = 1;

            Eligibility eligibility = findTrips.getEligibility();

            DefaultItemAnimator animator = new DefaultItemAnimator();
            // A new adapter over the shared displayedTrips list is built for every page and
            // replaces the previous one.
            adapter = new FindTripsAdapter(
                    displayedTrips, eligibility, userId, findTrips.getFilters().getLocation(),
                    this::startDetailsIntent);

            recyclerView.setItemAnimator(animator);
            adapter.notifyItemRangeInserted(start, displayedTrips.size());
            // Scrolls to start minus 1, the last row before the newly added ones, so appending a
            // page keeps the reader near where they were.
            recyclerView.scrollToPosition(start - 1);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            recyclerView.setItemViewCacheSize(10);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        }

        // The spinner is shown only for page-1 requests, so it is also hidden only for them.
        if (pageNumber == 1) {
            hideLoadingSpinner();
            searchText.setText(findTrips.getFilters().getLocation());
        }
    }

    private void fetchTrips() {
        // Cleared on a failure or on any response, so later scroll loads are not blocked.
        loading = true;

        // Only first-page loads show the spinner; later pages announce themselves with a toast
        // from the scroll listener.
        if (pageNumber == 1) {
            showLoadingSpinner();
        }
        // Reads the four filter slots in the fixed order set up in onViewCreated.
        String place = (String) filterValues.get(0);
        String date = (String) filterValues.get(1);
        String type = (String) filterValues.get(2);
        String activities = (String) filterValues.get(3);

        HomeApi getTripsService = RetrofitClient.getClient(MyApp.Companion.getInstance()).create(HomeApi.class);

        UserSendModel.isUpdateCache();

        // The page number, filters, current username and auth token go to getTrips, and the call
        // is queued asynchronously.
        getTripsService.getTrips(pageNumber, place, date, type, activities, AuthActivity.currentUsername, AuthActivity.authToken)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        loading = false;
                        if (pageNumber == 1) {
                            hideLoadingSpinner();
                        }
                        Toast.makeText(FacebookSdk.getApplicationContext(), "Data loading failed!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        loading = false;
                        if (pageNumber == 1) {
                            hideLoadingSpinner();
                        }
                        // Only a 200 with a body advances pageNumber, so a failed or empty reply
                        // retries the same page on the next scroll.
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                loading = false;
                                displayTrips((FindTrips) response.body());
                                pageNumber++;
                            }
                        } else if (response.code() == 401) {
                            loading = false;
                            // A 401 clears the stored email token, username and password and opens
                            // AuthActivity in a new task with frgToLoad set to 126.
                            Toast.makeText(FacebookSdk.getApplicationContext(), "Please Re-login!", Toast.LENGTH_SHORT).show();
                            prefs.edit().putBoolean("isEmailTokenExist", false).putString("email_token", "").
                                    putString("username", "").putString("password", "").apply();
                            context.startActivity(new Intent(context, AuthActivity.class).
                                    putExtra("frgToLoad", 126).
                                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                });
    }

    /**
     * Looks up the search field, both filter panels, the mode buttons and every filter checkbox in
     * the activity's view hierarchy, since none of them are in fragment_find_trips.
     */
    private void bindViews() {
        searchText = requireActivity().findViewById(R.id.search_text);

        tripFilterLayout = requireActivity().findViewById(R.id.trip_filter_layout);
        localFilterLayout = requireActivity().findViewById(R.id.local_filter_layout);

        tripRadio = requireActivity().findViewById(R.id.btn_trip);
        localRadio = requireActivity().findViewById(R.id.btn_local);
        nearbyRadio = requireActivity().findViewById(R.id.btn_nearby);
        blogRadio = requireActivity().findViewById(R.id.btn_blog);

        filterCheckBox = requireActivity().findViewById(R.id.btn_filter);
        upcomingCheckBox = requireActivity().findViewById(R.id.btn_upcoming);
        ongoingCheckBox = requireActivity().findViewById(R.id.btn_ongoing);
        adventureTravelCheckBox = requireActivity().findViewById(R.id.btn_adventure_travel);
        roadTripCheckBox = requireActivity().findViewById(R.id.btn_road_trip);
        exploreCitiesCheckBox = requireActivity().findViewById(R.id.btn_explore_cities);
        airportLayoversCheckBox = requireActivity().findViewById(R.id.btn_airport_layovers);
        clearFiltersCheckBox = requireActivity().findViewById(R.id.btn_clear_filters);
        dateFilterCheckBox = requireActivity().findViewById(R.id.btn_filter_date);

        ((HomeActivity) requireActivity()).searchText.setVisibility(View.VISIBLE);
        // Makes the filter toggle visible once the controls have been looked up.
        if (getActivity() != null)
            filterCheckBox.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to locals mode and shows LocalsFragment with the current location, marking the
     * locals button checked after the replace, then clears filter.
     */
    public void showLocalTrips() {
        tripRadio.setChecked(false);
        filterCheckBox.setChecked(false);
        nearbyRadio.setChecked(false);
        blogRadio.setChecked(false);

        tripFilterLayout.setVisibility(View.GONE);

        Fragment localsFragment = new LocalsFragment();
        Bundle args = new Bundle();
        args.putString("location", location);
        localsFragment.setArguments(args);

        replaceFragment(localsFragment);
        localRadio.setChecked(true);
        filter = null;
    }

    /**
     * Switches to blog mode, as onBlogChecked does, without checking the clicked view, then clears
     * filter.
     */
    public void showBlogTrips() {
        localRadio.setChecked(false);
        tripRadio.setChecked(false);
        filterCheckBox.setChecked(false);
        nearbyRadio.setChecked(false);
        blogRadio.setChecked(true);

        tripFilterLayout.setVisibility(View.GONE);

        Fragment blogFragment = new BlogFragment();
        Bundle args = new Bundle();
        args.putString("location", location);
        blogFragment.setArguments(args);

        replaceFragment(blogFragment);
        filter = null;
    }

}
