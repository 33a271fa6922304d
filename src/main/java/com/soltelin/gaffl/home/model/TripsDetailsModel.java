package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A trip's details page: the trip, the viewer's payment state and other trips near it.
 */
public class TripsDetailsModel {

    @SerializedName("plan")
    @Expose
    private Plan plan;
    @SerializedName("payment")
    @Expose
    private Payment payment;
    @SerializedName("nearby_plans")
    @Expose
    private ArrayList<NearbyPlan> nearbyPlans = new ArrayList<>();

    public Plan getPlan() {
        return plan;
    }

    public Payment getPayment() {
        return payment;
    }

    public ArrayList<NearbyPlan> getNearbyPlans() {
        return nearbyPlans;
    }
}
