/*
 * Gson-mapped pair of flags, connected and created, with plain getters and setters.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EligibilityTrip {

    /**
     * Both flags are primitive, so an absent key leaves them false rather than null.
     */
    @SerializedName("connected")
    @Expose
    private boolean connected;
    @SerializedName("created")
    @Expose
    private boolean created;

    public boolean getConnected() {
        return connected;
    }

    public boolean getCreated() {
        return created;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setCreated(boolean created) {
        this.created = created;
    }
}
