/*
 * Carries only the picture URL of a trip's creator, which is null when the reply omits
 * picture_url.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The creator of a nearby trip.
 */
public class CreatorTrip {

    @SerializedName("picture_url")
    @Expose
    private String pictureUrl;

    public String getPictureUrl() {
        return pictureUrl;
    }
}
