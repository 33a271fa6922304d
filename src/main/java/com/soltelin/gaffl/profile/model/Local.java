/*
 * Holds a local entry (headline, description, location and id) that Gson reads from
 * local_-prefixed JSON keys; the getters and setters do no checks.
 */
package com.soltelin.gaffl.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Local implements Serializable {
    /**
     * A fixed serial version lets instances written to a Bundle or Intent stay readable across
     * compatible changes.
     */
    private static final long serialVersionUID = 4809834085914208024L;
    @SerializedName("local_description")
    @Expose
    private String localDescription;
    @SerializedName("local_headline")
    @Expose
    private String localHeadline;
    /**
     * A boxed Integer, so a missing local_id stays null rather than becoming zero.
     */
    @SerializedName("local_id")
    @Expose
    private Integer localId;
    @SerializedName("local_location")
    @Expose
    private String localLocation;

    public String getLocalDescription() {
        return localDescription;
    }

    public String getLocalHeadline() {
        return localHeadline;
    }

    public Integer getLocalId() {
        return localId;
    }

    public String getLocalLocation() {
        return localLocation;
    }

    public void setLocalDescription(String localDescription) {
        this.localDescription = localDescription;
    }

    public void setLocalHeadline(String localHeadline) {
        this.localHeadline = localHeadline;
    }

    public void setLocalId(Integer localId) {
        this.localId = localId;
    }

    public void setLocalLocation(String localLocation) {
        this.localLocation = localLocation;
    }
}
