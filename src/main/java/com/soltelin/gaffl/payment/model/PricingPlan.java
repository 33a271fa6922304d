/*
 * Gson model for one pricing plan as sent by the server: each field is filled from the snake_case
 * key named in its @SerializedName and read back through a matching getter. All values are boxed
 * types, so a key missing from the JSON leaves its field null instead of zero; no price is derived
 * or checked against another here.
 */
package com.soltelin.gaffl.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PricingPlan implements Serializable
{

    @SerializedName("amount")
    @Expose
    private Integer amount;
    @SerializedName("crossed_price")
    @Expose
    private Double crossedPrice;
    @SerializedName("current_price")
    @Expose
    private Double currentPrice;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("interval")
    @Expose
    private String interval;
    @SerializedName("per_mo_price")
    @Expose
    private Double perMoPrice;
    @SerializedName("saving_amount")
    @Expose
    private Double savingAmount;
    @SerializedName("saving_percent")
    @Expose
    private Double savingPercent;
    @SerializedName("total_price")
    @Expose
    private Double totalPrice;
    /**
     * Fixed so serialized instances stay readable after recompiling, as long as the field layout
     * stays compatible.
     */
    private final static long serialVersionUID = 3716681387073147097L;

    /**
     * 
     * @return
     *     The amount
     */
    public Integer getAmount() {
        // Returns the boxed value as stored; assigning a null result to an int throws
        // NullPointerException on unboxing.
        return amount;
    }

    /**
     * 
     * @param amount
     *     The amount
     */
    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    /**
     * 
     * @return
     *     The crossedPrice
     */
    public Double getCrossedPrice() {
        return crossedPrice;
    }

    /**
     * 
     * @param crossedPrice
     *     The crossed_price
     */
    public void setCrossedPrice(Double crossedPrice) {
        this.crossedPrice = crossedPrice;
    }

    /**
     * 
     * @return
     *     The currentPrice
     */
    public Double getCurrentPrice() {
        // Null when current_price was absent, so unboxing it into a double for arithmetic throws
        // NullPointerException.
        return currentPrice;
    }

    /**
     * 
     * @param currentPrice
     *     The current_price
     */
    public void setCurrentPrice(Double currentPrice) {
        this.currentPrice = currentPrice;
    }

    /**
     * 
     * @return
     *     The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The interval
     */
    public String getInterval() {
        return interval;
    }

    /**
     * 
     * @param interval
     *     The interval
     */
    public void setInterval(String interval) {
        this.interval = interval;
    }

    /**
     * 
     * @return
     *     The perMoPrice
     */
    public Double getPerMoPrice() {
        return perMoPrice;
    }

    /**
     * 
     * @param perMoPrice
     *     The per_mo_price
     */
    public void setPerMoPrice(Double perMoPrice) {
        this.perMoPrice = perMoPrice;
    }

    /**
     * 
     * @return
     *     The savingAmount
     */
    public Double getSavingAmount() {
        return savingAmount;
    }

    /**
     * 
     * @param savingAmount
     *     The saving_amount
     */
    public void setSavingAmount(Double savingAmount) {
        this.savingAmount = savingAmount;
    }

    /**
     * 
     * @return
     *     The savingPercent
     */
    public Double getSavingPercent() {
        return savingPercent;
    }

    /**
     * 
     * @param savingPercent
     *     The saving_percent
     */
    public void setSavingPercent(Double savingPercent) {
        this.savingPercent = savingPercent;
    }

    /**
     * 
     * @return
     *     The totalPrice
     */
    public Double getTotalPrice() {
        return totalPrice;
    }

    /**
     * 
     * @param totalPrice
     *     The total_price
     */
    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

}
