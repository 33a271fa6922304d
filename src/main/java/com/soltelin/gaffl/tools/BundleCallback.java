/*
 * Callback interface that hands a Bundle to its implementer through onBundle.
 */
package com.soltelin.gaffl.tools;

import android.os.Bundle;

public interface BundleCallback {
    public void onBundle(Bundle bundle);
}
