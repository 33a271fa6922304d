package com.soltelin.gaffl.home.view.tripcreate.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The trip a create or update call answers with (CreateTripResponse.plan): its id opens the trip's
 * details.
 */
public class Plan implements Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;

    public Integer getId() {
        return id;
    }
}
