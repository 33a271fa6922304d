/*
 * Holds a calling code and a country code as strings, read by Gson from the calling_code and
 * country_code keys; the accessors only get and set them.
 */
package com.soltelin.gaffl.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationInfo {
    @SerializedName("calling_code")
    @Expose
    private String callingCode;
    @SerializedName("country_code")
    @Expose
    private String countryCode;

    public String getCallingCode() {
        return callingCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCallingCode(String callingCode) {
        this.callingCode = callingCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
