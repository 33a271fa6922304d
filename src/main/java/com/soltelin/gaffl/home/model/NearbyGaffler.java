/*
 * Read-only view of one nearby traveller as Gson fills it: id, name, connection state, travel
 * status and picture.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A traveller near a trip's destination, whom the trip's owner may invite.
 */
public class NearbyGaffler {

    /**
     * A missing id reads as 0 and a missing connected as false, since both are primitives.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("connected")
    @Expose
    private boolean connected;
    /**
     * Kept as the server's text; no set of allowed values is checked here.
     */
    @SerializedName("travel_status")
    @Expose
    private String travelStatus;
    @SerializedName("picture_url")
    @Expose
    private String pictureUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isConnected() {
        return connected;
    }

    public String getTravelStatus() {
        return travelStatus;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
