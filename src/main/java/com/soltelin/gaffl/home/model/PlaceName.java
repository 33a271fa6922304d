/*
 * Holds one place suggestion from Gson; id and name can be set afterwards, while the Google place
 * id is read only.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A place suggestion: the server's id, its name and its Google place id.
 */
public class PlaceName {

    /**
     * Integer rather than int, so an absent id stays null instead of 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("g_place_id")
    @Expose
    private String gPlaceId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getgPlaceId() {
        return gPlaceId;
    }
}
