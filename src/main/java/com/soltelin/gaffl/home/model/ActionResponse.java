/*
 * Holds the result of a server action as parsed by Gson: a success flag, an info string, and
 * optional FCMDevice and Local objects, each reached through a plain getter and setter.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.SerializedName;

public class ActionResponse {

    @SerializedName("device")
    private FCMDevice device;

    private String info;

    @SerializedName("local")
    private Local local;

    private boolean success;

    public FCMDevice getDevice() {
        return device;
    }

    public String getInfo() {
        return info;
    }

    public Local getLocal() {
        return local;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDevice(FCMDevice device) {
        this.device = device;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLocal(Local local) {
        this.local = local;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
