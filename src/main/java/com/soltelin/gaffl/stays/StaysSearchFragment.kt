/*
 * Holds the stay search form, where the user chooses a destination, a date range and guests, and
 * then opens a StaysListingFragment with a SearchInfo query. onCreateView inflates the binding.
 * onViewCreated does four things in order: it handles a "url" argument, sets the dates to today
 * and tomorrow, registers the location-picker launcher and wires the click listeners. The date
 * fields are written by formatDateValue (picker path) or formatDayLabel (default and tile path).
 * The two SearchInfo builders then read them. The notNull millis fields must be set by
 * refreshDateRange before the date picker or any builder reads them. Quick destination tiles skip
 * the form and reset the dates to two and three days ahead.
 */
package com.soltelin.gaffl.stays

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.SearchStaysBinding
import com.soltelin.gaffl.places.StaysLocationPickerActivity
import com.soltelin.gaffl.stays.pojo.SearchInfo
import com.soltelin.gaffl.stays.pojo.StaysLocationsDataItem
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.properties.Delegates

class StaysSearchFragment : Fragment() {

    /**
     * Delegates.notNull throws IllegalStateException if read before the first write.
     * refreshDateRange(0, 1) in onViewCreated writes both values before any click handler can read
     * them.
     */
    private val checkInLongDelegate = Delegates.notNull<Long>()
    private var checkInLong by checkInLongDelegate

    private val checkOutLongDelegate = Delegates.notNull<Long>()
    private var checkOutLong by checkOutLongDelegate

    /**
     * Holds a short day name such as "Mon". It is written by formatDateValue or formatDayLabel and
     * passed into SearchInfo by both builders.
     */
    private lateinit var checkInDay: String

    private lateinit var checkOutDay: String

    /**
     * Set only by onLocationResult. It stays null until a location comes back, and while null
     * hasValidLocation is false and the search button shows a snackbar.
     */
    private var selectedLocation: StaysLocationsDataItem? = null

    /**
     * Non-null only between onCreateView and onDestroyView. requireBinding fails outside that
     * window.
     */
    private var binding: SearchStaysBinding? = null

    /**
     * Guest defaults are 1 room, 2 adults and 0 children until RoomPickerDialog returns a bundle.
     */
    private var roomCount = 1

    private var childAges: String? = null

    private var adultCount: Int = 2
    private var childCount: Int = 0
    /**
     * Hold "MMM dd" strings that are only used to build dateRangeLabel in formatDayLabel.
     */
    private var checkInDisplay: String = ""
    private var checkOutDisplay: String = ""
    private var dateRangeLabel: String = ""
    /**
     * yyyy-MM-dd dates sent in SearchInfo, written by both date paths.
     */
    private var checkInIso: String = ""
    private var checkOutIso: String = ""

    /**
     * Opens a range picker preselected with the current checkInLong and checkOutLong. On confirm
     * it formats both ends, stores the millis and updates both labels. The negative and cancel
     * listeners are empty, so dismissing keeps the previous dates.
     */
    private fun showDatePicker(view: View) {
        val today = MaterialDatePicker.todayInUtcMilliseconds()

        val calender = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calender.timeInMillis = today
        // The constraint start is this moment with its year replaced by 2023. It bounds which
        // months the picker shows, while DateValidatorPointForward.now() still disables days
        // before today.
        calender[Calendar.YEAR] = 2023
        val calendarStart = calender.timeInMillis
        val selectedDates = Pair(checkInLong, checkOutLong)
        val constraintsBuilder = CalendarConstraints.Builder()
            .setStart(calendarStart)
            .setValidator(DateValidatorPointForward.now())


        val picker: MaterialDatePicker<Pair<Long, Long>> = MaterialDatePicker.Builder.dateRangePicker()
            .setSelection(selectedDates)
            .setTitleText("Select Check-in & Check-out Dates")
            .setTheme(R.style.RangeDatePicker)
            .setCalendarConstraints(constraintsBuilder.build())
            .build()


        picker.show(parentFragmentManager, "DatePicker")


        // formatDateValue runs first here because it also writes checkInIso/checkOutIso and the
        // day names as a side effect.
        picker.addOnPositiveButtonClickListener {
            val startDate = formatDateValue(it.first, true)
            val endDate = formatDateValue(it.second, false)

            checkInLong = it.first
            checkOutLong = it.second
            requireBinding().stayDurationView.text = "$startDate - $endDate"
            dateRangeLabel = formatDateRangeLabel(it.first, it.second)
        }

        picker.addOnNegativeButtonClickListener {
        }
        picker.addOnCancelListener {
        }
    }

    private fun openGuestPicker(view: View) {
        // The dialog returns its choices as a Bundle, which applyGuestSelection reads.
        RoomPickerDialog.show(requireContext()) { bundle ->
            applyGuestSelection(bundle)
        }
    }


    /**
     * A null bundle leaves all guest fields unchanged. Bundle.getInt returns 0 for a missing key.
     * For example, 1 room, 2 adults and 1 child gives "1 Room - 2 Adults - 1 Child".
     */
    private fun applyGuestSelection(bundle: Bundle?) {
        if (bundle != null) {
            roomCount = bundle.getInt("room")
            adultCount = bundle.getInt("adult")
            childCount = bundle.getInt("child")
            childAges = bundle.getString("child_age")

            requireBinding().guestInfo.text =
                "$roomCount Room - $adultCount Adults - $childCount Child"
        }
    }


    /**
     * Searches the picked location only when hasValidLocation passes. "query_store" is set to true
     * for the listing fragment.
     */
    private fun onSearchClick(view: View) {
        if (hasValidLocation()) {
            val staysQuery = buildSearchInfoFromSelection()
            val fragment = StaysListingFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("query", staysQuery)
                putBoolean("query_store", true)
            }
            showFragment(fragment)
        } else {
            Snackbar.make(requireBinding().root, "Enter your search destination.", Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Each tile calls searchDestination with a fixed label and latitude/longitude pair.
     */
    private fun bindClickListeners() {
        requireBinding().nyc.setOnClickListener { onNewYorkCityClick(it) }
        requireBinding().sydney.setOnClickListener { onSydneyClick(it) }
        requireBinding().london.setOnClickListener { onLondonClick(it) }
        requireBinding().paris.setOnClickListener { onParisClick(it) }
        requireBinding().bali.setOnClickListener { onBaliClick(it) }
        requireBinding().bangkok.setOnClickListener { onBangkokClick(it) }
        requireBinding().vancouver.setOnClickListener { onVancouverClick(it) }
        requireBinding().losAngeles.setOnClickListener { onLosAngelesClick(it) }
        requireBinding().reykjavik.setOnClickListener { onReykjavikClick(it) }
        requireBinding().melbourne.setOnClickListener { onMelbourneClick(it) }
    }

    private fun onNewYorkCityClick(view: View) {
        searchDestination("New York City", 40.7128, -74.0060)
    }

    private fun onSydneyClick(view: View) {
        searchDestination("Sydney", -33.8688, 151.209)
    }

    private fun onLondonClick(view: View) {
        searchDestination("London", 51.5074, -0.127758)
    }

    private fun onParisClick(view: View) {
        searchDestination("Paris", 48.8566, 2.35222)
    }

    private fun onBaliClick(view: View) {
        searchDestination("Bali", -8.40952, 115.189)
    }

    private fun onBangkokClick(view: View) {
        searchDestination("Bangkok", 13.7563, 100.502)
    }

    private fun onVancouverClick(view: View) {
        searchDestination("Vancouver", 49.2827, -123.121)
    }

    private fun onLosAngelesClick(view: View) {
        searchDestination("Los Angeles", 34.0522, -118.244)
    }

    private fun onReykjavikClick(view: View) {
        searchDestination("Reykjavik", 64.1265, -21.8174)
    }

    private fun onMelbourneClick(view: View) {
        searchDestination("Melbourne", -37.8136, 144.963)
    }

    /**
     * Uses the same argument order as buildSearchInfoFromSelection but passes null for the
     * location type and value. The last argument is the guest total, so 2 adults plus 1 child
     * gives "3".
     */
    private fun buildSearchInfo(label: String, latitude: Double, longitude: Double): Serializable {
        return SearchInfo(
            label,
            latitude.toString(),
            longitude.toString(),
            checkInIso,
            checkOutIso,
            checkInDay,
            checkOutDay,
            checkInLong,
            checkOutLong,
            adultCount.toString(),
            roomCount.toString(),
            childCount.toString(),
            childAges,
            null,
            null,
            "true",
            dateRangeLabel,
            (adultCount + childCount).toString()
        )
    }

    /**
     * refreshDateRange(2, 3) overwrites any range picked earlier with check-in two days from now
     * and check-out three days from now. It must run before buildSearchInfo, which reads those
     * fields.
     */
    private fun searchDestination(label: String, latitude: Double, longitude: Double) {
        refreshDateRange(2, 3)
        val staysQuery = buildSearchInfo(label, latitude, longitude)
        val fragment = StaysListingFragment()
        fragment.arguments = Bundle().apply {
            putSerializable("query", staysQuery)
            putBoolean("query_store", true)
        }
        showFragment(fragment)
    }


    /**
     * Reads the selection in UTC and writes the ISO date and day name for whichever end isCheckIn
     * selects. It returns the "EEE, MM/dd/yyyy" text shown in stayDurationView.
     */
    private fun formatDateValue(selection: Long, isCheckIn: Boolean): String {
        // The picker's selection is midnight UTC of the picked day, so it is read in UTC.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.timeInMillis = selection
        val format = SimpleDateFormat("EEE, MM/dd/yyyy")
        val timeZone = calendar.timeZone
        format.timeZone = timeZone
        val isoFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        isoFormat.timeZone = timeZone
        val dayName = SimpleDateFormat("EEE").apply { this.timeZone = timeZone }

        if (isCheckIn) {
            checkInIso = isoFormat.format(calendar.timeInMillis)
            checkInDay = dayName.format(calendar.timeInMillis)
        } else {
            checkOutIso = isoFormat.format(calendar.timeInMillis)
            checkOutDay = dayName.format(calendar.timeInMillis)
        }

        return format.format(calendar.timeInMillis)
    }

    /**
     * Formats both ends as "MMM dd" in UTC and joins them with " - " to make dateRangeLabel.
     */
    private fun formatDateRangeLabel(startSelection: Long, endSelection: Long): String {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val format = SimpleDateFormat("MMM dd")
        format.timeZone = calendar.timeZone
        calendar.timeInMillis = startSelection
        val startDate = format.format(calendar.timeInMillis)
        calendar.timeInMillis = endSelection
        val endDate = format.format(calendar.timeInMillis)
        return "$startDate - $endDate"
    }

    /**
     * Throws IllegalStateException once onDestroyView has cleared binding.
     */
    private fun requireBinding() = checkNotNull(binding)


    /**
     * Only called after hasValidLocation, so lat is non-null here. lon is not checked, and a null
     * value would become the text "null".
     */
    private fun buildSearchInfoFromSelection(): Serializable {
        val destination = selectedLocation?.label.orEmpty()
        val latitude = selectedLocation?.lat.toString()
        val longitude = selectedLocation?.lon.toString()

        return SearchInfo(
            destination,
            latitude,
            longitude,
            checkInIso,
            checkOutIso,
            checkInDay,
            checkOutDay,
            checkInLong,
            checkOutLong,
            adultCount.toString(),
            roomCount.toString(),
            childCount.toString(),
            childAges,
            selectedLocation?.type,
            selectedLocation?.value,
            "true",
            dateRangeLabel,
            (adultCount + childCount).toString()
        )
    }

    /**
     * Reads each value from the query string. A missing parameter is null, and toString on it
     * yields "null" for latitude, longitude, adult, room and child. This uses a shorter SearchInfo
     * constructor without day names, millis or a date label.
     */
    private fun buildSearchInfoFromUrl(url: String): Serializable {
        val parsedUri = Uri.parse(url)
        val adultCount = parsedUri.getQueryParameter("adult")
        val checkIn = parsedUri.getQueryParameter("check_in")
        val checkOut = parsedUri.getQueryParameter("check_out")
        val childCount = parsedUri.getQueryParameter("child")
        val childAges = parsedUri.getQueryParameter("child_ages")
        val roomCount = parsedUri.getQueryParameter("room")
        val longitude = parsedUri.getQueryParameter("longitude")
        val latitude = parsedUri.getQueryParameter("latitude")
        val label = parsedUri.getQueryParameter("dest_location")


        return SearchInfo(
            label,
            latitude.toString(),
            longitude.toString(),
            checkIn,
            checkOut,
            adultCount.toString(),
            roomCount.toString(),
            childCount.toString(),
            childAges,
            "true"
        )
    }




    /**
     * Adds daysToAdd to the current time in the default zone and writes the display, ISO, day name
     * and millis fields for one end. The check-out branch builds dateRangeLabel from
     * checkInDisplay, so the check-in call must come first. The returned month and day are not
     * zero-padded, unlike the ISO strings.
     */
    private fun formatDayLabel(isCheckIn: Boolean, daysToAdd: Int): String {
        val calendar = Calendar.getInstance(Locale.ENGLISH)
        calendar.add(Calendar.DAY_OF_YEAR, daysToAdd)
        val day = calendar[Calendar.DAY_OF_MONTH]
        // Calendar.MONTH counts from 0, so +1 gives the calendar month. The ISO strings below are
        // zero-padded to match the yyyy-MM-dd form that formatDateValue writes.
        val month = calendar[Calendar.MONTH] + 1
        val year = calendar[Calendar.YEAR]
        val dayName = SimpleDateFormat("EEE").format(calendar.time)
        val format = SimpleDateFormat("MMM dd")

        return if (isCheckIn) {
            checkInDisplay = format.format(calendar.timeInMillis)
            checkInIso = String.format(Locale.ENGLISH, "%d-%02d-%02d", year, month, day)
            checkInDay = dayName
            // Keeps the current time of day, unlike picker selections.
            checkInLong = calendar.timeInMillis
            "$dayName, $month/$day/$year"
        } else {
            checkOutDisplay = format.format(calendar.timeInMillis)
            checkOutIso = String.format(Locale.ENGLISH, "%d-%02d-%02d", year, month, day)
            checkOutDay = dayName
            checkOutLong = calendar.timeInMillis
            dateRangeLabel = "$checkInDisplay - $checkOutDisplay"
            "$dayName, $month/$day/$year"
        }
    }


    /**
     * Kotlin evaluates the template left to right, so the check-in call runs before check-out,
     * which is the order formatDayLabel needs for dateRangeLabel. For example, offsets (0, 1) give
     * today and tomorrow.
     */
    private fun refreshDateRange(startOffset: Int, endOffset: Int) {
        requireBinding().stayDurationView.text =
            "${formatDayLabel(true, startOffset)} - ${formatDayLabel(false, endOffset)}"
    }

    /**
     * Requires a non-empty label and a non-null latitude.
     */
    private fun hasValidLocation(): Boolean {
        return !selectedLocation?.label.isNullOrEmpty() && selectedLocation?.lat != null
    }

    private fun launchLocationPicker(
        launcher: ActivityResultLauncher<Intent>,
        view: View?
    ) {
        // The "search_type" extra is set to "stay". The result returns to onLocationResult through
        // the launcher registered in onViewCreated.
        launcher.launch(
            Intent(requireActivity(), StaysLocationPickerActivity::class.java)
                .putExtra("search_type", "stay")
        )
    }

    /**
     * Acts only on RESULT_OK. API 33 and above use the typed getSerializableExtra, while older
     * versions cast with as?, which yields null for a missing or mismatched extra.
     */
    private fun onLocationResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            selectedLocation = if (data != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getSerializableExtra("location", StaysLocationsDataItem::class.java)
                } else {
                    data.getSerializableExtra("location") as? StaysLocationsDataItem
                }
            } else {
                null
            }
            // A null label clears the text. The soft keyboard is then hidden if any view has
            // focus.
            requireBinding().locationView.text = selectedLocation?.label
            val activeFocus = requireActivity().currentFocus
            if (activeFocus != null) {
                val inputMethodManager =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(activeFocus.windowToken, 0)
            }
        }
    }

    private fun finishActivity(view: View) {
        requireActivity().finish()
    }

    /**
     * Replaces the shared container and adds the transaction to the back stack, so Back returns to
     * this form. Only enter and pop-exit animations are set.
     */
    private fun showFragment(fragment: Fragment) {
        requireActivity().supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.enter_right_to_left,
                0,
                0,
                R.anim.blank
            )
            replace(R.id.fragment_container_view, fragment)
            addToBackStack("trip_listing_fragment")
            commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchStaysBinding.inflate(inflater, container, false)
        return requireBinding().root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, since the fragment can outlive its view while on the back
        // stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "url" key is removed after use so a later onViewCreated, for example after returning
        // from the listing, does not open it again. "noti" is an extra flag for that case.
        arguments?.getString("url")?.also { url ->
            arguments?.remove("url")
            val staysQuery = buildSearchInfoFromUrl(url)
            val fragment = StaysListingFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("query", staysQuery)
                putBoolean("query_store", true)
                putBoolean("noti", true)
            }
            showFragment(fragment)
        }
        // Seeds the dates to today and tomorrow on every view creation, which also sets the
        // notNull millis fields.
        refreshDateRange(0, 1)

        // Registered in onViewCreated, before the fragment reaches STARTED, as
        // registerForActivityResult requires.
        val locationPicker =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onLocationResult(result)
            }


        // Tint the icons white in night mode
        val uiMode: Int? = context?.resources?.configuration?.uiMode?.and(
            Configuration.UI_MODE_NIGHT_MASK
        )
        // Only UI_MODE_NIGHT_YES changes anything. The other two branches are empty, so the icons
        // keep their layout tint.
        uiMode?.let {
            when (it) {
                Configuration.UI_MODE_NIGHT_YES -> {
                    val whiteColor =
                        requireContext().resources.getColor(R.color.material_white)
                    requireBinding().seen1.setColorFilter(whiteColor)
                    requireBinding().seen2.setColorFilter(whiteColor)
                    requireBinding().seen3.setColorFilter(whiteColor)
                    requireBinding().seen4.setColorFilter(whiteColor)
                    requireBinding().seen5.setColorFilter(whiteColor)
                }

                Configuration.UI_MODE_NIGHT_NO -> {

                }

                Configuration.UI_MODE_NIGHT_UNDEFINED -> {

                }
            }
        }


        requireBinding().locationContainer.setOnClickListener {
            launchLocationPicker(locationPicker, it)
        }
        requireBinding().exitBtn.setOnClickListener {
            finishActivity(it)
        }
        requireBinding().dateContainer.setOnClickListener {
            showDatePicker(it)
        }
        requireBinding().guestContainer.setOnClickListener {
            openGuestPicker(it)
        }
        requireBinding().searchStaysButton.setOnClickListener {
            onSearchClick(it)
        }

        // The tile listeners are attached last, after the form listeners.
        bindClickListeners()
    }

}
