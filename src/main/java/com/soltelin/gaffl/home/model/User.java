package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The member shown on the benefits screen: name, join date, picture and whether they list as a
 * local.
 */
public class User implements Serializable {
    private final static long serialVersionUID = 3302918475520394871L;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("joined")
    @Expose
    private String joined;
    @SerializedName("has_local_listing")
    @Expose
    private boolean hasLocalListing;
    @SerializedName("picture")
    @Expose
    private String picture;

    public String getName() {
        return name;
    }

    public String getJoined() {
        return joined;
    }

    public boolean isHasLocalListing() {
        return hasLocalListing;
    }

    public String getPicture() {
        return picture;
    }
}
