/*
 * Runs the final step of a trip-planning flow: the user picks a meetup place through Places
 * autocomplete, sees it on a Google map, and then submits the whole plan. It shares state with
 * earlier steps through the activity-scoped PlanViewModel. onViewCreated copies the meetup fields
 * out of it, a picked place writes them back and saves them to the draft, and the next button
 * builds the request from every ViewModel field. googleMap is assigned only in onMapReady, so the
 * drawing helpers depend on that callback having run. Submit results come back through
 * ResponseCallback, and navigation targets frame_container under HomeActivity and containerrr
 * under any other host.
 */
package com.soltelin.gaffl.trip

import android.content.Context
import android.content.SharedPreferences
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.StartPlanBinding
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.home.view.TripsDetailsActivity
import com.soltelin.gaffl.home.view.tripcreate.model.CreateTripResponse
import com.soltelin.gaffl.home.view.tripcreate.model.UpdateTrip
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.home.repository.TripApi
import com.soltelin.gaffl.tools.PrefsHelper
import com.soltelin.gaffl.trip.adapter.PlaceArrayAdapter
import com.soltelin.gaffl.trip.data.LocationDetails
import com.soltelin.gaffl.trip.data.OtherLocations
import com.soltelin.gaffl.trip.data.PlaceDataModel
import com.soltelin.gaffl.trip.services.TripDraftService
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.Locale
import kotlin.math.roundToInt

class TripMeetupPointFragment : Fragment(), OnMapReadyCallback {
    /**
     * Cleared in onDestroyView. b throws IllegalStateException when read after that, which is why
     * the async place-failure listener uses binding? instead.
     */
    private var binding: StartPlanBinding? = null
    private val b get() = checkNotNull(binding)

    //map
    private var mapFragment: SupportMapFragment? = null
    /**
     * Assigned in onMapReady. Any read before that callback throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var googleMap: GoogleMap
    /**
     * Holds the position of the most recently drawn marker. It is rebuilt each time a marker is
     * placed.
     */
    private var meetupLatLng: LatLng? = null

    /**
     * Local copies of the ViewModel meetup fields. validateMeetup checks these, not the ViewModel,
     * and they change only when a place fetch succeeds.
     */
    private var meetupLocation: String? = null
    private var meetupLat: String? = null
    private var meetupLng: String? = null
    /**
     * Holds the ViewModel message. The value "ai" makes submitTrip update planId instead of
     * creating a trip, and "edit" affects the button text.
     */
    private var action: String? = null
    /**
     * Identifies the draft that sendMeetupPoint saves the meetup fields to.
     */
    private var draftId: Int = 0
    private val planViewModel: PlanViewModel by activityViewModels()

    private var sessionPrefs: SharedPreferences? = null

    /**
     * Seeded from the origin coordinates, or 0.0 when the origin is empty. showSelectedPlace
     * overwrites these with the chosen place.
     */
    private var placeLat: Double? = null
    private var placeLng: Double? = null
    /**
     * Written by both showSelectedPlace and validateMeetup. Only the value returned by
     * validateMeetup gates submission.
     */
    private var meetupValid: Boolean = false

    // State
    private var otherLocations: ArrayList<OtherLocations> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = StartPlanBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // lives on.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Only a HomeActivity host has an app bar to hide. StartTripActivity and other hosts skip
        // this.
        if (requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).hideAppBar()
        }

        // onResume runs after onViewCreated, so "Overview" replaces any "Start Trip" text set
        // there. The click handler compares this exact text to choose between opening the overview
        // and submitting.
        if (planViewModel.overviewInfo) {
            b.nextBtn.text = "Overview"
            b.backBtn.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // submitTrip reads username and email_token from these preferences.
        sessionPrefs = PrefsHelper.getAppPreferences()

        action = planViewModel.message
        draftId = planViewModel.draftId

        // Initialize from ViewModel
        meetupLocation = planViewModel.meetupPoint
        meetupLat = planViewModel.meetupLat
        meetupLng = planViewModel.meetupLong

        // With action "edit" and isUpdate false, neither branch applies and the button keeps its
        // layout text.
        if(planViewModel.isUpdate){
            b.nextBtn.text="Start Trip"
        }
        if(action!="edit"){
            b.nextBtn.text="Start Trip"
        }

        placeLat = if (planViewModel.originLat!!.isNotEmpty()) {
            planViewModel.originLat?.toDouble()
        } else {
            0.0
        }
        placeLng = if (planViewModel.originLong!!.isNotEmpty()) {
            planViewModel.originLong?.toDouble()
        } else {
            0.0
        }

        // A message not set yet reads as "", which does not contain "edit".
        if (planViewModel.message.contains("edit")) {
            b.exitBtn.visibility = View.GONE
        }

        // Pre-fill UI if data exists
        if (meetupLocation!!.isNotEmpty()) {
            // The meetupLocation!! check just above throws if the ViewModel held null. Otherwise
            // only a non-empty saved name is shown in the field.
            b.meetupPointEt.setText(meetupLocation)
        }

        // Parse destinations from ViewModel
        otherLocations = arrayListOf()
        // A null or empty string, or a parsed object whose otherLocationList is null, leaves
        // otherLocations empty. Malformed JSON makes Gson throw JsonSyntaxException.
        planViewModel.otherDestination?.let { jsonString ->
            if (jsonString.isNotEmpty()) {
                val locationDetail = Gson().fromJson(jsonString, LocationDetails::class.java)
                locationDetail?.otherLocationList?.let {
                    otherLocations = it
                }
            }
        }
        // The map sits in this fragment's child manager. If it is missing, the safe cast gives
        // null and the !! on the next call throws. getMapAsync later delivers the map to
        // onMapReady.
        val map = childFragmentManager.findFragmentById(R.id.mapview) as SupportMapFragment?
        mapFragment = map
        mapFragment!!.getMapAsync(this)
        b.nextBtn.setOnClickListener {

            // The check uses the local copies. On failure the user sees both the toast from
            // validateMeetup and the dialog below.
            if (validateMeetup()) {
                if (b.nextBtn.text == "Overview") {
                    // The overview is added on top of this fragment under back-stack name
                    // "overview", so pressing back returns to this step.
                    requireActivity().supportFragmentManager.commit {
                        setReorderingAllowed(true)
                        if (requireActivity() is HomeActivity) {
                            add(R.id.frame_container, TripOverviewFragment::class.java, null, "overview")
                        } else {
                            add(
                                R.id.containerrr,
                                TripOverviewFragment::class.java,
                                null,
                                "overview"
                            )
                        }


                        addToBackStack("overview")

                    }
                } else {
                    // The lambda receives null for a non-2xx response or a network failure. It can
                    // also receive a body whose success is false or null, and all of these take
                    // the else branch.
                    submitTrip { response ->
                        if (response != null && response.success == true) {

                            planViewModel.getMutableCompleted().value =true
                            // This scope is not tied to the fragment lifecycle, so markCompleted
                            // keeps running even if the fragment is gone.
                            CoroutineScope(Dispatchers.IO).launch {
                                planViewModel.markCompleted()
                            }
                            // requireActivity below would throw if the fragment detached while the
                            // request was in flight.
                            if (!isAdded) return@submitTrip

                            // Under StartTripActivity, this opens trip details for the new plan id
                            // flagged pending, then finishes the planning activity.
                            if (requireActivity() is StartTripActivity) {
                                val tripId = response.plan?.id

                                val intent = Intent(requireActivity(), TripsDetailsActivity::class.java)
                                intent.putExtra("tracer", 166)


                                intent.putExtra("pending", true)

                                intent.putExtra("tripID", tripId)
                                startActivity(intent)
                                requireActivity().finish()
                            }

                            // Under HomeActivity, this pops the flow back to before the
                            // "trip_type" fragment when one exists. Otherwise it restores the home
                            // chrome and opens trip details.
                            if (requireActivity() is HomeActivity) {
                                val fragmentManager = requireActivity().supportFragmentManager

                                val popped = fragmentManager.findFragmentByTag("trip_type")

                                if (popped != null) {
                                    parentFragmentManager.popBackStack(
                                        "trip_type",
                                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                                    )
                                } else {
                                    if (requireActivity() is HomeActivity) {
                                        (requireActivity() as HomeActivity).showAppBar()
                                        (requireActivity() as HomeActivity).showFindTrips()
                                    }
                                    val tripId = response.plan?.id
                                    val intent =
                                        Intent(requireActivity(), TripsDetailsActivity::class.java)
                                    intent.putExtra("tracer", 166)


                                    intent.putExtra("pending", true)

                                    intent.putExtra("tripID", tripId)
                                    startActivity(intent)
                                }
                            }

                        } else {
                            // Setting completed back to false and showing a toast is the only
                            // feedback when a create or update fails.
                            planViewModel.getMutableCompleted().value =false
                            Toasty.error(
                                MyApp.getInstance(),
                                "Failed to create trip. try again",
                                Toasty.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

            } else {
                // Shown together with the toast from validateMeetup when the name or either
                // coordinate is empty.
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage("Set a meetup place to continue")
                    .setPositiveButton("ok") { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }

        // If a "trip_details" fragment is found, back-stack entries are popped up to and including
        // the last one named "trip_details". Otherwise PlanDetailsFragment is added on top under
        // back-stack name "trip_meetup".
        b.backBtn.setOnClickListener {
            val fragmentManager = requireActivity().supportFragmentManager

            val popped = fragmentManager.findFragmentByTag("trip_details")

            if (popped != null) {
                fragmentManager.popBackStack(
                    "trip_details",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            } else {
                requireActivity().supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    if (requireActivity() is HomeActivity) {
                        add(
                            R.id.frame_container,
                            PlanDetailsFragment::class.java, null, "trip_details"
                        )
                    } else {
                        add(
                            R.id.containerrr,
                            PlanDetailsFragment::class.java, null, "trip_details"
                        )
                    }

                    addToBackStack("trip_meetup")
                }
            }
        }

        // Leaves the flow by popping to before "trip_type" when that fragment exists. Otherwise it
        // shows the home screen under HomeActivity, or finishes the host activity.
        b.exitBtn.setOnClickListener {
            val fragmentManager = requireActivity().supportFragmentManager

            val popped = fragmentManager.findFragmentByTag("trip_type")

            if (popped != null) {
                parentFragmentManager.popBackStack(
                    "trip_type",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            } else {
                if (requireActivity() is HomeActivity) {
                    (requireActivity() as HomeActivity).showAppBar()
                    (requireActivity() as HomeActivity).showFindTrips()
                } else {
                    requireActivity().finish()
                }
            }

        }

        // A progress of 100 and completedStep "6" mark this screen as the last step of the plan
        // flow.
        b.tripCompleteProgress.progress = 100
        planViewModel.completedStep = "6"

        //place client
        val mapsKey = requireActivity().getString(R.string.google_maps_key)
        // Places must be initialized once per process before createClient. Locale.US sets the
        // language of the returned place data.
        if (!Places.isInitialized()) {
            Places.initialize(
                MyApp.getInstance(), mapsKey,
                Locale.US
            )
        }

        val placesClientDeparture: PlacesClient = Places.createClient(requireActivity())
        // The adapter uses this client to fetch predictions for the text typed into meetupPointEt.
        val adapterDeparture = PlaceArrayAdapter(requireContext(), R.layout.location_res, placesClientDeparture)
        b.meetupPointEt.setAdapter<PlaceArrayAdapter>(adapterDeparture)




        // Picking a suggestion sets the field text at once, then fetches the place's coordinates
        // asynchronously.
        b.meetupPointEt.onItemClickListener =
            AdapterView.OnItemClickListener { parent: AdapterView<*>, _: View?, position: Int, _: Long ->
                val item = parent.getItemAtPosition(position)
                val placeDatum = item as PlaceDataModel
                // Only the name, address and coordinates are requested, which is all the success
                // listener reads.
                val placeFields = listOf(Place.Field.ADDRESS, Place.Field.NAME, Place.Field.LAT_LNG)

                // A suggestion without a placeId skips the fetch. The field text still changes,
                // but the meetup fields keep their old values.
                val request = placeDatum.placeId?.let {
                    FetchPlaceRequest.builder(it, placeFields)
                        .build()
                }

                if (request != null) {
                    // fetchPlace completes asynchronously, so the meetup point is sent to the
                    // draft only once this listener has updated the meetup fields.
                    placesClientDeparture.fetchPlace(request).addOnSuccessListener { response ->
                        val place = response.place
                        val placeName = place.name
                        val placeLat = place.latLng?.latitude
                        val placeLng = place.latLng?.longitude

                        // A place missing its name or coordinates is ignored, leaving the previous
                        // meetup in place.
                        if (placeName != null && placeLat != null && placeLng != null) {
                            showSelectedPlace(placeName, placeLat, placeLng)
                            meetupLocation = placeName
                            meetupLat = placeLat.toString()
                            meetupLng = placeLng.toString()
                            // showSelectedPlace has just stored the field text, which is the
                            // suggestion's fullText set synchronously below. This line replaces it
                            // with the short place name.
                            planViewModel.meetupPoint= meetupLocation!!
                            planViewModel.meetupLat= meetupLat!!
                            planViewModel.meetupLong= meetupLng!!
                            sendMeetupPoint(draftId)
                        }
                    }.addOnFailureListener { exception ->
                        if (exception is ApiException) {
                            val statusCode = exception.statusCode
                            Log.e("Meetup", "Place not found: " + exception.message)
                        }
                        // Restores the previous name. Passing false as the filter argument keeps
                        // the suggestion dropdown from reopening.
                        binding?.meetupPointEt?.setText(meetupLocation, false)
                        Toasty.error(MyApp.getInstance(), "Could not load the selected place. try again", Toasty.LENGTH_SHORT).show()
                    }
                }

                // This runs before the fetch completes. The cursor moves to the end and the
                // keyboard is hidden.
                b.meetupPointEt.setText(placeDatum.fullText)
                b.meetupPointEt.setSelection(b.meetupPointEt.length())
                // Hide keyboard
                val imm =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(b.meetupPointEt.windowToken, 0)
            }
    }

    /**
     * Called by ResponseCallback after a successful submit under any host other than
     * StartTripActivity or HomeActivity.
     */
    private fun openPlanTypeFragment() {
        val supportFragmentManager = requireActivity().supportFragmentManager
        val popped = supportFragmentManager.findFragmentByTag("trip_details")
        // When "trip_details" exists, this pops to and including the "trip_type" entry. Otherwise
        // it adds PlanTypeFragment with the action argument and no back-stack entry.
        if (popped != null) {
            popBackStackTo("trip_type")
        } else {

            val bundle = Bundle()
            bundle.putString("action", action)

            requireActivity().supportFragmentManager.commit {
                setReorderingAllowed(true)
                if (requireActivity() is HomeActivity) {
                    add(
                        R.id.frame_container,
                        PlanTypeFragment::class.java, bundle, "trip_type"
                    )
                } else {
                    add(
                        R.id.containerrr,
                        PlanTypeFragment::class.java, bundle, "trip_type"
                    )
                }

            }
        }
    }

    private fun showMeetupOnMap() {
        try {
            googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
            // Enabling the my-location layer throws SecurityException without location permission.
            // Catching it lets the rest of the map setup run.
            googleMap.isMyLocationEnabled = true
        } catch (e: SecurityException) {
            println("error in gmap ${e.message}")
        }

        val builder = LatLngBounds.Builder()
        // For a 1080×2400 screen, the camera frame is 1080 wide, round(2400 × 0.45) = 1080 high,
        // with padding (1080 × 0.10).toInt() = 108.
        val width = resources.displayMetrics.widthPixels
        val height =
            Math.round(resources.displayMetrics.heightPixels * 0.45f)
        val padding = (width * 0.10).toInt()

        googleMap.isTrafficEnabled = true
        googleMap.isIndoorEnabled = true
        googleMap.isBuildingsEnabled = true
        googleMap.uiSettings.isZoomControlsEnabled = true

        val lat = meetupLat
        val lng = meetupLng

        if (!lat.isNullOrEmpty() && !lng.isNullOrEmpty()) {
            meetupLatLng = LatLng(lat.toDouble(), lng.toDouble())
            val destMarkerOptions = MarkerOptions()
                .position(meetupLatLng!!)
                .title(meetupLocation)
            googleMap.addMarker(destMarkerOptions)

            // Zoom to meetup point
            val bounds = builder.include(meetupLatLng!!).build()
            val cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding)
            googleMap.moveCamera(cu)
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(14f), 1000, null)
        }
    }

    /**
     * The name "type" finishes the host activity. Any other name pops back-stack entries up to and
     * including the last one with that name.
     */
    private fun popBackStackTo(s: String) {
        if (s == "type") {
            requireActivity().finish()
        } else {
            parentFragmentManager.popBackStack(s, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * Saves only the meetup fields to the draft with draftId. The result is ignored.
     */
    private fun sendMeetupPoint(draftId: Int) {
        val planBean = UpdateTrip.PlanBean()
        planBean.meetup_point = planViewModel.meetupPoint
        planBean.meetup_long = planViewModel.meetupLong
        planBean.meetup_lat = planViewModel.meetupLat
        planBean.version = "v2"
        val tripId = planViewModel.planId
        val updateTrip = UpdateTrip()
        updateTrip.plan = planBean
        // The empty lambda discards the update result, so a failed draft save goes unnoticed here.
        TripDraftService.updateTrip(updateTrip, draftId) { }
    }

    /**
     * Builds the complete plan from the ViewModel and sends it. With action "ai" it updates
     * planId; otherwise it creates a new trip.
     */
    private fun submitTrip(callback: (CreateTripResponse?) -> Unit) {
        val planBean = UpdateTrip.PlanBean()
        planBean.trip_type = planViewModel.tripType
        planBean.origin_location = planViewModel.originLocation
        planBean.origin_long = planViewModel.originLong
        planBean.origin_lat = planViewModel.originLat
        planBean.origin_place_id = planViewModel.originPlaceId
        planBean.destination = planViewModel.destination
        planBean.dest_lat = planViewModel.destinationLat
        planBean.dest_lon = planViewModel.destinationLon
        planBean.place_id = planViewModel.placeId
        planBean.start_date = planViewModel.startDate
        planBean.end_date = planViewModel.endDate
        planBean.date_flexible = planViewModel.dateFlexible
        planBean.title = planViewModel.tripTitle
        planBean.description = planViewModel.description
        planBean.meetup_point = planViewModel.meetupPoint
        planBean.meetup_lat = planViewModel.meetupLat
        planBean.meetup_long = planViewModel.meetupLong
        // For otherLocations with placeIds 3 and 7, this sends [3, 7].
        planBean.more_places = buildOtherLocationIds()
        planBean.setAuto_created(false)
        planBean.version = "v2"

        var tripID = planViewModel.planId
        val updateTrip = UpdateTrip()
        updateTrip.plan = planBean

        // The whole request is printed to standard output before sending.
        val json: String = GsonBuilder().setPrettyPrinting().create().toJson(updateTrip)
        println(json)

        val username = sessionPrefs?.getString("username", "default_token")
        val emailToken = sessionPrefs?.getString("email_token", "default_token")

        // Missing preference keys fall back to "default_token", so only a null preferences object
        // skips the call. In that case the callback never runs and the button gives no feedback.
        if (username != null && emailToken != null) {
            val api =
                RetrofitClient.getClient(MyApp.getInstance()).create(TripApi::class.java)
            val call = if (action == "ai") {
                api.updateTrip(username, emailToken, updateTrip, tripID)
            } else {
                api.createTrip(updateTrip, username, emailToken)
            }

            // ResponseCallback reports back to the callback passed in here, and handles extra
            // navigation itself.
            call.enqueue(ResponseCallback(callback, this))
        }
    }

    /**
     * Unlike showMeetupOnMap, this clears every marker and applies the dark map style before
     * drawing the chosen place.
     */
    private fun showSelectedPlace(placeName: String, lat: Double, lng: Double) {
        meetupValid = true
        placeLat = lat
        placeLng = lng
        val tempString = b.meetupPointEt.text.toString()

        // Stores the current field text, which the place-fetch listener then replaces with the
        // place name.
        planViewModel.meetupPoint= tempString
        planViewModel.meetupLat= lat.toString()
        planViewModel.meetupLong= lng.toString()

        try {
            googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
            googleMap.isMyLocationEnabled = true
        } catch (e: SecurityException) {
            println("error in gmap ${e.message}")
        }

        val builder = LatLngBounds.Builder()
        val width = resources.displayMetrics.widthPixels
        val height = Math.round(resources.displayMetrics.heightPixels * 0.45f)
        val padding = (width * 0.10).toInt()

        val styleOptions = MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.dark_map_style)
        googleMap.setMapStyle(styleOptions)

        googleMap.isTrafficEnabled = true
        googleMap.isIndoorEnabled = true
        googleMap.isBuildingsEnabled = true
        googleMap.uiSettings.isZoomControlsEnabled = true

        // placeLat and placeLng were just assigned from non-null parameters, so this branch always
        // runs.
        if (placeLat != null && placeLng != null) {
            meetupLatLng = LatLng(placeLat!!, placeLng!!)
            val destMarkerOptions = MarkerOptions()
                .position(meetupLatLng!!)
                .title(tempString)
            googleMap.clear()
            googleMap.addMarker(destMarkerOptions)

            // Zoom to meetup point
            val bounds = builder.include(meetupLatLng!!).build()
            val cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding)
            googleMap.moveCamera(cu)
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(14f), 1000, null)
        }
    }

    /**
     * For example, name "Cafe" with meetupLat "" gives coordsValid false, so the method shows a
     * toast and returns false.
     */
    private fun validateMeetup(): Boolean {
        val nameValid = !meetupLocation.isNullOrEmpty()
        val coordsValid = !meetupLat.isNullOrEmpty() && !meetupLng.isNullOrEmpty()
        meetupValid = nameValid && coordsValid

        if (!meetupValid) {
            Toasty.error(MyApp.getInstance(), "Please input a meetup point.", Toasty.LENGTH_SHORT).show()
        }
        return meetupValid
    }

    private fun buildOtherLocationIds(): ArrayList<Int> {
        return otherLocations.mapTo(arrayListOf()) { it.placeId }
    }

    /**
     * First frames a fixed coordinate at zoom 14, then showMeetupOnMap moves the camera to the
     * saved meetup if one exists.
     */
    override fun onMapReady(gMap: GoogleMap) {
        googleMap = gMap
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        try {
            googleMap.isMyLocationEnabled = true
        } catch (e: SecurityException) {
            Log.d("map issue", "onMapReady: error$e")
        }

        val builder = LatLngBounds.Builder()
        val width = resources.displayMetrics.widthPixels
        val height =
            (resources.displayMetrics.heightPixels * 0.45f).roundToInt()
        val padding = (width * 0.10).toInt()

        googleMap.isTrafficEnabled = true
        googleMap.isIndoorEnabled = true
        googleMap.isBuildingsEnabled = true
        googleMap.uiSettings.isZoomControlsEnabled = true

        val bounds =
            builder.include(LatLng(40.730610, -73.935242)).build()
        val cu: CameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding)
        googleMap.moveCamera(cu)
        googleMap.animateCamera(CameraUpdateFactory.zoomTo(14f), 1000, null)
        showMeetupOnMap()
    }

    /**
     * Holds a strong reference to the fragment until the call completes. It reads the fragment's
     * private members from inside the class.
     */
    class ResponseCallback(
        private val callback: (CreateTripResponse?) -> Unit,
        private val fragment: TripMeetupPointFragment,
    ) : Callback<CreateTripResponse> {
        override fun onResponse(
            call: Call<CreateTripResponse>,
            response: Response<CreateTripResponse>
        ) {
            if (response.isSuccessful) {
                // A 2xx response can still carry a null body, which is passed to the callback
                // as-is.
                val body = response.body()
                // The body may still be null on a 2xx response. The plan-type step opens only after
                // a successful create in a host whose callback path does not navigate by itself.
                callback(body)
                // Only hosts without their own post-submit navigation in the click handler open
                // the plan-type step.
                if (body?.success == true && fragment.isAdded &&
                    fragment.activity !is StartTripActivity && fragment.activity !is HomeActivity
                ) {
                    fragment.openPlanTypeFragment()
                }
                // Logs the trip view after any 2xx response, even when the body is null or success
                // is false.
                MyApp.getInstance().logTripView(fragment.planViewModel.tripTitle, fragment.planViewModel.planId)
            } else {
                callback(null)
            }
        }


        /**
         * Network and conversion failures reach the caller as null, the same as a non-2xx
         * response.
         */
        override fun onFailure(call: Call<CreateTripResponse>, t: Throwable) {
            Logger.e(t, "Response gotten is")
            callback(null)
        }
    }

}
