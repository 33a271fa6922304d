/*
 * Maps a JSON reply with an explored_place entry and a success flag, reusing the BucketDatum type
 * that BucketSetter fills from bucket_list_place.
 */
package com.soltelin.gaffl.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DestinationSetter implements Serializable
{

    private final static long serialVersionUID = -6556906844224682944L;
    @Expose
    @SerializedName("explored_place")
    private BucketDatum exploredPlace;
    /**
     * A primitive, so false means either a failed reply or a reply with no success key.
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
