/*
 * Models one liked plan: title, place, start and end dates kept as strings, trip type, creator
 * details and flags. Gson fills it from the annotated snake_case JSON keys, and it is passed
 * between components as a Parcelable. writeToParcel writes fourteen values one by one with
 * writeValue, and the Parcel constructor reads them back in the same sequence, so each field's
 * position in both methods must match. getAddedToWishlist is not backed by any field.
 */
package com.soltelin.gaffl.liked.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikedPlan implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("place_name")
    @Expose
    private String placeName;
    /**
     * Dates are kept as the raw JSON strings; nothing here parses or checks their format, so any
     * formatting is up to the caller.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    /**
     * Primitive booleans default to false when their JSON key is absent, unlike the Integer and
     * String fields, which stay null.
     */
    @SerializedName("date_flexible")
    @Expose
    private boolean dateFlexible;
    @SerializedName("trip_type")
    @Expose
    private String tripType;
    @SerializedName("creator_id")
    @Expose
    private Integer creatorId;
    @SerializedName("creator_name")
    @Expose
    private String creatorName;
    @SerializedName("creator_picture_url")
    @Expose
    private String creatorPictureUrl;
    @SerializedName("creator_id_verified")
    @Expose
    private boolean creatorIdVerified;
    @SerializedName("connected")
    @Expose
    private boolean connected;

    /**
     * Reads fourteen values in the order id, title, slug, description, placeName, startDate,
     * endDate, dateFlexible, tripType, creatorId, creatorName, creatorPictureUrl,
     * creatorIdVerified, connected, which mirrors writeToParcel. Swapping two reads of different
     * types would make a cast fail at run time, and swapping two of the same type would silently
     * mix up fields.
     */
    protected LikedPlan(Parcel in) {
        id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        title = ((String) in.readValue((String.class.getClassLoader())));
        slug = ((String) in.readValue((String.class.getClassLoader())));
        description = ((String) in.readValue((String.class.getClassLoader())));
        placeName = ((String) in.readValue((String.class.getClassLoader())));
        startDate = ((String) in.readValue((String.class.getClassLoader())));
        endDate = ((String) in.readValue((String.class.getClassLoader())));
        // The boxed Boolean written by writeValue is unboxed by this cast.
        dateFlexible = ((boolean) in.readValue((boolean.class.getClassLoader())));
        tripType = ((String) in.readValue((String.class.getClassLoader())));
        // Integer reads keep null if a null was written, since this cast does not unbox.
        creatorId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        creatorName = ((String) in.readValue((String.class.getClassLoader())));
        creatorPictureUrl = ((String) in.readValue((String.class.getClassLoader())));
        creatorIdVerified = ((boolean) in.readValue((boolean.class.getClassLoader())));
        connected = ((boolean)in.readValue((boolean.class.getClassLoader())));
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<LikedPlan> CREATOR = new Creator<LikedPlan>() {
        @Override
        public LikedPlan createFromParcel(Parcel in) {
            return new LikedPlan(in);
        }

        @Override
        public LikedPlan[] newArray(int size) {
            return new LikedPlan[size];
        }
    };

    public boolean getConnected() {
        return connected;
    }

    public Integer getCreatorId() {
        return creatorId;
    }

    public boolean getCreatorIdVerified() {
        return creatorIdVerified;
    }

    public String getCreatorName() {
        return creatorName;
    }


    public String getCreatorPictureUrl() {
        return creatorPictureUrl;
    }

    public boolean getDateFlexible() {
        return dateFlexible;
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

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setCreatorId(Integer creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorIdVerified(boolean creatorIdVerified) {
        this.creatorIdVerified = creatorIdVerified;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setCreatorPictureUrl(String creatorPictureUrl) {
        this.creatorPictureUrl = creatorPictureUrl;
    }

    public void setDateFlexible(boolean dateFlexible) {
        this.dateFlexible = dateFlexible;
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

    /**
     * Uses writeValue for every field, which tags each value with its type. That lets the matching
     * readValue calls return the right boxed object, including null for absent Integer and String
     * fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(slug);
        dest.writeValue(description);
        dest.writeValue(placeName);
        dest.writeValue(startDate);
        dest.writeValue(endDate);
        dest.writeValue(dateFlexible);
        dest.writeValue(tripType);
        dest.writeValue(creatorId);
        dest.writeValue(creatorName);
        dest.writeValue(creatorPictureUrl);
        dest.writeValue(creatorIdVerified);
        dest.writeValue(connected);
    }

    public LikedPlan() {}

    /**
     * Zero means the flattened form carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns true for every instance regardless of the fields, so a liked plan always reports
     * itself as added.
     */
    public boolean getAddedToWishlist() {
        return true;
    }
}
