/*
 * Maps a JSON reply carrying one bucket_list_place entry and a success flag into Java fields
 * through Gson, and callers read the place and the flag via getters.
 */
package com.soltelin.gaffl.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BucketSetter implements Serializable
{

    private final static long serialVersionUID = -6556906844224682944L;
    @Expose
    @SerializedName("bucket_list_place")
    private BucketDatum exploredPlace;
    /**
     * Primitive, so a reply without a success key leaves it false.
     */
    @Expose
    @SerializedName("success")
    private boolean success;

    public BucketDatum getExploredPlace() {
        return exploredPlace;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setExploredPlace(BucketDatum exploredPlace) {
        this.exploredPlace = exploredPlace;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
