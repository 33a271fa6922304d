/*
 * Gson wrapper for a reply whose "draft" object holds the Draft itself; getDraft returns null when
 * that key is absent.
 */
package com.soltelin.gaffl.trip.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TripDraft implements Serializable {
    @Expose
    @SerializedName("draft")
    private Draft draft;
    private static final long serialVersionUID = -3526093924732084478L;

    public Draft getDraft() {
        return draft;
    }
}
