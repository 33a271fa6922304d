/*
 * Outer wrapper of InterestData; getData returns null when the body lacks a "data" object.
 */
package com.soltelin.gaffl.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The interest list: {"data": {"interests": [...]}}.
 */
public class InterestList {
    @SerializedName("data")
    @Expose
    private InterestData data;

    public InterestData getData() {
        return data;
    }
}
