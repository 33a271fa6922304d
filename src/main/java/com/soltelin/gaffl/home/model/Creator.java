/*
 * Gson-mapped profile of a user: identity, contact details, verification flags, badges, location
 * and response time, each field tied to a snake_case JSON key. It is Serializable, so a profile
 * can travel whole through Java serialization. Accessors only copy values in and out; nothing is
 * validated or derived.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every instance field is a String, a primitive or a boxed number, so default Java serialization
 * works without extra hooks.
 */
public class Creator implements Serializable
{

    @SerializedName("about")
    @Expose
    private String about;
    /**
     * Kept as text, not a number; any arithmetic needs a parse first.
     */
    @SerializedName("age")
    @Expose
    private String age;
    /**
     * Primitive booleans such as this one read false when the key is absent, so a missing flag and
     * an explicit false look the same.
     */
    @SerializedName("connected")
    @Expose
    private boolean connected;
    @SerializedName("facebook_verified")
    @Expose
    private boolean facebookVerified;
    @SerializedName("from")
    @Expose
    private String from;
    @SerializedName("google_verified")
    @Expose
    private boolean googleVerified;
    /**
     * Boxed, so null when absent; compare with equals rather than ==, since Integer identity only
     * holds inside the cached range.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("id_verified")
    @Expose
    private boolean idVerified;
    @SerializedName("linkedin_verified")
    @Expose
    private boolean linkedinVerified;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Coordinates stay null when the server omits them; callers must check before unboxing into
     * double.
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
    @SerializedName("phone_verified")
    @Expose
    private boolean phoneVerified;
    @SerializedName("picture_url")
    @Expose
    private String pictureUrl;
    /**
     * Stored as received; nothing here converts its units.
     */
    @SerializedName("response_time")
    @Expose
    private Integer responseTime;

    @SerializedName("team_badge")
    @Expose
    private boolean teamBadge;

    /**
     * The Java name differs from the JSON key thumbnail_picture_url; rename the key and the
     * annotation together.
     */
    @SerializedName("thumbnail_picture_url")
    @Expose
    private String thumbnail;
    @SerializedName("unlimited_badge")
    @Expose
    private boolean unlimitedBadge;
    /**
     * Static, so Gson ignores it; it only pins the serialized form's version, and changing it
     * makes previously serialized instances unreadable.
     */
    private final static long serialVersionUID = -7654497696671852284L;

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
     * Only this flag uses an is prefix; the other boolean getters start with get, which matters to
     * reflective tools that look for JavaBean names.
     */
    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean getFacebookVerified() {
        return facebookVerified;
    }

    public void setFacebookVerified(boolean facebookVerified) {
        this.facebookVerified = facebookVerified;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public boolean getGoogleVerified() {
        return googleVerified;
    }

    public void setGoogleVerified(boolean googleVerified) {
        this.googleVerified = googleVerified;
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

    public boolean getLinkedinVerified() {
        return linkedinVerified;
    }

    public void setLinkedinVerified(boolean linkedinVerified) {
        this.linkedinVerified = linkedinVerified;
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

    public boolean getPhoneVerified() {
        return phoneVerified;
    }

    public void setPhoneVerified(boolean phoneVerified) {
        this.phoneVerified = phoneVerified;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public Integer getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(Integer responseTime) {
        this.responseTime = responseTime;
    }

    public boolean getTeamBadge() {
        return teamBadge;
    }

    public void setTeamBadge(boolean teamBadge) {
        this.teamBadge = teamBadge;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public boolean getUnlimitedBadge() {
        return unlimitedBadge;
    }

    public void setUnlimitedBadge(boolean unlimitedBadge) {
        this.unlimitedBadge = unlimitedBadge;
    }

}
