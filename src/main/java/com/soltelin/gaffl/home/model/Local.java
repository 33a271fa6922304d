/*
 * Holds one listing as Gson parses it from JSON. Each field is filled from the key named in its
 * @SerializedName, and the getters and setters read and write those fields with no checks or
 * conversion. The Eligibility, LocalUser and Service values are parsed into their own classes. A
 * change to any key string must match the JSON the app receives, or that field is simply left at
 * its default.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Local {

@SerializedName("approval_status")
@Expose
private String approvalStatus;
@SerializedName("availability")
@Expose
private String availability;
/**
 * Primitive boolean, so a response without "connected" leaves it false, and an absent key can't be
 * told apart from an explicit false.
 */
@SerializedName("connected")
@Expose
private boolean connected;
@SerializedName("description")
@Expose
private String description;
@SerializedName("eligibility")
@Expose
private Eligibility eligibility;
@SerializedName("headline")
@Expose
private String headline;
/**
 * Boxed Integer, unlike the booleans, so it stays null when "id" is missing; unboxing it into an
 * int then throws NullPointerException.
 */
@SerializedName("id")
@Expose
private Integer id;
@SerializedName("liked")
@Expose
private boolean liked;
@SerializedName("local_user")
@Expose
private LocalUser localUser;
@SerializedName("location")
@Expose
private String location;
/**
 * The four coordinates are Double objects, so a missing key reads as null rather than 0.0; callers
 * that unbox them need a null check first.
 */
@SerializedName("location_lat")
@Expose
private Double locationLat;
@SerializedName("location_long")
@Expose
private Double locationLong;
@SerializedName("meetup_lat")
@Expose
private Double meetupLat;
@SerializedName("meetup_long")
@Expose
private Double meetupLong;
@SerializedName("meetup_point")
@Expose
private String meetupPoint;
/**
 * Gson parses the "services" array into an ArrayList. If the key is absent the initializer's null
 * is kept, so callers see null rather than an empty list.
 */
@SerializedName("services")
@Expose
private ArrayList<Service> services = null;
@SerializedName("slug")
@Expose
private String slug;

public String getApprovalStatus() {
return approvalStatus;
}

public String getAvailability() {
return availability;
}

public boolean getConnected() {
return connected;
}

public String getDescription() {
return description;
}

public Eligibility getEligibility() {
return eligibility;
}

public String getHeadline() {
return headline;
}

public Integer getId() {
return id;
}

public boolean getLiked() {
return liked;
}

public LocalUser getLocalUser() {
return localUser;
}

public String getLocation() {
return location;
}

public Double getLocationLat() {
return locationLat;
}

public Double getLocationLong() {
return locationLong;
}

public Double getMeetupLat() {
return meetupLat;
}

public Double getMeetupLong() {
return meetupLong;
}

public String getMeetupPoint() {
return meetupPoint;
}

/**
 * Returns the stored list itself, so changes a caller makes to it change this object too.
 */
public ArrayList<Service> getServices() {
return services;
}

public String getSlug() {
return slug;
}

public void setApprovalStatus(String approvalStatus) {
this.approvalStatus = approvalStatus;
}

public void setAvailability(String availability) {
this.availability = availability;
}

public void setConnected(boolean connected) {
this.connected = connected;
}

public void setDescription(String description) {
this.description = description;
}

public void setEligibility(Eligibility eligibility) {
this.eligibility = eligibility;
}

public void setHeadline(String headline) {
this.headline = headline;
}

public void setId(Integer id) {
this.id = id;
}

public void setLiked(boolean liked) {
this.liked = liked;
}

public void setLocalUser(LocalUser localUser) {
this.localUser = localUser;
}

public void setLocation(String location) {
this.location = location;
}

public void setLocationLat(Double locationLat) {
this.locationLat = locationLat;
}

public void setLocationLong(Double locationLong) {
this.locationLong = locationLong;
}

public void setMeetupLat(Double meetupLat) {
this.meetupLat = meetupLat;
}

public void setMeetupLong(Double meetupLong) {
this.meetupLong = meetupLong;
}

public void setMeetupPoint(String meetupPoint) {
this.meetupPoint = meetupPoint;
}

public void setServices(ArrayList<Service> services) {
this.services = services;
}

public void setSlug(String slug) {
this.slug = slug;
}

}
