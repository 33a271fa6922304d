/*
 * Lets the user choose a place name and returns it to the caller as the "location" extra with
 * RESULT_OK. onCreate wires the result list, search box and back button, then loads recent places
 * for the "search_type" extra into a wrapping chip list. Typing more than two characters starts a
 * debounced server search, and only the newest call in searchCall may update the progress bar, the
 * results and which panel is visible. Tapping a result row or a recent chip ends the activity with
 * that name; back finishes with no result, so the caller sees RESULT_CANCELED.
 */
package com.soltelin.gaffl.places

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewAnimator
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.home.model.SearchPlaces
import com.soltelin.gaffl.home.model.SearchResult
import com.soltelin.gaffl.home.repository.HomeApi
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.places.adapters.SearchResultAdapter
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.stays.adapter.InterestAdapter
import com.soltelin.gaffl.stays.pojo.RecenPlaces
import com.soltelin.gaffl.stays.pojo.RecentSearche
import com.soltelin.gaffl.tools.ResultCallback
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LocationPickerActivity : AppCompatActivity() {

    private var progressBar: ProgressBar? = null
    private var viewAnimator: ViewAnimator? = null
    private var recyclerView: RecyclerView? = null
    var recentLabel: TextView? = null
        private set
    private var searchType = "trip"
    var searchPinView: RecyclerView? = null
        private set


    /**
     * Used only for the search debounce; removeCallbacksAndMessages(null) clears its entire queue,
     * so nothing else should be posted to it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The most recent search request; both callbacks compare against it by identity so that
     * results from superseded searches are dropped.
     */
    private var searchCall: Call<SearchPlaces>? = null
    /**
     * One adapter reused for every search; setItems replaces its rows each time.
     */
    private val resultAdapter = SearchResultAdapter()

    private fun setupSearchView(searchView: SearchView) {
        searchView.queryHint = getString(R.string.search_a_place)
        searchView.setIconifiedByDefault(false)
        searchView.isFocusable = true
        searchView.isIconified = false
        searchView.requestFocusFromTouch()
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView default; searches are driven only by
            // text changes.
            override fun onQueryTextSubmit(query: String): Boolean = false
            override fun onQueryTextChange(newText: String): Boolean {
                // Each keystroke cancels the pending search. Typing "par" then "pari" within 300
                // ms runs only "pari". Shortening the text to two characters or fewer just cancels
                // and leaves the last results in place.
                mainHandler.removeCallbacksAndMessages(null)
                if (newText.length > 2) {
                    // Debounce typing before querying the server
                    mainHandler.postDelayed({
                        searchLocations(newText)
                    }, 300)
                }
                return true
            }
        })
    }

    /**
     * The click callback receives the row's label; onCreate's callback casts it to String and
     * returns it as the picked location.
     */
    private fun setupResultList(view: RecyclerView, callback: ResultCallback) {
        val layoutManager = LinearLayoutManager(this)
        view.layoutManager = layoutManager
        view.adapter = resultAdapter
        view.addItemDecoration(DividerItemDecoration(this, layoutManager.getOrientation()))
        // Any row's label is passed on, including the "Location not found" row. The keyboard is
        // hidden first.
        resultAdapter.setOnItemClickListener { place ->
            val nameOrAddress = place.label
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            callback.onResult(nameOrAddress)
        }
    }

    /**
     * Finishes without setResult, so the caller gets RESULT_CANCELED and no location.
     */
    private fun onBackClicked(view: View) {

        finish()
    }

    private fun finishWithLocation(location: String) {
        // The extra goes onto this activity's own launch intent, which then becomes the result
        // data, so extras the caller sent, such as "search_type", come back with it.
        setResult(Activity.RESULT_OK, intent.putExtra("location", location))
        finish()
    }

    private fun finishWithRecentName(bundle: Bundle) {
        // A bundle without "name" gives null, whose toString() is the text "null", and that text
        // would be returned as the location.
        finishWithLocation(bundle.getString("name").toString())
    }

    /**
     * A null body hides only the label, while an empty or missing list hides both label and chips.
     * A failure hides the progress bar and shows a toast.
     */
    private fun loadRecentSearches(searchType: String?) {
        var call = RetrofitClient
                .getClient(MyApp.getInstance().applicationContext)
                .create(HomeApi::class.java)
                .getRecentPlaces(searchType, AuthActivity.currentUsername, AuthActivity.authToken)
        call.enqueue(object : Callback<RecenPlaces> {
            override fun onFailure(call: Call<RecenPlaces>, t: Throwable) {
                progressBar!!.visibility = View.INVISIBLE
                Toast.makeText(MyApp.getInstance().applicationContext, "Data loading failed!", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<RecenPlaces>, response: Response<RecenPlaces>) {
                if (response.body() != null) {
                    val recentPlaces = response.body()
                    // Chips wrap into rows left to right, with free space spread evenly around
                    // them.
                    val flexLayoutManager = FlexboxLayoutManager(this@LocationPickerActivity)
                    flexLayoutManager.setFlexWrap(FlexWrap.WRAP)
                    flexLayoutManager.setFlexDirection(FlexDirection.ROW)
                    flexLayoutManager.setJustifyContent(JustifyContent.SPACE_AROUND)
                    searchPinView?.layoutManager = flexLayoutManager
                    if (recentPlaces?.recentSearches != null && recentPlaces.recentSearches.isNotEmpty()) {
                        populateRecentAdapter(recentPlaces.recentSearches)
                    } else {
                        recentLabel?.visibility = View.GONE
                        searchPinView?.visibility = View.GONE
                    }
                } else {
                    recentLabel?.visibility = View.GONE
                }
            }
        })
    }

    private fun searchLocations(searchTerm: String) {
        // The progress bar is hidden again on failure and after any response of the latest search,
        // whatever its status code.
        searchCall?.cancel()
        progressBar!!.visibility = View.VISIBLE
        progressBar!!.isIndeterminate = true
        val call: Call<SearchPlaces> = RetrofitClient
                .getClient(MyApp.getInstance().applicationContext)
                .create(HomeApi::class.java)
                .searchPlaces(searchTerm, AuthActivity.currentUsername, AuthActivity.authToken)
        // Assigned after cancelling the old call, so by the time the old call's cancellation
        // reaches onFailure, searchCall already points here and the identity check discards it.
        searchCall = call
        call.enqueue(object : Callback<SearchPlaces> {
            override fun onFailure(call: Call<SearchPlaces>, t: Throwable) {
                if (call !== searchCall) return
                progressBar!!.visibility = View.INVISIBLE
                Toast.makeText(MyApp.getInstance().applicationContext, "Data loading failed!", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<SearchPlaces>, response: Response<SearchPlaces>) {
                if (call !== searchCall) return
                // Only status 200 changes the panels; any other status just hides the progress bar
                // below.
                if (response.code() == 200) {
                    val places = response.body()
                    if (places != null) {
                        // When places are found, the results panel replaces the recents. When none
                        // are found, the recents come back and viewAnimator is hidden, although
                        // the adapter still gets the single placeholder row.
                        if (places.getFound()) {

                            recentLabel?.visibility = View.GONE
                            searchPinView?.visibility = View.GONE
                            viewAnimator?.visibility = View.VISIBLE
                            val body = places.getSearchResults()
                            resultAdapter.setItems(body)
                        } else {
                            recentLabel?.visibility= View.VISIBLE
                            searchPinView?.visibility = View.VISIBLE
                            viewAnimator?.visibility = View.GONE
                            val results: MutableList<SearchResult> = ArrayList()
                            val notFound = SearchResult()
                            notFound.label = "Location not found"
                            results.add(notFound)
                            resultAdapter.setItems(results)
                        }
                    }
                }
                progressBar!!.visibility = View.INVISIBLE
            }
        })
    }

    /**
     * A fresh InterestAdapter is built per load; tapping a chip hands its bundle to
     * finishWithRecentName.
     */
    private fun populateRecentAdapter(list: List<RecentSearche>) {
        val recAdapter = InterestAdapter(list) {
            finishWithRecentName(it)
        }

        searchPinView?.adapter = recAdapter
        searchPinView?.visibility = View.VISIBLE
        recAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_picker);
        progressBar = findViewById(R.id.progress_bar);
        viewAnimator = findViewById(R.id.view_animator);
        recyclerView = findViewById(R.id.recycler_view);
        recentLabel = findViewById(R.id.recent_label)
        // Falls back to "trip" when the caller sends no search type.
        searchType = intent.getStringExtra("search_type") ?: "trip"
        searchPinView = findViewById(R.id.search_pin_view)
        setupResultList(recyclerView!!) {
            finishWithLocation(it as String)
        };
        val searchView = findViewById<SearchView>(R.id.meetup_location_input);
        val backButton = findViewById<Button>(R.id.back_btn)
        backButton.setOnClickListener(this::onBackClicked)
        setupSearchView(searchView)
        // Recents load once per creation and may finish before or after a search; the two update
        // separate views.
        loadRecentSearches(searchType);
    }
}
