/*
 * Shows the given message in an untitled dialog pinned to the bottom of the screen. It spans the
 * full width, has a transparent window background so the layout's own shape shows, and dims the
 * screen behind it by half.
 */
package com.soltelin.gaffl.tools

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.soltelin.gaffl.R

object ErrorDialogHelper {
    private fun dismissDialog(errorDialog: Dialog, v: View) {
        errorDialog.dismiss()
    }

    @SuppressLint("MissingInflatedId")
    fun showErrorDialog(context: Context, message: String) {
        val errorDialog = Dialog(context)
        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        errorDialog.setContentView(R.layout.error_dialog_material)
        // Back presses and outside touches can't close it, so update_btn's click is the only way
        // to dismiss it.
        errorDialog.setCancelable(false)

        val window = errorDialog.window
        // !! throws if the dialog has no window; the local is reused below for the layout
        // attributes.
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        errorDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val wlp = window.attributes
        wlp.gravity = Gravity.BOTTOM
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setDimAmount(0.5f)
        // Reassigning attributes applies the gravity change made on wlp.
        window.attributes = wlp

        // Whatever the message, it goes into the sub_title view.
        val dialogTitle = errorDialog.findViewById<TextView>(R.id.sub_title)
        dialogTitle.text = message
        val updateBtn = errorDialog.findViewById<Button>(R.id.update_btn)

        updateBtn.setOnClickListener { v: View -> dismissDialog(errorDialog, v) }
        errorDialog.show()
    }
}
