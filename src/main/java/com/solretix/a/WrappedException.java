/*
 * Unchecked exception whose getCause and getMessage report its own private fields, not
 * Throwable's.
 */
package com.solretix.a;

public final class WrappedException extends RuntimeException {
    private Throwable cause;
    private String message;

    @Override
    public final Throwable getCause() {
        return cause;
    }

    @Override
    public final String getMessage() {
        return message;
    }
}
