/*
 * Holds the price breakdown of a hotel booking as Gson maps it from JSON. Most amounts are Double
 * and stay null when absent, while propertyFee and totalPrice are Object and take whatever JSON
 * type arrives. Nothing here computes or checks one amount from another, such as a total from the
 * per-night price and taxes.
 */
package com.soltelin.gaffl.stays.receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PriceDetails implements Serializable {

    private final static long serialVersionUID = -1334696181750134228L;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * Amounts carry no currency of their own; each is read together with currency.
     */
    @SerializedName("gaffl_unlimited_discount")
    @Expose
    private Double gafflUnlimitedDiscount;
    @SerializedName("gaffl_unlimited_fee")
    @Expose
    private Double gafflUnlimitedFee;
    @SerializedName("per_night")
    @Expose
    private Double perNight;
    /**
     * Because this is Object, Gson may put a Double, a String, a map or null here, depending on
     * the JSON.
     */
    @SerializedName("property_fee")
    @Expose
    private Object propertyFee;
    @SerializedName("standard_price")
    @Expose
    private Double standardPrice;
    @SerializedName("taxes_and_fees")
    @Expose
    private Double taxesAndFees;
    @SerializedName("total_price")
    @Expose
    private Object totalPrice;

    public String getCurrency() {
        return currency;
    }

    public Double getGafflUnlimitedDiscount() {
        return gafflUnlimitedDiscount;
    }

    public Double getGafflUnlimitedFee() {
        return gafflUnlimitedFee;
    }

    public Double getPerNight() {
        return perNight;
    }

    public Object getPropertyFee() {
        return propertyFee;
    }

    public Double getStandardPrice() {
        return standardPrice;
    }

    public Double getTaxesAndFees() {
        return taxesAndFees;
    }

    /**
     * Check the runtime type before doing arithmetic: a JSON 120.5 arrives as a Double, while a
     * JSON "120.50" arrives as a String.
     */
    public Object getTotalPrice() {
        return totalPrice;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setGafflUnlimitedDiscount(Double gafflUnlimitedDiscount) {
        this.gafflUnlimitedDiscount = gafflUnlimitedDiscount;
    }

    public void setGafflUnlimitedFee(Double gafflUnlimitedFee) {
        this.gafflUnlimitedFee = gafflUnlimitedFee;
    }

    public void setPerNight(Double perNight) {
        this.perNight = perNight;
    }

    public void setPropertyFee(Object propertyFee) {
        this.propertyFee = propertyFee;
    }

    public void setStandardPrice(Double standardPrice) {
        this.standardPrice = standardPrice;
    }

    public void setTaxesAndFees(Double taxesAndFees) {
        this.taxesAndFees = taxesAndFees;
    }

    /**
     * Accepts any object; if it isn't Serializable, Java serialization of this object throws
     * NotSerializableException.
     */
    public void setTotalPrice(Object totalPrice) {
        this.totalPrice = totalPrice;
    }
}
