/*
 * Shows the plans the signed-in user has liked, fetched from the same liked-by-you endpoint as the
 * locals list. onViewCreated sets the default locale to English, wires the start button and
 * registers the result launcher, and then calls fetchLikedTrips. A 200 response that arrives while
 * the fragment is added passes through populateTrips to renderTrips. renderTrips toggles the empty
 * banner and builds a LikedTripsAdapter from the plans, the membership flag and launchIntent.
 * Screens the adapter opens report back through handleActivityResult, which updates a user's block
 * or connection state in the adapter.
 */
package com.soltelin.gaffl.liked;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.liked.adapter.LikedTripsAdapter;
import com.soltelin.gaffl.liked.pojo.LikedData;
import com.soltelin.gaffl.liked.services.LikedApi;
import com.soltelin.gaffl.rest.RetrofitClient;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikedTripsFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1Value;
    private String param2Value;
    /**
     * Package-private, unlike the other view fields.
     */
    RecyclerView recyclerView;

    private Button startTripButton;
    private CardView noTripsBanner;
    /**
     * Replaced by each response's liked plans; it decides whether the banner shows and whether an
     * adapter is built.
     */
    private ArrayList likedPlans;
    private Context context;
    private ActivityResultLauncher activityResultLauncher;
    /**
     * Null until a response with at least one liked plan arrives; handleActivityResult uses it
     * unchecked, relying on results coming only from screens this adapter launched.
     */
    private LikedTripsAdapter adapter;

    /**
     * Passes n_flag "trip" to HomeActivity under request code 111, then finishes the host activity
     * so this screen closes.
     */
    private void openHomeScreen() {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        intent.putExtra("n_flag", "trip");
        startActivityForResult(intent, 111);
        getActivity().finish();
    }

    private void renderTrips(LikedData likedData) {
        likedPlans = new ArrayList();
        likedPlans.clear();
        likedPlans = likedData.getLikedPlans();
        // Null or empty plans show the banner; otherwise it is hidden.
        if (likedPlans == null || likedPlans.size() <= 0) {
            noTripsBanner.setVisibility(View.VISIBLE);
        } else {
            noTripsBanner.setVisibility(View.GONE);
        }

        if (likedPlans != null && likedPlans.size() != 0) {

            DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
            // getPaymentStatus() is dereferenced here, so a response with plans must also carry a
            // payment status. The plans list is read again from likedData rather than taken from
            // likedPlans.
            adapter = new LikedTripsAdapter(requireContext(), likedData.getLikedPlans(), likedData.getPaymentStatus().getHasMembership(), this::launchIntent);
            recyclerView.setItemAnimator(itemAnimator);
            recyclerView.scrollToPosition(-1);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            recyclerView.setItemViewCacheSize(10);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        }
    }

    private void fetchLikedTrips() {
        LikedApi apiService =
                RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(LikedApi.class);
        // Uses the same endpoint and the same static credentials from AuthActivity as the locals
        // list.
        Call<LikedData> callLiked = apiService.getLikedByYou(AuthActivity.currentUsername, AuthActivity.authToken);
        callLiked.enqueue(new Callback<LikedData>() {
            @Override
            public void onResponse(Call<LikedData> call, Response<LikedData> response) {
                // Only 200 is acted on, and only while the fragment is added; other codes are ignored
                // without a message. The body is passed on unchecked, and renderTrips dereferences
                // it, so it must be non-null.
                if (response.code() == 200 && isAdded()) {
                    LikedData likedData = response.body();
                    populateTrips(likedData);
                }
            }

            @Override
            public void onFailure(Call<LikedData> call, Throwable t) {
                // On network or conversion failure a toast appears and the views keep their
                // previous state.
                Toast.makeText(FacebookSdk.getApplicationContext(), "Data loading failed!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forwards the response data to renderTrips.
     */
    private void populateTrips(LikedData likedData) {
        renderTrips(likedData);
    }

    public LikedTripsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Held from attach until onDetach clears it.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1Value = getArguments().getString(ARG_PARAM1);
            param2Value = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_liked_trip, container, false);
        noTripsBanner = (CardView) view.findViewById(R.id.no_trips_banner);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_liked_trips);
        startTripButton = (Button) view.findViewById(R.id.start_trip_btn);
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Language set default
        Locale.setDefault(new Locale("en"));

        startTripButton.setOnClickListener(v -> onStartTripClicked(v));
        // Registered before the fragment starts, as the AndroidX result API requires, and before
        // fetchLikedTrips, so launchIntent has a launcher by the time an adapter exists.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                (ActivityResultCallback<ActivityResult>) given -> handleActivityResult(
                        given
                ));
        fetchLikedTrips();

    }

    private void onStartTripClicked(View view) {
        openHomeScreen();
    }

    private void launchIntent(Intent intent) {
        activityResultLauncher.launch(intent);
    }

    /**
     * Only RESULT_OK results are read. pos and user_id default to 0 when absent, and user_id 0
     * skips both actions; other action strings match no case.
     */
    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            String action = data.getStringExtra("action");
            int pos = data.getIntExtra("pos", 0);
            int userId = data.getIntExtra("user_id", 0);

            switch (action) {
                case "block":
                    if (userId != 0) {
                        adapter.updateBlockOfUser(userId, LikedTripsFragment::logRemovedBlockedUsers);
                    }
                    break;
                case "connect":
                    if (userId != 0) {
                        // Example: "connect" with user_id 7 and pos 5 updates user 7 in the
                        // adapter, then smooth-scrolls to row 5.
                        adapter.updateConnectionsOfUser(userId, newConnected -> scrollToPosition(pos, newConnected));
                    }
                    break;
            }
        }
    }

    /**
     * Smooth-scrolls to the given row; the connection flag is not consulted.
     */
    private void scrollToPosition(int position, boolean newConnected) {
        recyclerView.smoothScrollToPosition(position);
    }

    /**
     * Block callback; prints a fixed line to standard output.
     */
    private static void logRemovedBlockedUsers(boolean newIsBlocked) {
        System.out.println("removed blocked users");
    }
}
