/*
 * Maps one trip card from the trip list reply, including its creator's id, name, picture and
 * verification, and the viewer's connection and wishlist flags. Most fields are read-only; id,
 * dateFlexible, creatorId, connected and addedToWishlist also have setters, which change only this
 * object and send nothing to the server.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.soltelin.gaffl.trip.data.MorePlace;

import java.util.ArrayList;

/**
 * One trip card of the trip list (FindTrips.trips).
 */
public class Trips {

    /**
     * A primitive int, so a missing id reads 0, whereas creatorId is an Integer and reads null.
     */
    @SerializedName("id")
    @Expose
    private int id;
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
    @SerializedName("trip_type")
    @Expose
    private String tripType;
    /**
     * Start and end dates stay as the server's text and are not parsed here.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("date_flexible")
    @Expose
    private boolean dateFlexible;
    /**
     * No initializer: null when the reply has no more_places.
     */
    @SerializedName("more_places")
    @Expose
    private ArrayList<MorePlace> morePlaces;
    @SerializedName("creator_id")
    @Expose
    private Integer creatorId;
    @SerializedName("creator_name")
    @Expose
    private String creatorName;
    @SerializedName("creator_picture_url")
    @Expose
    private String creatorPictureUrl;
    /**
     * Like the other booleans in this class, a missing key reads as false.
     */
    @SerializedName("creator_id_verified")
    @Expose
    private boolean creatorIdVerified;
    /**
     * setConnected and setAddedToWishlist overwrite these flags on this object only; a card
     * freshly read from a reply carries the server's values.
     */
    @SerializedName("connected")
    @Expose
    private boolean connected;
    @SerializedName("added_to_wishlist")
    @Expose
    private boolean addedToWishlist;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getSlug() {
        return slug;
    }

    public String getDescription() {
        return description;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getTripType() {
        return tripType;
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

    public void setDateFlexible(boolean dateFlexible) {
        this.dateFlexible = dateFlexible;
    }

    public ArrayList<MorePlace> getMorePlaces() {
        return morePlaces;
    }

    /**
     * Returns null, not 0, when creator_id was missing, so unboxing it into an int throws
     * NullPointerException.
     */
    public Integer getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(Integer creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreatorPictureUrl() {
        return creatorPictureUrl;
    }

    public boolean isCreatorIdVerified() {
        return creatorIdVerified;
    }

    public boolean getConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean getAddedToWishlist() {
        return addedToWishlist;
    }

    public void setAddedToWishlist(boolean addedToWishlist) {
        this.addedToWishlist = addedToWishlist;
    }
}
