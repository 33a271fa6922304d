package com.soltelin.gaffl.websockets;

import android.util.Log;

/**
 * Reports an error state of the socket or the chat (a failure text, a chat error code) to the log.
 */
public class ErrorReporter {
    public void report(String error) {
        Log.e("ErrorReporter", error);
    }
}
