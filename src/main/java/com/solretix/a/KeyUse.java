/*
 * Identifier for a key's intended use, with shared constants for sig and enc and value-based
 * equality so that any other non-blank identifier can also be represented.
 */
package com.solretix.a;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Objects;

public final class KeyUse implements Serializable {

    public static final KeyUse SIG = new KeyUse("sig");

    public static final KeyUse ENC = new KeyUse("enc");

    public final String value;

    private KeyUse(final String identifier) {
        if (identifier == null) {
            throw new IllegalArgumentException("The key use identifier must not be null");
        }
        this.value = identifier;
    }

    /**
     * Known values return the shared constants, so parse("sig") == SIG; null gives null, "wrap"
     * gives a new instance, and "  " throws with offset 0.
     */
    public static KeyUse parse(final String s)
            throws ParseException {
        if (s == null)
            return null;
        else if (s.equals(KeyUse.SIG.value))
            return KeyUse.SIG;
        else if (s.equals(KeyUse.ENC.value))
            return KeyUse.ENC;
        else if (!s.trim().isEmpty())
            return new KeyUse(s);
        else
            throw new ParseException("JWK use value must not be empty or blank", 0);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof KeyUse)) return false;
        final KeyUse other = (KeyUse) o;
        // Instances compare by value, so two separately parsed "wrap" uses are equal though not
        // identical.
        return Objects.equals(this.value, other.value);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.value);
    }

    @Override
    public final String toString() {
        return value;
    }
}
