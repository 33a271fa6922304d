package com.soltelin.gaffl.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a String, including plan_id and the coordinates, so numbers are sent as JSON
 * strings.
 */
public class JoinRequest {
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("origin_location")
    @Expose
    private String originLocation;
    @SerializedName("plan_id")
    @Expose
    private String planId;
    @SerializedName("lat")
    @Expose
    private String lat;
    /**
     * Renamed because long is a Java keyword. getLong and setLong still map to the JSON key long.
     */
    @SerializedName("long")
    @Expose
    private String _long;

    /**
     * @return
     * The note
     */
    public String getNote() {
        return note;
    }

    /**
     *
     * @return
     *     The originLocation
     */
    public String getOriginLocation() {
        return originLocation;
    }

    /**
     *
     * @return
     *     The planId
     */
    public String getPlanId() {
        return planId;
    }

    /**
     *
     * @return
     *     The lat
     */
    public String getLat() {
        return lat;
    }

    /**
     *
     * @return
     *     The _long
     */
    public String getLong() {
        return _long;
    }

    /**
     *
     * @param lat
     *     The lat
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * @param _long
     * The long
     */
    public void setLong(String _long) {
        this._long = _long;
    }

    /**
     * @param note
     * The note
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * @param originLocation
     * The originLocation
     */
    public void setOriginLocation(String originLocation) {
        this.originLocation = originLocation;
    }

    /**
     * @param planId
     * The planId
     */
    public void setPlanId(String planId) {
        this.planId = planId;
    }
}
