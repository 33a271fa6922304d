/*
 * Holds one activity group as Gson reads it from JSON: a list of ActivityItem entries plus an id,
 * name, plan id and private flag, each bound to a snake_case key. It implements Serializable, so
 * instances can go through Java serialization.
 */
package com.soltelin.gaffl.ai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Activity implements Serializable
{

    @SerializedName("activities")
    @Expose
    private ArrayList<ActivityItem> activities;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("plan_id")
    @Expose
    private Integer planId;
    /**
     * This is a boxed Boolean, so a missing is_private key leaves it null rather than false.
     * Callers of getPrivate must check for null before unboxing.
     */
    @SerializedName("is_private")
    @Expose
    private Boolean isPrivate;
    /**
     * Pinned version id that Java deserialization checks.
     */
    private final static long serialVersionUID = -3137635228461649947L;

    public ArrayList<ActivityItem> getActivities() {
        return activities;
    }

    public void setActivities(ArrayList<ActivityItem> activities) {
        this.activities = activities;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPlanId() {
        return planId;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public Boolean getPrivate() {
        return isPrivate;
    }

    public void setPrivate(Boolean aPrivate) {
        isPrivate = aPrivate;
    }
}
