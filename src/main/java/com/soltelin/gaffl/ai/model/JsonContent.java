/*
 * Describes one card that Gson reads from JSON: an id, an action string naming the card's kind,
 * and the name, address, location, star rating and image the card shows. Every field is optional
 * in the reply, and an absent key leaves its field null, including id, which is a boxed Integer.
 */
package com.soltelin.gaffl.ai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A card attached to an AI reply: a local, a trip or a hotel (action), with what the card shows.
 */
public class JsonContent implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Plain text from the server, not an enum, so an unknown kind still deserializes without error
     * and is left for the reader of the card to handle.
     */
    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("location")
    @Expose
    private String location;
    /**
     * Kept as the String the JSON gives and never parsed to a number here.
     */
    @SerializedName("star_rating")
    @Expose
    private String starRating;
    @SerializedName("image")
    @Expose
    private String image;
    private final static long serialVersionUID = 1L;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStarRating() {
        return starRating;
    }

    public void setStarRating(String starRating) {
        this.starRating = starRating;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
