/*
 * Holds the pricing block of a JSON response as Gson parses it, with one field for each key named
 * in a SerializedName. The getters and setters only read and write the field. Every field is a
 * boxed or Object type, so a key missing from the JSON leaves null, and unboxing that null throws.
 * Serializable lets an instance travel through Java serialization.
 */
package com.soltelin.gaffl.stays.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PriceDetails implements Serializable
{

@SerializedName("currency")
@Expose
private String currency;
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
 * Typed Object, so Gson stores whatever JSON shape arrives: a number becomes a Double, a string a
 * String and an object a map. Callers must check the runtime type before casting.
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
/**
 * Handled the same way as propertyFee, so a numeric total arrives as a Double and any other shape
 * keeps its own type.
 */
@SerializedName("total_price")
@Expose
private Object totalPrice;
private final static long serialVersionUID = -1334696181750134228L;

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

public void setTotalPrice(Object totalPrice) {
this.totalPrice = totalPrice;
}

}
