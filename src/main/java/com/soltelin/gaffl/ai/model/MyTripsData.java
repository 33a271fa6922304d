package com.soltelin.gaffl.ai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply to chat_sessions/my_trips: the user's trips. The list is null when the key is absent.
 */
public class MyTripsData implements Serializable {

    @SerializedName("trips")
    @Expose
    private ArrayList<Trip> trips;
    private final static long serialVersionUID = 1L;

    public ArrayList<Trip> getTrips() {
        return trips;
    }

    public void setTrips(ArrayList<Trip> trips) {
        this.trips = trips;
    }
}
