/*
 * Holds one trip record as Gson reads it from snake_case JSON keys and writes it back, with plain
 * getters and setters and no checks. Dates stay as the raw strings received, so any parsing or
 * ordering of start and end happens elsewhere. The class is Serializable, and Java serialization
 * of a Trip also writes every non-null field value, eligibility included, so each of those types
 * must be serializable too.
 */
package com.soltelin.gaffl.stays.pojo;

import com.soltelin.gaffl.home.model.Eligibility;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Trip implements Serializable {

    /**
     * Keep this fixed so that serialized Trip data stays readable; changing it makes older
     * serialized forms fail with InvalidClassException.
     */
    private final static long serialVersionUID = -5971672688420954421L;
    @SerializedName("approval_status")
    @Expose
    private String approvalStatus;
    /**
     * This field is primitive, so a JSON body without auto_created leaves it false rather than
     * null, unlike the boxed fields below, which stay null.
     */
    @SerializedName("auto_created")
    @Expose
    private boolean autoCreated;
    @SerializedName("creator_id")
    @Expose
    private Integer creatorId;
    @SerializedName("creator_id_verified")
    @Expose
    private Boolean creatorIdVerified;
    @SerializedName("creator_name")
    @Expose
    private String creatorName;
    @SerializedName("creator_picture_url")
    @Expose
    private String creatorPictureUrl;
    @SerializedName("date_flexible")
    @Expose
    private Boolean dateFlexible;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("eligibility")
    @Expose
    private Eligibility eligibility;
    /**
     * Kept as the raw end_date string; nothing here checks its format or that it falls after
     * startDate.
     */
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("has_flight_booking")
    @Expose
    private Boolean hasFlightBooking;
    @SerializedName("has_hotel_booking")
    @Expose
    private Boolean hasHotelBooking;
    /**
     * Gson fills this count and hasHotelBooking separately, so nothing keeps them consistent; a
     * count of 2 can sit beside hasHotelBooking false.
     */
    @SerializedName("hotel_booking_count")
    @Expose
    private Integer hotelBookingCount;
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

    public String getApprovalStatus() {
        return approvalStatus;
    }

    /**
     * Reads the same field as isAutoCreated, so the two getters always agree.
     */
    public boolean getAutoCreated() {
        return autoCreated;
    }

    public Integer getCreatorId() {
        return creatorId;
    }

    public Boolean getCreatorIdVerified() {
        return creatorIdVerified;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreatorPictureUrl() {
        return creatorPictureUrl;
    }

    public Boolean getDateFlexible() {
        return dateFlexible;
    }

    public String getDescription() {
        return description;
    }

    public Eligibility getEligibility() {
        return eligibility;
    }

    public String getEndDate() {
        return endDate;
    }

    public Boolean getHasFlightBooking() {
        return hasFlightBooking;
    }

    public Boolean getHasHotelBooking() {
        return hasHotelBooking;
    }

    public Integer getHotelBookingCount() {
        return hotelBookingCount;
    }

    /**
     * Returns null when the JSON had no id, and unboxing that into an int throws
     * NullPointerException.
     */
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

    public boolean isAutoCreated() {
        return autoCreated;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setAutoCreated(boolean autoCreated) {
        this.autoCreated = autoCreated;
    }

    public void setCreatorId(Integer creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorIdVerified(Boolean creatorIdVerified) {
        this.creatorIdVerified = creatorIdVerified;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setCreatorPictureUrl(String creatorPictureUrl) {
        this.creatorPictureUrl = creatorPictureUrl;
    }

    public void setDateFlexible(Boolean dateFlexible) {
        this.dateFlexible = dateFlexible;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEligibility(Eligibility eligibility) {
        this.eligibility = eligibility;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHasFlightBooking(Boolean hasFlightBooking) {
        this.hasFlightBooking = hasFlightBooking;
    }

    public void setHasHotelBooking(Boolean hasHotelBooking) {
        this.hasHotelBooking = hasHotelBooking;
    }

    public void setHotelBookingCount(Integer hotelBookingCount) {
        this.hotelBookingCount = hotelBookingCount;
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

    /**
     * Stores any string, including null; no set of allowed trip types is enforced here.
     */
    public void setTripType(String tripType) {
        this.tripType = tripType;
    }
}
