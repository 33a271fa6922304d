/*
 * Runs the origin step of trip setup. Each edit of the location field trims the text, asks
 * HomeViewModel.loadLocals for matching places and fills the dropdown. Picking an entry stores the
 * name with either an internal place id or coordinates resolved by PlaceIdConverter, both in local
 * fields and in the activity-scoped PlanViewModel shared with the other steps. Next checks the
 * stored origin, sends the draft through TripDraftService and adds the overview or destination
 * fragment, while the back buttons pop or open the fragment tagged "trip_type". The local fields
 * are seeded from PlanViewModel in onViewCreated.
 */
package com.soltelin.gaffl.trip

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.facebook.FacebookSdk
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.FragmentTripOriginBinding
import com.soltelin.gaffl.home.model.PlaceName
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.home.view.tripcreate.model.UpdateTrip
import com.soltelin.gaffl.home.viewmodel.HomeViewModel
import com.soltelin.gaffl.home.viewmodel.HomeViewModelFactory
import com.soltelin.gaffl.home.repository.TripPlacesRepository
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.places.PlaceIdConverter
import com.soltelin.gaffl.tools.PrefsHelper
import com.soltelin.gaffl.trip.services.SaveStatusAnimator
import com.soltelin.gaffl.trip.services.TripDraftService
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.orhanobut.logger.Logger
import es.dmoral.toasty.Toasty

/**
 * Trip setup step: origin. The chosen place is stored in the shared [PlanViewModel]
 * and sent to the server as part of the trip draft.
 */
class TripOriginFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; getBinding throws if used outside that
     * window, so callbacks that outlive the view must not touch it.
     */
    private var binding: FragmentTripOriginBinding? = null
    private val planViewModel: PlanViewModel by activityViewModels()
    private lateinit var homeViewModel: HomeViewModel
    /**
     * Local copy of the origin, seeded from planViewModel in onViewCreated and updated on
     * selection; isOriginValid reads these rather than the view model.
     */
    private var originName: String? = null
    private var originLat: String? = null
    private var originLong: String? = null
    private var originPlaceId: String? = null
    private val preferences: SharedPreferences = PrefsHelper.getAppPreferences()
    /**
     * Read from arguments in onCreate, then replaced by the stored preference in onViewCreated, so
     * the preference value is the one passed to updateTrip.
     */
    private var draftId: Int = 0
    /**
     * The LiveData of the latest search, kept so its observers can be dropped before the next
     * query and stale results cannot refill the dropdown.
     */
    private var placesQuery: LiveData<*>? = null

    private fun getBinding(): FragmentTripOriginBinding = binding!!

    private fun hideKeyboard(activity: AppCompatActivity) {
        val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentFocusedView = activity.currentFocus
        // With no focused view, a new unattached View supplies the token.
        inputManager.hideSoftInputFromWindow(
            (currentFocusedView ?: View(activity)).windowToken,
            0,
        )
    }

    private fun setupPlacesList(placeNames: ArrayList<PlaceName>) {
        // Names are added in the same order as placeNames, so a clicked item's index in list also
        // indexes the matching PlaceName.
        val list = ArrayList<String?>()
        for (i in placeNames.indices) {
            list.add(i, placeNames[i].name)
        }
        val adapter = ArrayAdapter<String?>(
            requireContext(),
            R.layout.location_layout,
            R.id.text_view_name,
            list
        )
        getBinding().currentLocationEt.setAdapter(adapter)
        adapter.notifyDataSetChanged()
        // Clicks are mapped back through the clicked text rather than the position, since the
        // dropdown's filtered positions need not match placeNames. With duplicate names indexOf
        // picks the first, so clicking the second of two "Paris" entries selects index 0.
        getBinding().currentLocationEt.onItemClickListener =
            AdapterView.OnItemClickListener { adapterView, view, position, id ->
                onPlaceSelected(placeNames, list.indexOf(adapterView.getItemAtPosition(position) as String?))
            }
    }

    private fun onPlaceSelected(placeNames: ArrayList<PlaceName>, position: Int) {
        // An entry named exactly "Location not Found" is refused with a toast and leaves the
        // stored origin unchanged.
        if (placeNames[position].name != "Location not Found") {
            setOriginFromPlace(placeNames, position)
            SaveStatusAnimator.showSavedStatus(getBinding().localSaveAlert, getBinding().textSave)
        } else {
            Toasty.info(FacebookSdk.getApplicationContext(), "Select a valid location!", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onBackClick(view: View) {
        val fragmentManager = requireActivity().supportFragmentManager
        val currentFragment = fragmentManager.findFragmentByTag("trip_type")
        // Pops the plan-type fragment if it is showing; otherwise a HomeActivity host restores its
        // app bar and trip list, and any other host is finished.
        when {
            currentFragment != null -> parentFragmentManager.popBackStack("trip_type", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            requireActivity() is HomeActivity -> {
                val act = requireActivity() as HomeActivity
                act.showAppBar()
                act.showFindTrips()
            }
            else -> requireActivity().finish()
        }
    }

    private fun onOpenPlanTypeClick(view: View) {
        val fragmentManager = requireActivity().supportFragmentManager
        val currentFragment = fragmentManager.findFragmentByTag("trip_type")
        // Acts as a toggle: a second press while the plan-type fragment is present pops it instead
        // of adding another copy.
        if (currentFragment != null) {
            fragmentManager.popBackStack("trip_type", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            val ft = requireActivity().supportFragmentManager.beginTransaction()
            ft.setReorderingAllowed(true)
            if (requireActivity() is HomeActivity) {
                // The container id depends on the host activity; the same choice is made for every
                // fragment this class adds.
                ft.add(R.id.frame_container, PlanTypeFragment::class.java, null, "trip_type")
            } else {
                ft.add(R.id.containerrr, PlanTypeFragment::class.java, null, "trip_type")
            }
            ft.addToBackStack("trip_origin")
            ft.commit()
        }
    }

    private fun onNextClick(view: View) {
        if (isOriginValid()) {
            // The draft update is sent before navigating and its callback is empty, so the next
            // screen opens without waiting for the server.
            updateTrip(draftId)
            // The label is set in onResume from planViewModel.overviewInfo, so this branch follows
            // that flag: "Overview" jumps to the overview, anything else goes to the destination
            // step.
            if (getBinding().nextBtn.text.equals("Overview")) {
                val fragmentManager = requireActivity().supportFragmentManager
                val ft = fragmentManager.beginTransaction()
                ft.setReorderingAllowed(true)
                if (requireActivity() is HomeActivity) {
                    ft.add(R.id.frame_container, TripOverviewFragment::class.java, null, "overview")
                } else {
                    ft.add(R.id.containerrr, TripOverviewFragment::class.java, null, "overview")
                }
                ft.addToBackStack("overview")
                ft.commit()
            } else {
                val fragmentManager = requireActivity().supportFragmentManager
                val ft = fragmentManager.beginTransaction()
                ft.setReorderingAllowed(true)
                if (requireActivity() is HomeActivity) {
                    ft.add(R.id.frame_container, TripDestinationFragment::class.java, null, "trip_destination")
                } else {
                    ft.add(R.id.containerrr, TripDestinationFragment::class.java, null, "trip_destination")
                }
                ft.addToBackStack("trip_origin")
                ft.commit()
            }
        } else {
            // Shown when isOriginValid fails, for example when nothing has been picked yet or the
            // coordinate lookup has not returned.
            MaterialAlertDialogBuilder(requireContext())
                .setMessage("Set your current place to continue")
                .setPositiveButton("ok") { di: DialogInterface, i: Int -> dismissDialog(di, i) }
                .show()
        }
    }

    private fun dismissDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    private fun setOriginFromPlace(placeNames: ArrayList<PlaceName>, position: Int) {
        hideKeyboard(requireActivity() as AppCompatActivity)
        val origin = placeNames[position].name
        val placeId = placeNames[position].id
        // With an internal id only the name and id are stored; the coordinates keep whatever
        // values they had before.
        if (placeId != null) {
            originName = origin
            originPlaceId = placeId.toString()
            planViewModel.originLocation = origin
            planViewModel.originPlaceId = originPlaceId.toString()
        } else {
            // No internal id: resolve the Google place id to coordinates instead
            val converter = PlaceIdConverter { latLng ->
                originName = origin
                // The lookup is asynchronous, so until this callback runs the previous origin
                // stays in place. An empty id marks the coordinate path, which isOriginValid then
                // checks.
                originPlaceId = ""
                planViewModel.originPlaceId = ""
                originLat = latLng.latitude.toString()
                originLong = latLng.longitude.toString()
                planViewModel.originLocation = origin
                planViewModel.originLat = latLng.latitude.toString()
                planViewModel.originLong = latLng.longitude.toString()
            }
            // Passes the Google place id, which is kept separately from the internal id.
            converter.convert(requireContext(), placeNames[position].getgPlaceId())
        }
        SaveStatusAnimator.showSavedStatus(getBinding().localSaveAlert, getBinding().textSave)
    }

    // Valid with a non-empty name plus either a place id or both coordinates.
    private fun isOriginValid(): Boolean {
        val origin = originName
        if (origin == null) return false
        if (originPlaceId == null && (originLat == null || originLong == null)) return false
        // Example: name "Oslo" with id "12" returns true here; with id "" and coordinates "59.9"
        // and "10.7" the next line returns true.
        if (origin.isNotEmpty() && originPlaceId!!.isNotEmpty()) return true
        return origin.isNotEmpty() && originLat!!.isNotEmpty() && originLong!!.isNotEmpty()
    }

    private fun updateTrip(draftId: Int) {
        // Built from planViewModel, not the local fields, so it sends what the last selection or
        // restore put there; version is fixed to "v2".
        val bean = UpdateTrip.PlanBean()
        bean.trip_type = planViewModel.tripType
        bean.origin_location = planViewModel.originLocation
        bean.origin_long = planViewModel.originLong
        bean.origin_lat = planViewModel.originLat
        bean.origin_place_id = planViewModel.originPlaceId
        bean.version = "v2"
        planViewModel.planId
        val updateTrip = UpdateTrip()
        updateTrip.plan = bean
        // The response is ignored by the empty callback.
        TripDraftService.updateTrip(updateTrip, draftId) { }
    }

    fun searchPlaces(results: String) {
        Logger.d("getplaces")
        var content = results

        // Strip leading and trailing characters up to and including space
        var startIndex = 0
        var endIndex = content.length - 1
        var startFound = false

        // Trims like String.trim: for "  Rome " startIndex moves to 2 and endIndex drops from 6 to
        // 5, giving "Rome". An all-blank input leaves startIndex past endIndex and yields an empty
        // query.
        while (startIndex <= endIndex) {
            val index = if (startFound) content[endIndex] else content[startIndex]
            val match = index <= ' '
            if (!startFound) {
                if (!match) startFound = true else startIndex++
            } else {
                if (!match) break
                endIndex--
            }
        }

        content = content.subSequence(startIndex, endIndex + 1).toString()
        // Only the newest query stays observed, so a slow earlier result cannot overwrite the
        // dropdown. Both calls need the view lifecycle, so this runs only while the view exists.
        placesQuery?.removeObservers(viewLifecycleOwner)
        val places = homeViewModel.loadLocals(content)
        placesQuery = places
        places.observe(viewLifecycleOwner) { placesName ->
            setupPlacesList(placesName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            draftId = args.getInt("draft_id", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTripOriginBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        if (requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).hideAppBar()
        }
        if (planViewModel.overviewInfo) {
            getBinding().nextBtn.text = "Overview"
            getBinding().backBtn.visibility = View.GONE
        } else {
            getBinding().nextBtn.text = "Next"
            getBinding().backBtn.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        draftId = preferences.getInt("draft_id", 0)
        homeViewModel = ViewModelProvider(this, HomeViewModelFactory(
            MyApp.getInstance(),
            TripPlacesRepository(MyApp.getInstance())
        ))[HomeViewModel::class.java]

        getBinding().tripCompleteProgress.setProgress(30)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getBinding().currentLocationEt.setTextCursorDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.black_cursor)
            )
        }

        planViewModel.completedStep = "2"
        originName = planViewModel.originLocation
        originLat = planViewModel.originLat
        originLong = planViewModel.originLong
        originPlaceId = planViewModel.originPlaceId
        if (planViewModel.message.contains("edit")) {
            getBinding().exitBtn.visibility = View.GONE
        }

        // originLocation must already be non-null in planViewModel, or this throws.
        if (originName!!.isNotEmpty()) {
            // Set before the watcher is attached, so restoring the saved name does not start a
            // search.
            getBinding().currentLocationEt.setText(originName)
        }

        getBinding().currentLocationEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Clearing the field disables Next but keeps the stored origin. Each non-empty
                // edit searches again and re-enables Next, while validity still rests on the last
                // selection.
                if (s.isEmpty()) {
                    getBinding().currentLocationEt.error = "Current location cannot be empty"
                    getBinding().nextBtn.isEnabled = false
                } else {
                    searchPlaces(s.toString())
                    getBinding().currentLocationEt.error = null
                    getBinding().nextBtn.isEnabled = true
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        getBinding().exitBtn.setOnClickListener { v -> onBackClick(v) }
        getBinding().backBtn.setOnClickListener { v -> onOpenPlanTypeClick(v) }
        getBinding().nextBtn.setOnClickListener { v -> onNextClick(v) }
    }
}
