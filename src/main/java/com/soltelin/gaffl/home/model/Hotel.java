/*
 * Gson-mapped, serializable description of one hotel: name, address, phone, star rating and image
 * list; HotelBooking embeds it.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Hotel implements Serializable
{

    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Null when absent; when Gson fills it, it builds an ArrayList, which is itself serializable,
     * so the whole Hotel still serializes.
     */
    @SerializedName("hotel_images")
    @Expose
    private List<String> hotelImages;
    @SerializedName("hotel_name")
    @Expose
    private String hotelName;
    @SerializedName("phone")
    @Expose
    private String phone;
    /**
     * A string, not a number; parse before comparing or sorting ratings.
     */
    @SerializedName("star_rating")
    @Expose
    private String starRating;
    /**
     * Changing this value breaks reading Hotel objects serialized under the old value.
     */
    private final static long serialVersionUID = -4872664860402374664L;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<String> getHotelImages() {
        return hotelImages;
    }

    public void setHotelImages(List<String> hotelImages) {
        this.hotelImages = hotelImages;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStarRating() {
        return starRating;
    }

    public void setStarRating(String starRating) {
        this.starRating = starRating;
    }

}
