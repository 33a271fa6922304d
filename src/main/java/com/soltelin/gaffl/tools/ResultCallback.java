/*
 * Single-method callback that hands back a result as an untyped Object.
 */
package com.soltelin.gaffl.tools;

public interface ResultCallback {
    void onResult(Object o);
}
