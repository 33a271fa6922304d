/*
 * Shows a paged list of stays from the server for the search held in searchInfo, with an
 * all-stays/deals tab pair, a filter screen and a search screen whose results feed back in. Every
 * search path goes through performSearch, which builds query parameters from searchInfo and the
 * deals tab and calls fetchStays. The response callback hands the body to showHotels and then
 * advances page. The filter fields, page, loading, latestRequest and the hotel lists are fragment
 * state shared by all these calls: page 1 rebuilds the list and later pages append to it. The
 * binding exists only between onCreateView and onDestroyView, and responses that arrive outside
 * that window are dropped.
 */
package com.soltelin.gaffl.stays

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.FacebookSdk
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.databinding.StaysListingBinding
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.stays.adapter.StaysListingAdapter
import com.soltelin.gaffl.stays.pojo.Hotel
import com.soltelin.gaffl.stays.pojo.SearchData
import com.soltelin.gaffl.stays.pojo.SearchInfo
import com.soltelin.gaffl.stays.pojo.StaysListing
import com.soltelin.gaffl.stays.service.StaysApi
import com.soltelin.gaffl.tools.PrefsHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class StaysListingFragment: Fragment() {

    companion object
    /**
     * Sent to the server with every listStays call; it is set from the fragment arguments or from
     * a search result.
     */
    private var storeQuery = false
    private var searchData: SearchData? = null
    private var minValue: Double? = null
    private var maxValue: Double? = null
    private var rating: String? = null
    private var category: String? = null
    private var amenity: String? = null
    private var payment: String? = null
    private var sort: String? = null
    /**
     * True only when rating, category, amenity or payment is set, so a sort order or price bounds
     * alone leave it false.
     */
    private var filtersApplied = false
    private var searchInfo: SearchInfo? = null
    private var binding: StaysListingBinding? = null
    /**
     * Set while a call is in flight so the scroll listener does not request another page at the
     * same time.
     */
    private var loading: Boolean = false
    /**
     * Incremented for each fetch, so a response carrying an older number is ignored and cannot
     * overwrite newer results.
     */
    private var latestRequest: Int = 0
    private val hotelList: ArrayList<Hotel> = arrayListOf()
    /**
     * One-based page number sent to the server. It is reset to FIRST_PAGE for a new search and
     * incremented only after a 200 response with a body.
     */
    private var page: Int = 0
    private val FIRST_PAGE = 1
    /**
     * Accumulated list backing the adapter; on page 1 it starts with a placeholder at index 0.
     */
    private val displayedHotels: ArrayList<Hotel> = arrayListOf()
    /**
     * Holds only the latest response's hotels, plus the placeholder on page 1. Its size decides
     * whether scrolling asks for another page.
     */
    private val hotels: ArrayList<Hotel> = arrayListOf()
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Non-null accessor that is valid only while the view exists.
     */
    private val listingBinding get() = binding!!
    private lateinit var prefs: SharedPreferences
    private var fromNotification: Boolean = false


    //    After receiving response from server.
    @SuppressLint("NotifyDataSetChanged")
    private fun showHotels(staysListing: StaysListing){
        hotels.clear()
        hotels.addAll(staysListing.hotels)

        // A later page that comes back empty is skipped, so the list keeps what it had. Page 1
        // always rebuilds, so an empty first page still clears old results.
        if (hotels.size != 0 || page == 1) {
            if (page == 1) {
                displayedHotels.clear()
                // placeholder entry at the top of the first page
                val placeholder = Hotel()
                // The placeholder also counts in hotels.size, so a first page with 9 hotels gives
                // a size of 10 and passes the paging threshold in onScrolled.
                hotels.add(0, placeholder)
                displayedHotels.addAll(hotels)
            } else {
                displayedHotels.addAll(hotels)
            }

            // A size of 1 or less means only the placeholder is present, that is, the search
            // returned nothing.
            if(displayedHotels.size <= 1){
                listingBinding.noTripsBanner.visibility = View.VISIBLE
            }else{
                listingBinding.noTripsBanner.visibility = View.GONE
            }
            var index: Int
            // Position of the first appended item. For example, 11 items already shown plus 5 new
            // ones gives 16 - 5 = 11, and the list scrolls to 10, the last item of the previous
            // page. On page 1 this is forced to 1, the first item after the placeholder.
            index = displayedHotels.size - hotels.size
            if (page == 1) index = FIRST_PAGE
            val animator = DefaultItemAnimator()
            // A new adapter over the shared displayedHotels list is created on each response and
            // replaces the previous one on the RecyclerView.
            val adapter = StaysListingAdapter(
                displayedHotels,
                staysListing.searchData
            )
            listingBinding.staysRecyclerView.itemAnimator = animator
            adapter.notifyItemRangeInserted(index, displayedHotels.size)
            listingBinding.staysRecyclerView.scrollToPosition(index - 1)
            listingBinding.staysRecyclerView.run {
                setHasFixedSize(true)
                this.adapter = adapter
                setItemViewCacheSize(10) //change view cache size
            }
        }
    }

    /**
     * Marks loading, numbers the request and shows the animation. It then sends the page, query
     * map, filter fields, store flag and the stored username and token (each defaulting to
     * "default_token") to listStays.
     */
    private fun fetchStays(map: HashMap<String, String?>) {
        loading = true
        val requestNumber = ++latestRequest
        listingBinding.animationView.visibility = View.VISIBLE
        listingBinding.animationView.playAnimation()
        val staysApi = RetrofitClient.getClient(MyApp.instance).create(
            StaysApi::class.java
        )
        val username = prefs.getString("username","default_token")
        val token = prefs.getString("email_token","default_token")
        val call = staysApi.listStays(page, map, filtersApplied ,storeQuery, rating, category, amenity, payment, sort, minValue, maxValue, username, token)
        call.enqueue(object : Callback<StaysListing> {

            // Has no staleness check: it hides the animation only if the view still exists. page
            // is not advanced, so the next attempt requests the same page again.
            override fun onFailure(call: Call<StaysListing>, t: Throwable) {
                loading = false
                binding?.animationView?.visibility = View.GONE
                binding?.animationView?.cancelAnimation()
                println(t.toString())
                Toast.makeText(FacebookSdk.getApplicationContext(), "Data loading failed. Please reload", Toast.LENGTH_SHORT)
                    .show()
            }

            override fun onResponse(
                call: Call<StaysListing>,
                response: Response<StaysListing>
            ) {
                // A superseded or view-less response returns before anything else, including the
                // loading reset.
                if (requestNumber != latestRequest || binding == null) return
                listingBinding.animationView.visibility = View.GONE
                listingBinding.animationView.cancelAnimation()
                loading = false
                // searchData from the body is kept so it can be passed to the filter screen. page
                // is incremented so the next scroll fetches the following page.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        loading = false
                        searchData = response.body()?.searchData
                        showHotels(response.body()!!)
                        page++
                    }
                }else if (response.code() == 401){
                    loading = false
                    Toast.makeText(FacebookSdk.getApplicationContext(), "Please Re-login!", Toast.LENGTH_SHORT)
                        .show()
                    prefs.edit().putBoolean("isEmailTokenExist",false).putString("email_token","").putString("username","").putString("password","").apply()
                    requireContext().startActivity(Intent(requireContext(), AuthActivity::class.java).putExtra("frgToLoad", 126).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
        })
    }

    /**
     * Keys from dest_location to room are always present. deals_only is added only when the text
     * parses as true, and child only when it is above zero. child must be an integer string,
     * because toInt throws otherwise.
     */
    private fun buildQueryParams(destLocation: String, latitude: String, longitude: String, type: String, typeId: String, checkIn: String, checkOut: String, adult: String, room: String, child: String, childAges: String?, dealsOnly: String): HashMap<String, String?>{
        val map = HashMap<String, String?>()
        map["dest_location"] = destLocation
        map["latitude"] = latitude
        map["longitude"] = longitude
        map["type"] = type
        map["type_id"] = typeId
        map["check_in"] = checkIn
        map["check_out"] = checkOut
        map["adult"] = adult
        map["room"] = room
        if (dealsOnly.toBoolean()) {
            map["deals_only"] = dealsOnly
        }
        if(child.toInt() > 0){
            map["child"] = child
        }
        // child_ages is left out when it is null or empty.
        if(childAges != null && childAges.isNotEmpty()){
            map["child_ages"] = childAges
        }
        map["version"] = "v1"
        return map
    }

    private fun onFirstTabClick(view: View) {
        // all stays
        listingBinding.btnHotelsAll.isChecked = true
        listingBinding.btnGafflDeals.isChecked = false
        listingBinding.btnFilter.isChecked = false
        // performSearch reads the deals flag from btnGafflDeals, so the checked states must be set
        // before this call. Any filter values already chosen are still sent.
        performSearch(true)
    }

    private fun onSecondTabClick(view: View) {
        // only gaffl deals
        listingBinding.btnHotelsAll.isChecked = false
        listingBinding.btnGafflDeals.isChecked = true
        listingBinding.btnFilter.isChecked = false
        // Same ordering as the first tab: the deals flag has to be checked before the search
        // builds its parameters.
        performSearch(true)
    }

    private fun onRefresh() {
        // The swipe spinner is stopped at once; progress is shown by animationView during the
        // fetch.
        listingBinding.swipeLayout.isRefreshing = false
        performSearch(true)
    }

    private fun onBackClick(view: View) {
        requireActivity().finish()
    }

    private fun onSearchResult(it: ActivityResult) {
        // A RESULT_OK with no data still searches again using the existing searchInfo.
        if(it.resultCode == Activity.RESULT_OK){
            if(it.data != null){
                val query = it.data?.let { intent ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getSerializableExtra("query", SearchInfo::class.java)
                    } else {
                        intent.getSerializableExtra("query") as? SearchInfo
                    }
                }
                searchInfo = query
                // The "!!" holds because data was checked as non-null above.
                storeQuery = it.data?.getBooleanExtra("query_store", false)!!
                listingBinding.location.text = searchInfo?.destLocation
                // If any of these fields is null, the concatenation shows the text "null".
                listingBinding.otherDetails.text = searchInfo?.dateSearchBar + ", " + searchInfo?.roomWithGuestInfo + " Guests"
                listingBinding.otherDetails.visibility = View.VISIBLE
            }
            performSearch(true)
        }
    }

    private fun openSearch(
        searchForResult: ActivityResultLauncher<Intent>,
        view: View?
    ) {
        // When opened from a notification, the search screen starts with no prefill; otherwise the
        // current searchInfo is passed as "search_init".
        if(!fromNotification) {
            searchForResult.launch(
                Intent(requireContext(), StaysSearchFreeActivity::class.java).putExtra(
                    "search_init",
                    searchInfo
                )
            )
        }else{
            searchForResult.launch(
                Intent(requireContext(), StaysSearchFreeActivity::class.java)
            )
        }
    }

    private fun openSearchWithQuery(
        searchForResult: ActivityResultLauncher<Intent>,
        view: View
    ) {
        // Always passes the current searchInfo to prefill the search screen.
        searchForResult.launch(
            Intent(requireContext(), StaysSearchFreeActivity::class.java).putExtra(
                "search_init",
                searchInfo
            )
        )
    }

    private fun onFilterResult(result: ActivityResult){
        // A cancelled result changes nothing here. Because openFilter unchecks btnFilter before
        // launching, the chip stays unchecked even though earlier filters are still sent.
        if(result.resultCode == Activity.RESULT_OK){
            val intent = result.data
            if(intent != null){
                //filters are applied now make API Call with new filters
                @Suppress("UNCHECKED_CAST")
                val queryParams: HashMap<String, String> = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("filter", HashMap::class.java)
                } else {
                    intent.getSerializableExtra("filter") as? HashMap<*, *>
                })!! as HashMap<String, String>
                rating = queryParams["rating"]
                category = queryParams["category"]
                amenity = queryParams["amenity"]
                payment = queryParams["payment"]
                sort = queryParams["sort"]
                minValue = queryParams["min_value"]?.toDouble()
                maxValue = queryParams["max_value"]?.toDouble()
                filtersApplied = (rating != null) || (category != null) || (amenity != null) || (payment != null)
                listingBinding.btnFilter.isChecked = true
                performSearch(true)
            }else{
                listingBinding.btnFilter.isChecked = false
                //remove filters
                rating = null
                category = null
                amenity = null
                payment = null
                sort = null
                minValue = null
                maxValue = null
                filtersApplied = false
                listingBinding.btnFilter.isChecked = false
                performSearch(true)
            }
        }
    }

    /**
     * The last searchData from the server is passed as "init" to the filter screen.
     */
    private fun openFilter(filterResult: ActivityResultLauncher<Intent>, view: View) {
        listingBinding.btnFilter.isChecked = false
        filterResult.launch(Intent(
            activity,
            FilterActivity::class.java
        )
            .putExtra("init", searchData))
    }

    /**
     * With fromFirstPage false, page keeps the value already advanced by the last successful
     * response, so the next page is fetched.
     */
    private fun performSearch(fromFirstPage: Boolean) {
        if(fromFirstPage){
            page = FIRST_PAGE
        }
        // String templates turn missing searchInfo fields into the text "null".
        val query = buildQueryParams("${searchInfo?.destLocation}", "${searchInfo?.latitude}", "${searchInfo?.longitude}", "${searchInfo?.type}", "${searchInfo?.typeId}", "${searchInfo?.checkIn}", "${searchInfo?.checkOut}", "${searchInfo?.adult}", "${searchInfo?.room}", "${searchInfo?.child}", searchInfo?.childAges, listingBinding.btnGafflDeals.isChecked.toString())
        fetchStays(query)
    }

    /**
     * Reads the search ("query"), the store flag ("query_store") and whether the screen was opened
     * from a notification ("noti") from the fragment arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            searchInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("query", SearchInfo::class.java)
            } else {
                it.getSerializable("query") as? SearchInfo
            }
            storeQuery = it.getBoolean("query_store")
            fromNotification = it.getBoolean("noti")
            println(searchInfo.toString())
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StaysListingBinding.inflate(inflater, container, false)
        return listingBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Responses check binding for null, so a call that finishes after this point does not
        // touch the dropped view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before performSearch below, because fetchStays reads credentials from prefs.
        prefs = PrefsHelper.getAppPreferences()
        layoutManager = LinearLayoutManager(requireContext())
        listingBinding.staysRecyclerView.layoutManager = layoutManager
        listingBinding.location.text = searchInfo?.destLocation
        if(searchInfo?.dateSearchBar == null){
            listingBinding.otherDetails.visibility = View.GONE
        }else{
            listingBinding.otherDetails.visibility = View.VISIBLE
            listingBinding.otherDetails.text = searchInfo?.dateSearchBar + ", " + searchInfo?.roomWithGuestInfo + " Guests"
        }
        // Changes the default locale for the whole process, not just this screen.
        Locale.setDefault(Locale("en"))
        listingBinding.btnHotelsAll.isChecked = true
        // Initial load of page 1 with the "all stays" tab selected.
        performSearch(true)
        listingBinding.location.isSelected = true
        listingBinding.btnHotelsAll.setOnClickListener { onFirstTabClick(it) }
        listingBinding.btnGafflDeals.setOnClickListener { onSecondTabClick(it) }
        listingBinding.swipeLayout.setDistanceToTriggerSync(500)
        listingBinding.swipeLayout.setOnRefreshListener { onRefresh() }
        listingBinding.exitBtn.setOnClickListener { onBackClick(it) } // when clicked on back
        val searchForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ it ->
            onSearchResult(it)
        }
        listingBinding.searchCard.setOnClickListener { openSearch(searchForResult, it) }
        listingBinding.searchAgainBtn.setOnClickListener { openSearchWithQuery(searchForResult, it) }
        val filterResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onFilterResult(it)
        }
        listingBinding.btnFilter.setOnClickListener{ openFilter(filterResult, it) }
        listingBinding.staysRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
               super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The last adapter position, so the condition below holds once the final item is
                // visible.
                val itemCount = layoutManager.itemCount - 1
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                // A response with fewer than 10 entries is treated as the end of the list. For
                // example, a page of 7 hotels stops further paging until the next new search.
                if(hotels.size >= 10 && (!loading && lastVisibleItemPosition >= itemCount)){
                    Toast.makeText(FacebookSdk.getApplicationContext(), "loading more stays", Toast.LENGTH_SHORT).show()
                    performSearch(false)
                }
            }
        })
    }
}
