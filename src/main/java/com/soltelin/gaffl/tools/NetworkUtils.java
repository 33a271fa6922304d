/*
 * Static connectivity helpers. One asks ConnectivityManager whether the active network is
 * connected. The other checks whether ACCESS_NETWORK_STATE is granted.
 */
package com.soltelin.gaffl.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

/**
 * Connectivity checks.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** True when the active network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and having no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when the app may read the network state. */
    public static boolean checkPermission(Activity activity) {
        // Only reports whether the permission is granted. It requests nothing from the user.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_NETWORK_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
