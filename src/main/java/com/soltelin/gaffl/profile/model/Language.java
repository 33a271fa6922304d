/*
 * Gson-mapped language entry that ApiServices.getLanguages and LanguageRepository.getPredictions
 * return and User.getLanguages holds; every field has a setter, so a picker can build or toggle
 * entries itself.
 */
package com.soltelin.gaffl.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A language: label is its name, value its id. checked marks it as spoken in the picker.
 */
public class Language implements Serializable {
    private static final long serialVersionUID = -1833005093101584416L;
    @SerializedName("label")
    @Expose
    private String label;
    /**
     * Primitive long, so a missing "value" reads 0, while ProfileService.addLanguage and
     * deleteLanguage take an Int language id.
     */
    @SerializedName("value")
    @Expose
    private long value;
    @SerializedName("checked")
    @Expose
    private boolean checked;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
