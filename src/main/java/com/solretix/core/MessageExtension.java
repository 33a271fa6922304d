/*
 * Builds a message extension from a JSON object and provides static string checks for such values:
 * emptiness, exact or bounded length, hex colour syntax, a 36-character length test, HTML-like
 * markup inside Base64 text, and a case-insensitive match against two options. Each check updates
 * two shared static counters with bitwise arithmetic, and several branches depend on the parity of
 * a freshly computed counter, so a check's outcome can depend on which checks ran before it. The
 * counters are plain static ints updated without synchronisation by all callers.
 */
package com.solretix.core;

import android.util.Base64;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class MessageExtension implements Serializable {
    // Opaque control-flow counters; every validator mixes them and throws on an unexpected parity.
    private static int configureCounter = 0;
    /**
     * Starts at 1, so if hasValue runs before any other check it computes configureCounter = (1 +
     * 0x45) % 128 = 70, an even value that lets the check proceed.
     */
    private static int valuesCounter = 1;
    public final String name;
    public final boolean criticalityIndicator;
    public final String id;
    public final String data;

    /**
     * optString gives an empty string for an absent key, so name, id and data are not null when
     * missing, and a missing criticalityIndicator counts as true.
     */
    public MessageExtension(JSONObject json) {
        this.name = json.optString("name");
        this.id = json.optString("id");
        this.criticalityIndicator = json.optBoolean("criticalityIndicator", true);
        this.data = json.optString("data");
    }

    public static boolean hasValue(String str) {
        int values = valuesCounter;
        // The XOR, shifted AND and final sum add 0x45 to the counter: i is values ^ 0x45, i1 holds
        // the carry bits, and (i & i1) + (i | i1) equals i + i1.
        int i = values & ~0x45 | ~values & 0x45;
        boolean nonEmpty = true;
        int i1 = (values & 0x45) << 1;
        int i2 = (i & i1) + (i1 | i);
        configureCounter = i2 % 128;
        if (i2 % 2 != 0) {
            str.equals("");
            throw null;
        }
        // Empty input is rejected; with the counters at their starting values, a non-empty string
        // reaches the next branch with configureCounter 70, giving i4 = 70 + 0x4f = 149, whose odd
        // parity returns true and leaves valuesCounter at 21.
        if (str.equals("")) {
            int i3 = valuesCounter + 50;
            configureCounter = (~i3 + (i3 << 1)) % 128;
            return false;
        }
        if (!str.equals("")) {
            int configure = configureCounter;
            int i3 = configure & 0x4f;
            int i4 = ((configure ^ 0x4f | i3) << 1) - ((configure | 0x4f) & ~i3);
            valuesCounter = i4 % 128;
            return i4 % 2 == 0 ? false : nonEmpty;
        }
        int counter = valuesCounter;
        int i3 = counter & 0x1d;
        int i4 = (counter ^ 0x1d | i3) << 1;
        int i5 = -((counter | 0x1d) & ~i3);
        configureCounter = (((i4 | i5) << 1) - (i5 ^ i4)) % 128;
        return false;
    }

    public static boolean hasLengthAtMost(String str, int i) {
        int configure = configureCounter;
        // i3 is configureCounter + 0x69, assembled from the XOR and the carry of the two operands.
        int i1 = configure & ~0x69 | ~configure & 0x69;
        int i2 = (configure & 0x69) << 1;
        int i3 = (i1 & i2) + (i2 | i1);
        valuesCounter = i3 % 128;
        // An empty string leaves this block early and is accepted further down, so empty counts as
        // within any limit.
        emptyInput: {
            if (i3 % 2 == 0) {
                boolean equals = str.equals("");
                int i4 = 45 / 0;
                if (equals) {
                    break emptyInput;
                }
            } else if (str.equals("")) {
                break emptyInput;
            }
            // The limit allows 20% slack and is compared as a double: with i = 10 the bound is
            // 12.0, so length 12 passes and 13 fails.
            if (str.length() <= i * 1.2) {
                int values = valuesCounter;
                int i4 = ((values & 0x45) + (values | 0x45)) % 128;
                configureCounter = i4;
                int i5 = i4 & 0x33;
                valuesCounter = (((i4 | 0x33) & ~i5) + (i5 << 1)) % 128;
                return true;
            }
            int values = valuesCounter;
            int i4 = values & ~0x5d | ~values & 0x5d;
            int i5 = -(-((values & 0x5d) << 1));
            configureCounter = ((i4 ^ i5) + ((i5 & i4) << 1)) % 128;
            return false;
        }
        int values = valuesCounter;
        // This reduces to values + 0x11, because 2 * (values | 0x11) minus (values ^ 0x11) equals
        // the plain sum.
        int i4 = ((values ^ 0x11 | values & 0x11) << 1) - ~-(~values & 0x11 | values & ~0x11) - 1;
        configureCounter = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return true;
    }

    public static boolean isNotEmpty(String str) {
        // The counter advances by 39 before the test; non-empty input then returns true and the
        // empty string false.
        valuesCounter = (configureCounter + 39) % 128;
        if (!str.equals("")) {
            int i = configureCounter + 99;
            valuesCounter = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return true;
        }
        int configure = configureCounter;
        int i = configure & 0x35;
        int i1 = configure ^ 0x35 | i;
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        valuesCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 9 / 0;
        }
        return false;
    }

    public static boolean hasLength(String str, int i) {
        int configure = configureCounter;
        int i1 = configure & 0x65;
        int i2 = configure ^ 0x65 | i1;
        valuesCounter = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
        // Unlike hasNonEmptyLength, an empty string is accepted whatever length is asked for,
        // while non-empty input must match exactly, e.g. "abc" passes with i = 3 and fails with i
        // = 4.
        if (!str.equals("")) {
            int values = valuesCounter;
            int i3 = values & 0x49;
            int i4 = (values ^ 0x49 | i3) << 1;
            int i5 = -((values | 0x49) & ~i3);
            configureCounter = ((i4 & i5) + (i5 | i4)) % 128;
            if (str.length() == i) {
                int counter = configureCounter;
                int i6 = counter & 0x2d;
                valuesCounter = (i6 + (counter ^ 0x2d | i6)) % 128;
                return true;
            }
            // -2 - ~x equals x - 1, so this is configureCounter + 81.
            int i6 = -2 - ~(configureCounter + 82);
            valuesCounter = i6 % 128;
            if (i6 % 2 == 0) {
                throw null;
            }
            return false;
        }
        int counter = configureCounter;
        int i3 = counter & 0x45;
        valuesCounter = (i3 - ~(counter ^ 0x45 | i3) - 1) % 128;
        return true;
    }

    public static boolean isHexColor(String str) {
        int values = valuesCounter;
        int i = (values ^ 0x45) + ((values & 0x45) << 1);
        configureCounter = i % 128;
        if (i % 2 != 0) {
            Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$").matcher(str).matches();
            throw null;
        }
        // The pattern requires a leading '#' and exactly three or six hex digits of either case:
        // "#fff" and "#A1b2C3" match, "#ffff" and "fff" do not. It is compiled anew on every call.
        boolean matches = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$").matcher(str).matches();
        int configure = configureCounter;
        int i1 = configure & 0x47;
        valuesCounter = (i1 + (configure ^ 0x47 | i1)) % 128;
        return matches;
    }

    public static boolean containsBase64Markup(String str) {
        int configure = configureCounter;
        int i = configure ^ 7;
        int i1 = -(-((configure & 7) << 1));
        valuesCounter = ((i ^ i1) + ((i1 & i) << 1)) % 128;
        // Flag 8 is Base64.URL_SAFE, so the input is decoded with '-' and '_' in place of '+' and
        // '/'.
        byte[] decoded = Base64.decode(str, 8);
        String text;
        if (decoded == null) {
            int counter = configureCounter;
            int i2 = counter & 0x45;
            int i3 = counter | 0x45;
            int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
            valuesCounter = i4 % 128;
            int i5 = i4 % 2;
            text = null;
            if (i5 == 0) {
                int length = decoded.length;
                throw null;
            }
            if (decoded.length == 0) {
                boolean find = Pattern.compile("<[a-z/][\\s\\S]*>").matcher(text).find();
                int values = valuesCounter;
                configureCounter = ((values & 0x2a) + (values | 0x2a) - 1) % 128;
                return find;
            }
        }
        // The decoded bytes are read as UTF-8 before the markup search.
        text = new String(decoded, StandardCharsets.UTF_8);
        int counter = configureCounter;
        int i2 = counter & 0x43;
        int i3 = counter ^ 0x43 | i2;
        valuesCounter = ((i2 & i3) + (i3 | i2)) % 128;
        // find scans anywhere in the text for '<' followed by a lowercase letter or '/', then any
        // characters including newlines, then '>': "hi <b>x" and "</p>" match, while "<B>" and "a
        // < b" do not.
        boolean find = Pattern.compile("<[a-z/][\\s\\S]*>").matcher(text).find();
        int values = valuesCounter;
        configureCounter = ((values & 0x2a) + (values | 0x2a) - 1) % 128;
        return find;
    }

    public static boolean hasNonEmptyLength(String str, int i) {
        int values = valuesCounter;
        int i1 = ((values | 0x51) << 1) - (values ^ 0x51);
        configureCounter = i1 % 128;
        if (i1 % 2 != 0) {
            str.equals("");
            throw null;
        }
        // An empty string is rejected even when i is 0, which is where this differs from
        // hasLength.
        if (!str.equals("") && str.length() == i) {
            int configure = configureCounter;
            valuesCounter = (((configure ^ 0x15 | configure & 0x15) << 1)
                    - ~-(~configure & 0x15 | configure & ~0x15) - 1) % 128;
            return true;
        }
        int configure = configureCounter;
        valuesCounter = (((configure | 0x36) << 1) - (configure ^ 0x36) - 1) % 128;
        return false;
    }

    public static boolean isUuid(String str) {
        int configure = configureCounter;
        valuesCounter = (((configure ^ 0x73 | configure & 0x73) << 1)
                - ~-(~configure & 0x73 | configure & ~0x73) - 1) % 128;
        // Only the length is tested: any 36-character string, such as 36 spaces, is accepted, and
        // the characters themselves are not examined.
        if (str.length() == 36) {
            int counter = configureCounter;
            int i = (counter ^ 0xf) - ~-(-((counter & 0xf) << 1)) - 1;
            valuesCounter = i % 128;
            if (i % 2 == 0) {
                int i1 = 1 / 0;
            }
            return true;
        }
        int values = valuesCounter;
        int i = (values ^ 0x2c) + ((values & 0x2c) << 1);
        int i1 = ~i + (i << 1);
        configureCounter = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return false;
    }

    public static boolean isWithinLengthLimit(String str, int i) {
        valuesCounter = (configureCounter + 81) % 128;
        // The double negation leaves a plain equality test, so an empty string is accepted here
        // before any length check.
        if (!!str.equals("")) {
            int values = valuesCounter;
            int i1 = values & 0x57;
            int i2 = -(-(values ^ 0x57 | i1));
            configureCounter = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
            return true;
        }
        if (!str.equals("")) {
            int values = valuesCounter;
            int i1 = (values ^ 0x67 | values & 0x67) << 1;
            int i2 = -(~values & 0x67 | values & ~0x67);
            configureCounter = ((i1 & i2) + (i2 | i1)) % 128;
            // Same 20% allowance as hasLengthAtMost: with i = 5 the bound is 6.0, so a
            // six-character string passes and a seven-character one fails.
            if (str.length() <= i * 1.2) {
                // -2 - ~x is x - 1, so i3 is valuesCounter + 21.
                int i3 = -2 - ~(valuesCounter + 22);
                configureCounter = i3 % 128;
                if (i3 % 2 != 0) {
                    int i4 = 80 / 0;
                }
                return true;
            }
            valuesCounter = (-2 - ~(configureCounter + 76)) % 128;
            return false;
        }
        int configure = configureCounter;
        int i1 = configure & 0x63;
        valuesCounter = (((configure ^ 0x63 | i1) << 1) - ((configure | 0x63) & ~i1)) % 128;
        return false;
    }

    public static boolean matchesAnyIgnoreCase(String str, String[] options) {
        int i = configureCounter + 51;
        valuesCounter = i % 128;
        // Both parity branches make the same call, and because hasLength accepts the empty string,
        // only empty or single-character input goes on to the comparisons.
        if (i % 2 == 0 ? !hasLength(str, 1) : !hasLength(str, 1)) {
            int configure = configureCounter;
            valuesCounter = (((configure | 0x5a) << 1) - (configure ^ 0x5a) - 1) % 128;
            return false;
        }
        int configure = configureCounter;
        valuesCounter = ((configure ^ 0x5e) + ((configure & 0x5e) << 1) - 1) % 128;
        int index = 0;
        boolean matched = false;
        // Exactly the first two entries of options are compared, so the array needs at least two
        // elements and any later entries are ignored; after a match, the remaining passes only
        // advance the counters.
        while (index < 2) {
            int values = valuesCounter;
            configureCounter = ((values & 0x10) + (values | 0x10) - 1) % 128;
            String option = options[index];
            if (!matched) {
                int i2 = values & 0x39;
                int i3 = values ^ 0x39 | i2;
                int i4 = (i2 ^ i3) + ((i2 & i3) << 1);
                configureCounter = i4 % 128;
                if (i4 % 2 != 0) {
                    matched = str.equalsIgnoreCase(option);
                    int i5 = 76 / 0;
                } else {
                    matched = str.equalsIgnoreCase(option);
                }
                int counter = configureCounter;
                int i5 = counter & 0x49;
                int i6 = -(-(counter ^ 0x49 | i5));
                valuesCounter = ((i5 ^ i6) + ((i6 & i5) << 1)) % 128;
            }
            // Increments index: 2 * (index | 1) minus (index ^ 1) is index + 1, e.g. 0 gives 2 - 1
            // = 1 and 1 gives 2 - 0 = 2.
            index = ((index ^ 1 | index & 1) << 1) - (~index & 1 | index & ~1);
            int counter = valuesCounter;
            int i2 = counter & 0x71;
            configureCounter = (i2 + (counter ^ 0x71 | i2)) % 128;
        }
        int counter = configureCounter;
        int i2 = (counter & 0x67) + (counter | 0x67);
        valuesCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 26 / 0;
        }
        return matched;
    }
}
