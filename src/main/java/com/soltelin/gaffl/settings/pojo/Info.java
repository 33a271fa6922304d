/*
 * Gson model of the "info" object that EmailChange carries. getMessage returns the "message" text,
 * or null when the server sends none.
 */
package com.soltelin.gaffl.settings.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's message that comes with an outcome.
 */
public class Info implements Serializable {
    private final static long serialVersionUID = -1069326722838318407L;
    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
