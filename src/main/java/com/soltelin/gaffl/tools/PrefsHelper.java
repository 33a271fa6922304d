/*
 * Returns the app's "gaffl_pref" preferences, first doing a one-time wipe when a "once" marker is
 * present in "temp_pref". The wipe deletes every file in the app's shared_prefs directory, clears
 * the default preferences and removes the marker, so later calls skip it.
 */
package com.soltelin.gaffl.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.soltelin.gaffl.instance.MyApp;

import java.io.File;

public abstract class PrefsHelper {
    public static SharedPreferences getAppPreferences() {

        SharedPreferences tmpPref = MyApp.Companion.getInstance().getSharedPreferences("temp_pref", Context.MODE_PRIVATE);


        if (tmpPref.contains("once")) {
            File sharedPreferenceFile = new File("/data/data/" + MyApp.Companion.getInstance().getPackageName() + "/shared_prefs/");
            // listFiles returns null when the directory is missing or unreadable, and the deletion
            // loop is then skipped.
            File[] listFiles = sharedPreferenceFile.listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    file.delete();
                }
            }
            PreferenceManager.getDefaultSharedPreferences(MyApp.Companion.getInstance()).edit().clear().apply();
            tmpPref.edit().remove("once").apply();
        }
        return (MyApp.Companion.getInstance().getSharedPreferences("gaffl_pref", MyApp.Companion.getInstance().MODE_PRIVATE));

    }


}
