/*
 * Holds one plan entry with a label, icon, location, start and end dates and an Integer value,
 * mapped by Gson from JSON keys and returned as stored.
 */
package com.soltelin.gaffl.stays.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Plan implements Serializable {

    /**
     * endDate and startDate are raw strings; nothing here parses them or checks that the start
     * comes before the end.
     */
    @Expose
    @SerializedName("end_date")
    private String endDate;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("location")
    private String location;
    @Expose
    @SerializedName("start_date")
    private String startDate;
    /**
     * value is an Integer, so a missing key leaves null and a fractional JSON number such as 2.5
     * fails parsing, while 2.0 is read as 2.
     */
    @Expose
    @SerializedName("value")
    private Integer value;
    private final static long serialVersionUID = 5902296950705748518L;

    public String getEndDate() {
        return endDate;
    }

    public String getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getLocation() {
        return location;
    }

    public String getStartDate() {
        return startDate;
    }

    public Integer getValue() {
        return value;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
