/*
 * Gson model of one e-mail preference, read from its "id", "name", "description" and "enabled"
 * keys. setEnabled is the only setter, so enabled is the one value that can change after parsing.
 */
package com.soltelin.gaffl.settings.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One e-mail the user can switch on or off.
 */
public class EmailPreference implements Serializable {
    private final static long serialVersionUID = -3527808861532440590L;
    /**
     * Boxed Integer, so a missing "id" key leaves it null.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Primitive boolean, so a missing "enabled" key reads as false.
     */
    @SerializedName("enabled")
    @Expose
    private boolean enabled;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
