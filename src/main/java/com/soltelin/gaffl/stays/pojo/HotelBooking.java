/*
 * Holds one stay booking as Gson maps it to and from JSON, with each field bound to a snake_case
 * key by @SerializedName, and also supports Java serialization through Serializable. Callers fill
 * it either by Gson parsing or by the setters. They read it back through getters that return each
 * field as stored, with no checks, conversion or copying. Every field except hotelId is a boxed or
 * reference type, so a key missing from the JSON leaves null, while hotelId falls back to 0.
 * priceDetails nests a PriceDetails object that Gson parses recursively.
 */
package com.soltelin.gaffl.stays.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HotelBooking implements Serializable {

    @SerializedName("booking_id")
    private String bookingId;
    @Expose
    @SerializedName("accommodation_category_name")
    private String accommodationCategoryName;
    /**
     * Integer fields such as adults accept whole JSON numbers, and Gson also reads 2.0 as 2, but a
     * fractional value like 2.5 makes parsing fail with a JsonSyntaxException instead of rounding.
     */
    @Expose
    @SerializedName("adults")
    private Integer adults;
    @Expose
    @SerializedName("api_server")
    private String apiServer;
    @Expose
    @SerializedName("billing_name")
    private String billingName;
    @Expose
    @SerializedName("board_type")
    private String boardType;
    @Expose
    @SerializedName("booking_email")
    private String bookingEmail;
    @Expose
    @SerializedName("booking_number")
    private String bookingNumber;
    @Expose
    @SerializedName("booking_reference")
    private String bookingReference;
    /**
     * cancelBefore is kept as raw text with no date parsing, so its format is whatever the JSON
     * sends; the same goes for checkIn, checkOut and their time fields.
     */
    @Expose
    @SerializedName("cancel_before")
    private String cancelBefore;
    /**
     * cancelPolicy is a Boolean, so a missing key leaves null, and unboxing the getter result into
     * a boolean then throws a NullPointerException.
     */
    @Expose
    @SerializedName("cancel_policy")
    private Boolean cancelPolicy;
    @SerializedName("cancellation_id")
    private String cancellationId;
    @Expose
    @SerializedName("card_type")
    private String cardType;
    @Expose
    @SerializedName("check_in")
    private String checkIn;
    @Expose
    @SerializedName("check_in_time")
    private String checkInTime;
    @Expose
    @SerializedName("check_out")
    private String checkOut;
    @Expose
    @SerializedName("check_out_time")
    private String checkOutTime;
    /**
     * childAges is a single string, so a JSON array under child_ages cannot be read into it and
     * makes parsing fail.
     */
    @Expose
    @SerializedName("child_ages")
    private String childAges;
    /**
     * childs is stored apart from childAges, and nothing here keeps the count and the ages
     * consistent.
     */
    @Expose
    @SerializedName("childs")
    private Integer childs;
    @Expose
    @SerializedName("country_code")
    private String countryCode;
    @Expose
    @SerializedName("coupon_id")
    private Integer couponId;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * Double fields such as exclusiveDiscount take any JSON number, and Gson also parses a quoted
     * numeric string like "12.5"; a non-numeric string fails parsing.
     */
    @Expose
    @SerializedName("exclusive_discount")
    private Double exclusiveDiscount;
    /**
     * Gson binds fields, not accessors, so the names getfName and setfName have no effect on the
     * f_name key; the same holds for lName.
     */
    @SerializedName("f_name")
    @Expose
    private String fName;
    @Expose
    @SerializedName("gaffl_unlimited_discount")
    private Double gafflUnlimitedDiscount;
    @Expose
    @SerializedName("gaffl_unlimited_fee")
    private Double gafflUnlimitedFee;
    @Expose
    @SerializedName("guest_name")
    private String guestName;
    /**
     * hotelId is a primitive int, so both a missing hotel_id key and a JSON null leave it at 0,
     * and 0 cannot be told apart from no value.
     */
    @Expose
    @SerializedName("hotel_id")
    private int hotelId;
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives: a String for text, a
     * Double for any number (7 comes back as 7.0), a Boolean, a map for an object or a list for an
     * array. Callers must check the runtime type before casting.
     */
    @Expose
    @SerializedName("itinerary_code")
    private Object itineraryCode;
    @SerializedName("l_name")
    @Expose
    private String lName;
    @Expose
    @SerializedName("mobile_number")
    private String mobileNumber;
    @Expose
    @SerializedName("net_rate")
    private Double netRate;
    @Expose
    @SerializedName("payment_intent")
    private String paymentIntent;
    @Expose
    @SerializedName("payment_method_id")
    private String paymentMethodId;
    @Expose
    @SerializedName("per_night")
    private Double perNight;
    @Expose
    @SerializedName("plan_id")
    private Integer planId;
    @Expose
    @SerializedName("plan_title")
    private String planTitle;
    @SerializedName("ppn_bundle")
    private String ppnBundle;
    /**
     * price, netRate, perNight, propertyFee and taxesAndFees are stored side by side as sent; none
     * is computed from the others here, so changing one through its setter leaves the rest
     * untouched.
     */
    @Expose
    @SerializedName("price")
    private Double price;
    /**
     * Under Java serialization this nested object is written with the booking, so PriceDetails
     * must itself be serializable for writing to succeed.
     */
    @Expose
    @SerializedName("price_details")
    private PriceDetails priceDetails;
    @Expose
    @SerializedName("property_fee")
    private Double propertyFee;
    @SerializedName("public")
    private Boolean publicPrivacy;
    @Expose
    @SerializedName("rate_comment")
    private String rateComment;
    @Expose
    @SerializedName("rate_key")
    private String rateKey;
    @Expose
    @SerializedName("ref_id")
    private Integer refId;
    @Expose
    @SerializedName("room_name")
    private String roomName;
    @Expose
    @SerializedName("rooms")
    private Integer rooms;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("taxes_and_fees")
    private Double taxesAndFees;
    /**
     * Fixes the Java serialization version; changing the number makes objects serialized under the
     * old value fail to load with an InvalidClassException.
     */
    private final static long serialVersionUID = -7503478701395456857L;

    public String getAccommodationCategoryName() {
        return accommodationCategoryName;
    }

    public Integer getAdults() {
        return adults;
    }

    public String getApiServer() {
        return apiServer;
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

    public String getCancellationId() {
        return cancellationId;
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

    public String getCountryCode() {
        return countryCode;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public String getEmail() {
        return email;
    }

    public Double getExclusiveDiscount() {
        return exclusiveDiscount;
    }

    public Double getGafflUnlimitedDiscount() {
        return gafflUnlimitedDiscount;
    }

    public Double getGafflUnlimitedFee() {
        return gafflUnlimitedFee;
    }

    public String getGuestName() {
        return guestName;
    }

    public int getHotelId() {
        return hotelId;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns the very object Gson stored, so a map or list obtained here can be changed in place
     * and the change shows in this booking.
     */
    public Object getItineraryCode() {
        return itineraryCode;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public Double getNetRate() {
        return netRate;
    }

    public String getPaymentIntent() {
        return paymentIntent;
    }

    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public Double getPerNight() {
        return perNight;
    }

    public Integer getPlanId() {
        return planId;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public String getPpnBundle() {
        return ppnBundle;
    }

    public Double getPrice() {
        return price;
    }

    public PriceDetails getPriceDetails() {
        return priceDetails;
    }

    public Double getPropertyFee() {
        return propertyFee;
    }

    public Boolean getPublicPrivacy() {
        return publicPrivacy;
    }

    public String getRateComment() {
        return rateComment;
    }

    public String getRateKey() {
        return rateKey;
    }

    public Integer getRefId() {
        return refId;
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

    public Double getTaxesAndFees() {
        return taxesAndFees;
    }

    public String getfName() {
        return fName;
    }

    public String getlName() {
        return lName;
    }

    public void setAccommodationCategoryName(String accommodationCategoryName) {
        this.accommodationCategoryName = accommodationCategoryName;
    }

    public void setAdults(Integer adults) {
        this.adults = adults;
    }

    public void setApiServer(String apiServer) {
        this.apiServer = apiServer;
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

    public void setCancellationId(String cancellationId) {
        this.cancellationId = cancellationId;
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

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExclusiveDiscount(Double exclusiveDiscount) {
        this.exclusiveDiscount = exclusiveDiscount;
    }

    public void setGafflUnlimitedDiscount(Double gafflUnlimitedDiscount) {
        this.gafflUnlimitedDiscount = gafflUnlimitedDiscount;
    }

    public void setGafflUnlimitedFee(Double gafflUnlimitedFee) {
        this.gafflUnlimitedFee = gafflUnlimitedFee;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    /**
     * Takes a primitive, so passing an Integer that is null throws a NullPointerException on
     * unboxing before the call.
     */
    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Accepts any object; Gson writes it according to its runtime type, and Java serialization of
     * the booking fails if the value is not Serializable.
     */
    public void setItineraryCode(Object itineraryCode) {
        this.itineraryCode = itineraryCode;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setNetRate(Double netRate) {
        this.netRate = netRate;
    }

    public void setPaymentIntent(String paymentIntent) {
        this.paymentIntent = paymentIntent;
    }

    public void setPaymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public void setPerNight(Double perNight) {
        this.perNight = perNight;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
    }

    public void setPpnBundle(String ppnBundle) {
        this.ppnBundle = ppnBundle;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setPriceDetails(PriceDetails priceDetails) {
        this.priceDetails = priceDetails;
    }

    public void setPropertyFee(Double propertyFee) {
        this.propertyFee = propertyFee;
    }

    public void setPublicPrivacy(Boolean publicPrivacy) {
        this.publicPrivacy = publicPrivacy;
    }

    public void setRateComment(String rateComment) {
        this.rateComment = rateComment;
    }

    public void setRateKey(String rateKey) {
        this.rateKey = rateKey;
    }

    public void setRefId(Integer refId) {
        this.refId = refId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRooms(Integer rooms) {
        this.rooms = rooms;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaxesAndFees(Double taxesAndFees) {
        this.taxesAndFees = taxesAndFees;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public void setlName(String lName) {
        this.lName = lName;
    }
}
