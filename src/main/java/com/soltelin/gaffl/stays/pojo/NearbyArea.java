/*
 * Holds one nearby place with an id, facility id, distance and name, filled by Gson or by the
 * four-argument constructor.
 */
package com.soltelin.gaffl.stays.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NearbyArea implements Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("facility_id")
    private Integer facilityId;
    @Expose
    @SerializedName("distance")
    private Integer distance;
    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Because the four-argument constructor exists, Java adds no implicit no-argument one; this
     * explicit one gives Gson a constructor to call and leaves every field null.
     */
    public NearbyArea() {
    }

    public Integer getDistance() {
        return distance;
    }

    public Integer getFacilityId() {
        return facilityId;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public void setFacilityId(Integer facilityId) {
        this.facilityId = facilityId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets all four fields as passed, nulls included, with no range check, so a negative distance
     * is kept.
     */
    public NearbyArea(Integer id, Integer facilityId, Integer distance, String name) {
        this.id = id;
        this.facilityId = facilityId;
        this.distance = distance;
        this.name = name;
    }

    private final static long serialVersionUID = -1345294583143528612L;

}
