package com.soltelin.gaffl.tools

import android.content.Context
import android.util.Log
import org.greenrobot.eventbus.EventBus
import java.util.TimerTask

class InternetCheckTask(context: Context) : TimerTask() {
    private val appContext = context
    private var wasDisconnected = true // Initially assume disconnected to trigger "Connected" event on first check

    /**
     * Runs on the Timer thread, so EventBus subscribers with the default thread mode receive the
     * event on that background thread.
     */
    override fun run() {
        val isConnectedNow = NetworkUtils.isNetworkAvailable(appContext)

        when {
            isConnectedNow && wasDisconnected -> {
                // Switched from disconnected to connected
                Log.d("Connection_Status", "run: \"Internet Connected\"")
                wasDisconnected = false
                // Only the change to connected posts an event; losing the connection is logged and
                // nothing is posted.
                EventBus.getDefault().post(false) // Post 'false' for connected

            }
            !isConnectedNow -> {
                // Switched from connected to disconnected (or just checking while disconnected)
                Log.d("Connection_Status", "run: \"Internet Lost\"")
                wasDisconnected = true
            }
            // If isConnectedNow && !wasDisconnected, do nothing, already considered connected
        }
    }
}
