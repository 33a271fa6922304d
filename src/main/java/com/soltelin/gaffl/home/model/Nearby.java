/*
 * Holds the reply listing users near the current location: a location string and an ArrayList of
 * NearbyUser, both parsed by Gson and passed through the getters and setters unchanged.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Nearby implements Serializable{

    @SerializedName("current_location")
    @Expose
    private String currentLocation;
    /**
     * Null rather than empty when "nearby_users" is missing; the getter returns this same list,
     * not a copy.
     */
    @SerializedName("nearby_users")
    @Expose
    private ArrayList<NearbyUser> nearbyUsers = null;
    /**
     * A fixed stream ID keeps the serialized form's identity stable when the class is edited.
     */
    private final static long serialVersionUID = 8516466698979121907L;

    public String getCurrentLocation() {
        return currentLocation;
    }

    public ArrayList<NearbyUser> getNearbyUsers() {
        return nearbyUsers;
    }

    public void setCurrentLocation(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    public void setNearbyUsers(ArrayList<NearbyUser> nearbyUsers) {
        this.nearbyUsers = nearbyUsers;
    }

}
