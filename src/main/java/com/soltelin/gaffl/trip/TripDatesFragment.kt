/*
 * Lets the user choose a trip's start and end dates with a Material range picker and mark whether
 * they are flexible, as one step of a multi-fragment planning flow. State is shared through an
 * activity-scoped PlanViewModel. onViewCreated loads saved "yyyy-MM-dd" dates and the flexibility
 * flag from it. The picker writes confirmed dates back in the same form, and the radio group
 * writes "1" or "0". On Next, saveTripPlan sends these view-model values to TripDraftService under
 * draftId, then the fragment adds either the overview or the details fragment to the back stack,
 * in a container chosen by the host activity.
 */
package com.soltelin.gaffl.trip

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.FragmentTripDatesBinding
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.home.view.tripcreate.model.UpdateTrip
import com.soltelin.gaffl.trip.services.TripDraftService
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Screen state is duplicated: the fields below hold this screen's working copy, and the view model
 * holds the values that get saved.
 */
class TripDatesFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so every binding!! and requireBinding
     * call must run while the view exists.
     */
    private var binding: FragmentTripDatesBinding? = null
    private val planViewModel: PlanViewModel by activityViewModels()
    private var startDate: String? = null
    private var endDate: String? = null
    private var dateFlexible: String? = null
    /**
     * Copied from the view model in onViewCreated and passed unchanged to saveTripPlan.
     */
    private var draftId: Int = 0
    /**
     * UTC-midnight millis of the current range; when both it and endMillis are 0 the picker opens
     * with no preselected range.
     */
    private var startMillis: Long = 0
    private var endMillis: Long = 0
    /**
     * Written only by formatAndStoreDate and then copied into the view model by the picker's
     * positive listener.
     */
    private var startDateIso: String =""
    private var endDateIso: String = ""
    /**
     * Gates onNextClick: set by a saved end date or a confirmed picker selection, cleared when the
     * picker is cancelled.
     */
    private var datesSelected = false
    /**
     * Turns a stored date such as "2024-03-05" into "Mar 5, 2024"; a string that fails to parse is
     * logged and shown as a prompt instead.
     */
    private fun formatDisplayDate(date: String): CharSequence {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return try {
            val date = sdf.parse(date)
            val sdf2 = SimpleDateFormat("MMM d, yyyy")
            sdf2.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            "Select date again"
        }
    }
    /**
     * Besides returning the "MMM d, yyyy" display text, this writes the "yyyy-MM-dd" form into
     * startDateIso or endDateIso. Both formats use UTC, matching the picker's selection.
     */
    private fun formatAndStoreDate(dateInMillis: Long, isStart: Boolean): String {
        // The UTC calendar and formatters keep the picker's UTC-midnight value on the same
        // calendar day it was chosen on.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.setTimeInMillis(dateInMillis)
        val utcZone = calendar.getTimeZone()
        val sdf = SimpleDateFormat("MMM d, yyyy")
        sdf.setTimeZone(utcZone)
        // Locale.US keeps the stored form in ASCII digits for saving, while the display formatter
        // above follows the device locale.
        val sdf2 = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        sdf2.setTimeZone(utcZone)
        if (isStart) {
            startDateIso = sdf2.format(calendar.getTimeInMillis())
        } else {
            endDateIso = sdf2.format(calendar.getTimeInMillis())
        }
        return sdf.format(calendar.getTimeInMillis())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentTripDatesBinding.inflate(inflater, container, false)

        return binding!!.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The app bar is hidden on every resume inside HomeActivity; onBackClick shows it again
        // when leaving the flow.
        if(requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).hideAppBar()
        }
        // When the flow was reopened from the overview, Next is relabelled "Overview"; onNextClick
        // checks this exact text to decide where to go.
        if(requireViewModel().overviewInfo){
            binding!!.nextBtn.setText("Overview")
            binding!!.backBtn.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        draftId = requireViewModel().draftId
        startDate = requireViewModel().startDate
        endDate = requireViewModel().endDate
        dateFlexible = requireViewModel().dateFlexible
        // The view-model strings must be non-null here; an empty string means that date has not
        // been chosen yet.
        if(startDate!!.isNotEmpty()){
            requireBinding().startDateTv.text = formatDisplayDate(startDate!!)
            startMillis = parseToMillis(startDate!!)
        }
        // Only a saved end date marks the dates as selected, so a start date on its own still
        // blocks Next.
        if(endDate!!.isNotEmpty()){
            datesSelected = true
            requireBinding().endDateTv.text = formatDisplayDate(endDate!!)
            endMillis = parseToMillis(endDate!!)
        }
        if(requireViewModel().message.contains("edit")){
            binding!!.exitBtn.visibility = View.GONE
        }

        // The checked state is set before choiceGroup gets its listener, so these changes do not
        // call onDateFlexibleChanged. Any value containing "1" becomes yes; anything else,
        // including empty, becomes no, and the view model is rewritten as "1" or "0".
        if(dateFlexible!!.isNotEmpty()){
            if(dateFlexible!!.contains("1")){
                requireBinding().yesBtn.isChecked = true
                requireViewModel().dateFlexible = "1"
            }else{
                requireBinding().noBtn.isChecked = true
                requireViewModel().dateFlexible = "0"
            }
        }else{
            requireBinding().noBtn.isChecked = true
            requireViewModel().dateFlexible = "0"
        }
        requireViewModel().completedStep = "4"
        binding!!.startDateTv.setOnClickListener {
            onStartDateClick(it)
        }
        binding!!.endDateTv.setOnClickListener {
            onEndDateClick(it)
        }
        binding!!.tripCompleteProgress.progress = 50
        binding!!.nextBtn.setOnClickListener {
            onNextClick(it)
        }
        binding!!.exitBtn.setOnClickListener {
            onBackClick(it)
        }
        binding!!.backBtn.setOnClickListener {
            onDestinationClick(it)
        }
        binding!!.choiceGroup.setOnCheckedChangeListener { group, checkedId ->
            onDateFlexibleChanged(view,group,checkedId)
        }


    }
    private fun onStartDateClick(view: View) {
        showDatePicker()
    }
    private fun onEndDateClick(view: View) {
        showDatePicker()
    }
    /**
     * Without a selected range nothing is saved and only a prompt dialog is shown.
     */
    private fun onNextClick(view: View) {
        if (datesSelected) {
            saveTripPlan(draftId)
            if (binding!!.nextBtn.text == "Overview") {
                val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.setReorderingAllowed(true)

                // HomeActivity hosts the flow in frame_container; any other host activity uses
                // containerrr.
                if (requireActivity() is HomeActivity) {
                    fragmentTransaction.add(
                        R.id.frame_container,
                        TripOverviewFragment::class.java,
                        null,
                        "overview"
                    )
                }else {
                    fragmentTransaction.add(
                        R.id.containerrr,
                        TripOverviewFragment::class.java,
                        null,
                        "overview"
                    )
                }
                fragmentTransaction.addToBackStack("overview")
                fragmentTransaction.commit()
            } else {
                val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.setReorderingAllowed(true)

                if (requireActivity() is HomeActivity) {
                    fragmentTransaction.add(
                        R.id.frame_container,
                        PlanDetailsFragment::class.java,
                        null,
                        "trip_details"
                    )
                }else {
                    fragmentTransaction.add(
                        R.id.containerrr,
                        PlanDetailsFragment::class.java,
                        null,
                        "trip_details"
                    )
                }
                // The details transaction is named "trip_dates", so popping that name inclusively
                // removes the details screen and returns here.
                fragmentTransaction.addToBackStack("trip_dates")
                fragmentTransaction.commit()
            }
        } else {
            val builder = MaterialAlertDialogBuilder(requireContext())
            builder.setMessage("Set a start and end date for your trip to continue")
                .setPositiveButton(
                    "ok"
                ) { dialog, id ->
                    dialog.dismiss()
                }
            builder.show()

        }
    }
    /**
     * Leaves the whole flow. If a "trip_type" fragment is present, the stack is popped through
     * that entry inclusive, removing it and everything above. Otherwise HomeActivity restores its
     * app bar and find-trips view, and any other host activity is finished.
     */
    private fun onBackClick(view: View) {
        val fm: FragmentManager = requireActivity().supportFragmentManager
        if (fm.findFragmentByTag("trip_type") != null) {
            parentFragmentManager.popBackStack("trip_type", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }else {
            if(requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).showAppBar()
                (requireActivity() as HomeActivity).showFindTrips()
            }else{
                requireActivity().finish()
            }
        }
    }
    /**
     * Goes back to the destination step, reusing an existing "trip_destination" entry by popping
     * to it, or adding a new one when none exists.
     */
    private fun onDestinationClick(view: View) {
        val fm: FragmentManager = requireActivity().supportFragmentManager
        if (fm.findFragmentByTag("trip_destination") != null) {
            fm.popBackStack("trip_destination", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }else {
            val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.setReorderingAllowed(true)
            if(requireActivity() is HomeActivity) {
                fragmentTransaction.add(R.id.frame_container, TripDestinationFragment::class.java, null, "trip_destination")
            }else {
                fragmentTransaction.add(R.id.containerrr, TripDestinationFragment::class.java, null, "trip_destination")
            }
            fragmentTransaction.addToBackStack("trip_dates")
            fragmentTransaction.commit()
        }
    }
    /**
     * The choice is made from the button's label: only text equal to "Yes" gives "1", so any other
     * label saves "0".
     */
    private fun onDateFlexibleChanged(view: View, group: RadioGroup, checkedId: Int) {
        val checkedRadioButton = view.findViewById<RadioButton>(checkedId)
        if(checkedRadioButton.text == "Yes"){
            requireViewModel().dateFlexible = "1"
        }else{
            requireViewModel().dateFlexible = "0"
        }
    }
    private fun requireBinding():FragmentTripDatesBinding {
        return binding!!
    }
    private fun requireViewModel():PlanViewModel {
        return planViewModel
    }
    /**
     * Both date fields open this same range picker, so the start and end dates are always chosen
     * together.
     */
    private fun showDatePicker() {
        // Current time in UTC
        val nowUtc = com.google.android.material.datepicker.MaterialDatePicker.todayInUtcMilliseconds()
        val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // Use the Calendar.YEAR field, not the Calendar.DATE field.
        calendar.setTimeInMillis(nowUtc)
        // Sets the picker's earliest reachable month to the current day and month in 2023;
        // DateValidatorPointForward.now() still disables every day before today.
        calendar.set(Calendar.YEAR, 2023)
        val lowerBound: Long = calendar.getTimeInMillis()
        // Building constraints
        val defaultSelection: Pair<Long, Long>? =
            if (startMillis == 0L && endMillis == 0L) null else Pair<Long, Long>(startMillis, endMillis)
        val constraintsBuilder = com.google.android.material.datepicker.CalendarConstraints.Builder()
            .setStart(lowerBound)
            .setValidator(com.google.android.material.datepicker.DateValidatorPointForward.now())

        // Date Picker settings
        val picker = com.google.android.material.datepicker.MaterialDatePicker.Builder.dateRangePicker()
            .setSelection(defaultSelection)
            .setTitleText("Select Start & End Dates")
            .setTheme(R.style.RangeDatePicker)
            .setCalendarConstraints(constraintsBuilder.build())
            .build()
        picker.show(parentFragmentManager, "DatePicker")


        // formatAndStoreDate must run before the view model is updated, because it is what fills
        // startDateIso and endDateIso.
        picker.addOnPositiveButtonClickListener { selection ->
            val startDateString: String =
                formatAndStoreDate(selection.first, true)
            val endDateString: String =
                formatAndStoreDate(selection.second, false)
            startMillis = selection.first
            endMillis = selection.second
            requireBinding().startDateTv.text = startDateString
            requireBinding().endDateTv.text = endDateString
            requireViewModel().startDate = startDateIso
            requireViewModel().endDate = endDateIso
            datesSelected = true
        }
        picker.addOnNegativeButtonClickListener { view ->
            onDatePickerCancel(view)
        }
        picker.addOnDismissListener { dialog ->
            onDatePickerDismiss(dialog)
        }
    }

    /**
     * Cancelling clears datesSelected even though the earlier dates stay on screen and in the view
     * model, so Next prompts again until a range is confirmed.
     */
    private fun onDatePickerCancel(view: View) {
        datesSelected = false
    }
    private fun onDatePickerDismiss(dialog: DialogInterface) {

    }
    /**
     * Builds the request from the view model rather than the fragment fields, so it carries the
     * latest picker and radio-group values.
     */
    private fun saveTripPlan(draftId: Int) {
        val planBean = UpdateTrip.PlanBean()
        planBean.start_date = requireViewModel().startDate
        planBean.end_date = requireViewModel().endDate
        planBean.date_flexible = requireViewModel().dateFlexible
        planBean.version = "v2"
        val planId = requireViewModel().planId

        val updateTrip = UpdateTrip()
        updateTrip.plan = planBean

        TripDraftService.updateTrip(updateTrip, draftId){bundle->
            onSaveComplete(bundle)
        }

    }
    private fun onSaveComplete(bundle: Bundle){

    }
    /**
     * Parses to midnight UTC. Text not in "yyyy-MM-dd" form makes parse
     * throw.
     */
    fun parseToMillis(dateString: String): Long {
        val format = SimpleDateFormat("yyyy-MM-dd")
        format.setTimeZone(TimeZone.getTimeZone("UTC"))
        val date = format.parse(dateString)
        return date!!.time
    }
}
