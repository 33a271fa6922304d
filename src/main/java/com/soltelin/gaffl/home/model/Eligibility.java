/*
 * Maps six server flags about the signed-in user and a list or listing into booleans, read back
 * through plain getters.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What the signed-in user may do on a list or listing: pay_button asks for the membership check
 * before connecting.
 */
public class Eligibility {

    /**
     * Every flag here is a primitive boolean, so one the reply leaves out reads as false rather
     * than null.
     */
    @SerializedName("pay_button")
    @Expose
    private boolean payButton;
    @SerializedName("has_membership")
    @Expose
    private boolean hasMembership;
    @SerializedName("local_listed")
    @Expose
    private boolean localListed;
    @SerializedName("listed_by_user")
    @Expose
    private boolean listedByUser;
    /**
     * tripCanceled and tripCompleted are read as two separate flags; nothing here relates one to
     * the other.
     */
    @SerializedName("trip_canceled")
    @Expose
    private boolean tripCanceled;
    @SerializedName("trip_completed")
    @Expose
    private boolean tripCompleted;

    public boolean getPayButton() {
        return payButton;
    }

    public boolean getHasMembership() {
        return hasMembership;
    }

    public boolean getLocalListed() {
        return localListed;
    }

    public boolean getListedByUser() {
        return listedByUser;
    }

    public boolean getTripCanceled() {
        return tripCanceled;
    }

    public boolean getTripCompleted() {
        return tripCompleted;
    }
}
