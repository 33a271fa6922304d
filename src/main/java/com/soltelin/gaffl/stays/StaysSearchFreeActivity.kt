/*
 * Collects a stay search (destination, check-in and check-out dates, rooms and guests) and hands
 * it back to the caller as a SearchInfo extra. onCreate either seeds today and tomorrow as default
 * dates or restores the fields from a SearchInfo passed in as "search_init". It then wires the
 * containers to a location picker activity, a Material date range picker and a room picker dialog.
 * Each picker writes into shared fields (millisecond dates, API date strings, weekday names,
 * labels), which buildSearchInfo later reads. Those fields must be filled before the date picker
 * opens or a search is built, because the millisecond dates and weekday names start with no value.
 */
package com.soltelin.gaffl.stays

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.ActivityStaysSearchFreeBinding
import com.soltelin.gaffl.instance.MyApp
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

/**
 * Holds the search draft in its own fields and returns it only through setResult, so nothing is
 * persisted if the screen is closed.
 */
class StaysSearchFreeActivity : AppCompatActivity() {

    /**
     * checkInDay and checkOutDay are lateinit, so reading them before setDefaultDate,
     * formatSelectedDate, formatDate or the restore branch assigns them throws.
     */
    private lateinit var binding: ActivityStaysSearchFreeBinding
    private lateinit var checkInDay: String
    private lateinit var checkOutDay: String

    /**
     * Defaults of 1 room, 2 adults and 0 children are what a search carries when the guest picker
     * is never opened; childAges stays null in that case unless restored.
     */
    private var roomCount: Int = 1
    private var adultCount: Int = 2
    private var childCount: Int = 0
    private var childAges: String? = null

    /**
     * Delegates.notNull throws on read until assigned, so these must be set in onCreate before
     * openDatePicker or buildSearchInfo runs.
     */
    private var checkInLong by Delegates.notNull<Long>()
    private var checkOutLong by Delegates.notNull<Long>()
    private var checkInLabel: String = ""
    private var checkOutLabel: String = ""
    private var dateRangeLabel: String = ""
    /**
     * Dates in yyyy-MM-dd form, as sent in the returned SearchInfo.
     */
    private var checkInApiDate = ""
    private var checkOutApiDate  = ""

    /**
     * Null until a location is picked or restored; isSearchValid rejects a null location unless
     * rateOnly is set.
     */
    private var location: StaysLocationsDataItem? = null
    private var rateOnly = false



    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStaysSearchFreeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // In rate mode the location row is hidden further down and isSearchValid passes without a
        // destination.
        rateOnly = intent.getBooleanExtra("rate", false)

        val searchInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("search_init", SearchInfo::class.java)
        } else {
            intent.getSerializableExtra("search_init") as? SearchInfo
        }

        // Registered during onCreate because AndroidX only allows result launchers to be
        // registered before the activity is started.
        val mGetContent = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == RESULT_OK) {
                location = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.data?.getSerializableExtra(
                        "location",
                        StaysLocationsDataItem::class.java
                    )
                } else {
                    it.data?.getSerializableExtra("location") as? StaysLocationsDataItem
                }
                binding.locationView.text = location?.label
                // Hides the soft keyboard that may still be open for the focused view after
                // returning from the picker.
                currentFocus?.let { v ->
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }


        if (rateOnly) {
            binding.locationContainer.visibility = View.GONE
        }

        // Without a prior search, today and tomorrow become the default stay.
        if (searchInfo == null) {
            updateDateText()
        } else {
            searchInfo.apply {
                // The check-in call sits first in the template, so checkInLabel is set before the
                // check-out call builds dateRangeLabel from it.
                if (checkInDay != null) {
                    binding.stayDurationView.text =
                        "${formatSelectedDate(true, checkInDay, checkIn)} - " +
                                formatSelectedDate(false, checkOutDay, checkOut)
                }
                binding.apply {
                    locationView.text = destLocation
                    guestInfo.text = "$room Room - $adult Adult - $child Child"
                }

                // Temporary item that holds the parsed coordinates and type, which are then copied
                // onto the new location below.
                val item = StaysLocationsDataItem(
                    type = null,
                    value = null
                ).apply {
                    // Coordinates arrive as strings and are parsed here; a non-numeric string
                    // throws NumberFormatException.
                    lon = longitude.toDouble()
                    lat = latitude.toDouble()
                    label = destLocation
                    type = searchInfo.type
                }

                // Counts also arrive as strings, for example "2" becomes adultCount 2.
                roomCount = room.toInt()
                adultCount = adult.toInt()
                childCount = child.toInt()
                this@StaysSearchFreeActivity.childAges = searchInfo.childAges


                location =
                    StaysLocationsDataItem(
                        type = null,
                        value = null
                    ).apply {
                        label = destLocation
                    }
                location?.lat = item.lat
                location?.lon = item.lon
                location?.type = item.type
                // typeId becomes the location's value, which buildSearchInfo sends back as the
                // type id.
                location?.value = searchInfo.typeId
                this@StaysSearchFreeActivity.checkInLong = checkInLong
                this@StaysSearchFreeActivity.checkOutLong = checkOutLong
                this@StaysSearchFreeActivity.checkInDay = checkInDay
                this@StaysSearchFreeActivity.checkOutDay = checkOutDay
            }
        }


        binding.exitBtn.setOnClickListener { onCloseClick(it) }
        binding.dateContainer.setOnClickListener { openDatePicker(it) }
        binding.locationContainer.setOnClickListener {
            mGetContent.launch(
                Intent(this, StaysLocationPickerActivity::class.java).apply {
                    putExtra("search_type", "stay")
                })
        }

        binding.guestContainer.setOnClickListener { openGuestPicker(it) }

        binding.searchStaysButton.setOnClickListener { onSearchClick(it) }

    }

    private fun onCloseClick(view: View) {
        // Closing returns no data, so the caller keeps its previous search.
        setResult(RESULT_CANCELED)
        finish()
    }


    private fun openDatePicker(view: View) {
        // Calendar starts at today's date moved into the year 2023
        val endUtc = MaterialDatePicker.todayInUtcMilliseconds()
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.timeInMillis = endUtc
        calendar.set(Calendar.YEAR, 2023)
        val startUtc = calendar.timeInMillis

        // Preselect the current check-in and check-out dates
        val dateRange = androidx.core.util.Pair(checkInLong, checkOutLong)
        val constraintsBuilderRange = CalendarConstraints.Builder()
            .setStart(startUtc)
            .setValidator(DateValidatorPointForward.now())

        val datePickerBuilder = MaterialDatePicker.Builder.dateRangePicker()
            .setSelection(dateRange)
            .setTitleText("Select Dates")
            .setTheme(R.style.RangeDatePicker)
            .setCalendarConstraints(constraintsBuilderRange.build())

        val datePicker = datePickerBuilder.build()
        datePicker.show(supportFragmentManager, "DatePicker")

        // Runs only after the user confirms a range; formatDate also updates the API dates and
        // weekday names as a side effect.
        datePicker.addOnPositiveButtonClickListener { selection ->
            val checkIn = formatDate(selection.first, true)
            val checkOut = formatDate(selection.second, false)
            checkInLong = selection.first
            checkOutLong = selection.second
            binding.stayDurationView.text = "$checkIn - $checkOut"
            dateRangeLabel = formatDateRange(checkInLong, checkOutLong)


        }

        // The negative button deliberately changes nothing, so the previous dates stay in place.
        datePicker.addOnNegativeButtonClickListener {
            onDatePickerClick(it)
        }

        datePicker.addOnCancelListener {
            onDatePickerCancelled(it)
        }

    }

    private fun onDatePickerClick(view: View) {}

    private fun onDatePickerCancelled(di: DialogInterface) {
        Toast.makeText(
            MyApp.instance,
            "Date Picker Cancelled", Toast.LENGTH_LONG
        )
            .show()
    }


    private fun formatDate(timeMillis: Long, isCheckIn: Boolean): String {
        // The picker's selection is midnight UTC of the picked day, so it is read in UTC.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.timeInMillis = timeMillis
        val timeZone = calendar.timeZone
        // No locale is given here, so weekday names follow the device's default locale.
        val formatter = SimpleDateFormat("EEE, MM/dd/yyyy")
        formatter.timeZone = timeZone
        val requestFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        requestFormatter.timeZone = timeZone
        val dayName = SimpleDateFormat("EEE").apply { this.timeZone = timeZone }
        if (isCheckIn) {
            checkInApiDate = requestFormatter.format(calendar.timeInMillis)
            checkInDay = dayName.format(calendar.timeInMillis)
        } else {
            checkOutApiDate = requestFormatter.format(calendar.timeInMillis)
            checkOutDay = dayName.format(calendar.timeInMillis)
        }
        return formatter.format(calendar.timeInMillis)
    }

    /**
     * Both ends are read in UTC, matching formatDate, so 5 and 7 March give "Mar 05 - Mar 07".
     */
    private fun formatDateRange(checkInLong: Long, checkOutLong: Long): String {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val timeZone = calendar.timeZone
        val formatter = SimpleDateFormat("MMM dd")
        formatter.timeZone = timeZone

        calendar.timeInMillis = checkInLong
        val checkInFormatted = formatter.format(calendar.timeInMillis)
        calendar.timeInMillis = checkOutLong
        val checkOutFormatted = formatter.format(calendar.timeInMillis)

        return "$checkInFormatted - $checkOutFormatted"
    }

    /**
     * Turns a stored yyyy-MM-dd date back into display text, for example day "Fri" and value
     * "2024-03-01" give "Fri, 03/01/2024" and label "Mar 01"; a value that does not parse throws.
     */
    private fun formatSelectedDate(isCheckIn: Boolean, day: String, value: String): String {
        val inputFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val outputFormatter = SimpleDateFormat("MM/dd/yyyy", Locale.US)
        val date = inputFormatter.parse(value)!!
        val formattedDate = outputFormatter.format(date)

        val labelFormatter = SimpleDateFormat("MMM dd")


        if (isCheckIn) {
            checkInApiDate = value
            checkInLabel = labelFormatter.format(date)
            checkInDay = day
        } else {
            checkOutLabel = labelFormatter.format(date)
            checkOutApiDate = value
            // Depends on the check-in call having run first, otherwise the left half of the range
            // label is empty.
            dateRangeLabel = "$checkInLabel - $checkOutLabel"
            checkOutDay = day
        }

        return "$day, $formattedDate"
    }


    private fun openGuestPicker(view: View) {
        RoomPickerDialog.show(this) { bundle: Bundle? ->
            onGuestsSelected(bundle)
        }
    }

    private fun onGuestsSelected(bundle: Bundle?) {
        // A null bundle means the dialog gave no selection, so the previous counts are kept.
        if (bundle == null) return
        roomCount = bundle.getInt("room")
        adultCount = bundle.getInt("adult")
        childCount = bundle.getInt("child")
        // A missing child age string is stored as "" rather than null.
        childAges = bundle.getString("child_age") ?: ""

        binding.guestInfo.text = "$roomCount Room - $adultCount Adults - $childCount Child"

    }

    private fun onSearchClick(view: View) {
        if (isSearchValid()) {
            // The caller receives the SearchInfo under "query" together with a "query_store" flag
            // set to true.
            setResult(RESULT_OK, Intent().putExtra("query", buildSearchInfo()).putExtra("query_store", true))
            finish()
        } else {
            Snackbar.make(binding.root, "Enter your search destination.", Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * With no location, lat and lon become the string "null", since toString on a null Double?
     * returns "null". The last argument is the total guest count, for example 2 adults plus 1
     * child gives "3".
     */
    private fun buildSearchInfo(): Serializable {
        return SearchInfo(
            location?.label ?: "",
            location?.lat.toString(),
            location?.lon.toString(),
            checkInApiDate,
            checkOutApiDate,
            checkInDay,
            checkOutDay,
            checkInLong,
            checkOutLong,
            adultCount.toString(),
            roomCount.toString(),
            childCount.toString(),
            childAges,
            location?.type,
            location?.value,
            "true",
            dateRangeLabel,
            (adultCount + childCount).toString()
        )
    }

    private fun setDefaultDate(isCheckIn: Boolean): String {

        // Uses the device time zone and the current time of day, unlike the UTC midnight values
        // the date picker produces.
        val myCalendar = Calendar.getInstance(Locale.ENGLISH)
        val labelFormatter = SimpleDateFormat("MMM dd")
        var labelDate = ""

        if (isCheckIn) {
            // Adds zero days, so check-in is today.
            myCalendar.add(Calendar.DAY_OF_YEAR, 0)
            // Calendar.MONTH is zero-based, hence the +1. The displayed parts are not zero-padded,
            // so month 3 and day 5 give "3/5".
            val month = myCalendar.get(Calendar.MONTH) + 1
            val day = myCalendar.get(Calendar.DAY_OF_MONTH)
            val year = myCalendar.get(Calendar.YEAR)
            val dayOfWeek = SimpleDateFormat("EEE").format(myCalendar.time)

            labelDate = labelFormatter.format(myCalendar.timeInMillis)
            checkInLabel = labelDate
            // Zero-pads the API date, so year 2024, month 3 and day 5 give "2024-03-05".
            checkInApiDate = "%04d-%02d-%02d".format(Locale.US, year, month, day)
            checkInDay = dayOfWeek
            checkInLong = myCalendar.timeInMillis

            return "$dayOfWeek, $month/$day/$year"

        } else {

            // Adding one day rolls over month and year, so 31 December gives 1 January of the next
            // year.
            myCalendar.add(Calendar.DAY_OF_YEAR, 1)
            val month = myCalendar.get(Calendar.MONTH) + 1
            val day = myCalendar.get(Calendar.DAY_OF_MONTH)
            val year = myCalendar.get(Calendar.YEAR)
            val dayOfWeek = SimpleDateFormat("EEE").format(myCalendar.time)

            labelDate = labelFormatter.format(myCalendar.timeInMillis)
            checkOutLabel = labelDate
            checkOutApiDate = "%04d-%02d-%02d".format(Locale.US, year, month, day)
            // Needs checkInLabel from the earlier check-in call; updateDateText keeps that order
            // by evaluating the template left to right.
            dateRangeLabel = "$checkInLabel - $checkOutLabel"
            checkOutDay = dayOfWeek
            checkOutLong = myCalendar.timeInMillis

            return "$dayOfWeek, $month/$day/$year"
        }
    }

    private fun updateDateText() {
        binding.stayDurationView.text =
            "${setDefaultDate(true)} - ${setDefaultDate(false)}"
    }

    private fun isSearchValid(): Boolean {
        // True when the location has a non-empty label, or whenever rate mode is on.
        return (location?.label?.isNotEmpty() == true && location != null) || rateOnly
    }
}
