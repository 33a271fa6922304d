/*
 * Carries an invite ID and an origin location, with latitude and longitude stored as strings,
 * mapped by Gson to and from JSON keys.
 */
package com.soltelin.gaffl.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InviteRequest {
    /**
     * The Java name planId differs from the JSON key invite_id; Gson uses only the key.
     */
    @SerializedName("invite_id")
    @Expose
    private String planId;
    @SerializedName("origin_lat")
    @Expose
    private String lat;
    /**
     * Named _long because long is a Java keyword; its accessors are getLong and setLong.
     */
    @SerializedName("origin_long")
    @Expose
    private String _long;
    @SerializedName("origin_location")
    @Expose
    private String originLocation;

    public String getLat() {
        return lat;
    }

    public String getLong() {
        return _long;
    }

    public String getOriginLocation() {
        return originLocation;
    }

    public String getPlanId() {
        return planId;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLong(String _long) {
        this._long = _long;
    }

    public void setOriginLocation(String originLocation) {
        this.originLocation = originLocation;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }
}
