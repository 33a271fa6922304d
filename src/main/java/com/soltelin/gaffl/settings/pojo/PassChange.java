/*
 * Holds a reply made of an info object and a success flag, which Gson maps from the info and
 * success keys.
 */
package com.soltelin.gaffl.settings.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PassChange implements Serializable {
    private final static long serialVersionUID = 2927978013370935804L;
    @SerializedName("info")
    @Expose
    private Info info;
    /**
     * This is a primitive boolean, so a missing success key reads as false.
     */
    @SerializedName("success")
    @Expose
    private boolean success;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
