/*
 * Gson model for a reply whose "ai_response" object maps to an AiResponse; it exposes that object
 * through one getter and has no setters.
 */
package com.soltelin.gaffl.trip.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AITripDescription implements Serializable {
    @Expose
    @SerializedName("ai_response")
    private AiResponse aiResponse;
    private static final long serialVersionUID = -4497198187803657169L;

    public AiResponse getAiResponse() {
        return aiResponse;
    }
}
