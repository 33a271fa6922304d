package com.soltelin.gaffl.settings.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the account calls that report only an outcome (e-mail change, deletion request,
 * renewal switches): {"success": ..., "info": {...}}.
 */
public class EmailChange implements Serializable {
    private final static long serialVersionUID = 4377542014806432513L;
    @SerializedName("info")
    @Expose
    private Info info;
    @SerializedName("success")
    @Expose
    private boolean success;

    public Info getInfo() {
        return info;
    }

    public boolean getSuccess() {
        return success;
    }
}
