/*
 * Set of trip-search filters: six Gson-annotated category flags, plus date, location, upcoming and
 * ongoing, and four trip-type flags that carry no annotations. Each field is a plain value with a
 * getter and setter; nothing combines them here.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Filters {

    @SerializedName("advice")
    @Expose
    private boolean advice;
    /**
     * The key is spelled "coffe" in both the annotation and the accessors; the JSON sent or
     * received must use that exact spelling.
     */
    @SerializedName("coffe")
    @Expose
    private boolean coffe;
    @SerializedName("gear")
    @Expose
    private boolean gear;
    @SerializedName("home")
    @Expose
    private boolean home;
    @SerializedName("show_around")
    @Expose
    private boolean showAround;
    @SerializedName("vehicle")
    @Expose
    private boolean vehicle;
    private String date;
    private String location;
    private boolean upcoming;
    private boolean ongoing;

    /**
     * Underscored names double as the JSON keys, so airport_layover here is also the key on the
     * wire; renaming the field changes the key.
     */
    private boolean airport_layover;
    private boolean road_trip;
    private boolean explore_cities;
    private boolean adventure_travel;

    public boolean getAdvice() {
        return advice;
    }

    public boolean getCoffe() {
        return coffe;
    }

    public boolean getGear() {
        return gear;
    }

    public boolean getHome() {
        return home;
    }

    public boolean getShowAround() {
        return showAround;
    }

    public boolean getVehicle() {
        return vehicle;
    }

    public String getDate() {
        return date;
    }

    public String getLocation() {
        return location;
    }

    public boolean getUpcoming() {
        return upcoming;
    }

    public boolean getOngoing() {
        return ongoing;
    }

    public void setAdvice(boolean advice) {
        this.advice = advice;
    }

    public void setCoffe(boolean coffe) {
        this.coffe = coffe;
    }

    public void setGear(boolean gear) {
        this.gear = gear;
    }

    public void setHome(boolean home) {
        this.home = home;
    }

    public void setShowAround(boolean showAround) {
        this.showAround = showAround;
    }

    public void setVehicle(boolean vehicle) {
        this.vehicle = vehicle;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setUpcoming(boolean upcoming) {
        this.upcoming = upcoming;
    }

    public void setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
    }

    /**
     * The four trip-type setters and getters sit apart from the others but follow the same
     * pattern: a direct copy with no checks.
     */
    public void setAirport_layover(boolean airport_layover) {
        this.airport_layover = airport_layover;
    }

    public void setRoad_trip(boolean road_trip) {
        this.road_trip = road_trip;
    }

    public void setExplore_cities(boolean explore_cities) {
        this.explore_cities = explore_cities;
    }

    public void setAdventure_travel(boolean adventure_travel) {
        this.adventure_travel = adventure_travel;
    }

    public boolean getAirport_layover() {
        return airport_layover;
    }

    public boolean getRoad_trip() {
        return road_trip;
    }

    public boolean getAdventure_travel() {
        return adventure_travel;
    }

    public boolean getExplore_cities() {
        return explore_cities;
    }
}
