/*
 * Models one hotel as Gson maps it from JSON: identity, address and two coordinate pairs,
 * descriptive text, scores, pictures, rooms and amenities, and a set of price, discount, offer and
 * savings figures. Every field is annotated @Expose, so it is also read and written by a Gson
 * built to skip unexposed fields. Getters and setters pass values and list references through
 * unchanged; nothing here computes, converts or checks one field against another.
 */
package com.soltelin.gaffl.stays.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Hotel implements Serializable {

    /**
     * Fixed so Java serialization does not rely on a class hash that would change as fields
     * change.
     */
    private final static long serialVersionUID = -8493627503244266827L;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("api_server")
    @Expose
    private String apiServer;
    /**
     * Boxed Boolean: null when the key is absent, so check before unboxing.
     */
    @SerializedName("cancellable")
    @Expose
    private Boolean cancellable;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * Scores and ratings such as this, review_rating and star_rating are held as strings, not
     * numbers, so they must be parsed before any arithmetic.
     */
    @SerializedName("cleanliness_score")
    @Expose
    private String cleanlinessScore;
    /**
     * Typed Object, so Gson fills it with whatever JSON type arrives, such as a String, a Double
     * for any number, a map or a list; callers must check its type.
     */
    @SerializedName("code")
    @Expose
    private Object code;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Integer discount value taken as sent; its unit is not defined here.
     */
    @SerializedName("gaffl_unlimited_discount")
    @Expose
    private Integer gafflUnlimitedDiscount;
    /**
     * hasOffer and offerAmount come from separate keys, so one can be set while the other is null.
     */
    @SerializedName("has_offer")
    @Expose
    private Boolean hasOffer;
    /**
     * A string identifier separate from the integer id.
     */
    @SerializedName("hotelid_ppn")
    @Expose
    private String hotelidPpn;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Nested JSON objects here and in min_rate are mapped into ImportantInfo and MinRate.
     */
    @SerializedName("important_info")
    @Expose
    private ImportantInfo importantInfo;
    /**
     * Two coordinate pairs, lat/lon and latitude/longitude, come from different keys and nothing
     * copies one into the other, so read whichever pair the payload filled.
     */
    @SerializedName("lat")
    @Expose
    private Double lat;
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("lon")
    @Expose
    private Double lon;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    @SerializedName("min_rate")
    @Expose
    private MinRate minRate;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Declared as ArrayList, not List, so setNearbyAreas only accepts that concrete type.
     */
    @SerializedName("nearby_areas")
    @Expose
    private ArrayList<NearbyArea> nearbyAreas;
    @SerializedName("offer_amount")
    @Expose
    private Double offerAmount;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("pictures")
    @Expose
    private List<String> pictures;
    /**
     * Prices with and without discount arrive as separate values; for example, a per-night 80 and
     * a per-night-without-discount 100 stay as sent, and neither the 20 difference nor
     * saving_percentage is computed from them here.
     */
    @SerializedName("price_all_nights")
    @Expose
    private Double priceAllNights;
    @SerializedName("price_all_nights_without_discount")
    @Expose
    private Double priceAllNightsWithoutDiscount;
    @SerializedName("price_per_night")
    @Expose
    private Double pricePerNight;
    @SerializedName("price_per_night_without_discount")
    @Expose
    private Double pricePerNightWithoutDiscount;
    @SerializedName("review_rating")
    @Expose
    private String reviewRating;
    @SerializedName("rooms")
    @Expose
    private List<Room> rooms;
    /**
     * Whole-number percentage as sent, kept apart from totalSavings and offerAmount.
     */
    @SerializedName("saving_percentage")
    @Expose
    private Integer savingPercentage;
    @SerializedName("slug")
    @Expose
    private String slug;
    /**
     * standard_price is another independent figure, not tied to the per-night or all-nights prices
     * by any code here.
     */
    @SerializedName("standard_price")
    @Expose
    private Double standardPrice;
    @SerializedName("star_rating")
    @Expose
    private String starRating;
    /**
     * Taxes and fees are a separate amount; no total with the room price is formed here.
     */
    @SerializedName("taxes_and_fees")
    @Expose
    private Double taxesAndFees;
    /**
     * The explicit null is the same as the default; Gson leaves it null when top_amenities is
     * missing, unlike an empty list.
     */
    @SerializedName("top_amenities")
    @Expose
    private List<TopAmenity> topAmenities = null;
    @SerializedName("total_savings")
    @Expose
    private Double totalSavings;

    public String getAddress() {
        return address;
    }

    public String getApiServer() {
        return apiServer;
    }

    public Boolean getCancellable() {
        return cancellable;
    }

    public String getCity() {
        return city;
    }

    public String getCleanlinessScore() {
        return cleanlinessScore;
    }

    /**
     * Returns the raw Object from JSON; see the code field for the types it can hold.
     */
    public Object getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public Integer getGafflUnlimitedDiscount() {
        return gafflUnlimitedDiscount;
    }

    public Boolean getHasOffer() {
        return hasOffer;
    }

    public String getHotelidPpn() {
        return hotelidPpn;
    }

    public Integer getId() {
        return id;
    }

    public ImportantInfo getImportantInfo() {
        return importantInfo;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLon() {
        return lon;
    }

    public Double getLongitude() {
        return longitude;
    }

    public MinRate getMinRate() {
        return minRate;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this Hotel.
     */
    public ArrayList<NearbyArea> getNearbyAreas() {
        return nearbyAreas;
    }

    public Double getOfferAmount() {
        return offerAmount;
    }

    public String getPhone() {
        return phone;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public Double getPriceAllNights() {
        return priceAllNights;
    }

    public Double getPriceAllNightsWithoutDiscount() {
        return priceAllNightsWithoutDiscount;
    }

    public Double getPricePerNight() {
        return pricePerNight;
    }

    public Double getPricePerNightWithoutDiscount() {
        return pricePerNightWithoutDiscount;
    }

    public String getReviewRating() {
        return reviewRating;
    }

    /**
     * Likewise returns the stored rooms list, not a copy.
     */
    public List<Room> getRooms() {
        return rooms;
    }

    public Integer getSavingPercentage() {
        return savingPercentage;
    }

    public String getSlug() {
        return slug;
    }

    public Double getStandardPrice() {
        return standardPrice;
    }

    public String getStarRating() {
        return starRating;
    }

    public Double getTaxesAndFees() {
        return taxesAndFees;
    }

    public List<TopAmenity> getTopAmenities() {
        return topAmenities;
    }

    public Double getTotalSavings() {
        return totalSavings;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApiServer(String apiServer) {
        this.apiServer = apiServer;
    }

    public void setCancellable(Boolean cancellable) {
        this.cancellable = cancellable;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCleanlinessScore(String cleanlinessScore) {
        this.cleanlinessScore = cleanlinessScore;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGafflUnlimitedDiscount(Integer gafflUnlimitedDiscount) {
        this.gafflUnlimitedDiscount = gafflUnlimitedDiscount;
    }

    public void setHasOffer(Boolean hasOffer) {
        this.hasOffer = hasOffer;
    }

    public void setHotelidPpn(String hotelidPpn) {
        this.hotelidPpn = hotelidPpn;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImportantInfo(ImportantInfo importantInfo) {
        this.importantInfo = importantInfo;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMinRate(MinRate minRate) {
        this.minRate = minRate;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the given ArrayList reference; later edits by the caller are visible here.
     */
    public void setNearbyAreas(ArrayList<NearbyArea> nearbyAreas) {
        this.nearbyAreas = nearbyAreas;
    }

    public void setOfferAmount(Double offerAmount) {
        this.offerAmount = offerAmount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public void setPriceAllNights(Double priceAllNights) {
        this.priceAllNights = priceAllNights;
    }

    public void setPriceAllNightsWithoutDiscount(Double priceAllNightsWithoutDiscount) {
        this.priceAllNightsWithoutDiscount = priceAllNightsWithoutDiscount;
    }

    public void setPricePerNight(Double pricePerNight) {
        this.pricePerNight = pricePerNight;
    }

    public void setPricePerNightWithoutDiscount(Double pricePerNightWithoutDiscount) {
        this.pricePerNightWithoutDiscount = pricePerNightWithoutDiscount;
    }

    public void setReviewRating(String reviewRating) {
        this.reviewRating = reviewRating;
    }

    public void setRooms(List<Room> rooms) {
        this.rooms = rooms;
    }

    public void setSavingPercentage(Integer savingPercentage) {
        this.savingPercentage = savingPercentage;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setStandardPrice(Double standardPrice) {
        this.standardPrice = standardPrice;
    }

    public void setStarRating(String starRating) {
        this.starRating = starRating;
    }

    public void setTaxesAndFees(Double taxesAndFees) {
        this.taxesAndFees = taxesAndFees;
    }

    /**
     * Accepts null, which a reader of getTopAmenities must then handle.
     */
    public void setTopAmenities(List<TopAmenity> topAmenities) {
        this.topAmenities = topAmenities;
    }

    public void setTotalSavings(Double totalSavings) {
        this.totalSavings = totalSavings;
    }
}
