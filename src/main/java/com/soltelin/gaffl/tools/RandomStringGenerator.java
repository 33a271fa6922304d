/*
 * Builds random strings of a fixed length by drawing each character uniformly from a symbol set.
 * The constructors chain down to one that checks the arguments, and the no-argument form gives 21
 * characters from the 62 letters and digits using SecureRandom.
 */
package com.soltelin.gaffl.tools;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

/**
 * Generates random strings.
 */
public class RandomStringGenerator {

    /**
     * Generate a random string.
     */
    public String nextString() {
        // Every call refills the same buf, so one instance must not be shared across threads
        // without locking; a symbol listed twice is drawn twice as often, so "aab" yields a two
        // times in three.
        for (int i = 0; i < buf.length; ++i)
            buf[i] = symbols[random.nextInt(symbols.length)];
        return new String(buf);
    }

    public static final String LOWER_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toLowerCase(Locale.ROOT);

    public static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + LOWER_ALPHABET + "0123456789";

    private final Random random;

    private final char[] symbols;

    private final char[] buf;

    public RandomStringGenerator(int length, Random random, String symbols) {
        if (length < 1) throw new IllegalArgumentException();
        if (symbols.length() < 2) throw new IllegalArgumentException();
        this.random = Objects.requireNonNull(random);
        this.symbols = symbols.toCharArray();
        this.buf = new char[length];
    }

    public RandomStringGenerator(int length, Random random) {
        this(length, random, ALPHANUMERIC);
    }

    public RandomStringGenerator(int length) {
        this(length, new SecureRandom());
    }

    public RandomStringGenerator() {
        this(21);
    }

}
