/*
 * Callback interface that hands one boolean value to its implementer through onChanged.
 */
package com.soltelin.gaffl.tools;

public interface BooleanCallback {
    public void onChanged(boolean val);
}
