/*
 * Maps a JSON object with a country flag string and a place name into a Serializable bean via Gson
 * annotations, with plain get and set access to both.
 */
package com.soltelin.gaffl.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CurrentlyIn implements Serializable {

    private final static long serialVersionUID = 3607402659705645820L;
    /**
     * Stays null when the JSON lacks country_flag, since Gson leaves absent keys at their
     * defaults.
     */
    @Expose
    @SerializedName("country_flag")
    private String countryFlag;
    @Expose
    @SerializedName("place_name")
    private String placeName;

    public String getCountryFlag() {
        return countryFlag;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setCountryFlag(String countryFlag) {
        this.countryFlag = countryFlag;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

}
