/*
 * Gson model of one saved trip draft as the server sends it, nested under "draft" in TripDraft,
 * with each field bound to one snake_case JSON key. It covers type, title, text, origin,
 * destination, dates, meetup point and a list of extra places. Only id, the new-draft flag, origin
 * location and start date have getters, so the other fields are filled on parsing but not read
 * through this class.
 */
package com.soltelin.gaffl.trip.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Draft implements Serializable {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("new_draft")
    private Boolean newDraft;
    @Expose
    @SerializedName("trip_type")
    private String tripType;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("origin_lat")
    private Double originLat;
    @Expose
    @SerializedName("origin_long")
    private Double originLong;
    @Expose
    @SerializedName("origin_location")
    private String originLocation;
    @Expose
    @SerializedName("dest_lat")
    private Double destLat;
    /**
     * The key is "dest_lon", not "dest_long" as for the origin and meetup longitudes, so each name
     * must stay exactly as the JSON spells it.
     */
    @Expose
    @SerializedName("dest_lon")
    private Double destLon;
    @Expose
    @SerializedName("destination")
    private String destination;
    @Expose
    @SerializedName("start_date")
    private String startDate;
    @Expose
    @SerializedName("end_date")
    private String endDate;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON value: a number becomes a
     * Double, a string a String and an object a map.
     */
    @Expose
    @SerializedName("origin_place_id")
    private Object originPlaceId;
    @Expose
    @SerializedName("place_id")
    private Object placeId;
    @Expose
    @SerializedName("meetup_point")
    private String meetupPoint;
    @Expose
    @SerializedName("meetup_lat")
    private Double meetupLat;
    @Expose
    @SerializedName("meetup_long")
    private Double meetupLong;
    /**
     * Primitive boolean, so a missing "date_flexible" reads as false, while the boxed fields above
     * stay null when their keys are missing.
     */
    @Expose
    @SerializedName("date_flexible")
    private boolean dateFlexible;
    @Expose
    @SerializedName("more_places")
    private ArrayList<MorePlace> morePlaces;

    private static final long serialVersionUID = 7037997029356270563L;

    public Integer getId() {
        return id;
    }

    public Boolean getNewDraft() {
        return newDraft;
    }

    public String getOriginLocation() {
        return originLocation;
    }

    public String getStartDate() {
        return startDate;
    }

}
