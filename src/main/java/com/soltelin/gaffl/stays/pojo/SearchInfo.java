/*
 * Carries a stay search inside the app with most values as strings, plus check-in and check-out as
 * long values alongside their text forms. It has no JSON annotations, so code creates it through
 * one of its two constructors. The full constructor sets all eighteen fields. The shorter one sets
 * ten and leaves the rest at their defaults.
 */
package com.soltelin.gaffl.stays.pojo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and changing
 * fields or methods makes previously serialized instances fail to load.
 */
public class SearchInfo implements Serializable {
    private String destLocation;
    private String latitude;
    private String longitude;
    private String checkIn;
    private String checkOut;
    /**
     * Paired with checkIn; the two forms are set separately, and nothing keeps them in step.
     */
    private long checkInLong;
    private long checkOutLong;
    private String checkInDay;
    private String checkOutDay;
    /**
     * The counts are strings here while SearchData holds Integer, so passing them on needs
     * Integer.parseInt, which throws on null or non-numeric text.
     */
    private String adult;
    private String room;
    private String child;
    private String childAges;
    private String type;
    /**
     * The only Integer field; it stays null after the ten-argument constructor.
     */
    private Integer typeId;
    private String query;
    private String dateSearchBar;
    private String roomWithGuestInfo;

    /**
     * The parameters put checkInDay and checkOutDay before checkInLong and checkOutLong, unlike
     * the field order. With so many adjacent String parameters, a swapped argument still compiles.
     */
    public SearchInfo(String destLocation, String latitude, String longitude, String checkIn, String checkOut, String checkInDay, String checkOutDay, long checkInLong, long checkOutLong, String adult, String room, String child, String childAges, String type, Integer typeId, String query, String dateSearchBar, String roomWithGuestInfo) {
        this.destLocation = destLocation;
        this.latitude = latitude;
        this.longitude = longitude;
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        this.checkInLong = checkInLong;
        this.checkOutLong = checkOutLong;
        this.checkInDay = checkInDay;
        this.checkOutDay = checkOutDay;
        this.adult = adult;
        this.room = room;
        this.child = child;
        this.childAges = childAges;
        this.type = type;
        this.typeId = typeId;
        this.query = query;
        this.dateSearchBar = dateSearchBar;
        this.roomWithGuestInfo = roomWithGuestInfo;
    }

    public String getAdult() {
        return adult;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public String getCheckInDay() {
        return checkInDay;
    }

    public long getCheckInLong() {
        return checkInLong;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public String getCheckOutDay() {
        return checkOutDay;
    }

    public long getCheckOutLong() {
        return checkOutLong;
    }

    public String getChild() {
        return child;
    }

    public String getChildAges() {
        return childAges;
    }

    public String getDateSearchBar() {
        return dateSearchBar;
    }

    public String getDestLocation() {
        return destLocation;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getQuery() {
        return query;
    }

    public String getRoom() {
        return room;
    }

    public String getRoomWithGuestInfo() {
        return roomWithGuestInfo;
    }

    public String getType() {
        return type;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setAdult(String adult) {
        this.adult = adult;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public void setCheckInDay(String checkInDay) {
        this.checkInDay = checkInDay;
    }

    public void setCheckInLong(long checkInLong) {
        this.checkInLong = checkInLong;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public void setCheckOutDay(String checkOutDay) {
        this.checkOutDay = checkOutDay;
    }

    public void setCheckOutLong(long checkOutLong) {
        this.checkOutLong = checkOutLong;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public void setChildAges(String childAges) {
        this.childAges = childAges;
    }

    public void setDateSearchBar(String dateSearchBar) {
        this.dateSearchBar = dateSearchBar;
    }

    public void setDestLocation(String destLocation) {
        this.destLocation = destLocation;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setRoomWithGuestInfo(String roomWithGuestInfo) {
        this.roomWithGuestInfo = roomWithGuestInfo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }


    /**
     * Sets only ten fields: checkInLong and checkOutLong stay 0, while checkInDay, checkOutDay,
     * type, typeId, dateSearchBar and roomWithGuestInfo stay null, so callers of those getters
     * must handle the gaps.
     */
    public SearchInfo(String destLocation, String latitude, String longitude, String checkIn, String checkOut, String adult, String room, String child, String childAges, String query) {
        this.destLocation = destLocation;
        this.latitude = latitude;
        this.longitude = longitude;
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        this.adult = adult;
        this.room = room;
        this.child = child;
        this.childAges = childAges;
        this.query = query;
    }
}
