/*
 * Gson-mapped, serializable record of one hotel booking: guest counts, dates, nights, room,
 * status, visibility and the embedded Hotel. Values are stored as sent; no date is parsed and
 * nights is not derived from check-in and check-out.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HotelBooking implements Serializable
{

    /**
     * Guest counts are boxed, so each is null when absent and must be checked before unboxing.
     */
    @SerializedName("adult_count")
    @Expose
    private Integer adultCount;
    @SerializedName("booking_id")
    @Expose
    private String bookingId;
    @SerializedName("cancelable")
    @Expose
    private Boolean cancelable;
    /**
     * Kept as raw text in whatever format the server uses; parse it before comparing with
     * checkOut.
     */
    @SerializedName("check_in")
    @Expose
    private String checkIn;
    @SerializedName("check_out")
    @Expose
    private String checkOut;
    @SerializedName("children_count")
    @Expose
    private Integer childrenCount;
    /**
     * Hotel is Serializable too, which lets Java serialization write the booking together with its
     * hotel.
     */
    @SerializedName("hotel")
    @Expose
    private Hotel hotel;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("nights")
    @Expose
    private Integer nights;
    /**
     * Named with a leading underscore because public is a Java keyword; the annotation maps it
     * back to the key "public", and the accessors are getPublic and setPublic.
     */
    @SerializedName("public")
    @Expose
    private Boolean _public;
    @SerializedName("room_name")
    @Expose
    private String roomName;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Fixed version id for Java serialization; altering it makes bookings stored under the old id
     * fail to deserialize.
     */
    private final static long serialVersionUID = -3018483748276610700L;

    public Integer getAdultCount() {
        return adultCount;
    }

    public void setAdultCount(Integer adultCount) {
        this.adultCount = adultCount;
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public Boolean getCancelable() {
        return cancelable;
    }

    public void setCancelable(Boolean cancelable) {
        this.cancelable = cancelable;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public Integer getChildrenCount() {
        return childrenCount;
    }

    public void setChildrenCount(Integer childrenCount) {
        this.childrenCount = childrenCount;
    }

    public Hotel getHotel() {
        return hotel;
    }

    public void setHotel(Hotel hotel) {
        this.hotel = hotel;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getNights() {
        return nights;
    }

    public void setNights(Integer nights) {
        this.nights = nights;
    }

    public Boolean getPublic() {
        return _public;
    }

    public void setPublic(Boolean _public) {
        this._public = _public;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
