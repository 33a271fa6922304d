/*
 * Represents a single notification sub-category read from JSON: its ids, name, description and
 * whether it is enabled. NotiPreference groups these under a category.
 */
package com.soltelin.gaffl.settings.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubCategory implements Serializable {
    private final static long serialVersionUID = -5412647495285493353L;
    /**
     * This is a primitive boolean, so an entry with no enabled key reads as off.
     */
    @SerializedName("enabled")
    @Expose
    private boolean enabled;
    /**
     * notiPreferenceId and subCategoryId are separate boxed Integers, and each is null when its
     * key is absent. This class does not relate one to the other.
     */
    @SerializedName("noti_preference_id")
    @Expose
    private Integer notiPreferenceId;
    @SerializedName("sub_category_description")
    @Expose
    private String subCategoryDescription;
    @SerializedName("sub_category_id")
    @Expose
    private Integer subCategoryId;
    /**
     * The name and description are kept as text exactly as sent, and nothing here trims or checks
     * them.
     */
    @SerializedName("sub_category_name")
    @Expose
    private String subCategoryName;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getNotiPreferenceId() {
        return notiPreferenceId;
    }

    public void setNotiPreferenceId(Integer notiPreferenceId) {
        this.notiPreferenceId = notiPreferenceId;
    }

    public String getSubCategoryDescription() {
        return subCategoryDescription;
    }

    public void setSubCategoryDescription(String subCategoryDescription) {
        this.subCategoryDescription = subCategoryDescription;
    }

    public Integer getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(Integer subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }


}
