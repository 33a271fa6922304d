/*
 * Shows a paged, filterable list of locals fetched from the server, using views from its own
 * layout and from the host activity. onViewCreated wires the listeners, builds a two-slot filters
 * list (location, then an and-joined filter string) and triggers the first load. Location picks,
 * filter check boxes, swipe-to-refresh and scrolling to the end all go through refreshLocals into
 * fetchLocals, which enqueues a Retrofit call whose response is handled only if it is the latest
 * call. A 200 body goes to populateLocals, which appends it to displayedLocals and rebuilds the
 * adapter; page, loading and locals are shared with the scroll listener that drives paging.
 */
package com.soltelin.gaffl.locals.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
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
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.home.model.Eligibility;
import com.soltelin.gaffl.home.model.Local;
import com.soltelin.gaffl.home.model.LocalPojo;
import com.soltelin.gaffl.home.model.LocalUser;
import com.soltelin.gaffl.home.repository.HomeApi;
import com.soltelin.gaffl.home.view.BlogFragment;
import com.soltelin.gaffl.home.view.FindTripsFragment;
import com.soltelin.gaffl.home.view.NearbyFragment;
import com.soltelin.gaffl.locals.adapter.LocalsAdapter;
import com.soltelin.gaffl.places.LocationPickerActivity;
import com.soltelin.gaffl.profile.model.UserSendModel;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.tools.AppBarStateChangeListener;
import com.soltelin.gaffl.tools.PrefsHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import es.dmoral.toasty.Toasty;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocalsFragment extends Fragment {
    public TextView searchText;
    public View tripFilterLayout;
    private RecyclerView localsRecyclerView;
    private LinearLayoutManager layoutManager;
    private CheckBox coffeeCheckBox, showAroundCheckBox, adviceCheckBox, couchCheckBox, equipmentCheckBox, carShareCheckBox, clearFiltersCheckBox, filterCheckBox;
    private RadioButton nearbyRadioButton, blogRadioButton, localRadioButton, tripRadioButton;
    private FloatingActionButton startLocalFab;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Items of the most recent page only, as returned by the server; the scroll listener reads its
     * size to decide whether another page may exist.
     */
    private ArrayList locals;
    /**
     * Everything shown in the list: a placeholder at index 0 followed by every page loaded since
     * the last reset, in load order.
     */
    private ArrayList displayedLocals;
    private View mainButtonLayout, localFilterLayout;
    /**
     * Next page number to request; reset to 1 by refreshLocals(true) and incremented only after a
     * 200 response with a body.
     */
    private int page;
    private LocalsAdapter localsAdapter;
    private KLoadingSpin loadingSpinner;
    private final int startPage = 1;
    /**
     * True while a request is in flight; the scroll listener starts no further page load until a
     * response or failure clears it.
     */
    private boolean loading;
    /**
     * The most recently enqueued call; both callbacks compare against it so responses from calls
     * superseded by a newer request are dropped.
     */
    private Call<LocalPojo> localsCall;
    private AppBarStateChangeListener appBarStateListener;
    /**
     * Saved in onAttach because the 401 handler runs asynchronously and needs a context to start
     * the login activity.
     */
    private Context context;

    private SharedPreferences prefs;
    private int userId;
    /**
     * Two slots built in onViewCreated: index 0 holds the location sent with each request, index 1
     * the filter string from applyFilters, where an empty string means no filter.
     */
    private ArrayList filters;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.locals_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        // The app bar belongs to the host activity and outlives this view, so the listener is
        // detached here to keep it from calling into this fragment after its view is gone.
        if (appBarLayout != null && appBarStateListener != null) {
            appBarLayout.removeOnOffsetChangedListener(appBarStateListener);
        }
        super.onDestroyView();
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

    private ActivityResultLauncher userActionLauncher;
    /**
     * Location reported by the server's last response, or the fragment argument before any
     * response; handed to the trips, nearby and blog fragments.
     */
    private String location = "";
    private CardView noLocalsBanner;
    private Button beLocalButton;
    private AppBarLayout appBarLayout;

    /**
     * Starts the picker with a search_type extra of trip; its result arrives in onLocationPicked
     * through the launcher registered in onViewCreated.
     */
    private void openLocationPicker(@NonNull ActivityResultLauncher locationPickerLauncher, @NonNull View view) {
        Intent intent = new Intent(requireActivity(), LocationPickerActivity.class)
                .putExtra("search_type", "trip");
        locationPickerLauncher.launch(intent);

    }

    private void onShowAroundFilterClick(@NonNull View view) {
        applyFilters();
    }

    private void onCoffeeFilterClick(@NonNull View view) {
        // coffee clicked
        applyFilters();
    }

    private void onAdviceFilterClick(@NonNull View view) {
        applyFilters();
    }

    private void onCouchFilterClick(@NonNull View view) {
        applyFilters();
    }

    private void onCarShareFilterClick(@NonNull View view) {
        applyFilters();
    }

    private void onEquipmentFilterClick(@NonNull View view) {
        applyFilters();
    }

    /**
     * Unchecks every filter box, including the clear box itself so it acts like a button, empties
     * filter slot 1 and reloads from page 1. setChecked does not fire the click listeners, so
     * applyFilters is not run once per box.
     */
    private void clearFilters(@NonNull View view) {
        // clear all filters logic here

        coffeeCheckBox.setChecked(false);
        showAroundCheckBox.setChecked(false);
        adviceCheckBox.setChecked(false);
        couchCheckBox.setChecked(false);
        carShareCheckBox.setChecked(false);
        equipmentCheckBox.setChecked(false);
        clearFiltersCheckBox.setChecked(false);
        filters.set(1, "");
        refreshLocals(true);

    }

    /**
     * With reset true paging restarts at page 1 and populateLocals will clear displayedLocals;
     * with false the next page is appended.
     */
    private void refreshLocals(boolean reset) {
        if (reset) page = 1;
        fetchLocals();
    }

    /**
     * Turns the six check boxes into a server filter string of the checked keys joined by and,
     * stores it in filter slot 1 and reloads.
     */
    private void applyFilters() {
        HashMap param = new HashMap<String, Boolean>();
        param.put("coffee", coffeeCheckBox.isChecked());
        param.put("show_around", showAroundCheckBox.isChecked());
        param.put("advice", adviceCheckBox.isChecked());
        param.put("home", couchCheckBox.isChecked());
        param.put("vehicle", carShareCheckBox.isChecked());
        param.put("gear", equipmentCheckBox.isChecked());

        // Each checked key is inserted at the front, so the result lists keys in reverse of the
        // HashMap's iteration order, which is not tied to key names.
        Iterator it = param.entrySet().iterator();

        StringBuilder filters = new StringBuilder();
        String filterValue;

        while (it.hasNext()) {
            Map.Entry boolPair = (Map.Entry) it.next();
            if ((Boolean) boolPair.getValue()) {
                filterValue = boolPair.getKey().toString();
                if (it.hasNext()) {
                    filters.insert(0, filterValue + " and ");
                } else {
                    filters.insert(0, boolPair.getKey().toString() + " and ");
                }
            }
            // Entries are removed as they are visited, so the temporary map ends up empty.
            it.remove();
        }

        // strip the trailing " and "
        if (filters.length() > 1) {
            // Drops the five characters of the final separator. Example: with coffee and gear
            // checked the builder may hold gear and coffee followed by a trailing and, which
            // becomes gear and coffee. With nothing checked the length is 0 and the else branch
            // stores an empty string.
            StringBuilder filtersRefined = new StringBuilder(filters.substring(0, filters.length() - 5));
            System.out.println(filtersRefined);
            this.filters.set(1, filtersRefined.toString());
        } else {
            this.filters.set(1, filters.toString());
        }

        // Any filter change restarts paging at page 1.
        refreshLocals(true);
    }



    /**
     * Called only when the first page is requested; later pages load without it.
     */
    private void showLoadingSpinner() {
        loadingSpinner.changeSpinnerDimension(50, 10);
        loadingSpinner.startAnimation();
        loadingSpinner.setIsVisible(true);
    }

    /**
     * Stops the animation only; the visibility set by showLoadingSpinner is left as it is.
     */
    private void hideLoadingSpinner() {
        loadingSpinner.stopAnimation();
    }



    /**
     * Applies one page of results: shows or hides the start-local button from eligibility, merges
     * the page into displayedLocals and rebuilds the adapter over that list.
     */
    private void populateLocals(@NonNull LocalPojo localPojo) {

        Eligibility eligibility = localPojo.getEligibility();
        // The button is offered only to users who are not yet listed as a local.
        if(eligibility.getLocalListed()) {
            startLocalFab.hide();
        } else {
            startLocalFab.show();
        }

        locals = new ArrayList<Local>();
        // Overwrites the location field with the one the server reports, which the other tabs then
        // receive.
        location = localPojo.getFilters().getLocation();
        locals.clear();
        // locals now refers to the server's list, so on page 1 the placeholder added below also
        // lands in this page list.
        locals = localPojo.getLocals();

        // An empty later page leaves the list as it is; since locals is now empty, the scroll
        // listener's size check also stops further page loads.
        if (locals.size() == 0 && page != 1) {
            return;
        }

        if (page == 1) {
            // The first page restarts the list with a placeholder Local, whose id and user id are
            // 0, at index 0.
            displayedLocals.clear();
            // placeholder entry at the top of the list
            Local addLocalSpacelocal = new Local();
            addLocalSpacelocal.setId(0);
            addLocalSpacelocal.setConnected(false);
            LocalUser addlocalUser = new LocalUser();
            addlocalUser.setId(0);
            addLocalSpacelocal.setLocalUser(addlocalUser);
            locals.add(0, addLocalSpacelocal);
            displayedLocals.addAll(locals);
        } else {
            displayedLocals.addAll(locals);
        }
        // Only the placeholder present means the server returned nothing, so the empty banner is
        // shown.
        if (displayedLocals.size() <= 1) {
            noLocalsBanner.setVisibility(View.VISIBLE);
        } else {
            noLocalsBanner.setVisibility(View.GONE);
        }
        // Index where this page starts. Example: page 1 with 10 results makes both lists 11 long,
        // giving 0; page 2 adding 10 to those 11 gives 21 minus 10, so 11.
        int startPosition = displayedLocals.size() - locals.size();

        Eligibility customer = localPojo.getEligibility();
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // A new adapter is built for every page over the shared displayedLocals list; intents it
        // emits for item actions go to userActionLauncher.
        localsAdapter = new LocalsAdapter(requireContext(), displayedLocals, customer, userId, localPojo.getFilters().getLocation(), (intent) -> {
            startUserAction(intent);
        });
        localsRecyclerView.setItemAnimator(itemAnimator);
        localsAdapter.notifyItemRangeInserted(startPosition, displayedLocals.size());

        // On later pages this scrolls to the last item of the previous page, index 10 in the
        // example above.
        localsRecyclerView.scrollToPosition(startPosition - 1);
        localsRecyclerView.setHasFixedSize(true);
        localsRecyclerView.setAdapter(localsAdapter);
        localsRecyclerView.setItemViewCacheSize(10);
        localsRecyclerView.setDrawingCacheEnabled(true);
        localsRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Only the first page hides the spinner, because fetchLocals shows it only for page 1.
        if (page == 1) {
            hideLoadingSpinner();
            searchText.setText(localPojo.getFilters().getLocation());
        }

    }

    /**
     * Requests the current page with both filter slots, plus the coordinates and credentials held
     * statically by AuthActivity.
     */
    private void fetchLocals() {
        loading = true;
        if (page == startPage) {
            showLoadingSpinner();
        }

        String location = (String) filters.get(0);
        String filterString = (String) filters.get(1);

        HomeApi homeApi = RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(HomeApi.class);
        UserSendModel.isUpdateCache();
        Call<LocalPojo> call = homeApi.getLocals(page, location, filterString, AuthActivity.latitude, AuthActivity.longitude, AuthActivity.currentUsername, AuthActivity.authToken);
        localsCall = call;

        call.enqueue(new Callback<LocalPojo>() {
            @Override
            public void onResponse(Call<LocalPojo> call, Response<LocalPojo> response) {
                // Drops callbacks from calls replaced by a newer request, so a slow old page
                // cannot overwrite a reset list.
                if (call != localsCall) return;
                if (response.code() == 200) {
                    if (response.body() != null) {
                        populateLocals(response.body());
                        // Advanced only after the page was applied, so a failed request leaves the
                        // same page to be asked for next time.
                        page++;
                    }
                    loading = false;
                } else if (response.code() == 401) {
                    // A 401 clears the saved token, username and password so they are not reused,
                    // then sends the user to AuthActivity.
                    Toasty.info(FacebookSdk.getApplicationContext(), "Please Re-login!", Toast.LENGTH_SHORT).show();
                    prefs.edit()
                            .putBoolean("isEmailTokenExist", false)
                            .putString("email_token", "")
                            .putString("username", "")
                            .putString("password", "")
                            .apply();
                    context.startActivity(new Intent(context, AuthActivity.class)
                            .putExtra("frgToLoad", 126)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    loading = false;

                } else {
                    // Other status codes only end the load; the list is left unchanged and no
                    // message is shown.
                    loading = false;
                    hideLoadingSpinner();
                }
            }

            @Override
            public void onFailure(Call<LocalPojo> call, Throwable t) {
                if (call != localsCall) return;
                // Network or conversion failures hide the spinner, show a toast and leave page
                // unchanged.
                hideLoadingSpinner();
                Toast.makeText(getActivity(), "Data loading failed!", Toast.LENGTH_SHORT).show();
                loading = false;

            }
        });


    }

    /**
     * Looks these views up in the host activity's layout, not this fragment's, so they stay null
     * when no activity is attached; the rest of onViewCreated uses them directly.
     */
    private void findViews() {
        if (getActivity() != null) {
            searchText = getActivity().findViewById(R.id.search_text);
            mainButtonLayout = getActivity().findViewById(R.id.mainButtonLayout);
            tripFilterLayout = getActivity().findViewById(R.id.trip_filter_layout);
            coffeeCheckBox = getActivity().findViewById(R.id.btn_coffee);
            showAroundCheckBox = getActivity().findViewById(R.id.btn_show_around);
            adviceCheckBox = getActivity().findViewById(R.id.btn_advice);
            couchCheckBox = getActivity().findViewById(R.id.btn_couch);
            equipmentCheckBox = getActivity().findViewById(R.id.btn_equipment);
            carShareCheckBox = getActivity().findViewById(R.id.btn_car_share);
            clearFiltersCheckBox = getActivity().findViewById(R.id.btn_clear_filterss);
            tripRadioButton = getActivity().findViewById(R.id.btn_trip);
            localRadioButton = getActivity().findViewById(R.id.btn_local);
            nearbyRadioButton = getActivity().findViewById(R.id.btn_nearby);
            blogRadioButton = getActivity().findViewById(R.id.btn_blog);
            filterCheckBox = getActivity().findViewById(R.id.btn_filter);
            localFilterLayout = getActivity().findViewById(R.id.local_filter_layout);

            searchText.setVisibility(View.VISIBLE);
            filterCheckBox.setVisibility(View.VISIBLE);

            appBarLayout = getActivity().findViewById(R.id.app_bar_layout);
        }
    }

    /**
     * Launches an action started from a list item; its result is handled by the callback
     * registered on userActionLauncher.
     */
    private void startUserAction(@NonNull Intent intent) {
        userActionLauncher.launch(intent);
    }

    /**
     * On RESULT_OK the picked location replaces filter slot 0 and the list reloads from page 1; a
     * cancelled pick changes nothing.
     */
    private void onLocationPicked(@NonNull ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            String location = result.getData().getStringExtra("location");
            searchText.setText(location);
            // Hides the keyboard that may be open over the search field.
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

            filters.set(0, location);
            refreshLocals(true);

        }

    }

    /**
     * Opens StartLocalDialog full screen in create mode; a fragment already tagged dialog is
     * removed first so only one instance is shown, and the back stack entry lets Back dismiss it.
     */
    private void openStartLocalDialog(@NonNull View view) {
        FragmentManager fragmentManager = getParentFragmentManager();
        DialogFragment dialogFragment = new StartLocalDialog();
        Bundle bundle = new Bundle();
        bundle.putString("action", "create");
        bundle.putString("feature", "profile");
        bundle.putBoolean("notAlertDialog", true);
        bundle.putBoolean("fullScreen", true);
        dialogFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag("dialog");
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
        }
        fragmentTransaction.addToBackStack(null);
        dialogFragment.show(fragmentTransaction, "dialog");
    }

    /**
     * Selects the trips tab by hand: the tab buttons and filter toggle are set explicitly, the
     * filter panel closes, and FindTripsFragment replaces this fragment with the current location
     * as argument.
     */
    private void onTripSelected(View view) {
        boolean checked = ((CompoundButton) view).isChecked();
        if (checked) {

            localRadioButton.setChecked(false);
            filterCheckBox.setChecked(false);
            tripRadioButton.setChecked(true);
            nearbyRadioButton.setChecked(false);
            blogRadioButton.setChecked(false);
            localFilterLayout.setVisibility(View.GONE);

            Fragment fragment = new FindTripsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("location", location);
            fragment.setArguments(bundle);
            replaceFragment(fragment);
        }
    }

    /**
     * Same pattern as onTripSelected, opening NearbyFragment with the current location.
     */
    private void onNearbySelected(View view) {
        boolean checked = ((CompoundButton) view).isChecked();
        if (checked) {
            localRadioButton.setChecked(false);
            tripRadioButton.setChecked(false);
            filterCheckBox.setChecked(false);
            nearbyRadioButton.setChecked(true);
            blogRadioButton.setChecked(false);
            localFilterLayout.setVisibility(View.GONE);

            Fragment fragment = new NearbyFragment();
            Bundle bundle = new Bundle();
            bundle.putString("location", location);
            fragment.setArguments(bundle);
            replaceFragment(fragment);
        }
    }

    /**
     * Same pattern as onTripSelected, opening BlogFragment with the current location.
     */
    private void onBlogSelected(View view) {
        boolean checked = ((CompoundButton) view).isChecked();
        if (checked) {
            localRadioButton.setChecked(false);
            tripRadioButton.setChecked(false);
            filterCheckBox.setChecked(false);
            nearbyRadioButton.setChecked(false);
            blogRadioButton.setChecked(true);
            localFilterLayout.setVisibility(View.GONE);

            Fragment fragment = new BlogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("location", location);
            fragment.setArguments(bundle);
            replaceFragment(fragment);
        }
    }

    /**
     * Margins are in pixels; a view whose layout params carry no margins is left untouched.
     */
    public void setViewMargins(View view, int left, int top, int right, int bottom){
        if (view.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /* ******************************* LifeCycle Events *****************************************/
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // findViews must run first: the activity views it sets are used throughout the rest of
        // this method.
        findViews();
        // Created before the first load, since populateLocals clears and fills it.
        displayedLocals = new ArrayList<>();
        swipeRefreshLayout = view.findViewById(R.id.swipeLayout);
        localsRecyclerView = view.findViewById(R.id.locals_recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        localsRecyclerView.setLayoutManager(layoutManager);
        noLocalsBanner = view.findViewById(R.id.no_locals_banner);
        beLocalButton = view.findViewById(R.id.be_local_btn);
        loadingSpinner = view.findViewById(R.id.spinner_view);

        prefs = PrefsHelper.getAppPreferences();
        // A missing user id falls back to 0; the value is passed to every adapter built in
        // populateLocals.
        userId = Integer.parseInt(prefs.getString("user_id", "0"));

        if (getArguments() != null) {
            location = getArguments().getString("location");
        } else {
            location = "";
        }

        // Slot order is fixed, location at 0 and filter string at 1; the set calls elsewhere rely
        // on both slots existing.
        filters = new ArrayList();
        filters.add(0, location);
        filters.add(1, "");

        mainButtonLayout.setVisibility(View.VISIBLE);

        // The first load starts here, before the launchers and listeners below are attached; its
        // response arrives asynchronously.
        refreshLocals(true);

        // Changes the default locale for the whole process, not just this screen.
        Locale.setDefault(new Locale("en"));

        // Launcher for the location picker; kept local because only the search field's click
        // listener uses it.
        ActivityResultLauncher<Intent> locationPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> this.onLocationPicked(result));

        searchText.setOnClickListener((v) -> openLocationPicker(locationPickerLauncher, v));


        // Handles results of actions started from list items: the result carries an action, a list
        // position and a user id, where a user id of 0 means none and skips the update.
        userActionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
            private void refreshItem(int pos, boolean isConnected) {
                localsRecyclerView.smoothScrollToPosition(pos);
            }

            private void logRemovedUsers(boolean isConnected) {
                System.out.println("removed blocked users");
            }

            @Override
            public void onActivityResult(Object o) {
                handleResult((ActivityResult) o);
            }

            public void handleResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    String key = intent.getStringExtra("action");
                    int pos = intent.getIntExtra("pos", 0);
                    int userId = intent.getIntExtra("user_id", 0);
                    switch (key) {
                        case "connect":
                            if (userId != 0) {
                                // After the adapter updates that user's connection, the list
                                // scrolls to the reported position.
                                localsAdapter.updateConnectionsOfUser(userId, (isConnected) -> {
                                    refreshItem(pos, isConnected);
                                });
                            }
                            break;
                        case "block":
                            if (userId != 0) {
                                // Blocking updates the adapter for that user and the callback only
                                // logs; actions other than connect and block are ignored.
                                localsAdapter.updateBlockOfUser(userId, (isConnected) -> {
                                    logRemovedUsers(isConnected);
                                });
                            }

                            break;
                    }
                }
            }
        });


        // The filter toggle only shows or hides the filter panel; filters take effect on each
        // check box click.
        filterCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    localFilterLayout.setVisibility(View.VISIBLE);
                } else {
                    localFilterLayout.setVisibility(View.GONE);
                }
            }
        });

        startLocalFab = view.findViewById(R.id.start_local_fab);
        // Hidden until the first response's eligibility shows the user is not a listed local.
        startLocalFab.hide();
        // Opens the same full-screen StartLocalDialog as openStartLocalDialog.
        startLocalFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getParentFragmentManager();
                DialogFragment dialogFragment = new StartLocalDialog();
                Bundle bundle = new Bundle();
                bundle.putString("action", "create");
                bundle.putString("feature", "profile");
                bundle.putBoolean("notAlertDialog", true);
                bundle.putBoolean("fullScreen", true);
                dialogFragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Fragment prev = fragmentManager.findFragmentByTag("dialog");
                if (prev != null) {
                    fragmentTransaction.remove(prev);
                }
                fragmentTransaction.addToBackStack(null);
                dialogFragment.show(fragmentTransaction, "dialog");
            }
        });



        // Moves the start-local button: 200 px bottom margin while the app bar is expanded, 20 px
        // when collapsed; any other state keeps the current margins.
        appBarStateListener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                switch (state.name()) {
                    case "COLLAPSED":
                        setViewMargins(startLocalFab, 0, 0, 50, 20);
                        break;
                    case "EXPANDED":
                        setViewMargins(startLocalFab, 0, 0, 50, 200);
                        break;
                    default:
                        break;
                }
            }
        };
        // Registered on the activity's app bar and removed again in onDestroyView.
        appBarLayout.addOnOffsetChangedListener(appBarStateListener);

        showAroundCheckBox.setOnClickListener((v) -> onShowAroundFilterClick(v));
        coffeeCheckBox.setOnClickListener((v) -> onCoffeeFilterClick(v));
        adviceCheckBox.setOnClickListener((v) -> onAdviceFilterClick(v));
        couchCheckBox.setOnClickListener((v) -> onCouchFilterClick(v));
        carShareCheckBox.setOnClickListener((v) -> onCarShareFilterClick(v));
        equipmentCheckBox.setOnClickListener((v) -> onEquipmentFilterClick(v));
        clearFiltersCheckBox.setOnClickListener((v) -> clearFilters(v));
        localsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                layoutManager.getChildCount();
                int itemCount = layoutManager.getItemCount();
                int positionLast = layoutManager.findLastVisibleItemPosition();
                // locals holds only the last page, placeholder included on page 1, so a page under
                // 10 items is taken as the end of the data. Example: 10 results on page 1 make
                // locals and the list 11 long; once index 10 is visible and nothing is loading,
                // page 2 is requested.
                ArrayList<Local> localsNew = locals;

                    // load the next page once the end of the list is reached
                    if (localsNew.size() >= 10 && !loading && positionLast >= (itemCount - 1)) {
                        Toast.makeText(getActivity(), "loading more locals", Toast.LENGTH_SHORT).show();
                        refreshLocals(false);
                    }

            }
        });

        // The pull must travel 500 px before a refresh triggers; the pull indicator is dismissed
        // at once and the main spinner covers the reload instead.
        swipeRefreshLayout.setDistanceToTriggerSync(500);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
                refreshLocals(true);
            }
        });

        beLocalButton.setOnClickListener((v) -> openStartLocalDialog(v));
        tripRadioButton.setOnClickListener((v) -> onTripSelected(v));
        nearbyRadioButton.setOnClickListener((v) -> onNearbySelected(v));
        blogRadioButton.setOnClickListener((v) -> onBlogSelected(v));
    }

    /**
     * Swaps the activity's frame_container content for the given fragment with a slide-in
     * animation and a named back stack entry, so Back returns to the locals list.
     * commitAllowingStateLoss lets the commit run even after the activity saved its state, at the
     * cost of the change not being restored.
     */
    public void replaceFragment(@Nullable Fragment fragment) {
        if (getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter_right_to_left, 0, 0, R.anim.blank);
            transaction.replace(R.id.frame_container, fragment);
            transaction.addToBackStack("local_listing_fragment");
            transaction.commitAllowingStateLoss();
        }
    }

}
