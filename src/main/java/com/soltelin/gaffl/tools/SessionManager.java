/*
 * Counts activities in the foreground and ends a session once all have been in the background for
 * five seconds. onActivityForeground and onActivityBackground must be called in pairs: the count
 * reaching 0 starts a Timer, a foreground call cancels it, and if it fires SessionEndTask reports
 * the session length. All shared fields are guarded by the instance lock.
 */
package com.soltelin.gaffl.tools;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 *
 * SessionManager is the class to determine whether the activity is constantly idle or not.
 *
 */
public class SessionManager {

    static private final String TAG = "H";

    // callback interface for the session events
    public interface SessionListener {
        void onSessionEnded(long aSessionTime);
    }

    // members
    protected SessionListener sessionListener;
    protected long sessionStartTime = 0;
    protected int activityCount = 0;
    protected Timer sessionTimer = null;

    // constructor
    public SessionManager(SessionListener aSessionListener){
        sessionListener = aSessionListener;
    }

    // cancel session ending timer
    public synchronized void cancelSessionTimer() {
        Log.d(TAG, "Cancelling the session ending timer!");
        if (sessionTimer != null) {
            sessionTimer.cancel();
            sessionTimer.purge();
            sessionTimer = null;
        }
    }

    public synchronized void onActivityBackground() {
        Log.d(TAG, "Activity goes to background! " + activityCount);
        activityCount--;
        if (activityCount == 0) {
            startSessionTimer(5);
        }
    }

    public synchronized void onActivityForeground() {
        Log.d(TAG, "Activity comes to foreground! " + activityCount);
        cancelSessionTimer();
        // The start time is set only when it is 0, so coming back within the grace period keeps
        // the original start.
        if (sessionStartTime == 0) {
            sessionStartTime = System.currentTimeMillis();
        }
        activityCount++;
    }

    // start session ending timer
    public synchronized void startSessionTimer(int sessionTimeoutSeconds) {
        sessionTimer = new Timer();
        sessionTimer.schedule(new SessionEndTask(), sessionTimeoutSeconds * 1000);
    }

    // internal class
    class SessionEndTask extends TimerTask {
        @Override
        public void run() {
            long sessionTime;
            synchronized (SessionManager.this) {
                // Timer.cancel does not stop a task that has already begun, so if a foreground
                // call took the lock first, sessionTimer is null and this run must not end the
                // session.
                if (sessionTimer == null) {
                    return;
                }
                Log.d(getTag(), "Session ended!");
                sessionTimer.cancel();
                sessionTimer = null;
                // The 5000 removes the grace wait and must match the timeout in
                // onActivityBackground; a start at 0 with the last background at 60 s fires at 65
                // s and reports 60000 ms.
                sessionTime = System.currentTimeMillis() - sessionStartTime - 5000;
                sessionStartTime = 0;
            }
            // The listener runs on the Timer thread, outside the lock.
            sessionListener.onSessionEnded(sessionTime);
        }
    }

    static String getTag() {
        return TAG;
    }

}
