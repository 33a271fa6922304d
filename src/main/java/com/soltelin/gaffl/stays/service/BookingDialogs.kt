/*
 * Builds and shows the booking flow's dialogs on a given Context. After a booking attempt it shows
 * a full-screen success or failure modal; for a price change or an expired time window it shows a
 * bottom-anchored sheet that back and outside taps cannot close. Each call inflates a fresh
 * Dialog, and the price-change and time-end dialogs are also kept in object-level fields, so only
 * the latest one of each kind is reachable. Button taps dismiss the dialog and report true to the
 * caller's BooleanCallback.
 */
package com.soltelin.gaffl.stays.service

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.soltelin.gaffl.R
import com.soltelin.gaffl.chat.view.ChatActivity
import com.soltelin.gaffl.stays.MyTripsActivity
import com.soltelin.gaffl.stays.pojo.BookedHotel
import com.soltelin.gaffl.tools.BooleanCallback

object BookingDialogs {

    /**
     * Holds the most recent price-change dialog so dismissPriceChangeDialog can close it from
     * outside; each showPriceChangeDialog call overwrites it.
     */
    private var priceChangeDialog: Dialog? = null
    private var timeEndDialog: Dialog? = null

    // --- booking success modal ------------------------------------------

    fun showBookingSuccess(
        context: Context,
        bookedHotel: BookedHotel,
        roomId: Int,
        otherUserId: Int?,
        apiCallback: BooleanCallback
    ) {
        // Back press and outside taps close this modal without calling apiCallback; only the exit
        // button reports true.
        val success = Dialog(context, R.style.CustomDialog)
        success.requestWindowFeature(Window.FEATURE_NO_TITLE)
        success.setContentView(R.layout.booking_success)
        success.setCancelable(true)
        success.setCanceledOnTouchOutside(true)

        // Initialize layoutParams
        val layoutParams = WindowManager.LayoutParams()

        // Set dialog to be full-width and full-height
        // Copy attributes from the current window to layoutParams
        layoutParams.copyFrom(success.window!!.attributes)
        // Copying first keeps every other window attribute as it was, so reassigning the object
        // after show only stretches the window to fill the screen.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT

        val banner: TextView = success.findViewById<View>(R.id.banner) as TextView
        val exit: ImageButton = success.findViewById<View>(R.id.exit_btn) as ImageButton
        exit.setOnClickListener { v ->
            success.dismiss()
            apiCallback.onChanged(true)
        }
        val trips: Button = success.findViewById<View>(R.id.my_trips_btn) as Button
        // Opens the trips screen on top while leaving this dialog showing and apiCallback
        // uncalled.
        trips.setOnClickListener { v ->
            context.startActivity(Intent(context, MyTripsActivity::class.java))
        }
        val chat: Button = success.findViewById<View>(R.id.need_help_button) as Button
        // The failure dialog builds the same chat intent with the same extras, so a change to the
        // keys or values here usually belongs there too.
        chat.setOnClickListener { v ->
            context.startActivity(Intent(context, ChatActivity::class.java)
                .putExtra("room_id", roomId)
                .putExtra("other_user_id", otherUserId)
                .putExtra("type", "private")
                .putExtra("section", "chatlist")
                .putExtra("operation", 111)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
        }
        banner.text = "Pack Your Bags, " + bookedHotel.hotelBooking.guestName
        success.show()

        // Apply the updated layoutParams to the window
        success.window!!.attributes = layoutParams
    }

    /**
     * Same full-screen setup as the success modal, but the exit button only dismisses and nothing
     * is reported to a caller.
     */
    fun showBookingFailed(context: Context, roomId: Int, otherUserId: Int?) {
        val failure = Dialog(context, R.style.CustomDialog)
        failure.requestWindowFeature(Window.FEATURE_NO_TITLE)
        failure.setContentView(R.layout.booking_failed)
        failure.setCancelable(true)
        failure.setCanceledOnTouchOutside(true)

        // Initialize layoutParams
        val layoutParams = WindowManager.LayoutParams()

        // Set dialog to be full-width and full-height
        // Copy attributes from the current window to layoutParams
        layoutParams.copyFrom(failure.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT

        val exit: ImageButton = failure.findViewById<View>(R.id.exit_btn) as ImageButton
        exit.setOnClickListener { v -> failure.dismiss() }
        val chat: Button = failure.findViewById<View>(R.id.need_help_button) as Button
        chat.setOnClickListener { v ->
            context.startActivity(Intent(context, ChatActivity::class.java)
                .putExtra("room_id", roomId)
                .putExtra("other_user_id", otherUserId)
                .putExtra("type", "private")
                .putExtra("section", "chatlist")
                .putExtra("operation", 111)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
        }
        failure.show()

        // Apply the updated layoutParams to the window
        failure.window!!.attributes = layoutParams
    }

    // --- price-change dialog ---------------------------------------------

    fun showPriceChangeDialog(context: Context, apiCallback: BooleanCallback) {
        // A new dialog replaces the stored one on every call, so an earlier price-change dialog
        // that is still showing can no longer be closed through dismissPriceChangeDialog.
        priceChangeDialog = Dialog(context)
        priceChangeDialog!!.requestWindowFeature(
            Window.FEATURE_NO_TITLE)
        priceChangeDialog!!.setContentView(R.layout.price_change_dialog)
        // Not cancelable, so back and outside taps do nothing; the update button and
        // dismissPriceChangeDialog are the only ways here to close it.
        priceChangeDialog!!.setCancelable(false)

        // Set the layout to adjust to the screen size
        val window: Window = priceChangeDialog!!.window!!
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT)
        // A transparent window background leaves only the layout's own drawing visible around the
        // sheet.
        priceChangeDialog!!.window!!
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Position the dialog at the bottom of the screen
        val windowParams = window.attributes
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height gives a full-width sheet
        // as tall as its content, and a dim of 0.5 darkens the screen behind it by half.
        windowParams.gravity = Gravity.BOTTOM
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setDimAmount(0.5f)
        window.attributes = windowParams
        val updateBtn = priceChangeDialog!!.findViewById<Button>(R.id.update_btn)
        // Captured so the listener dismisses this exact instance even if a later call has put a
        // different dialog into priceChangeDialog.
        val shownPriceDialog = priceChangeDialog!!
        updateBtn.setOnClickListener { v ->
            shownPriceDialog.dismiss()
            apiCallback.onChanged(true)
        }
        // The context must be an Activity or the cast throws; if the activity is finishing, the
        // dialog is built but never shown and the callback cannot fire.
        if (!(context as Activity).isFinishing()) {
            priceChangeDialog!!.show()
        }
    }

    fun dismissPriceChangeDialog() {
        // With no dialog created yet this does nothing.
        if (priceChangeDialog != null) priceChangeDialog!!.dismiss()
    }

    /**
     * Mirrors showPriceChangeDialog with the time-end layout and the timeEndDialog field; its
     * button also uses the update_btn id.
     */
    fun showTimeEndDialog(context: Context, apiCallback: BooleanCallback) {
        timeEndDialog = Dialog(context)
        timeEndDialog!!.requestWindowFeature(
            Window.FEATURE_NO_TITLE)
        timeEndDialog!!.setContentView(R.layout.time_end_dialog)
        timeEndDialog!!.setCancelable(false)

        // Set the layout to adjust to the screen size
        val window: Window = timeEndDialog!!.window!!
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT)
        timeEndDialog!!.window!!
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Position the dialog at the bottom of the screen
        val windowParams = window.attributes
        windowParams.gravity = Gravity.BOTTOM
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setDimAmount(0.5f)
        window.attributes = windowParams

        // Set up the button click listener
        val button = timeEndDialog!!.findViewById<Button>(R.id.update_btn)
        val shownTimeEndDialog = timeEndDialog!!
        button.setOnClickListener { v ->
            shownTimeEndDialog.dismiss()
            apiCallback.onChanged(true)
        }

        // Show the dialog unless the activity is finishing
        if (!(context as Activity).isFinishing()) {
            timeEndDialog!!.show()
        }
    }
}
