/*
 * Gson model that wraps one Category read from the "category" key. The field stays null when the
 * key is missing.
 */
package com.soltelin.gaffl.settings.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One e-mail category with its preferences.
 */
public class EmailSetting implements Serializable {
    private final static long serialVersionUID = 2293612430913410226L;
    @SerializedName("category")
    @Expose
    private Category category;

    public Category getCategory() {
        return category;
    }
}
