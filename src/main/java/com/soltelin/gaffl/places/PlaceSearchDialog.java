/*
 * Shows a full-screen place search dialog. Typed text is debounced and sent as an autocomplete
 * request, and the returned predictions fill a RecyclerView through PredictionAdapter. Picking a
 * prediction fetches that place's address and coordinates, hands them to the MapCallback as a
 * string map, hides the keyboard and closes the dialog. The views, Places client and dialog are
 * fields assigned in show(), so the other methods work only after show() has built them. The
 * handler, adapter and session token outlive one show() call and are reused if it runs again.
 */
package com.soltelin.gaffl.places;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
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

public class PlaceSearchDialog {

    private static final String TAG = "n";

    private final Context context;
    /**
     * Created with the no-argument constructor, so the debounced searches run on the looper of the
     * thread that constructs this object.
     */
    private final Handler handler = new Handler();
    private final PredictionAdapter adapter = new PredictionAdapter();

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(LatLng.class, new LatLngTypeAdapter())
            .create();

    private PlacesClient placesClient;
    private RequestQueue requestQueue;
    private ProgressBar progressBar;
    private ViewAnimator viewAnimator;
    /**
     * Stays null until the search view is clicked, so requests built before that carry a null
     * token. Once created, the same token goes with every later autocomplete request.
     */
    private AutocompleteSessionToken sessionToken;
    private Dialog dialog;

    public PlaceSearchDialog(Context context) {
        this.context = context;

    }

    /**
     * Sends one autocomplete request biased towards a fixed rectangle and limited to region
     * results. The response arrives asynchronously in onPredictionsFound or onPredictionsError.
     */
    private void searchPredictions(String query) {
        // The first corner is the south-west one and the second the north-east one, as newInstance
        // expects: both latitude and longitude grow from the first to the second.
        RectangularBounds bounds = RectangularBounds.newInstance(
                new LatLng(22.458744, 88.208162),
                new LatLng(22.730671, 88.524896)
        );


        FindAutocompletePredictionsRequest autocompletePredictionsRequest = FindAutocompletePredictionsRequest.builder()
                .setSessionToken(sessionToken)
                .setLocationBias(bounds)
                .setTypeFilter(TypeFilter.REGIONS)
                .setQuery(query)
                .build();

        placesClient.findAutocompletePredictions(autocompletePredictionsRequest)
                .addOnSuccessListener(this::onPredictionsFound)
                .addOnFailureListener(this::onPredictionsError);
    }

    private void setupResults(RecyclerView recyclerView, MapCallback callback) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(
                context,
                layoutManager.getOrientation()
        ));

        adapter.setOnPredictionClickListener(new PredictionAdapter.OnPredictionClickListener() {
            @Override
            public void onPredictionClick(AutocompletePrediction item) {
                // Only these three fields are requested, and showPlace reads nothing else from the
                // Place.
                List<Place.Field> placeFields = Arrays.asList(Place.Field.ADDRESS, Place.Field.NAME, Place.Field.LAT_LNG);
                FetchPlaceRequest request = FetchPlaceRequest.builder(item.getPlaceId(), placeFields).build();
                placesClient.fetchPlace(request).addOnSuccessListener(response -> {
                            showPlace(callback, response);
                        })
                        .addOnFailureListener(this::logPlaceError);
            }

            // Key name receives the address, not the place name. Coordinates go through
            // Double.toString, so a latitude of 22.5 becomes the text 22.5.
            private void showPlace(MapCallback callback, FetchPlaceResponse response) {
                Place place = response.getPlace();
                Log.i(TAG, "Place found: " + place.getName());
                HashMap<String, String> data = new HashMap<>();
                String lat = Double.toString(place.getLatLng().latitude);
                String lng = Double.toString(place.getLatLng().longitude);
                data.put("name", place.getAddress());
                data.put("lat", lat);
                data.put("lng", lng);
                // The keyboard is hidden with the dialog window's token, so this step comes before
                // dismiss(). The callback gets the map while the dialog is still open.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(dialog.getWindow().getDecorView().getWindowToken(), 0);
                callback.onResult(data);
                dialog.dismiss();
            }

            // Only ApiException failures are logged; with any other exception the dialog simply
            // stays open.
            private void logPlaceError(Exception e) {
                if (e instanceof ApiException) {
                    int statusCode = ((ApiException) e).getStatusCode();
                    Log.e(TAG, "Place not found: " + e.getMessage());
                }
            }
        });
    }

    private void setupSearchView(@NonNull SearchView searchView) {
        searchView.setQueryHint(context.getString(R.string.search_a_place));
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            private void search(String newText) {
                searchPredictions(newText);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The spinner starts on the first keystroke and stops only when onPredictionsFound
                // or onPredictionsError runs.
                progressBar.setIndeterminate(true);
                // Debounce: only the last query typed within 300 ms is searched
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(() -> search(newText), 300);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling and starts no
                // extra search.
                return false;
            }
        });
    }

    private void onPredictionsFound(FindAutocompletePredictionsResponse response) {
        List<AutocompletePrediction> predictions = response.getAutocompletePredictions();
        adapter.setPredictions(predictions);
        progressBar.setIndeterminate(false);
        // Child 0 is shown for an empty result and child 1 otherwise; for example, zero
        // predictions selects child 0.
        viewAnimator.setDisplayedChild(predictions.isEmpty() ? 0 : 1);

    }

    /**
     * Stops the spinner but keeps the previous predictions and the displayed child, so the list
     * still shows the last successful result.
     */
    private void onPredictionsError(Exception t) {
        progressBar.setIndeterminate(false);
        if (t instanceof ApiException) {
            ApiException apiException = (ApiException) t;
            int statusCode = apiException.getStatusCode();
            Log.e(TAG, "Place not found: " + statusCode);
        }
    }

    private void onBackClicked(View v) {
        dialog.dismiss();
    }

    private void onSearchViewClicked(View v) {
        if (sessionToken == null) {
            sessionToken = AutocompleteSessionToken.newInstance();
        }
    }

    public void show(MapCallback callback) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.location_input_dialog);
        // With cancelling off, the back key and outside taps do nothing. The dialog closes only
        // through the back button or after a place is chosen.
        dialog.setCancelable(false);

        // This copy of the window attributes is widened to fill the screen and applied at the end,
        // once the dialog is showing.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;


        String googleMapKey = context.getString(R.string.google_maps_key);
        // The Places SDK is initialised once per process with the application instance, the key
        // from resources and English. Later calls skip this step.
        if (!Places.isInitialized()) {
            Places.initialize(MyApp.Companion.getInstance(), googleMapKey, Locale.ENGLISH);
        }

        progressBar = dialog.findViewById(R.id.progress_bar);
        viewAnimator = dialog.findViewById(R.id.view_animator);
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);

        placesClient = Places.createClient(context);
        requestQueue = Volley.newRequestQueue(context);
        // Captured in a local, so the dismiss listener stops the queue made by this call even if a
        // later show() replaces the field.
        RequestQueue queue = requestQueue;
        dialog.setOnDismissListener(d -> queue.stop());

        setupResults(recyclerView, callback);

        SearchView searchView = dialog.findViewById(R.id.meetup_location_input);
        Button backButton = dialog.findViewById(R.id.back_btn);

        ImageView searchMagIcon = searchView.findViewById(R.id.search_mag_icon);
        searchMagIcon.setVisibility(View.GONE);
        searchMagIcon.setImageDrawable(null);

        backButton.setOnClickListener(this::onBackClicked);

        setupSearchView(searchView);
        searchView.setOnClickListener(this::onSearchViewClicked);

        dialog.show();
        dialog.getWindow().setAttributes(params);

    }
}
