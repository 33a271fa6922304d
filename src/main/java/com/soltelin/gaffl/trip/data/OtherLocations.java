/*
 * Mutable Gson model of one extra location, pairing a destination name with a place id; its public
 * no-arg constructor and setters let code build entries itself.
 */
package com.soltelin.gaffl.trip.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OtherLocations implements Serializable {
    @Expose
    @SerializedName("destination")
    private String destination;
    /**
     * Primitive int, so a missing "place_id" reads as 0 and cannot be told apart from a real id of
     * 0.
     */
    @Expose
    @SerializedName("place_id")
    private int place_id;

    public OtherLocations() {
    }

    public String getDestination() {
        return destination;
    }

    public int getPlaceId() {
        return place_id;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setPlaceId(int place_id) {
        this.place_id = place_id;
    }

    private static final long serialVersionUID = -7654496696111852284L;

}
