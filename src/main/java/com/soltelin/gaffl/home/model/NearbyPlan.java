/*
 * Holds one trip plan as Gson parses it from JSON, with its creator and eligibility parsed into
 * CreatorTrip and EligibilityTrip objects. The getters and setters pass values through unchanged.
 * It does not implement Serializable, so it can't go into a Java serialization stream as is.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NearbyPlan {

/**
 * The key "added_to_wishlist" maps to a field spelled addedToWishList; only the annotation ties
 * them, so renaming the field keeps parsing intact but changing the key string does not.
 */
@SerializedName("added_to_wishlist")
@Expose
private boolean addedToWishList;
@SerializedName("creator")
@Expose
private CreatorTrip creator;
@SerializedName("date_flexible")
@Expose
private boolean dateFlexible;
@SerializedName("destination")
@Expose
private String destination;
@SerializedName("eligibility")
@Expose
private EligibilityTrip eligibility;
/**
 * Start and end dates stay as the raw strings from the JSON. No parsing or ordering check happens
 * here, so any format handling or comparison is up to the caller.
 */
@SerializedName("end_date")
@Expose
private String endDate;
/**
 * Boxed Integer, null when "id" is absent.
 */
@SerializedName("id")
@Expose
private Integer id;
@SerializedName("start_date")
@Expose
private String startDate;
@SerializedName("title")
@Expose
private String title;

public boolean getAddedToWishList() {
return addedToWishList;
}

public CreatorTrip getCreator() {
return creator;
}

public boolean getDateFlexible() {
return dateFlexible;
}

public String getDestination() {
return destination;
}

public EligibilityTrip getEligibility() {
return eligibility;
}

public String getEndDate() {
return endDate;
}

public Integer getId() {
return id;
}

public String getStartDate() {
return startDate;
}

public String getTitle() {
return title;
}

public void setAddedToWishList(boolean addedToWishList) {
this.addedToWishList = addedToWishList;
}

public void setCreator(CreatorTrip creator) {
this.creator = creator;
}

public void setDateFlexible(boolean dateFlexible) {
this.dateFlexible = dateFlexible;
}

public void setDestination(String destination) {
this.destination = destination;
}

public void setEligibility(EligibilityTrip eligibility) {
this.eligibility = eligibility;
}

public void setEndDate(String endDate) {
this.endDate = endDate;
}

public void setId(Integer id) {
this.id = id;
}

public void setStartDate(String startDate) {
this.startDate = startDate;
}

public void setTitle(String title) {
this.title = title;
}

}
