/*
 * Holds one trip record that Gson reads from JSON, with each field bound to a snake_case key
 * through SerializedName and marked with Expose. Getters and setters only read and write the
 * fields, with no checks or conversions. Because it implements Serializable, an instance can be
 * put into an Intent extra or a Bundle.
 */
package com.soltelin.gaffl.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DraftTrips implements Serializable {
    /**
     * A fixed serial version keeps serialized instances readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1287570975490142932L;
    @SerializedName("approval_status")
    @Expose
    private String approvalStatus;
    /**
     * Cancelled and finished arrive as strings rather than booleans, so callers compare text
     * instead of testing a flag.
     */
    @SerializedName("cancelled")
    @Expose
    private String cancelled;
    /**
     * A boxed Boolean is null when the key is missing, and unboxing it then throws a
     * NullPointerException.
     */
    @SerializedName("date_flexible")
    @Expose
    private Boolean dateFlexible;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("finished")
    @Expose
    private String finished;
    /**
     * A boxed Integer, so a missing id stays null instead of becoming zero.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("place_name")
    @Expose
    private String placeName;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("title")
    @Expose
    private String title;

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getCancelled() {
        return cancelled;
    }

    public void setCancelled(String cancelled) {
        this.cancelled = cancelled;
    }

    public Boolean getDateFlexible() {
        return dateFlexible;
    }

    public void setDateFlexible(Boolean dateFlexible) {
        this.dateFlexible = dateFlexible;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getFinished() {
        return finished;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
