/*
 * Gson-mapped bean for a place given as a flag string and a place name, with the same fields and
 * JSON keys as CurrentlyIn but kept as a separate type.
 */
package com.soltelin.gaffl.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeBase implements Serializable {

    private static final long serialVersionUID = 290058467075239083L;
    @Expose
    @SerializedName("country_flag")
    private String countryFlag;
    /**
     * Left null when place_name is absent from the JSON.
     */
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
