/*
 * Represents one notification category from JSON: its id, its name, and a list of SubCategory
 * entries, each carrying its own enabled flag. NotificationPreference holds a list of these, which
 * gives a two-level category tree.
 */
package com.soltelin.gaffl.settings.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NotiPreference implements Serializable {
    private final static long serialVersionUID = -5920824838275132011L;
    /**
     * This is a boxed Integer, so it is null when category_id is absent.
     */
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    /**
     * This is null rather than empty when sub_categories is absent, so iterating it needs a null
     * check.
     */
    @SerializedName("sub_categories")
    @Expose
    private ArrayList<SubCategory> subCategories = null;

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public ArrayList<SubCategory> getSubCategories() {
        return subCategories;
    }

    public void setSubCategories(ArrayList<SubCategory> subCategories) {
        this.subCategories = subCategories;
    }


}
