/*
 * Groups a Hotel, its HotelBooking and a SupportAccount into one receipt, which Gson maps from the
 * hotel, hotel_booking and support_account keys. Each part is null when its key is missing from
 * the JSON.
 */
package com.soltelin.gaffl.stays.receipt;

import com.soltelin.gaffl.stays.pojo.Hotel;
import com.soltelin.gaffl.stays.pojo.SupportAccount;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HotelBookingReceipt implements Serializable {

    private final static long serialVersionUID = -679829021401529972L;
    @SerializedName("hotel")
    @Expose
    private Hotel hotel;
    @SerializedName("hotel_booking")
    @Expose
    private HotelBooking hotelBooking;
    @SerializedName("support_account")
    @Expose
    private SupportAccount supportAccount;

    public Hotel getHotel() {
        return hotel;
    }

    /**
     * Returns the booking object held here rather than a copy, so edits made through it show in
     * this receipt.
     */
    public HotelBooking getHotelBooking() {
        return hotelBooking;
    }

    public SupportAccount getSupportAccount() {
        return supportAccount;
    }

    public void setHotel(Hotel hotel) {
        this.hotel = hotel;
    }

    public void setHotelBooking(HotelBooking hotelBooking) {
        this.hotelBooking = hotelBooking;
    }

    public void setSupportAccount(SupportAccount supportAccount) {
        this.supportAccount = supportAccount;
    }
}
