/*
 * Holds one trip that Gson reads from or writes to JSON. Each field is bound to a snake_case key
 * through @SerializedName. Each field is also marked @Expose, so it stays included when Gson is
 * built to honour only exposed fields. Getters and setters pass values straight through with no
 * checks or copies, so a list handed to a setter is the same object later returned by its getter.
 * Implementing Serializable lets Java serialization write the whole object, which also requires
 * Activity to be serializable.
 */
package com.soltelin.gaffl.ai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Trip implements Serializable {

    /**
     * Gson binds only the exact key "acitivity_icons", so renaming the Java field is harmless, but
     * changing this string changes which key is read.
     */
    @SerializedName("acitivity_icons")
    @Expose
    private List<String> acitivityIcons;
    /**
     * Declared as ArrayList rather than List, so Gson builds an ArrayList here and callers of the
     * setter must pass one.
     */
    @SerializedName("activity_list")
    @Expose
    private ArrayList<Activity> activityList;

    /**
     * Boxed, so a missing "ai_trip" key leaves it null, and unboxing getAiTrip() straight into a
     * boolean would then throw.
     */
    @SerializedName("ai_trip")
    @Expose
    private Boolean isAiTrip;

    @SerializedName("creator_id")
    @Expose
    private Integer creatorId;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Kept as the raw JSON string, and the same holds for startDate; no date parsing or format
     * check happens in this class.
     */
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("place_name")
    @Expose
    private String placeName;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("trip_type")
    @Expose
    private String tripType;
    /**
     * Static, so Gson skips it; it pins the class version used by Java serialization.
     */
    private final static long serialVersionUID = -1279351341936658534L;

    public List<String> getAcitivityIcons() {
        return acitivityIcons;
    }

    public ArrayList<Activity> getActivityList() {
        return activityList;
    }

    public Boolean getAiTrip() {
        return isAiTrip;
    }

    public Integer getCreatorId() {
        return creatorId;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public Integer getId() {
        return id;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getSlug() {
        return slug;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }

    public String getTripType() {
        return tripType;
    }

    public void setAcitivityIcons(List<String> acitivityIcons) {
        this.acitivityIcons = acitivityIcons;
    }

    public void setActivityList(ArrayList<Activity> activityList) {
        this.activityList = activityList;
    }

    public void setAiTrip(Boolean aiTrip) {
        isAiTrip = aiTrip;
    }

    public void setCreatorId(Integer creatorId) {
        this.creatorId = creatorId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }
}
