/*
 * Holds one booking response as Gson reads it: the Hotel, its HotelBooking and a success flag,
 * each matched to its snake_case JSON key.
 */
package com.soltelin.gaffl.stays.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookedHotel implements Serializable {
    /**
     * Fixed so Java serialization of this object does not depend on a class hash computed from its
     * shape.
     */
    private final static long serialVersionUID = -8160296100415565626L;
    @SerializedName("hotel")
    @Expose
    private Hotel hotel;
    @SerializedName("hotel_booking")
    @Expose
    private HotelBooking hotelBooking;
    /**
     * A boxed Boolean that stays null when the key is missing, so unboxing it without a check
     * would throw.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;

    public Hotel getHotel() {
        return hotel;
    }

    public HotelBooking getHotelBooking() {
        return hotelBooking;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setHotel(Hotel hotel) {
        this.hotel = hotel;
    }

    public void setHotelBooking(HotelBooking hotelBooking) {
        this.hotelBooking = hotelBooking;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }


}
