/*
 * Carries the terms of a downgrade offer read from JSON: a package name, its price, and a start
 * and an end date. Gson writes the fields directly by reflection, so parsing never calls the
 * setters.
 */
package com.soltelin.gaffl.settings.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DowngradeOffer implements Serializable {
    private final static long serialVersionUID = -7679224359743457730L;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    /**
     * The JSON key is package, which is a reserved word in Java, so the field is named
     * packageName.
     */
    @SerializedName("package")
    @Expose
    private String packageName;
    /**
     * This is a boxed Double, so it is null when the key is absent, and unboxing it to double then
     * throws.
     */
    @SerializedName("package_price")
    @Expose
    private Double packagePrice;
    @SerializedName("start_date")
    @Expose
    private String startDate;

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Double getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(Double packagePrice) {
        this.packagePrice = packagePrice;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }


}
