/*
 * Shows a full-screen place-search dialog and hands the label of the row the user taps to the
 * caller's callback. Each text change clears the pending timer and posts a new search 300 ms
 * later. That search calls the server and fills the adapter with the matches, or with a single
 * "Location not found" row. showLocationDialog must run first, because it creates the dialog and
 * finds the progress bar that the text listener and row-click handler read. The handler and
 * adapter are fields, so every dialog opened from the same object shares them.
 */
package com.soltelin.gaffl.places.models;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.home.model.SearchPlaces;
import com.soltelin.gaffl.home.model.SearchResult;
import com.soltelin.gaffl.home.repository.HomeApi;
import com.soltelin.gaffl.instance.MyApp;
import com.soltelin.gaffl.places.adapters.SearchResultAdapter;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.tools.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GafflPlaces {
    private final Context mContext;
    /**
     * Debounce timer. It holds at most one pending search because each text change clears it
     * before posting. The no-argument constructor binds it to the constructing thread's looper, so
     * searches run on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Created once per object, so a second dialog starts with the rows left from the previous
     * search until a new response arrives.
     */
    private final SearchResultAdapter adapter = new SearchResultAdapter();
    private ViewAnimator viewAnimator;
    /**
     * Assigned by showLocationDialog; the row-click and back-button handlers dismiss whichever
     * dialog was opened last.
     */
    private Dialog dialog;
    private ProgressBar progressBar;


    public GafflPlaces(Context context) {
        this.mContext = context;
    }

    /**
     * Only a 200 response with a non-null body changes the list. Any other status, including other
     * 2xx codes, leaves the previous rows in place, and a transport failure only shows a toast.
     */
    private void getPlacePredictions(String query) {
        // Call the API endpoint that returns a list of matching place predictions for the given query string.
        HomeApi homeApi = RetrofitClient.getClient(MyApp.Companion.getInstance()).create(HomeApi.class);
        homeApi.searchLocations(query, AuthActivity.currentUsername, AuthActivity.authToken).enqueue(new Callback<SearchPlaces>() {
            @Override
            public void onResponse(Call<SearchPlaces> call, Response<SearchPlaces> response) {
                if (response.code() == 200) {
                    SearchPlaces searchPlaces = response.body();
                    if (searchPlaces != null) {
                        // When the server reports no match, the list is replaced rather than left
                        // stale, so old results from an earlier query disappear.
                        if (searchPlaces.getFound()) {
                            List<SearchResult> searchResults = searchPlaces.getSearchResults();
                            adapter.setItems(searchResults);
                        } else {
                            List<SearchResult> searchResults = new ArrayList<>();
                            // Placeholder row with only its label set; it is clickable like any
                            // result, so tapping it passes "Location not found" to the callback.
                            SearchResult searchResult = new SearchResult();
                            searchResult.setLabel("Location not found");
                            searchResults.add(searchResult);
                            adapter.setItems(searchResults);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchPlaces> call, Throwable t) {
                Toast.makeText(mContext, "Data loading failed!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wires the shared adapter into the list, adds divider lines between rows, and installs the
     * click handler that ends the dialog.
     */
    private void initRecyclerView(RecyclerView recyclerView, ResultCallback resultCallback) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, layoutManager.getOrientation()));
        // The keyboard is hidden before the callback runs. The dialog is dismissed only after the
        // caller has received the place.
        adapter.setOnItemClickListener(result -> {
            String place = result.getLabel();
            InputMethodManager mgr = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the dialog window's token, so this only works while the dialog is showing,
            // which holds because rows exist only inside it.
            mgr.hideSoftInputFromWindow(dialog.getWindow().getDecorView().getWindowToken(), 0);
            resultCallback.onResult(place);
            dialog.dismiss();
        });
    }

    private void initSearchView(SearchView searchView) {
        searchView.setQueryHint(mContext.getString(R.string.search_a_place));
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        // Expands the search field and requests focus so the user can type at once without tapping
        // the search icon.
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Returning false leaves submit to SearchView's default handling; the debounced
                // search already covers the typed text.
                return false;
            }

            // Typing "p", "pa", "par" within 300 ms of each other cancels the first two posts, so
            // only "par" is sent, 300 ms after the last key.
            @Override
            public boolean onQueryTextChange(String newText) {
                progressBar.setIndeterminate(true);

                // Cancel previously scheduled calls.
                handler.removeCallbacksAndMessages(null);
                // Schedule a new call with the entered text in 300 Ms.
                handler.postDelayed(() -> requestPlacePredictions(GafflPlaces.this, newText), 300);
                return true;
            }
        });
    }

    /**
     * Static bridge from the posted lambda back to the instance that scheduled it.
     */
    private static void requestPlacePredictions(GafflPlaces inputDialog, String newText) {
        // Request new location predictions from the server.
        inputDialog.getPlacePredictions(newText);
    }

    /**
     * Builds the dialog, then finds the progress bar, animator, list and search box. It
     * initialises the list and search box only after those views are found, and shows the dialog
     * last.
     */
    public void showLocationDialog(ResultCallback resultCallback) {
        RelativeLayout layout = new RelativeLayout(mContext);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Passing the RelativeLayout as root attaches the inflated views to it, so it becomes the
        // dialog's whole content.
        View.inflate(mContext, R.layout.location_input_dialog, layout);
        // Back key and outside taps do not close it; only the back button or choosing a row does.
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Must be assigned before any text change, since onQueryTextChange dereferences it.
        progressBar = dialog.findViewById(R.id.progress_bar);
        viewAnimator = dialog.findViewById(R.id.view_animator);
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);
        initRecyclerView(recyclerView, resultCallback);
        SearchView searchBox = dialog.findViewById(R.id.meetup_location_input);
        Button backBtn = (Button) dialog.findViewById(R.id.back_btn);
        backBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });

        initSearchView(searchBox);
        dialog.show();
    }


}
