/*
 * Gson model of the "ai_response" object, holding a text "description" and a boxed "regen" flag
 * that stays null when absent; only the description has a getter.
 */
package com.soltelin.gaffl.trip.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AiResponse implements Serializable{
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("regen")
    private Boolean regen;

    private static final long serialVersionUID = -8309478391943181459L;

    public String getDescription() {
        return description;
    }

}
