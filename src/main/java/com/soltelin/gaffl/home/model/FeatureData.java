/*
 * Holds a Gson-mapped response with a list of feature drops and a membership flag, read and
 * written only through plain getters and setters, and Serializable so it can pass through Java
 * serialization.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeatureData implements Serializable {
    private static final long serialVersionUID = 8869369308322666288L;

    @Expose
    @SerializedName("feature_drops")
    private List<FeatureDrop> featureDrops;

    /**
     * A Boolean wrapper rather than boolean, so it stays null when the JSON omits has_membership.
     */
    @Expose
    @SerializedName("has_membership")
    private Boolean hasMembership;

    public List<FeatureDrop> getFeatureDrops() {
        return featureDrops;
    }

    public Boolean getHasMembership() {
        return hasMembership;
    }

    public void setFeatureDrops(List<FeatureDrop> featureDrops) {
        this.featureDrops = featureDrops;
    }

    public void setHasMembership(Boolean hasMembership) {
        this.hasMembership = hasMembership;
    }
}
