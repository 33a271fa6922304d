/*
 * Gson model for an error body holding the nested errors object and a message; with no setters,
 * only Gson's reflective field access fills them.
 */
package com.soltelin.gaffl.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorResponse {
    @SerializedName("errors")
    @Expose
    private Errors error;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * @return
     * The error
     */
    public Errors getError() {
        return error;
    }

    /**
     * @return
     * The message
     */
    public String getMessage() {
        return message;
    }

}
