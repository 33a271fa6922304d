package com.solretix.a;

import com.solretix.dependencies.internal.nimbusds.jose.JOSEException;

/**
 * Integer overflow exception. A specialisation of {@link JOSEException}.
 */
public final class IntegerOverflowException extends JOSEException {

    /**
     * Creates a new integer overflow exception.
     */
    public IntegerOverflowException() {
        // The message is fixed; this class offers no way to add detail or a cause.
        super("Integer overflow");
    }
}
