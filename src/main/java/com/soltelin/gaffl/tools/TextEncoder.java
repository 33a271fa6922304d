package com.soltelin.gaffl.tools;

import java.text.Normalizer;

/**
 * Message text as it is sent and shown: Unicode in its composed (NFC) form, so that accented
 * letters and emoji typed or received in decomposed form compare and display the same.
 */
public final class TextEncoder {
    private TextEncoder() {
    }

    public static String encode(String text) {
        return text == null ? null : Normalizer.normalize(text, Normalizer.Form.NFC);
    }
}
