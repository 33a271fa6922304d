/*
 * Records the search a listing was produced for: stay dates, guest counts, location and filter
 * settings. It is filled either by Gson from the search_data key or by the six-argument
 * constructor. The getters and setters only copy references. Counts are Integer and coordinates
 * Double here, so code that moves values to or from the string-based SearchInfo must parse or
 * format them.
 */
package com.soltelin.gaffl.stays.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchData implements Serializable
{

@SerializedName("adult")
@Expose
private Integer adult;
@SerializedName("check_in")
@Expose
private String checkIn;
@SerializedName("check_out")
@Expose
private String checkOut;
@SerializedName("child")
@Expose
private Integer child;

/**
 * A single string rather than a list, so nothing here checks that it holds one age per child.
 */
@SerializedName("child_ages")
@Expose
private String childAges;



/**
 * Typed Object, so Gson accepts any JSON shape here: a number arrives as a Double and a string as
 * a String.
 */
@SerializedName("destination_type")
@Expose
private Object destinationType;
/**
 * Java serialization of a SearchData with a non-null filterData succeeds only if FilterData is
 * Serializable too.
 */
@SerializedName("filter_data")
@Expose
private FilterData filterData;
@SerializedName("filter_result")
@Expose
private Boolean filterResult;
@SerializedName("latitude")
@Expose
private Double latitude;
@SerializedName("longitude")
@Expose
private Double longitude;
/**
 * Stored as given; nothing checks it against checkIn and checkOut.
 */
@SerializedName("nights")
@Expose
private Integer nights;
@SerializedName("property_search")
@Expose
private Boolean propertySearch;
@SerializedName("room")
@Expose
private Integer room;
@SerializedName("search_location")
@Expose
private String searchLocation;
@SerializedName("sort_order")
@Expose
private String sortOrder;
/**
 * Typed Object like destinationType, so callers must also check its runtime type before casting.
 */
@SerializedName("type_id")
@Expose
private Object typeId;
private static final long serialVersionUID = 6147524507223852180L;

/**
* No args constructor for use in serialization
* 
*/
public SearchData() {
}

public Integer getAdult() {
return adult;
}

public String getCheckIn() {
return checkIn;
}

public String getCheckOut() {
return checkOut;
}

public Integer getChild() {
return child;
}

public String getChildAges() {
return childAges;
}

public Object getDestinationType() {
return destinationType;
}

public FilterData getFilterData() {
return filterData;
}

public Boolean getFilterResult() {
return filterResult;
}

public Double getLatitude() {
return latitude;
}

public Double getLongitude() {
return longitude;
}

public Integer getNights() {
return nights;
}

public Boolean getPropertySearch() {
return propertySearch;
}

public Integer getRoom() {
return room;
}

public String getSearchLocation() {
return searchLocation;
}

public String getSortOrder() {
return sortOrder;
}

public Object getTypeId() {
return typeId;
}

public void setAdult(Integer adult) {
this.adult = adult;
}

public void setCheckIn(String checkIn) {
this.checkIn = checkIn;
}

public void setCheckOut(String checkOut) {
this.checkOut = checkOut;
}

public void setChild(Integer child) {
this.child = child;
}

public void setChildAges(String childAges) {
this.childAges = childAges;
}

public void setDestinationType(Object destinationType) {
this.destinationType = destinationType;
}

public void setFilterData(FilterData filterData) {
this.filterData = filterData;
}

public void setFilterResult(Boolean filterResult) {
this.filterResult = filterResult;
}

public void setLatitude(Double latitude) {
this.latitude = latitude;
}

public void setLongitude(Double longitude) {
this.longitude = longitude;
}

public void setNights(Integer nights) {
this.nights = nights;
}

public void setPropertySearch(Boolean propertySearch) {
this.propertySearch = propertySearch;
}

public void setRoom(Integer room) {
this.room = room;
}

public void setSearchLocation(String searchLocation) {
this.searchLocation = searchLocation;
}

public void setSortOrder(String sortOrder) {
this.sortOrder = sortOrder;
}

public void setTypeId(Object typeId) {
this.typeId = typeId;
}


/**
 * Sets only the dates, adult, room, child and childAges, taking them in an order that differs from
 * the field order. Every other field stays null, including filterData and the coordinates.
 */
public SearchData(String checkIn, String checkOut, Integer adult, Integer room, Integer child, String childAges) {
    this.checkIn = checkIn;
    this.checkOut = checkOut;
    this.adult = adult;
    this.room = room;
    this.child = child;
    this.childAges = childAges;
}

}
