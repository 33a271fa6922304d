/*
 * Holds search filter choices that Gson reads from or writes to JSON: lists of amenity, category,
 * payment and rating values plus a budget range.
 */
package com.soltelin.gaffl.stays.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FilterData implements Serializable {
    private final static long serialVersionUID = 4038263469741956139L;
    @SerializedName("amenity")
    @Expose
    private List<String> amenity;
    /**
     * The two bounds are separate boxed Doubles with no check that budgetMin is at most budgetMax;
     * either may be null.
     */
    @SerializedName("budget_max")
    @Expose
    private Double budgetMax;
    @SerializedName("budget_min")
    @Expose
    private Double budgetMin;
    @SerializedName("category")
    @Expose
    private List<String> category;
    @SerializedName("payment")
    @Expose
    private List<String> payment;
    /**
     * Ratings are kept as strings, just as the other three lists are.
     */
    @SerializedName("rating")
    @Expose
    private List<String> rating;

    public List<String> getAmenity() {
        return amenity;
    }

    public Double getBudgetMax() {
        return budgetMax;
    }

    public Double getBudgetMin() {
        return budgetMin;
    }

    public List<String> getCategory() {
        return category;
    }

    public List<String> getPayment() {
        return payment;
    }

    public List<String> getRating() {
        return rating;
    }

    /**
     * List setters keep the caller's list itself, so later edits to it show up here.
     */
    public void setAmenity(List<String> amenity) {
        this.amenity = amenity;
    }

    public void setBudgetMax(Double budgetMax) {
        this.budgetMax = budgetMax;
    }

    public void setBudgetMin(Double budgetMin) {
        this.budgetMin = budgetMin;
    }

    public void setCategory(List<String> category) {
        this.category = category;
    }

    public void setPayment(List<String> payment) {
        this.payment = payment;
    }

    public void setRating(List<String> rating) {
        this.rating = rating;
    }
}
