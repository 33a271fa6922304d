/*
 * Holds a success flag and an optional message string from a JSON reply; success reads false when
 * its key is missing.
 */
package com.soltelin.gaffl.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A reply that only tells whether the request succeeded.
 */
public class SimpleResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("message")
    @Expose
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
