/*
 * Gson-mapped profile of a user, with about, age, origin, phone, picture, rating and connected and
 * id-verified flags. Unlike Creator it is not Serializable and carries no badges or other
 * verification flags, so it cannot go into a Java serialization stream as it stands.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JoinedUser {

    @SerializedName("about")
    @Expose
    private String about;
    /**
     * Age and rating are strings; convert before any numeric use.
     */
    @SerializedName("age")
    @Expose
    private String age;
    /**
     * Primitive, so false both when the key is false and when it is missing.
     */
    @SerializedName("connected")
    @Expose
    private boolean connected;
    @SerializedName("from")
    @Expose
    private String from;
    /**
     * Boxed Integer, null when absent; compare ids with equals, since == on Integer only matches
     * reliably for small cached values.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("id_verified")
    @Expose
    private boolean idVerified;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Both coordinates are nullable Doubles; check for null before unboxing into double math.
     */
    @SerializedName("origin_lat")
    @Expose
    private Double origin_lat;
    @SerializedName("origin_long")
    @Expose
    private Double origin_long;
    @SerializedName("phone_country_code")
    @Expose
    private String phoneCountryCode;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("picture_url")
    @Expose
    private String pictureUrl;
    /**
     * Text, not a number, so "4.5" and "4.50" compare as different strings.
     */
    @SerializedName("rating")
    @Expose
    private String rating;

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * This boolean getter uses an is prefix while getIdVerified uses get; callers must use these
     * exact names.
     */
    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public boolean getIdVerified() {
        return idVerified;
    }

    public void setIdVerified(boolean idVerified) {
        this.idVerified = idVerified;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getOrigin_lat() {
        return origin_lat;
    }

    public void setOrigin_lat(Double origin_lat) {
        this.origin_lat = origin_lat;
    }

    public Double getOrigin_long() {
        return origin_long;
    }

    public void setOrigin_long(Double origin_long) {
        this.origin_long = origin_long;
    }

    public String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public void setPhoneCountryCode(String phoneCountryCode) {
        this.phoneCountryCode = phoneCountryCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

}
