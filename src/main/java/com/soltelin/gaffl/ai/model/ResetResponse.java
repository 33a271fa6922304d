/*
 * Carries a new session id that Gson reads from the new_session_id key. It is null when that key
 * is absent, and the class holds nothing else.
 */
package com.soltelin.gaffl.ai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResetResponse implements Serializable
{

    @SerializedName("new_session_id")
    @Expose
    private Integer newSessionId;
    private final static long serialVersionUID = -351231055141201122L;

    public Integer getNewSessionId() {
        return newSessionId;
    }

    public void setNewSessionId(Integer newSessionId) {
        this.newSessionId = newSessionId;
    }

}
