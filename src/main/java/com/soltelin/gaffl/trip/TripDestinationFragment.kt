/*
 * Runs the trip-planning step where the user picks a main destination and, optionally, extra
 * stops. Its starting state is read from the activity-scoped PlanViewModel. Typing in either field
 * starts a HomeViewModel query, and the query's LiveData fills that field's suggestion dropdown.
 * Picking a suggestion writes either a place id or coordinates back into PlanViewModel; extra
 * stops become chips and are saved as LocationDetails JSON in otherDestination. Next checks the
 * destination, sends a draft update through TripDraftService and then adds the overview or dates
 * fragment, while back and exit move through the back stack by tag.
 */
package com.soltelin.gaffl.trip

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.FragmentTripDestinationBinding
import com.soltelin.gaffl.home.model.PlaceName
import com.soltelin.gaffl.home.repository.TripPlacesRepository
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.home.view.tripcreate.model.UpdateTrip
import com.soltelin.gaffl.home.viewmodel.HomeViewModel
import com.soltelin.gaffl.home.viewmodel.HomeViewModelFactory
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.places.PlaceIdConverter
import com.soltelin.gaffl.tools.PrefsHelper
import com.soltelin.gaffl.trip.data.LocationDetails
import com.soltelin.gaffl.trip.data.OtherLocations
import com.soltelin.gaffl.trip.services.SaveStatusAnimator
import com.soltelin.gaffl.trip.services.TripDraftService
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import es.dmoral.toasty.Toasty

/**
 * Holds nothing the user entered beyond the view's life: on each new view, onViewCreated rebuilds
 * the fields and chips from planViewModel.
 */
class TripDestinationFragment : Fragment() {
    private var _binding: FragmentTripDestinationBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Shared with the other fragments of the same activity, so values written here are still there
     * for the next and previous steps.
     */
    private val planViewModel: PlanViewModel by activityViewModels()

    /**
     * Assigned at the start of onViewCreated, before any listener that calls searchDestinations or
     * searchOtherPlaces is attached.
     */
    private lateinit var homeViewModel: HomeViewModel

    /**
     * The destination is kept either as a placeId or as destLat/destLon; isDestinationComplete
     * accepts either pair together with destName.
     */
    private var destLat: String? = null
    private var destLon: String? = null
    private var destName: String? = null
    private var placeId: String? = null
    /**
     * Source for the chips and for the ids sent as more_places; after a restore it is the same
     * list object that was parsed from planViewModel.otherDestination.
     */
    private var otherLocations = ArrayList<OtherLocations>()
    private var draftId = 0
    /**
     * Kept so the previous query's observer can be removed before a new query is observed.
     */
    private var destinationQuery: LiveData<*>? = null
    private var otherPlacesQuery: LiveData<*>? = null

    private val preferences: SharedPreferences = PrefsHelper.getAppPreferences()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTripDestinationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Only a HomeActivity host has its app bar hidden; other host activities are left
        // unchanged.
        if (requireActivity() is HomeActivity) {
            val activity = requireActivity() as HomeActivity
            activity.hideAppBar()
        }

        // When the step is reached from the overview, Next returns there, and Back is hidden so
        // the user cannot go on to the earlier step.
        if (planViewModel.overviewInfo) {
            binding.nextBtn.text = "Overview"
            binding.backBtn.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, not to the activity, so each instance of this fragment gets its
        // own HomeViewModel, unlike planViewModel.
        homeViewModel =
            ViewModelProvider(
                this,
                HomeViewModelFactory(MyApp.instance, TripPlacesRepository(MyApp.instance))
            ).get(
                HomeViewModel::class.java
            )

        // draftId is passed on to TripDraftService.updateTrip.
        draftId = planViewModel.draftId

        destName = planViewModel.destination
        placeId = planViewModel.placeId
        destLat = planViewModel.destinationLat
        destLon = planViewModel.destinationLon

        // In edit mode the exit button is hidden, so the user can only leave through Back or Next.
        if (planViewModel.message.contains("edit")) {
            binding.exitBtn.visibility = View.GONE
        }

        // Empties the list when no saved stops exist, so stops from an earlier view are not kept.
        otherLocations.clear()

        val otherDestination = planViewModel.otherDestination

        if (otherDestination != null && otherDestination.isNotEmpty()) {
            // The JSON must have the LocationDetails shape; Gson throws on malformed text, and
            // that exception would leave onViewCreated.
            val locationDetails = Gson().fromJson(otherDestination, LocationDetails::class.java)
            val otherList = locationDetails?.otherLocationList
            if (locationDetails != null && otherList != null) {
                otherLocations = otherList
                if (otherLocations.size > 0) {
                    // choiceGroup's listener is attached further down, so checking Yes here does
                    // not write isOtherDestination.
                    binding.yesBtn.isChecked = true
                    for (otherLocation in otherLocations) {
                        addOtherLocationChip(otherLocation.destination)
                    }
                }
            }
        }

        planViewModel.completedStep = "3"

        // Filled in before the TextWatcher is attached, so restoring the saved name neither starts
        // a search nor changes nextBtn.
        if (destName!!.isNotEmpty()) binding.goingLocationEt.setText(
            destName
        )

        binding.addGoingLocationEt.setOnTouchListener { v, event ->
            binding.addGoingLocationEt.requestLayout()

            // Returning false lets the EditText handle the touch itself; only the keyboard mode is
            // changed.
            requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)

            return@setOnTouchListener false
        }

        binding.addGoingLocationEt.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // The gap is hidden while the field has focus, which leaves more room for the
                // keyboard and dropdown.
                binding.gap.visibility = View.GONE
            } else {
                binding.gap.visibility = View.VISIBLE
            }
        }

        binding.goingLocationEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // An empty field disables Next. Otherwise the text is trimmed of spaces and
                // control characters, so "  Paris " is searched as "Paris".
                if (s.isEmpty()) {
                    binding.goingLocationEt.error = "Destination location cannot be empty"
                    binding.nextBtn.isEnabled = false
                } else {
                    // Runs on every edit: typing "Rome" sends four queries, and only the last
                    // one's observer remains.
                    searchDestinations(s.toString().trim { it <= ' ' })

                    binding.goingLocationEt.error = null
                    binding.nextBtn.isEnabled = true
                }
            }
        })

        binding.addGoingLocationEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Has no empty check, so clearing the field (as addOtherLocationChip does) also
                // starts a query.
                searchOtherPlaces(s.toString().trim { it <= ' ' })
            }
        })

        binding.tripCompleteProgress.progress = 45

        // Can override the Yes set during the restore above when isOtherDestination is false.
        if (planViewModel.isOtherDestination) {
            binding.yesBtn.isChecked = true
            binding.otherLocLayout.visibility = View.VISIBLE
        } else {
            binding.otherLocLayout.visibility = View.GONE
            binding.noBtn.isChecked = true
        }

        // Matches the button label text, so any checked button not labelled exactly "Yes" counts
        // as No. Hiding the layout leaves otherLocations unchanged.
        binding.choiceGroup.setOnCheckedChangeListener { group, checkedId ->
            val selectedOption: RadioButton = view.findViewById(checkedId)
            if (selectedOption.text == "Yes") {
                planViewModel.isOtherDestination = true
                binding.otherLocLayout.visibility = View.VISIBLE
            } else {
                planViewModel.isOtherDestination = false
                binding.otherLocLayout.visibility = View.GONE
            }
        }

        binding.backBtn.setOnClickListener {
            val fm = requireActivity().supportFragmentManager

            // If an origin fragment exists, back-stack entries are popped down to and including
            // the one named trip_origin; otherwise a new origin fragment is added on top.
            if (fm.findFragmentByTag("trip_origin") != null)
                fm.popBackStack("trip_origin", POP_BACK_STACK_INCLUSIVE)
            else {
                var transaction = requireActivity().supportFragmentManager.beginTransaction()
                transaction.setReorderingAllowed(true)
                if (requireActivity() is HomeActivity) {
                    transaction.add(
                        R.id.frame_container,
                        TripOriginFragment::class.java,
                        null,
                        "trip_origin"
                    )
                } else {
                    // Hosts other than HomeActivity use the containerrr container.
                    transaction.add(R.id.containerrr, TripOriginFragment::class.java, null, "trip_origin")
                }

                transaction.addToBackStack("trip_destination")
                transaction.commit()
            }
        }

        binding.nextBtn.setOnClickListener {
            if (isDestinationComplete()) {
                // The draft is sent before navigating, and the result is not awaited, so
                // navigation goes ahead whatever the server answers.
                submitTrip(draftId)

                // The label was set to "Overview" in onResume when overviewInfo is true, so it
                // picks which fragment comes next.
                if (binding.nextBtn.text == "Overview") {
                    val transaction = requireActivity().supportFragmentManager.beginTransaction()
                    transaction.setReorderingAllowed(true)
                    if (requireActivity() is HomeActivity) {
                        transaction.add(
                            R.id.frame_container,
                            TripOverviewFragment::class.java,
                            null,
                            "overview"
                        )
                    } else {
                        transaction.add(
                            R.id.containerrr,
                            TripOverviewFragment::class.java,
                            null,
                            "overview"
                        )
                    }

                    transaction.addToBackStack("overview")
                    transaction.commit()

                } else {
                    val transaction = requireActivity().supportFragmentManager.beginTransaction()
                    transaction.setReorderingAllowed(true)
                    if (requireActivity() is HomeActivity) {
                        transaction.add(
                            R.id.frame_container,
                            TripDatesFragment::class.java,
                            null,
                            "trip_dates"
                        )
                    } else {
                        transaction.add(R.id.containerrr, TripDatesFragment::class.java, null, "trip_dates")
                    }

                    transaction.addToBackStack("trip_destination")
                    transaction.commit()
                }
            } else {
                // Shown when neither a place id nor coordinates are set for a named destination.
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage("Set your destination place to continue")
                    .setPositiveButton("ok") { dialog, _ ->
                        dialog.dismiss()
                    }.show()
            }
        }

        binding.exitBtn.setOnClickListener {
            val fm = requireActivity().supportFragmentManager
            if (fm.findFragmentByTag("trip_type") != null)
                // Goes back to the trip-type step if it is on the stack; otherwise a HomeActivity
                // host shows its app bar and trip list, and any other host finishes.
                parentFragmentManager.popBackStack("trip_type", POP_BACK_STACK_INCLUSIVE)
            else {
                if(requireActivity() is HomeActivity) {
                    val activity = requireActivity() as HomeActivity
                    activity.showAppBar()
                    val activityX = requireActivity() as HomeActivity
                    activityX.showFindTrips()
                }else{
                    requireActivity().finish()
                }
            }
        }
    }

    /**
     * The label is the text before the first comma, so "Lyon, France" shows "Lyon". A null
     * location shows "Unknown". The full string goes into the tag so chipCloseListener can find
     * the matching stop.
     */
    private fun addOtherLocationChip(location: String?) {
        val colorStateList = ContextCompat.getColorStateList(requireContext(), R.color.colorGafflRed)
        val chip = Chip(requireContext())
        val address: String
        val splitStr = location?.split(",")
        address = splitStr?.get(0) ?: "Unknown"
        chip.text = address
        chip.isChipIconVisible = true
        chip.chipBackgroundColor =
            ContextCompat.getColorStateList(requireContext(), R.color.transparent)
        chip.chipStrokeColor = colorStateList
        chip.chipStrokeWidth = 3f
        chip.chipIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_location_pin)
        chip.chipIconSize = 50f
        chip.isCloseIconEnabled = true
        chip.background = ContextCompat.getDrawable(
            requireContext(), R.drawable.btn_rounded_indigo_outline
        )
        chip.closeIconTint = colorStateList
        chip.setTextColor(colorStateList)
        chip.isClickable = true
        chip.isFocusable = true

        // Both a tap on the chip body and a tap on its close icon remove the stop.
        chip.setOnClickListener(chipCloseListener)
        chip.setOnCloseIconClickListener(chipCloseListener)
        chip.tag = location

        chip.setShapeAppearanceModel(ShapeAppearanceModel().withCornerSize(30f))
        binding.chipGroup.addView(chip)
        // Clearing the input also fires searchOtherPlaces with an empty string.
        binding.addGoingLocationEt.setText("")
    }

    /**
     * Removing a chip removes the view and its entry in otherLocations, and rewrites
     * planViewModel.otherDestination, so it is no longer sent in more_places.
     */
    private val chipCloseListener = View.OnClickListener { view ->
        val fadeOut: Animation = AlphaAnimation(1f, 0f)
        fadeOut.duration = 250
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Runs after the 250 ms fade so the animation is seen. The stop is matched by
                // destination against the chip's tag, and only the first match is removed. If
                // nothing matches, the view is still removed but the JSON is left as it was.
                val stop = otherLocations.firstOrNull { it.destination == view.tag }
                if (stop != null) {
                    otherLocations.remove(stop)
                    val details = LocationDetails()
                    details.otherLocationList = otherLocations
                    planViewModel.otherDestination = Gson().toJson(details)
                }
                binding.chipGroup.removeView(view)
            }
        })
        view.startAnimation(fadeOut)
    }

    // A destination counts as set either by its place id or by its coordinates.
    private fun isDestinationComplete(): Boolean {
        // The place id is checked first. For example, name "Oslo", placeId "", lat "59.9", lon
        // "10.7" fails the first test but passes the coordinate test.
        return if (destName != null && placeId != null && destName!!.isNotEmpty() && placeId!!.isNotEmpty()) {
            true
        } else {
            destName != null && destLat != null && destLon != null && destName!!.isNotEmpty() && destLat!!.isNotEmpty() && destLon!!.isNotEmpty()
        }
    }

    fun searchDestinations(results: String) {
        Logger.d("getplaces")
        // The observer is bound to viewLifecycleOwner, so it ends when the view is destroyed, and
        // the previous query's observer is dropped, so only the latest answer fills the list.
        destinationQuery?.removeObservers(viewLifecycleOwner)
        // Destination suggestions come from loadLocals; the observer is removed when the view is
        // destroyed.
        destinationQuery = homeViewModel.loadLocals(results.trim { it <= ' ' })
            .also { it.observe(viewLifecycleOwner, ::showDestinationSuggestions) }
    }

    private fun searchOtherPlaces(text: String) {
        val results = text.trim { it <= ' ' }

        otherPlacesQuery?.removeObservers(viewLifecycleOwner)
        // Extra-stop suggestions come from loadTrips instead of loadLocals, each with its own
        // tracked query.
        otherPlacesQuery = homeViewModel.loadTrips(results).also { it.observe(viewLifecycleOwner, ::showOtherPlaceSuggestions) }
    }

    private fun submitTrip(draftId: Int) {
        // Reads from planViewModel rather than the fragment fields; the select methods write both.
        val bean = UpdateTrip.PlanBean()

        bean.destination = planViewModel.destination
        bean.dest_lat = planViewModel.destinationLat
        bean.dest_lon = planViewModel.destinationLon
        bean.place_id = planViewModel.placeId

        // Ids keep the order of otherLocations; with no stops an empty list is sent.
        val otherStops: java.util.ArrayList<Int> = buildOtherLocationIds()
        bean.more_places = otherStops
        bean.version = "v2"

        val planId = planViewModel.planId
        val trip = UpdateTrip()
        trip.plan = bean


        // The callback result is not used here.
        TripDraftService.updateTrip(trip, draftId) { _ ->
        }
    }
    /**
     * Two stops with ids 12 and 40 give [12, 40].
     */
    private fun buildOtherLocationIds(): java.util.ArrayList<Int> {
        val list = java.util.ArrayList<Int>()
        if (otherLocations.size > 0) {
            for (place in otherLocations) list.add(place.placeId)
        }
        return list
    }

    private fun showOtherPlaceSuggestions(placesName: ArrayList<PlaceName>) {
        val names: MutableList<String?> = ArrayList()

        for (i in placesName.indices) {
            // names stays index-aligned with placesName, so a clicked item's index in names maps
            // back to the same PlaceName.
            names.add(i, placesName[i].name)
        }

        // A new adapter replaces the old one on each result, so the dropdown shows only the latest
        // query's names.
        val arrayAdapter = ArrayAdapter(requireContext(), R.layout.location_layout, R.id.text_view_name, names)
        binding.addGoingLocationEt.setAdapter(arrayAdapter)
        arrayAdapter.notifyDataSetChanged()

        binding.addGoingLocationEt.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val index = names.indexOf(parent.getItemAtPosition(position) as String?)
            val location = placesName[index].name

            val requireActivity = requireActivity() as AppCompatActivity
            hideKeyboard(requireActivity)
            // "Location not Found" is a name that appears among the results; it shows a toast
            // instead of adding a stop.
            if (location != "Location not Found") selectOtherPlace(placesName, index) else Toasty.info(
                MyApp.instance, "Select a valid location!", Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun showDestinationSuggestions(placesName: ArrayList<PlaceName>) {
        val names: MutableList<String?> = ArrayList()

        for (i in placesName.indices) {
            names.add(i, placesName[i].name)
        }

        val arrayAdapter = ArrayAdapter(requireContext(), R.layout.location_layout, R.id.text_view_name, names)
        binding.goingLocationEt.setAdapter(arrayAdapter)
        arrayAdapter.notifyDataSetChanged()

        binding.goingLocationEt.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val index = names.indexOf(parent.getItemAtPosition(position) as String?)
            val location = placesName[index].name

            if (location != "Location not Found") selectDestinationPlace(placesName, index) else Toasty.info(
                MyApp.instance, "Select a valid location!", Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * With an id, the id and name are stored. Without one, the gPlaceId is converted, and name and
     * coordinates are stored only when the converter calls back; placeId is then cleared so
     * isDestinationComplete uses the coordinates.
     */
    private fun selectDestinationPlace(placesName: ArrayList<PlaceName>, position: Int) {
        val requireActivity = requireActivity() as AppCompatActivity
        hideKeyboard(requireActivity)
        val destA = placesName[position].name
        val pId = placesName[position].id

        if (pId != null) {
            destName = destA

            placeId = pId.toString()

            planViewModel.destination = destA
            // destLat and destLon are not cleared here; isDestinationComplete checks the place id
            // first, so they are not used while the id is set.
            planViewModel.placeId = placeId!!

        } else {
            val placeIdConverter = PlaceIdConverter { latLng ->
                destName = destA
                destLat = latLng.latitude.toString()
                destLon = latLng.longitude.toString()
                placeId = null

                planViewModel.destination = destA
                planViewModel.placeId = ""
                planViewModel.destinationLat = latLng.latitude.toString()
                planViewModel.destinationLon = latLng.longitude.toString()
            }
            // Until this callback runs, the fields still hold the previous destination.
            placeIdConverter.convert(requireContext(), placesName[position].getgPlaceId())
        }

        // The saved status is shown right away, even before a coordinate lookup has returned.
        SaveStatusAnimator.showSavedStatus(binding.localSaveAlert, binding.textSave)
    }

    /**
     * Only suggestions with an id become stops. Duplicates are not checked, so picking the same
     * place twice adds two chips and two ids.
     */
    private fun selectOtherPlace(placesName: ArrayList<PlaceName>, position: Int) {
        val destA = placesName[position].name
        val pId = placesName[position].id

        if (pId != null) {
            addOtherLocationChip(destA)

            val location = OtherLocations()
            location.destination = destA
            location.placeId = pId

            otherLocations.add(location)

            val details = LocationDetails()
            details.otherLocationList = otherLocations

            val destinationsData = Gson().toJson(details)

            // The whole list is written back as JSON so a later view can restore the chips from
            // planViewModel.
            planViewModel.otherDestination = destinationsData
        }

        SaveStatusAnimator.showSavedStatus(binding.localSaveAlert, binding.textSave)
    }

    private fun hideKeyboard(activity: AppCompatActivity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

}
