/*
 * Holds one nearby user's profile as parsed by Gson from the keys named in each @SerializedName,
 * and is the element type of the list in Nearby. The getters and setters move values in and out
 * unchanged, so nothing is validated or defaulted beyond what Gson does. Strings, the Integer
 * fields and the interests list stay null when their key is missing, and each boolean becomes
 * false. It is Serializable with a fixed stream ID.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.soltelin.gaffl.profile.model.Interest;

import com.soltelin.gaffl.profile.model.Interest;

import java.io.Serializable;
import java.util.ArrayList;

public class NearbyUser implements Serializable
{

    @SerializedName("about")
    @Expose
    private String about;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("current_place")
    @Expose
    private String currentPlace;
    /**
     * Read from "current_user_connected"; false both when the key holds false and when it is
     * absent.
     */
    @SerializedName("current_user_connected")
    @Expose
    private boolean currentUserConnected;
    @SerializedName("email_verified")
    @Expose
    private boolean emailVerified;
    /**
     * The keys "facebook", "google", "linkedin" and "phone" are parsed as true/false flags, not as
     * account names or numbers, and each reads false when missing.
     */
    @SerializedName("facebook")
    @Expose
    private boolean facebook;
    @SerializedName("google")
    @Expose
    private boolean google;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Interest comes from the profile model package. Gson builds each element from the "interests"
     * array, and the field stays null if the key is missing.
     */
    @SerializedName("interests")
    @Expose
    private ArrayList<Interest> interests = null;
    @SerializedName("linkedin")
    @Expose
    private boolean linkedin;
    @SerializedName("location")
    @Expose
    private String location;
    /**
     * Kept as the raw string from the JSON; no date parsing is done here.
     */
    @SerializedName("member_since")
    @Expose
    private String memberSince;
    /**
     * Raw "message_slug" string; nothing here checks that it is set, so it may be null.
     */
    @SerializedName("message_slug")
    @Expose
    private String messageSlug;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * "pay_button" and "pending_payment" are parsed as separate flags, and nothing here keeps them
     * consistent with each other.
     */
    @SerializedName("pay_button")
    @Expose
    private boolean payButton;
    @SerializedName("pending_payment")
    @Expose
    private boolean pendingPayment;
    @SerializedName("phone")
    @Expose
    private boolean phone;
    /**
     * Boxed Integer, so a missing "points" stays null; adding to it or comparing it as an int
     * without a null check throws NullPointerException.
     */
    @SerializedName("points")
    @Expose
    private Integer points;
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;
    @SerializedName("team_badge")
    @Expose
    private boolean teamBadge;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("unlimited_badge")
    @Expose
    private boolean unlimitedBadge;
    @SerializedName("verified")
    @Expose
    private boolean verified;

    /**
     * Fixed stream ID. A Nearby holding a list of these needs this class to be Serializable for
     * its own serialization.
     */
    private final static long serialVersionUID = -6586048012289825791L;

    public String getAbout() {
        return about;
    }

    public String getAddress() {
        return address;
    }

    public String getCurrentPlace() {
        return currentPlace;
    }

    public boolean getCurrentUserConnected() {
        return currentUserConnected;
    }

    public boolean getEmailVerified() {
        return emailVerified;
    }

    public boolean getFacebook() {
        return facebook;
    }

    public boolean getGoogle() {
        return google;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns the live list, so sorting or removing items through it changes this user's data too.
     */
    public ArrayList<Interest> getInterests() {
        return interests;
    }

    public boolean getLinkedin() {
        return linkedin;
    }

    public String getLocation() {
        return location;
    }

    public String getMemberSince() {
        return memberSince;
    }

    public String getMessageSlug() {
        return messageSlug;
    }

    public String getName() {
        return name;
    }

    public boolean getPayButton() {
        return payButton;
    }

    public boolean getPendingPayment() {
        return pendingPayment;
    }

    public boolean getPhone() {
        return phone;
    }

    public Integer getPoints() {
        return points;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public boolean getTeamBadge() {
        return teamBadge;
    }

    public String getTitle() {
        return title;
    }

    public boolean getUnlimitedBadge() {
        return unlimitedBadge;
    }

    public boolean getVerified() {
        return verified;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCurrentPlace(String currentPlace) {
        this.currentPlace = currentPlace;
    }

    public void setCurrentUserConnected(boolean currentUserConnected) {
        this.currentUserConnected = currentUserConnected;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setFacebook(boolean facebook) {
        this.facebook = facebook;
    }

    public void setGoogle(boolean google) {
        this.google = google;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInterests(ArrayList<Interest> interests) {
        this.interests = interests;
    }

    public void setLinkedin(boolean linkedin) {
        this.linkedin = linkedin;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMemberSince(String memberSince) {
        this.memberSince = memberSince;
    }

    public void setMessageSlug(String messageSlug) {
        this.messageSlug = messageSlug;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayButton(boolean payButton) {
        this.payButton = payButton;
    }

    public void setPendingPayment(boolean pendingPayment) {
        this.pendingPayment = pendingPayment;
    }

    public void setPhone(boolean phone) {
        this.phone = phone;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setTeamBadge(boolean teamBadge) {
        this.teamBadge = teamBadge;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnlimitedBadge(boolean unlimitedBadge) {
        this.unlimitedBadge = unlimitedBadge;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
