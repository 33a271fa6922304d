/*
 * Drives the flight search form: it opens a place search dialog, a date range picker and a
 * passenger bottom sheet, and switches between two trip layouts by tab. The binding exists only
 * between onCreateView and onDestroyView, and every listener set up in onViewCreated reads it. The
 * chosen date range is shifted into local time and written into the departure and arrival fields.
 */
package com.soltelin.gaffl.flights

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.FragmentFlightsBinding
import com.soltelin.gaffl.places.PlacesSearchFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.tabs.TabLayout
import java.util.Date
import java.util.TimeZone

class FlightsSearchFragment : Fragment() {

    private var _binding: FragmentFlightsBinding? = null


    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentFlightsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected while the fragment itself
        // stays alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.fromAirport.setOnClickListener {
            val ft: FragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
            ft.setCustomAnimations(R.anim.slide_in_up, R.anim.blank)
                .addToBackStack(null)
            // The date picker also uses the tag "dialog", so this lookup can find and remove
            // either one before the new dialog is shown.
            val existingDialog = requireActivity().supportFragmentManager.findFragmentByTag("dialog")
            if (existingDialog != null) {
                ft.remove(existingDialog)
            }
            // Both addToBackStack calls apply to this one transaction, so it still makes a single
            // back stack entry for the back button to pop.
            ft.addToBackStack(null)

            val fragment = PlacesSearchFragment()
            // show adds the dialog fragment under the tag and commits the transaction built above.
            fragment.show(ft, "dialog")
        }


        val builder = MaterialDatePicker.Builder.dateRangePicker()
        builder.setTheme(R.style.RangeDatePicker)
        builder.setTitleText("Select dates")
        // The initial range runs from the start of the current month to today, both as
        // UTC-midnight millis.
        builder.setSelection(
            Pair(
                MaterialDatePicker.thisMonthInUtcMilliseconds(),
                MaterialDatePicker.todayInUtcMilliseconds()
            )
        )
        // One picker is built per view creation and reused by every tap, so its positive-button
        // listener is registered only once.
        val materialDatePicker = builder.build()

        binding.datePicker.setOnClickListener {
            // Stops a second show while the picker is already attached, such as from a quick
            // double tap.
            if (!materialDatePicker.isAdded) {
                materialDatePicker.show(requireActivity().supportFragmentManager, "dialog")
            }
        }


        materialDatePicker.addOnPositiveButtonClickListener {
            showDateRange(it)
        }

        binding.passengerPicker.setOnClickListener {
            showPassengerPicker()
        }

        // Position 0 shows the destination field, its divider and the image button, and position 1
        // hides them. Any other position leaves the views as they were.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        binding.toAirport.visibility = View.VISIBLE
                        binding.dividerLine.visibility = View.VISIBLE
                        binding.imageButton.show()
                    }
                    1 -> {
                        binding.toAirport.visibility = View.GONE
                        binding.dividerLine.visibility = View.GONE
                        binding.imageButton.hide()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * The picker gives UTC-midnight millis. Adding the negated zone offset of each date makes them
     * format as the same calendar day locally. At UTC+6 the offset is -21,600,000 ms, so 00:00 UTC
     * becomes 18:00 UTC the day before, which is 00:00 local. Each selected date's own offset is
     * used, not today's.
     */
    private fun showDateRange(selection: Pair<Long, Long>) {
        val timeZone = TimeZone.getDefault()
        val startDate = selection.first?.let { it - timeZone.getOffset(it) }

        val endDate = selection.second?.let { it - timeZone.getOffset(it) }

        // The !! calls assume the picker returned both ends of the range. The patterns give the
        // full weekday name, a two-digit day and a short month in the device locale, so day 5
        // shows as "05".
        val startDay = DateFormat.format("EEEE", Date(startDate!!)) as String
        val startDayOfMonth = DateFormat.format("dd", Date(startDate)) as String
        val startMonth = DateFormat.format("MMM", Date(startDate)) as String

        val endDay = DateFormat.format("EEEE", Date(endDate!!)) as String
        val endDayOfMonth = DateFormat.format("dd", Date(endDate)) as String
        val endMonth = DateFormat.format("MMM", Date(endDate)) as String

        binding.dayDeparture.text = startDay
        binding.monthDeparture.text = startMonth
        binding.dateDeparture.text = startDayOfMonth

        binding.dayArrival.text = endDay
        binding.monthArrival.text = endMonth
        binding.dateArrival.text = endDayOfMonth

    }

    private fun showPassengerPicker() {

        // A new bottom sheet is built on each tap, so nothing shown in it carries over from an
        // earlier opening.
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(R.layout.passenger_picker)

        // Dialog findViewById returns null when the layout lacks an id, so these views are
        // nullable.
        val adultPlusButton = dialog.findViewById<Button>(R.id.button_plus_adult)
        val adultMinusButton = dialog.findViewById<Button>(R.id.button_minus_adult)
        val adultCounter = dialog.findViewById<TextView>(R.id.textView_counter_adult)

        val childPlusButton = dialog.findViewById<Button>(R.id.button_plus_child)
        val childMinusButton = dialog.findViewById<Button>(R.id.button_minus_child)
        val childCounter = dialog.findViewById<TextView>(R.id.textView_counter_child)

        val infantPlusButton = dialog.findViewById<Button>(R.id.button_plus_infant)
        val infantMinusButton = dialog.findViewById<Button>(R.id.button_minus_infant)
        val infantCounter = dialog.findViewById<TextView>(R.id.textView_counter_infant)

        dialog.show()
    }
}
