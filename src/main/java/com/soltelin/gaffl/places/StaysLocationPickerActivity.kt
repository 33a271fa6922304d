/*
 * Lets the user pick a stay location, either from a debounced text search or from a list of recent
 * searches, and hands the chosen StaysLocationsDataItem back to the caller as the "location" extra
 * before finishing. onCreate binds the views, wires the result list and the search box, then
 * requests recent searches for the search type given in the intent. Each text change may schedule
 * a search whose response fills the shared adapter and swaps the recent-search views for the
 * result animator; the close button swaps them back. searchGeneration is shared by the text
 * listener and the response handler so that only the latest query's results are shown.
 */
package com.soltelin.gaffl.places

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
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
import com.soltelin.gaffl.home.repository.HomeApi
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.places.adapters.StaysLocationAdapter
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.stays.adapter.InterestAdapter
import com.soltelin.gaffl.stays.pojo.RecenPlaces
import com.soltelin.gaffl.stays.pojo.StaysLocationsData
import com.soltelin.gaffl.stays.pojo.StaysLocationsDataItem
import com.soltelin.gaffl.tools.ResultCallback
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaysLocationPickerActivity : AppCompatActivity() {
    private var recyclerView: RecyclerView? = null
    private var viewAnimator: ViewAnimator? = null
    private var progressBar: ProgressBar? = null
    var recentLabel: TextView? = null
        private set
    var pinRecycler: RecyclerView? = null
        private set
    /**
     * Defaults to "stay" and is replaced by the "search_type" intent extra when present; it is
     * sent only with the recent-searches request.
     */
    private var searchType = "stay"
    /**
     * Holds the pending debounced search; removeCallbacksAndMessages(null) drops everything queued
     * on it, so at most one delayed search waits at a time.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One adapter instance is shared: setupRecycler attaches it and loadLocations replaces its
     * items.
     */
    private val adapter = StaysLocationAdapter()
    /**
     * Bumped on every text change. A request records the value when it starts and its response is
     * applied only if the value is unchanged. If "pari" is sent under generation 4 and the user
     * then types "paris", the count becomes 5 and the "pari" response is dropped.
     */
    private var searchGeneration = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_picker)
        this.progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        this.viewAnimator = findViewById<ViewAnimator>(R.id.view_animator)
        this.recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        this.recentLabel = findViewById<TextView>(R.id.recent_label)
        this.searchType = getIntent().getStringExtra("search_type") ?: "stay"
        this.pinRecycler = findViewById<RecyclerView>(R.id.search_pin_view)

        // The picked item is put into this activity's own launch intent, and that intent is
        // returned as the result data.
        setupRecycler(recyclerView!!, object : ResultCallback {
            override fun onResult(place: Any?) {
                setResult(
                    RESULT_OK,
                    getIntent().putExtra("location", place as StaysLocationsDataItem)
                )
                finish()
            }
        })
        val searchView = findViewById<SearchView>(R.id.meetup_location_input)
        findViewById<Button>(R.id.back_btn).setOnClickListener { v -> finish() }
        setupSearchView(searchView)
        loadRecentSearches(searchType)
    }

    private fun setupSearchView(searchView: SearchView) {
        searchView.setQueryHint(getString(R.string.search_a_stay))
        searchView.setIconifiedByDefault(false)
        searchView.setFocusable(true)
        searchView.setIconified(true)
        searchView.requestFocusFromTouch()
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit to the SearchView's default handling; searching is
                // driven only by text changes.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Debounce typing: only search after a short pause and with more than two characters
                handler.removeCallbacksAndMessages(null)
                searchGeneration++
                if (newText.length > 2) {
                    handler.postDelayed({
                        loadLocations(newText)
                    }, 300)
                }
                return true
            }
        })
        // The close button is found through the framework id name resolved at runtime; the
        // non-null cast throws if no such view exists or it is not an ImageView.
        val closeButton = searchView.findViewById<View>(
            searchView.context.resources
                .getIdentifier("android:id/search_close_btn", null, null)
        ) as ImageView
        closeButton.setOnClickListener {
            // Changing the text this way still reaches onQueryTextChange with an empty string, so
            // any pending search is cancelled and the generation advances before the recent-search
            // views return.
            searchView.setQuery("", false)
            viewAnimator?.setVisibility(View.GONE)
            pinRecycler?.setVisibility(View.VISIBLE)
            recentLabel?.setVisibility(View.VISIBLE)
        }
    }

    private fun setupRecycler(recycler: RecyclerView, locationCallback: ResultCallback) {
        val manager = LinearLayoutManager(this)
        recycler.setLayoutManager(manager)
        recycler.setAdapter(adapter)
        val dividerItemDecoration = DividerItemDecoration(
            this,
            manager.getOrientation()
        )
        recycler.addItemDecoration(dividerItemDecoration)
        // Hiding the keyboard uses the recycler's window token, so it works whichever view
        // currently holds focus.
        adapter.setOnItemClickListener { place ->
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // This hides the soft keyboard, then hands the place to the callback.
            inputMethodManager.hideSoftInputFromWindow(recycler.windowToken, 0)
            locationCallback.onResult(place)
        }
    }

    private fun loadLocations(query: String?) {
        val generation = searchGeneration
        // The progress bar is shown for every search and hidden again in both callbacks.
        progressBar!!.setVisibility(View.VISIBLE)
        progressBar!!.setIndeterminate(true)
        RetrofitClient.getClient(MyApp.instance.getApplicationContext())
            .create(HomeApi::class.java)
            .searchStaysLocations(
                query,
                AuthActivity.currentUsername,
                AuthActivity.authToken
            )
            .enqueue(object : Callback<StaysLocationsData> {
                // Failures are not checked against the generation, so a stale request that fails
                // still hides the bar and shows the toast.
                override fun onFailure(call: Call<StaysLocationsData>, t: Throwable) {
                    progressBar!!.setVisibility(View.INVISIBLE)
                    Toast.makeText(
                        MyApp.instance.getApplicationContext(),
                        "Data loading failed!",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onResponse(
                    call: Call<StaysLocationsData>,
                    response: Response<StaysLocationsData>
                ) {
                    // Results are shown only for HTTP 200 from the latest query with a non-null
                    // body. Any other response, stale ones included, still reaches the line that
                    // hides the progress bar.
                    if (response.code() == 200 && generation == searchGeneration) {
                        val data = response.body()
                        if (data != null) {
                            recentLabel?.setVisibility(View.GONE)
                            pinRecycler?.setVisibility(View.GONE)
                            viewAnimator?.setVisibility(View.VISIBLE)
                            adapter.setItems(data)
                        }
                    }
                    progressBar!!.setVisibility(View.INVISIBLE)
                }
            })
    }

    private fun loadRecentSearches(searchType: String?) {
        RetrofitClient.getClient(MyApp.instance.getApplicationContext())
            .create(HomeApi::class.java)
            .getRecentSearches(
                searchType,
                AuthActivity.currentUsername,
                AuthActivity.authToken
            )
            .enqueue(object : Callback<RecenPlaces> {
                override fun onFailure(call: Call<RecenPlaces>, t: Throwable) {
                    // This request never shows the progress bar, so hiding it here only affects a
                    // search that may be running at the same time.
                    progressBar!!.setVisibility(View.INVISIBLE)
                    Toast.makeText(
                        MyApp.instance.getApplicationContext(),
                        "Data loading failed!",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onResponse(
                    call: Call<RecenPlaces>,
                    response: Response<RecenPlaces>
                ) {
                    // A null body, as Retrofit returns for non-2xx codes, hides the recent label
                    // and leaves pinRecycler without an adapter.
                    if (response.body() != null) {
                        val places = response.body()
                        // The recent searches are laid out as wrapping rows with space around each
                        // item.
                        val layoutManager = FlexboxLayoutManager(this@StaysLocationPickerActivity)
                        layoutManager.setFlexWrap(FlexWrap.WRAP)
                        layoutManager.setFlexDirection(FlexDirection.ROW)
                        layoutManager.setJustifyContent(JustifyContent.SPACE_AROUND)
                        pinRecycler?.setLayoutManager(layoutManager)
                        // An empty or missing list also hides only the label; pinRecycler stays
                        // visible but empty.
                        if (places?.recentSearches != null && places.recentSearches.isNotEmpty()) {
                            val interestAdapter = InterestAdapter(
                                places.recentSearches
                            ) { bundle ->
                                val locationData = StaysLocationsDataItem(type = null, value = null)
                                locationData.label = bundle.getString("name").toString()
                                locationData.lon = bundle.getDouble("lon")
                                locationData.lat = bundle.getDouble("lat")
                                setResult(RESULT_OK, getIntent().putExtra("location", locationData))
                                finish()
                            }
                            pinRecycler?.setAdapter(interestAdapter)
                            interestAdapter.notifyDataSetChanged()
                        } else {
                            recentLabel?.setVisibility(View.GONE)
                        }
                    } else {
                        recentLabel?.setVisibility(View.GONE)
                    }
                }
            })
    }
}
