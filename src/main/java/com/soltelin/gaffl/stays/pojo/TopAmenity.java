/*
 * Gson model of one leading hotel amenity: its display name and its icon URL string. Each is null
 * if its key is absent from the JSON.
 */
package com.soltelin.gaffl.stays.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One of the hotel's leading amenities, with its icon URL.
 */
public class TopAmenity implements Serializable {
    private final static long serialVersionUID = -2318479512093847123L;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("icon")
    @Expose
    private String icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
