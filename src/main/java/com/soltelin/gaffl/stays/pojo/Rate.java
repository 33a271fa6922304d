/*
 * Models one bookable rate of a room as Gson parses it from JSON, mapping each snake_case key to a
 * field. The getters and setters do no validation or arithmetic. Prices, discounts and savings are
 * kept exactly as received, and nothing here derives one from another or checks that they agree.
 * Most fields are boxed, so absent keys read as null, while cancellable is a primitive that
 * defaults to false.
 */
package com.soltelin.gaffl.stays.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Rate implements Serializable
{

@SerializedName("api_server")
@Expose
private String apiServer;
@SerializedName("board_type")
@Expose
private String boardType;
/**
 * Kept as the raw string from the response; nothing here parses it into a date or compares it with
 * the current time.
 */
@SerializedName("cancel_before")
@Expose
private String cancelBefore;
/**
 * Primitive boolean: when the key is absent, or null in the JSON, Gson leaves the field at false
 * instead of null, so a rate with no flag reads as not cancellable.
 */
@SerializedName("cancellable")
@Expose
private boolean cancellable;
@SerializedName("gaffl_unlimited_discount")
@Expose
private Double gafflUnlimitedDiscount;
@SerializedName("has_offer")
@Expose
private Boolean hasOffer;
@SerializedName("hb_rate_comment_id")
@Expose
private String hbRateCommentId;
@SerializedName("hb_rate_key")
@Expose
private String hbRateKey;
@SerializedName("net_rate")
@Expose
private Double netRate;
@SerializedName("offer_amount")
@Expose
private Double offerAmount;
@SerializedName("ppn_bundle")
@Expose
private String ppnBundle;
/**
 * Stored independently of pricePerNight and the night count; this class never computes one from
 * the other, so both must come from the response.
 */
@SerializedName("price_all_nights")
@Expose
private Double priceAllNights;
@SerializedName("price_all_nights_without_discount")
@Expose
private Double priceAllNightsWithoutDiscount;
@SerializedName("price_per_night")
@Expose
private Double pricePerNight;
@SerializedName("price_per_night_without_discount")
@Expose
private Double pricePerNightWithoutDiscount;
@SerializedName("property_fee")
@Expose
private Double propertyFee;
@SerializedName("ref_id")
@Expose
private String refId;
/**
 * Kept as received, with no range check, and nothing here derives it from totalSavings or the
 * prices.
 */
@SerializedName("saving_percentage")
@Expose
private Double savingPercentage;
@SerializedName("standard_price")
@Expose
private Double standardPrice;
@SerializedName("taxes_and_fees")
@Expose
private Double taxesAndFees;
@SerializedName("total_savings")
@Expose
private Double totalSavings;
/**
 * Static, so Gson skips it. Java serialization compares it when reading, so changing it makes
 * previously serialized Rate streams fail to load.
 */
private final static long serialVersionUID = 4108395547594350157L;

public String getApiServer() {
return apiServer;
}

public String getBoardType() {
return boardType;
}

public String getCancelBefore() {
return cancelBefore;
}

/**
 * Returns the same field as isCancellable, so the two can be used interchangeably.
 */
public boolean getCancellable() {
return cancellable;
}

public Double getGafflUnlimitedDiscount() {
return gafflUnlimitedDiscount;
}

/**
 * Boxed, unlike cancellable, so it is null when the key is absent; use Boolean.TRUE.equals or
 * check for null before unboxing.
 */
public Boolean getHasOffer() {
return hasOffer;
}

public String getHbRateCommentId() {
return hbRateCommentId;
}

public String getHbRateKey() {
return hbRateKey;
}

public Double getNetRate() {
return netRate;
}

public Double getOfferAmount() {
return offerAmount;
}

public String getPpnBundle() {
return ppnBundle;
}

public Double getPriceAllNights() {
return priceAllNights;
}

public Double getPriceAllNightsWithoutDiscount() {
return priceAllNightsWithoutDiscount;
}

public Double getPricePerNight() {
return pricePerNight;
}

public Double getPricePerNightWithoutDiscount() {
return pricePerNightWithoutDiscount;
}

public Double getPropertyFee() {
return propertyFee;
}

public String getRefId() {
return refId;
}

public Double getSavingPercentage() {
return savingPercentage;
}

public Double getStandardPrice() {
return standardPrice;
}

public Double getTaxesAndFees() {
return taxesAndFees;
}

public Double getTotalSavings() {
return totalSavings;
}

/**
 * Reads the same primitive field as getCancellable and is never null.
 */
public boolean isCancellable() {
return cancellable;
}

public void setApiServer(String apiServer) {
this.apiServer = apiServer;
}

public void setBoardType(String boardType) {
this.boardType = boardType;
}

public void setCancelBefore(String cancelBefore) {
this.cancelBefore = cancelBefore;
}

/**
 * Takes a primitive, so there is no unknown state; false stands for both "not cancellable" and
 * "not provided".
 */
public void setCancellable(boolean cancellable) {
this.cancellable = cancellable;
}

public void setGafflUnlimitedDiscount(Double gafflUnlimitedDiscount) {
this.gafflUnlimitedDiscount = gafflUnlimitedDiscount;
}

public void setHasOffer(Boolean hasOffer) {
this.hasOffer = hasOffer;
}

public void setHbRateCommentId(String hbRateCommentId) {
this.hbRateCommentId = hbRateCommentId;
}

public void setHbRateKey(String hbRateKey) {
this.hbRateKey = hbRateKey;
}

public void setNetRate(Double netRate) {
this.netRate = netRate;
}

public void setOfferAmount(Double offerAmount) {
this.offerAmount = offerAmount;
}

public void setPpnBundle(String ppnBundle) {
this.ppnBundle = ppnBundle;
}

public void setPriceAllNights(Double priceAllNights) {
this.priceAllNights = priceAllNights;
}

public void setPriceAllNightsWithoutDiscount(Double priceAllNightsWithoutDiscount) {
this.priceAllNightsWithoutDiscount = priceAllNightsWithoutDiscount;
}

public void setPricePerNight(Double pricePerNight) {
this.pricePerNight = pricePerNight;
}

public void setPricePerNightWithoutDiscount(Double pricePerNightWithoutDiscount) {
this.pricePerNightWithoutDiscount = pricePerNightWithoutDiscount;
}

public void setPropertyFee(Double propertyFee) {
this.propertyFee = propertyFee;
}

public void setRefId(String refId) {
this.refId = refId;
}

public void setSavingPercentage(Double savingPercentage) {
this.savingPercentage = savingPercentage;
}

public void setStandardPrice(Double standardPrice) {
this.standardPrice = standardPrice;
}

public void setTaxesAndFees(Double taxesAndFees) {
this.taxesAndFees = taxesAndFees;
}

public void setTotalSavings(Double totalSavings) {
this.totalSavings = totalSavings;
}

}
