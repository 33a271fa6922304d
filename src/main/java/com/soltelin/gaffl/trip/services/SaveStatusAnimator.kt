package com.soltelin.gaffl.trip.services

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Utility for showing visual feedback when trip changes are saved
 */
object SaveStatusAnimator {
    /**
     * Shows the "Changes saved" message with a typing animation
     * 
     * @param layout The layout to show
     * @param tv The TextView where the message will be displayed
     */
    fun showSavedStatus(layout: LinearLayout, tv: TextView) {
        // Show the layout
        layout.visibility = View.VISIBLE
        
        // Hide after 5 seconds
        val handler = Handler(Looper.getMainLooper())
        // The 5000 ms hide is posted on each call and runs on the main thread.
        handler.postDelayed({ hideLayout(layout) }, 5000)
        
        // Type out the message
        typeSavedMessage(tv)
    }
    
    /**
     * Hides the layout
     * 
     * @param layout The layout to hide
     */
    private fun hideLayout(layout: LinearLayout) {
        layout.visibility = View.GONE
    }
    
    /**
     * Types out "Changes saved!" message with animation
     * 
     * @param view The TextView where text will be typed
     */
    private fun typeSavedMessage(view: TextView) {
        // Start Typing
        val handler = Handler(Looper.getMainLooper())
        // With 14 characters the first step (empty) runs at 50 ms and the full message shows at
        // 750 ms.
        handler.postDelayed(TypewriterRunnable("Changes saved!", view, handler, 50), 50)
    }
    
    /**
     * Runnable for creating a typing effect
     */
    private class TypewriterRunnable(
        private val text: String,
        private val view: TextView,
        private val handler: Handler,
        private val delay: Long
    ) : Runnable {
        /**
         * Kept per instance, so each message starts typing from an empty string.
         */
        private var index = 0
        
        override fun run() {
            // Using <= lets the last step show the whole string; once index passes the length,
            // nothing is posted again.
            if (index <= text.length) {
                // Show from 0 to the index
                view.text = text.substring(0, index)
                index++
                handler.postDelayed(this, delay)
            }
        }
    }
}
