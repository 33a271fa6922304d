/*
 * Gson model of an answer that carries only a success flag.
 */
package com.soltelin.gaffl.settings.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * {"success": ...}.
 */
public class SimpleResponse implements Serializable {
    private final static long serialVersionUID = -2870637346432185104L;
    /**
     * Primitive boolean, so a body without "success" reads as false, not null.
     */
    @SerializedName("success")
    @Expose
    private boolean success;

    public boolean getSuccess() {
        return success;
    }
}
