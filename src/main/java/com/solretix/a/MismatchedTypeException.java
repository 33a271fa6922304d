package com.solretix.a;

/**
 * Mismatched object type; a {@link ClassCastException} without further detail.
 */
public final class MismatchedTypeException extends ClassCastException {
}
