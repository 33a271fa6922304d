// Stand-in for com.google.android.play.core.tasks.RuntimeExecutionException (play-core 1.x, not
// served; the served review 2.0.1 reports through gms Tasks and ReviewException): the exception a
// failed play-core task carried, with the error code the app reads.
package com.google.android.play.core.tasks;

public class RuntimeExecutionException extends RuntimeException {
    private final int errorCode;

    public RuntimeExecutionException(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
