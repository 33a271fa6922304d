/*
 * Holds the details of one hotel booking as Gson maps them from snake_case JSON keys: guests,
 * room, stay dates and times, cancellation terms, card type and a nested PriceDetails. Every field
 * is boxed or a reference, so any key missing from the JSON leaves null. Accessors only read and
 * write fields, and dates, times and counts are kept exactly as received, with no cross-checks
 * between them.
 */
package com.soltelin.gaffl.stays.receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HotelBooking implements Serializable {

    /**
     * Keep this fixed so that serialized bookings stay readable; writing a HotelBookingReceipt
     * also writes this object.
     */
    private final static long serialVersionUID = 8407738727479743767L;
    @SerializedName("accommodation_category_name")
    @Expose
    private String accommodationCategoryName;
    /**
     * Null when adults is missing, and unboxing it into an int then throws NullPointerException.
     */
    @SerializedName("adults")
    @Expose
    private Integer adults;
    @SerializedName("billing_name")
    @Expose
    private String billingName;
    @SerializedName("board_type")
    @Expose
    private String boardType;
    @SerializedName("booking_email")
    @Expose
    private String bookingEmail;
    @SerializedName("booking_id")
    @Expose
    private String bookingId;
    @SerializedName("booking_number")
    @Expose
    private String bookingNumber;
    @SerializedName("booking_reference")
    @Expose
    private String bookingReference;
    /**
     * Raw string; nothing here parses it or compares it with checkIn.
     */
    @SerializedName("cancel_before")
    @Expose
    private String cancelBefore;
    /**
     * Comes from cancel_policy and is separate from cancelBefore; it can be true, false, or null
     * when absent.
     */
    @SerializedName("cancel_policy")
    @Expose
    private Boolean cancelPolicy;
    @SerializedName("card_type")
    @Expose
    private String cardType;
    @SerializedName("check_in")
    @Expose
    private String checkIn;
    @SerializedName("check_in_time")
    @Expose
    private String checkInTime;
    @SerializedName("check_out")
    @Expose
    private String checkOut;
    @SerializedName("check_out_time")
    @Expose
    private String checkOutTime;
    /**
     * All child ages arrive in one string while childs holds the count, so nothing ensures that
     * the two agree.
     */
    @SerializedName("child_ages")
    @Expose
    private String childAges;
    @SerializedName("childs")
    @Expose
    private Integer childs;
    @SerializedName("guest_name")
    @Expose
    private String guestName;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Typed as Object, so Gson stores whatever JSON kind arrives: a String for text, a Double for
     * a number such as 12, a LinkedTreeMap for an object, an ArrayList for an array, or null.
     */
    @SerializedName("itinerary_code")
    @Expose
    private Object itineraryCode;
    /**
     * Nothing recomputes this from checkIn and checkOut; it is whatever nights value the JSON
     * sent.
     */
    @SerializedName("nights")
    @Expose
    private Integer nights;
    /**
     * Nested object mapped by PriceDetails, and null when price_details is absent.
     */
    @SerializedName("price_details")
    @Expose
    private PriceDetails priceDetails;
    @SerializedName("room_name")
    @Expose
    private String roomName;
    @SerializedName("rooms")
    @Expose
    private Integer rooms;
    @SerializedName("status")
    @Expose
    private String status;

    public String getAccommodationCategoryName() {
        return accommodationCategoryName;
    }

    public Integer getAdults() {
        return adults;
    }

    public String getBillingName() {
        return billingName;
    }

    public String getBoardType() {
        return boardType;
    }

    public String getBookingEmail() {
        return bookingEmail;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getBookingNumber() {
        return bookingNumber;
    }

    public String getBookingReference() {
        return bookingReference;
    }

    public String getCancelBefore() {
        return cancelBefore;
    }

    public Boolean getCancelPolicy() {
        return cancelPolicy;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public String getChildAges() {
        return childAges;
    }

    public Integer getChilds() {
        return childs;
    }

    public String getGuestName() {
        return guestName;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Callers need an instanceof check before casting, because the runtime type depends on the
     * JSON.
     */
    public Object getItineraryCode() {
        return itineraryCode;
    }

    public Integer getNights() {
        return nights;
    }

    public PriceDetails getPriceDetails() {
        return priceDetails;
    }

    public String getRoomName() {
        return roomName;
    }

    public Integer getRooms() {
        return rooms;
    }

    public String getStatus() {
        return status;
    }

    public void setAccommodationCategoryName(String accommodationCategoryName) {
        this.accommodationCategoryName = accommodationCategoryName;
    }

    public void setAdults(Integer adults) {
        this.adults = adults;
    }

    public void setBillingName(String billingName) {
        this.billingName = billingName;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }

    public void setBookingEmail(String bookingEmail) {
        this.bookingEmail = bookingEmail;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setBookingNumber(String bookingNumber) {
        this.bookingNumber = bookingNumber;
    }

    public void setBookingReference(String bookingReference) {
        this.bookingReference = bookingReference;
    }

    public void setCancelBefore(String cancelBefore) {
        this.cancelBefore = cancelBefore;
    }

    public void setCancelPolicy(Boolean cancelPolicy) {
        this.cancelPolicy = cancelPolicy;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public void setChildAges(String childAges) {
        this.childAges = childAges;
    }

    public void setChilds(Integer childs) {
        this.childs = childs;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Accepts any object; a value that isn't Serializable makes Java serialization of this booking
     * throw NotSerializableException.
     */
    public void setItineraryCode(Object itineraryCode) {
        this.itineraryCode = itineraryCode;
    }

    public void setNights(Integer nights) {
        this.nights = nights;
    }

    public void setPriceDetails(PriceDetails priceDetails) {
        this.priceDetails = priceDetails;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRooms(Integer rooms) {
        this.rooms = rooms;
    }

    /**
     * Stores any status string; no allowed values or transitions are checked.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
