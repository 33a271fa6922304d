/*
 * Holds one rate offer as Gson maps it from JSON keys to typed fields, with getters and setters
 * that store and return values as given and compute nothing. Prices with and without discount,
 * savings and fees sit side by side as sent, so no field is kept consistent with another. A
 * missing key leaves its field null.
 */
package com.soltelin.gaffl.stays.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MinRate implements Serializable {

    @Expose
    @SerializedName("api_server")
    private String apiServer;
    @Expose
    @SerializedName("board_type")
    private String boardType;
    @Expose
    @SerializedName("cancel_before")
    private String cancelBefore;
    /**
     * cancellable is a String, not a Boolean; Gson turns a JSON true into the text "true" and a
     * number into its literal text, so callers compare strings rather than test a flag.
     */
    @Expose
    @SerializedName("cancellable")
    private String cancellable;
    /**
     * Here gafflUnlimitedDiscount is an Integer, while the field for the same key in HotelBooking
     * is a Double, so 5.0 parses here as 5 but 5.5 fails the whole parse with a
     * JsonSyntaxException.
     */
    @Expose
    @SerializedName("gaffl_unlimited_discount")
    private Integer gafflUnlimitedDiscount;
    /**
     * hasOffer is a Boolean, so a missing has_offer leaves null, which unboxing in a condition
     * turns into a NullPointerException.
     */
    @Expose
    @SerializedName("has_offer")
    private Boolean hasOffer;
    /**
     * Declared as Object, so Gson stores a String, a Double for any number, a map or a list
     * depending on the JSON, and callers must check the type before use.
     */
    @Expose
    @SerializedName("hb_rate_comment_id")
    private Object hbRateCommentId;
    @Expose
    @SerializedName("hb_rate_key")
    private String hbRateKey;
    @Expose
    @SerializedName("net_rate")
    private Double netRate;
    @Expose
    @SerializedName("offer_amount")
    private Double offerAmount;
    @Expose
    @SerializedName("ppn_bundle")
    private String ppnBundle;
    @Expose
    @SerializedName("price_all_nights")
    private Double priceAllNights;
    /**
     * Discounted and undiscounted totals are stored exactly as sent: with priceAllNights 180.0 and
     * priceAllNightsWithoutDiscount 200.0, totalSavings and savingPercentage are still taken from
     * the JSON rather than derived from the difference of 20.0.
     */
    @Expose
    @SerializedName("price_all_nights_without_discount")
    private Double priceAllNightsWithoutDiscount;
    @Expose
    @SerializedName("price_per_night")
    private Double pricePerNight;
    @Expose
    @SerializedName("price_per_night_without_discount")
    private Double pricePerNightWithoutDiscount;
    @Expose
    @SerializedName("property_fee")
    private Double propertyFee;
    /**
     * savingPercentage is an Integer, so 10 or 10.0 parses as 10, while 10.5 fails parsing.
     */
    @Expose
    @SerializedName("saving_percentage")
    private Integer savingPercentage;
    @Expose
    @SerializedName("standard_price")
    private Double standardPrice;
    @Expose
    @SerializedName("taxes_and_fees")
    private Double taxesAndFees;
    @Expose
    @SerializedName("total_savings")
    private Double totalSavings;
    /**
     * Fixes the Java serialization version; altering it makes previously serialized MinRate
     * objects fail to load.
     */
    private final static long serialVersionUID = 1061983160233306794L;

    public String getApiServer() {
        return apiServer;
    }

    public String getBoardType() {
        return boardType;
    }

    public String getCancelBefore() {
        return cancelBefore;
    }

    public String getCancellable() {
        return cancellable;
    }

    public Integer getGafflUnlimitedDiscount() {
        return gafflUnlimitedDiscount;
    }

    public Boolean getHasOffer() {
        return hasOffer;
    }

    public Object getHbRateCommentId() {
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

    public Integer getSavingPercentage() {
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

    public void setApiServer(String apiServer) {
        this.apiServer = apiServer;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }

    public void setCancelBefore(String cancelBefore) {
        this.cancelBefore = cancelBefore;
    }

    public void setCancellable(String cancellable) {
        this.cancellable = cancellable;
    }

    public void setGafflUnlimitedDiscount(Integer gafflUnlimitedDiscount) {
        this.gafflUnlimitedDiscount = gafflUnlimitedDiscount;
    }

    public void setHasOffer(Boolean hasOffer) {
        this.hasOffer = hasOffer;
    }

    public void setHbRateCommentId(Object hbRateCommentId) {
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

    public void setSavingPercentage(Integer savingPercentage) {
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
