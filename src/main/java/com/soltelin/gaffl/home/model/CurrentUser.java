package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as a listing response names them.
 */
public class CurrentUser {

    @SerializedName("id")
    @Expose
    private Integer id;

    public Integer getId() {
        return id;
    }
}
