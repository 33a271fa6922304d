/*
 * Gson-mapped, serializable record of a named feature and whether it has been explored.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeatureDrop implements Serializable {

    /**
     * Boxed Boolean: null when the key is absent, so using it directly in an if throws
     * NullPointerException on unboxing.
     */
    @SerializedName("explored")
    @Expose
    private Boolean explored;
    @SerializedName("name")
    @Expose
    private String name;

    public Boolean getExplored() {
        return explored;
    }

    public String getName() {
        return name;
    }

    public void setExplored(Boolean explored) {
        this.explored = explored;
    }

    public void setName(String name) {
        this.name = name;
    }

}
