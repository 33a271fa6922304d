/*
 * Gson-mapped interest entry that InterestData lists and User.getInterests holds; only isChecked
 * can change after parsing, through setIsChecked.
 */
package com.soltelin.gaffl.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One interest. "check" marks it as picked in the interest picker.
 */
public class Interest implements Serializable {
    private static final long serialVersionUID = 3188016374524512260L;
    /**
     * Boxed Integer, so getId returns null when the body has no "id"; isChecked is primitive and
     * reads false when "check" is absent.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("check")
    @Expose
    private boolean isChecked;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
