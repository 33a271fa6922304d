/*
 * Holds one trip the user created, which Gson fills from the listed keys. It is Serializable so it
 * can be passed between screens. Dates stay as the server's strings and are not parsed here. Only
 * the id and the approval status have setters, so the other fields change only through
 * deserialization.
 */
package com.soltelin.gaffl.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A trip the user created, as listed on the profile's trips tab. Same keys as DraftTrips.
 */
public class CreatedTrip implements Serializable {
    private static final long serialVersionUID = -4702398112618946212L;
    /**
     * Boxed, so a trip without an id leaves it null, and unboxing it into an int needs a null
     * check first.
     */
    @SerializedName("id")
    @Expose
    private Integer tripID;
    @SerializedName("approval_status")
    @Expose
    private String approvalStatus;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("place_name")
    @Expose
    private String placeName;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    /**
     * These primitive flags read false when their key is absent.
     */
    @SerializedName("date_flexible")
    @Expose
    private boolean dateFlexible;
    @SerializedName("cancelled")
    @Expose
    private boolean cancelled;
    @SerializedName("finished")
    @Expose
    private boolean finished;

    public Integer getTripID() {
        return tripID;
    }

    public void setTripID(Integer tripID) {
        this.tripID = tripID;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    /**
     * Besides tripID, this is the only field with a setter, so the status can be updated locally
     * without a new server reply.
     */
    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean getDateFlexible() {
        return dateFlexible;
    }

    public boolean getCancelled() {
        return cancelled;
    }

    public boolean getFinished() {
        return finished;
    }
}
