/*
 * Shows a full-screen dialog where the user sets room, adult and child counts and up to five child
 * ages, then reports the choice through a BundleCallback. show inflates the layout, fills the
 * counters from the object's fields and wires each plus or minus button to a handler. Each handler
 * reads the current number from its TextView, checks the limits and then changes the matching
 * field and view together. Each age spinner writes the text of its choice into its own field. On
 * any dismiss, onDismissed packs the counts and the joined ages into a Bundle, while the exit
 * button sends null and detaches that listener first. The picker view fields are lateinit and
 * assigned in show, so updateAgePickers must not run before show.
 */
package com.soltelin.gaffl.stays

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import com.soltelin.gaffl.R
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.tools.BundleCallback
import com.jaredrummler.materialspinner.MaterialSpinner
import es.dmoral.toasty.Toasty

/**
 * State lives in this object, not the dialog, so counts and age lists carry over from one
 * show call to the next. The values below are only the defaults for the first show.
 */
object RoomPickerDialog {
    /**
     * Handlers change these fields, and onDismissed reads them; the TextViews only mirror them.
     * Rooms stay between 1 and MAX_PAX, and the room handlers never let rooms outnumber adults.
     */
    private var roomCount = 1
    private var adultCount = 2
    private var childCount = 0
    /**
     * Rebound on every show because each call builds a new dialog; updateAgePickers toggles these
     * five rows.
     */
    private lateinit var agePickerOneV: androidx.constraintlayout.widget.ConstraintLayout
    private lateinit var agePickerTwoV: androidx.constraintlayout.widget.ConstraintLayout
    private lateinit var agePickerThreeV: androidx.constraintlayout.widget.ConstraintLayout
    private lateinit var agePickerFourV: androidx.constraintlayout.widget.ConstraintLayout
    private lateinit var agePickerFiveV: androidx.constraintlayout.widget.ConstraintLayout
    /**
     * These hold the spinner item text as chosen, and buildChildAgesString removes the non-digits
     * only when it joins them. A child whose spinner was never used counts as "0".
     */
    private var childOneAge = "0"
    private var childTwoAge = "0"
    private var childThreeAge = "0"
    private var childFourAge = "0"
    private var childFiveAge = "0"
    /**
     * Assigned only by buildChildAgesString, so reading it before the first dismiss would throw,
     * as with any unset lateinit.
     */
    private lateinit var childAgesSummary: String
    /**
     * Caps adults plus children together, and also bounds the room count through the room
     * handlers' range checks.
     */
    private const val MAX_PAX = 15
    private val childAges = arrayListOf<String>()


    fun show(context: Context, apiCallback: BundleCallback) {
        val dialog = Dialog(context, R.style.CustomDialog)
        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.stays_room_picker)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
        // Copies the window's attributes and stretches them to full screen. They are applied only
        // after dialog.show() at the end of this method.
        val dialogLayoutParams = WindowManager.LayoutParams().apply {
            copyFrom(dialog.window!!.attributes)
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        val exitButton= dialog.findViewById<ImageButton>(R.id.exit_btn)
        val roomsView = dialog.findViewById<TextView>(R.id.room_no)
        val adultsView = dialog.findViewById<TextView>(R.id.adult_no)
        val childView = dialog.findViewById<TextView>(R.id.child_no)
        val clearView = dialog.findViewById<TextView>(R.id.clear_btn)
        val plusRoomView = dialog.findViewById<TextView>(R.id.plus_btn_room)
        val minusRoomView = dialog.findViewById<TextView>(R.id.minus_btn_room)
        val plusAdultView = dialog.findViewById<TextView>(R.id.plus_btn_adult)
        val minusAdultView = dialog.findViewById<TextView>(R.id.minus_btn_adult)

        val continueBtn = dialog.findViewById<View>(R.id.continue_button)
        val plusChildView = dialog.findViewById<View>(R.id.plus_btn_child)
        val minusChildView = dialog.findViewById<View>(R.id.minus_btn_child)
        agePickerOneV = dialog.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.child_one)
        agePickerTwoV = dialog.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.child_two)
        agePickerThreeV = dialog.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.child_three)
        agePickerFourV = dialog.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.child_four)
        agePickerFiveV = dialog.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.child_five)
        // Filling from the object's fields means reopening the dialog shows the counts left from
        // the last time.
        roomsView.text = roomCount.toString()
        adultsView.text = adultCount.toString()
        childView.text = childCount.toString()
        dialog.findViewById<TextView>(R.id.room_text).text = if (roomCount > 1) " Rooms" else " Room"
        // updateAgePickers sets the details text only for counts 0 and 1, so the next line sets it
        // for whatever count is being restored.
        updateAgePickers(childCount, dialog)
        dialog.findViewById<TextView>(R.id.details).visibility = if (childCount > 0) View.VISIBLE else View.GONE
        // Each show builds a fresh adapter and listeners, because the spinners belong to the new
        // dialog.
        setupChildSpinners(context, dialog)
        exitButton.setOnClickListener {
            onExitClicked(apiCallback, dialog, it)
        }
        clearView.setOnClickListener {
            onClearClicked(roomsView, adultsView, childView, it)
            // Runs after the reset so that the count of 0 hides every age row and the details
            // text.
            updateAgePickers(childCount, dialog)
        }

        plusRoomView.setOnClickListener {
            onRoomPlusClicked(roomsView, adultsView, childView, dialog, it)
        }
        minusRoomView.setOnClickListener {
            onRoomMinusClicked(roomsView, dialog, it)
        }
        plusAdultView.setOnClickListener {
            onAdultPlusClicked(childView, adultsView, it)
        }
        minusAdultView.setOnClickListener {
            onAdultMinusClicked(roomsView, adultsView, it)
        }
        plusChildView.setOnClickListener {
            onChildPlusClicked(childView, adultsView, dialog, it)
        }
        minusChildView.setOnClickListener {
            onChildMinusClicked(childView, dialog, it)
        }
        continueBtn.setOnClickListener {
            onContinueClicked(dialog, it)
        }
        // Continue, back and a touch outside all end here, so each of them reports the current
        // counts.
        dialog.setOnDismissListener {
            onDismissed(apiCallback, it)
        }

        dialog.show()
        dialog.window!!.attributes = dialogLayoutParams
    }

    /**
     * Restores 1 room, 2 adults and 0 children in both the fields and the views. The child age
     * fields keep their values, but take(childCount) ignores them while the count is 0.
     */
    private fun onClearClicked(roomsView: TextView, adultsView: TextView, childView: TextView, it: View?) {
        roomCount = 1
        roomsView.text = roomCount.toString()

        adultCount = 2
        adultsView.text = adultCount.toString()

        childCount = 0
        childView.text = childCount.toString()
    }

    private fun onExitClicked(apiCallback: BundleCallback, dialog: Dialog, it: View) {
        apiCallback.onBundle(null)
        // Exit keeps the caller's counts: the dismiss listener, which sends them, is removed first.
        dialog.setOnDismissListener(null)
        dialog.dismiss()
    }

    /**
     * Counts come from the views, and roomCount is then changed directly.
     */
    private fun onRoomPlusClicked(roomsView: TextView, adultsView: TextView, childView: TextView, dialog: Dialog, it: View) {
        val rooms = roomsView.text.toString().toInt()
        val adults = adultsView.text.toString().toInt()
        val child = childView.text.toString().toInt()

        // Adding a room when rooms equal adults also needs one more adult, so it is refused once
        // the total is at the cap. For example, 14 rooms, 14 adults and 1 child make a total of
        // 15, so the toast shows.
        if ((child + adults) >= MAX_PAX && rooms == adults)
            Toasty.info(MyApp.instance, "Total $MAX_PAX PAX allowed", Toast.LENGTH_SHORT).show()
        else if (roomCount in 1..<MAX_PAX) {
            roomsView.text = (++roomCount).toString()

            // roomCount - 1 is the room count before the increment. If it equalled the adult
            // count, adults go up too. For example, 2 rooms, 2 adults and 1 child become 3 rooms
            // and 3 adults.
            if ((roomCount - 1) == adults) {
                adultsView.text = (++adultCount).toString()
            }

            val dialogRoomText = dialog.findViewById<TextView>(R.id.room_text)
            // After an increment there are at least 2 rooms, so the label is always plural here.
            dialogRoomText.text = " Rooms"
        }
    }

    /**
     * Removing a room never lowers the adult count.
     */
    private fun onRoomMinusClicked(roomsView: TextView, dialog: Dialog, it: View) {
        val rooms = roomsView.text.toString().toInt()
        // The view still holds the old count, so 2 or fewer means the result will be 1 and the
        // label turns singular.
        if (rooms <= 2) {
            val dialogRoomText = dialog.findViewById<TextView>(R.id.room_text)
            dialogRoomText.text = " Room"
        }

        if (rooms > 1 && roomCount in 2..<(MAX_PAX + 1)) {
            roomsView.text = (--roomCount).toString()
        }
    }

    /**
     * Example: 10 adults and 5 children make 15, so the toast shows and the count stays.
     */
    private fun onAdultPlusClicked(childView: TextView, adultsView: TextView, it: View?) {
        val childPax = childView.text.toString().toInt()
        val adultPax = adultsView.text.toString().toInt()
        if ((childPax + adultPax) < MAX_PAX) {
            if (adultCount in 1..<MAX_PAX) {
                adultsView.text = (++adultCount).toString()
            }
        }
        else  Toasty.info(MyApp.instance, "Total $MAX_PAX PAX allowed", Toast.LENGTH_SHORT).show()

    }

    /**
     * Adults can't fall below the room count, which keeps at least one adult per room. With 3
     * rooms and 3 adults, a tap does nothing and shows no toast.
     */
    private fun onAdultMinusClicked(roomsView: TextView, adultsView: TextView, it: View?) {
        val rooms = roomsView.text.toString().toInt()
        val adultPax = adultsView.text.toString().toInt()
        if (adultPax > 1 && adultPax > rooms && adultCount in 2..<(MAX_PAX + 1)) {
            adultsView.text = (--adultCount).toString()
        }
    }

    /**
     * The local vals shadow the object's fields, so this.childCount is the field. The limit of 5
     * matches the five age rows.
     */
    private fun onChildPlusClicked(childView: TextView, adultsView: TextView, dialog: Dialog, it: View) {
        val childCount = childView.text.toString().toInt()
        val adultCount = adultsView.text.toString().toInt()
        if (childCount < 5 && ((childCount + adultCount) < MAX_PAX)) {
            // The field is raised before updateAgePickers so that the new child's age row appears.
            this.childCount++
            updateAgePickers(this.childCount, dialog)
            childView.text = this.childCount.toString()
        } else if (childCount == 5) {
            Toasty.info(MyApp.instance, "Maximum 5 allowed", Toast.LENGTH_SHORT).show()
        } else if ((childCount + adultCount) == MAX_PAX) {
            Toasty.info(MyApp.instance, "Total $MAX_PAX PAX allowed", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Hides the last age row; that child's age stays in its field and comes back if a child is
     * added again.
     */
    private fun onChildMinusClicked(childView: TextView, dialog: Dialog, it: View) {
        if (childView.text.toString().toInt() > 0) {
            childCount--
            updateAgePickers(childCount, dialog)
            childView.text = childCount.toString()
        }
    }

    /**
     * Only dismisses, and the dismiss listener sends the bundle.
     */
    private fun onContinueClicked(dialog: Dialog, it: View) {
        dialog.dismiss()
    }

    /**
     * Keys are "room", "adult", "child" and "child_age". The ages string comes from
     * buildChildAgesString, so it holds exactly childCount entries.
     */
    private fun onDismissed(apiCallback: BundleCallback, it: DialogInterface) {
        val childAgesValue = buildChildAgesString()
        println(childAgesValue)
        val bundle = Bundle().apply {
            putInt("room", roomCount)
            putInt("adult", adultCount)
            putInt("child", childCount)
            putString("child_age", childAgesValue)
        }
        apiCallback.onBundle(bundle)
    }

    /**
     * Reads the five per-child fields rather than the list filled by the spinner handlers, so only
     * the latest choice for each visible child counts.
     */
    private fun buildChildAgesString(): String {
        // One age per child shown, in picker order, joined with "and" and no spaces, so ages 4 and
        // 7 give "4and7" and no children give "".
        childAgesSummary = listOf(childOneAge, childTwoAge, childThreeAge, childFourAge, childFiveAge)
            .take(childCount).map { age -> age.filter { it.isDigit() } }.joinToString("and", "", "")
        // The result is also kept in childAgesSummary.
        return childAgesSummary
    }

    /**
     * Shows the first count age rows and hides the rest. The details text changes only at 0 and 1,
     * which holds because the handlers move the count one step at a time. A count outside 0 to 5
     * changes nothing.
     */
    private fun updateAgePickers(count: Int, dialog: Dialog) {
        when (count) {
            0 -> {
                agePickerOneV.visibility = View.GONE
                agePickerTwoV.visibility = View.GONE
                agePickerThreeV.visibility = View.GONE
                agePickerFourV.visibility = View.GONE
                agePickerFiveV.visibility = View.GONE
                val ageDetails = dialog.findViewById<TextView>(R.id.details)
                ageDetails.visibility = View.GONE
            }
            1 -> {
                agePickerOneV.visibility = View.VISIBLE
                agePickerTwoV.visibility = View.GONE
                agePickerThreeV.visibility = View.GONE
                agePickerFourV.visibility = View.GONE
                agePickerFiveV.visibility = View.GONE
                val ageDetails = dialog.findViewById<TextView>(R.id.details)
                ageDetails.visibility = View.VISIBLE
            }
            2 -> {
                agePickerOneV.visibility = View.VISIBLE
                agePickerTwoV.visibility = View.VISIBLE
                agePickerThreeV.visibility = View.GONE
                agePickerFourV.visibility = View.GONE
                agePickerFiveV.visibility = View.GONE
            }
            3 -> {
                agePickerOneV.visibility = View.VISIBLE
                agePickerTwoV.visibility = View.VISIBLE
                agePickerThreeV.visibility = View.VISIBLE
                agePickerFourV.visibility = View.GONE
                agePickerFiveV.visibility = View.GONE
            }
            4 -> {
                agePickerOneV.visibility = View.VISIBLE
                agePickerTwoV.visibility = View.VISIBLE
                agePickerThreeV.visibility = View.VISIBLE
                agePickerFourV.visibility = View.VISIBLE
                agePickerFiveV.visibility = View.GONE
            }
            5 -> {
                agePickerOneV.visibility = View.VISIBLE
                agePickerTwoV.visibility = View.VISIBLE
                agePickerThreeV.visibility = View.VISIBLE
                agePickerFourV.visibility = View.VISIBLE
                agePickerFiveV.visibility = View.VISIBLE
            }
        }
    }

    /**
     * One adapter built from R.array.child_age_array feeds all five spinners. Each listener writes
     * to its own child's field, so a spinner's order matches the order of the ages in the string.
     */
    private fun setupChildSpinners(context: Context, dialog: Dialog) {
        val childOneAgeSpinner = dialog.findViewById<MaterialSpinner>(R.id.child_one_picker)
        val childTwoAgeSpinner = dialog.findViewById<MaterialSpinner>(R.id.child_two_picker)
        val childThreeAgeSpinner = dialog.findViewById<MaterialSpinner>(R.id.child_three_picker)
        val childFourAgeSpinner = dialog.findViewById<MaterialSpinner>(R.id.child_four_picker)
        val childFiveAgeSpinner = dialog.findViewById<MaterialSpinner>(R.id.child_five_picker)

        val childAgeAdapter =
            ArrayAdapter.createFromResource(context, R.array.child_age_array, R.layout.spinner_item)
        childAgeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        childOneAgeSpinner.setAdapter(childAgeAdapter)
        childOneAgeSpinner.setOnItemSelectedListener { view, position, id, item ->
            onChildOneAgeSelected(
                view,
                position,
                id,
                item
            )
        }
        childTwoAgeSpinner.setAdapter(childAgeAdapter)
        childTwoAgeSpinner.setOnItemSelectedListener { view, position, id, item ->
            onChildTwoAgeSelected(
                view,
                position,
                id,
                item
            )
        }
        childThreeAgeSpinner.setAdapter(childAgeAdapter)
        childThreeAgeSpinner.setOnItemSelectedListener { view, position, id, item ->
            onChildThreeAgeSelected(
                view,
                position,
                id,
                item
            )
        }
        childFourAgeSpinner.setAdapter(childAgeAdapter)
        childFourAgeSpinner.setOnItemSelectedListener { view, position, id, item ->
            onChildFourAgeSelected(
                view,
                position,
                id,
                item
            )
        }
        childFiveAgeSpinner.setAdapter(childAgeAdapter)
        childFiveAgeSpinner.setOnItemSelectedListener { view, position, id, item ->
            onChildFiveAgeSelected(
                view,
                position,
                id,
                item
            )
        }
    }

    /**
     * The text is taken from the spinner's item list at the given position, not from the item
     * argument.
     */
    private fun onChildOneAgeSelected(view: MaterialSpinner, position: Int, id: Long, item: Any) {
        childOneAge = view.getItems<Any>()[position].toString()
        // Filter out non-digit characters
        childAges.add(childOneAge.filter { it.isDigit() })

        println(childAges.toString())
    }

    private fun onChildTwoAgeSelected(view: MaterialSpinner, position: Int, id: Long, item: Any) {
        // Stores the raw item text, like the first spinner, for buildChildAgesString to filter.
        childTwoAge =view.getItems<Any>()[position].toString()
        childAges.add(childTwoAge.filter { it.isDigit() })
    }

    private fun onChildThreeAgeSelected(view: MaterialSpinner, position: Int, id: Long, item: Any) {
        // Same as the second child, for the third age row.
        childThreeAge = view.getItems<Any>()[position].toString()
        childAges.add(childThreeAge.filter { it.isDigit() })
    }

    private fun onChildFourAgeSelected(view: MaterialSpinner, position: Int, id: Long, item: Any) {
        // Same as the second child, for the fourth age row.
        childFourAge = view.getItems<Any>()[position].toString()
        childAges.add(childFourAge.filter { it.isDigit() })

    }

    private fun onChildFiveAgeSelected(view: MaterialSpinner, position: Int, id: Long, item: Any) {
        // Same as the second child, for the fifth and last age row, which shows only when the
        // count is 5.
        childFiveAge = view.getItems<Any>()[position].toString()
        childAges.add(childFiveAge.filter { it.isDigit() })
    }
}
