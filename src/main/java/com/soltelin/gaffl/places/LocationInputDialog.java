/*
 * Full-screen place picker built on the Google Places SDK: show() builds the dialog and wires its
 * views, typing in the search box triggers a delayed autocomplete request, and predictions fill a
 * list whose item taps fetch the place's name, address and coordinates. The chosen place goes to
 * the MapCallback as a map of strings, after which the dialog closes. show() must run before any
 * search or tap, since it sets the dialog, client, progress bar and animator that every callback
 * uses.
 */
package com.soltelin.gaffl.places;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.instance.MyApp;
import com.soltelin.gaffl.places.adapters.LatLngTypeAdapter;
import com.soltelin.gaffl.places.adapters.PredictionAdapter;
import com.soltelin.gaffl.tools.MapCallback;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class LocationInputDialog {

    private static final String TAG = "f";

    /**
     * Built with the constructing thread's Looper, so the delayed searches posted in
     * onQueryTextChange run on that thread.
     */
    private final Handler handler = new Handler();
    private final PredictionAdapter predictionsAdapter = new PredictionAdapter();
    private final Gson gson = new GsonBuilder().registerTypeAdapter(LatLng.class, new LatLngTypeAdapter()).create();

    private final Activity activity;

    private ProgressBar progressBar;
    private ViewAnimator viewAnimator;
    private PlacesClient placesClient;
    private Dialog dialog;

    /**
     * Null until the search view is clicked; whatever value it holds is passed unchanged into each
     * autocomplete request.
     */
    private AutocompleteSessionToken sessionToken;
    private RequestQueue requestQueue;

    public LocationInputDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds an autocomplete request restricted to establishments and biased, not limited, to the
     * fixed rectangle below; results arrive asynchronously in onPredictionsFound or
     * onPredictionsFailed and each success replaces the list contents.
     */
    private void fetchPredictions(String searchTerm) {
        // Corners of the area that biases the autocomplete results.
        LatLng southwest = new LatLng(22.458744, 88.208162);
        LatLng northeast = new LatLng(22.730671, 88.524896);

        // Now construct the RectangularBounds object.
        RectangularBounds bounds = RectangularBounds.newInstance(southwest, northeast);
        // Use the builder to create a FindAutocompletePredictionsRequest.
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setSessionToken(sessionToken)
                .setLocationBias(bounds)
                .setTypeFilter(TypeFilter.ESTABLISHMENT)
                .setQuery(searchTerm)
                .build();
        // placesClient must already be set by show(), or this throws NullPointerException.
        placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener(this::onPredictionsFound)
                .addOnFailureListener(this::onPredictionsFailed);
    }

    private void setupRecyclerView(RecyclerView recyclerView, MapCallback mapCallback) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(predictionsAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, layoutManager.getOrientation()));
        predictionsAdapter.setOnPredictionClickListener(new PredictionAdapter.OnPredictionClickListener() {
            @Override
            public void onPredictionClick(AutocompletePrediction prediction) {
                // Only address, name and coordinates are requested, so onPlaceFetched may read
                // just these; reading another field needs it added to this list.
                FetchPlaceRequest request = FetchPlaceRequest.builder(
                        prediction.getPlaceId(), Arrays.asList(Place.Field.ADDRESS, Place.Field.NAME, Place.Field.LAT_LNG)
                ).build();
                placesClient.fetchPlace(request)
                        .addOnSuccessListener(response -> onPlaceFetched(mapCallback, response))
                        .addOnFailureListener(exception -> onPlaceFetchFailed(exception));
            }

            private void onPlaceFetched(MapCallback mapCallback, FetchPlaceResponse response) {
                Place place = response.getPlace();
                Log.i(TAG, "Place found: " + place.getName());
                HashMap<String, String> placeData = new HashMap<String, String>();
                // Coordinates are passed as decimal strings, e.g. latitude 22.5 becomes "22.5".
                String lat = Double.toString(place.getLatLng().latitude);
                String lng = Double.toString(place.getLatLng().longitude);
                // Combines name and address, e.g. name Cafe and address 1 Main St give "Cafe, 1
                // Main St".
                placeData.put("name", place.getName()+", "+ place.getAddress());
                placeData.put("lat", lat);
                placeData.put("lng", lng);
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // This hides the keyboard if it is shown and leaves it hidden otherwise.
                imm.hideSoftInputFromWindow(dialog.getWindow().getDecorView().getWindowToken(), 0);

                // The callback runs while the dialog is still showing; dismissing afterward also
                // fires the dismiss listener set in show, which stops the Volley queue.
                mapCallback.onResult(placeData);
                dialog.dismiss();
            }

            private void onPlaceFetchFailed(Exception exception) {
                // Only ApiException failures are logged; other exceptions are dropped and the
                // dialog stays open.
                if (exception instanceof ApiException) {
                    ApiException apiException = (ApiException) exception;
                    apiException.getStatusCode();
                    Log.e(TAG, "Place not found: " + exception.getMessage());
                }
            }
        });
    }

    private void setupSearchView(SearchView searchView) {
        searchView.setQueryHint(activity.getString(R.string.search_a_place));
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to SearchView's default handling; searches are
                // driven only by text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String searchTerm) {
                // The spinner starts on every keystroke and stops when a prediction request
                // succeeds or fails.
                progressBar.setIndeterminate(true);
                // Clears every pending search before posting a new one, so only the last change
                // within 300 ms runs: typing c, ca, cat quickly searches only cat. An empty query
                // is searched too.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(() -> {
                    runSearch(searchTerm);
                }, 300);
                return true;
            }

            private void runSearch(String searchTerm) {
                fetchPredictions(searchTerm);
            }
        });
    }

    private void onPredictionsFound(FindAutocompletePredictionsResponse response) {
        List<AutocompletePrediction> autocompletePredictions = response.getAutocompletePredictions();
        predictionsAdapter.setPredictions(autocompletePredictions);
        progressBar.setIndeterminate(false);

        // Child 0 shows for an empty result list and child 1 otherwise.
        viewAnimator.setDisplayedChild(autocompletePredictions.isEmpty() ? 0 : 1);
    }

    private void onPredictionsFailed(Exception exception) {
        // On failure the previous predictions and displayed child stay as they were.
        progressBar.setIndeterminate(false);
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            Log.e(TAG, "Place not found: " + apiException.getStatusCode());
        }
    }

    private void onBackClicked(View view) {
        // This back button is one of only two ways to close the dialog, since show makes it
        // non-cancelable.
        dialog.dismiss();
    }

    private void startNewSession(View v) {
        // A fresh token on each click of the search view; the View argument is only there to fit
        // OnClickListener.
        sessionToken = AutocompleteSessionToken.newInstance();
    }

    public void show(MapCallback mapCallback) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.location_input_dialog);
        // Back key and outside touches no longer close the dialog; only the back button or a
        // chosen place does.
        dialog.setCancelable(false);
        // Copies the window's current attributes and widens them to full screen; they are applied
        // only at the end, after show.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        String apiKey = activity.getString(R.string.google_maps_key);
        // Places is initialized once per process with the application instance; later calls reuse
        // it.
        if (!Places.isInitialized()) {
            Places.initialize(MyApp.Companion.getInstance(), apiKey, Locale.US);
        }
        progressBar = dialog.findViewById(R.id.progress_bar);
        viewAnimator = dialog.findViewById(R.id.view_animator);
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);
        // A new client is made on each show call.
        placesClient = Places.createClient(activity);
        requestQueue = Volley.newRequestQueue(activity);
        dialog.setOnDismissListener(d -> requestQueue.stop());
        setupRecyclerView(recyclerView, mapCallback);
        SearchView searchView = dialog.findViewById(R.id.meetup_location_input);
        Button backButton = dialog.findViewById(R.id.back_btn);
        // Hides the SearchView's built-in magnifier icon and clears its drawable.
        ImageView magIcon = searchView.findViewById(R.id.search_mag_icon);
        magIcon.setVisibility(View.GONE);
        magIcon.setImageDrawable(null);
        backButton.setOnClickListener(this::onBackClicked);
        setupSearchView(searchView);
        searchView.setOnClickListener(this::startNewSession);
        dialog.show();
        dialog.getWindow().setAttributes(wmlp);
    }
}
