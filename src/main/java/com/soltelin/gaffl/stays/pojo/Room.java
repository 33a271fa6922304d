/*
 * Describes one room of a stay as Gson parses it: scalar details plus lists of images, rates and
 * amenities. The setters store each list reference as given and the getters return it. A list is
 * null rather than empty when its key is absent, so loops must guard for null. Java serialization
 * of a Room also writes every Rate and RoomAmenity in those lists, so both of those types must be
 * Serializable too.
 */
package com.soltelin.gaffl.stays.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Room implements Serializable
{

@SerializedName("bedding")
@Expose
private String bedding;
@SerializedName("hb_room_code")
@Expose
private String hbRoomCode;
@SerializedName("id")
@Expose
private Integer id;
@SerializedName("images")
@Expose
private List<String> images;
/**
 * Boxed, so it is null when the key is absent, and unboxing it to an int for a guest check throws.
 */
@SerializedName("max_pax")
@Expose
private Integer maxPax;
@SerializedName("name")
@Expose
private String name;
@SerializedName("ppn_room_id")
@Expose
private String ppnRoomId;
/**
 * The getter returns this same list object, so changes a caller makes to it show up in the Room.
 */
@SerializedName("rates")
@Expose
private List<Rate> rates;
@SerializedName("room_amenities")
@Expose
private List<RoomAmenity> roomAmenities;
@SerializedName("size")
@Expose
private String size;
private final static long serialVersionUID = -7001948541806340947L;

public String getBedding() {
return bedding;
}

public String getHbRoomCode() {
return hbRoomCode;
}

public Integer getId() {
return id;
}

public List<String> getImages() {
return images;
}

public Integer getMaxPax() {
return maxPax;
}

public String getName() {
return name;
}

public String getPpnRoomId() {
return ppnRoomId;
}

public List<Rate> getRates() {
return rates;
}

public List<RoomAmenity> getRoomAmenities() {
return roomAmenities;
}

public String getSize() {
return size;
}

public void setBedding(String bedding) {
this.bedding = bedding;
}

public void setHbRoomCode(String hbRoomCode) {
this.hbRoomCode = hbRoomCode;
}

public void setId(Integer id) {
this.id = id;
}

public void setImages(List<String> images) {
this.images = images;
}

public void setMaxPax(Integer maxPax) {
this.maxPax = maxPax;
}

public void setName(String name) {
this.name = name;
}

public void setPpnRoomId(String ppnRoomId) {
this.ppnRoomId = ppnRoomId;
}

public void setRates(List<Rate> rates) {
this.rates = rates;
}

public void setRoomAmenities(List<RoomAmenity> roomAmenities) {
this.roomAmenities = roomAmenities;
}

public void setSize(String size) {
this.size = size;
}

}
