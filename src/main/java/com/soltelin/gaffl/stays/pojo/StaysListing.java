/*
 * Holds one page of stay search results as Gson parses it: the search that produced it, its hotels
 * and whether it is the last page. Gson uses the no-argument constructor, while the four-argument
 * one sets all four mapped fields at once.
 */
package com.soltelin.gaffl.stays.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StaysListing implements Serializable
{

@SerializedName("list")
@Expose
private String list;
@SerializedName("search_data")
@Expose
private SearchData searchData;
@SerializedName("hotels")
@Expose
private List<Hotel> hotels;
/**
 * Boxed, so it is null when the key is absent, and unboxing it in a condition throws instead of
 * ending the paging.
 */
@SerializedName("last_page")
@Expose
private Boolean lastPage;
private static final long serialVersionUID = -8574436097983703776L;

/**
* No args constructor for use in serialization
* 
*/
public StaysListing() {
}

public List<Hotel> getHotels() {
return hotels;
}

public Boolean getLastPage() {
return lastPage;
}

public String getList() {
return list;
}

public SearchData getSearchData() {
return searchData;
}

public void setHotels(List<Hotel> hotels) {
this.hotels = hotels;
}

public void setLastPage(Boolean lastPage) {
this.lastPage = lastPage;
}

public void setList(String list) {
this.list = list;
}

public void setSearchData(SearchData searchData) {
this.searchData = searchData;
}

public StaysListing(String list, SearchData searchData, List<Hotel> hotels, Boolean lastPage) {
super();
this.list = list;
this.searchData = searchData;
this.hotels = hotels;
this.lastPage = lastPage;
}

}
