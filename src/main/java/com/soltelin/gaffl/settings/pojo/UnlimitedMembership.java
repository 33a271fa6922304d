/*
 * Holds the terms of an unlimited membership nested in Membership: package name and price, start
 * and end dates, and a renewal flag, all as Gson reads them from JSON.
 */
package com.soltelin.gaffl.settings.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UnlimitedMembership implements Serializable {
    private final static long serialVersionUID = -3464207731940794487L;
    /**
     * This is a boxed Boolean, unlike Membership's primitive auto_renew, so it is null when the
     * key is absent. Unboxing it then throws.
     */
    @SerializedName("auto_renew")
    @Expose
    private Boolean autoRenew;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("package")
    @Expose
    private String packageName;
    /**
     * This is kept as a String, matching Membership's package_price rather than DowngradeOffer's
     * Double.
     */
    @SerializedName("package_price")
    @Expose
    private String packagePrice;
    @SerializedName("start_date")
    @Expose
    private String startDate;

    public Boolean getAutoRenew() {
        return autoRenew;
    }

    public void setAutoRenew(Boolean autoRenew) {
        this.autoRenew = autoRenew;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * This overloads getPackageName with a String parameter and stores that value in packageName.
     * It is the only method here that writes that field.
     */
    public void getPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }


}
