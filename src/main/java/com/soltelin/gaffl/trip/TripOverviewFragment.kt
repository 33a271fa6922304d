/*
 * Shows the summary step of a trip plan editor, filling it either from a plan already held in the
 * activity-scoped PlanViewModel or from a server fetch, and submits the edited plan. onViewCreated
 * reads the "plan_id", "slug" and "action" arguments. For any action other than "create" with no
 * cached plan, it fetches by id or slug, copies the plan into the ViewModel through applyPlanEdit,
 * and renders it with showPlan. Each edit control either pops back to an existing back-stack entry
 * for its step or adds that step's fragment to the host container. Saving builds an UpdateTrip
 * purely from ViewModel fields and, on success, opens the trip details screen and finishes the
 * activity.
 */
package com.soltelin.gaffl.trip

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import com.facebook.FacebookSdk
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.databinding.FragmentTripOverviewBinding
import com.soltelin.gaffl.home.repository.TripApi
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.home.view.TripsDetailsActivity
import com.soltelin.gaffl.home.view.tripcreate.model.CreateTripResponse
import com.soltelin.gaffl.home.view.tripcreate.model.TripEdit
import com.soltelin.gaffl.home.view.tripcreate.model.UpdateTrip
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.tools.PrefsHelper
import com.soltelin.gaffl.trip.data.LocationDetails
import com.soltelin.gaffl.trip.data.OtherLocations
import com.soltelin.gaffl.trip.data.TripTypes
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TripOverviewFragment : HiltTripFragment() {


    /**
     * Scoped to the host activity through activityViewModels, so any fragment of the same activity
     * asking for PlanViewModel the same way gets this instance. That is why a trip already in
     * tripEdit is shown again without a new fetch.
     */
    private val viewModel: PlanViewModel by activityViewModels()

    private var prefs: SharedPreferences? = null
    /**
     * Rebuilt by showPlan and populateFromViewModel; getOtherLocationIds reads placeId from every
     * entry to send as more_places, so entries must be non-null by then.
     */
    private var otherLocations: ArrayList<OtherLocations?> =
        ArrayList<OtherLocations?>()
    /**
     * Zero stands for no id: a missing "plan_id" argument reads as 0, and onSaveClick only saves
     * when this is non-null and non-zero. loadTripBySlug fills it in from the fetched plan.
     */
    private var planId: Int? = null
    private var slug: String? = null
    /**
     * The value "create" skips loading and update mode; the value is also forwarded to
     * PlanTypeFragment when the trip type is edited.
     */
    private var action: String? = null


    private var _binding: FragmentTripOverviewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; network callbacks check _binding before
     * touching views.
     */
    private val binding get() = _binding!!
    /**
     * Assigned only in populateFromViewModel, so reading it on a path that never ran that method
     * throws.
     */
    private lateinit var tripType: String
    private var originLocation: String? = null
    private var originLat: String? = null
    private var originLong: String? = null
    private var originPlaceId: String? = null
    private var meetupPoint: String? = null
    private var title: String = ""
    private var description: String = ""
    private var destination: String?=null


    /**
     * Appends one outlined chip to the places container showing only the text before the first
     * comma, so "Lisbon, Portugal" shows "Lisbon" and a null name shows "Unknown". Nothing in this
     * class removes chips from that container.
     */
    private fun addChip(locationName: String?) {
        val chipBorderColor = ContextCompat.getColorStateList(requireContext(), R.color.colorGafflRed)

        val newDynamicChip = Chip(requireContext()).apply {

            text = locationName?.split(",")?.get(0) ?: "Unknown"
            isChipIconVisible = true

            setChipBackgroundColor(ContextCompat.getColorStateList(requireContext(), R.color.transparent))
            chipStrokeColor = chipBorderColor
            chipStrokeWidth = 3f
            chipIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_location_pin)
            chipIconSize = 50f
            background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_indigo_outline )
            closeIconTint = chipBorderColor
            setTextColor(chipBorderColor)
            isClickable = true
            isFocusable = true
            shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(30f) // more rounded corners
        }

        binding.places.addView(newDynamicChip)
    }


    /**
     * Writes a fetched plan straight into the views. For its more_places it rebuilds
     * otherLocations and stores them as JSON in the ViewModel, so populateFromViewModel can
     * restore the same chips later without another fetch.
     */
    private fun showPlan(plan: TripEdit.PlanBean) {
        Log.d("EDIT", "initViews: "+plan.trip_type+"  "+plan.origin_location+" "+plan.meetup_point+" "+plan.title+" "+plan.description+" ")
        binding.tripTypeView.text = plan.trip_type
        binding.tripClView.text = plan.origin_location
        binding.tripMeetupView.text = plan.meetup_point
        binding.tripNameView.text = plan.title
        binding.tripDescriptionView.text = Html.fromHtml(plan.description)
        // The date line is written only when start_date is non-empty; end_date is formatted
        // without its own check, and an unparsable value shows the fallback text from formatDate
        // instead of failing.
        if (plan.start_date.isNotEmpty()) {
            var s = ""
            if (plan.isDate_flexible){
                s = "(flexible)"
            }
            val start = formatDate(plan.start_date)
            val end = formatDate(plan.end_date)
            val date = "$start" +" - "+"$end $s"
            binding.tripDateView.text = date
        }
        destination = plan.destination
        // The main destination chip is added before any extra-place chips, so it always comes
        // first in the row.
        addChip(destination)

        //more_places
        otherLocations.clear()
        val placesList = plan.more_places?: emptyList()
        // The other-destination flag and JSON are set only when extra places exist; with none,
        // nothing here resets them, so values already in the ViewModel stay as they were.
        if (placesList.isNotEmpty() && placesList.size > 0) {
            viewModel.setIsOtherDestination( true)
            for (i in placesList.indices) {
                val pl= OtherLocations()
                val currentPL = placesList[i]
                pl.setDestination(currentPL.name)
                // Each more_places entry must have a numeric id. A null id throws here.
                pl.setPlaceId(currentPL.id!!)
                otherLocations.add(pl)
                addChip(currentPL.name)
            }
            val otherLocationHelper = LocationDetails()
            otherLocationHelper.setOtherLocationList(otherLocations)

            // Wrapped in LocationDetails so populateFromViewModel can parse the string back with
            // the same class.
            val otherLocationsJson = Gson().toJson(otherLocationHelper)
            viewModel.setOtherDestination(otherLocationsJson)
        }
    }



    /**
     * Parses a yyyy-MM-dd string and re-emits it as abbreviated month, day without leading zero,
     * comma and four-digit year, using the default locale. Any parse exception is caught and
     * turned into the text "Select date again", so callers never see an exception from here.
     */
    private fun formatDate (inputString : String) : CharSequence{
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return try {
            val date = sdf.parse(inputString)
            val sdfOutput = SimpleDateFormat("MMM d, yyyy")
            return sdfOutput.format(date)
        } catch (e : Exception){
            e.printStackTrace()
            "Select date again"
        }
    }

    /**
     * Fetches the plan by numeric id with the username and token held by AuthActivity. Only an
     * HTTP 200 with a non-null body is used; any other status is ignored without a message. A
     * network failure shows a toast built on an application context, which does not need the
     * fragment to still be attached.
     */
    private fun loadTripById(planId: Int) {
        RetrofitClient.getClient(MyApp.getInstance()).create(TripApi::class.java)
            .getTripForEditV2(planId, AuthActivity.currentUsername, AuthActivity.authToken)
            .enqueue(object : Callback<TripEdit?> {
                override fun onResponse(call: Call<TripEdit?>, response: Response<TripEdit?>) {
                    if (response.code()==200){
                        val tripEdit = response.body()
                        if (tripEdit!=null){
                            // The ViewModel is updated even when the view has already been
                            // destroyed, so a later onViewCreated finds tripEdit set and takes the
                            // populateFromViewModel path instead of fetching again.
                            viewModel.saveTripEdit(tripEdit)
                            applyPlanEdit(tripEdit)
                            // The plan is rendered only while the view still exists. The by-slug
                            // path renders it the same way.
                            if (_binding != null) showPlan(tripEdit.plan)
                        }
                    }
                }

                override fun onFailure(call: Call<TripEdit?>, t: Throwable) {
                    Toast.makeText(FacebookSdk.getApplicationContext(), "Data loading failed!", Toast.LENGTH_SHORT).show()
                }

            })
    }

    /**
     * Works like loadTripById but keyed by slug. It also adopts the returned plan id into planId
     * when that id is non-zero, which is what lets onSaveClick call updateTrip for a plan opened
     * by slug.
     */
    private fun loadTripBySlug(slug:String) {
        RetrofitClient.getClient(MyApp.getInstance()).create(TripApi::class.java)
            .getTripForEdit(slug, AuthActivity.currentUsername, AuthActivity.authToken)
            .enqueue(object : Callback<TripEdit?> {
                override fun onResponse(call: Call<TripEdit?>, response: Response<TripEdit?>) {
                    if (response.code()==200){
                        val tripEdit = response.body()
                        if (tripEdit!=null){
                            viewModel.saveTripEdit(tripEdit)
                            applyPlanEdit(tripEdit)
                            if (tripEdit.plan.id != 0) planId = tripEdit.plan.id
                            if (_binding != null) showPlan(tripEdit.plan)
                        }
                    }
                }

                override fun onFailure(call: Call<TripEdit?>, t: Throwable) {
                    Toast.makeText(FacebookSdk.getApplicationContext(), "Data loading failed!", Toast.LENGTH_SHORT).show()
                }

            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container here, because the fragment manager adds the
        // returned root itself.
        _binding = FragmentTripOverviewBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }


    /**
     * Dropping the binding lets the old views be freed; callbacks that arrive afterwards see a
     * null _binding and skip rendering.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Only a HomeActivity host has its bottom navigation hidden while this step is resumed;
        // other hosts are left untouched.
        if (requireActivity() is HomeActivity){
            val btmNav = requireActivity().findViewById<BottomNavigationView>(R.id.navigation)
            btmNav.visibility = View.GONE
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments bundle at all, planId becomes null rather than 0, which matters for
        // the planId!! below.
        planId = arguments?.getInt("plan_id",0)
        slug = arguments?.getString("slug")
        action = arguments?.getString("action")
        prefs = PrefsHelper.getAppPreferences()
        viewModel.completedStep = "7"
        viewModel.overviewInfo = true


        // Restore from the ViewModel when a trip is already loaded
        if (viewModel.tripEdit != null) {
            // A trip already loaded wins over the arguments: planId and action are replaced from
            // the ViewModel, so coming back from a step keeps the original mode. If message is
            // null, action becomes null and is treated as an edit.
            planId = viewModel.tripEdit?.plan?.id
            action = viewModel.message
        }
        action?.let { viewModel.setMessage(it) }

        // Any action other than exactly "create", including null, switches the shared ViewModel
        // into update mode.
        if (action != "create") {
            viewModel.setUpdate(true)
        }


        val editData = viewModel.tripEdit
        if (action != "create") {
            // A fetch happens only when nothing is cached. A planId of 0 with a slug fetches by
            // slug. Otherwise it fetches by id, so plan_id 0 without a slug requests id 0, and a
            // null planId throws at the !!.
            if (editData == null) {
                if (planId==0 && slug !=null){
                    loadTripBySlug(slug!!)
                }else{
                    loadTripById(planId!!)
                }
            } else {
                populateFromViewModel()
            }
        }


        // This is the final step of the flow, so the progress bar is shown as full.
        binding.tripCompleteProgress.progress = 100
        binding.dateEditIcon.setOnClickListener { openDatesFragment(it) }
        binding.glEditIcon.setOnClickListener { openDestination(it) }
        binding.meetupEditIcon.setOnClickListener { openMeetupPoint(it) }
        binding.editTypeIcon.setOnClickListener { openTripType(it) }
        binding.clEditIcon.setOnClickListener { openOrigin(it) }
        binding.tripDescriptionView.setOnClickListener { openPlanDetails(it) }
        binding.tripNameView.setOnClickListener { openPlanDetailsAgain(it) }
        binding.exitBtn.setOnClickListener { onNavigationClick(it) }
        binding.nextBtn.setOnClickListener { onSaveClick(it) }

    }


    /**
     * Fills the views from values already in the ViewModel. meetupPoint, originLocation and
     * startDate are dereferenced with !!, so each must be non-null; an empty value just leaves its
     * view unchanged. dateFlexible and endDate must be non-null as well, but only when startDate
     * is non-empty.
     */
    private fun populateFromViewModel() {
        //populate meetup point
        meetupPoint = viewModel.meetupPoint
        title = viewModel.tripTitle
        description = viewModel.description
        destination = viewModel.destination

        if(meetupPoint!!.isNotEmpty()){
            binding.tripMeetupView.text = meetupPoint
        }
        tripType = viewModel.tripType
        if (tripType.isNotEmpty()){
            binding.tripTypeView.text = tripType
            setTripTypeIcon(tripType)
        }
        if (title.isNotEmpty()){
            binding.tripNameView.text = title
        }
        if (description.isNotEmpty()){
            binding.tripDescriptionView.text = Html.fromHtml(description)
        }

        originLocation = viewModel.originLocation
        originLat = viewModel.originLat
        originLong = viewModel.originLong
        originPlaceId = viewModel.originPlaceId
        if (originLocation!!.isNotEmpty()){
            binding.tripClView.text = originLocation
        }

        //dates
        if (viewModel.startDate!!.isNotEmpty()){
            var flexible =""
            // A flag containing "1" marks the dates as flexible; applyPlanEdit stores the flag as
            // "1" or "0", so a fetched plan round-trips through this check.
            if(viewModel.dateFlexible!!.isNotEmpty() && viewModel.dateFlexible!!.contains("1"))
                flexible = "(flexible)"
            val startDate: CharSequence = formatDate(viewModel.startDate!!)
            val endDate: CharSequence = formatDate(viewModel.endDate!!)
            val datesText = "$startDate - $endDate $flexible"
            binding.tripDateView.text = datesText
        }

        addChip(destination)

        //load other locations
        otherLocations.clear();
        // Restores extra-place chips from the JSON that showPlan wrote. The parsed list replaces
        // otherLocations outright, so the ids that getOtherLocationIds later sends come from this
        // list. Each entry must be non-null because of the !! on it.
        val jsonString = viewModel.getOtherDestination()
        if (jsonString != null && jsonString.isNotEmpty() ) {
            val gson = Gson()
            val otherLocationHelper = gson.fromJson(jsonString, LocationDetails::class.java)
            if (otherLocationHelper!= null) {
                if (otherLocationHelper.getOtherLocationList() != null) {
                    otherLocations = otherLocationHelper.getOtherLocationList()
                    if (otherLocations != null && otherLocations!!.size > 0) {
                        for (i in otherLocations!!.indices) {
                            val otherLocation = otherLocations!![i]
                            val dest = otherLocation!!.destination
                            addChip(dest)
                        }
                    }
                }
            }
        }
    }


    /**
     * Copies each non-null plan field into the matching ViewModel setter; a null field leaves the
     * earlier ViewModel value in place rather than clearing it. A plan id of 0 is not stored. The
     * date-flexible boolean becomes the string "1" or "0", the form populateFromViewModel and
     * updateTrip read back.
     */
    private fun applyPlanEdit(tripResponse: TripEdit) {
        val plan = tripResponse.plan

        plan.trip_type?.let { viewModel.setTripType(it) }
        plan.origin_location?.let { viewModel.setOriginLocation(it) }
        plan.origin_place_id?.let { viewModel.setOriginPlaceId(it) }
        plan.origin_lat?.let { viewModel.setOriginLat(it) }
        plan.origin_long?.let { viewModel.setOriginLong(it) }
        plan.destination?.let { viewModel.setDestination(it) }
        plan.dest_lat?.let { viewModel.setDestinationLat(it) }
        plan.dest_lon?.let { viewModel.setDestinationLon(it) }
        plan.place_id?.let { viewModel.setPlaceId(it) }
        plan.start_date?.let { viewModel.setStartDate(it) }
        plan.end_date?.let { viewModel.setEndDate(it) }
        plan.meetup_point?.let { viewModel.setMeetupPoint(it) }
        plan.meetup_lat?.let { viewModel.setMeetupLat(it) }
        plan.meetup_long?.let { viewModel.setMeetupLong(it) }
        if (plan.id != 0) viewModel.setPlanId(plan.id)
        if (plan.isDate_flexible) viewModel.dateFlexible ="1" else viewModel.dateFlexible="0"

        plan.title?.let { viewModel.setTitle(it) }
        plan.description?.let { viewModel.setDescription(it) }

    }

    private fun setTripTypeIcon(tripType: String) {
        // Any type string that matches none of the four listed TripTypes values falls back to the
        // road trip icon.
        when (tripType) {
            TripTypes.ROAD_TRIP.getType() -> setTripIcon(R.drawable.road_trip_ai)
            TripTypes.ADVENTURE_TRAVEL.getType() -> setTripIcon(R.drawable.adventure_travel_ai)
            TripTypes.EXPLORE_CITIES.getType() -> setTripIcon(R.drawable.cities_radio)
            TripTypes.AIRPORT_LAYOVER.getType() -> setTripIcon(R.drawable.airport_layover)
            else -> setTripIcon(R.drawable.road_trip_ai)
        }


    }

    private fun setTripIcon(iconRes: Int) {
        binding.icon.setImageResource(iconRes)
    }

    // "type" closes the activity, any other tag pops the back stack up to and including that entry
    private fun navigateBackTo(tag:String) {
        if (tag == "type"){
            requireActivity().finish()
        }else{
            parentFragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

    }


    // An editor whose step is on the back stack (the create flow pushes each step under its own
    // name) is reached by popping back to it; the edit flow pushes every editor as "overview".
    private fun hasStep(name: String) = (0 until parentFragmentManager.backStackEntryCount)
        .any { parentFragmentManager.getBackStackEntryAt(it).name == name }

    /**
     * When no back-stack entry named "trip_dates" exists, it adds TripDatesFragment tagged
     * "trip_dates". Under HomeActivity it goes into frame_container, and under any other host into
     * containerrr. The transaction is recorded under the back-stack name "overview", so pressing
     * back removes the editor and returns here.
     */
    private fun openDatesFragment (view : View?){

        if (hasStep("trip_dates")){
            navigateBackTo("trip_dates")
        }else{

            requireActivity().supportFragmentManager.commit {
                // Reordering is allowed so the fragment manager may optimise the add and
                // back-stack operations of this transaction together.
                setReorderingAllowed(true)
                if(requireActivity() is HomeActivity ){
                    add(
                        R.id.frame_container,
                        TripDatesFragment::class.java,
                        null,
                        "trip_dates"
                    )
                }else{
                    add(
                        R.id.containerrr,
                        TripDatesFragment::class.java,
                        null,
                        "trip_dates"
                    )
                }
                addToBackStack("overview")
            }

        }

    }

    /**
     * Opens the plan details editor from the description view, by popping back to an existing
     * "trip_details" entry or adding PlanDetailsFragment the same way the dates editor is added.
     */
    private fun openPlanDetails (view : View?){

        if (hasStep("trip_details")){
            navigateBackTo("trip_details")
        }else{

            requireActivity().supportFragmentManager.commit {
                setReorderingAllowed(true)
                if(requireActivity() is HomeActivity ){
                    add(
                        R.id.frame_container,
                        PlanDetailsFragment::class.java,
                        null,
                        "trip_details"
                    )
                }else{
                    add(
                        R.id.containerrr,
                        PlanDetailsFragment::class.java,
                        null,
                        "trip_details"
                    )
                }
                addToBackStack("overview")
            }

        }

    }

    /**
     * Does the same as openPlanDetails, but is wired to the trip name view, so both the title and
     * the description lead to the same editor.
     */
    private fun openPlanDetailsAgain (view : View?){

        if (hasStep("trip_details")){
            navigateBackTo("trip_details")
        }else{

            requireActivity().supportFragmentManager.commit {
                setReorderingAllowed(true)
                if(requireActivity() is HomeActivity ){
                    add(
                        R.id.frame_container,
                        PlanDetailsFragment::class.java,
                        null,
                        "trip_details"
                    )
                }else{
                    add(
                        R.id.containerrr,
                        PlanDetailsFragment::class.java,
                        null,
                        "trip_details"
                    )
                }
                addToBackStack("overview")
            }

        }

    }

    /**
     * When the stored message contains "edit", persist is launched on the main dispatcher in a new
     * scope not tied to the fragment, and the activity is finished without waiting for it.
     * Otherwise, if a fragment tagged "trip_type" exists, it pops back to the entry of that name;
     * if not, the host must be a HomeActivity, because the cast fails for any other activity.
     */
    private fun onNavigationClick (view : View?){

        if (viewModel.message?.contains("edit") == true){
            CoroutineScope(Dispatchers.Main).launch {
                viewModel.persist()
            }
            requireActivity().finish()
        }else {
            val manager = requireActivity().supportFragmentManager
            val fragment = manager.findFragmentByTag("trip_type")
            if (fragment == null) {
                (requireActivity() as HomeActivity).showAppBar()
                (requireActivity() as HomeActivity).showFindTrips()
            } else {
                navigateBackTo("trip_type")
            }
        }
    }

    /**
     * Saving does nothing without a real id. For example, in the create action planId stays 0 and
     * no fetch sets it. The request itself uses viewModel.planId, not this field.
     */
    private fun onSaveClick (view : View?){

        if (planId != null && planId != 0){
            updateTrip()
        }
    }

    private fun openDestination (view : View?){
        if (hasStep("trip_destination")){
            navigateBackTo("trip_destination")
        }else{

            requireActivity().supportFragmentManager.commit {
                setReorderingAllowed(true)
                if(requireActivity() is HomeActivity ){
                    add(
                        R.id.frame_container,
                        TripDestinationFragment::class.java,
                        null,
                        "trip_destination"
                    )
                }else{
                    add(
                        R.id.containerrr,
                        TripDestinationFragment::class.java,
                        null,
                        "trip_destination"
                    )
                }
                addToBackStack("overview")
            }

        }

    }

    private fun openMeetupPoint (view : View?){
        if (hasStep("trip_meetup")){
            navigateBackTo("trip_meetup")
        }else{

            requireActivity().supportFragmentManager.commit {
                setReorderingAllowed(true)
                if(requireActivity() is HomeActivity ){
                    add(
                        R.id.frame_container,
                        TripMeetupPointFragment::class.java,
                        null,
                        "trip_meetup"
                    )
                }else{
                    add(
                        R.id.containerrr,
                        TripMeetupPointFragment::class.java,
                        null,
                        "trip_meetup"
                    )
                }
                addToBackStack("overview")
            }

        }
    }

    private fun openTripType (view : View?){

        if (hasStep("trip_type")){
            navigateBackTo("trip_type")
        }else{

            // The current action is handed to PlanTypeFragment under the key "action", so it knows
            // whether it is creating or editing a plan.
            val args = Bundle()
            args.putString("action", action)
            requireActivity().supportFragmentManager.commit {
                setReorderingAllowed(true)
                if(requireActivity() is HomeActivity ){
                    add(
                        R.id.frame_container,
                        PlanTypeFragment::class.java,
                        args,
                        "trip_type"
                    )
                }else{
                    add(
                        R.id.containerrr,
                        PlanTypeFragment::class.java,
                        args,
                        "trip_type"
                    )
                }
                addToBackStack("overview")
            }

        }
    }

    /**
     * Opens the origin editor, by popping back to an existing "trip_origin" entry or adding
     * TripOriginFragment into the host's container under back-stack name "overview".
     */
    private fun openOrigin (view : View?){

        if (hasStep("trip_origin")){
            navigateBackTo("trip_origin")
        }else{

            requireActivity().supportFragmentManager.commit {
                setReorderingAllowed(true)
                if(requireActivity() is HomeActivity ){
                    add(
                        R.id.frame_container,
                        TripOriginFragment::class.java,
                        null,
                        "trip_origin"
                    )
                }else{
                    add(
                        R.id.containerrr,
                        TripOriginFragment::class.java,
                        null,
                        "trip_origin"
                    )
                }
                addToBackStack("overview")
            }

        }
    }
    /**
     * Collects the placeId of every extra place in list order, giving an empty list when there are
     * none; a null entry throws at the !!.
     */
    private fun getOtherLocationIds(): ArrayList<Int?>{
        val otherPlaces = ArrayList<Int?>()
        if (otherLocations.size > 0) {
            for (i in otherLocations.indices) {
                val place = otherLocations.get(i)
                otherPlaces.add(place!!.placeId)
            }
        }
        return otherPlaces;
    }

    /**
     * Builds the update request from ViewModel fields only, never from the views or this
     * fragment's fields, so edits made in other steps are included. The route id is
     * viewModel.planId, which applyPlanEdit set from the fetched plan.
     */
    private fun updateTrip() {
        val tripAPI = RetrofitClient.getClient(MyApp.getInstance()).create(TripApi::class.java)

        val planBean = UpdateTrip.PlanBean()

        planBean.trip_type = viewModel.tripType
        planBean.origin_location = viewModel.originLocation
        planBean.origin_long = viewModel.originLong
        planBean.origin_lat = viewModel.originLat
        planBean.origin_place_id = viewModel.originPlaceId
        planBean.destination = viewModel.destination
        planBean.dest_lat = viewModel.destinationLat
        planBean.dest_lon = viewModel.destinationLon
        planBean.place_id = viewModel.placeId
        planBean.start_date = viewModel.startDate
        planBean.end_date = viewModel.endDate
        planBean.date_flexible = viewModel.dateFlexible
        planBean.title = viewModel.tripTitle
        planBean.description = viewModel.description
        planBean.meetup_point = viewModel.meetupPoint
        planBean.meetup_lat = viewModel.meetupLat
        planBean.meetup_long = viewModel.meetupLong
        planBean.more_places = getOtherLocationIds()
        planBean.setAuto_created(true)
        planBean.setVersion("v2")

        val planId = viewModel.planId

        val tripUpdate = UpdateTrip()
        tripUpdate.setPlan(planBean)

        // The pretty-printed JSON is used only for printing to standard output; the request sends
        // the tripUpdate object itself.
        val gson = GsonBuilder().setPrettyPrinting().create()
        val json = gson.toJson(tripUpdate)
        println(json)
        // persist is launched and not awaited, so it runs alongside the network request below, not
        // before it.
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.persist()
        }

        // The credentials come from app preferences, not AuthActivity. A missing key yields
        // "default_token" and the request is still sent; it is skipped only when prefs is null,
        // because both values are then null.
        val username= prefs?.getString("username", "default_token")
        val email_token= prefs?.getString("email_token", "default_token")
        if (username != null && email_token != null){
            tripAPI.updateTrip(username, email_token, tripUpdate, planId).enqueue(
                object : Callback<CreateTripResponse?> {
                    override fun onResponse(
                        call: Call<CreateTripResponse?>,
                        response: Response<CreateTripResponse?>
                    ) {
                        // A non-successful response is dropped without any message. A null
                        // activity means the fragment is detached, and the callback returns
                        // without navigating.
                        if (response.isSuccessful()) {
                            val host = activity ?: return
                            host.startActivity(
                                Intent(host, TripsDetailsActivity::class.java).putExtra("pending", true)
                                    .putExtra("tracer", 177)
                                    .putExtra("tripID", response.body()?.plan?.id)
                            )
                            // The trip view is logged with the title and id held in the ViewModel,
                            // not with values from the response.
                            MyApp.getInstance()
                                .logTripView(viewModel.tripTitle, viewModel.planId);
                            host.finish()
                        }
                    }

                    override fun onFailure(
                        call: Call<CreateTripResponse?>,
                        t: Throwable
                    ) {
                        // A network failure is only logged; the user stays on this screen and can
                        // press save again.
                        Logger.e(t, "Response gotten is")
                    }
                }
            )
        }
    }

}
