/*
 * Carries the details of one hotel booking page as Gson maps them from JSON: guest counts,
 * check-in and check-out, child ages, city, hotel id, name and image, nights and rooms. The class
 * and every accessor are final, so it cannot be subclassed or have its getters overridden.
 */
package com.soltelin.gaffl.stays.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class BookingPageData implements Serializable {
    /**
     * Counts are boxed Integers, so each is null when its key is absent rather than zero.
     */
    @SerializedName("adult")
    @Expose
    private Integer adult;

    /**
     * Dates are kept as the raw strings from the JSON; no format is parsed or checked here.
     */
    @SerializedName("check_in")
    @Expose
    private String checkIn;

    @SerializedName("check_out")
    @Expose
    private String checkOut;

    @SerializedName("child")
    @Expose
    private Integer child;

    /**
     * All child ages come in one String, not a list, whatever separator it uses.
     */
    @SerializedName("child_ages")
    @Expose
    private String childAges;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("hotel_image")
    @Expose
    private String hotelImage;

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Stored as sent rather than computed from checkIn and checkOut.
     */
    @SerializedName("nights")
    @Expose
    private Integer nights;

    @SerializedName("room")
    @Expose
    private Integer room;

    public final Integer getAdult() {
        return adult;
    }

    public final String getCheckIn() {
        return checkIn;
    }

    public final String getCheckOut() {
        return checkOut;
    }

    public final Integer getChild() {
        return child;
    }
    public final String getChildAges() {
        return childAges;
    }

    public final String getCity() {
        return city;
    }

    public final String getHotelImage() {
        return hotelImage;
    }

    public final Integer getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final Integer getNights() {
        return nights;
    }

    public final Integer getRoom() {
        return room;
    }

    /**
     * Setters store values unchanged, with no range check, so zero or negative counts pass
     * straight through.
     */
    public final void setAdult(Integer adult) {
        this.adult = adult;
    }

    public final void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public final void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public final void setChild(Integer child) {
        this.child = child;
    }

    public final void setChildAges(String childAges) {
        this.childAges = childAges;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setHotelImage(String hotelImage) {
        this.hotelImage = hotelImage;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNights(Integer nights) {
        this.nights = nights;
    }

    public final void setRoom(Integer room) {
        this.room = room;
    }

}
