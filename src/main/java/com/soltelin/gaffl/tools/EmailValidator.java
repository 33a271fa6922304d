/*
 * Static check of an e-mail address against Android's Patterns.EMAIL_ADDRESS.
 */
package com.soltelin.gaffl.tools;

import android.util.Patterns;

/**
 * E-mail address format check.
 */
public final class EmailValidator {
    private EmailValidator() {
    }

    public static boolean validate(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}
