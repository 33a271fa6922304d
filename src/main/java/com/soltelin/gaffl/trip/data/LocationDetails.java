/*
 * Gson model for a "more_places" JSON array, parsed into a list of OtherLocations; it has a setter
 * so code can replace the list, and the getter returns the stored list itself, so edits to it show
 * in this object.
 */
package com.soltelin.gaffl.trip.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LocationDetails implements Serializable {
    @Expose
    @SerializedName("more_places")
    private ArrayList<OtherLocations> otherLocationList;

    private static final long serialVersionUID = -7654497696111852284L;

    public ArrayList<OtherLocations> getOtherLocationList() {
        return otherLocationList;
    }

    public void setOtherLocationList(ArrayList<OtherLocations> otherLocationList) {
        this.otherLocationList = otherLocationList;
    }
}
