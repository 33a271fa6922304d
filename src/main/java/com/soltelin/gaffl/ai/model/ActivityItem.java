/*
 * Holds one activity entry as Gson reads it from JSON: an id, its text and a privacy flag. Every
 * field is a boxed type, so each stays null when its key is missing from the reply.
 */
package com.soltelin.gaffl.ai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One activity of a trip's category (ai.model.Activity): its text and privacy.
 */
public class ActivityItem implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The JSON key "private" is a Java keyword, so the field takes another name and SerializedName
     * maps it; the accessors are getPrivate and setPrivate.
     */
    @SerializedName("private")
    @Expose
    private Boolean isPrivate;
    private final static long serialVersionUID = 1L;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getPrivate() {
        return isPrivate;
    }

    public void setPrivate(Boolean aPrivate) {
        isPrivate = aPrivate;
    }
}
