/*
 * Wraps two lists of Trip parsed from the ai_trips and trips keys. Either is null when its key is
 * absent, and the getters hand back the stored list itself, so changes made by callers alter this
 * object.
 */
package com.soltelin.gaffl.stays.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MyTrips implements Serializable {

    @Expose
    @SerializedName("ai_trips")
    private ArrayList<Trip> aiTrips;
    @Expose
    @SerializedName("trips")
    private ArrayList<Trip> trips;
    private final static long serialVersionUID = 3330982810323745903L;

    public ArrayList<Trip> getAiTrips() {
        return aiTrips;
    }

    public ArrayList<Trip> getTrips() {
        return trips;
    }

    public void setAiTrips(ArrayList<Trip> aiTrips) {
        this.aiTrips = aiTrips;
    }

    public void setTrips(ArrayList<Trip> trips) {
        this.trips = trips;
    }
}
