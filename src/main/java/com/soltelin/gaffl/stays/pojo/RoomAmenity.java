/*
 * Carries one room amenity as Gson parses it, with a fee amount, currency and availability flags,
 * and its accessors store and return values without any check. Every field is boxed, so absent
 * keys read as null. No serialVersionUID is declared, so the JVM derives one from the class shape,
 * and adding or renaming a member makes older serialized copies unreadable.
 */
package com.soltelin.gaffl.stays.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one room amenity. It implements Serializable, since the Serializable Room holds
 * a list of them.
 */
public class RoomAmenity implements Serializable
{

/**
 * Kept separately from hasFee; nothing here ties a non-null amount to hasFee being true.
 */
@SerializedName("amount")
@Expose
private Double amount;
@SerializedName("currency")
@Expose
private String currency;
@SerializedName("has_fee")
@Expose
private Boolean hasFee;
@SerializedName("id")
@Expose
private Integer id;
/**
 * The JSON key is is_available, but the accessors are named getAvailable and setAvailable.
 */
@SerializedName("is_available")
@Expose
private Boolean isAvailable;
@SerializedName("mandatory")
@Expose
private Boolean mandatory;
@SerializedName("name")
@Expose
private String name;
@SerializedName("number")
@Expose
private Integer number;
/**
 * Held as a string, so sorting amenities on it compares text: "10" sorts before "9".
 */
@SerializedName("order")
@Expose
private String order;
@SerializedName("voucher")
@Expose
private String voucher;

public Double getAmount() {
return amount;
}

public Boolean getAvailable() {
return isAvailable;
}

public String getCurrency() {
return currency;
}

public Boolean getHasFee() {
return hasFee;
}

public Integer getId() {
return id;
}

public Boolean getMandatory() {
return mandatory;
}

public String getName() {
return name;
}

public Integer getNumber() {
return number;
}

public String getOrder() {
return order;
}

public String getVoucher() {
return voucher;
}

public void setAmount(Double amount) {
this.amount = amount;
}

public void setAvailable(Boolean isAvailable) {
this.isAvailable = isAvailable;
}

public void setCurrency(String currency) {
this.currency = currency;
}

public void setHasFee(Boolean hasFee) {
this.hasFee = hasFee;
}

public void setId(Integer id) {
this.id = id;
}

public void setMandatory(Boolean mandatory) {
this.mandatory = mandatory;
}

public void setName(String name) {
this.name = name;
}

public void setNumber(Integer number) {
this.number = number;
}

public void setOrder(String order) {
this.order = order;
}

public void setVoucher(String voucher) {
this.voucher = voucher;
}

}
