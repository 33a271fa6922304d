package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The device record the server keeps for a push token.
 */
public class FCMDevice {

    @SerializedName("id")
    @Expose
    private int id;

    public int getId() {
        return id;
    }
}
