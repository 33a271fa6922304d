/*
 * Runs the first step of a multi-step trip planner, where the user picks one of four trip types,
 * and shares every choice through an activity-scoped PlanViewModel that later steps read. On view
 * creation it asks TripDraftService for the current draft and stores its id in the model and in
 * shared preferences. For a draft that is not new, it fetches the full draft and may offer a sheet
 * that resumes at the last completed step. The "action" argument sets update mode, and "ai" also
 * loads the plan from TripApi. Next either adds the overview on top of this screen or replaces it
 * with the origin step, in a container picked by the host activity.
 */
package com.soltelin.gaffl.trip

import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.add
import androidx.fragment.app.commit
import com.facebook.FacebookSdk
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.databinding.FragmentPlanTypeBinding
import com.soltelin.gaffl.home.repository.TripApi
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.home.view.tripcreate.model.TripEdit
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.tools.PrefsHelper
import com.soltelin.gaffl.trip.data.Draft
import com.soltelin.gaffl.trip.data.TripDraft
import com.soltelin.gaffl.trip.data.TripTypes
import com.soltelin.gaffl.trip.services.TripDraftService
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class PlanTypeFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; callbacks that can arrive after the view
     * is gone check it for null before touching any view.
     */
    private var binding: FragmentPlanTypeBinding? = null
    /**
     * Main-thread handler that drives typingRunnable; onDestroyView removes that runnable before
     * the binding is cleared.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Scoped to the activity, so values written here outlive this fragment when it is replaced and
     * are seen by the other step fragments in the same activity.
     */
    private val planModel by activityViewModels<PlanViewModel>()
    /**
     * Assigned from planModel.tripType in onViewCreated before selectTripType reads it.
     */
    private lateinit var tripType: String
    /**
     * Read with a default of 0, so it is 0, not null, when arguments exist without "plan_id"; it
     * is null only when the fragment has no arguments.
     */
    private var planId: Int? = null
    private var action: String? = null
    private var tripEdit: TripEdit? = null

    /**
     * Number of leading characters of saveMessage that typingRunnable has shown; it climbs from 0
     * up to saveMessage.length inclusive.
     */
    var charIndex = 0
    val saveMessage = "Changes saved!"
    private val prefs: SharedPreferences = PrefsHelper.getAppPreferences()
    /**
     * Milliseconds between typed characters: the 14-character saveMessage takes 15 runs (0 to 14
     * characters), about 0.75 s in total.
     */
    val typingDelay: Long = 50
    private val bundle = Bundle()
    /**
     * Taken from the draft list and passed on as "draft_id" to each next-step fragment; while it
     * is null, those bundles carry no such key.
     */
    private var draftId: Int? = null

    /**
     * Throws a NullPointerException when called before onCreateView or after onDestroyView.
     */
    private fun requireBinding() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root is not attached to the container here because the fragment manager attaches it
        // itself.
        binding = FragmentPlanTypeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The draft id is saved from the list reply. Only an existing draft (newDraft false) is
        // then fetched in full to decide whether to offer resuming.
        TripDraftService.fetchDraftList { bundle ->
            val tripDraft = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("draft", TripDraft::class.java)
            } else {
                bundle.getSerializable("draft") as? TripDraft
            }
            tripDraft?.let {
                draftId = it.draft.id
                // The id is mirrored into the shared model and into preferences under "draft_id"
                // so that other screens can read it.
                draftId?.let { id -> planModel.draftId = id }
                draftId?.let {
                    prefs.edit().putInt("draft_id", it).apply()
                }
                if (!it.draft.newDraft) {
                    TripDraftService.fetchDraftById(it.draft.id.toInt())
                    { bundle ->
                        val resolvedDraft = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getSerializable("draft", TripDraft::class.java)
                        } else {
                            bundle.getSerializable("draft") as? TripDraft
                        }!!
                        // The reply can arrive after the view was destroyed; in that case the
                        // draft is dropped.
                        if (binding != null) {
                            // After onSaveInstanceState, showing a dialog fragment or committing a
                            // transaction throws. The draft is parked in pendingDraft and handled
                            // in onResume instead.
                            if (isStateSaved) pendingDraft = resolvedDraft.draft
                            else onDraftReceived(resolvedDraft.draft)
                        }
                    }
                }
            }
        }
        // Null when the fragment has no arguments, because the false default applies only when a
        // bundle exists. Only true shows the app bar; null and false both hide it.
        val isExit = arguments?.getBoolean("isExit", false)
        if(requireActivity() is HomeActivity) {
            if (isExit == null) {
                requireActivity().findViewById<AppBarLayout>(R.id.app_bar_layout).visibility =
                    View.GONE
                (requireActivity() as HomeActivity).hideAppBar()
            } else {
                if(isExit==true) {
                    requireActivity().findViewById<AppBarLayout>(R.id.app_bar_layout).visibility = View.VISIBLE
                    (requireActivity() as HomeActivity).showAppBar()
                }else{
                    requireActivity().findViewById<AppBarLayout>(R.id.app_bar_layout).visibility = View.GONE
                    (requireActivity() as HomeActivity).hideAppBar()
                }
            }
        }
        // When the model already holds a trip edit, fetchAiTripData skips the network load.
        tripEdit = planModel.tripEdit

        // An edit left with Back leaves its trip in the draft (update set): a new trip starts
        // without it.
        if (arguments?.getString("action") == "create" && planModel.isUpdate()) {
            // Blocks the main thread until clearing finishes, so the reads from planModel below
            // see the cleared state.
            runBlocking { planModel.clearPreferences() }
        }

        // Init Ui
        requireBinding().tripCompleteProgress.progress = 25
        tripType = planModel.tripType
        // Restores the highlight for a type chosen earlier. A string that matches no TripTypes
        // value selects nothing and leaves typeSelected false, so Next shows the reminder dialog.
        selectTripType(tripType)

        // The raw action string is also stored as the model's message below, and it is set again
        // after an AI plan loads.
        planId = arguments?.getInt("plan_id", 0)
        action = arguments?.getString("action")

        this.action?.let {
            planModel.setMessage(it)
        }

        action?.let {
            // Only the three known actions change the update flag; any other value leaves it as
            // the model had it.
            when (it) {
                "ai" -> {
                    planModel.setUpdate(true)
                    fetchAiTripData()
                }
                "edit" -> {
                    planModel.setUpdate(true)
                }
                "create" -> {
                    planModel.setUpdate(false)
                }
            }
        }

        // In StartTripActivity the exit button closes the activity. In HomeActivity it restores
        // the app bar and the find-trips screen instead.
        requireBinding().exitBtn.setOnClickListener {
            if(requireActivity() is StartTripActivity) {
                (requireActivity()).finish()
            }
            if (requireActivity() is HomeActivity) {
                if(requireActivity() is HomeActivity) {
                    (requireActivity() as HomeActivity).showAppBar()
                    (requireActivity() as HomeActivity).showFindTrips()
                }else{
                    (requireActivity()).finish()
                }
            }
        }

        requireBinding().roadBtn.setOnClickListener {
            selectRoadTrip()
        }

        requireBinding().adventureBtn.setOnClickListener {
            selectAdventureTravel()
        }

        requireBinding().cityBtn.setOnClickListener {
            selectExploreCities()
        }

        requireBinding().airportBtn.setOnClickListener {
            selectAirportLayover()
        }

        requireBinding().nextBtn.setOnClickListener {

            // Next stays blocked until one of the four type buttons, or a restored type, has set
            // typeSelected.
            if (!typeSelected) {
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage("Set your trip type to continue")
                    .setPositiveButton("ok") { di, i -> di.dismiss() }.show()
                return@setOnClickListener
            }
            // The bottom navigation is hidden before moving on to the later planner steps.
            if(requireActivity() is com.soltelin.gaffl.home.view.HomeActivity) {
                (requireActivity() as com.soltelin.gaffl.home.view.HomeActivity).findViewById<BottomNavigationView>(
                    R.id.navigation
                ).visibility = View.GONE
            }

            // The label reads "Overview" only after onResume has seen planModel.overviewInfo. The
            // overview is then added on top of this fragment rather than replacing it, and Back
            // removes it.
            if (binding!!.nextBtn.text.equals("Overview")) {
                requireActivity().supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    if(requireActivity() is HomeActivity) {
                        add<TripOverviewFragment>(R.id.frame_container, "overview")
                    }else{
                        add<TripOverviewFragment>(R.id.containerrr, "overview")
                    }
                    addToBackStack("overview")
                }
            } else {
                val bundle = Bundle()
                draftId?.let { bundle.putInt("draft_id", it) }
                val fragment = TripOriginFragment().apply {
                    arguments = bundle
                }
                // The replace is pushed on the back stack as "trip_type", so Back from the origin
                // step brings this screen back.
                requireActivity().supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    if(requireActivity() is HomeActivity) {
                        replace(R.id.frame_container, fragment, "trip_origin")
                    }else{
                        replace(R.id.containerrr, fragment, "trip_origin")
                    }
                    addToBackStack("trip_type")
                }
            }
        }
    }

    override fun onDestroyView() {
        // Stops any pending typing frame first, so the runnable cannot call requireBinding after
        // the binding is set to null.
        handler.removeCallbacks(typingRunnable)
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        val fragment = this
        // Shows the app bar again 300 ms after pausing. The isAdded check skips this when the
        // fragment has been detached in the meantime.
        Handler(Looper.getMainLooper()).postDelayed({
            if (fragment.isAdded && fragment.requireActivity() is HomeActivity) {
                (fragment.requireActivity() as HomeActivity).showAppBar()
            }
        }, 300)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        if(requireActivity() is HomeActivity) {
        (requireActivity() as HomeActivity).hideAppBar()
        }
        // A model flag set elsewhere switches Next from the origin step to the overview.
        if (planModel.overviewInfo) {
            binding!!.nextBtn.text = "Overview"
        }
        // The pending draft is cleared before it is handled, so it is processed only once.
        pendingDraft?.let { pendingDraft = null; onDraftReceived(it) }
    }

    private fun fetchAiTripData() {
        // Loads only when no trip edit is known and a plan id exists; a plan id of 0 from the
        // default still passes. The clearing is launched on IO and not awaited, so it runs
        // alongside the request.
        if (tripEdit == null && planId != null) {
            CoroutineScope(Dispatchers.IO).launch {
                planModel.clearPreferences()
            }

            fetchPlanDetails(planId!!)
        }
    }

    private fun fetchPlanDetails(planId: Int) {
        val client: TripApi = RetrofitClient
            .getClient(MyApp.instance)
            .create(TripApi::class.java)
        client.getTripForEditV2(planId, AuthActivity.currentUsername, AuthActivity.authToken)
            .enqueue(object : Callback<TripEdit> {
                override fun onResponse(
                    call: Call<TripEdit>,
                    response: Response<TripEdit>
                ) {
                    // Only a 200 reply with a body is used; other codes are ignored without any
                    // message.
                    if (response.code() == 200 && response.body() != null) {
                        tripEdit = response.body()
                        // The edit is stored in the model before its fields are copied out, so
                        // later steps can read both.
                        planModel.saveTripEdit(tripEdit!!)
                        applyPlanToModel(tripEdit!!)
                    }
                }

                override fun onFailure(call: Call<TripEdit>, t: Throwable) {
                    // Uses the application context from FacebookSdk rather than the fragment's, so
                    // the toast does not depend on the fragment still being attached.
                    Toast.makeText(FacebookSdk.getApplicationContext(), "Data loading failed!", Toast.LENGTH_SHORT).show()
                }
            })

    }

    private fun applyPlanToModel(data: TripEdit) {
        // Null plan fields are skipped, so the model keeps its earlier values for them. An id of 0
        // is treated as no plan and does not overwrite the model's planId.
        val plan = data.plan
        planModel.apply {
            plan.start_date?.let { setStartDate(it) }
            plan.end_date?.let { setEndDate(it) }
            plan.title?.let { setTitle(it) }
            plan.id.let {
                if (it != 0) {
                    this.planId = plan.id
                }
            }
        }
        action?.let { planModel.setMessage(it) }
        System.out.println(planModel.message)
        println()
    }

    private var typeSelected = false

    /**
     * Records the type in the shared model, marks its check icon and shows the save alert. In dark
     * mode the chosen button turns red and the others dark; in light mode it turns grey_200 and
     * the others white. An undefined night mode matches neither branch and leaves the backgrounds
     * unchanged.
     */
    private fun selectRoadTrip() {
        typeSelected = true
        val type = TripTypes.ROAD_TRIP.value
        planModel.tripType = type

        updateCheckIcons(type)

        showProgress()

        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                requireBinding().roadBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.colorGafflRed)
                requireBinding().adventureBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.button_dark)
                requireBinding().cityBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.button_dark)
                requireBinding().airportBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.button_dark)
            }

            Configuration.UI_MODE_NIGHT_NO -> {
                requireBinding().roadBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.grey_200)
                requireBinding().adventureBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.material_white)
                requireBinding().cityBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.material_white)
                requireBinding().airportBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.material_white)
            }
        }
    }

    /**
     * Same steps as selectRoadTrip, with the adventure button highlighted.
     */
    private fun selectAdventureTravel() {
        typeSelected = true
        val type = TripTypes.ADVENTURE_TRAVEL.value
        planModel.tripType = type

        updateCheckIcons(type)

        showProgress()

        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                requireBinding().roadBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.button_dark)
                requireBinding().adventureBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.colorGafflRed)
                requireBinding().cityBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.button_dark)
                requireBinding().airportBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.button_dark)
            }

            Configuration.UI_MODE_NIGHT_NO -> {
                requireBinding().roadBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.material_white)
                requireBinding().adventureBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.grey_200)
                requireBinding().cityBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.material_white)
                requireBinding().airportBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.material_white)
            }
        }
    }

    /**
     * Same steps as selectRoadTrip, with the city button highlighted.
     */
    private fun selectExploreCities() {
        typeSelected = true
        val type = TripTypes.EXPLORE_CITIES.value
        planModel.tripType = type

        updateCheckIcons(type)

        showProgress()

        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                requireBinding().roadBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.button_dark)
                requireBinding().adventureBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.button_dark)
                requireBinding().cityBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.colorGafflRed)
                requireBinding().airportBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.button_dark)
            }

            Configuration.UI_MODE_NIGHT_NO -> {
                requireBinding().roadBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.material_white)
                requireBinding().adventureBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.material_white)
                requireBinding().cityBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.grey_200)
                requireBinding().airportBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.material_white)
            }
        }
    }

    /**
     * Same steps as selectRoadTrip, with the airport button highlighted.
     */
    private fun selectAirportLayover() {
        typeSelected = true
        val type = TripTypes.AIRPORT_LAYOVER.value
        planModel.tripType = type

        updateCheckIcons(type)

        showProgress()

        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                requireBinding().roadBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.button_dark)
                requireBinding().adventureBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.button_dark)
                requireBinding().cityBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.button_dark)
                requireBinding().airportBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.colorGafflRed)
            }

            Configuration.UI_MODE_NIGHT_NO -> {
                requireBinding().roadBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.material_white)
                requireBinding().adventureBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.material_white)
                requireBinding().cityBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.material_white)
                requireBinding().airportBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.color.grey_200)
            }
        }
    }

    private fun selectTripType(type: String) {
        when (type) {
            TripTypes.ROAD_TRIP.value -> selectRoadTrip()
            TripTypes.ADVENTURE_TRAVEL.value -> selectAdventureTravel()
            TripTypes.EXPLORE_CITIES.value -> selectExploreCities()
            TripTypes.AIRPORT_LAYOVER.value -> selectAirportLayover()
        }
    }

    /**
     * The resume sheet is offered only for a draft that has an origin location, only in "create"
     * mode, and at most once per fragment instance.
     */
    private fun onDraftReceived(draft: Draft?) {

        if (draft?.originLocation != null) {
            if(action=="create" && !resumeShown) {
                resumeShown = true
                showResumeSheet(draft)
            }
        }
        println("abc")
    }

    /**
     * Set before the sheet opens, so drafts delivered again by the refetch in showResumeSheet do
     * not reopen it.
     */
    private var resumeShown = false
    /**
     * Holds a draft that arrived after state was saved, until onResume handles it.
     */
    private var pendingDraft: Draft? = null

    /**
     * With no completed step recorded in the model, nothing is shown. Accepting jumps to the step
     * in completedStep, or to the dates step ("4") when the draft's start date is already past.
     * Declining refetches the summary and the draft, then launches clearing of the model's stored
     * values.
     */
    private fun showResumeSheet(draft: Draft) {
        if(planModel.completedStep.isEmpty()){return}
        ChoiceBottomSheet {
            if (it) {
                if (draft.startDate != null) {
                    if(isBeforeToday(draft.startDate)){
                        navigateToStep("4")
                    }else {
                        navigateToStep(planModel.completedStep)
                    }
                } else {
                    navigateToStep(planModel.completedStep)
                }
            } else {

                TripDraftService.fetchDraftSummary {
                    TripDraftService.fetchDraftList { bundle ->
                        val tripDraft = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getSerializable("draft", TripDraft::class.java)
                        } else {
                            bundle.getSerializable("draft") as? TripDraft
                        }
                        tripDraft?.let {
                            if (!it.draft.newDraft) {
                                // The by-id reply is not read; the draft from the list is passed
                                // on. Because resumeShown is already true, it does not open the
                                // sheet again.
                                TripDraftService.fetchDraftById(it.draft.id.toInt())
                                { _ ->
                                    onDraftReceived(it.draft)
                                }
                            }
                        }
                    }
                }
                CoroutineScope(Dispatchers.IO).launch {
                    planModel.clearPreferences()
                }
            }
        }.show(childFragmentManager, "TripResumeModalBottomSheet")
    }

    /**
     * Maps the model's step codes "2" to "6" to the origin, destination, dates, details and meetup
     * fragments; any other code, "1" included, does nothing. These replaces are not added to the
     * back stack.
     */
    private fun navigateToStep(step: String) {
        when (step) {
            "2" -> {
                val bundle = Bundle()
                draftId?.let { bundle.putInt("draft_id", it) }
                val fragment = TripOriginFragment().apply {
                    arguments = bundle
                }
                requireActivity().supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    if(requireActivity() is HomeActivity) {
                        replace(R.id.frame_container, fragment, "trip_origin")
                    }else{
                        replace(R.id.containerrr, fragment, "trip_origin")
                    }
                }
            }

            "3" -> {
                val bundle = Bundle()
                draftId?.let { bundle.putInt("draft_id", it) }
                val fragment = TripDestinationFragment().apply {
                    arguments = bundle
                }
                requireActivity().supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    if(requireActivity() is HomeActivity) {
                        replace(R.id.frame_container, fragment, "trip_destination")
                    }else{
                        replace(R.id.containerrr, fragment, "trip_destination")
                    }
                }
            }

            "4" -> {
                val bundle = Bundle()
                draftId?.let { bundle.putInt("draft_id", it) }
                val fragment = TripDatesFragment().apply {
                    arguments = bundle
                }
                requireActivity().supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    if(requireActivity() is HomeActivity) {
                        replace(R.id.frame_container, fragment, "trip_dates")
                    }else{
                        replace(R.id.containerrr, fragment, "trip_dates")
                    }
                }
            }

            "5" -> {
                val bundle = Bundle()
                draftId?.let { bundle.putInt("draft_id", it) }
                val fragment = PlanDetailsFragment().apply {
                    arguments = bundle
                }
                // With allowStateLoss the commit does not throw after state is saved, but the
                // change can be lost if the activity is restored.
                requireActivity().supportFragmentManager.commit(allowStateLoss = true) {
                    setReorderingAllowed(true)
                    if(requireActivity() is HomeActivity) {
                        replace(R.id.frame_container, fragment, "trip_details")
                    }else{
                        replace(R.id.containerrr, fragment, "trip_details")
                    }
                }
            }

            "6" -> {
                val bundle = Bundle()
                draftId?.let { bundle.putInt("draft_id", it) }
                val fragment = TripMeetupPointFragment().apply {
                    arguments = bundle
                }
                requireActivity().supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    if(requireActivity() is HomeActivity) {
                        replace(R.id.frame_container, fragment, "trip_meetup")
                    }else{
                        replace(R.id.containerrr, fragment, "trip_meetup")
                    }
                }
            }
        }
    }

    /**
     * All four icons are hidden first so that at most one shows; a type that matches none leaves
     * all of them hidden.
     */
    private fun updateCheckIcons(type: String) {
        requireBinding().rtCheckIcon.visibility = View.GONE
        requireBinding().alCheckIcon.visibility = View.GONE
        requireBinding().ceCheckIcon.visibility = View.GONE
        requireBinding().atCheckIcon.visibility = View.GONE

        if (type == TripTypes.ROAD_TRIP.value) {
            requireBinding().rtCheckIcon.visibility = View.VISIBLE
            showCheckIcon(requireBinding().rtCheckIcon)
        } else if (type == TripTypes.AIRPORT_LAYOVER.value) {
            requireBinding().alCheckIcon.visibility = View.VISIBLE
            showCheckIcon(requireBinding().alCheckIcon)
        } else if (type == TripTypes.EXPLORE_CITIES.value) {
            requireBinding().ceCheckIcon.visibility = View.VISIBLE
            showCheckIcon(requireBinding().ceCheckIcon)
        } else if (type == TripTypes.ADVENTURE_TRAVEL.value) {
            requireBinding().atCheckIcon.visibility = View.VISIBLE
            showCheckIcon(requireBinding().atCheckIcon)
        }
    }

    /**
     * Fades the icon in from transparent over 300 ms. Passing a null listener drops any listener
     * left on the view's reused animator.
     */
    private fun showCheckIcon(view: ImageView) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(300).setListener(null)
    }

    /**Trip Tracker**/
    private fun showProgress() { // using when trip selected
        // Reveals the local-save notice each time a trip type is picked.
        requireBinding().localSaveAlert.visibility = View.VISIBLE
    }

    /**
     * Each run shows the first charIndex characters (for example 3 gives "Cha") and reschedules
     * itself until the whole message is shown. charIndex is never reset, so a later run past the
     * end stops at once.
     */
    private val typingRunnable = object : Runnable {
        override fun run() {
            if (charIndex <= saveMessage.length) {
                requireBinding().textSave.text = saveMessage.substring(0, charIndex)
                charIndex++
                handler.postDelayed(this, typingDelay)
            }
        }
    }

    /**
     * Parses with the default locale and time zone. The date is compared with today's midnight,
     * so today does not count as past. Unparseable input returns
     * false.
     */
    fun isBeforeToday(dateString: String): Boolean {
        // Today is found by formatting the current time and parsing it back, which drops the time
        // of day. parse reads only the leading date, so any text after it is ignored.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        return try {
            val date = dateFormat.parse(dateString)
            val today = dateFormat.parse(dateFormat.format(Date()))
            date?.before(today) ?: false
        } catch (e: ParseException) {
            e.printStackTrace()
            false
        }
    }
}
