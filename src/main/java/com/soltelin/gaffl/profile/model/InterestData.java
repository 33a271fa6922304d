package com.soltelin.gaffl.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * {"interests": [...]}: the interests of InterestList, and the body that sends the picked ids.
 */
public class InterestData {
    @SerializedName("interests")
    @Expose
    private ArrayList<Interest> interests;

    public ArrayList<Interest> getInterests() {
        return interests;
    }

    public void setInterests(ArrayList<Interest> interests) {
        this.interests = interests;
    }
}
