/*
 * Forms the top of the notification settings tree. Gson fills notiPreferences from the
 * noti_preferences array, and each entry is a NotiPreference that in turn lists SubCategory
 * entries.
 */
package com.soltelin.gaffl.settings.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NotificationPreference implements Serializable {
    private final static long serialVersionUID = 48838282495311390L;
    /**
     * This is null when the key is missing.
     */
    @SerializedName("noti_preferences")
    @Expose
    private ArrayList<NotiPreference> notiPreferences = null;

    public ArrayList<NotiPreference> getNotiPreferences() {
        return notiPreferences;
    }

    public void setNotiPreferences(ArrayList<NotiPreference> notiPreferences) {
        this.notiPreferences = notiPreferences;
    }


}
