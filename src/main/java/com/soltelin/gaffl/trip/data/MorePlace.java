/*
 * Gson model of one entry in a draft's "more_places" list, pairing a numeric id with a name; only
 * the name has a getter.
 */
package com.soltelin.gaffl.trip.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MorePlace implements Serializable {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    private static final long serialVersionUID = -1918969837145060800L;

    public String getName() {
        return name;
    }
}
