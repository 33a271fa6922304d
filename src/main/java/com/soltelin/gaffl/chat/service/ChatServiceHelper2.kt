/*
 * Chat screen helpers: a permission check, delete-for-self and report requests, error logging,
 * Base64 encoding, keyboard hiding and the report dialog. Each network helper builds a small JSON
 * body and calls ChatApi through RetrofitClient with AuthActivity's username and token. It then
 * enqueues a callback class that turns the result into a BooleanCallback call. showReportDialog
 * drives reportMessage, which hands the result to ReportMessageCallback. The calendar, time zone
 * and date formats are created once, when the object is first used, and all callers share them.
 */
package com.soltelin.gaffl.chat.service

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.chat.repository.ChatApi
import com.soltelin.gaffl.chat.view.ChatActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.tools.BooleanCallback
import com.soltelin.gaffl.websockets.ErrorReporter
import com.google.gson.JsonObject
import es.dmoral.toasty.Toasty
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Calendar
import java.util.TimeZone

object ChatServiceHelper2 {
    /**
     * The time zone is read once at object init, so a later change of the device time zone is not
     * seen here.
     */
    private val calendar: Calendar = Calendar.getInstance()
    private val timeZone: TimeZone = calendar.timeZone
    private var dateFormat = SimpleDateFormat("dd-MM-yyyy")
    private var shortDateFormat = SimpleDateFormat("EEE, MMM d")

    /**
     * True only when the app holds both the fine location and the camera permission.
     */
    fun hasRequiredPermissions(): Boolean {
        return ((ContextCompat.checkSelfPermission(
            MyApp.getInstance(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(
                    MyApp.getInstance(),
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED))
    }

    fun deleteMessageForSelf(messageId: Int, callback: BooleanCallback) {
        // Deletes on this user's side only: for_self is true and for_all is false.
        val body = JsonObject().also { jo ->
            jo.addProperty("for_self", true)
            jo.addProperty("for_all", false)
        }
        val call = RetrofitClient.getClient(MyApp.getInstance())
            .create(ChatApi::class.java)
            .deleteMessage(
                AuthActivity.currentUsername, AuthActivity.authToken,
                messageId, body
            )
        call.enqueue(DeleteForSelfCallback(callback))
    }

    /**
     * Returns the shared day-month-year instance itself, so any change a caller makes to it, such
     * as its time zone, affects every later caller.
     */
    fun getDateFormat(): SimpleDateFormat {
        return dateFormat
    }

    fun logChatError(errorCode: String) {
        ErrorReporter().report("chat error code: $errorCode")
    }

    // Below API 26 a fixed placeholder is returned instead of the encoded bytes
    fun ByteArray.encodeBase64(): String {
        // java.util.Base64 exists only from API 26, hence the check. The encoded bytes are ASCII,
        // so the UTF-8 decode gives the Base64 text unchanged.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Base64.getEncoder().encode(this).toString(Charsets.UTF_8)
        } else
            "abc"
    }

    fun hideKeyboard(context: Context, view: View?) {
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // view must be non-null, or the !! throws NullPointerException.
        imm.hideSoftInputFromWindow(view!!.windowToken, 0)
    }

    fun showReportDialog(activity: ChatActivity, messageId: Int) {
        val reportDialog = Dialog(activity)
        reportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        reportDialog.setContentView(R.layout.report_dialog)
        reportDialog.setCancelable(true)
        // The width fills the screen and the height wraps the content.
        reportDialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        reportDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        //set place of dialog
        val wlp: WindowManager.LayoutParams = reportDialog.window!!.attributes

        wlp.gravity = Gravity.BOTTOM
        reportDialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        reportDialog.window!!.setDimAmount(0.5f)
        // Reassigning the attributes is what applies the gravity change made on wlp to the window.
        reportDialog.window!!.attributes = wlp

        val reportDialogButton: Button = reportDialog.findViewById(R.id.report_button_dialog)
        val reason: EditText = reportDialog.findViewById(R.id.reason_dialog_et)

        reason.addTextChangedListener(ReasonTextWatcher())
        reportDialogButton.setOnClickListener {
            // Only reasons longer than five characters are sent, so a five-character reason gets
            // the info toast instead.
            if (reason.text.toString().length > 5) {
                reportMessage(messageId, reason.text.toString()) {
                    Toasty.success(activity, "Message Reported!", Toast.LENGTH_SHORT).show()
                    reportDialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    reportDialog.dismiss()
                }
            } else {
                Toasty.info(
                    activity, "give at least a 5 characters long reason to report ", Toast.LENGTH_SHORT
                ).show()
            }
        }
        reportDialog.show()
    }

    fun reportMessage(messageId: Int, reason: String, callback: BooleanCallback) {
        // The request body carries only the reason text.
        val body = JsonObject().also { jo ->
            jo.addProperty("reason", reason)
        }
        val call = RetrofitClient.getClient(MyApp.getInstance())
            .create(ChatApi::class.java)
            .reportMessage(
                AuthActivity.currentUsername, AuthActivity.authToken,
                messageId, body
            )
        call.enqueue(ReportMessageCallback(callback))
    }
}
