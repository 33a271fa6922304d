/*
 * Pairs a category name with its list of email preferences. Gson fills both from the cat_name and
 * email_preferences keys, and the fixed version id keeps Java serialization stable.
 */
package com.soltelin.gaffl.settings.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Category implements Serializable {
    private final static long serialVersionUID = -7399159830350618906L;
    @SerializedName("cat_name")
    @Expose
    private String catName;
    /**
     * This stays null, not empty, when the JSON lacks the key, so callers must check for null
     * before iterating.
     */
    @SerializedName("email_preferences")
    @Expose
    private ArrayList<EmailPreference> emailPreferences = null;

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public ArrayList<EmailPreference> getEmailPreferences() {
        return emailPreferences;
    }

    public void setEmailPreferences(ArrayList<EmailPreference> emailPreferences) {
        this.emailPreferences = emailPreferences;
    }

}
