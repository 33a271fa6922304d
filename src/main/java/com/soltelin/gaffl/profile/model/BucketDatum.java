/*
 * Holds one bucket-list or explored place, which Gson fills from id, place_id and place_name. It
 * is Serializable so it can travel in Intents or Bundles. The profile adapters match entries by
 * placeId, not by id.
 */
package com.soltelin.gaffl.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A place on the user's bucket list or explored destinations.
 */
public class BucketDatum implements Serializable {
    /**
     * Fixed so that serialized copies stay readable while the fields remain compatible.
     */
    private static final long serialVersionUID = -3093950413785366815L;
    @SerializedName("id")
    @Expose
    private long id;
    /**
     * The key that BucketAdapter and PlaceAdapter use to find and uncheck a place.
     */
    @SerializedName("place_id")
    @Expose
    private long placeId;
    @SerializedName("place_name")
    @Expose
    private String placeName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPlaceId() {
        return placeId;
    }

    public void setPlaceId(long placeId) {
        this.placeId = placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }
}
